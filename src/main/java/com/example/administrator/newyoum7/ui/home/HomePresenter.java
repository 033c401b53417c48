/*
 * Fetches the access token for the home screen through ApiRepository and hands the result to the
 * view. A non-null TokenModel goes to getTokenResponse, and a failure's message goes to error. A
 * null result or a failure with no message reaches neither method.
 */
package com.example.administrator.newyoum7.ui.home;

import android.content.Context;

import com.example.administrator.newyoum7.model.TokenModel;
import com.example.administrator.newyoum7.network.ApiRepository;
import com.example.administrator.newyoum7.network.MyCallback;

import org.json.JSONException;

public class HomePresenter implements IHomePresenter {
    private Context context;
    private IHomeView iHomeView;
    private ApiRepository apiRepository;

    public HomePresenter(Context context, IHomeView iHomeView) {
        this.context = context;
        this.iHomeView = iHomeView;
        apiRepository = new ApiRepository(context);
    }

    @Override
    public void getToken() throws JSONException {
        // The repository runs the request and later calls back onSuccess or onError; getToken
        // itself returns before the result arrives.
        apiRepository.getToken(new MyCallback<TokenModel>() {
            @Override
            public void onSuccess(TokenModel success) {
                if (success != null) {
                    iHomeView.getTokenResponse(success);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                if (throwable.getMessage() != null) {
                    iHomeView.error(throwable.getMessage());
                }
            }
        });
    }
}
