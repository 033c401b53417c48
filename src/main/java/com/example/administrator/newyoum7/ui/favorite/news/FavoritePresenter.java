/*
 * Fetches an access token through ApiRepository and passes the outcome to the news favorites view.
 * The repository is built from the view's activity in the constructor. getToken sends successes to
 * getTokenResponse and non-null error messages to error.
 */
package com.example.administrator.newyoum7.ui.favorite.news;

import com.example.administrator.newyoum7.base.BasePresenter;
import com.example.administrator.newyoum7.model.TokenModel;
import com.example.administrator.newyoum7.network.ApiRepository;
import com.example.administrator.newyoum7.network.MyCallback;

import org.json.JSONException;

public class FavoritePresenter extends BasePresenter<IFavoriteFragment> implements IFavoritePresenter {
    private ApiRepository apiRepository;


    public FavoritePresenter(IFavoriteFragment view) {
        super(view);
        this.apiRepository = new ApiRepository(view.getActivity());
    }


    @Override
    public void getToken() throws JSONException {
        apiRepository.getToken(new MyCallback<TokenModel>() {
            @Override
            public void onSuccess(TokenModel tokenModel) {
                if (tokenModel != null) {
                    // A null tokenModel is dropped silently, so the view is only called with a real
                    // token.
                    getView().getTokenResponse(tokenModel);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // An error without a message is dropped, so the view hears nothing about it.
                if (throwable.getMessage() != null) {
                    getView().error(throwable.getMessage());
                }
            }
        });
    }
}
