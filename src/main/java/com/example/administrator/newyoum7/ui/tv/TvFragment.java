/*
 * Shows a TV screen made of a paged slider of video publications that advances every five seconds,
 * a list of updates under it, and a two-column grid of programs. The layout is inflated once and
 * the same view is returned on later onCreateView calls. On that first pass, if the network is up,
 * it asks TvPresenter for a token and the three lists; otherwise it shows a no-internet layout
 * whose button retries through internetIsBack. The presenter calls back into the *Response
 * methods, which build and bind adapters. Taps in those adapters come back through the selection
 * interfaces and go to the host's Navigator.
 */
package com.example.administrator.newyoum7.ui.tv;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import com.example.administrator.newyoum7.R;
import com.example.administrator.newyoum7.adapter.ProgramsAdapter;
import com.example.administrator.newyoum7.adapter.PublicationsAdapter;
import com.example.administrator.newyoum7.adapter.UpdatesAdapter;
import com.example.administrator.newyoum7.interfaces.Navigator;
import com.example.administrator.newyoum7.interfaces.ProgramsSelected;
import com.example.administrator.newyoum7.interfaces.PublicationsSelected;
import com.example.administrator.newyoum7.interfaces.ToolbarSetter;
import com.example.administrator.newyoum7.interfaces.UpdatesSelected;
import com.example.administrator.newyoum7.model.AdsModel;
import com.example.administrator.newyoum7.model.TokenModel;
import com.example.administrator.newyoum7.model.VideoPublicationsModel;
import com.example.administrator.newyoum7.utils.AdsLoader;
import com.example.administrator.newyoum7.utils.AnalyticsHelper;
import com.example.administrator.newyoum7.utils.AppManger;
import com.example.administrator.newyoum7.utils.Constants;
import com.example.administrator.newyoum7.utils.MyProgressDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public class TvFragment extends Fragment implements ITvFragment, PublicationsSelected, UpdatesSelected, ProgramsSelected {

    private ToolbarSetter toolbarSetter;
    private Navigator navigator;
    private ArrayList<AdsModel> adsModels = new ArrayList<>();
    private RecyclerView postsRecyclerView;

    private SharedPreferences.Editor editor;
    private MyProgressDialog myProgressDialog;
    private NestedScrollView nestedScrollView;
    private RelativeLayout top_head_dfbAdd, medium_linearAdMob;
    private LinearLayout noInternetLayout;
    private View view;
    private ITvPresenter tvPresenter;
    private Handler sliderHandler;
    private AdsLoader adsLoader;
    private List<VideoPublicationsModel> videoPublicationsModels;
    private PublicationsAdapter publicationsAdapter;
    private UpdatesAdapter updatesAdapter;
    private ProgramsAdapter programsAdapter;
    private ViewPager2 viewPager2;
    private RecyclerView updatesRecyclerView;
    private RecyclerView programsRecyclerView;
    private ScrollingPagerIndicator pagerIndicator;
    private Runnable sliderRunnable;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement both ToolbarSetter and Navigator, or these casts throw
        // ClassCastException when the fragment attaches.
        toolbarSetter = (ToolbarSetter) context;
        navigator = (Navigator) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Setup and the first network requests run only while no view is cached; later calls skip
        // this block and only re-register the swipe listener and reset the toolbar.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_tv, container, false);
            top_head_dfbAdd = view.findViewById(R.id.top_head_dfbAdd);
            medium_linearAdMob = view.findViewById(R.id.medium_linearAdMob);
            nestedScrollView = view.findViewById(R.id.nestedScrollView);
            noInternetLayout = view.findViewById(R.id.no_internet_layout);
            Button try_again = view.findViewById(R.id.try_again);

            if (getActivity() != null) {
                // The editor is kept so that getTokenResponse can store the access token in the
                // preferences file named by Constants.Youm7Pref.
                editor = getActivity().getSharedPreferences(Constants.Youm7Pref, Context.MODE_PRIVATE).edit();
                editor.apply();
            }

            myProgressDialog = new MyProgressDialog(getActivity());
            adsLoader = new AdsLoader(getActivity());
            adsLoader.drawTopBannerAds(view,"TvAds");
            adsLoader.drawMidBannerAds(view,"TvAds");
            // The presenter takes this fragment as its view, and its constructor reads
            // getActivity() to build the repository, so it is created here while the fragment is
            // attached.
            tvPresenter = new TvPresenter(this);
            // The no-argument Handler binds to the current thread's looper, so the slider runnable
            // runs on the UI thread where onCreateView is called.
            sliderHandler = new Handler();

            viewPager2 = view.findViewById(R.id.viewPager);
            pagerIndicator = view.findViewById(R.id.indicator);
            updatesRecyclerView = view.findViewById(R.id.updates_recycler_view);
            programsRecyclerView = view.findViewById(R.id.programs_recycler_view);
            if (getActivity() != null) {
                if (AppManger.isConnectedToNetwork(getActivity())) {
                    try {
                        // getToken declares JSONException; it is caught here so that the three
                        // list requests below still run.
                        tvPresenter.getToken();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Each of these three calls shows the progress dialog and hides it from its
                    // own callback, so the requests finish independently and in any order.
                    tvPresenter.getVideoPublications();
                    tvPresenter.getProgramUnderSlider();
                    tvPresenter.getVideoProgrammes();
                    noInternetLayout.setVisibility(View.GONE);
                    nestedScrollView.setVisibility(View.VISIBLE);
                } else {
                    noInternetLayout.setVisibility(View.VISIBLE);
                    nestedScrollView.setVisibility(View.GONE);
                }
            }
            //Try Again
            try_again.setOnClickListener(v -> internetIsBack());
        }

        // This is outside the cached-view block, so every onCreateView sets a new refresh listener
        // that replaces the previous one.
        SwipeRefreshLayout swipeRefreshLayout = view.findViewById(R.id.swipeRefresh);
        swipeRefreshLayout.setOnRefreshListener(() -> {
            // With no network nothing is requested, and the spinner is still stopped below.
            if (AppManger.isConnectedToNetwork(getActivity())) {
                try {
                    tvPresenter.getToken();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                tvPresenter.getVideoPublications();
                tvPresenter.getProgramUnderSlider();
                tvPresenter.getVideoProgrammes();
            }
            // The spinner stops at once rather than when data arrives; the progress dialog covers
            // the loading.
            swipeRefreshLayout.setRefreshing(false);
        });

        toolbarSetter.toolBarWithSearch();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // When the view is destroyed, the shared analytics content value is reset to
        // AnalyticsHelper.AnalyticsNAME.
        AnalyticsHelper.AnalyticsCONTENT = AnalyticsHelper.AnalyticsNAME;
    }

    /**
     * showMessage, error, showProgress(boolean) and the other view callbacks down to
     * requestPermission have empty bodies, so presenter errors change nothing on screen. getIntent
     * and getSharedPreferences return null.
     */
    @Override
    public void showMessage(int messageResourceId) {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void error(String err) {

    }

    @Override
    public void showProgress(boolean state) {

    }

    @Override
    public void startActivity(Class<?> activityClass) {

    }

    @Override
    public void startActivityForResult(Class<?> activityClass, int requestCode) {

    }

    @Override
    public Intent getIntent(Class<?> activityClass) {
        return null;
    }

    @Override
    public void finishActivity() {

    }

    @Override
    public void finishActivity(int resultCode) {

    }

    @Override
    public SharedPreferences getSharedPreferences() {
        return null;
    }

    @Override
    public void finishActivity(int state, Intent returnIntent) {

    }

    @Override
    public void handleError(int errorCode) {

    }

    @Override
    public void requestPermission(String[] permissionsArray, int requestCode) {

    }

    @Override
    public void getTokenResponse(TokenModel response) {
        // Stores the access token under Constants.Token; apply writes it asynchronously.
        editor.putString(Constants.Token, response.getAccess_token()).apply();
    }

    @Override
    public void getVideoPublicationsResponse(ArrayList<VideoPublicationsModel> videoPublicationsModels) {
        if (videoPublicationsModels != null) {
            this.videoPublicationsModels = videoPublicationsModels;
            // The adapter also gets the ViewPager2 and this fragment, which it uses to report
            // publication taps.
            publicationsAdapter = new PublicationsAdapter(getActivity(), this.videoPublicationsModels,
                    TvFragment.this, viewPager2);
            viewPager2.setAdapter(publicationsAdapter);
            pagerIndicator.attachToPager(viewPager2);
            // Turning off clipping lets the neighbouring pages draw in the padding area beside the
            // current page.
            viewPager2.setClipToPadding(false);
            viewPager2.setClipChildren(false);
            // Keeps every page attached so neighbours stay visible beside the current page; an
            // empty list passes 1, as ViewPager2 rejects limits below 1 other than the default
            // constant.
            viewPager2.setOffscreenPageLimit(Math.max(1, this.videoPublicationsModels.size()));
            // Child 0 is the RecyclerView inside ViewPager2; switching off its overscroll stops
            // the edge glow at the first and last page.
            viewPager2.getChildAt(0).setOverScrollMode(View.OVER_SCROLL_NEVER);
            CompositePageTransformer compositePageTransformer = new CompositePageTransformer();
            // Puts a 40-pixel gap between adjacent pages.
            compositePageTransformer.addTransformer(new MarginPageTransformer(40));
            compositePageTransformer.addTransformer((page, position) -> {
                // r is 1 for the centred page and falls to 0 one page away, so the scale runs from
                // 1.0 down to 0.85. For example, position 0.5 gives r = 0.5 and a scale of 0.925.
                float r = 1 - Math.abs(position);
                page.setScaleY(0.85f + r * 0.15f);
            });
            viewPager2.setPageTransformer(compositePageTransformer);
            // Each publications response registers another callback. Because every callback
            // removes the pending run before it posts, still only one advance is pending.
            viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageSelected(int position) {
                    super.onPageSelected(position);
                    sliderHandler.removeCallbacks(sliderRunnable);
                    // Auto-advance restarts five seconds after every page change, including manual
                    // swipes, so only one pending advance exists at a time. onPause removes it and
                    // onResume posts it again.
                    sliderHandler.postDelayed(sliderRunnable, 5000);
                }
            });
        }
        // The callback reads this field when it runs, so it posts this runnable. setCurrentItem
        // clamps the index to the last page.
        sliderRunnable = () -> viewPager2.setCurrentItem(viewPager2.getCurrentItem() + 1, true);
    }

    @Override
    public void getProgramUnderSliderResponse(ArrayList<VideoPublicationsModel> videoPublicationsModels) {
        // The presenter passes only non-null lists, so there is no null check here.
        updatesAdapter = new UpdatesAdapter(getActivity(), videoPublicationsModels, TvFragment.this);
        updatesRecyclerView.setAdapter(updatesAdapter);
    }

    @Override
    public void getVideoProgrammesResponse(ArrayList<VideoPublicationsModel> videoPublicationsModels) {
        if (videoPublicationsModels != null) {
            // Copies the first item into index 10, where the adapter shows its banner instead. A
            // list of fewer than 10 items gets no copy and so no banner. With 12 items the result
            // has 13, and positions 0 and 10 hold the same object.
            if (videoPublicationsModels.size() >= 10)
                videoPublicationsModels.add(10, videoPublicationsModels.get(0));
            programsAdapter = new ProgramsAdapter(getActivity(), videoPublicationsModels,
                    TvFragment.this);
            // Two columns; the lookup below decides how many each item takes.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int i) {
                    // a program cell takes one column, every other type spans the full row
                    return programsAdapter.getItemViewType(i) == ProgramsAdapter.PROGRAM_CELL ?
                            1 : 2;
                }
            });
            programsRecyclerView.setLayoutManager(gridLayoutManager);
            programsRecyclerView.setAdapter(programsAdapter);
        }
    }

    // region Progress
    @Override
    public void showProgress() {
        // All three list requests call this, and show() on a dialog that is already showing
        // changes nothing. hideProgress dismisses it as soon as the first request finishes.
        myProgressDialog.setCancelable(false);
        myProgressDialog.show();
    }

    @Override
    public void hideProgress() {
        // Guards against a second or third hide after the first request already closed the dialog.
        if (myProgressDialog != null && myProgressDialog.isShowing())
            myProgressDialog.dismiss();
    }
    // endregion Progress

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the auto-advance that onPause stopped, once publications have loaded.
        if (sliderRunnable != null)
            sliderHandler.postDelayed(sliderRunnable, 5000);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the pending advance while the screen is paused, and closes the dialog so it does
        // not stay up over another screen.
        sliderHandler.removeCallbacks(sliderRunnable);
        if (myProgressDialog != null)
            myProgressDialog.dismiss();
    }

    // When Internet Is Back
    public void internetIsBack() {
        // Unlike the first load, this also shows or hides both ad containers along with the
        // content.
        if (getActivity() != null) {
            if (AppManger.isConnectedToNetwork(getActivity())) {
                noInternetLayout.setVisibility(View.GONE);
                top_head_dfbAdd.setVisibility(View.VISIBLE);
                nestedScrollView.setVisibility(View.VISIBLE);
                medium_linearAdMob.setVisibility(View.VISIBLE);
                try {
                    tvPresenter.getToken();
                } catch (JSONException e){
                    e.printStackTrace();
                }
                tvPresenter.getVideoPublications();
                tvPresenter.getProgramUnderSlider();
                tvPresenter.getVideoProgrammes();
            } else {
                nestedScrollView.setVisibility(View.GONE);
                noInternetLayout.setVisibility(View.VISIBLE);
                top_head_dfbAdd.setVisibility(View.GONE);
                medium_linearAdMob.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void share(VideoPublicationsModel model) {

    }

    @Override
    public void selectPublication(int publicationID) {
        // Both publication taps and program taps only forward the id; the host's Navigator does
        // the navigation.
        navigator.navigateToPublicationDetails(publicationID);
    }

    @Override
    public void selectProgram(int programID) {
        navigator.navigateToProgramDetails(programID);
    }

    @Override
    public void setFav(VideoPublicationsModel model) {

    }

    @Override
    public void selectPublication(int publicationID, boolean updates) {
        // The updates flag picks the updates route for publication details; otherwise it uses the
        // same route as the single-argument overload.
        if (updates)
            navigator.navigateToPublicationDetailsUpdates(publicationID, true);
        else
            navigator.navigateToPublicationDetails(publicationID);
    }
}
