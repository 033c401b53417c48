/*
 * Fetches the splash ad through ApiRepository and passes the result to the view: a non-null ad
 * goes to getSplashResponse, and an error with a message goes to error.
 */
package com.example.administrator.newyoum7.ui.splash;

import android.content.Context;

import com.example.administrator.newyoum7.model.SplashAd;
import com.example.administrator.newyoum7.network.ApiRepository;
import com.example.administrator.newyoum7.network.MyCallback;

import org.json.JSONException;

public class SplashPresenter implements ISplashPresenter {
    private Context context;
    private ISplashView iSplashView;

    private ApiRepository apiRepository;

    public SplashPresenter(Context context, ISplashView iSplashView) {
        this.context = context;
        this.iSplashView = iSplashView;
        // The repository is created with the same context passed in.
        apiRepository = new ApiRepository(context);
    }

    @Override
    public void getSplash() throws JSONException {
        apiRepository.getSplash(new MyCallback<SplashAd>() {
            @Override
            public void onSuccess(SplashAd success) {
                if (success != null) {
                    iSplashView.getSplashResponse(success);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // Errors whose message is null are dropped, so the view hears nothing for them.
                if (throwable.getMessage() != null)
                    iSplashView.error(throwable.getMessage());
            }
        });
    }
}
