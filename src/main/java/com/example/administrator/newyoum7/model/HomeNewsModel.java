/*
 * Holds one news item as mutable data: an int id, title, brief, link, two date strings, picture
 * name and caption, a section id and title, and a display order. Each getter returns its field and
 * each setter writes it directly, so ints read 0 and strings null until set.
 */
package com.example.administrator.newyoum7.model;

public class HomeNewsModel {

    private int NewID;
    private String Title;
    private String Breif;
    private String link;
    private String PubDate;
    private String FormatedDate;
    private String PictureName;
    /**
     * Caption and picture name are independent, so a caption may be set with no picture.
     */
    private String PictureCaption;
    private int SectionID;
    /**
     * SectionTitle is set separately from SectionID, and nothing ties the two to the same section.
     */
    private String SectionTitle;
    /**
     * DisplayOrder is a plain int with no range check, and two items may hold the same value.
     */
    private int DisplayOrder;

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

    public String getBreif() {
        return Breif;
    }

    public void setBreif(String Breif) {
        this.Breif = Breif;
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

    public int getDisplayOrder() {
        return DisplayOrder;
    }

    public void setDisplayOrder(int DisplayOrder) {
        this.DisplayOrder = DisplayOrder;
    }
}
