/*
 * Runs the notification list and access token requests through ApiRepository and reports results
 * to the INotificationFragment given to the constructor. Non-null bodies go to the matching view
 * method, and failures with a non-null message go to error. Only the list request shows and hides
 * the progress dialog.
 */
package com.example.administrator.newyoum7.ui.notification;

import com.example.administrator.newyoum7.base.BasePresenter;
import com.example.administrator.newyoum7.model.NotificationModel;
import com.example.administrator.newyoum7.model.TokenModel;
import com.example.administrator.newyoum7.network.ApiRepository;
import com.example.administrator.newyoum7.network.MyCallback;

import java.util.ArrayList;

import org.json.JSONException;

public class NotificationPresenter extends BasePresenter<INotificationFragment> implements INotificationPresenter {

    private ApiRepository apiRepository;

    public NotificationPresenter(INotificationFragment iView) {
        super(iView);
        apiRepository = new ApiRepository(iView.getActivity());
    }

    @Override
    public void getNotification(int take, int nfid) {
        // Shown before the request and hidden after both success and failure, so each
        // getNotification call pairs one show with one hide.
        getView().showProgress();
        apiRepository.getNotification(take, nfid,

                new MyCallback<ArrayList<NotificationModel>>() {
                    @Override
                    public void onSuccess(ArrayList<NotificationModel> response) {
                        if (response != null) {
                            getView().getNotificationResponse(response);
                        }
                        getView().hideProgress();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (throwable.getMessage() != null) {
                            getView().error(throwable.getMessage());
                        }
                        getView().hideProgress();
                    }
                }
        );
    }

    @Override
    public void getToken() throws JSONException {
        // Runs without the progress dialog. Its failures share the view's error method with the
        // list request, so the view cannot tell them apart.
        apiRepository.getToken(

                new MyCallback<TokenModel>() {
                    @Override
                    public void onSuccess(TokenModel response) {
                        if (response != null) {
                            getView().getTokenResponse(response);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (throwable.getMessage() != null) {
                            getView().error(throwable.getMessage());
                        }
                    }
                }
        );
    }
}
