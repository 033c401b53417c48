/*
 * Callbacks the presenter uses to hand results back to the articles screen, adding token, ads and
 * article results and one shared error path to the base view contracts.
 */
package com.example.administrator.newyoum7.ui.articles;

import com.example.administrator.newyoum7.base.IBaseFragment;
import com.example.administrator.newyoum7.interfaces.BaseEvents;
import com.example.administrator.newyoum7.model.AdsModel;
import com.example.administrator.newyoum7.model.ArticlesModel;
import com.example.administrator.newyoum7.model.TokenModel;

import java.util.ArrayList;

public interface IArticlesFragment extends IBaseFragment, BaseEvents {

    void getTokenResponse(TokenModel response);
    void getAdsResponse(ArrayList<AdsModel> response);
    void getArticlesResponse(ArrayList<ArticlesModel> response);
    void error(String message);
}
