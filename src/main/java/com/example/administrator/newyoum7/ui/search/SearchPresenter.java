/*
 * Connects the search view to ApiRepository. getSearch shows the view's progress dialog, sends the
 * request and, in the callback, passes non-null results or a non-null error message back to the
 * view before hiding the dialog. getToken makes the same kind of call with no progress dialog.
 */
package com.example.administrator.newyoum7.ui.search;

import com.example.administrator.newyoum7.base.BasePresenter;
import com.example.administrator.newyoum7.model.SearchModel;
import com.example.administrator.newyoum7.model.TokenModel;
import com.example.administrator.newyoum7.network.ApiRepository;
import com.example.administrator.newyoum7.network.MyCallback;

import java.util.ArrayList;

import org.json.JSONException;

public class SearchPresenter extends BasePresenter<ISearchFragment> implements ISearchPresnter {
    private ApiRepository apiRepository;

    public SearchPresenter(ISearchFragment view) {
        super(view);
        // The repository is built from the view's activity, so the view must be attached when the
        // presenter is created.
        apiRepository = new ApiRepository(view.getActivity());
    }


    @Override
    public void getSearch(String DomainID, String Pagenum, String allwords, String Drpcallist, String Drpseclist) {
        getView().showProgress();
        apiRepository.getSearch(DomainID, Pagenum, allwords, Drpcallist, Drpseclist, new MyCallback<ArrayList<SearchModel>>() {
            @Override
            public void onSuccess(ArrayList<SearchModel> success) {
                // The dialog is hidden on both success and error, including when the result or
                // message is null and nothing is passed to the view.
                if (success != null)
                    getView().getSearchResponse(success);
                getView().hideProgress();
            }

            @Override
            public void onError(Throwable throwable) {
                // An error with a null message is not reported to the view; only the progress
                // dialog is hidden.
                if(throwable.getMessage()!=null)
                getView().error(throwable.getMessage());
                getView().hideProgress();
            }
        });
    }

    @Override
    public void getToken() throws JSONException {

        // Unlike getSearch, no progress dialog is shown; errors with a non-null message go to the
        // same error callback on the view.
        apiRepository.getToken( new MyCallback<TokenModel>() {
            @Override
            public void onSuccess(TokenModel success) {
                if (success!=null)
                getView().getTokenResponse(success);
            }

            @Override
            public void onError(Throwable throwable) {
                if(throwable.getMessage()!=null)
                getView().error(throwable.getMessage());
            }
        });

    }
}
