/*
 * Callbacks a writer screen receives from its presenter: one page of the writer's articles, the ad
 * list, and an error message, on top of the base fragment and event contracts.
 */
package com.example.administrator.newyoum7.ui.writer;

import com.example.administrator.newyoum7.base.IBaseFragment;
import com.example.administrator.newyoum7.interfaces.BaseEvents;
import com.example.administrator.newyoum7.model.AdsModel;
import com.example.administrator.newyoum7.model.ArticlesModel;

import java.util.ArrayList;

public interface IWriterFragment extends IBaseFragment, BaseEvents {

    void getWriterData(ArrayList<ArticlesModel> response);

    void getAdsResponse(ArrayList<AdsModel> response);

    void error(String error);

}
