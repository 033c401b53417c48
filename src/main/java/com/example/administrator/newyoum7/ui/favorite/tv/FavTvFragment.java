/*
 * Shows favorited TV programs and episodes in two lists read from shared preferences, and sends
 * token and favorites requests through FavoriteTvPresenter when online. onCreateView builds the
 * presenter and sends requests on creation and on each pull-to-refresh. onResume rereads both
 * saved lists and rebuilds both adapters. Taps go to the Navigator host, share builds a link from
 * program and episode ids, and setFav removes an episode and saves the list. Many interface
 * methods here are empty or return null, so presenter calls such as showProgress and hideProgress
 * have no visible effect.
 */
package com.example.administrator.newyoum7.ui.favorite.tv;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.administrator.newyoum7.R;
import com.example.administrator.newyoum7.adapter.FavEpisodeAdapter;
import com.example.administrator.newyoum7.adapter.FavProgramsAdapter;
import com.example.administrator.newyoum7.interfaces.Navigator;
import com.example.administrator.newyoum7.interfaces.ProgramsSelected;
import com.example.administrator.newyoum7.interfaces.PublicationsSelected;
import com.example.administrator.newyoum7.model.EpisodeModel;
import com.example.administrator.newyoum7.model.FavTvResponse;
import com.example.administrator.newyoum7.model.ProgramModel;
import com.example.administrator.newyoum7.model.TokenModel;
import com.example.administrator.newyoum7.model.VideoPublicationsModel;
import com.example.administrator.newyoum7.utils.AppManger;
import com.example.administrator.newyoum7.utils.Constants;
import com.example.administrator.newyoum7.utils.MyProgressDialog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import org.json.JSONException;

public class FavTvFragment extends Fragment implements IFavoriteTvFragment, ProgramsSelected, PublicationsSelected {

    public static FavTvFragment newInstance() {
        return new FavTvFragment();
    }

