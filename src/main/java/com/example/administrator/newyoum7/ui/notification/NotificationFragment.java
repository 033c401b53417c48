/*
 * Shows the notification list page by page. It loads more when the scroll view reaches the bottom,
 * and reloads from the start on a swipe or on the retry button. When the fragment is created with
 * a network connection, it asks NotificationPresenter for an access token and the first 15 items,
 * and the answers come back through getNotificationResponse, getTokenResponse and error. The token
 * is kept in a static field and in shared preferences, and selecting an item writes its id or link
 * to the same preferences before navigating through the host activity.
 */
package com.example.administrator.newyoum7.ui.notification;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.administrator.newyoum7.R;
import com.example.administrator.newyoum7.adapter.NotificationAdapter;
import com.example.administrator.newyoum7.base.BaseFragment;
import com.example.administrator.newyoum7.base.IBasePresenter;
import com.example.administrator.newyoum7.interfaces.ItemSelected;
import com.example.administrator.newyoum7.interfaces.Navigator;
import com.example.administrator.newyoum7.interfaces.ToolbarSetter;
import com.example.administrator.newyoum7.model.NotificationModel;
import com.example.administrator.newyoum7.model.TokenModel;
import com.example.administrator.newyoum7.ui.news.NewsFragment;
import com.example.administrator.newyoum7.utils.AnalyticsHelper;
import com.example.administrator.newyoum7.utils.AppManger;
import com.example.administrator.newyoum7.utils.Constants;
import com.example.administrator.newyoum7.utils.MyProgressDialog;

import java.util.ArrayList;

import org.json.JSONException;

public class NotificationFragment extends BaseFragment implements INotificationFragment, ItemSelected {

    private ToolbarSetter toolbarSetter;
    private Navigator navigator;

    private RecyclerView notificationRecycler;
    private SwipeRefreshLayout swipeRefreshLayout;
    private LinearLayout noInternet;

    private NotificationAdapter notificationAdapter;
    private ArrayList<NotificationModel> notificationModels;

    private INotificationPresenter notificationPresenter;
    private TokenModel tokenModel;
    /**
     * Written by getTokenResponse and readable from anywhere as a static. It stays null until the
     * first token response arrives.
     */
    public static String token;

    /**
     * Created in onCreateView only when an activity is present. The token and item selections are
     * written through it.
     */
    private SharedPreferences.Editor editor;

    /**
     * Id of the last item used as a paging cursor. A value of 0 means no further page has been
     * requested, and swipeRefresh and error reset it to 0.
     */
    private int lastID = 0;

    private MyProgressDialog myProgressDialog;
    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views, presenter and list are created only on the first call. When the fragment's view
        // is recreated, the cached rootView is returned, which keeps the loaded items and the
        // scroll listener.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_notification, container, false);
            notificationRecycler = rootView.findViewById(R.id.notificationsRecycler);
            swipeRefreshLayout = rootView.findViewById(R.id.swipRefresh);
            noInternet = rootView.findViewById(R.id.no_internet_layout);
            Button tryAgain = rootView.findViewById(R.id.try_again);

            if (getActivity() != null)
            {
                editor = getActivity().getSharedPreferences(Constants.Youm7Pref,Context.MODE_PRIVATE).edit();
                editor.apply();
            }


            myProgressDialog = new MyProgressDialog(getActivity());
            notificationModels = new ArrayList<>();
            tokenModel = new TokenModel();
            notificationPresenter = new NotificationPresenter(this);

