/*
 * Turns each INewsPresenter request into one asynchronous ApiRepository call and routes the
 * outcome to the INewsFragment view passed to the constructor. Each callback forwards a non-null
 * body to the matching view method, and forwards a failure's message to error only when that
 * message is non-null. Only getNews shows and hides the progress dialog; the other requests run
 * without it. The Speakol event request differs from the rest: it also filters on the response's
 * success flag, and it only logs failures.
 */
package com.example.administrator.newyoum7.ui.news;

import android.util.Log;

import com.example.administrator.newyoum7.base.BasePresenter;
import com.example.administrator.newyoum7.model.AddCommentResponse;
import com.example.administrator.newyoum7.model.AdsModel;
import com.example.administrator.newyoum7.model.CommentsModel;
import com.example.administrator.newyoum7.model.DontMissModel;
import com.example.administrator.newyoum7.model.MostReadModel;
import com.example.administrator.newyoum7.model.NewsDataModel;
import com.example.administrator.newyoum7.model.SpeakolEventResponse;
import com.example.administrator.newyoum7.model.SpeakolModel;
import com.example.administrator.newyoum7.model.SpeakolRequestEvents;
import com.example.administrator.newyoum7.model.StickersModel;
import com.example.administrator.newyoum7.network.ApiRepository;
import com.example.administrator.newyoum7.network.MyCallback;

import java.util.ArrayList;

public class NewsPresenter extends BasePresenter<INewsFragment> implements INewsPresenter {

    /**
     * Created once in the constructor and shared by every request method.
     */
    private ApiRepository apiRepository;

    /**
     * The view must already be attached to an activity, because the repository is built from
     * iView.getActivity() right here.
     */
    public NewsPresenter(INewsFragment iView) {
        super(iView);
        apiRepository = new ApiRepository(iView.getActivity());
    }

    @Override
    public void getNews(int ID) {
        // Progress is shown before the request starts and hidden in both callbacks, so the dialog
        // closes whether the call succeeds, returns null or fails.
        getView().showProgress();
        apiRepository.getNewsDetails(ID,

                new MyCallback<NewsDataModel>() {
                    @Override
                    public void onSuccess(NewsDataModel response) {
                        if (response != null) {
                            getView().getNewsResponse(response);
                        }
                        // Hidden after the response is delivered, so the view is updated while the
                        // dialog is still up.
                        getView().hideProgress();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // A failure with a null message is not reported, but the progress dialog
                        // still closes below.
                        if (throwable.getMessage() != null) {
                            getView().error(throwable.getMessage());
                        }
                        getView().hideProgress();
                    }
                }
        );
    }

    @Override
    public void getDontMiss(int take, int id) {
        // No progress dialog here. The result reaches the view whenever it arrives, and nothing
        // here orders it relative to getNews.
        apiRepository.getDontMiss(take, id,
                new MyCallback<ArrayList<DontMissModel>>() {
                    @Override
                    public void onSuccess(ArrayList<DontMissModel> response) {
                        if (response != null) {
                            getView().getDontMissResponse(response);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (throwable.getMessage() != null) {
                            getView().error(throwable.getMessage());
                        }
                    }
                }
        );
    }

    @Override
    public void getSpeakol(String userAgent) {
        apiRepository.getSpeakolAds(userAgent,

                new MyCallback<SpeakolModel>() {
                    @Override
                    public void onSuccess(SpeakolModel response) {
                        if (response != null) {
                            getView().getSpeakolResponse(response);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (throwable.getMessage() != null) {
                            getView().error(throwable.getMessage());
                        }
                    }
                }
        );
    }

    @Override
    public void sendSpeakolRequest(SpeakolRequestEvents events) {
        apiRepository.sendSpeakolEvent(events,

                new MyCallback<SpeakolEventResponse>() {
                    @Override
                    public void onSuccess(SpeakolEventResponse response) {
                        // A null body is dropped as in the other callbacks, and a false success
                        // flag is never reported to the view.
                        if (response != null && response.getSuccess()) {
                            getView().sendSpeakolRequest(response);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Failures are only written to the log at info level and the view's error
                        // method is not called, so the screen state is unaffected. String.valueOf
                        // turns a null message into the text "null" instead of throwing.
                        Log.i("@##ERROReve", String.valueOf(throwable.getMessage()));
                    }
                }
        );
    }

    @Override
    public void getComments(int newsID, int count, int lastID) {
        // count and lastID are passed on unchanged. The callback hands over just this page, so
        // combining it with earlier pages is left to the view.
        apiRepository.getComments(newsID, count, lastID,
                new MyCallback<ArrayList<CommentsModel>>() {
                    @Override
                    public void onSuccess(ArrayList<CommentsModel> response) {
                        if (response != null) {
                            getView().getCommentsResponse(response);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (throwable.getMessage() != null) {
                            getView().error(throwable.getMessage());
                        }
                    }
                }
        );
    }

    @Override
    public void sendComments(int newsID, String authorName, String email, String commentSubject, String commentText, String captchaStr) {
        // No field is checked here. Whatever non-null response object the repository returns goes
        // to sendCommentsResponse.
        apiRepository.sendComment(newsID, authorName, email, commentSubject, commentText, captchaStr,

                new MyCallback<AddCommentResponse>() {
                    @Override
                    public void onSuccess(AddCommentResponse response) {
                        if (response != null) {
                            getView().sendCommentsResponse(response);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (throwable.getMessage() != null) {
                            getView().error(throwable.getMessage());
                        }
                    }
                }
        );
    }

    @Override
    public void getStickers() {
        // Takes no arguments. Each call repeats the same request and hands its list to the view's
        // getStickers.
        apiRepository.getStickers(

                new MyCallback<ArrayList<StickersModel>>() {
                    @Override
                    public void onSuccess(ArrayList<StickersModel> response) {
                        if (response != null) {
                            getView().getStickers(response);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (throwable.getMessage() != null) {
                            getView().error(throwable.getMessage());
                        }
                    }
                }
        );
    }

    @Override
    public void getMostRead(int take) {
        // take is forwarded unchanged, and unlike getDontMiss no id accompanies it.
        apiRepository.getMostRead(take,

                new MyCallback<ArrayList<MostReadModel>>() {
                    @Override
                    public void onSuccess(ArrayList<MostReadModel> response) {
                        if (response != null) {
                            getView().getMostReadResponse(response);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (throwable.getMessage() != null) {
                            getView().error(throwable.getMessage());
                        }
                    }
                }
        );
    }

    @Override
    public void getAds() {
        // Same pattern as getStickers: the list goes to getAdsResponse when it is non-null, and
        // the message goes to error when it is non-null.
        apiRepository.getAds(

                new MyCallback<ArrayList<AdsModel>>() {
                    @Override
                    public void onSuccess(ArrayList<AdsModel> response) {
                        if (response != null) {
                            getView().getAdsResponse(response);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (throwable.getMessage() != null) {
                            getView().error(throwable.getMessage());
                        }
                    }
                }
        );
    }
}
