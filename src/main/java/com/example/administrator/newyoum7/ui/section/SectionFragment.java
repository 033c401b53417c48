/*
 * Shows a category's items in a paged list with a sticky ad, fed by SectionPresenter. onCreateView
 * inflates the layout once and reads the category ID from shared preferences. When online, it then
 * issues the token, first-page and ads requests one after another. Results come back through the
 * ISectionFragment callbacks. Pages append to one list, and a bottom scroll asks for the next page
 * using the last item's timestamp as the cursor, guarded by sectionTimeStamp, which refresh and
 * errors reset. Item taps store the chosen ID or link in preferences and navigate through the host
 * activity.
 */
package com.example.administrator.newyoum7.ui.section;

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
import com.example.administrator.newyoum7.adapter.SectionAdapter;
import com.example.administrator.newyoum7.base.BaseFragment;
import com.example.administrator.newyoum7.base.IBasePresenter;
import com.example.administrator.newyoum7.interfaces.ItemSelected;
import com.example.administrator.newyoum7.interfaces.Navigator;
import com.example.administrator.newyoum7.interfaces.ToolbarSetter;
import com.example.administrator.newyoum7.model.AdsModel;
import com.example.administrator.newyoum7.model.SectionDataModel;
import com.example.administrator.newyoum7.model.TokenModel;
import com.example.administrator.newyoum7.ui.news.NewsFragment;
import com.example.administrator.newyoum7.utils.AdsLoader;
import com.example.administrator.newyoum7.utils.AnalyticsHelper;
import com.example.administrator.newyoum7.utils.AppManger;
import com.example.administrator.newyoum7.utils.Constants;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;

public class SectionFragment extends BaseFragment implements ISectionFragment, ItemSelected {
    /**
     * Timestamp last sent as a page cursor. 0 means no page beyond the first has been asked for,
     * so the next bottom scroll may load one.
     */
    private int sectionTimeStamp = 0;
    private static final String TAG = "SectionFragment";
    private ToolbarSetter toolbarSetter;
    private Navigator navigator;
    private SharedPreferences.Editor editor;
    private SharedPreferences preferences;
    private View rootView;
    private RecyclerView sectionRecyclerView;
    private SectionAdapter sectionAdapter;
    private ArrayList<SectionDataModel> sectionDataModels;
    private LinearLayout noInternet;
    private ISectionPresenter sectionPresenter;
    private TokenModel tokenModel;
    private ArrayList<AdsModel> adsModels;
    private AdsLoader adsLoader;
    /**
     * Static, so the latest token stays readable outside this instance; it is also saved in
     * preferences under Constants.Token.
     */
    public static String token;
    /**
     * Ad data for the section page, reset to an empty map when the view is first built and
     * replaced by each ads response.
     */
    public static HashMap<String, String> sectionAds;
    /**
     * Read by the scroll listener; while false, scrolling neither shows nor hides the sticky ad
     * layout.
     */
    public static boolean isStickyShow;


