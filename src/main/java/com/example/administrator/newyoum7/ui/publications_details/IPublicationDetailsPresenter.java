/*
 * Requests the details screen can make: fetch an access token, load one video's details, or mark
 * an episode as a favourite.
 */
package com.example.administrator.newyoum7.ui.publications_details;

import com.example.administrator.newyoum7.base.IBasePresenter;

import org.json.JSONException;

public interface IPublicationDetailsPresenter extends IBasePresenter {

    void getToken() throws JSONException;

    void getVideoDetails(int videoID);

    void setEpisodeFav(int videoID);
}
