/*
 * Callbacks a TV screen gets from its presenter: video publications, programmes and programmes
 * under the slider, all as VideoPublicationsModel lists, plus a token and an error message.
 */
package com.example.administrator.newyoum7.ui.tv;

import com.example.administrator.newyoum7.base.IBaseFragment;
import com.example.administrator.newyoum7.interfaces.BaseEvents;
import com.example.administrator.newyoum7.model.TokenModel;
import com.example.administrator.newyoum7.model.VideoPublicationsModel;

import java.util.ArrayList;

public interface ITvFragment extends IBaseFragment, BaseEvents {
    void error(String error);

    void getVideoPublicationsResponse(ArrayList<VideoPublicationsModel> response);

    void getVideoProgrammesResponse(ArrayList<VideoPublicationsModel> response);

    void getTokenResponse(TokenModel response);

    void getProgramUnderSliderResponse(ArrayList<VideoPublicationsModel> response);

}
