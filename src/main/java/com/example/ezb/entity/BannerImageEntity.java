/*
 * Serializable holder for banner content: an image URL string plus a list of banner items. Each
 * item has an image, a link URL, a link type and a name, together with factory details. These
 * details are the factory name, factory and product introductions, contact person, phone, email,
 * fax and address, all as strings.
 */
package com.example.ezb.entity;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so changing the fields of this class or its items breaks
 * loading of copies serialized earlier.
 */
public class BannerImageEntity implements Serializable{
    private String ImageUrl;

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    /**
     * Null until set; the stored list is returned directly by getData.
     */
    private List<BannerImage> Data;

    public List<BannerImage> getData() {
        return Data;
    }

    public void setData(List<BannerImage> data) {
        Data = data;
    }

    /**
     * Non-static inner class, so serializing one item also writes its enclosing BannerImageEntity
     * and that holder's full list. Both classes must stay Serializable for this to work.
     */
    public class BannerImage implements Serializable{
        private String Img;
        private String Url;
        private String PName;

        public String getPName() {
            return PName;
        }

        public void setPName(String PName) {
            this.PName = PName;
        }

        public String getImg() {
            return Img;
        }

        public void setImg(String img) {
            Img = img;
        }

        public String getUrl() {
            return Url;
        }

        public void setUrl(String url) {
            Url = url;
        }

        /**
         * Link type is stored as given; nothing in this class maps it to any behaviour.
         */
        public String getLinkType() {
            return LinkType;
        }

        public void setLinkType(String linkType) {
            LinkType = linkType;
        }

        /**
         * Declared after its accessors; placement has no effect, as the field has no initializer.
         */
        private String LinkType;
        private String FactoryName;//工厂名称

        public String getFactoryName() {
            return FactoryName;
        }

        public void setFactoryName(String factoryName) {
            FactoryName = factoryName;
        }

        public String getFactoryIntroduce() {
            return FactoryIntroduce;
        }

        public void setFactoryIntroduce(String factoryIntroduce) {
            FactoryIntroduce = factoryIntroduce;
        }

        public String getProduceIntroduce() {
            return ProduceIntroduce;
        }

        public void setProduceIntroduce(String produceIntroduce) {
            ProduceIntroduce = produceIntroduce;
        }

        public String getMan() {
            return Man;
        }

        public void setMan(String man) {
            Man = man;
        }

        public String getTel() {
            return Tel;
        }

        public void setTel(String tel) {
            Tel = tel;
        }

        public String getEmail() {
            return Email;
        }

        public void setEmail(String email) {
            Email = email;
        }

        /**
         * Accessor names follow the field spellings Fex and Adrres exactly, so callers must use
         * getFex, setFex, getAdrres and setAdrres.
         */
        public String getFex() {
            return Fex;
        }

        public void setFex(String fex) {
            Fex = fex;
        }

        public String getAdrres() {
            return Adrres;
        }

        public void setAdrres(String adrres) {
            Adrres = adrres;
        }

        /**
         * Fields below are declared after their accessors and start as null until a setter runs.
         */
        private String FactoryIntroduce;//工厂简介

        private String ProduceIntroduce;//产品简介

        private String Man;//联系人

        private String Tel;//电话

        private String Email;//邮箱

        private String Fex;//传真

        private String Adrres;//地址
    }

}
