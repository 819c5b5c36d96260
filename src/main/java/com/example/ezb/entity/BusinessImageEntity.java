/*
 * Serializable response holder for opportunity images: a status string plus a list of entries.
 * Each entry links an int opportunity id to product, shop-product and server ids, a portal path
 * and two product file names.
 */
package com.example.ezb.entity;

import java.io.Serializable;
import java.util.List;

public class BusinessImageEntity implements Serializable{
    private String succes;

    /**
     * Returns a new, empty entry tied to this holder on every call. Because the entry class is
     * inner, outside code can create one only through an enclosing instance, and this method
     * supplies it. The entry is not added to Data, so filling it does not change the list.
     */
    public BusinessImageEntity2 getBI(){
        return new BusinessImageEntity2();
    }

    public String getSucces() {
        return succes;
    }

    public void setSucces(String succes) {
        this.succes = succes;
    }

    private List<BusinessImageEntity2> Data;

    /**
     * Null until setData runs; the stored list is returned as is.
     */
    public List<BusinessImageEntity2> getData() {
        return Data;
    }

    public void setData(List<BusinessImageEntity2> data) {
        Data = data;
    }

    /**
     * Non-static inner class, so serializing an entry also writes this holder with its status and
     * list.
     */
    public class BusinessImageEntity2 implements Serializable{
        /**
         * The opportunity id is an int, so an unset entry reads 0, while the other ids are strings
         * and read null.
         */
        private int OpportunityID;

        public String getShopsProductID() {
            return ShopsProductID;
        }

        public void setShopsProductID(String shopsProductID) {
            ShopsProductID = shopsProductID;
        }

        private String ShopsProductID;

        public String getProduceID() {
            return ProduceID;
        }

        public void setProduceID(String produceID) {
            ProduceID = produceID;
        }

        private String ProduceID;

        public String getPServerUrl() {
            return PServerUrl;
        }

        public void setPServerUrl(String PServerUrl) {
            this.PServerUrl = PServerUrl;
        }

        private String PServerUrl;

        public int getOpportunityID() {
            return OpportunityID;
        }

        public void setOpportunityID(int opportunityID) {
            OpportunityID = opportunityID;
        }

        public String getProductFileName() {
            return ProductFileName;
        }

        public void setProductFileName(String productFileName) {
            ProductFileName = productFileName;
        }

        public String getProductServerFileName() {
            return ProductServerFileName;
        }

        public void setProductServerFileName(String productServerFileName) {
            ProductServerFileName = productServerFileName;
        }


        public String getServerID() {
            return ServerID;
        }

        public void setServerID(String serverID) {
            ServerID = serverID;
        }

        /**
         * Both file name fields are plain strings declared after their accessors.
         */
        private String ProductFileName;
        private  String ProductServerFileName;

        private  String  ServerID;

    }
}
