/*
 * Hosts the app's screens in one frame layout. It swaps fragments when the bottom tab bar or the
 * toolbar icons are tapped, when a notification launch brings extras, and when fragments call back
 * through the Navigator and ItemSelected interfaces. Tab and logo taps clear the whole back stack
 * so their fragment becomes the root, while most named destinations in navigate are pushed onto
 * the back stack. State is shared through one SharedPreferences file: the access token from
 * HomePresenter, the article URL and section id written just before navigating, the ad counter and
 * the notification badge count. EventBus events, received between onStart and onStop, refresh that
 * badge.
 */
package com.example.administrator.newyoum7.ui.home;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.example.administrator.newyoum7.R;
import com.example.administrator.newyoum7.interfaces.ItemSelected;
import com.example.administrator.newyoum7.interfaces.Navigator;
import com.example.administrator.newyoum7.interfaces.ToolbarSetter;
import com.example.administrator.newyoum7.model.TokenModel;
import com.example.administrator.newyoum7.model.VideoPublicationsModel;
import com.example.administrator.newyoum7.ui.articles.ArticlesFragment;
import com.example.administrator.newyoum7.ui.comment.CommentFragment;
import com.example.administrator.newyoum7.ui.favorite.FavFragment;
import com.example.administrator.newyoum7.ui.main.MainFragment;
import com.example.administrator.newyoum7.ui.more.MoreFragment;
import com.example.administrator.newyoum7.ui.news.NewsFragment;
import com.example.administrator.newyoum7.ui.notification.NotificationFragment;
import com.example.administrator.newyoum7.ui.programDetails.ProgramDetailsFragment;
import com.example.administrator.newyoum7.ui.publications.PublicationsFragment;
import com.example.administrator.newyoum7.ui.publications_details.PublicationDetailsFragment;
import com.example.administrator.newyoum7.ui.search.SearchFragment;
import com.example.administrator.newyoum7.ui.section.SectionFragment;
import com.example.administrator.newyoum7.ui.setting.AboutUsFragment;
import com.example.administrator.newyoum7.ui.setting.PrivacyLabelFragment;
import com.example.administrator.newyoum7.ui.setting.ProtocolFragment;
import com.example.administrator.newyoum7.ui.tag.TagFragment;
import com.example.administrator.newyoum7.ui.tv.TvFragment;
import com.example.administrator.newyoum7.ui.webView.WebViewFragment;
import com.example.administrator.newyoum7.ui.writer.WriterFragment;
import com.example.administrator.newyoum7.utils.AppManger;
import com.example.administrator.newyoum7.utils.AppRater;
import com.example.administrator.newyoum7.utils.Constants;
import com.example.administrator.newyoum7.utils.MyProgressDialog;
import com.example.administrator.newyoum7.utils.NotificationEventBus;
import com.fxn.BubbleTabBar;
import com.nex3z.notificationbadge.NotificationBadge;

import java.util.List;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

