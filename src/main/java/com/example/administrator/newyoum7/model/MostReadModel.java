/*
 * Holds one list entry as mutable data: an int id, title, link, two date strings, picture name and
 * caption, a section id with both a section title and a section name, an int timestamp and a take
 * count. Accessors read and write single fields with no checks, so ints default to 0 and strings
 * to null.
 */
package com.example.administrator.newyoum7.model;

public class MostReadModel {

    private int NewID;
    private String Title;
    private String link;
    private String PubDate;
    private String FormatedDate;
    private String PictureName;
    private String PictureCaption;
    private int SectionID;
    /**
     * SectionTitle and SectionName are two separate strings; setting one does not fill in the
     * other.
     */
    private String SectionTitle;
    /**
     * An int, so it holds at most 2147483647.
     */
    private int TimeStamp;
    private String SectionName;
    /**
     * Take is a plain int with no range check, and it is 0 until set.
     */
    private int Take;

    public int getNewID() {
        return NewID;
    }

    public void setNewID(int NewID) {
        this.NewID = NewID;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getPubDate() {
        return PubDate;
    }

    public void setPubDate(String PubDate) {
        this.PubDate = PubDate;
    }

    public String getFormatedDate() {
        return FormatedDate;
    }

    public void setFormatedDate(String FormatedDate) {
        this.FormatedDate = FormatedDate;
    }

    public String getPictureCaption() {
        return PictureCaption;
    }

    public void setPictureCaption(String PictureCaption) {
        this.PictureCaption = PictureCaption;
    }

    public String getPictureName() {
        return PictureName;
    }

    public void setPictureName(String PictureName) {
        this.PictureName = PictureName;
    }

    public int getSectionID() {
        return SectionID;
    }

    public void setSectionID(int SectionID) {
        this.SectionID = SectionID;
    }

    public String getSectionTitle() {
        return SectionTitle;
    }

    public void setSectionTitle(String SectionTitle) {
        this.SectionTitle = SectionTitle;
    }

    public int getTimeStamp() {
        return TimeStamp;
    }

    /**
     * The lowercase parameter does not clash with the capitalized field, so the bare assignment
     * writes the field.
     */
    public void setTimeStamp(int timeStamp) {
        TimeStamp = timeStamp;
    }

    public String getSectionName() {
        return SectionName;
    }

    public void setSectionName(String sectionName) {
        SectionName = sectionName;
    }

    public int getTake() {
        return Take;
    }

    public void setTake(int take) {
        Take = take;
    }


}
