/*
 * Runs the More screen. It builds its layout once, asks a MorePresenter for the section list, and
 * shows that list in a collapsible RecyclerView. It also handles taps on the settings rows. Social
 * icons and info rows either write a URL to shared preferences or navigate through the host
 * activity, which onAttach requires to implement Navigator and ToolbarSetter. The notifications
 * switch joins or leaves a Firebase topic and stores its state, and the clear row empties the
 * saved favorites and the cache. Presenter results arrive through the IMoreView callbacks.
 */
package com.example.administrator.newyoum7.ui.more;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.newyoum7.R;
import com.example.administrator.newyoum7.adapter.SectionsMenuAdapter;
import com.example.administrator.newyoum7.interfaces.ItemSelected;
import com.example.administrator.newyoum7.interfaces.Navigator;
import com.example.administrator.newyoum7.interfaces.ToolbarSetter;
import com.example.administrator.newyoum7.model.EpisodeModel;
import com.example.administrator.newyoum7.model.Favorite;
import com.example.administrator.newyoum7.model.ProgramModel;
import com.example.administrator.newyoum7.model.SectionsListModel;
import com.example.administrator.newyoum7.model.TokenModel;
import com.example.administrator.newyoum7.utils.AnalyticsHelper;
import com.example.administrator.newyoum7.utils.AppManger;
import com.example.administrator.newyoum7.utils.AppRater;
import com.example.administrator.newyoum7.utils.Config;
import com.example.administrator.newyoum7.utils.Constants;
import com.example.administrator.newyoum7.utils.MyProgressDialog;
import com.google.firebase.messaging.FirebaseMessaging;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import java.util.ArrayList;

/**
 * Implements IMoreView to receive presenter callbacks, and ItemSelected so the sections adapter
 * can report row selections back to this fragment.
 */
