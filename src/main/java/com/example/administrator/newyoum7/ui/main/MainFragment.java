/*
 * Builds the home news screen: a top-story image slider with a caption, top banner and sticky ads,
 * and a vertical list of home items with a sticker row inserted. internetIsBack checks the network
 * and asks MainPresenter for the token, ads, top stories and home data. The presenter answers
 * through the IMainFragment callbacks, which refill the fragment's lists and redraw their views;
 * the home data callback then requests stickers. Taps write an id or URL to shared preferences
 * through editor, then ask the host activity's Navigator for another screen by name.
 */
package com.example.administrator.newyoum7.ui.main;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.example.administrator.newyoum7.R;
import com.example.administrator.newyoum7.adapter.HomeDataAdapter;
import com.example.administrator.newyoum7.base.BaseFragment;
import com.example.administrator.newyoum7.base.IBasePresenter;
import com.example.administrator.newyoum7.interfaces.ItemSelected;
import com.example.administrator.newyoum7.interfaces.Navigator;
import com.example.administrator.newyoum7.interfaces.ToolbarSetter;
import com.example.administrator.newyoum7.model.AdsModel;
import com.example.administrator.newyoum7.model.HomeNewsModel;
import com.example.administrator.newyoum7.model.SectionDataModel;
import com.example.administrator.newyoum7.model.StickersModel;
import com.example.administrator.newyoum7.model.TokenModel;
import com.example.administrator.newyoum7.ui.news.NewsFragment;
import com.example.administrator.newyoum7.utils.AdsLoader;
import com.example.administrator.newyoum7.utils.AnalyticsHelper;
import com.example.administrator.newyoum7.utils.AppManger;
import com.example.administrator.newyoum7.utils.Constants;
import com.example.administrator.newyoum7.utils.MyProgressDialog;
import com.glide.slider.library.Animations.DescriptionAnimation;
import com.glide.slider.library.SliderLayout;
import com.glide.slider.library.SliderTypes.BaseSliderView;
import com.glide.slider.library.SliderTypes.DefaultSliderView;
import com.glide.slider.library.Tricks.ViewPagerEx;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Serves as the view for MainPresenter, the item click target handed to HomeDataAdapter, and the
 * click and page listener for each slide and the slider.
 */
public class MainFragment extends BaseFragment implements IMainFragment, ItemSelected, BaseSliderView.OnSliderClickListener, ViewPagerEx.OnPageChangeListener {

    //UI
    private View rootView;
    private RecyclerView mainRecyclerView;
    private LinearLayout noInternetLayout, description_layout;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RelativeLayout top_head_dfbAdd, stickyLayout;
    private SliderLayout sliderLayout;
    private ConstraintLayout openTVbtn;

    //OBJ
    private ArrayList<SectionDataModel> sectionDataModels = new ArrayList<>();
    private ArrayList<AdsModel> adsModels = new ArrayList<>();
    private HomeDataAdapter homeDataAdapter;
    /**
     * Holds HomeNewsModel items plus, once stickers arrive, the whole sticker ArrayList as one
     * element, which is why the element type is Object.
     */
    private ArrayList<Object> homeModel = new ArrayList<>();
    private AdsLoader adsLoader;
    /**
     * Caption under the slider, set to the current story's title in onPageScrolled.
     */
    private TextView description;

    //TOOL
    private static final String TAG = "MainFragment";
    private Navigator navigator;
    private ToolbarSetter toolbarSetter;
    private IMainPresenter mainPresenter;
    /**
     * Hands ids, URLs and the token to other screens through shared preferences; it stays null if
     * no activity was attached when the view was first built.
     */
    private SharedPreferences.Editor editor;
    private MyProgressDialog myProgressDialog;

    /**
     * Static, so one map is shared by all instances; each ads response replaces it with the result
     * of AppManger.setData.
     */
    public static HashMap<String, String> homeAdsList = new HashMap<>();
    /**
     * Gates the scroll listener: while false, scrolling never shows or hides the sticky layout.
     */
    public static boolean isStickyShow = false;

