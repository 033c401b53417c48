/*
 * Turns each view request into an ApiRepository call and forwards the outcome to the view. A
 * non-null result goes to the matching response method, and a failure whose message is not null
 * goes to error. Null results and failures without a message are dropped, so the view hears
 * nothing for them.
 */
package com.example.administrator.newyoum7.ui.articles;

import com.example.administrator.newyoum7.base.BasePresenter;
import com.example.administrator.newyoum7.model.AdsModel;
import com.example.administrator.newyoum7.model.ArticlesModel;
import com.example.administrator.newyoum7.model.TokenModel;
import com.example.administrator.newyoum7.network.ApiRepository;
import com.example.administrator.newyoum7.network.MyCallback;

import java.util.ArrayList;

import org.json.JSONException;

public class ArticlesPresenter extends BasePresenter<IArticlesFragment> implements IArticlesPresenter {
    private ApiRepository apiRepository;

    public ArticlesPresenter(IArticlesFragment view) {
        super(view);
        // Built with the view's activity, so the view must already be attached when the presenter
        // is constructed, as it is in onCreateView.
        apiRepository = new ApiRepository(view.getActivity());
    }

    @Override
    public void getToken() throws JSONException {
        apiRepository.getToken(new MyCallback<TokenModel>() {
            @Override
            public void onSuccess(TokenModel success) {
                if (success != null)
                    getView().getTokenResponse(success);
            }

            @Override
            public void onError(Throwable throwable) {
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
                if (success != null)
                    getView().getAdsResponse(success);
            }

            @Override
            public void onError(Throwable throwable) {
                if (throwable.getMessage() != null)
                    getView().error(throwable.getMessage());
            }
        });
    }
    @Override
    public void getArticles(int timeStamp) {
        // Articles are fetched through getAllEditors; the fragment passes 0 for the first page and
        // the last item's timestamp for each later page.
        apiRepository.getAllEditors(timeStamp, new MyCallback<ArrayList<ArticlesModel>>() {
            @Override
            public void onSuccess(ArrayList<ArticlesModel> success) {
                if (success != null)
                    getView().getArticlesResponse(success);
            }

            @Override
            public void onError(Throwable throwable) {
                if (throwable.getMessage() != null)
                    getView().error(throwable.getMessage());
            }
        });
    }
}
