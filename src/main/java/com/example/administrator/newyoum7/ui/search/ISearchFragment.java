/*
 * Declares the callbacks the search screen receives from its presenter: the parsed search results,
 * the fetched access token, and an error message.
 */
package com.example.administrator.newyoum7.ui.search;

import com.example.administrator.newyoum7.base.IBaseFragment;
import com.example.administrator.newyoum7.interfaces.BaseEvents;
import com.example.administrator.newyoum7.model.SearchModel;
import com.example.administrator.newyoum7.model.TokenModel;

import java.util.ArrayList;

public interface ISearchFragment extends IBaseFragment,BaseEvents {
    void getSearchResponse(ArrayList<SearchModel> searchModels);

    void getTokenResponse(TokenModel tokenResponse);

    void error(String error);
}
