/*
 * Callbacks through which NewsPresenter hands each finished request's result to the news screen,
 * with one method per result type plus error for failure messages. The presenter calls a method
 * only after its request returns, and it drops null bodies instead of passing them on. It also
 * uses getActivity, showProgress and hideProgress, which come from the inherited interfaces.
 */
package com.example.administrator.newyoum7.ui.news;

import com.example.administrator.newyoum7.base.IBaseFragment;
import com.example.administrator.newyoum7.interfaces.BaseEvents;
import com.example.administrator.newyoum7.model.AddCommentResponse;
import com.example.administrator.newyoum7.model.AdsModel;
import com.example.administrator.newyoum7.model.CommentsModel;
import com.example.administrator.newyoum7.model.DontMissModel;
import com.example.administrator.newyoum7.model.MostReadModel;
import com.example.administrator.newyoum7.model.NewsDataModel;
import com.example.administrator.newyoum7.model.SpeakolEventResponse;
import com.example.administrator.newyoum7.model.SpeakolModel;
import com.example.administrator.newyoum7.model.StickersModel;

import java.util.ArrayList;

public interface INewsFragment extends IBaseFragment, BaseEvents {
    void getNewsResponse(NewsDataModel response);

    void getDontMissResponse(ArrayList<DontMissModel> response);

    void getMostReadResponse(ArrayList<MostReadModel> response);

    void getCommentsResponse(ArrayList<CommentsModel> response);

    void sendCommentsResponse(AddCommentResponse response);

    void getStickers(ArrayList<StickersModel> response);

    void getAdsResponse(ArrayList<AdsModel> response);

    void getSpeakolResponse(SpeakolModel response);

    /**
     * Receives only responses whose getSuccess() is true. Failures of this request are only logged
     * by the presenter and never reach error.
     */
    void sendSpeakolRequest(SpeakolEventResponse response);

    void error(String error);
}
