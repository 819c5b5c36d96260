/*
 * Container for an app update response: a list of entries, each describing one app release by id,
 * name, version code, download URL, type, update time and change notes, all held as strings.
 */
package com.example.ezb.entity;

import java.util.List;

public class AppUpdateInfo {
    /**
     * Null until set. getData returns the stored list itself, so callers that change it change
     * this object.
     */
    private List<AppUpdateInfo2> Data;

    public List<AppUpdateInfo2> getData() {
        return Data;
    }

    public void setData(List<AppUpdateInfo2> data) {
        Data = data;
    }

    /**
     * Non-static inner class, so every entry carries a hidden reference to an AppUpdateInfo and
     * can only be created through one.
     */
    public class AppUpdateInfo2 {
        private String AppID;
        private String AppName;
        /**
         * The version code is text. Comparing versions needs a numeric parse first, because string
         * order puts "10" before "9".
         */
        private String VersionCode;
        private String AppDownloadUrl;
        private String AppType;
        private String UpdateTime;
        private String UpdateContent;

        public String getAppID() {
            return AppID;
        }

        public void setAppID(String appID) {
            AppID = appID;
        }

        public String getAppName() {
            return AppName;
        }

        public void setAppName(String appName) {
            AppName = appName;
        }

        public String getVersionCode() {
            return VersionCode;
        }

        public void setVersionCode(String versionCode) {
            VersionCode = versionCode;
        }

        public String getAppDownloadUrl() {
            return AppDownloadUrl;
        }

        public void setAppDownloadUrl(String appDownloadUrl) {
            AppDownloadUrl = appDownloadUrl;
        }

        public String getAppType() {
            return AppType;
        }

        public void setAppType(String appType) {
            AppType = appType;
        }

        public String getUpdateTime() {
            return UpdateTime;
        }

        public void setUpdateTime(String updateTime) {
            UpdateTime = updateTime;
        }

        public String getUpdateContent() {
            return UpdateContent;
        }

        public void setUpdateContent(String updateContent) {
            UpdateContent = updateContent;
        }
    }

}
