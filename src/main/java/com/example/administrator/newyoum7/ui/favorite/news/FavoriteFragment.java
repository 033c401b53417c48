/*
 * Shows favorited news articles read from shared preferences and requests a new access token
 * whenever the screen resumes online. onCreateView loads the saved favorites through AppManger and
 * shows either an empty-state layout or a RecyclerView backed by FavoriteAdapter. onResume and the
 * try-again button check connectivity, toggle a no-internet layout and ask FavoritePresenter for a
 * token, which returns through getTokenResponse and is saved. Article taps write an id or URL to
 * the preferences editor before asking the Navigator host to switch screens.
 */
package com.example.administrator.newyoum7.ui.favorite.news;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.administrator.newyoum7.R;
import com.example.administrator.newyoum7.adapter.FavoriteAdapter;
import com.example.administrator.newyoum7.base.BaseFragment;
import com.example.administrator.newyoum7.base.IBasePresenter;
import com.example.administrator.newyoum7.interfaces.ItemSelected;
import com.example.administrator.newyoum7.interfaces.Navigator;
import com.example.administrator.newyoum7.model.Favorite;
import com.example.administrator.newyoum7.model.TokenModel;
import com.example.administrator.newyoum7.ui.news.NewsFragment;
import com.example.administrator.newyoum7.utils.AppManger;
import com.example.administrator.newyoum7.utils.Constants;

import org.json.JSONException;

public class FavoriteFragment extends BaseFragment implements IFavoriteFragment, ItemSelected {

    private RecyclerView favRecycler;
    private FavoriteAdapter favoriteAdapter;
    private SharedPreferences.Editor editor;
    private Navigator navigator;
    private IFavoritePresenter favoritePresenter;
    private LinearLayout noInternet;
    private Button tryAgain;
    /**
     * Static, so the latest token is shared by every instance and readable from other classes
     * without a reference to this fragment.
     */
    public static String token;
    private TokenModel tokenModel;
    private Favorite fav_dto;
    private SwipeRefreshLayout swipeRefreshLayout;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_favorite, container, false);
        if (getActivity() != null) {
            // This single editor is reused for every preference write in this class.
            editor = getActivity().getSharedPreferences(Constants.Youm7Pref, Context.MODE_PRIVATE).edit();
            editor.apply();
        }

        favRecycler = view.findViewById(R.id.favorite_RV);
        LinearLayout searchInNews = view.findViewById(R.id.searchWordsLayout);
        swipeRefreshLayout = view.findViewById(R.id.swipRefresh);
        noInternet = view.findViewById(R.id.no_internet_layout);
        tryAgain = view.findViewById(R.id.try_again);

        tokenModel = new TokenModel();
        fav_dto = new Favorite();
        favoritePresenter = new FavoritePresenter(this);

        // The empty Favorite created above is replaced by the stored one, so this list decides
        // which layout is shown.
        fav_dto = AppManger.get_News_From_Shared_Prefs(getActivity());

        // With an empty list the adapter is never created and stays null, which swipeRefresh
        // checks before using it.
        if (fav_dto.getFav_DTO().size() == 0) {
            searchInNews.setVisibility(View.VISIBLE);
            favRecycler.setVisibility(View.GONE);
        } else {
            searchInNews.setVisibility(View.GONE);
            favRecycler.setVisibility(View.VISIBLE);
            favoriteAdapter = new FavoriteAdapter(fav_dto, getActivity(), this);
            // reverseLayout is true, so item 0 sits at the bottom and the last stored favorite
            // appears at the top.
            favRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, true));
            favRecycler.setAdapter(favoriteAdapter);
        }

        swipeRefreshLayout.setOnRefreshListener(() -> {
            // The spinner stops at once because the refresh only rebinds in-memory data and waits
            // on no request.
            swipeRefreshLayout.setRefreshing(false);
            swipeRefresh();
        });

        return view;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        navigator = (Navigator) context;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the static flag on NewsFragment every time this screen resumes.
        NewsFragment.isArticle = false;
        if (getActivity() != null) {
            // Online hides the no-internet layout, shows the list and requests a token; offline
            // does the reverse. A JSONException from getToken is only logged.
            if (AppManger.isConnectedToNetwork(getActivity())) {
                noInternet.setVisibility(View.GONE);
                favRecycler.setVisibility(View.VISIBLE);
                try {
                    favoritePresenter.getToken();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                noInternet.setVisibility(View.VISIBLE);
                favRecycler.setVisibility(View.GONE);
            }
        }

        // Set on every resume; the new listener replaces the previous one rather than adding to
        // it.
        tryAgain.setOnClickListener(v -> internetIsBack());
    }

    @Override
    public void getTokenResponse(TokenModel response) {
        // A null response leaves both the static token and the stored one unchanged; otherwise the
        // token is saved under Constants.Token.
        if (response != null) {
            tokenModel = response;
            token = response.getAccess_token();
            editor.putString(Constants.Token, token);
            editor.apply();
        }
    }

    /**
     * Of the ItemSelected callbacks, only selectArticle and openInWebView act; the rest are empty
     * here.
     */
    @Override
    public void selectTag(int ID, String TagName) {

    }

    @Override
    public void selectEditor(int newID, int ID) {

    }

    @Override
    public void selectArticle(int newID) {
        // The id is written before navigating; apply updates the in-memory preferences at once and
        // the disk later, so the next screen can read it immediately.
        editor.putInt(Constants.newID, newID);
        editor.apply();
        navigator.navigate("newsFragment");
    }

    @Override
    public void selectSection(int ID) {

    }

    @Override
    public void openInWebView(String urlWeb) {
        // Same pattern as selectArticle: the URL is stored first, then the web view screen is
        // opened.
        editor.putString(Constants.articleURL, urlWeb);
        editor.apply();
        navigator.navigate("webViewFragment");
    }

    @Override
    public void error(String message) {

    }

    @Override
    public IBasePresenter getExplorePresenter() {
        return null;
    }

    public void swipeRefresh() {
        if (favoriteAdapter != null) {
            // Rebinds the fav_dto loaded in onCreateView; favorites saved since then are not
            // reread here.
            favoriteAdapter.refreshList(fav_dto);
        }
    }

    /**
     * Same connectivity branch as onResume, except that the token is requested before the layouts
     * are toggled.
     */
    public void internetIsBack() {
        if (getActivity() != null) {
            if (AppManger.isConnectedToNetwork(getActivity())) {
                try {
                    favoritePresenter.getToken();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                noInternet.setVisibility(View.GONE);
                favRecycler.setVisibility(View.VISIBLE);
            } else {
                noInternet.setVisibility(View.VISIBLE);
                favRecycler.setVisibility(View.GONE);
            }
        }
    }
}
