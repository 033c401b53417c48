/*
 * Wraps one list of VideoPublicationsModel items that starts empty; the getter returns the live
 * list and the setter replaces it.
 */
package com.example.administrator.newyoum7.model;

import java.util.ArrayList;

public class ProgramModel {
    ArrayList<VideoPublicationsModel> favProgram = new ArrayList<>();

    public ArrayList<VideoPublicationsModel> getFavProgram() {
        return favProgram;
    }

    public void setFavProgram(ArrayList<VideoPublicationsModel> favProgram) {
        this.favProgram = favProgram;
    }
}