public class MoreFragment extends Fragment implements IMorePresenter.IMoreView, ItemSelected {
    @BindView(R.id.sections_recycler_view)
    RecyclerView sectionsRecyclerView;
    @BindView(R.id.arrow)
    ImageView arrow;
    @BindView(R.id.facebook)
    ImageView facebook;
    @BindView(R.id.twitter)
    ImageView twitter;
    @BindView(R.id.insta)
    ImageView insta;
    @BindView(R.id.youtube)
    ImageView youtube;
    @BindView(R.id.mail_img)
    ImageView mailImg;
    @BindView(R.id.mail)
    TextView mail;
    @BindView(R.id.mail_icon_constraint)
    ConstraintLayout mailIconConstraint;
    @BindView(R.id.lock_more_img)
    ImageView lockMoreImg;
    @BindView(R.id.lock_more)
    TextView lockMore;
    @BindView(R.id.lock_more_constraint)
    ConstraintLayout lockMoreConstraint;
    @BindView(R.id.logo_more_img)
    ImageView logoMoreImg;
    @BindView(R.id.logo_more)
    TextView logoMore;
    @BindView(R.id.logo_more_constraint)
    ConstraintLayout logoMoreConstraint;
    @BindView(R.id.line_more_img)
    ImageView lineMoreImg;
    @BindView(R.id.line_more)
    TextView lineMore;
    @BindView(R.id.line_more_constraint)
    ConstraintLayout lineMoreConstraint;
    @BindView(R.id.fav_more_img)
    ImageView favMoreImg;
    @BindView(R.id.fav_more)
    TextView favMore;
    @BindView(R.id.fav_more_constraint)
    ConstraintLayout favMoreConstraint;
    @BindView(R.id.share_more_img)
    ImageView shareMoreImg;
    @BindView(R.id.share_more)
    TextView shareMore;
    @BindView(R.id.share_more_constraint)
    ConstraintLayout shareMoreConstraint;
    @BindView(R.id.notification)
    TextView notification;
    @BindView(R.id.notification_img)
    ImageView notificationImg;
    @BindView(R.id.notifications_switch)
    SwitchCompat notificationsSwitch;
    @BindView(R.id.notification_constraint)
    ConstraintLayout notificationConstraint;
    @BindView(R.id.remove_saved_img)
    ImageView removeSavedImg;
    @BindView(R.id.remove_saved)
    TextView removeSaved;
    @BindView(R.id.remove_saved_constraint)
    ConstraintLayout removeSavedConstraint;
    /**
     * Favorite news, episodes and programs are read from shared preferences once, when the layout
     * is first built. The remove-saved action clears their lists in place and writes them back.
     */
    private Favorite favDto;
    Navigator navigator;
    /**
     * Kept across view recreation, so the layout, bindings and presenter are set up only on the
     * first onCreateView call and reused afterwards.
     */
    View view;
    /**
     * True while the sections list is shown. It starts collapsed and is flipped by each tap on the
     * sections row.
     */
    private boolean isExpanded = false;
    private MyProgressDialog myProgressDialog;
    private IMorePresenter iMorePresenter;
    /**
     * Editor for the app's private preferences, used both for the token and for the URL handed to
     * the web view screen.
     */
    private SharedPreferences.Editor editor;
    private EpisodeModel episodeModel;
    private ProgramModel programModel;
    ToolbarSetter toolbarSetter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Only the first call inflates and binds the layout and creates the presenter, so the
        // section list is requested once per fragment instance.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_more, container, false);
            ButterKnife.bind(this, view);
            myProgressDialog = new MyProgressDialog(getActivity());
            editor = getActivity().getSharedPreferences(Constants.Youm7Pref, Context.MODE_PRIVATE).edit();
            favDto = AppManger.get_News_From_Shared_Prefs(getActivity());
            episodeModel = AppManger.getEpisodeFromSharedPrefs(getActivity());
            programModel = AppManger.getProgramFromSharedPrefs(getActivity());
            //if data is on set switch On else set switch off
            notificationsSwitch.setChecked(AppManger.get_notificationIndicator_From_Shared_Prefs(getActivity()));
            iMorePresenter = new MorePresenter(this);
            iMorePresenter.getSections();
        }
        // These lines run on every call, including when the cached view is reused. toolbarSetter
        // is set in onAttach, which runs before this method.
        toolbarSetter.toolBarWithSearch();
        AnalyticsHelper.AnalyticsNAME = "More Page";
        AnalyticsHelper.sendAnalytics(getActivity());
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // When the view goes away, the page name set in onCreateView is copied into
        // AnalyticsHelper's content field.
        AnalyticsHelper.AnalyticsCONTENT = AnalyticsHelper.AnalyticsNAME;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both casts throw ClassCastException if the host activity does not implement both
        // Navigator and ToolbarSetter.
        navigator = (Navigator) context;
        toolbarSetter = (ToolbarSetter) context;

    }

    private void facebookAction() {
        Intent facebookIntent = new Intent(Intent.ACTION_VIEW);
        facebookIntent.setData(Uri.parse(getOpenFacebookIntent(getActivity())));
        startActivity(facebookIntent);
    }

    /**
     * Returns a link for the Facebook page. If the Facebook app is installed, its versionCode
     * picks between two app-scheme forms. If getPackageInfo throws NameNotFoundException because
     * the app is missing, the plain web URL is returned instead.
     */
    private String getOpenFacebookIntent(Context context) {

        PackageManager pm = context.getPackageManager();
        try {
            int versionCode = pm.getPackageInfo("com.facebook.katana", 0).versionCode;
            if (versionCode >= 3002850) { //newer versions of fb app
                return "fb://facewebmodal/f?href=" + "https://www.facebook.com/Youm7/";
            } else { //older versions of fb app
                return "fb://page/" + "Youm7";
            }
        } catch (PackageManager.NameNotFoundException e) {
            return "https://www.facebook.com/Youm7/"; // normal web url
        }
    }

    private void twitterAction() {
        // getPackageInfo throws when the Twitter app is not installed, which sends control to the
        // catch and builds a browser intent instead. Either way, exactly one intent is started
        // after the try.
        Intent intent = null;
        try {
            // get the Twitter app if possible
            getActivity().getPackageManager().getPackageInfo("com.twitter.android", 0);
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("twitter://user?user_id=301120393"));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } catch (Exception e) {
            // no Twitter app, revert to browser
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/youm7"));
        }
        startActivity(intent);
    }

    private void instagramAction() {
        // If no app handles the instagram scheme, startActivity throws and the catch opens the web
        // profile instead.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("instagram://user?username=youm7"));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://instagram.com/youm7")));

        }
    }

    private void youtubeAction() {

        // Uses the same fallback as the Instagram action: if starting the app-scheme intent fails,
        // the https channel URL is opened.
        try {
            Intent myAppIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("youtube://www.youtube.com/user/MubasherYoum7"));
            myAppIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(myAppIntent);

        } catch (Exception e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/user/MubasherYoum7")));
        }
    }

    @OnClick({R.id.sections_constraint, R.id.facebook, R.id.twitter, R.id.insta, R.id.youtube,
            R.id.mail_icon_constraint, R.id.lock_more_constraint, R.id.logo_more_constraint,
            R.id.fav_more_constraint, R.id.share_more_constraint, R.id.notifications_switch,
            R.id.remove_saved_constraint})
    public void onClick(View view) {
        // Dispatches on the id of the tapped view. Each id bound in the @OnClick list has its own
        // case here.
        switch (view.getId()) {
            case R.id.notifications_switch:
                // The click arrives after the switch has toggled, so isChecked already gives the
                // new state. The flag saved here is what onCreateView reads to restore the switch.
                if (notificationsSwitch.isChecked()) {
                    FirebaseMessaging.getInstance().subscribeToTopic("AndroidNews");
                    AppManger.save_notificationIndicator_To_Shared_Prefs(getActivity(), true);

                } else {
                    FirebaseMessaging.getInstance().unsubscribeFromTopic("AndroidNews");
                    AppManger.save_notificationIndicator_To_Shared_Prefs(getActivity(), false);

                }
                break;

            case R.id.mail_icon_constraint:
                navigator.navigate("contactUS");
                break;
            // The social icons open inside the app's web view screen rather than through the
            // app-launch helpers above.
            case R.id.facebook:
                openInWebView("https://www.facebook.com/Youm7/");
                break;
            case R.id.twitter:
                openInWebView("https://twitter.com/youm7");
                break;
            case R.id.insta:
                openInWebView("https://www.instagram.com/youm7/");
                break;
            case R.id.youtube:
                openInWebView("https://www.youtube.com/user/MubasherYoum7");
                break;
            case R.id.sections_constraint:
                // Toggles the list between two states: collapsed shows the arrow at 0 degrees with
                // the list gone, and expanded rotates it 180 degrees with the list visible.
                if (isExpanded) {
                    isExpanded = false;
                    arrow.setRotation(0);
                    sectionsRecyclerView.setVisibility(View.GONE);
                } else {
                    isExpanded = true;
                    arrow.setRotation(180);
                    sectionsRecyclerView.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.logo_more_constraint:
                navigator.navigate("aboutUsFragment");
                break;
            case R.id.lock_more_constraint:
                navigator.navigate("privacyLabelFragment");
                break;
            case R.id.fav_more_constraint:
            AppRater.settings_app_launched(getActivity());
                break;
            case R.id.remove_saved_constraint:
                // Skips the clear when the fragment has no activity, since every save call and
                // deleteCache here take the activity as their context.
                if (getActivity() != null) {
                    // Lists are cleared in place on the objects loaded in onCreateView and then
                    // written back, so the stored favorites become empty.
                    favDto.getFav_DTO().clear();
                    episodeModel.getFavEpisode().clear();
                    programModel.getFavProgram().clear();
                    AppManger.save_News_To_Shared_Prefs(getActivity(), favDto);
                    AppManger.saveEpisodeToSharedPrefs(getActivity(), episodeModel);
                    AppManger.saveProgramToSharedPrefs(getActivity(), programModel);

                    // The confirmation Crouton appears only if deleteCache reports success; the
                    // favorites above are cleared either way.
                    if (Config.deleteCache(getActivity())) {
                        Crouton.showText(getActivity(), "تم المسح", Style.ALERT);
                    }
                }
                break;
            case R.id.share_more_constraint:
                // Shares the store link as plain text through the system chooser, so the user
                // picks the target app.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.youm7.news");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Check out this site!");
                startActivity(Intent.createChooser(sendIntent, "Share"));
                break;
        }
    }


    @Override
    public void getTokenResponse(TokenModel response) {
        // Stores the access token under Constants.Token. apply updates the in-memory preferences
        // at once and writes to disk in the background.
        editor.putString(Constants.Token, response.getAccess_token()).apply();
    }

    @Override
    public void getSectionsResponse(ArrayList<SectionsListModel> response) {
        // A new adapter is built for each response, with this fragment as the listener for its
        // rows.
        SectionsMenuAdapter sectionsMenuAdapter = new SectionsMenuAdapter(getActivity(), response, this);
        sectionsRecyclerView.setAdapter(sectionsMenuAdapter);
    }


    @Override
    public void showMessage(int messageResourceId) {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showProgress() {
        // Made non-cancelable so back presses and outside taps do not close it. In this class,
        // only hideProgress and onPause dismiss it.
        myProgressDialog.setCancelable(false);
        myProgressDialog.show();
    }

    @Override
    public void hideProgress() {
        // The guards allow this to be called before the dialog exists or after it is already
        // closed.
        if (myProgressDialog != null && myProgressDialog.isShowing()) {
            myProgressDialog.dismiss();
        }
    }

    @Override
    public void startActivity(Class<?> activity) {

    }

    @Override
    public void startActivityForResult(Class<?> activity, int requestCode) {

    }

    @Override
    public void finishActivity() {

    }

    @Override
    public void finishActivity(int resultCode) {

    }

    @Override
    public void finishActivity(int resultCode, Intent intent) {

    }

    @Override
    public Intent getIntent(Class<?> activity) {
        return null;
    }

    @Override
    public SharedPreferences getSharedPreferences() {
        return null;
    }

    @Override
    public void handleError(int resourceError) {

    }

    @Override
    public void requestPermission(String[] requiredPermissions, int requestCode) {

    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the dialog when the fragment pauses, so it is not left showing over another
        // screen.
        if (myProgressDialog != null) {
            myProgressDialog.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning to this screen brings the bottom navigation back.
        toolbarSetter.showBottomNavigation();
    }

    @Override
    public void error(String message) {

    }

    @Override
    public void openInWebView(String URL) {
        // The URL is handed over through shared preferences under Constants.articleURL, and it is
        // written before navigate is called.
        editor.putString(Constants.articleURL, URL).apply();
        navigator.navigate("webViewFragment");
    }

    @Override
    public void showProgress(boolean show) {

    }

    @Override
    public void selectArticle(int articleID) {

    }

    @Override
    public void selectEditor(int newID, int editorID) {

    }

    @Override
    public void selectTag(int tagID, String tagName) {

    }

    @Override
    public void selectSection(int sectionID) {

    }
}
