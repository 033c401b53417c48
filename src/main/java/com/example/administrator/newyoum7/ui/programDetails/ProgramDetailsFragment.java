/*
 * Shows the details screen for one program. It reads the program ID from its arguments, builds its
 * view once, and asks ProgramDetailsPresenter for an access token and the program details. It
 * renders the details when the presenter calls back. A heart button adds or removes the program in
 * a favorites list, which is loaded from shared preferences through AppManger and saved back
 * there, and addedView tracks whether the program is in that list. Sharing and adding a favorite
 * both need videoPublicationsModel, which is set only when the details response arrives. Taps on
 * related videos come back through selectPublication and go to the host's Navigator.
 */
package com.example.administrator.newyoum7.ui.programDetails;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.example.administrator.newyoum7.R;
import com.example.administrator.newyoum7.adapter.RelatedVideosAdapter;
import com.example.administrator.newyoum7.interfaces.Navigator;
import com.example.administrator.newyoum7.interfaces.PublicationsSelected;
import com.example.administrator.newyoum7.interfaces.ToolbarSetter;
import com.example.administrator.newyoum7.model.AdsModel;
import com.example.administrator.newyoum7.model.ProgramModel;
import com.example.administrator.newyoum7.model.TokenModel;
import com.example.administrator.newyoum7.model.VideoPublicationsModel;
import com.example.administrator.newyoum7.utils.AdsLoader;
import com.example.administrator.newyoum7.utils.AnalyticsHelper;
import com.example.administrator.newyoum7.utils.AppManger;
import com.example.administrator.newyoum7.utils.Constants;
import com.example.administrator.newyoum7.utils.MyProgressDialog;
import com.example.administrator.newyoum7.utils.PicassoHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONException;

public class ProgramDetailsFragment extends Fragment implements IProgramDetailsFragment, PublicationsSelected {

    private static final String ARG_PROGRAM_ID = "programID";
    private View view;
    private ToolbarSetter toolbarSetter;
    private IProgramDetailsPresenter programDetailsPresenter;
    private TextView aboutProgram, programTitle, presenter, description;
    private ImageView imageView, imageViewLarge, fav;
    private RecyclerView relatedRecyclerView;
    private RelativeLayout top_head_dfbAdd;
    private MyProgressDialog myProgressDialog;
    private int programID;
    /**
     * Null until the details response arrives. While it is null, share returns at once and a heart
     * tap that would add does nothing.
     */
    private VideoPublicationsModel videoPublicationsModel;
    private RelatedVideosAdapter relatedVideosAdapter;
    private AdsLoader adsLoader;
    private NestedScrollView nestedScrollView;
    private ArrayList<AdsModel> adsModels = new ArrayList<>();
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;
    private Navigator navigator;
    /**
     * True when programID is in the saved favorites list. It decides whether a heart tap removes
     * the program or adds it.
     */
    private Boolean addedView = false;
    /**
     * Favorites list read from shared preferences in onCreateView. Every add or remove is written
     * back with saveProgramToSharedPrefs.
     */
    private ProgramModel programModel;

