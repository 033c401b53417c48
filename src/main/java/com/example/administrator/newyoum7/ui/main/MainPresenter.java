/*
 * Connects the home screen to ApiRepository: each method starts one request and passes a non-null
 * result to the matching IMainFragment callback, or a non-null error message to error. Only the
 * top-stories request shows and hides the progress dialog. The repository is built from the view's
 * activity in the constructor, so the view must already have an activity by then.
 */
package com.example.administrator.newyoum7.ui.main;

import com.example.administrator.newyoum7.base.BasePresenter;
import com.example.administrator.newyoum7.model.AdsModel;
import com.example.administrator.newyoum7.model.HomeNewsModel;
import com.example.administrator.newyoum7.model.SectionDataModel;
import com.example.administrator.newyoum7.model.StickersModel;
import com.example.administrator.newyoum7.model.TokenModel;
import com.example.administrator.newyoum7.network.ApiRepository;
import com.example.administrator.newyoum7.network.MyCallback;

import java.util.ArrayList;

public class MainPresenter extends BasePresenter<IMainFragment> implements IMainPresenter {
    private ApiRepository apiRepository;

    public MainPresenter(IMainFragment view) {
        super(view);
        // MainFragment builds the presenter only while its activity is attached, so the activity
        // passed here is present.
        apiRepository = new ApiRepository(view.getActivity());
    }

    @Override
    public void getToken() {
        apiRepository.getToken(new MyCallback<TokenModel>() {
            @Override
            public void onSuccess(TokenModel success) {
                // Null results are dropped, so the view never gets null from this presenter.
                if (success != null) getView().getTokenResponse(success);
            }

            @Override
            public void onError(Throwable throwable) {
                // An error with a null message is not reported to the view.
                if (throwable.getMessage() != null)
                    getView().error(throwable.getMessage());
            }
        });
    }

    @Override
    public void getAds() {
        apiRepository.getAds(new MyCallback<ArrayList<AdsModel>>() {
            @Override
            public void onSuccess(ArrayList<AdsModel> success) {
                if (success != null) getView().getAdsResponse(success);
            }

            @Override
            public void onError(Throwable throwable) {
                if (throwable.getMessage() != null)
                    getView().error(throwable.getMessage());
            }
        });
    }

    @Override
    public void getTopStories() {
        // Progress is shown before the request and hidden after both success and error, so the
        // dialog closes whatever the outcome.
        getView().showProgress();
        apiRepository.getTopStories(new MyCallback<ArrayList<SectionDataModel>>() {
            @Override
            public void onSuccess(ArrayList<SectionDataModel> success) {
                if (success != null) getView().getTopStoriesResponse(success);
                getView().hideProgress();
            }

            @Override
            public void onError(Throwable throwable) {
                if (throwable.getMessage() != null)
                    getView().error(throwable.getMessage());
                getView().hideProgress();
            }
        });
    }

    @Override
    public void getHomeData() {
        apiRepository.getHomeData(new MyCallback<ArrayList<HomeNewsModel>>() {
            @Override
            public void onSuccess(ArrayList<HomeNewsModel> success) {
                // The view's getHomeData then calls getStickers, chaining the second request.
                if (success != null) getView().getHomeData(success);
            }

            @Override
            public void onError(Throwable throwable) {
                if (throwable.getMessage() != null)
                    getView().error(throwable.getMessage());
            }
        });
    }

    @Override
    public void getStickers() {
        apiRepository.getStickers(new MyCallback<ArrayList<StickersModel>>() {
            @Override
            public void onSuccess(ArrayList<StickersModel> success) {
                // An empty list is still passed on; the view ignores it.
                if (success != null) getView().getStickers(success);
            }

            @Override
            public void onError(Throwable throwable) {
                if (throwable.getMessage() != null)
                    getView().error(throwable.getMessage());
            }
        });
    }
}
