/*
 * Requests the news screen can make. NewsPresenter implements each one by starting a single
 * ApiRepository call, and the result comes back later through the matching INewsFragment method
 * rather than as a return value.
 */
package com.example.administrator.newyoum7.ui.news;

import com.example.administrator.newyoum7.base.IBasePresenter;
import com.example.administrator.newyoum7.model.SpeakolRequestEvents;

public interface INewsPresenter extends IBasePresenter {
    void getNews(int ID);

    void getDontMiss(int take, int id);

    void getMostRead(int take);

    void getSpeakol(String userAgent);

    void sendSpeakolRequest(SpeakolRequestEvents events);

    void getComments(int newsID, int count, int lastID);

    void sendComments(int newsID, String authorName, String email, String commentSubject, String commentText, String captchaStr);

    void getStickers();

    void getAds();
}
