/*
 * Maps the JSON keys Episodes and Programs, through Gson's SerializedName, onto two lists of
 * VideoPublicationsModel.
 */
package com.example.administrator.newyoum7.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FavTvResponse {
    /**
     * Neither list has an initializer, so a response that lacks a key leaves that getter returning
     * null.
     */
    @SerializedName("Episodes")
    private List<VideoPublicationsModel> mEpisodes;
    @SerializedName("Programs")
    private List<VideoPublicationsModel> mPrograms;

    public List<VideoPublicationsModel> getEpisodes() {
        return mEpisodes;
    }

    public void setEpisodes(List<VideoPublicationsModel> episodes) {
        mEpisodes = episodes;
    }

    public List<VideoPublicationsModel> getPrograms() {
        return mPrograms;
    }

    public void setPrograms(List<VideoPublicationsModel> programs) {
        mPrograms = programs;
    }
}
