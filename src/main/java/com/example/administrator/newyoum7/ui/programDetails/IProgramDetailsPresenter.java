/*
 * Requests the details screen makes: fetch an access token, fetch one program's details by ID, and
 * mark a program as favorite.
 */
package com.example.administrator.newyoum7.ui.programDetails;

import com.example.administrator.newyoum7.base.IBasePresenter;

import org.json.JSONException;

public interface IProgramDetailsPresenter extends IBasePresenter {

    void getToken() throws JSONException;

    void getVideoProgramDetails(int programID);

    void setProgramFav(int programID);

}
