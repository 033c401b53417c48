/*
 * Wraps each backend endpoint in a method that builds a Retrofit ApiService from one of four
 * client factories, enqueues the call asynchronously and reports the outcome through a MyCallback,
 * either onSuccess with the parsed body or onError with a Throwable carrying a message. Most
 * endpoints receive three shared values: a Bearer header read fresh from SharedPreferences under
 * Constants.Token on each call, the fixed device type, and the device token captured once at
 * construction. The splash, token and Speakol endpoints use their own factories and send fewer of
 * these values. Each request method returns at once, results arrive later in the callback, and
 * every one of them overwrites the shared apiService field before using it.
 */
package com.example.administrator.newyoum7.network;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.ArrayMap;
import android.util.Log;

import com.example.administrator.newyoum7.model.AddCommentJsonRequest;
import com.example.administrator.newyoum7.model.AddCommentResponse;
import com.example.administrator.newyoum7.model.AdsModel;
import com.example.administrator.newyoum7.model.ArticlesModel;
import com.example.administrator.newyoum7.model.CommentsModel;
import com.example.administrator.newyoum7.model.DontMissModel;
import com.example.administrator.newyoum7.model.FavTvResponse;
import com.example.administrator.newyoum7.model.HomeNewsModel;
import com.example.administrator.newyoum7.model.MostReadModel;
import com.example.administrator.newyoum7.model.NewsDataModel;
import com.example.administrator.newyoum7.model.NotificationModel;
import com.example.administrator.newyoum7.model.SearchJsonRequest;
import com.example.administrator.newyoum7.model.SearchModel;
import com.example.administrator.newyoum7.model.SectionDataModel;
import com.example.administrator.newyoum7.model.SectionsListModel;
import com.example.administrator.newyoum7.model.SpeakolEventResponse;
import com.example.administrator.newyoum7.model.SpeakolModel;
import com.example.administrator.newyoum7.model.SpeakolRequestEvents;
import com.example.administrator.newyoum7.model.SplashAd;
import com.example.administrator.newyoum7.model.StickersModel;
import com.example.administrator.newyoum7.model.TokenModel;
import com.example.administrator.newyoum7.model.TrendingPlusModel;
import com.example.administrator.newyoum7.model.VideoModel;
import com.example.administrator.newyoum7.model.VideoPublicationsModel;
import com.example.administrator.newyoum7.utils.Constants;

import java.util.ArrayList;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

//performs the API calls and delivers the results through MyCallback
public class ApiRepository {

    /**
     * Read once in the constructor from the preferences key "deviceToken"; it is null when nothing
     * was stored, and because the field is final a token saved later is never seen by this
     * instance.
     */
    private final String deviceToken ;
    /**
     * Sent as the device type argument on every endpoint that takes the shared authentication
     * values; it never changes between requests.
     */
    private final String deviceType = "Android";
    /**
     * Private preferences file named by Constants.Youm7Pref; it is read again on every
     * authenticated request, so an access token written there after construction still reaches the
     * Bearer header.
     */
    private final SharedPreferences preferences;
    /**
     * Reassigned at the start of every request method to a fresh service from the matching client
     * factory and used right after, so the field only ever holds whatever the last method created.
     */
    private ApiService apiService;

    /**
     * The Context is needed only to open the preferences file; no request is made here.
     */
    public ApiRepository(Context context) {
        this.preferences = context.getSharedPreferences(Constants.Youm7Pref, Context.MODE_PRIVATE);
        // The null default means a missing key gives a null device token, which is then passed
        // unchanged to every endpoint that takes it.
        deviceToken = preferences.getString("deviceToken", null);

    }

    /**
     * Requests the splash ad with only the device token; no Bearer header is built, so this call
     * does not depend on an access token being stored.
     */
    public void getSplash(final MyCallback<SplashAd> callback) {
        // Uses the splash client factory rather than ApiClient, so this endpoint is configured
        // separately from the content endpoints.
        apiService = ApiClientSplash.getApiClientSplash().create(ApiService.class);
        apiService.getSplash(deviceToken).enqueue(new Callback<SplashAd>() {
            @Override
            public void onResponse(Call<SplashAd> call, Response<SplashAd> response) {
                // Only HTTP 200 counts as success; any other code, including other 2xx codes such
                // as 204, goes to onError. The same three-way branch is repeated in every method
                // that takes a callback.
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else if (response.message() != null) {
                    callback.onError(new Throwable(response.message()));
                } else {
                    callback.onError(new Throwable("عذرا حدث خطأ"));
                }
            }

            @Override
            public void onFailure(Call<SplashAd> call, Throwable t) {
                // Any transport or parse failure, such as no connection or a timeout, is reported
                // with one fixed message and the original Throwable t is dropped, so callers see
                // the same text whatever the cause.
                callback.onError(new Throwable("لا يوجد اتصال بالانترنت"));

            }
        });
    }

