/*
 * Maps video JSON objects onto Java fields through Gson @SerializedName annotations, so each
 * private m-prefixed field reads the capitalized key named in its annotation. It is the item type
 * of getVideoPublications, getVideoProgrammes and getProgramUnderSlider, and the single result of
 * getVideoProgramDetails and getVideoDetails. Further instances nest under RelatedVideos. Because
 * it implements Serializable, the whole object graph must stay serializable, and that holds for
 * the ArrayList Gson creates for a List field.
 */
package com.example.administrator.newyoum7.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * This is model class to describe video publications and video program json objects as they have same keys
 */

public class VideoPublicationsModel implements Serializable {

    /**
     * The annotation value, not the Java field name, is the JSON key. The field can be renamed
     * freely, but the string must match the server key exactly, case included.
     */
    @SerializedName("AttachmentPath")
    private String mAttachmentPath;

    @SerializedName("AttachmentPathLarge")
    private String mAttachmentPathLarge;

    @SerializedName("CDate")
    private String mCDate;

    @SerializedName("Description")
    private String mDescription;

    @SerializedName("Embed")
    private String mEmbed;

    @SerializedName("EmbedURL")
    private String mEmbedURL;

    /**
     * Stays 0 when the key is absent. It has the int type that the EpisodeID path of
     * getVideoDetails and setEpisodeFav expects, as ProgramID does for getVideoProgramDetails and
     * setProgramFav.
     */
    @SerializedName("EpisodeID")
    private int mEpisodeID;

    @SerializedName("EpisodeTitle")
    private String mEpisodeTitle;

    @SerializedName("FormatedDate")
    private String mFormatedDate;

    @SerializedName("Presenter")
    private String mPresenter;

    @SerializedName("ProgramID")
    private int mProgramID;

    @SerializedName("ProgramTitle")
    private String mProgramTitle;

    /**
     * Holds objects of this same class, so one response can form a tree that Gson decodes
     * recursively. The list is null rather than empty when the key is absent, so callers must
     * check before iterating.
     */
    @SerializedName("RelatedVideos")
    private List<VideoPublicationsModel> mRelatedVideos;

    /**
     * Defaults to false when the key is absent. setIsFavorite changes only this local copy, while
     * ApiService.setProgramFav and setEpisodeFav change the server side, and nothing in this class
     * keeps the two in step.
     */
    @SerializedName("IsFavorite")
    private boolean mIsFavorite;

    public boolean isFavorite() {
        return mIsFavorite;
    }

    public void setIsFavorite(boolean isFavorite) {
        mIsFavorite = isFavorite;
    }

    public String getAttachmentPath() {
        return mAttachmentPath;
    }

    public void setAttachmentPath(String attachmentPath) {
        mAttachmentPath = attachmentPath;
    }

    public String getAttachmentPathLarge() {
        return mAttachmentPathLarge;
    }

    public void setAttachmentPathLarge(String attachmentPathLarge) {
        mAttachmentPathLarge = attachmentPathLarge;
    }

    public String getCDate() {
        return mCDate;
    }

    public void setCDate(String CDate) {
        mCDate = CDate;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public String getPresenter() {
        return mPresenter;
    }

    public void setPresenter(String presenter) {
        mPresenter = presenter;
    }

    public String getEmbed() {
        return mEmbed;
    }

    public void setEmbed(String embed) {
        mEmbed = embed;
    }

    public String getEmbedURL() {
        return mEmbedURL;
    }

    public void setEmbedURL(String EmbedURL) {
        mEmbedURL = EmbedURL;
    }

    public int getEpisodeID() {
        return mEpisodeID;
    }

    public void setEpisodeID(int episodeID) {
        mEpisodeID = episodeID;
    }

    public String getEpisodeTitle() {
        return mEpisodeTitle;
    }

    public void setEpisodeTitle(String episodeTitle) {
        mEpisodeTitle = episodeTitle;
    }

    public String getFormatedDate() {
        return mFormatedDate;
    }

    public void setFormatedDate(String formatedDate) {
        mFormatedDate = formatedDate;
    }

    public int getProgramID() {
        return mProgramID;
    }

    public void setProgramID(int programID) {
        mProgramID = programID;
    }

    public String getProgramTitle() {
        return mProgramTitle;
    }

    public void setProgramTitle(String programTitle) {
        mProgramTitle = programTitle;
    }

    /**
     * Returns the stored list itself rather than a copy, so a caller that adds or removes items
     * changes this object's related videos.
     */
    public List<VideoPublicationsModel> getRelatedVideos() {
        return mRelatedVideos;
    }

    /**
     * Keeps the passed reference, so later changes the caller makes to that list show through
     * getRelatedVideos.
     */
    public void setRelatedVideos(List<VideoPublicationsModel> relatedVideos) {
        mRelatedVideos = relatedVideos;
    }
}
