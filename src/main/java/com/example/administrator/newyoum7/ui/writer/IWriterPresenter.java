/*
 * Asks for one page of a writer's articles, by editor id and timestamp, or for the ad list.
 */
package com.example.administrator.newyoum7.ui.writer;

import com.example.administrator.newyoum7.base.IBasePresenter;

public interface IWriterPresenter extends IBasePresenter {

    void writerData(int editorID, int timeStamp);

    void getAds();
}