    /**
     * Fetches an access token with the client_credentials grant, passing fixed client credentials,
     * the grant type and the device token. The TokenModel goes only to the callback and is not
     * written to preferences here, so the Bearer header of the other methods changes only when
     * some caller stores a token under Constants.Token.
     */
    public void getToken(final MyCallback<TokenModel> callback) {

        apiService = ApiClient.getApiClient().create(ApiService.class);
        // Uses the main ApiClient factory like the content endpoints, but sends neither a Bearer
        // header nor the device type.
        apiService.getToken("YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET", "client_credentials", deviceToken).enqueue(new Callback<TokenModel>() {
            @Override
            public void onResponse(Call<TokenModel> call, Response<TokenModel> response) {
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else if (response.message() != null) {
                    callback.onError(new Throwable(response.message()));
                } else {
                    callback.onError(new Throwable("عذرا حدث خطأ"));
                }
            }

            @Override
            public void onFailure(Call<TokenModel> call, Throwable t) {
                callback.onError(new Throwable("لا يوجد اتصال بالانترنت"));

            }
        });
    }

    /**
     * Loads the ad list. The Bearer header is built at call time: with a stored token "abc" it
     * becomes "Bearer abc", and with nothing stored the empty default leaves only the prefix and
     * its trailing space.
     */
    public void getAds(final MyCallback<ArrayList<AdsModel>> callback) {
        apiService = ApiClient.getApiClient().create(ApiService.class);
        // The argument order is always header, device type, device token for the shared values;
        // endpoint-specific arguments, where present, come before them.
        apiService.getAds("Bearer " + preferences.getString(Constants.Token, ""), deviceType, deviceToken).enqueue(new Callback<ArrayList<AdsModel>>() {
            @Override
            public void onResponse(Call<ArrayList<AdsModel>> call, Response<ArrayList<AdsModel>> response) {
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else if (response.message() != null) {
                    callback.onError(new Throwable(response.message()));
                } else {
                    callback.onError(new Throwable("عذرا حدث خطأ"));
                }
            }

            @Override
            public void onFailure(Call<ArrayList<AdsModel>> call, Throwable t) {
                callback.onError(new Throwable("لا يوجد إتصال بالإنترنت"));
            }
        });
    }

    /**
     * Loads the list of sections using only the shared authentication values; the body is passed
     * to onSuccess as delivered, so an empty list from the server reaches the caller unchanged.
     */
    public void getSectionsList(final MyCallback<ArrayList<SectionsListModel>> callback) {
        apiService = ApiClient.getApiClient().create(ApiService.class);
        apiService.getSectionsList("Bearer " + preferences.getString(Constants.Token, ""), deviceType, deviceToken).enqueue(new Callback<ArrayList<SectionsListModel>>() {
            @Override
            public void onResponse(Call<ArrayList<SectionsListModel>> call, Response<ArrayList<SectionsListModel>> response) {
                if (response.code() == 200) {
                    callback.onSuccess(response.body());

                } else if (response.message() != null) {
                    callback.onError(new Throwable(response.message()));
                } else {
                    callback.onError(new Throwable("عذرا حدث خطأ"));
                }
            }

            @Override
            public void onFailure(Call<ArrayList<SectionsListModel>> call, Throwable t) {
                callback.onError(new Throwable("لا يوجد إتصال بالإنترنت"));

            }
        });


    }

    /**
     * Top stories arrive as SectionDataModel items, the same type returned by getSections,
     * getPhotosAlbum and getTag.
     */
    public void getTopStories(final MyCallback<ArrayList<SectionDataModel>> callback) {
        apiService = ApiClient.getApiClient().create(ApiService.class);
        apiService.getTopStories("Bearer " + preferences.getString(Constants.Token, ""), deviceType, deviceToken).enqueue(new Callback<ArrayList<SectionDataModel>>() {
            @Override
            public void onResponse(Call<ArrayList<SectionDataModel>> call, Response<ArrayList<SectionDataModel>> response) {
                if (response.code() == 200) {
                    callback.onSuccess(response.body());

                } else if (response.message() != null) {
                    callback.onError(new Throwable(response.message()));
                } else {
                    callback.onError(new Throwable("عذرا حدث خطأ"));
                }
            }

            @Override
            public void onFailure(Call<ArrayList<SectionDataModel>> call, Throwable t) {
                callback.onError(new Throwable("لا يوجد إتصال بالإنترنت"));
            }
        });
    }

