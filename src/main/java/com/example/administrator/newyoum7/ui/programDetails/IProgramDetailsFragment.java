/*
 * Callbacks through which the program details presenter hands a fetched token, an error message or
 * the program details model back to its fragment.
 */
package com.example.administrator.newyoum7.ui.programDetails;

import com.example.administrator.newyoum7.base.IBaseFragment;
import com.example.administrator.newyoum7.interfaces.BaseEvents;
import com.example.administrator.newyoum7.model.TokenModel;
import com.example.administrator.newyoum7.model.VideoPublicationsModel;

public interface IProgramDetailsFragment extends IBaseFragment , BaseEvents {

    void getTokenResponse(TokenModel tokenModel);

    void error(String error);

    void getVideoProgramDetailsResponse(VideoPublicationsModel videoProgramDetailsModel);
}
