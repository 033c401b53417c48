/*
 * Connects the details screen to ApiRepository. Each request passes a MyCallback whose result goes
 * to the view from getView(). The details request shows progress first and hides it in both its
 * success and error callbacks. A token request makes no progress change, and setEpisodeFav sends
 * the ID without reporting back.
 */
package com.example.administrator.newyoum7.ui.publications_details;

import com.example.administrator.newyoum7.base.BasePresenter;
import com.example.administrator.newyoum7.model.TokenModel;
import com.example.administrator.newyoum7.model.VideoPublicationsModel;
import com.example.administrator.newyoum7.network.ApiRepository;
import com.example.administrator.newyoum7.network.MyCallback;

import org.json.JSONException;

public class PublicationDetailsPresenter extends BasePresenter<IPublicationDetailsFragment> implements IPublicationDetailsPresenter {

    private ApiRepository apiRepository;

    public PublicationDetailsPresenter(IPublicationDetailsFragment view) {
        super(view);
        // The repository takes the view's activity, so the view must be attached when the
        // presenter is built; the fragment builds it in onCreateView.
        apiRepository = new ApiRepository(view.getActivity());
    }

    @Override
    public void getToken() throws JSONException {
        apiRepository.getToken(new MyCallback<TokenModel>() {
            @Override
            public void onSuccess(TokenModel tokenModel) {
                // A null token is not passed on, so the stored token stays as it was.
                if (tokenModel != null) {
                    getView().getTokenResponse(tokenModel);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // Token failures without a message are dropped, while the details path below
                // passes the message on even when it is null.
                if(throwable.getMessage()!=null) {
                    getView().error(throwable.getMessage());
                }
            }
        });
    }

    @Override
    public void getVideoDetails(int episodeID) {
        getView().showProgress();
        apiRepository.getVideoDetails(episodeID, new MyCallback<VideoPublicationsModel>() {
            @Override
            public void onSuccess(VideoPublicationsModel videoPublicationsModel) {
                if (videoPublicationsModel != null) {
                    getView().getVideoDetailsResponse(videoPublicationsModel);
                }
                // Runs even for a null body, so the dialog closes although the screen keeps its
                // old content.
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
    public void setEpisodeFav(int episodeID) {
        // The ID goes to the repository, and no callback reaches the view.
        apiRepository.setEpisodeFav(episodeID);
    }
}
