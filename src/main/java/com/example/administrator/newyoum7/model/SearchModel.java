/*
 * Holds one result of ApiService.search, with a plain getter and setter per field and no checks or
 * derived values. Its thirteen fields match VideoModel field for field.
 */
package com.example.administrator.newyoum7.model;

/**
 * Silences unused-member warnings for accessors that may have no direct caller when values are
 * filled in by reflection.
 */
@SuppressWarnings("unused")
public class SearchModel {

    private String Breif;
    /**
     * A key missing from the response leaves its field at the Java default: 0 for the ints and
     * null for the Strings. A real 0 and an absent value therefore look the same.
     */
    private int Count;
    private int EditorId;
    private String FormatedDate;
    private String ImgCaption;
    private int NewID;
    private int Page;
    private String PictureName;
    private String PubDate;
    private String SecTitle;
    private int SectionID;
    private String Title;
    private int Type;


    public int getNewID() {
        return NewID;
    }

    /**
     * Setters only assign, so whatever a caller or the decoder passes is kept as given, nulls and
     * negative numbers included.
     */
    public void setNewID(int NewID) {
        this.NewID = NewID;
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


    public String getImgCaption() {
        return ImgCaption;
    }

    public void setImgCaption(String ImgCaption) {
        this.ImgCaption = ImgCaption;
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


    public String getPictureName() {
        return PictureName;
    }

    public void setPictureName(String PictureName) {
        this.PictureName = PictureName;
    }

    public String getSecTitle() {
        return SecTitle;
    }

    public void setSecTitle(String SecTitle) {
        this.SecTitle = SecTitle;
    }

    public int getSectionID() {
        return SectionID;
    }

    public void setSectionID(int SectionID) {
        this.SectionID = SectionID;
    }

    public int getPage() {
        return Page;
    }

    public void setPage(int Page) {
        this.Page = Page;
    }

    public int getEditorId() {
        return EditorId;
    }

    public void setEditorId(int EditorId) {
        this.EditorId = EditorId;
    }


    public int getCount() {
        return Count;
    }

    public void setCount(int Count) {
        this.Count = Count;
    }

    public int getType() {
        return Type;
    }

    public void setType(int Type) {
        this.Type = Type;
    }


}
