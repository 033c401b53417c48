/*
 * Declares the HTTP endpoints for Retrofit, which generates an implementation whose methods each
 * return an unexecuted Call that the caller must run with execute or enqueue. All but four methods
 * take the same three headers, Authorization, DeviceType and DeviceToken. getToken posts form
 * fields with only DeviceToken, getSplash sends only DeviceToken, and the two speakol calls send
 * none. The Authorization value is supplied by the caller on every call, and nothing here obtains
 * or caches it. Placeholders are filled from int parameters, so
 * NewsSection/12/10/{SectionID}/{TimeStamp} with SectionID 5 and TimeStamp 0 becomes
 * NewsSection/12/10/5/0, resolved against the base URL Retrofit is built with.
 */
package com.example.administrator.newyoum7.network;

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
import com.example.administrator.newyoum7.model.SplashAd;
import com.example.administrator.newyoum7.model.StickersModel;
import com.example.administrator.newyoum7.model.TokenModel;
import com.example.administrator.newyoum7.model.TrendingPlusModel;
import com.example.administrator.newyoum7.model.VideoModel;
import com.example.administrator.newyoum7.model.VideoPublicationsModel;

import java.util.ArrayList;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiService {

    /**
     * Get full home page data
     */
    @GET("api/FullHomeSectionNews1/12/5")
    Call<ArrayList<HomeNewsModel>> getHomeData(
            @Header("Authorization") String authorization,
            @Header("DeviceType") String deviceType,
            @Header("DeviceToken") String deviceToken
    );

    /**
     * Get sections list
     */
    @GET("api/GetSecTions/12")
    Call<ArrayList<SectionsListModel>> getSectionsList(
            @Header("Authorization") String authorization,
            @Header("DeviceType") String deviceType,
            @Header("DeviceToken") String deviceToken
    );

    /**
     * Get top stories data
     */
    @GET("api/TopStories/12/4")
    Call<ArrayList<SectionDataModel>> getTopStories(
            @Header("Authorization") String authorization,
            @Header("DeviceType") String deviceType,
            @Header("DeviceToken") String deviceToken
    );

    /**
     * Get articles data
     */
    @GET("api/AllEditors/12/10/{TimeStamp}")
    Call<ArrayList<ArticlesModel>> getArticles(
            @Path("TimeStamp") int TimeStamp,
            @Header("Authorization") String authorization,
            @Header("DeviceType") String deviceType,
            @Header("DeviceToken") String deviceToken
    );

    /**
     * Get ads
     */
    @GET("api/GetAds/12")
    Call<ArrayList<AdsModel>> getAds(
            @Header("Authorization") String authorization,
            @Header("DeviceType") String deviceType,
            @Header("DeviceToken") String deviceToken
    );

    /**
     * Get videos data
     */
    @GET("api/Youm7Videos/{Count}")
    Call<ArrayList<VideoModel>> getVideosData(
            @Path("Count") int Count,
            @Header("Authorization") String authorization,
            @Header("DeviceType") String deviceType,
            @Header("DeviceToken") String deviceToken
    );

    /**
     * Get video publications data
     */
    @GET("api/VideoPublications/12/5")
    Call<ArrayList<VideoPublicationsModel>> getVideoPublications(
            @Header("Authorization") String authorization,
            @Header("DeviceType") String deviceType,
            @Header("DeviceToken") String deviceToken
    );

    /**
     * Get video programs data
     */
    @GET("api/VideoProgrammes/12/100")
    Call<ArrayList<VideoPublicationsModel>> getVideoProgrammes(
            @Header("Authorization") String authorization,
            @Header("DeviceType") String deviceType,
            @Header("DeviceToken") String deviceToken
    );

    /**
     * Get most read data
     */
    @GET("api/MostViewed/12/{Take}")
    Call<ArrayList<MostReadModel>> getMostRead(
            @Path("Take") int take,
            @Header("Authorization") String authorization,
            @Header("DeviceType") String deviceType,
            @Header("DeviceToken") String deviceToken
    );

    /**
     * Get full article data using its id (NewID)
     */
    @GET("api/NewsDetail/12/{NewsID}")
    Call<NewsDataModel> getNewsDetails(
            @Path("NewsID") int NewsID,
            @Header("Authorization") String authorization,
            @Header("DeviceType") String deviceType,
            @Header("DeviceToken") String deviceToken
    );

    /**
     * Get news of a section by its id, paged by timestamp
     */
    @GET("api/NewsSection/12/10/{SectionID}/{TimeStamp}")
    Call<ArrayList<SectionDataModel>> getSection(
            @Path("SectionID") int SectionID
            , @Path("TimeStamp") int TimeStamp,
            @Header("Authorization") String authorization,
            @Header("DeviceType") String deviceType,
            @Header("DeviceToken") String deviceToken
    );

    /**
     * Get notifications data
     */
    @GET("api/Notifications/12/{Take}/{NFID}")
    Call<ArrayList<NotificationModel>> getNotification(
            @Path("Take") int Take
            , @Path("NFID") int NFID,
            @Header("Authorization") String authorization,
            @Header("DeviceType") String deviceType,
            @Header("DeviceToken") String deviceToken
    );

    /**
     * Get programs shown under the slider
     */
    @GET("api/ProgramUnderSlider/12/10")
    Call<ArrayList<VideoPublicationsModel>> getProgramUnderSlider(
            @Header("Authorization") String authorization,
            @Header("DeviceType") String deviceType,
            @Header("DeviceToken") String deviceToken
    );

    /**
     * Get articles of a writer by its id, paged by timestamp
     */
    @GET("api/EditorArticles/12/20/{WriterID}/{TimeStamp}")
    Call<ArrayList<ArticlesModel>> getWriterData(
            @Path("WriterID") int WriterID
            , @Path("TimeStamp") int TimeStamp,
            @Header("Authorization") String authorization,
            @Header("DeviceType") String deviceType,
            @Header("DeviceToken") String deviceToken
    );

    /**
     * Get news of a tag by its id, paged by timestamp
     */
    @GET("api/tag/12/{TagID}/10/{TimeStamp}")
    Call<ArrayList<SectionDataModel>> getTagData(
            @Path("TagID") int TagID
            , @Path("TimeStamp") int TimeStamp,
            @Header("Authorization") String authorization,
            @Header("DeviceType") String deviceType,
            @Header("DeviceToken") String deviceToken
    );

    /**
     * Search news
     */
    @Headers({"Content-Type: application/json"})
    @POST("api/News/Search")
    Call<ArrayList<SearchModel>> search(
            @Body SearchJsonRequest postRequest,
            @Header("Authorization") String authorization,
            @Header("DeviceType") String deviceType,
            @Header("DeviceToken") String deviceToken
    );

    /**
     * Send a comment
     */
    @Headers({"Content-Type: application/json"})
    @POST("api/CreateComment/12")
    Call<AddCommentResponse> sendComment(
            @Body AddCommentJsonRequest postRequest,
            @Header("Authorization") String authorization,
            @Header("DeviceType") String deviceType,
            @Header("DeviceToken") String deviceToken
    );

    /**
     * Get video program details by its id
     */
    @GET("api/VideoProgramDetails/12/{ProgramID}")
    Call<VideoPublicationsModel> getVideoProgramDetails(
            @Path("ProgramID") int ProgramId,
            @Header("Authorization") String authorization,
            @Header("DeviceType") String deviceType,
            @Header("DeviceToken") String deviceToken
    );

    /**
     * Get episode details by its id
     */
    @GET("api/VideoDetails/12/{EpisodeID}")
    Call<VideoPublicationsModel> getVideoDetails(
            @Path("EpisodeID") int EpisodeID,
            @Header("Authorization") String authorization,
            @Header("DeviceType") String deviceType,
            @Header("DeviceToken") String deviceToken
    );

    /**
     * Get stickers
     */
    @GET("api/Stikers")
    Call<ArrayList<StickersModel>> getStikers(
            @Header("Authorization") String authorization,
            @Header("DeviceType") String deviceType,
            @Header("DeviceToken") String deviceToken
    );

    /**
     * Get token from back end passing client credentials and grant type
     */
    @FormUrlEncoded
    @POST("Token")
    Call<TokenModel> getToken(
            @Field("client_id") String clientId,
            @Field("client_secret") String clientSecret,
            @Field("grant_type") String grantType,
            @Header("DeviceToken") String deviceToken
    );

    /**
     * Set program as favorite
     */
    @Headers({"Content-Type: application/json"})
    @POST("api/SetProgramFav/12/{ProgramID}")
    Call<Boolean> setProgramFav(
            @Path("ProgramID") int ProgramID,
            @Header("Authorization") String authorization,
            @Header("DeviceType") String deviceType,
            @Header("DeviceToken") String deviceToken
    );

    /**
     * Set episode as favorite
     */
    @Headers({"Content-Type: application/json"})
    @POST("api/SetEpisodeFav/12/{EpisodeID}")
    Call<Boolean> setEpisodeFav(
            @Path("EpisodeID") int EpisodeID,
            @Header("Authorization") String authorization,
            @Header("DeviceType") String deviceType,
            @Header("DeviceToken") String deviceToken
    );

    /**
     * Get don't miss data
     */
    @GET("api/DontMiss/12/{Take}/{NewsID}")
    Call<ArrayList<DontMissModel>> getDontMiss(
            @Path("Take") int Take
            , @Path("NewsID") int NewsID,
            @Header("Authorization") String authorization,
            @Header("DeviceType") String deviceType,
            @Header("DeviceToken") String deviceToken
    );

    /**
     * Get all favorite programs and episodes data
     */
    @GET("api/GetFavorites/12")
    Call<FavTvResponse> getFavorites(
            @Header("Authorization") String authorization,
            @Header("DeviceType") String deviceType,
            @Header("DeviceToken") String deviceToken
    );

    /**
     * Get all comments data as a list for news with news id in endpoint
     */
    @GET("api/Comments/12/{NewsID}/{Count}/{LstID}")
    Call<ArrayList<CommentsModel>> getComments(
            @Path("NewsID") int NewsID,
            @Path("Count") int Count
            , @Path("LstID") int LstID,
            @Header("Authorization") String authorization,
            @Header("DeviceType") String deviceType,
            @Header("DeviceToken") String deviceToken
    );

    /**
     * Get trending plus data
     */
    @GET("api/TrendingPlus/12/20/0")
    Call<ArrayList<TrendingPlusModel>> getTrendingPlus(
            @Header("Authorization") String authorization,
            @Header("DeviceType") String deviceType,
            @Header("DeviceToken") String deviceToken
    );

    /**
     * Get splash ad
     */
    @GET("Home/api")
    Call<SplashAd> getSplash(
            @Header("DeviceToken") String deviceToken
    );

    /**
     * Send speakol ad impression events
     */
    @Headers({"Content-Type: application/json"})
    @POST("api/v2/events/push/ads/batch/engagement/impression")
    Call<SpeakolEventResponse> sendSpeakolImpression(
            @Body Map body
    );

    /**
     * get speakol ad data from API
     */
    @GET("api/v2/rtb/widgets/wi-7800?token=YOUR_SPEAKOL_TOKEN&url=https://www.news-portal.example/")
    Call<SpeakolModel> getSpeakol(@Query("ua") String userAgent
    );
}