public class HomeActivity extends AppCompatActivity
        implements IHomePresenter.IHomeView, ItemSelected, Navigator , ToolbarSetter {
    private ImageView back;
    private NotificationBadge badge;

    private ImageView searchIcon;
    private BubbleTabBar bubbleTabBar;

    private MyProgressDialog myProgressDialog;
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;
    private RelativeLayout appBarLayout;

    private View lineView;

    /**
     * Reused by every navigation: each route overwrites it with a fresh beginTransaction before
     * committing, so it never holds an earlier transaction's steps.
     */
    private FragmentTransaction transaction;
    /**
     * Created once in onCreate and handed to replace on every visit. MoreFragment, NewsFragment,
     * SectionFragment and the detail and publication fragments are built anew on each call
     * instead.
     */
    private TvFragment tvFragment;
    private MainFragment mainFragment;
    private ArticlesFragment articlesFragment;
    private HomePresenter homePresenter;
    private SearchFragment searchFragment;
    private WriterFragment writerFragment;
    private PrivacyLabelFragment privacyLabelFragment;
    private AboutUsFragment aboutUsFragment;
    private CommentFragment commentFragment;
    private TagFragment tagFragment;
    private WebViewFragment webViewFragment;
    private FavFragment favFragment;
    private NotificationFragment notificationFragment;
    private ProtocolFragment protocolFragment;
    private ImageView logo;
    /**
     * Points at this activity itself, so navigator.navigate(...) runs the same navigate method
     * below.
     */
    private Navigator navigator;
    /**
     * Preferences key under which the interstitial counter is stored.
     */
    public static final String COUNTER_ADS_INTERSTITIAL = "counterAdMobInterstitial";
    /**
     * Public and static, so it can be read without a reference to this activity; the search icon
     * sets it to true just before opening the search screen.
     */
    public static boolean searchClicked;



    /**
     * Subtracted from the stored "badgeIcon" count in getNotificationResult and then reset to 0,
     * so the same amount is never subtracted twice.
     */
    private int badgeCounter=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.transition.slide_in, R.transition.slide_out);
        setContentView(R.layout.activity_home);
        myProgressDialog = new MyProgressDialog(getApplicationContext());
        badge = findViewById(R.id.badge);
        appBarLayout = findViewById(R.id.app_bar_layout);
        // The activity is passed twice: as the Context the presenter's ApiRepository needs, and as
        // the IHomeView that receives the token or error.
        homePresenter = new HomePresenter(this, HomeActivity.this);
        preferences = getSharedPreferences(Constants.Youm7Pref, MODE_PRIVATE);
        // One editor serves the activity's whole lifetime. Every write below ends in apply(),
        // which updates the in-memory values at once and saves to disk in the background.
        editor = preferences.edit();
        AppRater.home_app_launched(HomeActivity.this);
        navigator = HomeActivity.this;
        lineView = findViewById(R.id.view);
        logo = findViewById(R.id.logo);
        back = findViewById(R.id.back);
        searchIcon = findViewById(R.id.search_icon);
        // The static flag is set before navigate so it is already true when the search fragment
        // transaction is queued.
        searchIcon.setOnClickListener(v -> {
            searchClicked=true;
            navigate("searchFragment");
        });
        // Clears the badge in three places (view text, counter, stored "badgeIcon").
        // getNotificationResult then reads 0 and hides the badge, and only after that is the
        // notification list opened.
        findViewById(R.id.noti_icon).setOnClickListener(v -> {
            badge.setText("0");
            badgeCounter=0;
            editor.putInt("badgeIcon",0).apply();
            getNotificationResult();
            navigator.navigate("notificationFragment");
        });
        tvFragment = new TvFragment();
        mainFragment = new MainFragment();
        articlesFragment = new ArticlesFragment();
        searchFragment = new SearchFragment();
        writerFragment = new WriterFragment();
        privacyLabelFragment = new PrivacyLabelFragment();
        aboutUsFragment = new AboutUsFragment();
        commentFragment = new CommentFragment();
        notificationFragment = new NotificationFragment();
        tagFragment = new TagFragment();
        protocolFragment = new ProtocolFragment();
        favFragment = new FavFragment();
        webViewFragment = new WebViewFragment();
        bubbleTabBar = findViewById(R.id.bubbleTabBar);
        // Each tab first pops every back-stack entry, then replaces the frame without adding to
        // the back stack. The tapped tab's fragment becomes the only screen, so Back from it
        // leaves the activity instead of returning to another tab.
        bubbleTabBar.addBubbleListener(id -> {
            switch (id) {
                case R.id.news:
                    getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    transaction = getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.frameLayout, mainFragment, "mainFragment").commitAllowingStateLoss();
                    break;
                case R.id.tv:
                    getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    transaction = getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.frameLayout, tvFragment, "tvFragment").commitAllowingStateLoss();
                    break;
                case R.id.fav:
                    getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    transaction = getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.frameLayout, favFragment, "favFragment").commitAllowingStateLoss();
                    break;
                case R.id.more:
                    getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    transaction = getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.frameLayout, new MoreFragment(), "moreFragment").commitAllowingStateLoss();
                    break;
            }
        });
        // Sets the first screen. popBackStack with a null name and POP_BACK_STACK_INCLUSIVE
        // removes all entries. commitAllowingStateLoss lets the commit run even after state was
        // saved, accepting that such a change may be lost on restore.
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frameLayout, mainFragment, "mainFragment").commitAllowingStateLoss();
        // The token is requested only when a network is present; internetIsBack repeats the same
        // request later.
        if (AppManger.isConnectedToNetwork(HomeActivity.this)) {
            try {
                homePresenter.getToken();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Handles the extras a notification launch brings. Any extras bundle gets here, so a
        // missing "ArticleId" or "ClicksType" reads as "" and takes the default branch.
        if (getIntent().getExtras() != null) {
            String articleId = getIntent().getExtras().getString("ArticleId", "");
            String clicksType = getIntent().getExtras().getString("ClicksType", "");
            // Unlike the two lines above, this has no default, so link is null when the launch
            // carries no "Link" extra.
            String link = getIntent().getExtras().getString("Link");
            switch (clicksType) {
                case "webview":
                    // The URL is written before navigate, so it is already in preferences when the
                    // web view fragment is added.
                    editor.putString(Constants.articleURL, link).apply();
                    navigator.navigate("webViewFragment");
                    break;
                // Hands the link to AppManger.toOpenURL and leaves the fragment stack as it is.
                case "store":
                    AppManger.toOpenURL(HomeActivity.this,link);
                    break;
                case "article":
                    // Builds the article URL from articleId as given; unlike the default branch,
                    // this case does not check the id's format.
                    editor.putString(Constants.articleURL, "https://www.news-site.example/" + articleId + "?Youm7App").apply();
                    navigator.navigate("webViewFragment");
                    break;
                case "nothing":
                    break;
                default:
                    // Fallback for unknown click types: only an all-digit id of at least three
                    // digits opens, so "123" opens and "12", "12a" or "" does not.
                    if (articleId.matches("[0-9]+") &&
                            articleId.length()>2) {
                        editor.putString(Constants.articleURL, "https://www.news-site.example/" + articleId + "?Youm7App").apply();
                        navigator.navigate("webViewFragment");
                    }
            }
        }
    }

    /**
     * Reads the stored interstitial counter, 0 if it was never written.
     */
    public int getCounterAdsInterstitial() {
        return preferences.getInt(COUNTER_ADS_INTERSTITIAL, 0);
    }
    /**
     * Overwrites the stored counter; callers are the ones that compute the new value.
     */
    public void setCounterAdsInterstitial(int counterAdsInterstitial) {
        editor.putInt(COUNTER_ADS_INTERSTITIAL,counterAdsInterstitial).apply();
    }

    @Override
    public void onPause() {
        super.onPause();
        Constants.isRunningApp = false;
        if (myProgressDialog != null)
            myProgressDialog.dismiss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void showProgress() {
        if(!isFinishing())
        {
            myProgressDialog.setCancelable(false);
            myProgressDialog.show();
        }
    }

    @Override
    public void hideProgress() {
        if (myProgressDialog != null && myProgressDialog.isShowing()) {
            myProgressDialog.dismiss();
        }

    }

    @Override
    public void error(String error) {
    }

    @Override
    public void getTokenResponse(TokenModel tokenModel) {
        editor.putString(Constants.Token, tokenModel.getAccess_token()).apply();
    }

    @Override
    public void navigate(String fragmentName) {
        switch (fragmentName) {
            case "protocolFragment":
                transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.frameLayout, protocolFragment, "protocolFragment").addToBackStack("protocolFragment").commitAllowingStateLoss();
                back.setOnClickListener(v -> onBackPressed());
                break;
            case "notificationFragment":
                transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.frameLayout, notificationFragment, "notificationFragment").addToBackStack("notificationFragment").commitAllowingStateLoss();
                back.setOnClickListener(v -> onBackPressed());
                break;
            case "webViewFragment":
                transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.frameLayout, webViewFragment, "webViewFragment").addToBackStack("webViewFragment").commitAllowingStateLoss();
                back.setOnClickListener(v -> onBackPressed());
                break;
            case "tagFragment":
                transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.frameLayout, tagFragment, "tagFragment").addToBackStack("tagFragment").commitAllowingStateLoss();
                back.setOnClickListener(v -> onBackPressed());
                break;
            case "aboutUsFragment":
                transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.frameLayout, aboutUsFragment, "aboutUsFragment").addToBackStack("aboutUsFragment").commitAllowingStateLoss();
                back.setOnClickListener(v -> {
                    onBackPressed();
                });
                break;
            case "privacyLabelFragment":
                transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.frameLayout, privacyLabelFragment, "privacyLabelFragment").addToBackStack("privacyLabelFragment").commitAllowingStateLoss();
                back.setOnClickListener(v -> {
                    onBackPressed();
                });
                break;
            case "newsFragment":
                transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.frameLayout, new NewsFragment(), "newsFragment")
                        .addToBackStack("newsFragment")
                        .commitAllowingStateLoss();
                back.setOnClickListener(v -> {
                    onBackPressed();
                });
                break;
            // Builds a feedback email instead of a fragment. The subject and body carry the app
            // version code, device manufacturer and model, and SDK level.
            case "contactUS":
                PackageInfo pInfo = null;
                try {
                    pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                // Stays 0 if the package lookup above failed. For example, on SDK 30 it gives a
                // subject ending "App version : 0 | ... | Android Version : 30".
                int versionCode =0;
                if (pInfo != null) {
                    versionCode=pInfo.versionCode;
                }
                String model = Build.MODEL;
                String manufacturer = Build.MANUFACTURER;
                int version = Build.VERSION.SDK_INT;
                Intent intent = new Intent(Intent.ACTION_SENDTO);
                intent.setData(Uri.parse("mailto:"));
                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"webmaster@news-site.example"});
                intent.putExtra(Intent.EXTRA_SUBJECT, "Android" + " | App version : " + versionCode + " | Mobile Brand : " + manufacturer + " " + model + " | Android Version : " + version);
                intent.putExtra(Intent.EXTRA_TEXT,
                        "Android" + " | App version : " + versionCode + " | Mobile Brand : " + manufacturer + " " + model + " | Android Version : " + version
                                + "     " + "\n" + " ------ برجاء كتابة المقترحات والمشاكل .. شكرا ------ " + "\n\n");
                // Starts the chooser only if some installed app can handle ACTION_SENDTO;
                // otherwise nothing happens, and startActivity is never called with an intent that
                // cannot resolve.
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(Intent.createChooser(intent, "Send feedback"));
                }
                break;
            case "writerFragment":
                transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.frameLayout, writerFragment, "writerFragment").addToBackStack("writerFragment").commitAllowingStateLoss();
                back.setOnClickListener(v -> onBackPressed());
                break;
            // Behaves like a tab tap: the back stack is cleared and the TV fragment becomes the
            // root. The tab bar is then set to index 1 so the highlighted tab matches the shown
            // screen.
            case "tvFragment":
                getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.frameLayout, tvFragment, "tvFragment").commitAllowingStateLoss();
                bubbleTabBar.setSelected(1, false);
                break;
            case "searchFragment":
                transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.frameLayout, searchFragment, "searchFragment").addToBackStack("searchFragment").commitAllowingStateLoss();
                back.setOnClickListener(v -> onBackPressed());
                break;
            // Replaces the frame without popping or pushing, so any back-stack entries remain
            // beneath the main screen.
            case "mainFragment":
                transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.frameLayout, mainFragment, "mainFragment").commitAllowingStateLoss();
                break;
            // Pushed onto the back stack like the others, but the back icon keeps whatever
            // listener it had before.
            case "articlesFragment":
                transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.frameLayout, articlesFragment, "articlesFragment").addToBackStack("articlesFragment").commitAllowingStateLoss();
                break;
            case "sectionFragment":
                transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.frameLayout, new SectionFragment(), "sectionFragment").addToBackStack("sectionFragment").commitAllowingStateLoss();
                back.setOnClickListener(v -> onBackPressed());
                break;
            case "commentFragment":
                transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.frameLayout, commentFragment, "commentFragment").addToBackStack("commentFragment").commitAllowingStateLoss();
                back.setOnClickListener(v -> onBackPressed());
                break;
        }
    }

    @Override
    public void selectArticle(int newID) {

    }

    @Override
    public void selectSection(int ID) {
        editor.putInt(Constants.ID, ID);
        editor.apply();
        navigator.navigate("sectionFragment");
    }

    @Override
    public void selectEditor(int newID, int editorID) {

    }

    @Override
    public void selectTag(int ID, String tagName) {
    }

    @Override
    public void toolBarWithSearch() {
        searchIcon.setVisibility(View.VISIBLE);
        back.setVisibility(View.GONE);
        appBarLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void toolBarWithBack() {
        searchIcon.setVisibility(View.GONE);
        back.setVisibility(View.VISIBLE);
        appBarLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showBottomNavigation() {
        bubbleTabBar.setVisibility(View.VISIBLE);
        lineView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideBottomNavigation() {
        bubbleTabBar.setVisibility(View.GONE);
        lineView.setVisibility(View.GONE);
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void openInWebView(String articleUrl) {

    }


    @Override
    protected void onResume() {
        super.onResume();
        Constants.isRunningApp = true;
        getNotificationResult();
        logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.frameLayout, mainFragment, "mainFragment").commitAllowingStateLoss();
                bubbleTabBar.setSelected(0, false);
            }
        });
    }

    @Override
    public void navigateToPublicationDetails(int episodeID) {
        transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frameLayout, PublicationDetailsFragment.newInstance(episodeID), "publicationDetailsFragment").addToBackStack("publicationDetailsFragment").commitAllowingStateLoss();
        back.setOnClickListener(v -> onBackPressed());
    }

    @Override
    public void navigateToPublicationDetailsFav(int episodeID, boolean isFav) {
        transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frameLayout, PublicationDetailsFragment.newInstanceFav(episodeID, isFav), "publicationDetailsFragment").addToBackStack("publicationDetailsFragment").commitAllowingStateLoss();
        back.setOnClickListener(v -> onBackPressed());
    }

    @Override
    public void navigateToPublicationDetailsUpdates(int episodeID, boolean isUpdates) {
        transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frameLayout, PublicationDetailsFragment.newInstanceUpdates(episodeID, isUpdates), "publicationDetailsFragment").addToBackStack("publicationDetailsFragment").commitAllowingStateLoss();
        back.setOnClickListener(v -> onBackPressed());
    }

    @Override
    public void navigateToProgramDetails(int programID) {
        transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frameLayout, ProgramDetailsFragment.newInstance(programID), "programDetailsFragment").addToBackStack("programDetailsFragment").commitAllowingStateLoss();
        back.setOnClickListener(v -> onBackPressed());
    }

    @Override
    public void navigateToPublication(List<VideoPublicationsModel> videoPublicationsModels) {
        transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frameLayout, PublicationsFragment.newInstance(videoPublicationsModels), "publicationFragment").addToBackStack("publicationFragment").commitAllowingStateLoss();
        back.setOnClickListener(v -> onBackPressed());
    }
    /**
     * Repeats the onCreate token request; nothing is sent while the device is still offline.
     */
    public void internetIsBack() {
        if (AppManger.isConnectedToNetwork(HomeActivity.this)) {
            try {
                homePresenter.getToken();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * ThreadMode.MAIN delivers the event on the UI thread, so the badge views can be updated
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotificationEventBus(NotificationEventBus notificationEventBus) {
        getNotificationResult();
    }
    //if new notification came we check the notification icon
    public void getNotificationResult() {
        ShortcutBadger.removeCount(this);
        editor.putInt("badge", 0).apply();
        editor.putInt("badgeIcon", preferences.getInt("badgeIcon", 0) - badgeCounter).apply();
        int badgeIcon = preferences.getInt("badgeIcon", 0);
        if (badgeIcon == 0) {
            badge.setVisibility(View.GONE);
        } else {
            badge.setVisibility(View.VISIBLE);
            if (badgeIcon > 9)
                badge.setText("+9");
            else
                badge.setText(String.valueOf(badgeIcon));
        }
        badgeCounter = 0;
    }
}