    /**
     * Home feed request; no paging or id argument is sent, only the shared authentication values.
     */
    public void getHomeData(final MyCallback<ArrayList<HomeNewsModel>> callback) {
        apiService = ApiClient.getApiClient().create(ApiService.class);
        apiService.getHomeData("Bearer " + preferences.getString(Constants.Token, ""), deviceType, deviceToken).enqueue(new Callback<ArrayList<HomeNewsModel>>() {
            @Override
            public void onResponse(Call<ArrayList<HomeNewsModel>> call, Response<ArrayList<HomeNewsModel>> response) {
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else if (response.message() != null) {
                    callback.onError(new Throwable(response.message()));
                } else {
                    callback.onError(new Throwable("عذرا حدث خطأ"));
                }
            }

            @Override
            public void onFailure(Call<ArrayList<HomeNewsModel>> call, Throwable t) {
                callback.onError(new Throwable("لا يوجد إتصال بالإنترنت"));

            }
        });
    }

    /**
     * timeStamp is forwarded unchanged as the first argument of getArticles; this method keeps no
     * paging state, so the caller decides which value to send for each following page.
     */
    public void getAllEditors(int timeStamp, final MyCallback<ArrayList<ArticlesModel>> callback) {
        apiService = ApiClient.getApiClient().create(ApiService.class);
        apiService.getArticles(timeStamp, "Bearer " + preferences.getString(Constants.Token, ""), deviceType, deviceToken).enqueue(new Callback<ArrayList<ArticlesModel>>() {
            @Override
            public void onResponse(Call<ArrayList<ArticlesModel>> call, Response<ArrayList<ArticlesModel>> response) {
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else if (response.message() != null) {
                    callback.onError(new Throwable(response.message()));
                } else {
                    callback.onError(new Throwable("عذرا حدث خطأ"));
                }
            }

            @Override
            public void onFailure(Call<ArrayList<ArticlesModel>> call, Throwable t) {
                callback.onError(new Throwable("لا يوجد إتصال بالإنترنت"));

            }
        });
    }

    /**
     * Articles of one writer: editorID and timeStamp go to getWriterData in that order, ahead of
     * the shared authentication values.
     */
    public void getEditorsData(int editorID, int timeStamp, final MyCallback<ArrayList<ArticlesModel>> callback) {
        apiService = ApiClient.getApiClient().create(ApiService.class);
        apiService.getWriterData(editorID, timeStamp, "Bearer " + preferences.getString(Constants.Token, ""), deviceType, deviceToken).enqueue(new Callback<ArrayList<ArticlesModel>>() {
            @Override
            public void onResponse(Call<ArrayList<ArticlesModel>> call, Response<ArrayList<ArticlesModel>> response) {
                if (response.code() == 200) {
                    callback.onSuccess(response.body());

                } else if (response.message() != null) {
                    callback.onError(new Throwable(response.message()));
                } else {
                    callback.onError(new Throwable("عذرا حدث خطأ"));
                }
            }

            @Override
            public void onFailure(Call<ArrayList<ArticlesModel>> call, Throwable t) {
                callback.onError(new Throwable("لا يوجد إتصال بالإنترنت"));
            }
        });
    }

    /**
     * Calls the same getSection endpoint with the same arguments as getSections, so the two
     * methods build identical requests; which section is returned depends only on the sectionID
     * the caller passes.
     */
    public void getPhotosAlbum(int sectionID, int timeStamp, final MyCallback<ArrayList<SectionDataModel>> callback) {
        apiService = ApiClient.getApiClient().create(ApiService.class);
        apiService.getSection(sectionID, timeStamp, "Bearer " + preferences.getString(Constants.Token, ""), deviceType, deviceToken).enqueue(new Callback<ArrayList<SectionDataModel>>() {
            @Override
            public void onResponse(Call<ArrayList<SectionDataModel>> call, Response<ArrayList<SectionDataModel>> response) {
                if (response.code() == 200) {
                    callback.onSuccess(response.body());

                } else if (response.message() != null) {
                    callback.onError(new Throwable(response.message()));
                } else {
                    callback.onError(new Throwable("عذرا حدث خطأ"));
                }
            }

            @Override
            public void onFailure(Call<ArrayList<SectionDataModel>> call, Throwable t) {
                callback.onError(new Throwable("لا يوجد إتصال بالإنترنت"));
            }
        });
    }

