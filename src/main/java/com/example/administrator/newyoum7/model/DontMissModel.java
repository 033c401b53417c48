/*
 * Holds one news entry as mutable data: an int id, title, brief, link, two date strings, picture
 * name and caption, a section id and title, a display order and a take count. Each getter returns
 * its field and each setter writes it with no checks. Ints read 0 and references null until set.
 */
package com.example.administrator.newyoum7.model;

public class DontMissModel{
    private int NewID;
    private String Title;
    private String Breif;
    private String link;
    private String PubDate;
    private String FormatedDate;
    private String PictureName;
    private String PictureCaption;
    private int SectionID;
    /**
     * Typed Object, unlike the String text fields, so a reader must check its runtime type before
     * using it as text; it is null until set.
     */
    private Object SectionTitle;
    /**
     * DisplayOrder and Take are plain ints with no range check, and both default to 0.
     */
    private int DisplayOrder;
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

    public int getDisplayOrder() {
        return DisplayOrder;
    }

    public void setDisplayOrder(int DisplayOrder) {
        this.DisplayOrder = DisplayOrder;
    }

    public Object getSectionTitle() {
        return SectionTitle;
    }

    public void setSectionTitle(Object SectionTitle) {
        this.SectionTitle = SectionTitle;
    }

    public int getTake() {
        return Take;
    }

    /**
     * The parameter differs from the field only in case, so the bare assignment reaches the field
     * without needing this.
     */
    public void setTake(int take) {
        Take = take;
    }
}