    /**
     * Stores the ID in the arguments bundle so it survives the system recreating the fragment;
     * onCreate reads it back.
     */
    public static ProgramDetailsFragment newInstance(int programID) {
        ProgramDetailsFragment fragment = new ProgramDetailsFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PROGRAM_ID, programID);
        fragment.setArguments(args);
        return fragment;
    }

    public ProgramDetailsFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, programID stays 0, and that ID is then requested and compared against
        // the favorites.
        if (getArguments() != null) {
            programID = getArguments().getInt(ARG_PROGRAM_ID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
         if (view == null) {

            // The view is built only on the first call. Later calls return the cached view with
            // its listeners and data unchanged, and only the toolbar call at the end runs again.
            view = inflater.inflate(R.layout.fragment_program_details, container, false);

            if (getActivity() != null) {
                // The editor is kept in a field so getTokenResponse can store the token later.
                // Both preferences and editor stay null if there is no activity yet.
                preferences = getActivity().getSharedPreferences(Constants.Youm7Pref, Context.MODE_PRIVATE);
                editor = preferences.edit();
                editor.apply();
            }

            myProgressDialog = new MyProgressDialog(getActivity());
            adsLoader = new AdsLoader(getActivity());
            programDetailsPresenter = new ProgramDetailsPresenter(this);
            aboutProgram = view.findViewById(R.id.aboutProgram_textView);
            programTitle = view.findViewById(R.id.program_title);
            presenter = view.findViewById(R.id.presenter);
            description = view.findViewById(R.id.description);
            imageView = view.findViewById(R.id.image_view);
            imageViewLarge = view.findViewById(R.id.image_view_large);
            relatedRecyclerView = view.findViewById(R.id.related_recycler_view);
            top_head_dfbAdd = view.findViewById(R.id.top_head_dfbAdd);
            nestedScrollView = view.findViewById(R.id.nestedScrollView);
            fav = view.findViewById(R.id.fav);

            if (getActivity() != null) {
                // When offline, neither request is sent, so getVideoProgramDetailsResponse never
                // fills this view.
                if (AppManger.isConnectedToNetwork(getActivity())) {
                    // A failure to build the token request is only logged. The details request
                    // below is still sent, because it does not wait for the token reply.
                    try {
                        programDetailsPresenter.getToken();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    programDetailsPresenter.getVideoProgramDetails(programID);
                }
            }


            adsLoader.drawTopBannerAds(view, "ProgramDetailAds");


            // Each pass of the loop overwrites the heart icon, and a match breaks out with the
            // full heart. With an empty favorites list the body never runs, so the icon keeps its
            // layout default and addedView stays false.
            programModel = AppManger.getProgramFromSharedPrefs(getActivity());
            for (int i = 0; i < programModel.getFavProgram().size(); i++) {
                if (programID == programModel.getFavProgram().get(i).getProgramID()) {
                    fav.setBackgroundResource(R.drawable.icon_awesome_heart_fully);
                    addedView = true;
                    break;
                } else {
                    fav.setBackgroundResource(R.drawable.icon_awesome_heart);
                    addedView = false;
                }
            }

            fav.setOnClickListener(view -> {
                if (addedView) {
                    // Removing by index shifts later items down, so the index steps back to check
                    // the item that moved into slot i.
                    for (int i = 0; i < programModel.getFavProgram().size(); i++) {
                        if (programModel != null) {
                            if (programModel.getFavProgram().get(i).getProgramID() == programID) {
                                programModel.getFavProgram().remove(i--);
                                AppManger.saveProgramToSharedPrefs(getActivity(), programModel);
                                addedView = false;
                            }
                        }
                        // The empty heart is set once for each remaining entry. If the list is
                        // empty when the heart is tapped, the icon and addedView stay as they are.
                        fav.setBackgroundResource(R.drawable.icon_awesome_heart);
                    }
                } else {
                    // Nothing is added before details arrive, and then the icon, the list and
                    // addedView stay as they are.
                    if(videoPublicationsModel != null && videoPublicationsModel.getProgramTitle() != null) {
                        // The whole details model is stored as the favorite entry, and later
                        // checks find it by its getProgramID value.
                        programModel.getFavProgram().add(videoPublicationsModel);
                        fav.setBackgroundResource(R.drawable.icon_awesome_heart_fully);
                        AppManger.saveProgramToSharedPrefs(getActivity(), programModel);
                        addedView = true;
                    }
                }
            });

            ImageView share = view.findViewById(R.id.share);
            share.setOnClickListener(v -> {
                // Before the details response arrives there is no program to share.
                if (videoPublicationsModel == null) {
                    return;
                }
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");

                String title = null;
                try {
                    // URLEncoder encodes for form data, so spaces become plus signs: a title
                    // "Morning Show" becomes "Morning+Show".
                    title = URLEncoder.encode(videoPublicationsModel.getProgramTitle(), "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // The shared text joins the program ID, the encoded title and a fixed last segment
                // with slashes under the site's program path.
                String url = "https://www.news-portal.example/Program/" + videoPublicationsModel.getProgramID()
                        + "/" +title + "/" + "1";

                sendIntent.putExtra(Intent.EXTRA_TEXT,url);
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Check out this site!");
                // createChooser makes the system show an app picker every time instead of using a
                // default share target.
                startActivity(Intent.createChooser(sendIntent, "Share"));
            });

        }

                // Runs on every onCreateView, including when the cached view is returned. onAttach
                // must already have set toolbarSetter.
                toolbarSetter.toolBarWithBack();
                return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Resets the shared static analytics content value to AnalyticsNAME when this screen's
        // view is torn down.
        AnalyticsHelper.AnalyticsCONTENT = AnalyticsHelper.AnalyticsNAME;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The host activity must implement both ToolbarSetter and Navigator, or these casts throw
        // ClassCastException on attach.
        toolbarSetter = (ToolbarSetter) context;
        navigator = (Navigator) context;
    }

    @Override
    public void getTokenResponse(TokenModel tokenModel) {
        // Saves the access token under Constants.Token with apply, which writes in the background.
        editor.putString(Constants.Token, tokenModel.getAccess_token()).apply();
    }

    @Override
    public void getVideoProgramDetailsResponse(VideoPublicationsModel videoProgramDetailsModel) {
        nestedScrollView.setVisibility(View.VISIBLE);
        // Storing the model here is what enables share and the favorite add for this view.
        videoPublicationsModel = videoProgramDetailsModel;
        programTitle.setText(videoProgramDetailsModel.getProgramTitle());
        presenter.setText(videoProgramDetailsModel.getPresenter());
        // A missing description hides only the "about" label; the description view is still given
        // the null text, which shows as empty.
        if (videoProgramDetailsModel.getDescription() == null) {
            aboutProgram.setVisibility(View.GONE);
        } else {
            aboutProgram.setVisibility(View.VISIBLE);
        }
        description.setText(videoProgramDetailsModel.getDescription());

        // A response that arrives after the user left finds no activity, and then no window.
        WindowManager wm = getActivity() == null ? null : (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        Display display = null;
        if (wm != null) {
            display = wm.getDefaultDisplay();
        }
        // Without a display the metrics keep their defaults, so the width is 0 and the image gets
        // zero size.
        DisplayMetrics outMetrics = new DisplayMetrics();
        if (display != null) {
            display.getMetrics(outMetrics);
        }

        int width = outMetrics.widthPixels;
        String aspectRatio = "1.5";
        // Height keeps a 3:2 ratio to the screen width: a width of 1080 pixels gives 1080 / 1.5 =
        // 720.
        int height = (int) (width / Double.parseDouble(aspectRatio));
        imageView.getLayoutParams().width = width;
        imageView.getLayoutParams().height = height;
        PicassoHelper.with(imageView, videoProgramDetailsModel.getAttachmentPath(),
                R.drawable.empty_pic_big);

        PicassoHelper.with(imageViewLarge, videoProgramDetailsModel.getAttachmentPathLarge(), R.drawable.youm7_placeholder);

        // A copy of the first related video is inserted at index 0, where the adapter shows its
        // ad cell, so every video keeps a row of its own. A program with no related videos gets
        // neither.
        if (!videoProgramDetailsModel.getRelatedVideos().isEmpty()) {
            // The response's list is changed in place. The stored videoPublicationsModel, which
            // may also be saved as a favorite, therefore holds the duplicate too.
            videoProgramDetailsModel.getRelatedVideos().add(0, videoProgramDetailsModel.getRelatedVideos().get(0));
        }
        // Passing this as the PublicationsSelected listener sends related-video taps to
        // selectPublication.
        relatedVideosAdapter = new RelatedVideosAdapter(getActivity(), videoProgramDetailsModel.getRelatedVideos(),
                this);
        relatedRecyclerView.setAdapter(relatedVideosAdapter);

    }

    @Override
    public void error(String error) {

    }

    @Override
    public void showProgress(boolean show) {

    }

    @Override
    public void handleError(int messageResourceId) {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showMessage(int messageResourceId) {

    }

    @Override
    public void startActivity(Class<?> classTo) {

    }

    @Override
    public void startActivityForResult(Class<?> classTo, int requestCode) {

    }

    @Override
    public void finishActivity() {

    }

    @Override
    public void finishActivity(int resultCode) {

    }

    @Override
    public Intent getIntent(Class<?> classTo) {
        return null;
    }

    @Override
    public void finishActivity(int resultCode, Intent intent) {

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
    public void showProgress() {
        // The dialog cannot be cancelled, so only hideProgress or onPause closes it.
        myProgressDialog.setCancelable(false);
        myProgressDialog.show();
    }

    @Override
    public void hideProgress() {
        // The isShowing check lets the presenter call this even when no dialog is on screen, for
        // example after onPause has dismissed it.
        if (myProgressDialog != null && myProgressDialog.isShowing()) {
            myProgressDialog.dismiss();
        }
    }

    @Override
    public SharedPreferences getSharedPreferences() {
        return null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dismissing here stops the dialog from staying over another screen while a request is
        // still running. The later hideProgress then finds it not showing.
        if (myProgressDialog != null) {
            myProgressDialog.dismiss();
        }
    }

    @Override
    public void selectPublication(int ID) {
        navigator.navigateToPublicationDetails(ID);
    }
}
