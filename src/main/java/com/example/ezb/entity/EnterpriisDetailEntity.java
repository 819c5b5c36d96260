/*
 * Wraps a list of detail records made only of String fields, each with a plain getter and setter.
 * EnterpriisDetailEntity keeps one ArrayList of EnterpriisDetailEntity2 records in Data. Each
 * record holds 26 String fields and does no parsing or checking, so any field not set reads as
 * null. EnterpriisDetailEntity2 is an inner class, so each record is tied to an enclosing
 * EnterpriisDetailEntity instance, and a wrapper must exist before any record can be created.
 */
package com.example.ezb.entity;

import java.util.ArrayList;

//企业详情实体

public class EnterpriisDetailEntity {

    /**
     * Null until setData runs, since nothing here creates a list; getData then hands back whatever
     * list was stored.
     */
    private ArrayList<EnterpriisDetailEntity2> Data;

    /**
     * Returns the stored reference, not a copy, so changes made through the result appear in this
     * object.
     */
    public ArrayList<EnterpriisDetailEntity2> getData() {
        return Data;
    }

    /**
     * Keeps the caller's list as given, null included. The field and parameter names differ only
     * in case, which Java treats as distinct names.
     */
    public void setData(ArrayList<EnterpriisDetailEntity2> data) {
        Data = data;
    }

    /**
     * Unlike a static nested class, each instance holds a hidden reference to the
     * EnterpriisDetailEntity that created it, so code outside this class builds one with
     * wrapper.new EnterpriisDetailEntity2(). A record can sit in a different wrapper's list, but
     * its enclosing reference does not change.
     */
    public class EnterpriisDetailEntity2 {
        // 认证编号
        private String AttestationID;

        // 实体表编号
        private String CustomerID;

        private String ParkID;

        private String ShopsCode;

        // 团队编号
        private String IndustryGroupID;

        // 团队名称
        private String IndustryGroupName;

        // 行业编号
        private String IndustryID;

        // 行业名称
        private String IndustryName;

        // 厂标名
        private String FactoryLogFileName;

        // 厂标图
        private String FactoryLogServerFileName;

        // 服务器编号
        private String ServerID;

        // 厂简介
        private String FactorySummary;

        // 联系人
        private String FactoryMan;

        // 电话
        private String FactoryTel;

        // 传真
        private String FactoryFax;

        // 邮件
        private String FactoryMail;

        // 主页
        private String FactoryHttp;

        // 省/市(自治区)编号
        private String ProvinceID;

        // 省/市(自治区)
        private String Province;

        // 市/地区编号
        private String CityID;

        // 市/地区
        private String City;

        // 区/县编号
        private String CountyID;

        // 厂地址
        private String FactoryAdress;

        // 厂简称
        private String FactoryName;

        /**
         * Accessors for ShopsCode and FactoryName sit among the field declarations. Member order
         * in a Java class body does not change behaviour, so County and PServerUrl below are
         * ordinary fields like the rest.
         */
        public String getShopsCode() {
            return ShopsCode;
        }

        public void setShopsCode(String shopsCode) {
            ShopsCode = shopsCode;
        }

        public String getFactoryName() {
            return FactoryName;
        }

        public void setFactoryName(String factoryName) {
            FactoryName = factoryName;
        }

        // 区/县
        private String County;

        // 站点地址
        private String PServerUrl;

        /**
         * Each getter from here on returns its field unchanged, and each setter stores the given
         * String with no check. For example, setCityID("3") reads back as the same "3" and touches
         * no other field.
         */
        public String getAttestationID() {
            return AttestationID;
        }

        public void setAttestationID(String attestationID) {
            AttestationID = attestationID;
        }

        public String getCustomerID() {
            return CustomerID;
        }

        public void setCustomerID(String customerID) {
            CustomerID = customerID;
        }

        public String getParkID() {
            return ParkID;
        }

        public void setParkID(String parkID) {
            ParkID = parkID;
        }

        public String getIndustryGroupID() {
            return IndustryGroupID;
        }

        public void setIndustryGroupID(String industryGroupID) {
            IndustryGroupID = industryGroupID;
        }

        public String getIndustryGroupName() {
            return IndustryGroupName;
        }

        public void setIndustryGroupName(String industryGroupName) {
            IndustryGroupName = industryGroupName;
        }

        public String getIndustryID() {
            return IndustryID;
        }

        public void setIndustryID(String industryID) {
            IndustryID = industryID;
        }

        public String getIndustryName() {
            return IndustryName;
        }

        public void setIndustryName(String industryName) {
            IndustryName = industryName;
        }

        public String getFactoryLogFileName() {
            return FactoryLogFileName;
        }

        public void setFactoryLogFileName(String factoryLogFileName) {
            FactoryLogFileName = factoryLogFileName;
        }

        public String getFactoryLogServerFileName() {
            return FactoryLogServerFileName;
        }

        /**
         * The signature is wrapped across two lines only for length; it behaves like every other
         * setter.
         */
        public void setFactoryLogServerFileName(
                String factoryLogServerFileName) {
            FactoryLogServerFileName = factoryLogServerFileName;
        }

        public String getServerID() {
            return ServerID;
        }

        public void setServerID(String serverID) {
            ServerID = serverID;
        }

        public String getFactorySummary() {
            return FactorySummary;
        }

        public void setFactorySummary(String factorySummary) {
            FactorySummary = factorySummary;
        }

        public String getFactoryMan() {
            return FactoryMan;
        }

        public void setFactoryMan(String factoryMan) {
            FactoryMan = factoryMan;
        }

        public String getFactoryTel() {
            return FactoryTel;
        }

        public void setFactoryTel(String factoryTel) {
            FactoryTel = factoryTel;
        }

        public String getFactoryFax() {
            return FactoryFax;
        }

        public void setFactoryFax(String factoryFax) {
            FactoryFax = factoryFax;
        }

        public String getFactoryMail() {
            return FactoryMail;
        }

        public void setFactoryMail(String factoryMail) {
            FactoryMail = factoryMail;
        }

        public String getFactoryHttp() {
            return FactoryHttp;
        }

        public void setFactoryHttp(String factoryHttp) {
            FactoryHttp = factoryHttp;
        }

        public String getProvinceID() {
            return ProvinceID;
        }

        public void setProvinceID(String provinceID) {
            ProvinceID = provinceID;
        }

        public String getProvince() {
            return Province;
        }

        public void setProvince(String province) {
            Province = province;
        }

        public String getCityID() {
            return CityID;
        }

        public void setCityID(String cityID) {
            CityID = cityID;
        }

        public String getCity() {
            return City;
        }

        public void setCity(String city) {
            City = city;
        }

        public String getCountyID() {
            return CountyID;
        }

        public void setCountyID(String countyID) {
            CountyID = countyID;
        }

        public String getCounty() {
            return County;
        }

        public void setCounty(String county) {
            County = county;
        }

        public String getFactoryAdress() {
            return FactoryAdress;
        }

        public void setFactoryAdress(String factoryAdress) {
            FactoryAdress = factoryAdress;
        }

        /**
         * This is the last accessor pair of the record. Like the others, PServerUrl is stored as
         * plain text, and nothing here checks its format.
         */
        public String getPServerUrl() {
            return PServerUrl;
        }

        public void setPServerUrl(String pServerUrl) {
            PServerUrl = pServerUrl;
        }
    }
}
