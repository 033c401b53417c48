/*
 * Forwards the TV screen's requests to ApiRepository and hands results back to the ITvFragment
 * view. Each of the three list requests shows progress before calling the repository, and hides it
 * in both its success and its error callback. getToken shows no progress. Null results are
 * dropped, so the view's response methods only receive non-null tokens and lists.
 */
package com.example.administrator.newyoum7.ui.tv;

import com.example.administrator.newyoum7.base.BasePresenter;
import com.example.administrator.newyoum7.model.TokenModel;
import com.example.administrator.newyoum7.model.VideoPublicationsModel;
import com.example.administrator.newyoum7.network.ApiRepository;
import com.example.administrator.newyoum7.network.MyCallback;

import java.util.ArrayList;

import org.json.JSONException;

public class TvPresenter extends BasePresenter<ITvFragment> implements ITvPresenter {

    private ApiRepository apiRepository;

    public TvPresenter(ITvFragment view) {
        super(view);
        // The repository is built from the view's activity, so the view must be attached when the
        // presenter is constructed.
        apiRepository = new ApiRepository(view.getActivity());
    }

    @Override
    public void getToken() throws JSONException {
        apiRepository.getToken(new MyCallback<TokenModel>() {
            @Override
            public void onSuccess(TokenModel tokenModel) {
                // A null token is ignored, and the view gets neither a response nor an error.
                if (tokenModel != null) {
                    getView().getTokenResponse(tokenModel);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // Only errors that have a message reach the view here, while the three list
                // requests below forward the message even when it is null.
                if (throwable.getMessage() != null)
                    getView().error(throwable.getMessage());
            }
        });
    }

    @Override
    public void getVideoPublications() {
        getView().showProgress();
        apiRepository.getVideoPublications(new MyCallback<ArrayList<VideoPublicationsModel>>() {
            @Override
            public void onSuccess(ArrayList<VideoPublicationsModel> videoPublicationsModels) {
                // A null list skips the response, but progress is still hidden on the next line.
                if (videoPublicationsModels != null)
                    getView().getVideoPublicationsResponse(videoPublicationsModels);
                getView().hideProgress();
            }

            @Override
            public void onError(Throwable throwable) {
                getView().error(throwable.getMessage());
                getView().hideProgress();
            }
        });
    }

    @Override
    public void getProgramUnderSlider() {
        getView().showProgress();
        apiRepository.getProgramUnderSlider(new MyCallback<ArrayList<VideoPublicationsModel>>() {
            @Override
            public void onSuccess(ArrayList<VideoPublicationsModel> videoPublicationsModels) {
                // The same pattern as above: the response is sent only for a non-null list, and
                // progress is hidden in every case.
                if (videoPublicationsModels != null)
                    getView().getProgramUnderSliderResponse(videoPublicationsModels);
                getView().hideProgress();
            }

            @Override
            public void onError(Throwable throwable) {
                getView().error(throwable.getMessage());
                getView().hideProgress();
            }
        });
    }

    @Override
    public void getVideoProgrammes() {
        getView().showProgress();
        apiRepository.getVideoProgrammes(new MyCallback<ArrayList<VideoPublicationsModel>>() {
            @Override
            public void onSuccess(ArrayList<VideoPublicationsModel> videoPublicationsModels) {
                // The view pads this list with a banner slot at index 10, so the list it receives
                // here must be one it can modify.
                if (videoPublicationsModels != null) 
                    getView().getVideoProgrammesResponse(videoPublicationsModels);
                getView().hideProgress();
            }

            @Override
            public void onError(Throwable throwable) {
                // Errors forward the raw message, which may be null, and then hide progress so the
                // dialog does not stay up.
                getView().error(throwable.getMessage());
                getView().hideProgress();
            }
        });
    }
}
