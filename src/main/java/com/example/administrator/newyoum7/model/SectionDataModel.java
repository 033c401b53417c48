/*
 * Holds one news item from the lists returned by ApiService.getTopStories, getSection and
 * getTagData. Title, summary, dates, picture and section details sit in fields behind plain
 * getters and setters that do no checking.
 */
package com.example.administrator.newyoum7.model;

@SuppressWarnings("unused")
public class SectionDataModel {

    /**
     * Under Gson's default binding the field names serve as the JSON keys and are matched
     * case-sensitively, so Breif and the lowercase link must keep their exact spelling.
     */
    private String Breif;
    private String FormatedDate;
    /**
     * Stays 0 when the key is missing. Being an int, it can go straight into the NewsID path of
     * getNewsDetails or getDontMiss.
     */
    private int NewID;
    private String PictureCaption;
    private String PictureName;
    private String PubDate;
    private int SectionID;
    private String SectionName;
    /**
     * An int like the TimeStamp path parameter of getSection and getTagData, so it can be passed
     * to those calls without conversion. It reads 0 if the key is absent.
     */
    private int TimeStamp;
    private String Title;

    private String link;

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

    public String getSectionName() {
        return SectionName;
    }

    public void setSectionName(String SectionName) {
        this.SectionName = SectionName;
    }


    public int getTimeStamp() {
        return TimeStamp;
    }

    public void setTimeStamp(int TimeStamp) {
        this.TimeStamp = TimeStamp;
    }


}
