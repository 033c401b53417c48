/*
 * Contract between the splash screen and its presenter: the presenter fetches the splash ad, and
 * the view receives the ad, progress changes and errors.
 */
package com.example.administrator.newyoum7.ui.splash;

import com.example.administrator.newyoum7.interfaces.BaseEvents;
import com.example.administrator.newyoum7.model.SplashAd;

import org.json.JSONException;

public interface ISplashPresenter {
    /**
     * Declared to throw JSONException, so callers must catch it.
     */
    void getSplash() throws JSONException;

    interface ISplashView extends BaseEvents {
        void getSplashResponse(SplashAd data);

        void showProgress();

        void hideProgress();

        void error(String msg);
    }

}
