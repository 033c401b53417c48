/*
 * Fetches an access token and the sections list for the "more" screen and passes each result to
 * the attached view. Each request goes through one ApiRepository built from the view's activity,
 * and both answer through callbacks. getSections alone brackets its request with the view's
 * progress indicator.
 */
package com.example.administrator.newyoum7.ui.more;

import com.example.administrator.newyoum7.base.BasePresenter;
import com.example.administrator.newyoum7.model.SectionsListModel;
import com.example.administrator.newyoum7.model.TokenModel;
import com.example.administrator.newyoum7.network.ApiRepository;
import com.example.administrator.newyoum7.network.MyCallback;

import java.util.ArrayList;

import org.json.JSONException;

public class MorePresenter extends BasePresenter<IMorePresenter.IMoreView> implements IMorePresenter {

    private ApiRepository apiRepository;

    public MorePresenter(IMoreView view) {
        super(view);
        // Needs the view to return an activity at construction time, because the repository is
        // built from it.
        apiRepository = new ApiRepository(view.getActivity());
    }

    @Override
    public void getToken() throws JSONException {
        apiRepository.getToken(new MyCallback<TokenModel>() {
            @Override
            public void onSuccess(TokenModel success) {
                // A null token model is ignored, so the view gets neither a response nor an error.
                if (success != null) {
                    getView().getTokenResponse(success);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // Errors with a null message are dropped, so the view may never hear that the
                // token request failed.
                if (throwable.getMessage() != null) {
                    getView().error(throwable.getMessage());
                }
            }
        });
    }

    @Override
    public void getSections() {
        getView().showProgress();
        apiRepository.getSectionsList(new MyCallback<ArrayList<SectionsListModel>>() {
            @Override
            public void onSuccess(ArrayList<SectionsListModel> success) {
                if (success != null) {
                    getView().getSectionsResponse(success);
                }
                // Progress is hidden on success even when the list is null and no response is
                // delivered.
                getView().hideProgress();
            }

            @Override
            public void onError(Throwable throwable) {
                // Unlike getToken, this passes the message even when it is null.
                getView().error(throwable.getMessage());
                getView().hideProgress();
            }
        });
    }
}
