/*
 * Callbacks a tag screen gets from its presenter: a page of tag sections, the ad list and an error
 * message, on top of the base fragment and event contracts.
 */
package com.example.administrator.newyoum7.ui.tag;

import com.example.administrator.newyoum7.base.IBaseFragment;
import com.example.administrator.newyoum7.interfaces.BaseEvents;
import com.example.administrator.newyoum7.model.AdsModel;
import com.example.administrator.newyoum7.model.SectionDataModel;

import java.util.ArrayList;

public interface ITagFragment extends IBaseFragment, BaseEvents {
     void getTagResponse(ArrayList<SectionDataModel> response);
     void getAdsResponse(ArrayList<AdsModel> response);
     void error(String error);

}
