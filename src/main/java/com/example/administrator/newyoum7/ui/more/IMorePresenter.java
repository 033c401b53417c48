/*
 * Contract between the More screen's presenter and its view. The presenter fetches an access token
 * and the section list, then reports results or an error message back through the view callbacks.
 * getToken may throw JSONException.
 */
package com.example.administrator.newyoum7.ui.more;

import com.example.administrator.newyoum7.base.IBaseFragment;
import com.example.administrator.newyoum7.base.IBasePresenter;
import com.example.administrator.newyoum7.interfaces.BaseEvents;
import com.example.administrator.newyoum7.model.SectionsListModel;
import com.example.administrator.newyoum7.model.TokenModel;

import java.util.ArrayList;

import org.json.JSONException;

public interface IMorePresenter extends IBasePresenter {
     void getToken()throws JSONException;
    void getSections();


    interface  IMoreView extends IBaseFragment, BaseEvents{
        void getTokenResponse(TokenModel response);
        void getSectionsResponse(ArrayList<SectionsListModel> response);
        void error(String message);
    }
}
