/*
 * Serializable response holder for a list of areas, each linking a county to its city and province
 * by id and name, plus a status string.
 */
package com.example.ezb.entity;

import java.io.Serializable;
import java.util.List;

public class AreaEntity implements Serializable {
    /**
     * Status is kept as raw text; nothing here interprets it.
     */
    private String succes;

    public String getSucces() {
        return succes;
    }

    public void setSucces(String succes) {
        this.succes = succes;
    }

    /**
     * Null until set; the list passed to setData is stored and returned as is.
     */
    private List<AreaEntity2> Data;

    public List<AreaEntity2> getData() {
        return Data;
    }

    public void setData(List<AreaEntity2> data) {
        Data = data;
    }

    /**
     * Non-static inner class, so serializing an entry also writes its enclosing AreaEntity, along
     * with that holder's status and whole list. This works only because the outer class is
     * Serializable too.
     */
    public class AreaEntity2 implements Serializable{
        private String CountyID;
        private String CityID;
        private String CityName;
        private String ProvID;
        private String ProvName;
        private String CountyName;

        public String getCountyID() {
            return CountyID;
        }

        public void setCountyID(String countyID) {
            CountyID = countyID;
        }

        public String getCityID() {
            return CityID;
        }

        public void setCityID(String cityID) {
            CityID = cityID;
        }

        public String getCityName() {
            return CityName;
        }

        public void setCityName(String cityName) {
            CityName = cityName;
        }

        public String getProvID() {
            return ProvID;
        }

        public void setProvID(String provID) {
            ProvID = provID;
        }

        public String getProvName() {
            return ProvName;
        }

        public void setProvName(String provName) {
            ProvName = provName;
        }

        public String getCountyName() {
            return CountyName;
        }

        public void setCountyName(String countyName) {
            CountyName = countyName;
        }
    }

}