    /**
     * Attaches an empty arguments bundle to the given fragment and returns that same instance.
     */
    public static MainFragment newInstance(MainFragment fragment) {
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view is inflated, wired and first loaded only once and reused when the fragment's
        // view is recreated; the listeners after this block are set again on every call.
        if (rootView == null) {
            // Inflate the layout for this fragment
            rootView = inflater.inflate(R.layout.fragment_main, container, false);

            // The editor, progress dialog, ads loader and presenter exist only if an activity is
            // attached at this point, and the methods below use them without null checks.
            if (getActivity() != null) {
                //for SharedPreferences
                editor = getActivity().
                        getSharedPreferences(Constants.Youm7Pref, Context.MODE_PRIVATE).edit();
                editor.apply();

                // progress dialog
                myProgressDialog = new MyProgressDialog(getActivity());
                adsLoader = new AdsLoader(getActivity());
                mainPresenter = new MainPresenter(this);
            }

            sliderLayout = rootView.findViewById(R.id.slider);
            top_head_dfbAdd = rootView.findViewById(R.id.top_head_dfbAdd);
            mainRecyclerView = rootView.findViewById(R.id.home_RV);
            noInternetLayout = rootView.findViewById(R.id.no_internet_layout);
            stickyLayout = rootView.findViewById(R.id.sticky_container);
            swipeRefreshLayout = rootView.findViewById(R.id.swipRefresh);
            description_layout = rootView.findViewById(R.id.description_layout);
            description = rootView.findViewById(R.id.description);
            Typeface myTypeface = ResourcesCompat.getFont(getActivity(), R.font.greta_arabic_regular);
            description.setTypeface(myTypeface);
            openTVbtn = rootView.findViewById(R.id.tvLayout);

            NestedScrollView scrollView = rootView.findViewById(R.id.nestedScrollView);
            // Shows the sticky ad while scrolling down or at the bottom and hides it while
            // scrolling up or at the top. The checks run in order, so a later match wins within
            // one event: scrolling up to the very top hides it twice, and reaching the bottom
            // while scrolling down shows it twice.
            scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {

                if (isStickyShow) {
                    if (scrollY > oldScrollY) {
                        Log.i(TAG, "Scroll DOWN");
                        stickyLayout.animate().scaleY(1.0f);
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
                    // The bottom is reached when scrollY equals child height minus scroll view
                    // height.
                    if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                        Log.i(TAG, "BOTTOM SCROLL");
                        stickyLayout.animate().scaleY(1.0f);
                        stickyLayout.setVisibility(View.VISIBLE);
                    }
                }
            });

            // Starts the first load, or shows the offline layout when there is no network.
            internetIsBack();

        }
        // Opens the story under the caption. The slider's current position indexes
        // sectionDataModels, and the size check stops an out-of-range read: with 5 stories,
        // position 5 does nothing.
        description_layout.setOnClickListener(v -> {
            if (sliderLayout.getSliderImageCount() != 0 && sectionDataModels.size() > sliderLayout.getCurrentPosition())
                openInWebView(
                        sectionDataModels.get(
                                sliderLayout.getCurrentPosition()).getLink() + "?Youm7App");
        });
        // The retry button and pull to refresh both rerun the full load. The refresh spinner stops
        // at once, since the top-stories request shows its own progress dialog.
        rootView.findViewById(R.id.try_again).setOnClickListener(v -> internetIsBack());
        swipeRefreshLayout.setOnRefreshListener(() -> {
            swipeRefreshLayout.setRefreshing(false);
            internetIsBack();
        });
        // toolbarSetter is set in onAttach, which runs before this method.
        toolbarSetter.toolBarWithSearch();
        toolbarSetter.showBottomNavigation();
        // The screen name is set before sending so the event carries the home page name;
        // onDestroyView later copies that name into AnalyticsCONTENT.
        AnalyticsHelper.AnalyticsNAME = "Home Page";
        AnalyticsHelper.sendAnalytics(getActivity());
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        AnalyticsHelper.AnalyticsCONTENT = AnalyticsHelper.AnalyticsNAME;
    }

    @Override
    public void onDetach() {
        super.onDetach();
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
    public void onResume() {
        super.onResume();
        NewsFragment.isArticle = false;
        // Auto-cycling resumes only after stories have loaded; onStop stops it again.
        if (sectionDataModels.size() != 0)
            sliderLayout.startAutoCycle();
        // Setting the listener on each resume replaces the one set before.
        openTVbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                navigator.navigate("tvFragment");
            }
        });
    }

    @Override
    public void getTokenResponse(TokenModel success) {
        // Stores the access token in shared preferences under Constants.Token; apply updates the
        // in-memory values at once and writes to disk later.
        editor.putString(Constants.Token, success.getAccess_token()).apply();
    }

    @Override
    public void getAdsResponse(ArrayList<AdsModel> response) {
        // Results that arrive after the fragment has lost its activity, or null lists, are
        // dropped.
        if (getActivity() != null && response != null) {

            adsModels.clear();
            adsModels.addAll(response);
            // Rebuilds the static ad map from the new list under the HomeAds key; both ad slots
            // are then drawn from that key.
            homeAdsList = AppManger.setData("HomeAds", adsModels);
            adsLoader.drawStickyAd(rootView, "HomeAds");
            adsLoader.drawTopBannerAds(rootView, "HomeAds");
        }
    }

    @Override
    public void getTopStoriesResponse(ArrayList<SectionDataModel> response) {
        // Nothing is drawn once the fragment has no activity. A null list shows an alert message
        // and leaves the current slides in place.
        if (getActivity() != null) {
            if (response != null) {
                sectionDataModels.clear();
                sectionDataModels.addAll(response);
                // Replaces the slides of an earlier load.
                sliderLayout.removeAllSliders();
                // Runs after the list refill, so slide positions line up with sectionDataModels
                // from index 0.
                StoriesLayoutDrawer(sectionDataModels);
            } else {
                Crouton.showText(getActivity(), "عفوا حدث خطأ فى الاتصال", Style.ALERT);
            }
        }
    }

    @Override
    public void getHomeData(ArrayList<HomeNewsModel> response) {
        if (getActivity() != null && response != null) {
            homeModel.clear();
            homeModel.addAll(response);
            // A new adapter and layout manager are set on each response rather than notifying the
            // old adapter, so the list redraws from scratch.
            homeDataAdapter = new HomeDataAdapter(homeModel, getActivity(), this);
            mainRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
            mainRecyclerView.setAdapter(homeDataAdapter);
            // Stickers are requested only after home data arrives, so the insertion index in
            // getStickers counts items that are already loaded, and the list clear above keeps a
            // refresh from keeping an old sticker row.
            mainPresenter.getStickers();
        }
    }

    @Override
    public void getStickers(ArrayList<StickersModel> response) {
        // A null or empty sticker list leaves the home list as it is.
        if (getActivity() != null && response != null && response.size() > 0) {
            // Inserts the whole sticker list as one item at index 10, or after the last item when
            // homeModel has fewer than 10 items.
            homeModel.add(Math.min(10, homeModel.size()), response);
            // Rebuilds the adapter so the inserted sticker row is shown.
            homeDataAdapter = new HomeDataAdapter(homeModel, getActivity(), this);
            mainRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
            mainRecyclerView.setAdapter(homeDataAdapter);
        }
    }

    /**
     * Adds one image slide per story in list order, so slide i matches sectionDataModels index i,
     * which the caption and the description tap rely on. Slider settings and this page listener
     * are applied on every load.
     */
    private void StoriesLayoutDrawer(ArrayList<SectionDataModel> sectionDataModels) {
        // Create your slides and add them to the SliderLayout
        for (int i = 0; i < sectionDataModels.size(); i++) {
            DefaultSliderView textSliderView = new DefaultSliderView(getActivity());
            // initialize a textSliderView
            textSliderView
                    .image(sectionDataModels.get(i).getPictureName())
                    .setRequestOption(new RequestOptions().centerCrop().diskCacheStrategy(DiskCacheStrategy.NONE)
                            .placeholder(R.drawable.empty_pic_big)
                            .error(R.drawable.empty_pic_big))
                    .setProgressBarVisible(true)
                    .setOnSliderClickListener(this);

            //add your extra information
            textSliderView.bundle(new Bundle());
            // Each slide keeps its story link with ?Youm7App appended under newsID, read back in
            // onSliderClick.
            textSliderView.getBundle()
                    .putString("newsID", sectionDataModels.get(i).getLink() + "?Youm7App");
            sliderLayout.addSlider(textSliderView);
        }
        sliderLayout.setPresetTransformer(SliderLayout.Transformer.Accordion);
        sliderLayout.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        sliderLayout.setCustomAnimation(new DescriptionAnimation());
        sliderLayout.setDuration(4000);
        sliderLayout.addOnPageChangeListener(this);
        sliderLayout.stopCyclingWhenTouch(false);
        sliderLayout.getPagerIndicator()
                .setDefaultIndicatorColor(
                        Color.parseColor("#e02828"), Color.parseColor("#d7d7d7"));

    }

    @Override
    public void onSliderClick(BaseSliderView slider) {
        // Opens the link stored in the clicked slide's bundle when the slide was built.
        openInWebView(slider.getBundle().getString("newsID"));
    }

    private void goToNews(int newID) {
        editor.putInt(Constants.newID, newID);
        editor.apply();
        navigator.navigate("newsFragment");
    }

    /**
     * apply updates the in-memory preferences at once, so the next screen can read the new id
     * before the disk write finishes.
     */
    @Override
    public void selectArticle(int newID) {
        editor.putInt(Constants.newID, newID);
        editor.apply();
        navigator.navigate("newsFragment");
    }

    @Override
    public void selectSection(int ID) {
        editor.putInt(Constants.ID, ID);
        editor.apply();
        navigator.navigate("sectionFragment");
    }

    @Override
    public void selectTag(int ID, String tagName) {
        // Not be implemented here
    }

    @Override
    public void selectEditor(int newID, int editorID) {
        // Not be implemented here
    }

    /**
     * Used by both slide clicks and the caption tap; it stores the full URL under
     * Constants.articleURL before navigating.
     */
    @Override
    public void openInWebView(String articleUrl) {
        editor.putString(Constants.articleURL, articleUrl);
        editor.apply();
        navigator.navigate("webViewFragment");
    }

    @Override
    public void onPause() {
        // Dismissing here keeps a pending top-stories load from leaving the dialog over another
        // screen.
        hideProgress();
        super.onPause();
    }

    @Override
    public void onStop() {
        // sliderLayout is null if onCreateView never ran.
        if (sliderLayout != null)
            sliderLayout.stopAutoCycle();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void showProgress() {
        // The dialog can't be cancelled by the user; it stays until hideProgress runs after a
        // top-stories result or in onPause.
        myProgressDialog.setCancelable(false);
        myProgressDialog.show();
    }

    @Override
    public void hideProgress() {
        // The null check covers a dialog that was never built because no activity was attached.
        try {
            if (myProgressDialog != null && myProgressDialog.isShowing())
                myProgressDialog.dismiss();
        } catch (Exception e) {
        }
    }

    /**
     * Called on first creation, by the retry button and on pull to refresh. The four requests
     * start one after another without waiting for each other, and stickers follow later from
     * getHomeData. The offline branch also hides the sticky ad.
     */
    public void internetIsBack() {
        if (getActivity() != null) {
            if (AppManger.isConnectedToNetwork(getActivity())) {
                mainPresenter.getToken();
                mainPresenter.getAds();
                mainPresenter.getTopStories();
                mainPresenter.getHomeData();
                noInternetLayout.setVisibility(View.GONE);
                top_head_dfbAdd.setVisibility(View.VISIBLE);
                mainRecyclerView.setVisibility(View.VISIBLE);
                sliderLayout.setVisibility(View.VISIBLE);
            } else {
                noInternetLayout.setVisibility(View.VISIBLE);
                mainRecyclerView.setVisibility(View.GONE);
                top_head_dfbAdd.setVisibility(View.GONE);
                sliderLayout.setVisibility(View.GONE);
                stickyLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sets the caption from the slider's current position, not the position argument. The size
     * check keeps a position past the loaded stories from changing the caption.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (getActivity() != null) {
            try {
                if (sliderLayout.getSliderImageCount() != 0 && sliderLayout.getCurrentPosition() < sectionDataModels.size())
                    description.setText(sectionDataModels.get(sliderLayout.getCurrentPosition()).getTitle());
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    @Override
    public void error(String error) {

    }

    @Override
    public IBasePresenter getExplorePresenter() {
        return null;
    }
}
