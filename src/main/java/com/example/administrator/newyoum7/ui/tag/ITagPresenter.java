/*
 * Presenter calls for a tag screen: load one page of a tag, and load ads.
 */
package com.example.administrator.newyoum7.ui.tag;

import com.example.administrator.newyoum7.base.IBasePresenter;

public interface ITagPresenter extends IBasePresenter {
     void tag(int id,int timeStamp);

     void getAds();

}
