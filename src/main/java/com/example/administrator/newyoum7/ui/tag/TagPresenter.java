/*
 * Connects the tag screen to ApiRepository: each request passes a MyCallback whose onSuccess or
 * onError forwards the result to the view. Page requests show the progress dialog and hide it on
 * both success and failure; ad requests show none.
 */
package com.example.administrator.newyoum7.ui.tag;

import com.example.administrator.newyoum7.base.BasePresenter;
import com.example.administrator.newyoum7.model.AdsModel;
import com.example.administrator.newyoum7.model.SectionDataModel;
import com.example.administrator.newyoum7.network.ApiRepository;
import com.example.administrator.newyoum7.network.MyCallback;

import java.util.ArrayList;

public class TagPresenter extends BasePresenter<ITagFragment> implements ITagPresenter {
    private ApiRepository apiRepository;

    public TagPresenter(ITagFragment view) {
        super(view);
        // The repository is built from the view's activity, so the view must be attached when the
        // presenter is created.
        apiRepository =new ApiRepository(view.getActivity());

    }

    @Override
    public void tag(int id,int timeStamp) {
        getView().showProgress();

        // The fragment passes 0 for the first page and otherwise the timestamp of the last item it
        // holds.
        apiRepository.getTag(id, timeStamp,new MyCallback<ArrayList<SectionDataModel>>() {
            @Override
            public void onSuccess(ArrayList<SectionDataModel> success) {
                // A null result skips the view update, but the progress dialog is still hidden.
                if (success!=null){
                    getView().getTagResponse(success);
                }
                getView().hideProgress();
            }

            @Override
            public void onError(Throwable throwable) {
                // An error without a message is not passed on, so the fragment shows no alert and
                // keeps its paging timestamp.
                if (throwable.getMessage()!=null){
                    getView().error(throwable.getMessage());
                }
                getView().hideProgress();
            }
        });
    }

    @Override
    public void getAds() {
        apiRepository.getAds(new MyCallback<ArrayList<AdsModel>>() {
            @Override
            public void onSuccess(ArrayList<AdsModel> success) {
                if (success!=null){
                    getView().getAdsResponse(success);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // Ad failures go to the same error callback as page failures, so they also reset
                // the fragment's paging timestamp and show the alert.
                if (throwable.getMessage()!=null){
                    getView( ).error(throwable.getMessage( ));
                }
            }
        });
    }
}