    /**
     * Count is forwarded unchanged as the first argument of getVideosData; no bound is applied
     * here, so zero or negative values reach the server as given.
     */
    public void getVideos(int Count, final MyCallback<ArrayList<VideoModel>> callback) {
        apiService = ApiClient.getApiClient().create(ApiService.class);
        apiService.getVideosData(Count, "Bearer " + preferences.getString(Constants.Token, ""), deviceType, deviceToken).enqueue(new Callback<ArrayList<VideoModel>>() {
            @Override
            public void onResponse(Call<ArrayList<VideoModel>> call, Response<ArrayList<VideoModel>> response) {
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else if (response.message() != null) {
                    callback.onError(new Throwable(response.message()));
                } else {
                    callback.onError(new Throwable("عذرا حدث خطأ"));
                }
            }

            @Override
            public void onFailure(Call<ArrayList<VideoModel>> call, Throwable t) {
                callback.onError(new Throwable("لا يوجد إتصال بالإنترنت"));

            }
        });

    }

    /**
     * Take is forwarded unchanged to getMostRead; as with Count in getVideos, it is not checked
     * here.
     */
    public void getMostRead(int Take, final MyCallback<ArrayList<MostReadModel>> callback) {
        apiService = ApiClient.getApiClient().create(ApiService.class);
        apiService.getMostRead(Take, "Bearer " + preferences.getString(Constants.Token, ""), deviceType, deviceToken).enqueue(new Callback<ArrayList<MostReadModel>>() {
            @Override
            public void onResponse(Call<ArrayList<MostReadModel>> call, Response<ArrayList<MostReadModel>> response) {
                if (response.code() == 200) {
                    callback.onSuccess(response.body());

                } else if (response.message() != null) {
                    callback.onError(new Throwable(response.message()));
                } else {
                    callback.onError(new Throwable("عذرا حدث خطأ"));
                }
            }

            @Override
            public void onFailure(Call<ArrayList<MostReadModel>> call, Throwable t) {
                callback.onError(new Throwable("لا يوجد إتصال بالإنترنت"));

            }
        });

    }

    /**
     * Trending list requested with only the shared authentication values.
     */
    public void getTrendingPlus(final MyCallback<ArrayList<TrendingPlusModel>> callback) {
        apiService = ApiClient.getApiClient().create(ApiService.class);
        apiService.getTrendingPlus("Bearer " + preferences.getString(Constants.Token, ""), deviceType, deviceToken).enqueue(new Callback<ArrayList<TrendingPlusModel>>() {
            @Override
            public void onResponse(Call<ArrayList<TrendingPlusModel>> call, Response<ArrayList<TrendingPlusModel>> response) {
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else if (response.message() != null) {
                    callback.onError(new Throwable(response.message()));
                } else {
                    callback.onError(new Throwable("عذرا حدث خطأ"));
                }
            }

            @Override
            public void onFailure(Call<ArrayList<TrendingPlusModel>> call, Throwable t) {
                callback.onError(new Throwable("لا يوجد إتصال بالإنترنت"));

            }
        });
    }

    /**
     * Builds the search body from five strings, each copied as given, including null, and hands it
     * to search together with the shared authentication values; the page number travels as text,
     * so the caller formats it.
     */
    public void getSearch(String DomainID, String Pagenum, String allwords, String Drpcallist, String Drpseclist, final MyCallback<ArrayList<SearchModel>> callback) {
        // A new request object is made on every call, so separate searches never share body state.
        SearchJsonRequest searchJsonRequest = new SearchJsonRequest();
        searchJsonRequest.setDomainID(DomainID);
        searchJsonRequest.setPagenum(Pagenum);
        searchJsonRequest.setAllwords(allwords);
        searchJsonRequest.setDrpcallist(Drpcallist);
        searchJsonRequest.setDrpseclist(Drpseclist);

        apiService = ApiClient.getApiClient().create(ApiService.class);
        apiService.search(searchJsonRequest, "Bearer " + preferences.getString(Constants.Token, ""), deviceType, deviceToken).enqueue(new Callback<ArrayList<SearchModel>>() {
            @Override
            public void onResponse(Call<ArrayList<SearchModel>> call, Response<ArrayList<SearchModel>> response) {
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else if (response.message() != null) {
                    callback.onError(new Throwable(response.message()));
                } else {
                    callback.onError(new Throwable("عذرا حدث خطأ"));
                }
            }

            @Override
            public void onFailure(Call<ArrayList<SearchModel>> call, Throwable t) {
                callback.onError(new Throwable("لا يوجد إتصال بالإنترنت"));
            }
        });
    }

