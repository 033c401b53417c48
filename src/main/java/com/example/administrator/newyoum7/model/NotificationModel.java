/*
 * Holds one notification as mutable data: an int id, title, news id, creation date, section id and
 * title, a formatted date and a read flag.
 */
package com.example.administrator.newyoum7.model;

public class NotificationModel {

    private int Id;
    private String Title;
    /**
     * NewsId is a String while the other ids are ints, so callers that need a number must parse it
     * and handle text that is not numeric.
     */
    private String NewsId;
    private String CDate;
    private int SectionID;
    private String SecTitle;
    private String FormatedDate;
    /**
     * read starts false, so a new instance reports as unread until setRead(true) is called.
     */
    private boolean read;

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getNewsId() {
        return NewsId;
    }

    public void setNewsId(String NewsId) {
        this.NewsId = NewsId;
    }

    public String getCDate() {
        return CDate;
    }

    public void setCDate(String CDate) {
        this.CDate = CDate;
    }

    public int getSectionID() {
        return SectionID;
    }

    public void setSectionID(int SectionID) {
        this.SectionID = SectionID;
    }

    public String getSecTitle() {
        return SecTitle;
    }

    public void setSecTitle(String SecTitle) {
        this.SecTitle = SecTitle;
    }

    public String getFormatedDate() {
        return FormatedDate;
    }

    public void setFormatedDate(String FormatedDate) {
        this.FormatedDate = FormatedDate;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }
}
