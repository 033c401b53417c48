/*
 * Callbacks through which the TV favorites presenter returns a token, the server's favorites or an
 * error message, added to the base fragment and event methods.
 */
package com.example.administrator.newyoum7.ui.favorite.tv;

import com.example.administrator.newyoum7.base.IBaseFragment;
import com.example.administrator.newyoum7.interfaces.BaseEvents;
import com.example.administrator.newyoum7.model.FavTvResponse;
import com.example.administrator.newyoum7.model.TokenModel;

public interface IFavoriteTvFragment extends IBaseFragment, BaseEvents {

    void error(String message);

    void getTokenResponse(TokenModel response);

    void getFavoritesResponse(FavTvResponse response);

}