    /**
     * Fetches stickers through the ApiService method spelled getStikers; the callback receives a
     * list of StickersModel.
     */
    public void getStickers(final MyCallback<ArrayList<StickersModel>> callback) {
        apiService = ApiClient.getApiClient().create(ApiService.class);
        apiService.getStikers("Bearer " + preferences.getString(Constants.Token, ""), deviceType, deviceToken).enqueue(new Callback<ArrayList<StickersModel>>() {
            @Override
            public void onResponse(Call<ArrayList<StickersModel>> call, Response<ArrayList<StickersModel>> response) {
                if (response.code() == 200) {
                    callback.onSuccess(response.body());

                } else if (response.message() != null) {
                    callback.onError(new Throwable(response.message()));
                } else {
                    callback.onError(new Throwable("عذرا حدث خطأ"));
                }
            }

            @Override
            public void onFailure(Call<ArrayList<StickersModel>> call, Throwable t) {
                callback.onError(new Throwable("لا يوجد إتصال بالإنترنت"));
            }
        });
    }

    /**
     * Section feed by sectionID and timeStamp; the request is identical to the one getPhotosAlbum
     * builds for the same arguments.
     */
    public void getSections(int sectionID, int timeStamp, final MyCallback<ArrayList<SectionDataModel>> callback) {
        apiService = ApiClient.getApiClient().create(ApiService.class);
        apiService.getSection(sectionID, timeStamp, "Bearer " + preferences.getString(Constants.Token, ""), deviceType, deviceToken).enqueue(new Callback<ArrayList<SectionDataModel>>() {
            @Override
            public void onResponse(Call<ArrayList<SectionDataModel>> call, Response<ArrayList<SectionDataModel>> response) {
                if (response.code() == 200) {
                    callback.onSuccess(response.body());

                } else if (response.message() != null) {
                    callback.onError(new Throwable(response.message()));
                } else {
                    callback.onError(new Throwable("عذرا حدث خطأ"));
                }
            }

            @Override
            public void onFailure(Call<ArrayList<SectionDataModel>> call, Throwable t) {
                callback.onError(new Throwable("لا يوجد إتصال بالإنترنت"));
            }
        });
    }

    /**
     * Tag feed through getTagData; tagID and timeStamp are forwarded in that order and the result
     * uses the same SectionDataModel list as the section feeds.
     */
    public void getTag(int tagID, int timeStamp, final MyCallback<ArrayList<SectionDataModel>> callback) {
        apiService = ApiClient.getApiClient().create(ApiService.class);
        apiService.getTagData(tagID, timeStamp, "Bearer " + preferences.getString(Constants.Token, ""), deviceType, deviceToken).enqueue(new Callback<ArrayList<SectionDataModel>>() {
            @Override
            public void onResponse(Call<ArrayList<SectionDataModel>> call, Response<ArrayList<SectionDataModel>> response) {
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else if (response.message() != null) {
                    callback.onError(new Throwable(response.message()));
                } else {
                    callback.onError(new Throwable("عذرا حدث خطأ"));
                }
            }

            @Override
            public void onFailure(Call<ArrayList<SectionDataModel>> call, Throwable t) {
                callback.onError(new Throwable("لا يوجد إتصال بالإنترنت"));
            }
        });
    }

    /**
     * Single article by NewID: unlike the feed methods, the callback receives one NewsDataModel
     * instead of a list.
     */
    public void getNewsDetails(int NewID, final MyCallback<NewsDataModel> callback) {
        apiService = ApiClient.getApiClient().create(ApiService.class);
        apiService.getNewsDetails(NewID, "Bearer " + preferences.getString(Constants.Token, ""), deviceType, deviceToken).enqueue(new Callback<NewsDataModel>() {
            @Override
            public void onResponse(Call<NewsDataModel> call, Response<NewsDataModel> response) {
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else if (response.message() != null) {
                    callback.onError(new Throwable(response.message()));
                } else {
                    callback.onError(new Throwable("عذرا حدث خطأ"));
                }
            }

            @Override
            public void onFailure(Call<NewsDataModel> call, Throwable t) {
                callback.onError(new Throwable("لا يوجد إتصال بالإنترنت"));

            }
        });
    }

