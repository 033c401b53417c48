/*
 * Callbacks through which SectionPresenter hands its view the token, a page of section items and
 * the ads list, plus an error message when a request fails with one.
 */
package com.example.administrator.newyoum7.ui.section;

import com.example.administrator.newyoum7.base.IBaseFragment;
import com.example.administrator.newyoum7.model.AdsModel;
import com.example.administrator.newyoum7.model.SectionDataModel;
import com.example.administrator.newyoum7.model.TokenModel;

import java.util.ArrayList;

public interface ISectionFragment extends IBaseFragment {
    void getTokenResponse(TokenModel tokenModel);
    void getSectionResponse(ArrayList<SectionDataModel> sectionDataModel);
    void getAdsResponse(ArrayList<AdsModel> adsModel);
    void error(String error);
}
