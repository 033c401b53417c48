/*
 * Shows one episode: its embedded video in a WebView, its program and episode titles, its related
 * videos, and favourite and share buttons. onCreateView builds the view once, then asks the
 * presenter for a token and the episode details. getVideoDetailsResponse receives the details,
 * resizes the embed to the screen width in dp and a height of 300, loads it and fills the related
 * list. The static episodeID and isBackPressed are shared with PublicationsFragment, which sets
 * them before popping back so that onResume reloads the chosen episode. Favourites live in an
 * EpisodeModel kept in shared preferences through AppManger, and addedView tracks whether the
 * current episode is in it.
 */
package com.example.administrator.newyoum7.ui.publications_details;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.example.administrator.newyoum7.R;
import com.example.administrator.newyoum7.adapter.RelatedVideosAdapter;
import com.example.administrator.newyoum7.interfaces.Navigator;
import com.example.administrator.newyoum7.interfaces.PublicationsSelected;
import com.example.administrator.newyoum7.interfaces.ToolbarSetter;
import com.example.administrator.newyoum7.model.EpisodeModel;
import com.example.administrator.newyoum7.model.TokenModel;
import com.example.administrator.newyoum7.model.VideoPublicationsModel;
import com.example.administrator.newyoum7.utils.AdsLoader;
import com.example.administrator.newyoum7.utils.AnalyticsHelper;
import com.example.administrator.newyoum7.utils.AppManger;
import com.example.administrator.newyoum7.utils.Constants;
import com.example.administrator.newyoum7.utils.MyProgressDialog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;

public class PublicationDetailsFragment extends Fragment implements IPublicationDetailsFragment, PublicationsSelected {

    private static final String ARG_EPISODE_ID = "episodeID";
    private static final String ARG_IS_UPDATES = "isUpdates";
    private static final String ARG_IS_FAV = "isFav";
    private static final String TAG = "PublicationDetailsFragm";
    /**
     * When true, a txt1 tap opens the program of the loaded episode instead of the publications
     * list.
     */
    private boolean isUpdates = false;
    /**
     * When true, a txt1 tap does nothing.
     */
    private boolean isFav = false;
    /**
     * Kept across onCreateView calls, so the screen, its WebView and the presenter come back after
     * a trip through the back stack.
     */
    private View view;
    /**
     * Static so that PublicationsFragment can set the episode to reload before popping back to
     * this screen. Every instance shares this one value, so a screen whose view comes back sets it
     * to the episode that screen last loaded.
     */
    public static int episodeID;
    private MyProgressDialog myProgressDialog;
    private IPublicationDetailsPresenter publicationDetailsPresenter;
    /**
     * Writes into the app's Constants.Youm7Pref preferences; getTokenResponse stores the access
     * token through it.
     */
    private SharedPreferences.Editor editor;
    private NestedScrollView nestedScrollView;
    private WebView webView;
    private TextView programTitle, episodeTitle;
    private RelativeLayout top_head_dfbAdd;
    private Intent intent;
    private List<VideoPublicationsModel> videoPublicationsModels;
    private RecyclerView relatedRecyclerView;
    private ImageView fav;
    private ActionBar supportActionBar;
    private Navigator navigator;
    /**
     * The screen width in dp as text. onResume sets it, and the embed code uses it as the player
     * width.
     */
    private String screenWidth;
    private ToolbarSetter toolbarSetter;
    private AdsLoader adsLoader;
    private VideoPublicationsModel videoPublicationsModel;
    /**
     * The stored favourites, read in onCreateView. fillHeart and the heart button both call
     * getFavEpisode on it, so it must not be null.
     */
    private EpisodeModel episodeModel;
    /**
     * True when the current episodeID is in the favourites list. It picks the heart icon and
     * decides whether a tap removes or adds.
     */
    private Boolean addedView = false;

    private FrameLayout frameLayout;


