/*
 * Requests the TV favorites screen can make: fetch a token, fetch favorites, or pass an episode id
 * to setEpisodeFav.
 */
package com.example.administrator.newyoum7.ui.favorite.tv;

import com.example.administrator.newyoum7.base.IBasePresenter;

import org.json.JSONException;

public interface IFavoriteTvPresenter extends IBasePresenter {

    void getToken() throws JSONException;

    void getFavorites();

    void setEpisodeFav(int episodeID);
}
