/*
 * Wraps one list of VideoPublicationsModel items, which starts empty rather than null.
 */
package com.example.administrator.newyoum7.model;

import java.util.ArrayList;

public class EpisodeModel {
    ArrayList<VideoPublicationsModel> favEpisode = new ArrayList<>();

    /**
     * Returns the live list, so additions made by callers change this model.
     */
    public ArrayList<VideoPublicationsModel> getFavEpisode() {
        return favEpisode;
    }

    /**
     * The list is stored as given, not copied.
     */
    public void setFavEpisode(ArrayList<VideoPublicationsModel> favEpisode) {
        this.favEpisode = favEpisode;
    }
}
