/*
 * Requests the home screen can start; each result comes back through the matching IMainFragment
 * callback.
 */
package com.example.administrator.newyoum7.ui.main;

import com.example.administrator.newyoum7.base.IBasePresenter;

public interface IMainPresenter extends IBasePresenter {
    void getToken();

    void getAds();

    void getTopStories();

    void getHomeData();

    void getStickers();

}
