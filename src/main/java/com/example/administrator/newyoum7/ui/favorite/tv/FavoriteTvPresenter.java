/*
 * Runs the network calls behind the TV favorites screen through one ApiRepository built from the
 * view's activity. getToken and getFavorites pass their results to the view's callbacks.
 * getFavorites wraps its request in showProgress and hideProgress. setEpisodeFav passes an episode
 * id straight to the repository.
 */
package com.example.administrator.newyoum7.ui.favorite.tv;

import com.example.administrator.newyoum7.base.BasePresenter;
import com.example.administrator.newyoum7.model.FavTvResponse;
import com.example.administrator.newyoum7.model.TokenModel;
import com.example.administrator.newyoum7.network.ApiRepository;
import com.example.administrator.newyoum7.network.MyCallback;

import org.json.JSONException;

public class FavoriteTvPresenter extends BasePresenter<IFavoriteTvFragment> implements IFavoriteTvPresenter {

    private ApiRepository apiRepository;


    public FavoriteTvPresenter(IFavoriteTvFragment view) {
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
            public void onError(Throwable throwable) {
                if (throwable.getMessage() != null) {
                    getView().error(throwable.getMessage());
                }
            }
        });
    }

    @Override
    public void getFavorites() {
        // Progress is shown before the request and hidden in both callbacks; a null response skips
        // delivery but still hides the progress.
        getView().showProgress();
        apiRepository.getFavorites(new MyCallback<FavTvResponse>() {
            @Override
            public void onSuccess(FavTvResponse response) {
                if (response != null) {
                    getView().getFavoritesResponse(response);
                }
                getView().hideProgress();
            }

            @Override
            public void onError(Throwable throwable) {
                // Unlike getToken, this forwards the message even when it is null.
                getView().error(throwable.getMessage());
                getView().hideProgress();
            }
        });
    }

    @Override
    public void setEpisodeFav(int episodeID) {
        // No callback is passed, so the view is never told whether the call succeeded.
        apiRepository.setEpisodeFav(episodeID);
    }
}