    /**
     * Speakol ads use their own client factory and send only the caller's user agent string, with
     * no Bearer header, device type or device token.
     */
    public void getSpeakolAds(String userAgent, final MyCallback<SpeakolModel> callback) {
        apiService = ApiClientSpeakol.getApiClientSpeakol().create(ApiService.class);
        apiService.getSpeakol(userAgent).enqueue(new Callback<SpeakolModel>() {
            @Override
            public void onResponse(Call<SpeakolModel> call, Response<SpeakolModel> response) {
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                    // The request URL is logged after onSuccess has returned, so the log line
                    // follows whatever work the callback did.
                    Log.i("@@##url", call.request().url().toString());
                } else if (response.message() != null) {
                    callback.onError(new Throwable(response.message()));
                } else {
                    callback.onError(new Throwable("عذرا حدث خطأ"));
                }
            }

            @Override
            public void onFailure(Call<SpeakolModel> call, Throwable t) {
                callback.onError(new Throwable("لا يوجد إتصال بالإنترنت"));
            }
        });
    }

    /**
     * Wraps the events list in a map under the single key "events", so the serialized body has one
     * field holding the list; the Speakol event client is used and no authentication values are
     * sent.
     */
    public void sendSpeakolEvent(SpeakolRequestEvents speakolRequestEvents, final MyCallback<SpeakolEventResponse> callback) {
        Map<String, Object> requestBody = new ArrayMap<>();
        // getEventsLists is called once, before the request is built; changes made to the events
        // object afterwards do not alter which list reference the map holds.
        requestBody.put("events", speakolRequestEvents.getEventsLists());

        apiService = ApiClientSpeakolEvent.getApiClientSpeakolEvent().create(ApiService.class);
        apiService.sendSpeakolImpression(requestBody).enqueue(new Callback<SpeakolEventResponse>() {
            @Override
            public void onResponse(Call<SpeakolEventResponse> call, Response<SpeakolEventResponse> response) {
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                    // String.valueOf turns a null body into the text "null" instead of throwing,
                    // so logging cannot fail after onSuccess.
                    Log.i("@##SpeakolEvents", String.valueOf(response.body()));
                } else if (response.message() != null) {
                    callback.onError(new Throwable(response.message()));
                } else {
                    callback.onError(new Throwable("عذرا حدث خطأ"));
                }
            }

            @Override
            public void onFailure(Call<SpeakolEventResponse> call, Throwable t) {
                callback.onError(new Throwable("لا يوجد إتصال بالإنترنت"));
            }
        });
    }

    /**
     * Take and NewID are forwarded in that order to getDontMiss, ahead of the shared
     * authentication values, and a list of DontMissModel comes back.
     */
    public void getDontMiss(int Take, int NewID, final MyCallback<ArrayList<DontMissModel>> callback) {
        apiService = ApiClient.getApiClient().create(ApiService.class);
        apiService.getDontMiss(Take, NewID, "Bearer " + preferences.getString(Constants.Token, ""), deviceType, deviceToken).enqueue(new Callback<ArrayList<DontMissModel>>() {
            @Override
            public void onResponse(Call<ArrayList<DontMissModel>> call, Response<ArrayList<DontMissModel>> response) {
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else if (response.message() != null) {
                    callback.onError(new Throwable(response.message()));
                } else {
                    callback.onError(new Throwable("عذرا حدث خطأ"));
                }
            }

            @Override
            public void onFailure(Call<ArrayList<DontMissModel>> call, Throwable t) {
                callback.onError(new Throwable("لا يوجد إتصال بالإنترنت"));
            }
        });
    }

    /**
     * Comments for one article: newsID, count and lastID go to getComments in that order; this
     * method keeps no paging state, so the caller supplies lastID for each following page.
     */
    public void getComments(int newsID, int count, int lastID, final MyCallback<ArrayList<CommentsModel>> callback) {
        apiService = ApiClient.getApiClient().create(ApiService.class);
        apiService.getComments(newsID, count, lastID, "Bearer " + preferences.getString(Constants.Token, ""), deviceType, deviceToken).enqueue(new Callback<ArrayList<CommentsModel>>() {
            @Override
            public void onResponse(Call<ArrayList<CommentsModel>> call, Response<ArrayList<CommentsModel>> response) {
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else if (response.message() != null) {
                    callback.onError(new Throwable(response.message()));
                } else {
                    callback.onError(new Throwable("عذرا حدث خطأ"));
                }
            }

            @Override
            public void onFailure(Call<ArrayList<CommentsModel>> call, Throwable t) {
                callback.onError(new Throwable("لا يوجد إتصال بالإنترنت"));
            }
        });
    }

    /**
     * Copies the six comment fields, including the IP string the caller supplies, into a new
     * AddCommentJsonRequest and sends it with the shared authentication values; nothing is
     * validated or trimmed here, so empty names, emails or bodies reach the server as given.
     */
    public void sendComment(int newsID, String userName, String email, String subject, String messageBody, String IP, final MyCallback<AddCommentResponse> callback) {
        AddCommentJsonRequest addCommentJsonRequest = new AddCommentJsonRequest();
        addCommentJsonRequest.setNewID(newsID);
        addCommentJsonRequest.setUserName(userName);
        addCommentJsonRequest.setEmail(email);
        addCommentJsonRequest.setSubject(subject);
        addCommentJsonRequest.setMessageBody(messageBody);
        addCommentJsonRequest.setIP(IP);
        apiService = ApiClient.getApiClient().create(ApiService.class);
        // The server's AddCommentResponse goes to onSuccess only on HTTP 200; any other status,
        // even one the server uses to reject the comment, arrives as onError with the reason
        // phrase.
        apiService.sendComment(addCommentJsonRequest, "Bearer " + preferences.getString(Constants.Token, ""), deviceType, deviceToken).enqueue(new Callback<AddCommentResponse>() {
            @Override
            public void onResponse(Call<AddCommentResponse> call, Response<AddCommentResponse> response) {
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else if (response.message() != null) {
                    callback.onError(new Throwable(response.message()));
                } else {
                    callback.onError(new Throwable("عذرا حدث خطأ"));
                }
            }

            @Override
            public void onFailure(Call<AddCommentResponse> call, Throwable t) {
                callback.onError(new Throwable("لا يوجد إتصال بالإنترنت"));
            }
        });
    }

    /**
     * Notification list: take and nfid are forwarded unchanged to getNotification ahead of the
     * shared authentication values.
     */
    public void getNotification(int take,int nfid,final MyCallback<ArrayList<NotificationModel>>callback) {
        apiService = ApiClient.getApiClient().create(ApiService.class);
        apiService.getNotification(take, nfid,"Bearer " + preferences.getString(Constants.Token, ""), deviceType, deviceToken).enqueue(new Callback<ArrayList<NotificationModel>>() {
            @Override
            public void onResponse(Call<ArrayList<NotificationModel>> call, Response<ArrayList<NotificationModel>> response) {
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else if (response.message() != null) {
                    callback.onError(new Throwable(response.message()));
                } else {
                    callback.onError(new Throwable("عذرا حدث خطأ"));
                }
            }

            @Override
            public void onFailure(Call<ArrayList<NotificationModel>> call, Throwable t) {
                callback.onError(new Throwable("لا يوجد إتصال بالإنترنت"));

            }
        });
    }

    /**
     * Video publications list; the same VideoPublicationsModel type serves this list, the
     * programme list, the under-slider list and both single-item detail calls.
     */
    public void getVideoPublications(final MyCallback<ArrayList<VideoPublicationsModel>> callback) {
        apiService = ApiClient.getApiClient().create(ApiService.class);
        apiService.getVideoPublications("Bearer " + preferences.getString(Constants.Token, ""), deviceType, deviceToken).enqueue(new Callback<ArrayList<VideoPublicationsModel>>() {
            @Override
            public void onResponse(Call<ArrayList<VideoPublicationsModel>> call, Response<ArrayList<VideoPublicationsModel>> response) {
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else if (response.message() != null) {
                    callback.onError(new Throwable(response.message()));
                } else {
                    callback.onError(new Throwable("عذرا حدث خطأ"));
                }
            }

            @Override
            public void onFailure(Call<ArrayList<VideoPublicationsModel>> call, Throwable t) {
                callback.onError(new Throwable("لا يوجد إتصال بالإنترنت"));

            }
        });
    }

    /**
     * Programme list requested with only the shared authentication values; it returns the same
     * list type as getVideoPublications.
     */
    public void getVideoProgrammes(final MyCallback<ArrayList<VideoPublicationsModel>> callback) {
        apiService = ApiClient.getApiClient().create(ApiService.class);
        apiService.getVideoProgrammes("Bearer " + preferences.getString(Constants.Token, ""), deviceType, deviceToken).enqueue(new Callback<ArrayList<VideoPublicationsModel>>() {
            @Override
            public void onResponse(Call<ArrayList<VideoPublicationsModel>> call, Response<ArrayList<VideoPublicationsModel>> response) {
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else if (response.message() != null) {
                    callback.onError(new Throwable(response.message()));
                } else {
                    callback.onError(new Throwable("عذرا حدث خطأ"));
                }
            }

            @Override
            public void onFailure(Call<ArrayList<VideoPublicationsModel>> call, Throwable t) {
                callback.onError(new Throwable("لا يوجد إتصال بالإنترنت"));

            }
        });
    }

    /**
     * Single episode by episodeID; the callback receives one VideoPublicationsModel rather than a
     * list.
     */
    public void getVideoDetails(int episodeID, final MyCallback<VideoPublicationsModel> callback) {
        apiService = ApiClient.getApiClient().create(ApiService.class);
        apiService.getVideoDetails(episodeID, "Bearer " + preferences.getString(Constants.Token, ""), deviceType, deviceToken).enqueue(new Callback<VideoPublicationsModel>() {
            @Override
            public void onResponse(Call<VideoPublicationsModel> call, Response<VideoPublicationsModel> response) {
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else if (response.message() != null) {
                    callback.onError(new Throwable(response.message()));
                } else {
                    callback.onError(new Throwable("عذرا حدث خطأ"));
                }
            }

            @Override
            public void onFailure(Call<VideoPublicationsModel> call, Throwable t) {
                callback.onError(new Throwable("لا يوجد إتصال بالإنترنت"));

            }
        });
    }

    /**
     * Single programme by programID; the result uses the same model type as getVideoDetails.
     */
    public void getVideoProgramDetails(int programID, final MyCallback<VideoPublicationsModel> callback) {
        apiService = ApiClient.getApiClient().create(ApiService.class);
        apiService.getVideoProgramDetails(programID, "Bearer " + preferences.getString(Constants.Token, ""), deviceType, deviceToken).enqueue(new Callback<VideoPublicationsModel>() {
            @Override
            public void onResponse(Call<VideoPublicationsModel> call, Response<VideoPublicationsModel> response) {
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else if (response.message() != null) {
                    callback.onError(new Throwable(response.message()));
                } else {
                    callback.onError(new Throwable("عذرا حدث خطأ"));
                }
            }

            @Override
            public void onFailure(Call<VideoPublicationsModel> call, Throwable t) {
                callback.onError(new Throwable("لا يوجد إتصال بالإنترنت"));
            }
        });
    }

    /**
     * Another VideoPublicationsModel list, requested with only the shared authentication values.
     */
    public void getProgramUnderSlider(final MyCallback<ArrayList<VideoPublicationsModel>> callback) {
        apiService = ApiClient.getApiClient().create(ApiService.class);
        apiService.getProgramUnderSlider("Bearer " + preferences.getString(Constants.Token, ""), deviceType, deviceToken).enqueue(new Callback<ArrayList<VideoPublicationsModel>>() {
            @Override
            public void onResponse(Call<ArrayList<VideoPublicationsModel>> call, Response<ArrayList<VideoPublicationsModel>> response) {
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else if (response.message() != null) {
                    callback.onError(new Throwable(response.message()));
                } else {
                    callback.onError(new Throwable("عذرا حدث خطأ"));
                }
            }

            @Override
            public void onFailure(Call<ArrayList<VideoPublicationsModel>> call, Throwable t) {
                callback.onError(new Throwable("لا يوجد إتصال بالإنترنت"));
            }
        });
    }

    /**
     * Marks an episode as a favourite with no callback: onResponse and onFailure are both empty,
     * so the caller never learns whether it worked, the returned Boolean is not read, and a failed
     * request is not retried.
     */
    public void setEpisodeFav(int episodeID) {
        apiService = ApiClient.getApiClient().create(ApiService.class);
        apiService.setEpisodeFav(episodeID, "Bearer " + preferences.getString(Constants.Token, ""), deviceType, deviceToken).enqueue(new Callback<Boolean>() {
            @Override
            public void onResponse(Call<Boolean> call, Response<Boolean> response) {
            }

            @Override
            public void onFailure(Call<Boolean> call, Throwable t) {

            }
        });
    }

    /**
     * Same pattern as setEpisodeFav but for a programme; the outcome, success or failure, is
     * discarded.
     */
    public void setProgramFav(int programID) {
        apiService = ApiClient.getApiClient().create(ApiService.class);
        apiService.setProgramFav(programID, "Bearer " + preferences.getString(Constants.Token, ""), deviceType, deviceToken).enqueue(new Callback<Boolean>() {
            @Override
            public void onResponse(Call<Boolean> call, Response<Boolean> response) {
            }

            @Override
            public void onFailure(Call<Boolean> call, Throwable t) {
            }
        });
    }

    /**
     * Favourites come back as a single FavTvResponse object rather than a list; errors follow the
     * same rule of 200 only for success and one fixed message for transport failures as the other
     * callback methods.
     */
    public void getFavorites(final MyCallback<FavTvResponse>callback) {
        apiService = ApiClient.getApiClient().create(ApiService.class);
        apiService.getFavorites("Bearer " + preferences.getString(Constants.Token, ""), deviceType, deviceToken).enqueue(new Callback<FavTvResponse>() {
            @Override
            public void onResponse(Call<FavTvResponse> call, Response<FavTvResponse> response) {
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else if (response.message() != null) {
                    callback.onError(new Throwable(response.message()));
                } else {
                    callback.onError(new Throwable("عذرا حدث خطأ"));
                }
            }

            @Override
            public void onFailure(Call<FavTvResponse> call, Throwable t) {
                callback.onError(new Throwable("لا يوجد إتصال بالإنترنت"));

            }
        });
    }
}
