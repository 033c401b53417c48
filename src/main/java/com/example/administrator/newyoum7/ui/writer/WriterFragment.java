/*
 * Lists one writer's articles, loading the next page each time the user scrolls to the bottom, and
 * shows a sticky ad area. WriterPresenter does the requests and answers through getWriterData,
 * getAdsResponse and error. Each resume requests the first page with timestamp 0 plus the ads;
 * later pages are requested with the last article's timestamp, which writerTimeStamp tracks so one
 * page is not asked for twice. The editor id and tapped items travel through the shared preference
 * file, and Navigator switches screens by name.
 */
package com.example.administrator.newyoum7.ui.writer;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.administrator.newyoum7.R;
import com.example.administrator.newyoum7.adapter.WriterAdapter;
import com.example.administrator.newyoum7.base.BaseFragment;
import com.example.administrator.newyoum7.base.IBasePresenter;
import com.example.administrator.newyoum7.interfaces.ItemSelected;
import com.example.administrator.newyoum7.interfaces.Navigator;
import com.example.administrator.newyoum7.interfaces.ToolbarSetter;
import com.example.administrator.newyoum7.model.AdsModel;
import com.example.administrator.newyoum7.model.ArticlesModel;
import com.example.administrator.newyoum7.ui.news.NewsFragment;
import com.example.administrator.newyoum7.utils.AdsLoader;
import com.example.administrator.newyoum7.utils.AnalyticsHelper;
import com.example.administrator.newyoum7.utils.AppManger;
import com.example.administrator.newyoum7.utils.Constants;
import com.example.administrator.newyoum7.utils.MyProgressDialog;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import java.util.ArrayList;
import java.util.HashMap;

public class WriterFragment extends BaseFragment implements IWriterFragment, ItemSelected {

    private static final String TAG = "WriterFragment";

    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView writerRecyclerView;
    private View rootView;

    private WriterAdapter writerAdapter;
    private ArrayList<ArticlesModel> articlesModels;
    private ArrayList<AdsModel> adsModels;
    /**
     * Static, so it outlives this fragment; it is set to an empty map when the view is first built
     * and replaced by every ads response.
     */
    public static HashMap<String, String> writerAds;
    /**
     * Not set in this class; while it is false the scroll listener leaves the sticky container
     * hidden.
     */
    public static boolean isStickyShow;

    private IWriterPresenter writerPresenter;
    private AdsLoader adsLoader;
    private MyProgressDialog myProgressDialog;
    private Navigator navigator;
    private ToolbarSetter toolbarSetter;
    /**
     * Timestamp of the last page requested; 0 means no page request is pending, which lets
     * loadMoreData ask again.
     */
    private int writerTimeStamp = 0;


    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;

    private RelativeLayout stickyLayout ;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is kept across onCreateView calls, such as a return from the back stack, so the
        // lists, presenter and scroll listener are built only once; the refresh listener, toolbar
        // and analytics below run every time.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_writer, container, false);

            stickyLayout = rootView.findViewById(R.id.sticky_container);
            writerRecyclerView = rootView.findViewById(R.id.writer_RV);

            if (getActivity() != null) {
                sharedPreferences = getActivity().getSharedPreferences(Constants.Youm7Pref, Context.MODE_PRIVATE);
                // One editor is kept and reused by selectEditor and openInWebView.
                editor = sharedPreferences.edit();
                editor.apply();
            }

            // Stays hidden until the scroll listener shows it, which happens only while
            // isStickyShow is true.
            stickyLayout.setVisibility(View.GONE);

            myProgressDialog = new MyProgressDialog(getActivity());
            articlesModels = new ArrayList<>();
            adsModels = new ArrayList<>();
            writerAds = new HashMap<>();
            writerPresenter = new WriterPresenter(this);
            adsLoader = new AdsLoader(getActivity());

            swipeRefreshLayout = rootView.findViewById(R.id.swipRefresh);

            //Scrolled listener
            NestedScrollView nestedScrollView = rootView.findViewById(R.id.nestedScrollView);
            nestedScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                // Scroll offset at the bottom of the content; for example, 3000 px of content in a
                // 1000 px viewport gives 2000.
                int maxY = v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight();
                // Only an exact hit of the bottom offset asks for another page.
                if (scrollY == maxY) {
                    loadMoreData();
                }

