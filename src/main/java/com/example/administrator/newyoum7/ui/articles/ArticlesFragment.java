/*
 * Shows a paged list of article items with ads and a sticky ad strip, and acts as the view for
 * ArticlesPresenter. On first creation it inflates and caches its layout, checks the network, and
 * asks the presenter for a token, the ads and the first page (timestamp 0). Results come back
 * through getTokenResponse, getAdsResponse, getArticlesResponse or error. Reaching the bottom of
 * the scroll view asks for the page after the last item's timestamp, and a swipe refresh starts
 * again from 0. The token and selected ids go into shared preferences before the Navigator changes
 * screen, and the public static fields hold state readable outside the instance.
 */
package com.example.administrator.newyoum7.ui.articles;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.administrator.newyoum7.R;
import com.example.administrator.newyoum7.adapter.ArticlesAdapter;
import com.example.administrator.newyoum7.base.BaseFragment;
import com.example.administrator.newyoum7.base.IBasePresenter;
import com.example.administrator.newyoum7.interfaces.ItemSelected;
import com.example.administrator.newyoum7.interfaces.Navigator;
import com.example.administrator.newyoum7.interfaces.ToolbarSetter;
import com.example.administrator.newyoum7.model.AdsModel;
import com.example.administrator.newyoum7.model.ArticlesModel;
import com.example.administrator.newyoum7.model.TokenModel;
import com.example.administrator.newyoum7.ui.news.NewsFragment;
import com.example.administrator.newyoum7.utils.AdsLoader;
import com.example.administrator.newyoum7.utils.AnalyticsHelper;
import com.example.administrator.newyoum7.utils.AppManger;
import com.example.administrator.newyoum7.utils.Constants;
import com.example.administrator.newyoum7.utils.MyProgressDialog;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;

/**
 * Also serves as the ItemSelected listener passed to each ArticlesAdapter; only editor selection
 * and web links do anything.
 */
public class ArticlesFragment extends BaseFragment implements IArticlesFragment, ItemSelected {
    //////////////////////////////////Variables///////////////////////////////////////////
    private final static String TAG = "ArticlesFragment";
    /**
     * Cached so that a later onCreateView reuses the inflated tree and skips all the setup inside
     * the null check; the code after that block runs on every call.
     */
    private View rootView;
    private RecyclerView articlesRecyclerView;
    private ArticlesAdapter articlesAdapter;
    private IArticlesPresenter articlesPresenter;
    //////////////////////////////////Adapter Lists///////////////////////////////////////////
    private ArrayList<ArticlesModel> articlesModels;
    private ArrayList<AdsModel> adsModels;
    /**
     * Last access token from getTokenResponse, kept static so it outlives this fragment instance.
     */
    public static String token;
    /**
     * Gates the sticky layout logic in the scroll listener; this class only reads it, so it stays
     * false unless other code sets it.
     */
    public static boolean isStickyShow = false;
    //////////////////////////////////Models///////////////////////////////////////////
    private TokenModel tokenModel;
    /**
     * Rebuilt from the ads list on every ads response, and replaced with an empty map when the
     * view is first built.
     */
    public static HashMap<String, String> articlesAds;
    //////////////////////////////////Navigation Delivery///////////////////////////////////////////
    private Navigator navigator;
    //////////////////////////////////Shared Preference///////////////////////////////////////////
    private SharedPreferences.Editor editor;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Timestamp of the last item already asked for by paging; 0 means nothing is pending, so the
     * next bottom scroll may send a request.
     */
    private int articlesTimeStamp = 0;
    private LinearLayout noInternet;
    private ToolbarSetter toolbarSetter;
    private RelativeLayout stickyLayout;
    private AdsLoader adsLoader;
    private MyProgressDialog myProgressDialog;

