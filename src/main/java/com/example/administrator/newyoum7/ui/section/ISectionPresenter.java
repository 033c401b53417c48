/*
 * Requests a view issues for an access token, one page of a category's items, and ads.
 */
package com.example.administrator.newyoum7.ui.section;

import com.example.administrator.newyoum7.base.IBasePresenter;

import org.json.JSONException;

public interface ISectionPresenter extends IBasePresenter {
    void getToken() throws JSONException;
    void getSection(int catID, int offset);
    void getAds();
}
