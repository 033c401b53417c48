/*
 * Fetches a writer's articles and the ad list through ApiRepository and passes the results to the
 * IWriterFragment view given at construction. Article requests show the progress dialog first and
 * hide it again on both success and error; ad requests show no progress. Null results and errors
 * without a message never reach the view.
 */
package com.example.administrator.newyoum7.ui.writer;

import com.example.administrator.newyoum7.base.BasePresenter;
import com.example.administrator.newyoum7.model.AdsModel;
import com.example.administrator.newyoum7.model.ArticlesModel;
import com.example.administrator.newyoum7.network.ApiRepository;
import com.example.administrator.newyoum7.network.MyCallback;

import java.util.ArrayList;

public class WriterPresenter extends BasePresenter<IWriterFragment> implements IWriterPresenter {

    private ApiRepository apiRepository;

    public WriterPresenter(IWriterFragment iWriterFragment) {
        super(iWriterFragment);
        // The repository is built from the view's activity, so the view must already be attached
        // when the presenter is created.
        apiRepository = new ApiRepository(iWriterFragment.getActivity());
    }

    @Override
    public void writerData(int editorID, int timeStamp) {
        // Shown before the request starts; both callbacks below hide it, so the dialog closes
        // whether the request succeeds or fails.
        getView().showProgress();

        apiRepository.getEditorsData(editorID, timeStamp, new MyCallback<ArrayList<ArticlesModel>>() {
            @Override
            public void onSuccess(ArrayList<ArticlesModel> success) {
                if (success != null)
                    getView().getWriterData(success);

                getView().hideProgress();
            }

            @Override
            public void onError(Throwable throwable) {
                if (throwable.getMessage() != null)
                    getView().error(throwable.getMessage());

                getView().hideProgress();
            }
        });

    }

    @Override
    public void getAds() {
        apiRepository.getAds(new MyCallback<ArrayList<AdsModel>>() {
            @Override
            public void onSuccess(ArrayList<AdsModel> success) {
                if (success != null)
                    getView().getAdsResponse(success);
            }

            @Override
            public void onError(Throwable throwable) {
                // An ad failure goes through the same error callback, which in WriterFragment also
                // resets the paging timestamp.
                if (throwable.getMessage() != null)
                    getView().error(throwable.getMessage());

            }
        });
    }
}
