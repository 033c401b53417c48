/*
 * Callbacks the main presenter calls on the home screen, one per request result, plus error for
 * failures. It also takes on the base fragment and event contracts through its two parent
 * interfaces.
 */
package com.example.administrator.newyoum7.ui.main;

import com.example.administrator.newyoum7.base.IBaseFragment;
import com.example.administrator.newyoum7.interfaces.BaseEvents;
import com.example.administrator.newyoum7.model.AdsModel;
import com.example.administrator.newyoum7.model.HomeNewsModel;
import com.example.administrator.newyoum7.model.SectionDataModel;
import com.example.administrator.newyoum7.model.StickersModel;
import com.example.administrator.newyoum7.model.TokenModel;

import java.util.ArrayList;

public interface IMainFragment extends IBaseFragment, BaseEvents {

    void getTokenResponse(TokenModel success);

    void getTopStoriesResponse(ArrayList<SectionDataModel> success);

    void getAdsResponse(ArrayList<AdsModel> success);

    void getHomeData(ArrayList<HomeNewsModel> success);

    void getStickers(ArrayList<StickersModel> success);

    /**
     * Gets a failure's message text; MainPresenter skips this call when the message is null.
     */
    void error(String error);

}
