/*
 * Declares the search presenter's two requests: one page of search results for given words, and an
 * access token.
 */
package com.example.administrator.newyoum7.ui.search;

import com.example.administrator.newyoum7.base.IBasePresenter;

import org.json.JSONException;

public interface ISearchPresnter extends IBasePresenter {
    void getSearch(String DomainID,String Pagenum, String allwords, String Drpcallist, String Drpseclist);

    void getToken() throws JSONException;
}
