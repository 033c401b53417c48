/*
 * Holds one article as plain mutable data: an int id, title, brief, link, two date strings,
 * picture name and caption, editor id and name, and an int timestamp. Every getter returns its
 * field as stored and every setter overwrites it with no checks. A fresh instance therefore
 * reports 0 for the int fields and null for the strings until they are set.
 */
package com.example.administrator.newyoum7.model;

public class ArticlesModel {

    private int NewID;
    private String Title;
    private String Breif;
    private String link;
    private String PubDate;
    private String FormatedDate;
    private String PictureName;
    private String PictureCaption;
    /**
     * EditorID and EditorName are set independently, and nothing keeps them pointing at the same
     * editor.
     */
    private int EditorID;
    private String EditorName;
    /**
     * Stored as an int, so it holds values only up to 2147483647; a larger number cannot pass
     * through setTimeStamp.
     */
    private int TimeStamp;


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

    public int getEditorID() {
        return EditorID;
    }

    public void setEditorID(int EditorID) {
        this.EditorID = EditorID;
    }

    public String getEditorName() {
        return EditorName;
    }

    public void setEditorName(String EditorName) {
        this.EditorName = EditorName;
    }

    public int getTimeStamp() {
        return TimeStamp;
    }

    public void setTimeStamp(int TimeStamp) {
        this.TimeStamp = TimeStamp;
    }
}
