/*
 * Runs the search screen. The keyboard's search action asks SearchPresenter for page 1, and a
 * NestedScrollView listener asks for the next page once the view is scrolled to the bottom.
 * Results return through getSearchResponse, which either replaces or extends the searchModels list
 * depending on loadORChange, then builds a new SearchAdapter or refreshes the current one.
 * onResume and the try-again button check connectivity, switch between the no-internet, hint and
 * result views, and fetch a token. Item taps save an article ID or URL in shared preferences
 * before navigating through the host activity.
 */
package com.example.administrator.newyoum7.ui.search;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnEditorAction;

import com.example.administrator.newyoum7.R;
import com.example.administrator.newyoum7.adapter.SearchAdapter;
import com.example.administrator.newyoum7.base.BaseFragment;
import com.example.administrator.newyoum7.base.IBasePresenter;
import com.example.administrator.newyoum7.interfaces.ItemSelected;
import com.example.administrator.newyoum7.interfaces.Navigator;
import com.example.administrator.newyoum7.interfaces.ToolbarSetter;
import com.example.administrator.newyoum7.model.SearchModel;
import com.example.administrator.newyoum7.model.TokenModel;
import com.example.administrator.newyoum7.ui.home.HomeActivity;
import com.example.administrator.newyoum7.ui.news.NewsFragment;
import com.example.administrator.newyoum7.utils.AnalyticsHelper;
import com.example.administrator.newyoum7.utils.AppManger;
import com.example.administrator.newyoum7.utils.Constants;
import com.example.administrator.newyoum7.utils.MyProgressDialog;

import java.util.ArrayList;

import org.json.JSONException;

public class SearchFragment extends BaseFragment implements ISearchFragment, ItemSelected {
    private Navigator navigator;
    private MyProgressDialog myProgressDialog;

    private LinearLayout noInternet;
    private View rootView;

    private RecyclerView searchRecyclerVIew;
    private EditText searchEditText;
    private RelativeLayout searchWordsLayout;
    private TextView searchHint,resultNumber;
    @BindView(R.id.search_editText)
    EditText searchET;
    private ToolbarSetter toolbarSetter;


    private TokenModel tokenModel;
    /**
     * Static, so the last fetched token is held at class level and can be read without a reference
     * to this fragment; getTokenResponse sets it.
     */
    public static String token;
    private ISearchPresnter searchPresnter;
    /**
     * Holds every result shown so far; pages fetched by scrolling are appended to it, and a new
     * typed search replaces it.
     */
    private ArrayList<SearchModel> searchModels;
    private SearchAdapter searchAdapter;
    private SharedPreferences.Editor editor;
    /**
     * Page requested most recently: performSearch resets it to 1, and each bottom-of-scroll event
     * increments it before the request.
     */
    private int pageNum=1;
    /**
     * True only between a new typed search and its response, so that response replaces the list
     * instead of being appended; paging sets it back to false.
     */
    private boolean loadORChange;
    /**
     * getSearchResponse builds a new adapter while this is 0, and otherwise refreshes the existing
     * one.
     */
    private long  searchTimeStamp=0;
    private LinearLayoutManager mLayoutManager;
    private Button tryAgain;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The inflated view is kept across view recreations, so binding, list state and the scroll
        // listener are set up only the first time.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_search, container, false);
            ButterKnife.bind(this, rootView);
            if (getActivity() != null) {
                SharedPreferences youm7Pref = getActivity()
                        .getSharedPreferences(Constants.Youm7Pref, Context.MODE_PRIVATE);
                editor = youm7Pref.edit();
                editor.apply();
            }
            searchRecyclerVIew= rootView.findViewById(R.id.search_RV);
            searchEditText=rootView.findViewById(R.id.search_editText);
            searchWordsLayout=rootView.findViewById(R.id.searchWordsLayout);
            searchHint=rootView.findViewById(R.id.searchTextHint);
            resultNumber=rootView.findViewById(R.id.number_ofWords);
            noInternet=rootView.findViewById(R.id.no_internet_layout);
            tryAgain=rootView.findViewById(R.id.try_again);

            tokenModel=new TokenModel();
            searchModels=new ArrayList<>();

            myProgressDialog = new MyProgressDialog(getActivity());


