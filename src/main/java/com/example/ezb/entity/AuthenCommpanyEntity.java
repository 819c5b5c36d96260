/*
 * Response holder for company certification records: a status string plus a list of entries. Each
 * entry describes one company by its province, city and county ids and names, company name, credit
 * number, legal representative, and certificate and logo file names. It also holds contact
 * details, an industry group and industry, record state and creation data. The outer holder and
 * its entries differ in serializability, and every accessor stores or returns its value without
 * checks.
 */
package com.example.ezb.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Unlike its entries, the outer holder is not Serializable, so only single entries can go where
 * Serializable is required, such as Android Intent extras.
 */
public class AuthenCommpanyEntity {
    private String succes;

    public String getSucces() {
        return succes;
    }

    public void setSucces(String succes) {
        this.succes = succes;
    }

    /**
     * Null until set; getData returns this very list, not a copy.
     */
    private List<AuthenCommpanyEntity2> Data;

    public List<AuthenCommpanyEntity2> getData() {
        return Data;
    }

    public void setData(List<AuthenCommpanyEntity2> data) {
        Data = data;
    }


    /**
     * Static nested class, so entries can be created and serialized without any outer instance.
     */
    public static class AuthenCommpanyEntity2 implements Serializable {
        /**
         * ShopsID and ShopsIDa are two separate int fields; setting one never changes the other.
         */
        private int ShopsID;
        /**
         * Location ids and names are strings, while ShopsID, ShopsIDa, AttestationID and
         * CustomerID are ints. An unset int reads as 0 and an unset string as null, so a fresh
         * entry reports shop id 0 but province id null.
         */
        private String ProvinceID;
        private String CityID;
        private String CountyID;
        private String Province;
        private String City;
        private String County;
        private String FactoryName;
        private String CreditNo;
        private String LegalPerson;
        private int ShopsIDa;
        /**
         * FileName and FileServerName are independent strings, each with its own accessors.
         */
        private String FileName;
        private String FileServerName;
        private String State;
        private String CreateTime;
        /**
         * The getter and setter keep the capital P, as getPServerUrl and setPServerUrl.
         */
        private String PServerUrl;
        private String IndustryGroupName;
        private int AttestationID;
        private int CustomerID;
        private String CreateMan;
        /**
         * Accessors come first. Several fields they use, from CustomerName through FactoryAdress,
         * are declared after them at the end of the class, which Java permits inside method
         * bodies.
         */
        public String getProvinceID() {
            return ProvinceID;
        }

        public void setProvinceID(String provinceID) {
            ProvinceID = provinceID;
        }

        public String getCityID() {
            return CityID;
        }

        public void setCityID(String cityID) {
            CityID = cityID;
        }

        public String getCountyID() {
            return CountyID;
        }

        public void setCountyID(String countyID) {
            CountyID = countyID;
        }

        public String getProvince() {
            return Province;
        }

        public void setProvince(String province) {
            Province = province;
        }

        public String getCity() {
            return City;
        }

        public void setCity(String city) {
            City = city;
        }

        public String getCounty() {
            return County;
        }

        public void setCounty(String county) {
            County = county;
        }

        public int getShopsIDa() {
            return ShopsIDa;
        }

        public void setShopsIDa(int shopsIDa) {
            ShopsIDa = shopsIDa;
        }

        public String getFactoryName() {
            return FactoryName;
        }

        public void setFactoryName(String factoryName) {
            FactoryName = factoryName;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String createTime) {
            CreateTime = createTime;
        }

        public String getPServerUrl() {
            return PServerUrl;
        }

        public void setPServerUrl(String PServerUrl) {
            this.PServerUrl = PServerUrl;
        }

        public int getAttestationID() {
            return AttestationID;
        }

        public void setAttestationID(int attestationID) {
            AttestationID = attestationID;
        }

        public int getCustomerID() {
            return CustomerID;
        }

        public void setCustomerID(int customerID) {
            CustomerID = customerID;
        }

        public String getCreateMan() {
            return CreateMan;
        }

        public void setCreateMan(String createMan) {
            CreateMan = createMan;
        }

        /**
         * CustomerName and every field read from here down are declared further below.
         */
        public String getCustomerName() {
            return CustomerName;
        }

        public void setCustomerName(String customerName) {
            CustomerName = customerName;
        }

        public String getCreditNo() {
            return CreditNo;
        }

        public void setCreditNo(String creditNo) {
            CreditNo = creditNo;
        }

        public String getLegalPerson() {
            return LegalPerson;
        }

        public void setLegalPerson(String legalPerson) {
            LegalPerson = legalPerson;
        }

        public String getFileName() {
            return FileName;
        }

        public void setFileName(String fileName) {
            FileName = fileName;
        }

        public String getFileServerName() {
            return FileServerName;
        }

        public void setFileServerName(String fileServerName) {
            FileServerName = fileServerName;
        }

        public String getState() {
            return State;
        }

        public void setState(String state) {
            State = state;
        }

        public int getShopsID() {
            return ShopsID;
        }

        public void setShopsID(int shopsID) {
            ShopsID = shopsID;
        }

        public String getShopsCode() {
            return ShopsCode;
        }

        public void setShopsCode(String shopsCode) {
            ShopsCode = shopsCode;
        }

        /**
         * IndustryGroupID and IndustryID are ints and default to 0, while the matching names are
         * strings and default to null.
         */
        public int getIndustryGroupID() {
            return IndustryGroupID;
        }

        public void setIndustryGroupID(int industryGroupID) {
            IndustryGroupID = industryGroupID;
        }

        public String getIndustryGroupName() {
            return IndustryGroupName;
        }

        public void setIndustryGroupName(String industryGroupName) {
            IndustryGroupName = industryGroupName;
        }

        public int getIndustryID() {
            return IndustryID;
        }

        public void setIndustryID(int industryID) {
            IndustryID = industryID;
        }

        public String getIndustryName() {
            return IndustryName;
        }

        public void setIndustryName(String industryName) {
            IndustryName = industryName;
        }

        /**
         * The logo has two separate name fields, FactoryLogFileName and FactoryLogServerFileName,
         * set independently.
         */
        public String getFactoryLogFileName() {
            return FactoryLogFileName;
        }

        public void setFactoryLogFileName(String factoryLogFileName) {
            FactoryLogFileName = factoryLogFileName;
        }

        public String getFactoryLogServerFileName() {
            return FactoryLogServerFileName;
        }

        public void setFactoryLogServerFileName(String factoryLogServerFileName) {
            FactoryLogServerFileName = factoryLogServerFileName;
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

        public String getFactoryAdress() {
            return FactoryAdress;
        }

        public void setFactoryAdress(String factoryAdress) {
            FactoryAdress = factoryAdress;
        }

        /**
         * These fields sit after the accessors but behave like any other instance field. None has
         * an initializer, so their position does not affect construction or serialization order
         * concerns.
         */
        private String CustomerName;
        private String ShopsCode;
        /**
         * Int ids default to 0 when the data never sets them.
         */
        private int IndustryGroupID;
        private int IndustryID;
        private String IndustryName;
        private String FactoryLogFileName;
        private String FactoryLogServerFileName;
        private String FactorySummary;
        private String FactoryMan;
        /**
         * Contact fields are kept as raw text with no format checks; the setters accept any value,
         * including null.
         */
        private String FactoryTel;
        private String FactoryFax;
        private String FactoryMail;
        private String FactoryHttp;
        private String FactoryAdress;
    }
}