    private LinearLayout searchWordsLayout;
    private EpisodeModel episodeModel;
    private ProgramModel programModel;
    private List<VideoPublicationsModel> videoPublicationsModels;
    private RecyclerView mProgramsRecyclerView, mEpisodesRecyclerView;
    private FavProgramsAdapter favProgramsAdapter;
    private FavEpisodeAdapter favEpisodeAdapter;
    private MyProgressDialog myProgressDialog;
    private Navigator navigator;
    private IFavoriteTvPresenter iFavoriteTvPresenter;
    private SharedPreferences.Editor editor;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_fav_tv, container, false);
        if (getActivity() != null) {
            editor = getActivity().getSharedPreferences(Constants.Youm7Pref, Context.MODE_PRIVATE).edit();
            editor.apply();
        }
        myProgressDialog = new MyProgressDialog(getActivity());
        iFavoriteTvPresenter = new FavoriteTvPresenter(this);
        // These empty models are replaced in onResume by the stored ones before any adapter is
        // built.
        programModel = new ProgramModel();
        episodeModel = new EpisodeModel();
        searchWordsLayout = view.findViewById(R.id.searchWordsLayout);
        mProgramsRecyclerView = view.findViewById(R.id.programs_recycler_view);
        mEpisodesRecyclerView = view.findViewById(R.id.episodes_recycler_view);
        if (getActivity() != null) {
            // getFavorites is sent right after getToken without waiting for the token callback, so
            // the two requests run independently.
            if (AppManger.isConnectedToNetwork(getActivity())) {
                try {
                    iFavoriteTvPresenter.getToken();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The reply reaches getFavoritesResponse, which is empty, so the lists are built
                // only from shared preferences in onResume.
                iFavoriteTvPresenter.getFavorites();
            }
        }
        SwipeRefreshLayout swipeRefreshLayout = view.findViewById(R.id.swipeRefresh);

        swipeRefreshLayout.setOnRefreshListener(() -> {
            if (getActivity() != null) {
                if (AppManger.isConnectedToNetwork(getActivity())) {
                    try {
                        iFavoriteTvPresenter.getToken();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    iFavoriteTvPresenter.getFavorites();
                }
            }
            // The spinner stops as soon as the requests are sent, not when they finish.
            swipeRefreshLayout.setRefreshing(false);
        });
        return view;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Throws ClassCastException on attach if the host does not implement Navigator.
        navigator = (Navigator) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reread on every resume, so changes saved while another screen was open show up on
        // return.
        programModel = AppManger.getProgramFromSharedPrefs(getActivity());
        episodeModel = AppManger.getEpisodeFromSharedPrefs(getActivity());
        // The empty-state prompt appears only when both lists are empty; if either has items, both
        // lists are shown, including an empty one.
        if (programModel.getFavProgram().size() == 0 && episodeModel.getFavEpisode().size() == 0) {
            searchWordsLayout.setVisibility(View.VISIBLE);
            mProgramsRecyclerView.setVisibility(View.GONE);
            mEpisodesRecyclerView.setVisibility(View.GONE);
        } else {
            searchWordsLayout.setVisibility(View.GONE);
            mProgramsRecyclerView.setVisibility(View.VISIBLE);
            mEpisodesRecyclerView.setVisibility(View.VISIBLE);
        }
        // New adapters are built on each resume rather than updating the old ones, so each adapter
        // holds the freshly read models.
        favProgramsAdapter = new FavProgramsAdapter(getActivity(), programModel, this);
        mProgramsRecyclerView.setAdapter(favProgramsAdapter);
        favProgramsAdapter.notifyDataSetChanged();
        favEpisodeAdapter = new FavEpisodeAdapter(getActivity(), episodeModel, this);
        mEpisodesRecyclerView.setAdapter(favEpisodeAdapter);
    }

    @Override
    public void getTokenResponse(TokenModel response) {
        // Writes the token straight to preferences under Constants.Token; the presenter calls this
        // only with a non-null model.
        editor.putString(Constants.Token, response.getAccess_token()).apply();
    }

    @Override
    public void error(String message) {

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void selectProgram(int programID) {
        // Program taps open details by id; episode taps below use the Navigator's favorites
        // variant with true.
        navigator.navigateToProgramDetails(programID);
    }

    @Override
    public void selectPublication(int episodeID) {
        navigator.navigateToPublicationDetailsFav(episodeID, true);
    }

    @Override
    public void share(VideoPublicationsModel videoPublicationsModel) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        String encodedTitle = null;
        try {
            // The title is URL-encoded to form the last path segment. If encoding fails,
            // encodedTitle stays null and the link ends in "null".
            encodedTitle = URLEncoder.encode(videoPublicationsModel.getEpisodeTitle(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Example: program 12, episode 345 and title "a b" give a link ending in
        // /Video/12/345/a+b, because URLEncoder turns spaces into plus signs.
        String contentStory = "https://www.news-portal.example" + "/Video" + "/" + videoPublicationsModel.getProgramID() + "/" + videoPublicationsModel.getEpisodeID() + "/" + encodedTitle;
        shareIntent.putExtra(Intent.EXTRA_TEXT, contentStory);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Check out this site!");
        // The chooser lets the user pick the target app; only the text and subject extras are
        // sent.
        startActivity(Intent.createChooser(shareIntent, "Share"));
    }

    @Override
    public SharedPreferences getSharedPreferences() {
        return null;
    }

    @Override
    public void startActivity(Class<?> cls) {

    }

    @Override
    public void startActivityForResult(Class<?> cls, int reqCode) {

    }

    @Override
    public void requestPermission(String[] permissions, int reqCode) {

    }

    @Override
    public void showProgress(boolean show) {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void handleError(int e) {

    }

    @Override
    public void showMessage(String messege) {

    }

    @Override
    public void showMessage(int messege) {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public Intent getIntent(Class<?> activity) {
        return null;
    }

    @Override
    public void finishActivity() {

    }

    @Override
    public void finishActivity(int result) {

    }

    @Override
    public void finishActivity(int code, Intent data) {

    }

    @Override
    public void setFav(VideoPublicationsModel videoPublicationsModel) {
        // remove uses the model's equals, so nothing is removed unless the passed item matches a
        // stored one; the list is saved at once and the episode adapter, built from episodeModel
        // in onResume, is told to redraw.
        episodeModel.getFavEpisode().remove(videoPublicationsModel);
        AppManger.saveEpisodeToSharedPrefs(getActivity(), episodeModel);
        favEpisodeAdapter.notifyDataSetChanged();
    }

    @Override
    public void getFavoritesResponse(FavTvResponse response) {

    }
}
