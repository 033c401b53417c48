/*
 * Holds two lists, one of NewsDataModel items and one of NotificationModel items. Each starts
 * empty and is replaced whole by its setter.
 */
package com.example.administrator.newyoum7.model;

import java.util.ArrayList;

public class Favorite {
    ArrayList<NewsDataModel> fav_DTO = new ArrayList<>();
    ArrayList<NotificationModel> isOpenList = new ArrayList<>();


    /**
     * Returns the stored list itself, so changes made through it show up in this object.
     */
    public ArrayList<NewsDataModel> getFav_DTO() {
        return fav_DTO;
    }

    public void setFav_DTO(ArrayList<NewsDataModel> fav_DTO) {
        this.fav_DTO = fav_DTO;
    }

    public ArrayList<NotificationModel> getIsOpenList() {
        return isOpenList;
    }

    public void setIsOpenList(ArrayList<NotificationModel> isOpenList) {
        this.isOpenList = isOpenList;
    }
}
