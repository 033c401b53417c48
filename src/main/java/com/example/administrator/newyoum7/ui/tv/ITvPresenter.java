/*
 * Presenter calls for a TV screen, one per data set; loading the token can throw JSONException.
 */
package com.example.administrator.newyoum7.ui.tv;

import com.example.administrator.newyoum7.base.IBasePresenter;

import org.json.JSONException;

public interface ITvPresenter extends IBasePresenter {
    void getVideoPublications();

    void getVideoProgrammes();

    void getToken() throws JSONException;

    void getProgramUnderSlider();

}
