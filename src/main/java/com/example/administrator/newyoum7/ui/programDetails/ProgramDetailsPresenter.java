/*
 * Presenter for the program details screen. It builds an ApiRepository from the view's activity
 * and turns each repository callback into calls on the fragment through getView(). getToken passes
 * on only a non-null token. getVideoProgramDetails shows the progress dialog before the request
 * and hides it on both success and error, so the dialog also closes when a null body renders
 * nothing. setProgramFav only forwards the ID to the repository and sends the view no reply.
 */
package com.example.administrator.newyoum7.ui.programDetails;

import com.example.administrator.newyoum7.base.BasePresenter;
import com.example.administrator.newyoum7.model.TokenModel;
import com.example.administrator.newyoum7.model.VideoPublicationsModel;
import com.example.administrator.newyoum7.network.ApiRepository;
import com.example.administrator.newyoum7.network.MyCallback;

import org.json.JSONException;

public class ProgramDetailsPresenter extends BasePresenter<IProgramDetailsFragment> implements IProgramDetailsPresenter {

    private ApiRepository apiRepository;

    public ProgramDetailsPresenter(IProgramDetailsFragment view) {
        super(view);
        apiRepository = new ApiRepository(view.getActivity());
    }

    @Override
    public void getToken() throws JSONException {

        apiRepository.getToken(new MyCallback<TokenModel>() {
            @Override
            public void onSuccess(TokenModel tokenModel) {
                if (tokenModel != null) {
                    getView().getTokenResponse(tokenModel);
                }
            }

            @Override
            public void onError(Throwable e) {
                // An exception without a message is dropped, and the view is not told about it.
                if (e.getMessage() != null) {
                    getView().error(e.getMessage());
                }
            }
        });
    }

    @Override
    public void getVideoProgramDetails(int programID) {
        getView().showProgress();
        apiRepository.getVideoProgramDetails(programID, new MyCallback<VideoPublicationsModel>() {
            @Override
            public void onSuccess(VideoPublicationsModel videoPublicationsModel) {
                if (videoPublicationsModel != null) {
                    getView().getVideoProgramDetailsResponse(videoPublicationsModel);
                }
                getView().hideProgress();
            }

            @Override
            public void onError(Throwable e) {
                getView().error(e.getMessage());
                getView().hideProgress();
            }
        });
    }

    @Override
    public void setProgramFav(int programID) {
        apiRepository.setProgramFav(programID);
    }

}
