/*
 * Defines the home screen contract: the presenter fetches a token, and the view receives either
 * the token or an error message.
 */
package com.example.administrator.newyoum7.ui.home;

import com.example.administrator.newyoum7.interfaces.BaseEvents;
import com.example.administrator.newyoum7.model.TokenModel;

import org.json.JSONException;

public interface IHomePresenter {
    void getToken() throws JSONException;

    interface IHomeView extends BaseEvents {
        void error(String error);

        void getTokenResponse(TokenModel tokenModel);
    }

}
