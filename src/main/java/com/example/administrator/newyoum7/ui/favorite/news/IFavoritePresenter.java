/*
 * Lets the news favorites screen ask its presenter for a new access token.
 */
package com.example.administrator.newyoum7.ui.favorite.news;

import com.example.administrator.newyoum7.base.IBasePresenter;

import org.json.JSONException;

public interface IFavoritePresenter extends IBasePresenter {

    void getToken() throws JSONException;
}
