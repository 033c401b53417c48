/*
 * Requests the articles view can make; each result comes back later through IArticlesFragment, not
 * as a return value.
 */
package com.example.administrator.newyoum7.ui.articles;

import com.example.administrator.newyoum7.base.IBasePresenter;

import org.json.JSONException;

public interface IArticlesPresenter extends IBasePresenter {

    void getToken() throws JSONException;
    void getAds();
    void getArticles(int timeStamp);

}