                // The checks run in order, so a later one wins: at the bottom the container is
                // shown even on an upward step, and at the top it is hidden.
                if(isStickyShow) {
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

                    if (scrollY == maxY) {
                        Log.i(TAG, "BOTTOM SCROLL");
                        stickyLayout.animate().scaleY(1);
                        stickyLayout.setVisibility(View.VISIBLE);
                    }
                }
            });
        }

        // The pull spinner stops at once because the progress dialog shows the loading instead.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            swipeRefreshLayout.setRefreshing(false);
            swipeRefresh();
        });


        toolbarSetter.toolBarWithBack();

        AnalyticsHelper.AnalyticsNAME = "Writer Page";
        AnalyticsHelper.sendAnalytics(getActivity());

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        //FOR ANALYTICS APPS
        AnalyticsHelper.AnalyticsCONTENT = AnalyticsHelper.AnalyticsNAME;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        navigator = (Navigator) context;
        toolbarSetter = (ToolbarSetter) context;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sets NewsFragment's static isArticle flag each time this screen becomes visible.
        NewsFragment.isArticle = true;
        if (writerAdapter != null)
            writerAdapter.clear();
        // Each resume restarts paging from the first page, so returning from an article reloads
        // the list.
        writerTimeStamp = 0;

        // The editor id comes from the "editorID" key written by selectEditor, with 0 when it is
        // absent.
        writerPresenter.writerData(sharedPreferences.getInt("editorID", 0), 0);
        writerPresenter.getAds();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the dialog so it does not stay over another screen after this one is paused.
        if (myProgressDialog != null)
            myProgressDialog.dismiss();
    }

    @Override
    public IBasePresenter getExplorePresenter() {
        return null;
    }

    @Override
    public void showProgress() {
        // Not cancelable, so the user cannot dismiss it while a request runs.
        myProgressDialog.setCancelable(false);
        myProgressDialog.show();
    }

    @Override
    public void hideProgress() {
        if (myProgressDialog != null && myProgressDialog.isShowing())
            myProgressDialog.dismiss();
    }

    @Override
    public void getWriterData(ArrayList<ArticlesModel> response) {
        // A null page is ignored; otherwise the page is appended to the running list.
        if (response != null) {
            articlesModels.addAll(response);
            // A new adapter and layout manager are set for every page, and the adapter is given
            // the whole list gathered so far, not just the new page.
            writerAdapter = new WriterAdapter(articlesModels, getActivity(), this);
            writerRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
            writerRecyclerView.setAdapter(writerAdapter);
            writerAdapter.refreshList(articlesModels);
        }
    }

    @Override
    public void getAdsResponse(ArrayList<AdsModel> response) {
        if (response != null) {
            // Replaces the ads of an earlier resume.
            adsModels.clear();
            adsModels.addAll(response);
            // The map built from the ads is kept in the static writerAds, then the sticky ad is
            // drawn into rootView under the same "WriterAds" key.
            writerAds = AppManger.setData("WriterAds", adsModels);
            adsLoader.drawStickyAd(rootView, "WriterAds");
        }
    }

    @Override
    public void error(String error) {
        // A failed page request lets the next bottom scroll ask for that page again.
        writerTimeStamp = 0;
        if (getActivity() != null) {
            // Shows a fixed alert text; the error message passed in is not displayed.
            Crouton.showText(getActivity(), "حدث خطأ فى الإتصال", Style.ALERT);
        }
    }


    ////infinity scroll
    private void loadMoreData() {
        // Example: if the last article has timestamp 1500, a request for 1500 is sent once; later
        // bottom hits with the same last item send nothing unless that request failed.
        if (articlesModels.size() > 0) {
            // With no articles yet nothing is sent, and because the field is set before the
            // request, further bottom hits while the page loads send nothing.
            if (writerTimeStamp != articlesModels.get(articlesModels.size() - 1).getTimeStamp()) {
                writerTimeStamp = articlesModels.get(articlesModels.size() - 1).getTimeStamp();
                writerPresenter.writerData(sharedPreferences.getInt("editorID", 0), articlesModels.get(articlesModels.size() - 1).getTimeStamp());
            }
        }
    }

    /**
     * Clears the list and asks for the first page again; unlike onResume, it does not request the
     * ads again.
     */
    public void swipeRefresh() {
        writerTimeStamp = 0;
        if (writerAdapter != null)
            writerAdapter.clear();

        writerPresenter.writerData(sharedPreferences.getInt("editorID", 0), 0);
    }


////ItemSelected

    @Override
    public void selectEditor(int id, int editorId) {
        // Saved for the next screen; "editorID" is also the key this screen reads for its own
        // requests.
        editor.putInt(Constants.newID, id);
        editor.putInt("editorID", editorId);
        editor.apply();

        navigator.navigate("newsFragment");
    }

    @Override
    public void selectArticle(int id) {

    }

    @Override
    public void openInWebView(String articalURL) {
        Log.i("@##articalURL", articalURL);
        // WebViewFragment reads this key when it builds its view and opens the address.
        editor.putString(Constants.articleURL, articalURL);
        editor.apply();

        navigator.navigate("webViewFragment");

    }

    @Override
    public void selectSection(int sectionID) {

    }

    @Override
    public void selectTag(int tagID, String tagName) {

    }
}