    @Override
    public View onCreateView
            (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_articles, container, false);
            swipeRefreshLayout = rootView.findViewById(R.id.swipRefresh);
            //rv
            articlesRecyclerView = rootView.findViewById(R.id.article_RV);
            stickyLayout=rootView.findViewById(R.id.sticky_container);
            noInternet = rootView.findViewById(R.id.no_internet_layout);
            Button tryAgain = rootView.findViewById(R.id.try_again);
            //progress dialog
            myProgressDialog = new MyProgressDialog(getActivity());
            //init Shared Preference
            if (getActivity() != null) {
                SharedPreferences pref = getActivity()
                        .getSharedPreferences(Constants.Youm7Pref, Context.MODE_PRIVATE);
                editor = pref.edit();
                editor.apply();
            }
            ///hide sticky layout
            stickyLayout.setVisibility(View.GONE);
            //init models and lists
            tokenModel = new TokenModel();
            articlesModels = new ArrayList<>();
            articlesAds=new HashMap<>();
            adsModels = new ArrayList<>();
            //ini presenter
            articlesPresenter = new ArticlesPresenter(this);
            //check for Internet Connection
            if (getActivity() != null) {
                // The no-internet panel and the list are shown in turn, and the try-again button
                // repeats this check through internetIsBack.
                if (AppManger.isConnectedToNetwork(getActivity())) {
                    noInternet.setVisibility(View.GONE);
                    articlesRecyclerView.setVisibility(View.VISIBLE);
                    //get Token
                    try {
                        // The token, ads and articles requests go out one after another without
                        // waiting, so the first article request does not depend on the token
                        // response arriving first.
                        articlesPresenter.getToken();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    //get Ads
                    articlesPresenter.getAds();
                    //get Articles
                    articlesPresenter.getArticles(0);
                } else {
                    noInternet.setVisibility(View.VISIBLE);
                    articlesRecyclerView.setVisibility(View.GONE);
                    stickyLayout.setVisibility(View.GONE);
                }
            }
            //retry when the connection is back
            tryAgain.setOnClickListener(v -> {
                internetIsBack();
            });
            //load more listener
            NestedScrollView nestedScrollView = rootView.findViewById(R.id.nestedScrollView);
            // The bottom test needs scrollY to equal child height minus viewport height exactly.
            // For example, with 3000 px of content in a 1200 px viewport, only scrollY 1800
            // triggers loadMoreData.
            nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // if scroll is at the end of the page
                    if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()))
                        loadMoreData();
                    //sticky logic
                    if (isStickyShow) {
                        // The checks run in order and later ones win: scrolling down shows the
                        // strip and scrolling up hides it. Reaching the top hides it, and reaching
                        // the bottom shows it even when that last move was upward.
                        if (scrollY > oldScrollY) {
                            Log.i(TAG, "Scroll DOWN");
                            stickyLayout.animate().scaleY(1);
                            stickyLayout.setVisibility(View.VISIBLE);
                        }
                        if (scrollY < oldScrollY) {
                            Log.i(TAG, "Scroll UP");
                            stickyLayout.animate().translationY(0);
                            stickyLayout.setVisibility(View.GONE);
                        }
                        if (scrollY == 0) {
                            Log.i(TAG, "TOP SCROLL");
                            stickyLayout.animate().translationY(0);
                            stickyLayout.setVisibility(View.GONE);
                        }
                        // Same bottom test as the paging one above.
                        if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                            Log.i(TAG, "BOTTOM SCROLL");
                            stickyLayout.animate().scaleY(1);
                            stickyLayout.setVisibility(View.VISIBLE);
                        }
                    }

                }
            });
            //finished on scroll
        }
        // Set on every onCreateView. The spinner is stopped at once because progress is shown
        // through the dialog and the list, not the refresh indicator.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            swipeRefreshLayout.setRefreshing(false);
            swipeRefresh();
        });
        // Recreated on every onCreateView; getAdsResponse uses it to draw the sticky ad into
        // rootView, so ads must not arrive before this line runs.
        adsLoader=new AdsLoader(getActivity());
        // toolbarSetter is assigned in onAttach, which therefore has to run before this.
        toolbarSetter.toolBarWithSearch();
        //sent AnalyticsHelper
        AnalyticsHelper.AnalyticsNAME = "Article Page";
        AnalyticsHelper.sendAnalytics(getActivity());
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Copies the page name into the content field as the view is torn down.
        AnalyticsHelper.AnalyticsCONTENT = AnalyticsHelper.AnalyticsNAME;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement both Navigator and ToolbarSetter, or these casts throw
        // ClassCastException.
        navigator = (Navigator) context;
        toolbarSetter = (ToolbarSetter) context;
    }

    @Override
    public IBasePresenter getExplorePresenter() {
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Ads are requested again on every resume; getAdsResponse clears the old list first, so
        // repeated resumes do not pile up duplicates.
        NewsFragment.isArticle = true;
        articlesPresenter.getAds();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (myProgressDialog != null)
            myProgressDialog.dismiss();
    }

    @Override
    public void showProgress() {
        // Not cancelable, so the user cannot dismiss it by hand; onPause and hideProgress close it
        // instead.
        myProgressDialog.setCancelable(false);
        myProgressDialog.show();
    }

    @Override
    public void hideProgress() {
        if (myProgressDialog != null && myProgressDialog.isShowing()) {
            myProgressDialog.dismiss();
        }
    }

    @Override
    public void getTokenResponse(TokenModel response) {
        // The token is kept in memory, in the static field and under Constants.Token in
        // preferences.
        tokenModel = response;
        token = response.getAccess_token();
        editor.putString(Constants.Token, token);
        editor.apply();
    }

    @Override
    public void getAdsResponse(ArrayList<AdsModel> response) {
        // A null list leaves the previous ads, the ads map and the drawn sticky ad as they were.
        if (response != null) {
            // Replaces the ads of an earlier resume before the map is rebuilt.
            adsModels.clear();
            adsModels.addAll(response);
            articlesAds = AppManger.setData("ArticleAds", adsModels);
            adsLoader.drawStickyAd(rootView,"ArticleAds");
        }
    }

    @Override
    public void getArticlesResponse(ArrayList<ArticlesModel> response) {
        if (response != null) {
            // Each page is appended to the same list, and a new adapter and layout manager are
            // built over the whole list each time rather than notifying the old adapter. Nested
            // scrolling is off so that the outer NestedScrollView does the scrolling and raises
            // the bottom event.
            articlesModels.addAll(response);
            articlesAdapter = new ArticlesAdapter(articlesModels, getActivity(), this);
            articlesRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
            articlesRecyclerView.setNestedScrollingEnabled(false);
            articlesRecyclerView.setAdapter(articlesAdapter);

        }
    }

    /**
     * The presenter calls this for token, ads and article failures alike, so any failure clears
     * the paging guard.
     */
    @Override
    public void error(String message) {
        // A failed page request lets the next bottom scroll ask for that page again.
        articlesTimeStamp = 0;
    }


    /**
     * Only asks for the next page when the last item's timestamp has changed, or its request
     * failed. This stops repeated bottom scroll events from sending the same request again.
     */
    private void loadMoreData() {
        // Example: with the guard at 0 and the last item at 1500, the guard becomes 1500 and
        // getArticles(1500) is sent. Repeated bottom events see 1500 == 1500 and do nothing until
        // a new page ends on another timestamp, such as 1400. An empty list sends nothing.
        if (articlesModels.size() > 0)
            if (articlesTimeStamp != articlesModels.get(articlesModels.size() - 1).getTimeStamp()) {
                articlesTimeStamp = articlesModels.get(articlesModels.size() - 1).getTimeStamp();
                articlesPresenter.getArticles(articlesModels.get(articlesModels.size() - 1).getTimeStamp());
            }
    }

    /**
     * Clears the guard and asks for the first page again. If no articles response has arrived yet
     * there is no adapter, and nothing is cleared.
     */
    public void swipeRefresh() {
        articlesTimeStamp = 0;
        if (articlesAdapter != null)
            articlesAdapter.clear();
        articlesPresenter.getArticles(articlesTimeStamp);
    }

    /**
     * Sends the same three requests as the first load, then swaps the no-internet panel for the
     * list; when still offline, the sticky strip is hidden as well.
     */
    public void internetIsBack() {
        if (getActivity() != null) {
            if (AppManger.isConnectedToNetwork(getActivity())) {
                //get Token
                try {
                    articlesPresenter.getToken();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                //get Ads
                articlesPresenter.getAds();
                //get Articles
                articlesPresenter.getArticles(0);
                noInternet.setVisibility(View.GONE);
                articlesRecyclerView.setVisibility(View.VISIBLE);
            } else {
                noInternet.setVisibility(View.VISIBLE);
                articlesRecyclerView.setVisibility(View.GONE);
                stickyLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Section, article and tag selections are ignored on this screen.
     */
    @Override
    public void selectSection(int ID) {

    }

    @Override
    public void selectArticle(int newID) {

    }

    /**
     * Both ids are written and applied before navigating to newsFragment.
     */
    @Override
    public void selectEditor(int newID, int editorID) {

        editor.putInt(Constants.newID, newID);
        editor.putInt("editorID", editorID);
        editor.apply();
        navigator.navigate("newsFragment");
    }

    @Override
    public void selectTag(int ID, String tagName) {

    }

    /**
     * The link is stored under Constants.articleURL before navigating to webViewFragment.
     */
    @Override
    public void openInWebView(String link) {
        editor.putString(Constants.articleURL, link);
        editor.apply();
        navigator.navigate("webViewFragment");
    }
}