            if (getActivity() != null) {
                // Token and first page are requested together. The list is made visible at once
                // and is filled when the response arrives.
                if (AppManger.isConnectedToNetwork(getActivity())) {
                    try {
                        notificationPresenter.getToken();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    notificationPresenter.getNotification(15, 0);
                    noInternet.setVisibility(View.GONE);
                    notificationRecycler.setVisibility(View.VISIBLE);
                } else {
                    noInternet.setVisibility(View.VISIBLE);
                    notificationRecycler.setVisibility(View.GONE);
                }
            }

            tryAgain.setOnClickListener(v -> internetIsBack());

            NestedScrollView nestedScrollView = rootView.findViewById(R.id.nestedScrollView);
            nestedScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                // The bottom is reached when the scroll offset equals content height minus
                // viewport height. For example, content 2000 px tall in an 800 px view triggers
                // loading at scrollY 1200.
                if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {

                    loadMoreData();
                }
            });
        }


        // Set outside the cached block, so it is attached on every view creation. The spinner is
        // stopped at once, and the presenter's progress dialog shows the loading instead.
        swipeRefreshLayout.setOnRefreshListener(() -> {

            swipeRefreshLayout.setRefreshing(false);
            swipeRefresh();
        });

        toolbarSetter.toolBarWithBack();
        AnalyticsHelper.AnalyticsNAME = "Notification Page";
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
        // The host activity must implement both ToolbarSetter and Navigator, or these casts throw
        // ClassCastException.
        toolbarSetter = (ToolbarSetter) context;
        navigator = (Navigator) context;
    }

    @Override
    public void onResume() {
        super.onResume();
        NewsFragment.isArticle = false;
        // Entering this page removes every notification the app is currently showing.
        NotificationManager notificationManager = (NotificationManager) getActivity().getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            notificationManager.cancelAll();
        }
    }

    @Override
    public void getNotificationResponse(ArrayList<NotificationModel> response) {
        if (response != null) {
            // Each page is appended to the shared list and a new adapter is built over the whole
            // list, so the recycler redraws all items rather than only the new ones.
            notificationModels.addAll(response);
            notificationAdapter = new NotificationAdapter(getActivity(), notificationModels,this);
            notificationRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
            notificationRecycler.setNestedScrollingEnabled(false);
            notificationRecycler.setAdapter(notificationAdapter);
        }
    }

    @Override
    public void getTokenResponse(TokenModel response) {

        tokenModel = response;
        // The token is kept both in the static field and under Constants.Token in preferences,
        // where it outlives this fragment.
        token = tokenModel.getAccess_token();
        editor.putString(Constants.Token,token);
        editor.apply();
    }

    /**
     * Reloads the first page of 15. Resetting lastID lets the next bottom scroll page again.
     */
    public void swipeRefresh() {
        lastID = 0;
        if (notificationAdapter != null) {
            // Skipped when no page has arrived yet, because the adapter is only created by the
            // first response.
            notificationAdapter.clear();
        }
        notificationPresenter.getNotification(15, 0);
    }

    private void loadMoreData() {
        // Example: if the last loaded item has id 120, the next request is getNotification(15,
        // 120). A later scroll with the same last id sends nothing unless that request failed.
        if (notificationModels.size() > 0) {
            if (lastID != notificationModels.get(notificationModels.size() - 1).getId()) {
                lastID = notificationModels.get(notificationModels.size() - 1).getId();
                notificationPresenter.getNotification(15, notificationModels.get(notificationModels.size() - 1).getId());
            }
        }

    }

    public void internetIsBack() {
        if (getActivity() != null) {
            if (AppManger.isConnectedToNetwork(getActivity())) {
                try {
                    notificationPresenter.getToken();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Asks for page one again without clearing the list or lastID, so the response is
                // appended to any items already loaded.
                notificationPresenter.getNotification(15, 0);
                noInternet.setVisibility(View.GONE);
                notificationRecycler.setVisibility(View.VISIBLE);
            } else {
                noInternet.setVisibility(View.VISIBLE);
                notificationRecycler.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the dialog on pause even if a request is still running. The later hideProgress
        // then finds it not showing and does nothing.
        if (myProgressDialog != null) {
            myProgressDialog.dismiss();
        }
    }

    @Override
    public void showProgress() {
        // Not cancelable, so back cannot close it. It is closed only by hideProgress or onPause.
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
    public IBasePresenter getExplorePresenter() {
        return null;
    }

    @Override
    public void selectArticle(int id) {
        // The selected id is stored under Constants.newID before navigating, so it is already in
        // the preferences when the news page is shown.
        editor.putInt(Constants.newID,id);
        editor.apply();
        navigator.navigate("newsFragment");
    }

    @Override
    public void selectTag(int id, String tagName) {

    }

    @Override
    public void selectEditor(int id, int editorID) {

    }

    @Override
    public void openInWebView(String link) {
        // Same handoff as selectArticle, with the link stored under Constants.articleURL.
        editor.putString(Constants.articleURL,link);
        editor.apply();
        navigator.navigate("webViewFragment");
    }

    @Override
    public void selectSection(int id) {

    }

    /**
     * Errors are not shown here; hideProgress is still called by the presenter. A failed page
     * request lets the next bottom scroll ask for that page again.
     */
    @Override
    public void error(String error) {
        // A failed token request also lands here and resets the cursor as well.
        lastID = 0;
    }
}
