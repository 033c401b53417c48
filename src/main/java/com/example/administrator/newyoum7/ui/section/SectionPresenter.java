/*
 * Connects the section view to ApiRepository. Each method issues one request and forwards its
 * result to the matching ISectionFragment callback. Null results are dropped, and a failure
 * reaches error only when its Throwable carries a message, so a failure without one never reaches
 * the view. All three requests share the repository built in the constructor.
 */
package com.example.administrator.newyoum7.ui.section;

import com.example.administrator.newyoum7.base.BasePresenter;
import com.example.administrator.newyoum7.model.AdsModel;
import com.example.administrator.newyoum7.model.SectionDataModel;
import com.example.administrator.newyoum7.model.TokenModel;
import com.example.administrator.newyoum7.network.ApiRepository;
import com.example.administrator.newyoum7.network.MyCallback;

import java.util.ArrayList;

import org.json.JSONException;

public class SectionPresenter extends BasePresenter<ISectionFragment> implements ISectionPresenter {
    private ApiRepository apiRepository;

    public SectionPresenter(ISectionFragment view) {
        super(view);
        // Built from the view's activity at construction time; SectionFragment creates this
        // presenter inside onCreateView, after onAttach.
        apiRepository = new ApiRepository(view.getActivity());
    }

    @Override
    public void getToken() throws JSONException {
        apiRepository.getToken(new MyCallback<TokenModel>() {
            @Override
            public void onSuccess(TokenModel tokenModel) {
                if (tokenModel != null)
                    getView().getTokenResponse(tokenModel);
            }

            @Override
            public void onError(Throwable e) {
                // A failure whose message is null is dropped here, so the fragment's paging guard
                // is not reset.
                if (e.getMessage() != null)
                    getView().error(e.getMessage());
            }
        });
    }

    @Override
    public void getAds() {
        apiRepository.getAds(new MyCallback<ArrayList<AdsModel>>() {
            @Override
            public void onSuccess(ArrayList<AdsModel> adsModel) {
                if (adsModel != null)
                    getView().getAdsResponse(adsModel);
            }

            @Override
            public void onError(Throwable e) {
                if (e.getMessage() != null)
                    getView().error(e.getMessage());
            }
        });
    }

    @Override
    public void getSection(int catID, int offset) {
        // The offset is passed through unchanged: 0 for the first page, or the last loaded item's
        // timestamp when SectionFragment pages onward.
        apiRepository.getSections(catID, offset, new MyCallback<ArrayList<SectionDataModel>>() {
            @Override
            public void onSuccess(ArrayList<SectionDataModel> sectionDataModel) {
                if (sectionDataModel != null)
                    getView().getSectionResponse(sectionDataModel);
            }

            @Override
            public void onError(Throwable e) {
                if (e.getMessage() != null)
                    getView().error(e.getMessage());
            }
        });
    }
}