            mLayoutManager =new LinearLayoutManager(getActivity());
            searchRecyclerVIew.setLayoutManager(mLayoutManager);

            searchPresnter=new SearchPresenter(this);

            // load the next page once the scroll view reaches its bottom
            NestedScrollView scrollView = rootView.findViewById(R.id.nestedScrollView);
            scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                // Fires only when the last child's bottom lines up exactly with the visible bottom
                // edge, that is, scrolled fully down, and there are words to search for.
                if ((v.getChildAt(v.getChildCount() - 1).getBottom() - (v.getHeight() + v.getScrollY())) == 0
                        && !searchEditText.getText().toString().isEmpty()) {
                    // Each bottom hit requests the next page, for example page 1 becomes page 2,
                    // with the current text.
                    pageNum++;
                    // A paged response must be appended, so the replace flag is cleared before the
                    // request.
                    loadORChange=false;
                    searchPresnter.getSearch("12", ""+pageNum,searchEditText.getText().toString(),"","");
                }
            });
        }


        // toolbarSetter is assigned in onAttach, which the fragment lifecycle runs before
        // onCreateView.
        toolbarSetter.toolBarWithBack();
        AnalyticsHelper.AnalyticsNAME="Search Page";
        AnalyticsHelper.sendAnalytics(getActivity());
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        AnalyticsHelper.AnalyticsCONTENT=AnalyticsHelper.AnalyticsNAME;

    }

    @OnEditorAction(R.id.search_editText)
    boolean searchET(int actionID){
        if (actionID==EditorInfo.IME_ACTION_SEARCH) {
            performSearch();
            loadORChange=true;
            searchTimeStamp=0;
            if (searchAdapter!=null) searchAdapter.clear();
            mLayoutManager.scrollToPositionWithOffset(0, 0);

            return true;
        }
        return false;
    }

    /**
     * Hides the soft keyboard first. Empty input shows the hint layout and a count of (0) without
     * calling the presenter; otherwise the list is shown and page 1 is requested with the current
     * text.
     */
    private void performSearch(){
        InputMethodManager imm = (InputMethodManager) getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);

        if (searchEditText.getText().toString().isEmpty()){
            searchRecyclerVIew.setVisibility(View.GONE);
            searchWordsLayout.setVisibility(View.VISIBLE);
            searchHint.setText("عفوا برجاء إدخال كلمات البحث");
            resultNumber.setVisibility(View.VISIBLE);
            resultNumber.setText( getResources().getString(R.string.resultNumber)+" (0)");


        }else{
            searchRecyclerVIew.setVisibility(View.VISIBLE);
            searchWordsLayout.setVisibility(View.GONE);

            pageNum=1;
            searchPresnter.getSearch("12", ""+pageNum,
                    searchEditText.getText().toString(), "", "");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both casts throw ClassCastException if the host activity does not implement Navigator
        // and ToolbarSetter.
        navigator = (Navigator) context;
        toolbarSetter = (ToolbarSetter) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();


    }

    @Override
    public IBasePresenter getExplorePresenter() {
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // When connected, the flag set by HomeActivity decides the layout: if set, the screen is
        // reset to an empty search and the flag is cleared, so later resumes keep the shown
        // results; if not, the results stay visible. A new token is requested on every connected
        // resume.
        NewsFragment.isArticle=false;
        if (getActivity()!=null) {
            if (AppManger.isConnectedToNetwork(getActivity())) {

                //no-internet
                noInternet.setVisibility(View.GONE);

                if (HomeActivity.searchClicked) {
                    searchHint.setText("برجاء إدخال كلمات البحث");
                    searchEditText.setText("");
                    searchRecyclerVIew.setVisibility(View.GONE);
                    searchEditText.setVisibility(View.VISIBLE);
                    resultNumber.setVisibility(View.GONE);
                    searchWordsLayout.setVisibility(View.VISIBLE);
                    HomeActivity.searchClicked = false;
                } else {
                    searchRecyclerVIew.setVisibility(View.VISIBLE);
                    searchEditText.setVisibility(View.VISIBLE);
                    resultNumber.setVisibility(View.VISIBLE);
                    searchWordsLayout.setVisibility(View.GONE);
                }
                try {
                    searchPresnter.getToken();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                //no-internet
                noInternet.setVisibility(View.VISIBLE);
                searchWordsLayout.setVisibility(View.GONE);
                searchEditText.setVisibility(View.GONE);
                searchRecyclerVIew.setVisibility(View.GONE);
                resultNumber.setVisibility(View.GONE);
            }
        }
        // Retry reuses error, which checks the connection again and, when online, resets the input
        // and requests a token.
        tryAgain.setOnClickListener(v -> error(""));

    }

    @Override
    public void getSearchResponse(ArrayList<SearchModel> searchModels) {
        if (searchModels != null) {
            if (searchAdapter != null && loadORChange) {
                    loadORChange=false;
                    this.searchModels = searchModels;
            }else {
                if (!this.searchModels.isEmpty()) {
                    this.searchModels.addAll(searchModels);
                } else this.searchModels = searchModels;

            }
            if (this.searchModels.size() != 0) {
                searchRecyclerVIew.setVisibility(View.VISIBLE);
                searchWordsLayout.setVisibility(View.GONE);


                // The shown count comes from the first model's getCount, so it reads the total the
                // server reports, not the number of rows loaded.
                if (searchTimeStamp == 0) {
                    if (getActivity() !=null) {

                        searchAdapter = new SearchAdapter(getActivity(), this.searchModels, this);
                        searchRecyclerVIew.setAdapter(searchAdapter);

                        resultNumber.setVisibility(View.VISIBLE);
                        resultNumber.setText(getResources().getString(R.string.resultNumber) + " (" + this.searchModels.get(0).getCount() + ")");
                    }
                } else searchAdapter.refreshList(this.searchModels);


            } else {
                searchRecyclerVIew.setVisibility(View.GONE);
                searchWordsLayout.setVisibility(View.VISIBLE);
                searchHint.setText("عفوا لا توجد كلمات مطابقة لهذا البحث");
                resultNumber.setVisibility(View.VISIBLE);
                resultNumber.setText(getResources().getString(R.string.resultNumber) + " (0)");
            }
        }
    }

    @Override
    public void getTokenResponse(TokenModel tokenResponse) {
        tokenModel=tokenResponse;
        token=tokenResponse.getAccess_token();
        editor.putString(Constants.Token, token);
        editor.apply();

    }

    @Override
    public void error(String error) {

        if (getActivity()!=null) {
            if (AppManger.isConnectedToNetwork(getActivity())) {

                //no-internet
                noInternet.setVisibility(View.GONE);
                searchRecyclerVIew.setVisibility(View.GONE);

                searchEditText.setText("");
                searchHint.setText("برجاء إدخال كلمات البحث");
                searchWordsLayout.setVisibility(View.VISIBLE);
                searchEditText.setVisibility(View.VISIBLE);
                resultNumber.setVisibility(View.VISIBLE);
                resultNumber.setText(getResources().getString(R.string.resultNumber) + " (0)");
                try {
                    searchPresnter.getToken();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                //no-internet
                noInternet.setVisibility(View.VISIBLE);
                searchWordsLayout.setVisibility(View.GONE);
                searchEditText.setVisibility(View.GONE);
                searchRecyclerVIew.setVisibility(View.GONE);
                resultNumber.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the progress dialog so it does not stay on screen while the fragment is paused.
        if (myProgressDialog != null)
            myProgressDialog.dismiss();
    }

    @Override
    public void showProgress() {
        // Made non-cancelable so the user cannot dismiss it while a search request is running.
        myProgressDialog.setCancelable(false);
        myProgressDialog.show();

    }

    @Override
    public void hideProgress() {
        if (myProgressDialog != null && myProgressDialog.isShowing())
            myProgressDialog.dismiss();
    }

    @Override
    public void selectTag(int tagID,String tagName) {
    }

    @Override
    public void selectEditor(int newID, int editorID) {
    }

    @Override
    public void selectArticle(int newID) {
        editor.putInt(Constants.newID, newID);
        editor.apply();
        navigator.navigate("newsFragment");
    }

    @Override
    public void selectSection(int ID) {
    }

    @Override
    public void openInWebView(String link) {
        Log.i("@##articalURL",link);
        editor.putString(Constants.articleURL, link);
        editor.apply();
        navigator.navigate("webViewFragment");
    }
}
