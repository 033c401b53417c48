package com.example.administrator.newyoum7.model;

import java.util.ArrayList;

/**
 * Holds favourite episodes. The list starts empty, never null, until the setter replaces it.
 */
public class EpisodeModel {
    ArrayList<VideoPublicationsModel> favEpisode = new ArrayList<>();

    public ArrayList<VideoPublicationsModel> getFavEpisode() {
        return favEpisode;
    }

    /**
     * The setter name does not match the getter, so bean-style tools do not see them as one
     * property; the list is stored as given, not copied.
     */
    public void setFav_DTO(ArrayList<VideoPublicationsModel> fav_DTO) {
        this.favEpisode = fav_DTO;
    }
}
