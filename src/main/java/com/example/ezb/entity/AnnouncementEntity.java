/*
 * Serializable bean for one announcement, holding its time, title, remarks, meeting content and
 * attached file name, all as strings. It can be built empty and filled through setters, or built
 * in one step with the five-argument constructor. No accessor checks or converts anything, so null
 * values pass straight through.
 */
package com.example.ezb.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so adding, removing or renaming fields changes the computed
 * one, and copies serialized before the change fail to load.
 */
public class AnnouncementEntity implements Serializable {
    private String announcementTime;
    private String announcementTitle;
    private String remarks;
    private String MeetContent;
    private String FileNameG;

    public AnnouncementEntity() {
    }

    /**
     * Arguments go in field order: time, title, remarks, meeting content, file name. All five are
     * strings, so swapped arguments compile without complaint.
     */
    public AnnouncementEntity(String announcementTime, String announcementTitle, String remarks, String meetContent,
                              String fileNameG) {
        this.announcementTime = announcementTime;
        this.announcementTitle = announcementTitle;
        this.remarks = remarks;
        MeetContent = meetContent;
        FileNameG = fileNameG;
    }

    public String getFileNameG() {
        return FileNameG;
    }

    public void setFileNameG(String fileNameG) {
        FileNameG = fileNameG;
    }

    public String getMeetContent() {
        return MeetContent;
    }

    public void setMeetContent(String meetContent) {
        MeetContent = meetContent;
    }

    public String getAnnouncementTime() {
        return announcementTime;
    }

    public void setAnnouncementTime(String announcementTime) {
        this.announcementTime = announcementTime;
    }

    public String getAnnouncementTitle() {
        return announcementTitle;
    }

    public void setAnnouncementTitle(String announcementTitle) {
        this.announcementTitle = announcementTitle;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}
