/*
 * Shows the items of one tag as a paged list with a sticky ad, and sends taps on to other screens.
 * onResume resets paging, then asks the presenter for the first page, using the tag id stored in
 * shared preferences, and for the ads. Reaching the bottom of the NestedScrollView asks for the
 * next page, keyed by the last item's timestamp, and a swipe reloads from zero. Presenter
 * callbacks append sections and rebuild the adapter, or fill the static ad map and draw the sticky
 * ad. Taps store an id or URL in preferences before navigating by screen name.
 */
package com.example.administrator.newyoum7.ui.tag;

import android.annotation.SuppressLint;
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
import com.example.administrator.newyoum7.adapter.TagAdapter;
import com.example.administrator.newyoum7.base.BaseFragment;
import com.example.administrator.newyoum7.base.IBasePresenter;
import com.example.administrator.newyoum7.interfaces.ItemSelected;
import com.example.administrator.newyoum7.interfaces.Navigator;
import com.example.administrator.newyoum7.interfaces.ToolbarSetter;
import com.example.administrator.newyoum7.model.AdsModel;
import com.example.administrator.newyoum7.model.SectionDataModel;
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

public class TagFragment extends BaseFragment implements ITagFragment, ItemSelected {
    private static final String TAG = "TagFragment";
    private View rootView;
    private RecyclerView tagRecycler;
    private ToolbarSetter toolbarSetter;
    private Navigator navigator;
    private TagAdapter tagAdapter;
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;
    private MyProgressDialog myProgressDialog;
    private ITagPresenter tagPresenter;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Timestamp of the page last asked for; 0 means paging starts from the first page.
     */
    private int tagTimeStamp=0;
    private ArrayList<SectionDataModel> sectionDataModels;
    /**
     * Static and replaced by every ads response, so it holds the map from the latest response of
     * any instance.
     */
    public static HashMap<String,String> tagAds;
    /**
     * Read on every scroll event; nothing in this class sets it, so the sticky ad follows
     * scrolling only once it is true.
     */
    public static boolean isStickyShow;
    private RelativeLayout stickyLayout;
    private ArrayList<AdsModel> adsModels;
    private AdsLoader adsLoader;
    /**
     * The view tree and scroll listener are built once and kept in rootView, so a view rebuilt
     * from the back stack reuses them; the refresh listener, toolbar and analytics run on each
     * call. toolbarSetter is set in onAttach, which runs before this.
     */
    @SuppressLint("CommitPrefEdits")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_tag, container, false);
            stickyLayout = rootView.findViewById(R.id.sticky_container);
            tagRecycler=rootView.findViewById(R.id.tag_view_RV);
            if (getActivity()!=null){
                preferences = getActivity().getSharedPreferences(Constants.Youm7Pref, Context.MODE_PRIVATE);
                // One editor is kept for the putInt and putString calls in the tap handlers; this
                // first apply has no changes to write.
                editor = preferences.edit();
                editor.apply();

            }
            // The sticky ad stays hidden until scrolling shows it.
            stickyLayout.setVisibility(View.GONE);
            sectionDataModels=new ArrayList<>();
            adsModels=new ArrayList<>();
            tagAds=new HashMap<>();
            myProgressDialog = new MyProgressDialog(getActivity());
            // The presenter takes this fragment as its view and reads getActivity() in its
            // constructor, so it is built here, once the fragment is attached.
            tagPresenter =new TagPresenter(this);
            adsLoader =new AdsLoader(getActivity());
            swipeRefreshLayout =rootView.findViewById(R.id.swipRefresh);
            NestedScrollView nestedScrollView=rootView.findViewById(R.id.nestedScrollView);
            nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // The bottom is reached only when scrollY equals content height minus viewport
                    // height exactly, e.g. a 3000px child in a 1000px view gives 2000.
                    if (scrollY == ( v.getChildAt( 0 ).getMeasuredHeight() -
                            v.getMeasuredHeight() )) {
                        loadMoreData();
                    }
                    if (isStickyShow){

                        // Scrolling down shows the sticky ad and scrolling up hides it; the top
                        // and bottom checks below override these at the ends.
                        if(scrollY  > oldScrollY)  {
                            Log.i(TAG, "Scroll DOWN");
                            stickyLayout.animate().scaleY(1.f);
                            stickyLayout.setVisibility(View.VISIBLE);

                        }
                        if(scrollY  < oldScrollY)  {
                            Log.i(TAG, "Scroll UP");
                            stickyLayout.animate().translationY(0.f);
                            stickyLayout.setVisibility(View.GONE);

                        }

                        // At the very top the ad is hidden even if this event was a downward move.
                        if(scrollY  == 0)  {
                            Log.i(TAG, "TOP SCROLL");
                            stickyLayout.animate().translationY(0.f);
                            stickyLayout.setVisibility(View.GONE);
                        }

                        // Same bottom test as the paging one above.
                        if( scrollY ==v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())  {
                            Log.i(TAG, "BOTTOM SCROLL");
                            stickyLayout.animate().scaleY(1.f);
                            stickyLayout.setVisibility(View.VISIBLE);

                        }

                    }
                }
            });
        }
        // The swipe spinner stops at once; the progress dialog that tag() shows marks the reload
        // instead.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            swipeRefreshLayout.setRefreshing(false);
            swipeRefresh();
        });

        toolbarSetter.toolBarWithBack();
        // The screen name goes into a shared static before sending, and onDestroyView copies it
        // into the content field.
        AnalyticsHelper.AnalyticsNAME = "Tag Page";
        AnalyticsHelper.sendAnalytics(getActivity());

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        AnalyticsHelper.AnalyticsCONTENT =AnalyticsHelper.AnalyticsNAME ;

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement both ToolbarSetter and Navigator, or these casts throw
        // ClassCastException.
        toolbarSetter = (ToolbarSetter)context;
        navigator = (Navigator)context;
    }

    @Override
    public void onDetach() {
        super.onDetach();

    }

    @Override
    public void onResume() {
        super.onResume();
        NewsFragment.isArticle =false;
        if (tagAdapter!=null){

            // Every resume reloads from the first page and fetches ads again, e.g. on return from
            // an article.
            tagAdapter.clear();
        }

        tagTimeStamp =0;
        // The tag id falls back to 0 when none is stored.
        tagPresenter.tag(preferences.getInt(Constants.ID,0),0);
        tagPresenter.getAds();
    }

    @Override
    public void getTagResponse(ArrayList<SectionDataModel> response) {
        // New sections are appended to the list, so earlier pages stay, and a new adapter and
        // layout manager are set over the whole list for every page.
        if (response!=null){
            sectionDataModels.addAll(response);
            tagAdapter =new TagAdapter(getActivity(),sectionDataModels,this);
            tagRecycler.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false));
            tagRecycler.setAdapter(tagAdapter);

        }
    }

    @Override
    public void getAdsResponse(ArrayList<AdsModel> response) {
        if (response!=null){
            // Replaces the ads of an earlier response before the map is rebuilt under the
            // "TagAds" key.
            adsModels.clear();
            // The map is built from the ad list under the "TagAds" key, and the sticky ad is drawn
            // in rootView from that same key.
            adsModels.addAll(response);
            TagFragment.tagAds=AppManger.setData( "TagAds",adsModels);
            adsLoader.drawStickyAd(rootView,"TagAds");
        }
    }

    private void loadMoreData() {
       // With an empty list the first page has not arrived yet, so there is no timestamp to page
       // from.
       if (sectionDataModels.size()>0){
            // The last item's timestamp guards against asking again while that same item is still
            // last, e.g. repeated bottom-scroll events before new data arrives; error clears it.
            if (!( tagTimeStamp ==sectionDataModels.get(sectionDataModels.size()-1).getTimeStamp())){
                 // E.g. a last item with timestamp 500 sends tag(id, 500); a second bottom event
                 // before new items arrive finds 500 equal and sends nothing.
                 tagTimeStamp =sectionDataModels.get(sectionDataModels.size()-1).getTimeStamp();
                  tagPresenter.tag(preferences.getInt(Constants.ID,0),tagTimeStamp);
            }
        }
    }

    public void swipeRefresh(){
         // Unlike onResume, a swipe reloads only the tag page, not the ads.
         tagTimeStamp =0;
        if (tagAdapter!=null){

            tagAdapter.clear();
        }
        tagPresenter.tag(preferences.getInt(Constants.ID,0),0);
    }
    @Override
    public void onPause() {
        super.onPause();
        // The dialog is closed on pause so it does not stay on screen while the fragment is not in
        // front.
        if (myProgressDialog !=null){
            myProgressDialog.dismiss();
        }
    }

    @Override
    public void showProgress() {
        // Not cancelable, so the dialog stays until hideProgress runs from the presenter's
        // callback.
        myProgressDialog.setCancelable(false);
        myProgressDialog.show();
    }

    @Override
    public void hideProgress() {
        // Safe to call when the dialog is already closed or was never shown.
        if (myProgressDialog !=null&&myProgressDialog.isShowing())
            myProgressDialog.dismiss();
    }

    @Override
    public void error(String error) {
        // A failed page request lets the next bottom scroll ask for that page again.
        tagTimeStamp =0;
        // The callback can arrive after the fragment is detached; the alert needs an activity and
        // shows a fixed text, not the error passed in.
        if (getActivity()!=null){
            Crouton.showText(getActivity(), "حدث خطأ فى الإتصال", Style.ALERT);
        }
    }

    @Override
    public IBasePresenter getExplorePresenter() {
        return null;
    }
    @Override
    public void selectArticle(int newID) {
        // The article id is stored in preferences for the news screen, which is opened by name.
        editor.putInt(Constants.newID,newID);
        editor.apply();
        navigator.navigate("newsFragment");
    }

    @Override
    public void selectSection(int ID) {

    }

    @Override
    public void selectTag(int ID,String tagName) {

    }

    @Override
    public void selectEditor(int newID, int editorID) {

    }

    @Override
    public void openInWebView(String link) {
        Log.i("@##articalURL",link);

        // The link is stored in preferences for the web view screen to read, then that screen is
        // opened by name.
        editor.putString(Constants.articleURL,link);
        editor.apply();
        navigator.navigate("webViewFragment");
    }

}
