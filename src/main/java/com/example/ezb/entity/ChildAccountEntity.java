/*
 * Holder for a list of sub-accounts, each with a display name and a login name, plus an image URL
 * string.
 */
package com.example.ezb.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The outer holder is not Serializable, but its static nested entries are, so single entries can
 * be passed on their own.
 */
public class ChildAccountEntity {
    private String ImageUrl;

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    private List<ChildAccountEntity2> Data;

    public List<ChildAccountEntity2> getData() {
        return Data;
    }

    public void setData(List<ChildAccountEntity2> data) {
        Data = data;
    }

    /**
     * Static nested class, so an entry needs no ChildAccountEntity to be created.
     */
    public static class ChildAccountEntity2 implements Serializable{
        private String ChinaName;

        public String getChinaName() {
            return ChinaName;
        }

        public void setChinaName(String chinaName) {
            ChinaName = chinaName;
        }

        public String getLoginName() {
            return LoginName;
        }

        public void setLoginName(String loginName) {
            LoginName = loginName;
        }

        private String LoginName;
    }
}
