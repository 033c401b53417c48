/*
 * Callbacks through which the news favorites presenter returns a token or an error message to its
 * screen.
 */
package com.example.administrator.newyoum7.ui.favorite.news;

import com.example.administrator.newyoum7.base.IBaseFragment;
import com.example.administrator.newyoum7.model.TokenModel;

public interface IFavoriteFragment extends IBaseFragment {

    void error(String message);

    void getTokenResponse(TokenModel response);


}
