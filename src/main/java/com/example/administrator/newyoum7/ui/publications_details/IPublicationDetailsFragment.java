/*
 * Callbacks through which the details presenter hands a fetched token, a loaded video's details or
 * an error message back to the screen, on top of the base fragment and event contracts.
 */
package com.example.administrator.newyoum7.ui.publications_details;

import com.example.administrator.newyoum7.base.IBaseFragment;
import com.example.administrator.newyoum7.interfaces.BaseEvents;
import com.example.administrator.newyoum7.model.TokenModel;
import com.example.administrator.newyoum7.model.VideoPublicationsModel;

public interface IPublicationDetailsFragment extends IBaseFragment, BaseEvents {

    void getTokenResponse(TokenModel response);

    void getVideoDetailsResponse(VideoPublicationsModel response);

    void error(String error);

}