    public PublicationDetailsFragment() {
        // Required empty public constructor
    }

    /**
     * Opens an episode with both isUpdates and isFav false, so a txt1 tap leads to the
     * publications list.
     */
    public static PublicationDetailsFragment newInstance(int episodeID) {
        PublicationDetailsFragment fragment = new PublicationDetailsFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_EPISODE_ID, episodeID);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same as newInstance, plus the isUpdates flag for the txt1 tap.
     */
    public static PublicationDetailsFragment newInstanceUpdates(int episodeID, boolean isUpdates) {
        PublicationDetailsFragment fragment = new PublicationDetailsFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_EPISODE_ID, episodeID);
        args.putBoolean(ARG_IS_UPDATES, isUpdates);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same as newInstance, plus the isFav flag, which turns the txt1 tap off.
     */
    public static PublicationDetailsFragment newInstanceFav(int episodeID, boolean isFav) {
        PublicationDetailsFragment fragment = new PublicationDetailsFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_EPISODE_ID, episodeID);
        args.putBoolean(ARG_IS_FAV, isFav);
        fragment.setArguments(args);
        return fragment;
    }

    private ViewGroup videoLayout;
    private View nonVideoLayout;
    private View loadingView;
    /**
     * Set by PublicationsFragment before it pops back. While it is true, onCreateView keeps the
     * static episodeID it was given, and onResume reloads that episode and clears the flag.
     */
    public static boolean isBackPressed = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Each new instance overwrites the shared static ID; a missing argument gives 0.
            episodeID = getArguments().getInt(ARG_EPISODE_ID, 0);
            isUpdates = getArguments().getBoolean(ARG_IS_UPDATES, false);
            isFav = getArguments().getBoolean(ARG_IS_FAV, false);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Only the first onCreateView inflates the layout and sets up the presenter, preferences
        // editor and WebView; later calls reuse them.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_publication_details, container, false);
            if (getActivity() != null) {
                editor = getActivity().getSharedPreferences(Constants.Youm7Pref, Context.MODE_PRIVATE).edit();
                editor.apply();
            }

            fav = view.findViewById(R.id.fav);
            myProgressDialog = new MyProgressDialog(getActivity());
            publicationDetailsPresenter = new PublicationDetailsPresenter(this);
            nestedScrollView = view.findViewById(R.id.nestedScrollView);
            top_head_dfbAdd = view.findViewById(R.id.top_head_dfbAdd);
            webView = view.findViewById(R.id.web_view);
            // A plain WebViewClient keeps pages the embed opens inside this WebView, and MyChrome
            // adds full-screen video.
            webView.setWebViewClient(new WebViewClient());
            webView.setWebChromeClient(new MyChrome());

            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setAllowFileAccess(true);
            webView.setHorizontalScrollBarEnabled(false);
            webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        }
        programTitle = view.findViewById(R.id.program_title);
        episodeTitle = view.findViewById(R.id.episode_title);
        relatedRecyclerView = view.findViewById(R.id.related_recycler_view);
        // The ad loader and the lookups above run on every onCreateView, cached view included, so
        // the banner is drawn again each time the screen returns.
        adsLoader = new AdsLoader(getActivity());
        adsLoader.drawTopBannerAds(view, "ProgramDetailAds");

        // A returning view whose details were already loaded resets the shared ID to that episode,
        // since another instance may have changed it in the meantime. A back press from the
        // publications list keeps the ID that list set.
        if (videoPublicationsModel != null && !isBackPressed) {
            episodeID = videoPublicationsModel.getEpisodeID();
        }
        // With no network neither request is made. Otherwise the token and details requests start
        // one after the other and complete on their own; a JSONException from the token call is
        // only logged, and the details are still requested.
        if (getActivity() != null && AppManger.isConnectedToNetwork(getActivity())) {
            try {
                publicationDetailsPresenter.getToken();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            publicationDetailsPresenter.getVideoDetails(episodeID);
        }

        TextView txt1 = view.findViewById(R.id.txt1);
        txt1.setOnClickListener(v -> {

            // Tap handling by mode. isFav ignores the tap, and isUpdates opens the loaded
            // episode's program. Otherwise the related videos open in the publications list, or
            // the screen goes back if none have loaded yet.
            if(!isFav) {
                if (isUpdates) {
                    // videoPublicationsModel is only set after the details response arrives. A tap
                    // before that does nothing.
                    if (videoPublicationsModel != null) {
                        navigator.navigateToProgramDetails(videoPublicationsModel.getProgramID());
                    }
                } else {
                    if (videoPublicationsModels != null) {
                        navigator.navigateToPublication(videoPublicationsModels);
                    } else {
                        getActivity().onBackPressed();
                    }
                }
            }

        });

        // Read fresh on every onCreateView, so favourites changed on other screens show up when
        // this view returns.
        episodeModel = AppManger.getEpisodeFromSharedPrefs(getActivity());

        // fillHeart is what sets addedView from the stored list.
        fillHeart();

        fav.setOnClickListener(v -> {

            if (addedView) {
                // After a removal the index steps back, so the item that shifted into slot i is
                // checked too and no duplicate entry for this episode remains.
                for (int i = 0; i < episodeModel.getFavEpisode().size(); i++) {
                    if (episodeModel != null) {

                        // Example: stored IDs [5, 7, 5] and episodeID 5. At i=0 the first 5 is
                        // removed and i returns to 0. The 7 is kept at 0, and the other 5 is
                        // removed at 1, leaving [7].
                        if (episodeModel.getFavEpisode().get(i).getEpisodeID() == episodeID) {
                            episodeModel.getFavEpisode().remove(i--);
                            // Preferences are rewritten after each removal, and addedView goes
                            // false at the first match.
                            AppManger.saveEpisodeToSharedPrefs(getActivity(),episodeModel);
                            addedView = false;
                        }
                    }
                    // The empty heart is set on each pass. With an empty stored list the loop
                    // never runs, and the icon and addedView are left as they are.
                    fav.setBackgroundResource(R.drawable.icon_awesome_heart);
                }
            } else {
                // Only the loaded details of this episode are added, and only with an episode
                // title; until then the icon and addedView stay as they are.
                if (videoPublicationsModel != null && videoPublicationsModel.getEpisodeID() == episodeID
                        && videoPublicationsModel.getEpisodeTitle() != null) {
                    // The loaded details object is appended as it is, and the whole favourites
                    // model is saved again.
                    episodeModel.getFavEpisode().add(videoPublicationsModel);
                    fav.setBackgroundResource(R.drawable.icon_awesome_heart_fully);
                    AppManger.saveEpisodeToSharedPrefs(getActivity(), episodeModel);
                    addedView = true;
                }
            }
        });


        ImageView share = view.findViewById(R.id.share);
        share.setOnClickListener(v -> {
            // Before the details response arrives there is no episode to share.
            if (videoPublicationsModel == null) {
                return;
            }
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            String EncodedTitle = "";
            try {
                // The title is URL-encoded because it becomes the last path segment of the shared
                // link. An episode without a title leaves that segment empty.
                if (videoPublicationsModel.getEpisodeTitle() != null) {
                    EncodedTitle = URLEncoder.encode(videoPublicationsModel.getEpisodeTitle(), "UTF-8");
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // Example: program 12, episode 345 and the title "A B" give a link ending in
            // /Video/12/345/A+B.
            shareIntent.putExtra(Intent.EXTRA_TEXT, "https://www.news-portal.example/Video/" + videoPublicationsModel.getProgramID() + "/" + videoPublicationsModel.getEpisodeID() + "/" + EncodedTitle);
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Check out this site!");
            startActivity(Intent.createChooser(shareIntent, "Share"));
        });

        toolbarSetter.toolBarWithBack();
        return view;
    }

    /**
     * Divides by the display density, so 1080 px at density 3.0 gives 360 dp.
     */
    public static float dpFromPx(final Context context, final float px) {
        return px / context.getResources().getDisplayMetrics().density;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared after one reload, so later resumes, such as after a pause, do not
        // fetch again.
        if (isBackPressed) {
            if (getActivity() != null && AppManger.isConnectedToNetwork(getActivity())) {
                try {
                    publicationDetailsPresenter.getToken();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                publicationDetailsPresenter.getVideoDetails(episodeID);
            }
            isBackPressed = false;
        }
        // Recomputed on every resume, so the next details response uses the current screen width.
        screenWidth = String.valueOf(getScale());
    }

    /**
     * Takes the display width in pixels, converts it to dp and drops the fraction. For example,
     * 1080 px at density 2.625 is 411.43 dp, returned as 411.
     */
    private int getScale() {
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;
        return (int) dpFromPx(getActivity(), width);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The same analytics reset as on the publications list.
        AnalyticsHelper.AnalyticsCONTENT = AnalyticsHelper.AnalyticsNAME;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both casts throw ClassCastException if the host lacks either interface.
        toolbarSetter = (ToolbarSetter) context;
        navigator = (Navigator) context;
    }

    @Override
    public void getTokenResponse(TokenModel response) {
        // Stored under Constants.Token through the editor made in the first onCreateView.
        editor.putString(Constants.Token, response.getAccess_token()).apply();
    }

    @Override
    public void getVideoDetailsResponse(VideoPublicationsModel response) {
        videoPublicationsModels = response.getRelatedVideos();
        // As on program details, a copy of the first related video sits at index 0, where the
        // adapter shows its ad cell, so every video keeps a row of its own.
        if (!videoPublicationsModels.isEmpty()) {
            videoPublicationsModels.add(0, videoPublicationsModels.get(0));
        }
        // The content is shown and scrolled to the top only once details arrive, so a reload for
        // another episode starts at the top.
        nestedScrollView.setVisibility(View.VISIBLE);
        // From here on, share, favourite and the update-mode txt1 tap act on this episode.
        videoPublicationsModel = response;

        nestedScrollView.fullScroll(View.FOCUS_UP);
        nestedScrollView.scrollTo(0, 0);

        // The dp width from onResume becomes the player width.
        String wid = screenWidth;
        Log.i("@##ScreenWidth", wid);
        String embedURL = response.getEmbed();

        // The two branches handle different embed formats. One uses unquoted width=N and height=N
        // parameters, the other uses quoted width="..." and height="..." attributes. An embed
        // without both is loaded as it is.
        if (embedURL.contains("www.facebook.com")) {
            // group() returns the whole match, such as width=560, which extractWidth turns into
            // 560.
            String regex = "(width)=(\\d+)";
            String regex2 = "(height)=(\\d+)";
            Pattern pattern = Pattern.compile(regex);
            Pattern pattern2 = Pattern.compile(regex2);
            Matcher matcher = pattern.matcher(embedURL);
            Matcher matcher2 = pattern2.matcher(embedURL);
            if (matcher.find() && matcher2.find()) {
                Log.i("@#wid", matcher.group());
                int oldWid = extractWidth(matcher.group());
                int oldH = extractHeight(matcher2.group());

                // With the wide viewport and overview mode off, the page is laid out at the
                // WebView's own width instead of being zoomed out to fit, so the dp width written
                // into the embed fills it.
                webView.getSettings().setLoadWithOverviewMode(false);
                webView.getSettings().setUseWideViewPort(false);

                // Only the old number right after width= or height= (quoted or not) is swapped,
                // so the same digits elsewhere, such as in a video id, stay. Height is forced to
                // 300.
                embedURL = embedURL.replaceAll("(width=\"?)" + oldWid + "\\b", "$1" + wid);
                embedURL = embedURL.replaceAll("(height=\"?)" + oldH + "\\b", "$1" + "300");
            }
            Log.i("@#embedURL", embedURL);
            // An empty base URL and a zero-margin body put the embed flush with the WebView's
            // edges.
            webView.loadDataWithBaseURL("", "<body style=\"margin: 0; padding: 0\">"
                    .concat(embedURL), "text/html", "UTF-8", null);
        } else {
            // Each regex catches a whole quoted attribute, for example width="100%", whatever its
            // value.
            String regex = "width=\"([^\"]+)\"";
            String regex2 = "height=\"([^\"]+)\"";
            Pattern pattern = Pattern.compile(regex);
            Pattern pattern2 = Pattern.compile(regex2);
            Matcher matcher = pattern.matcher(embedURL);
            Matcher matcher2 = pattern2.matcher(embedURL);
            if (matcher.find() && matcher2.find()) {
                String oldWid = matcher.group();
                String oldH = matcher2.group();
                // Example: with wid 360, width="100%" and height="400" become width="360" and
                // height="300". replaceAll reads the matched attribute text as a regex and changes
                // every place it appears.
                embedURL = embedURL.replaceAll(oldWid, "width=\"" + wid + "\"");
                embedURL = embedURL.replaceAll(oldH, "height=\"300\"");
            }
            webView.loadDataWithBaseURL("", "<body style=\"margin: 0; padding: 0\">"
                    .concat(embedURL), "text/html", "UTF-8", null);
        }

        programTitle.setText(response.getProgramTitle());
        episodeTitle.setText(response.getEpisodeTitle());
        // A new adapter is built for every response, with this fragment as its selection callback.
        RelatedVideosAdapter relatedVideosAdapter = new RelatedVideosAdapter(getActivity(), videoPublicationsModels, this);
        relatedRecyclerView.setAdapter(relatedVideosAdapter);

    }

    /**
     * Only gets digit runs from the width=(\d+) match; a run too long for an int throws
     * NumberFormatException.
     */
    private int extractWidth(String group) {
        group = group.replace("width=", "");
        int wid = Integer.parseInt(group);
        Log.i("@###FinalWidth", group);
        return wid;
    }

    /**
     * Works like extractWidth, for the height=N match.
     */
    private int extractHeight(String group) {
        group = group.replace("height=", "");
        int height = Integer.parseInt(group);
        Log.i("@###Finalheight", group);
        return height;
    }

    /**
     * Removes every "videos/" from the text and returns the rest without parsing it.
     */
    private String extractVideoID(String group) {
        group = group.replace("videos/", "");
        Log.i("@###FinalID", group);
        return group;
    }

    /**
     * Puts a WebView player into full screen by laying its custom view over the window's decor
     * view, and restores the window afterwards.
     */
    private class MyChrome extends WebChromeClient {

        private View mCustomView;
        private WebChromeClient.CustomViewCallback mCustomViewCallback;
        protected FrameLayout mFullscreenContainer;
        private int mOriginalOrientation;
        private int mOriginalSystemUiVisibility;

        MyChrome() {
        }

        /**
         * Returns no poster while nothing is in full screen; during full screen the placeholder
         * drawable is used.
         */
        public Bitmap getDefaultVideoPoster() {
            if (mCustomView == null) {
                return null;
            }
            return BitmapFactory.decodeResource(getContext().getResources(), R.drawable.youm7_placeholder);
        }

        /**
         * Undoes onShowCustomView: removes the view, restores the saved UI flags and orientation,
         * then tells the WebView the view is hidden. It relies on the callback saved there, so it
         * must follow a show.
         */
        public void onHideCustomView() {
            ((FrameLayout) getActivity().getWindow().getDecorView()).removeView(this.mCustomView);
            this.mCustomView = null;
            getActivity().getWindow().getDecorView().setSystemUiVisibility(this.mOriginalSystemUiVisibility);
            getActivity().setRequestedOrientation(this.mOriginalOrientation);
            this.mCustomViewCallback.onCustomViewHidden();
            this.mCustomViewCallback = null;
        }


        public void onShowCustomView(View customView, WebChromeClient.CustomViewCallback customViewCallback) {
            // A second show request while one is open closes the open one and ignores the new
            // view.
            if (this.mCustomView != null) {
                onHideCustomView();
                return;
            }
            this.mCustomView = customView;
            // Saved before any change, so onHideCustomView can put the window back.
            this.mOriginalSystemUiVisibility = getActivity().getWindow().getDecorView().getSystemUiVisibility();
            this.mOriginalOrientation = getActivity().getRequestedOrientation();
            this.mCustomViewCallback = customViewCallback;
            ((FrameLayout) getActivity().getWindow().getDecorView()).addView(this.mCustomView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            // The immersive flags hide both the status and navigation bars and lay the content out
            // under them.
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE);
        }
    }


    @Override
    public void showProgress() {
        // The user cannot cancel it; the presenter hides it on success and on error.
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
    public void onPause() {
        super.onPause();
        // Closed on pause, so the dialog does not stay on screen while the fragment is not
        // visible.
        if (myProgressDialog != null) {
            myProgressDialog.dismiss();
        }
    }

    @Override
    public void selectPublication(int episodeID) {
        // Picking a related item reloads this same fragment with the new ID, and the favourite
        // state then refers to that episode.
        PublicationDetailsFragment.episodeID = episodeID;
        // This reset matters for an empty favourites list, where fillHeart changes nothing.
        addedView = false;
        fav.setBackgroundResource(R.drawable.icon_awesome_heart);
        fillHeart();
        if (getActivity() != null && AppManger.isConnectedToNetwork(getActivity())) {
            try {
                publicationDetailsPresenter.getToken();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            publicationDetailsPresenter.getVideoDetails(episodeID);
        }
    }

    /**
     * Walks the favourites. A match fills the heart, sets addedView and stops, and each non-match
     * empties it. Example: IDs [7, 5] with episodeID 5 end full, and [7] ends empty. An empty list
     * leaves both as they were.
     */
    private void fillHeart() {
        /****** Fill Heart ******/

        for (int i = 0; i < episodeModel.getFavEpisode().size(); i++) {
            if (episodeID == episodeModel.getFavEpisode().get(i).getEpisodeID()) {
                fav.setBackgroundResource(R.drawable.icon_awesome_heart_fully);
                addedView = true;
                break;
            } else {
                fav.setBackgroundResource(R.drawable.icon_awesome_heart);
                addedView = false;
            }

        }
    }

    /**
     * Presenter errors end here with no message shown; only the presenter's hideProgress closes
     * the dialog.
     */
    @Override
    public void error(String error) {

    }

    @Override
    public void finishActivity() {
    }

    @Override
    public void finishActivity(int result) {
    }

    @Override
    public void finishActivity(int resultOk, Intent createIntent) {
    }

    @Override
    public Intent getIntent(Class<?> klass) {
        return null;
    }

    @Override
    public SharedPreferences getSharedPreferences() {
        return null;
    }

    @Override
    public void handleError(int resourceId) {
    }

    @Override
    public void requestPermission(String[] permissions, int requestCode) {
    }

    @Override
    public void setFav(VideoPublicationsModel videoPublicationsModel) {
    }

    @Override
    public void share(VideoPublicationsModel videoPublicationsModel) {
    }

    @Override
    public void showMessage(int messageResourceId) {
    }

    @Override
    public void showMessage(String message) {
    }

    @Override
    public void showProgress(boolean isLoading) {
    }

    @Override
    public void startActivity(Class<?> klass) {
    }

    @Override
    public void startActivityForResult(Class<?> klass, int requestCode) {
    }
}
