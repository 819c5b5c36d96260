/*
 * Serializable response holder for business opportunities: a status string plus a list of entries.
 * Each entry describes one published opportunity by id, title, content, publish date, customer and
 * shop ids, and industry group and industry. It also carries contact details, two address fields,
 * a portal path, two product file names and an account string. Every value is held as a string and
 * passed through accessors without checks.
 */
package com.example.ezb.entity;

import java.io.Serializable;
import java.util.List;

public class BusinessEntity implements Serializable{
    private String succes;

    public String getSucces() {
        return succes;
    }

    public void setSucces(String succes) {
        this.succes = succes;
    }

    /**
     * Null until set; getData hands back the stored list itself.
     */
    private List<BusinessEntity2> Data;

    public List<BusinessEntity2> getData() {
        return Data;
    }

    public void setData(List<BusinessEntity2> data) {
        Data = data;
    }

    /**
     * Non-static inner class, so each entry holds a hidden reference to a BusinessEntity, and
     * serializing an entry also writes that holder and its list.
     */
    public  class BusinessEntity2 implements Serializable{
        /**
         * Ids are strings here, unlike the int ids in several other entity classes, so compare
         * them with equals rather than ==, and parse them before any numeric use.
         */
        private String OpportunityID;//商机id
        private String PublishContent;//商机内容
        private  String CustomerName;//客户
        private String IndustryGroupID;//行业类型ID
        private String IndustryGroupName;//行业类型
        private String IndustryID;//行业ID
        private String IndustryName;//行业名称
        private  String Title;//标题
        private String CustomerID;//客户ID
        private String FactoryMan;//联系人
        private String FactoryTel;//电话
        private String FactoryFax;//传真号
        private String FactoryMail;//邮箱
        private String FactoryHttp;//网址
        private String FactoryAdress;//详细地址
        private String PServerUrl;//半成品门户路径

        /**
         * FactoryAdress and Adress are separate fields, each with its own accessors; setting one
         * leaves the other unchanged.
         */
        public String getAdress() {
            return Adress;
        }

        public void setAdress(String adress) {
            Adress = adress;
        }

        private String Adress;//详细地址

        public String getPServerUrl() {
            return PServerUrl;
        }

        public void setPServerUrl(String PServerUrl) {
            this.PServerUrl = PServerUrl;
        }

        /**
         * The product file name accessors keep the trailing a from their field names, as
         * getProductServerFileNamea and getProductFileNamea.
         */
        public String getProductServerFileNamea() {
            return ProductServerFileNamea;
        }

        public void setProductServerFileNamea(String productServerFileNamea) {
            ProductServerFileNamea = productServerFileNamea;
        }

        public String getProductFileNamea() {
            return ProductFileNamea;
        }

        public void setProductFileNamea(String productFileNamea) {
            ProductFileNamea = productFileNamea;
        }

        /**
         * Declared between methods; both start as null until set.
         */
        private String ProductServerFileNamea;
        private String ProductFileNamea;
        public String getPublishDate() {
            return PublishDate;
        }

        public void setPublishDate(String publishDate) {
            PublishDate = publishDate;
        }

        public String getFactoryAdress() {
            return FactoryAdress;
        }

        public void setFactoryAdress(String factoryAdress) {
            FactoryAdress = factoryAdress;
        }

        /**
         * The publish date is text. String order matches date order only when every value has the
         * same fixed-width format, so sorting by date needs parsing.
         */
        private  String PublishDate;//发布时间
        public String getOpportunityID() {
            return OpportunityID;
        }

        public void setOpportunityID(String opportunityID) {
            OpportunityID = opportunityID;
        }

        public String getPublishContent() {
            return PublishContent;
        }

        public void setPublishContent(String publishContent) {
            PublishContent = publishContent;
        }

        public String getCustomerName() {
            return CustomerName;
        }

        public void setCustomerName(String customerName) {
            CustomerName = customerName;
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

        public String getTitle() {
            return Title;
        }

        public void setTitle(String title) {
            Title = title;
        }

        public String getCustomerID() {
            return CustomerID;
        }

        public void setCustomerID(String customerID) {
            CustomerID = customerID;
        }

        public String getShopsID() {
            return ShopsID;
        }

        public void setShopsID(String shopsID) {
            ShopsID = shopsID;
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

        /**
         * The shop id is a string, declared after the contact accessors.
         */
        private String ShopsID;//卖家ID

        public String getRingAccount() {
            return RingAccount;
        }

        public void setRingAccount(String ringAccount) {
            RingAccount = ringAccount;
        }

        /**
         * Stored and returned as given; no accessor transforms it.
         */
        private String RingAccount;


    }
}