    private SwipeRefreshLayout swipeRefreshLayout;
    private RelativeLayout stickyLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        // The view tree is built and the first requests are issued only once per fragment
        // instance. Later calls reuse rootView, so returning to this fragment keeps its loaded
        // items instead of reloading them.
        if (rootView == null) {

            rootView = inflater.inflate(R.layout.fragment_section, container, false);
            stickyLayout = rootView.findViewById(R.id.sticky_container);


            sectionRecyclerView = rootView.findViewById(R.id.section_RV);
            noInternet = rootView.findViewById(R.id.no_internet_layout);
            Button tryAgain = rootView.findViewById(R.id.try_again);
            if (getActivity() != null) {
                // These preferences supply the category ID for every page request and receive the
                // token, the chosen article ID and the link.
                preferences = getActivity().getSharedPreferences(Constants.Youm7Pref, Context.MODE_PRIVATE);
                editor = preferences.edit();
                editor.apply();
            }

            // Stays hidden until scrolling reveals it while isStickyShow is set.
            stickyLayout.setVisibility(View.GONE);

            tokenModel = new TokenModel();
            sectionDataModels = new ArrayList<>();
            adsModels = new ArrayList<>();
            sectionAds = new HashMap<>();
            // Must exist before the connectivity check below and before any scroll, refresh or
            // retry callback, since all of them call it.
            sectionPresenter = new SectionPresenter(this);
            if (getActivity() != null) {
                if (AppManger.isConnectedToNetwork(getActivity())) {
                    noInternet.setVisibility(View.GONE);
                    sectionRecyclerView.setVisibility(View.VISIBLE);
                    // The token, first page (offset 0) and ads requests go out back to back
                    // without waiting for each other. A JSONException from the token call is only
                    // printed, and the other two requests still run.
                    try {
                        sectionPresenter.getToken();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    sectionPresenter.getSection(preferences.getInt(Constants.ID, 0), 0);
                    sectionPresenter.getAds();
                } else {
                    noInternet.setVisibility(View.VISIBLE);
                    sectionRecyclerView.setVisibility(View.GONE);
                    stickyLayout.setVisibility(View.GONE);
                }
            }

            // Retry reruns the same connectivity check and requests through internetIsBack.
            tryAgain.setOnClickListener((View v) -> internetIsBack());

            // Used by getAdsResponse to draw the sticky ad into rootView.
            adsLoader = new AdsLoader(getActivity());
            swipeRefreshLayout = rootView.findViewById(R.id.swipRefresh);

            NestedScrollView nestedScrollView = rootView.findViewById(R.id.nestedScrollView);

            nestedScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {

                // The bottom is reached when scrollY equals the content height minus the viewport
                // height. With content 3000 px high in a 1200 px viewport, that is scrollY 1800.
                // Each event landing there calls loadMoreData, whose guard drops repeats.
                if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                    loadMoreData();
                }

                // Scrolling down or reaching the bottom shows the sticky ad, and scrolling up or
                // reaching the top hides it. The checks run in this order, so when an upward
                // scroll lands on the bottom, the last check wins and the layout stays visible.
                if (isStickyShow) {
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
                    if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                        Log.i(TAG, "BOTTOM SCROLL");
                        stickyLayout.animate().scaleY(1);
                        stickyLayout.setVisibility(View.VISIBLE);

                    }

                }
            });
        }
        // Set on every onCreateView, outside the one-time block. The spinner is stopped at once,
        // so it gives no sign that the reload is still pending.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            swipeRefreshLayout.setRefreshing(false);
            swipeRefresh();
        });

        // Toolbar setup and analytics run on every view creation, including when rootView is
        // reused.
        toolbarSetter.toolBarWithBack();
        AnalyticsHelper.AnalyticsNAME = "Section Page";
        AnalyticsHelper.sendAnalytics(getActivity());
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Leaving the view records this page's analytics name as the content value.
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
    public void onDetach() {
        super.onDetach();


    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the shared article flag each time this page returns to the foreground.
        NewsFragment.isArticle = false;
    }

    @Override
    public void getTokenResponse(TokenModel tokenModel) {
        this.tokenModel = tokenModel;
        // The token is kept both in the static field and in preferences under Constants.Token.
        token = this.tokenModel.getAccess_token();
        editor.putString(Constants.Token, token);
        editor.apply();
    }

    @Override
    public void getAdsResponse(ArrayList<AdsModel> adsModel) {
        if (adsModel != null) {
            // Replaces the ads of an earlier call.
            adsModels.clear();
            adsModels.addAll(adsModel);
            // AppManger.setData turns the list into the map held in sectionAds, and the sticky ad
            // is then drawn into rootView under the same SectionAds key.
            sectionAds = AppManger.setData("SectionAds", adsModels);
            adsLoader.drawStickyAd(rootView, "SectionAds");
        }

    }

    @Override
    public void getSectionResponse(ArrayList<SectionDataModel> sectionDataModel) {
        if (sectionDataModel != null) {
            // Pages append to the one list in arrival order. A fresh adapter and layout manager
            // are then set over the whole list on every response, so sectionAdapter always refers
            // to the latest adapter.
            sectionDataModels.addAll(sectionDataModel);
            sectionAdapter = new SectionAdapter(getActivity(), sectionDataModels, this);
            sectionRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
            sectionRecyclerView.setAdapter(sectionAdapter);
        }
    }

    @Override
    public void selectSection(int ID) {

    }

    @Override
    public void selectArticle(int newID) {
        // The ID is handed over through preferences and applied before navigate runs.
        editor.putInt(Constants.newID, newID);
        editor.apply();
        navigator.navigate("newsFragment");
    }

    @Override
    public void selectTag(int ID, String tagName) {

    }

    @Override
    public void selectEditor(int newID, int editorID) {

    }

    @Override
    public void openInWebView(String link) {
        // The link is handed over the same way, stored before navigating to the web view screen.
        editor.putString(Constants.articleURL, link);
        editor.apply();
        navigator.navigate("webViewFragment");
    }

    @Override
    public IBasePresenter getExplorePresenter() {
        return null;
    }

    /**
     * The last item's timestamp is both the paging cursor and the guard: a page is requested only
     * once per distinct last timestamp, so repeated bottom-scroll events do not issue duplicate
     * requests. A failed request clears the guard (see error). On an empty list nothing is loaded.
     */
    private void loadMoreData() {
        if (sectionDataModels.size() > 0) {
            // Example: the last item has timestamp 500 and sectionTimeStamp is 0, so 500 is stored
            // and sent as the offset. A second bottom event before new items arrive sees 500 again
            // and does nothing. Once the next page appends items, the new last timestamp differs
            // and opens the following page.
            if (sectionTimeStamp != sectionDataModels.get(sectionDataModels.size() - 1).getTimeStamp()) {
                sectionTimeStamp = sectionDataModels.get(sectionDataModels.size() - 1).getTimeStamp();
                sectionPresenter.getSection(preferences.getInt(Constants.ID, 0), sectionDataModels.get(sectionDataModels.size() - 1).getTimeStamp());
            }
        }
    }

    public void swipeRefresh() {
        // Resetting the cursor lets the first bottom scroll after the reload ask for the second
        // page again.
        sectionTimeStamp = 0;
        // Clearing only when an adapter exists avoids emptying data before any page has arrived;
        // the adapter empties the list it shows and the following response refills it from
        // offset 0.
        if (sectionAdapter != null)
            sectionAdapter.clear();
        sectionPresenter.getSection(preferences.getInt(Constants.ID, 0), 0);
    }

    /**
     * Repeats the online and offline branches of onCreateView when the try-again button is
     * pressed; it does not clear items already loaded.
     */
    public void internetIsBack() {
        if (getActivity() != null) {
            if (AppManger.isConnectedToNetwork(getActivity())) {
                noInternet.setVisibility(View.GONE);
                sectionRecyclerView.setVisibility(View.VISIBLE);
                try {
                    sectionPresenter.getToken();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                sectionPresenter.getSection(preferences.getInt(Constants.ID, 0), 0);
                sectionPresenter.getAds();
            } else {
                noInternet.setVisibility(View.VISIBLE);
                sectionRecyclerView.setVisibility(View.GONE);
                stickyLayout.setVisibility(View.GONE);
            }
        }
    }


    /**
     * A failed page request lets the next bottom scroll ask for that page again.
     */
    @Override
    public void error(String error) {
        // Token and ads failures also arrive here, so they reset the paging guard too.
        sectionTimeStamp = 0;
    }
}
