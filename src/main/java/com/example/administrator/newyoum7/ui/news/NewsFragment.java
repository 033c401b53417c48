/*
 * Shows one news item or opinion article together with its comments, suggested and most-read
 * lists, stickers, ads and sponsored items, and lets the reader share or copy the link, save a
 * favourite, change the text size and post a comment. onCreateView builds the view tree once,
 * picks the news id from the "ArticleId" argument or from shared preferences, and starts the
 * presenter requests. The presenter answers through the INewsFragment callbacks, and each callback
 * fills its own section. The current news id, font size, favourites and the parameters for the
 * next screen are kept in shared preferences and written before each navigator.navigate call.
 * Adapters report taps back through the ItemSelected methods, which open another article, a tag or
 * a web page.
 */
package com.example.administrator.newyoum7.ui.news;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.administrator.newyoum7.R;
import com.example.administrator.newyoum7.adapter.ArticleTagAdapter;
import com.example.administrator.newyoum7.adapter.DontMissAdapter;
import com.example.administrator.newyoum7.adapter.MostReadNewsAdapter;
import com.example.administrator.newyoum7.adapter.NewsAdapter;
import com.example.administrator.newyoum7.adapter.RelatedNewsAdapter;
import com.example.administrator.newyoum7.adapter.SpeakolAdapter;
import com.example.administrator.newyoum7.adapter.StickersNewsAdapter;
import com.example.administrator.newyoum7.base.BaseFragment;
import com.example.administrator.newyoum7.base.IBasePresenter;
import com.example.administrator.newyoum7.interfaces.ItemSelected;
import com.example.administrator.newyoum7.interfaces.Navigator;
import com.example.administrator.newyoum7.interfaces.ToolbarSetter;
import com.example.administrator.newyoum7.model.AddCommentResponse;
import com.example.administrator.newyoum7.model.AdsModel;
import com.example.administrator.newyoum7.model.CommentsModel;
import com.example.administrator.newyoum7.model.DontMissModel;
import com.example.administrator.newyoum7.model.EventsList;
import com.example.administrator.newyoum7.model.Favorite;
import com.example.administrator.newyoum7.model.MostReadModel;
import com.example.administrator.newyoum7.model.NewsDataModel;
import com.example.administrator.newyoum7.model.SpeakolEventResponse;
import com.example.administrator.newyoum7.model.SpeakolModel;
import com.example.administrator.newyoum7.model.SpeakolRequestEvents;
import com.example.administrator.newyoum7.model.StickersModel;
import com.example.administrator.newyoum7.utils.AdsLoader;
import com.example.administrator.newyoum7.utils.AnalyticsHelper;
import com.example.administrator.newyoum7.utils.AppManger;
import com.example.administrator.newyoum7.utils.Constants;
import com.example.administrator.newyoum7.utils.MyProgressDialog;
import com.example.administrator.newyoum7.utils.PicassoHelper;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;
import com.xiaofeng.flowlayoutmanager.Alignment;
import com.xiaofeng.flowlayoutmanager.FlowLayoutManager;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as the presenter's view through INewsFragment and as the tap listener handed to every list
 * adapter through ItemSelected.
 */
public class NewsFragment extends BaseFragment implements INewsFragment, ItemSelected {

    private static final String TAG = "NewsFragment";
    /**
     * Kept across onCreateView calls, so the views, listeners and loaded data are built only once
     * for each fragment instance.
     */
    private View rootView;
    private RecyclerView newsRecyclerView, tagRecyclerView, stickersNewRecycler, mostReadNewsRecycler, dontMissRecycler, relatedRecycler,speakolRV;
    private TextView smallTXTSize, mediumTXTSize, largeTXTSize, comments, commentNumber, favText, writerName, articleDate, commentName, newsImageDesc, commentBody, newsTitle, newsDate, articleTitle, newsWrittenBY, relatedHeaderTextView,copy;
    private ImageView addFavImage, writerImg, newsImage;

    private RelativeLayout isArticleLayout, commentsLayout,protocol_container,isNewsLayout;

    private LinearLayout addCommentBTN, addFavoriteBTN;
    private NestedScrollView nestedScrollView;
    private INewsPresenter newsPresenter;
    private NewsAdapter newsAdapter;
    /**
     * Starts as an empty model, so the share and favourite handlers can read it before
     * getNewsResponse replaces it with the loaded article.
     */
    private NewsDataModel newsDataModel;
    /**
     * The list fields below are only appended to by their callbacks. Only comments are cleared, in
     * swipeRefresh.
     */
    private ArrayList<DontMissModel> dontMissModels;
    private ArrayList<CommentsModel> commentsModels;
    private ArrayList<StickersModel> stickersModels;
    private ArrayList<MostReadModel> mostReadModels;
    private ArrayList<AdsModel> adsModels;

    /**
     * Holds the last non-null answer to a posted comment, so sendCommentsResponse can fall back to
     * it when the presenter passes null.
     */
    private AddCommentResponse addCommentResponse;
    /**
     * The saved favourites list, read from preferences through AppManger and written back after
     * each add or remove.
     */
    private Favorite fav_dto;
    private MyProgressDialog myProgressDialog;
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;
    /**
     * True while the current news id is in the saved favourites. It decides whether the favourite
     * button removes or adds.
     */
    private Boolean addedView = false;
    /**
     * Read in getNewsResponse to choose the article layout (writer picture and name) over the news
     * layout. This class never assigns it.
     */
    public static boolean isArticle;

    private RelativeLayout stickyLayout;
    private FloatingActionButton floating;
    /**
     * Chooses whether the scroll listener shows and hides the sticky layout along with the share
     * button. This class never assigns it.
     */
    public static boolean isStickyShow;
    private TextInputLayout nameField, emailField, commentTitleField, commentBodyField;
    private Button send_comments, more_comments;
    private EditText link_editor;

    /**
     * Replaced by the result of AppManger.setData each time ads arrive, and reset to an empty map
     * when the view is first built.
     */
    public static HashMap<String ,String > newsAds;
    private AdsLoader adsLoader;

    private Navigator navigator;
    private ToolbarSetter toolbarSetter;

    private SwipeRefreshLayout swipeRefreshLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        // The whole setup runs only when no view exists yet. A later onCreateView returns the same
        // tree without fetching data again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_news, container, false);
            if (getActivity() != null) {
                // The editor is kept in a field and reused by every handler that stores ids, font
                // sizes or navigation values.
                preferences = getActivity().getSharedPreferences(Constants.Youm7Pref, Context.MODE_PRIVATE);
                editor = preferences.edit();
                editor.apply();
            }

            // init must run before any listener is set or text size applied, because those steps
            // use the views it looks up.
            init();
            myProgressDialog = new MyProgressDialog(getActivity());

            // Opens the protocol screen through the hosting activity.
            protocol_container.setOnClickListener(prot->{

                navigator.navigate("protocolFragment");
            });

            // The stored value is one of "small", "medium" or "large", matched with contains. An
            // empty or unknown value falls back to medium, and that call also stores "medium", so
            // later reads find a value.
            if (preferences.getString(Constants.newsFontSize, "").contains("small")) {
                smallTextSize();
            } else if (preferences.getString(Constants.newsFontSize, "").contains("large")) {
                largeTextSize();
            } else {
                mediumTextSize();
            }

            // Empty models and lists are created before any request, so the callbacks and click
            // handlers never see null fields.
            addCommentResponse = new AddCommentResponse();
            newsDataModel = new NewsDataModel();
            dontMissModels = new ArrayList<>();
            commentsModels = new ArrayList<>();
            stickersModels = new ArrayList<>();
            mostReadModels = new ArrayList<>();
            adsModels = new ArrayList<>();

            newsAds= new HashMap<>();

            // The user agent of a throwaway WebView is sent with the sponsored-content request.
            // requireActivity throws if the fragment is not attached.
            String ua = new WebView(requireActivity()).getSettings().getUserAgentString();
            Log.i("@###",ua );

            // The presenter gets this fragment as its view and reports every result through the
            // callbacks below.
            newsPresenter = new NewsPresenter(this);
            int newsId;
            if(getArguments()!=null){
                // An "ArticleId" argument takes priority over the id stored in preferences and is
                // stored as the current news id, so comments, suggestions and the favourite state
                // below belong to the article shown. It is parsed as a decimal int, so a missing
                // or non-numeric value throws here.
                newsId= Integer.parseInt(getArguments().getString("ArticleId", null));
                editor.putInt(Constants.newID, newsId).apply();
            }else {
                // With no arguments, the id last stored in preferences is used, or 0 if none was
                // stored.
                newsId = preferences.getInt(Constants.newID, 0);
            }
            // Comments and "don't miss" items are keyed by the stored news id, the same id as the
            // article loaded further down by newsId.
            newsPresenter.getComments(preferences.getInt(Constants.newID, 0), 1, 0);
            newsPresenter.getDontMiss(20, preferences.getInt(Constants.newID, 0));
            // Stickers, most-read items, ads and sponsored items do not depend on the current
            // article id.
            newsPresenter.getStickers();
            newsPresenter.getMostRead(20);
            newsPresenter.getAds();
            newsPresenter.getSpeakol(ua);

            // Used by getAdsResponse to draw the sticky, top banner and single-article ads into
            // rootView.
            adsLoader= new AdsLoader(getActivity());

            // View.setOnScrollChangeListener exists only from API 23. It is a separate listener
            // from the NestedScrollView one set further down, so both run on each scroll.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                nestedScrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(View v, int scrollX, int scrollY,
                                               int oldScrollX, int oldScrollY) {
                        // Scrolling takes focus off the name field of the comment form.
                        if (nameField != null) {
                            nameField.clearFocus();
                        }

                    }
                });

            }


            // The comment form sits at the bottom of the scroll content. Posting the scroll lets
            // pending layout finish before it jumps to the end.
            addCommentBTN.setOnClickListener(view -> {
                nestedScrollView.post(() -> nestedScrollView.fullScroll(View.FOCUS_DOWN));
            });

            // Shares the article link as plain text through the system chooser. Before the article
            // loads, the link is null and only the subject is sent.
            floating.setOnClickListener(v -> {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                if (newsDataModel.getLink() != null) {
                    sendIntent.putExtra(Intent.EXTRA_TEXT, "" + newsDataModel.getLink());
                }
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Check out this site!");

                startActivity(Intent.createChooser(sendIntent, "Share"));

            });

            // Copies whatever link_editor holds. getNewsResponse fills it with the short URL, so
            // before the article loads the copied text is whatever the field showed.
            copy.setOnClickListener(v->{
                ClipboardManager myClipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData myClip;
                if(link_editor!=null){
                    String text = link_editor.getText().toString();
                    myClip = ClipData.newPlainText("label",text);
                }else{
                    myClip = ClipData.newPlainText("label","");

                }


                myClipboard.setPrimaryClip(myClip);
                Crouton.showText(getActivity(), "تم النسخ", Style.INFO);


            });

            // Each size label applies its size at once and stores it in preferences through the
            // size method.
            smallTXTSize.setOnClickListener(v -> {
                smallTextSize();

            });
            mediumTXTSize.setOnClickListener(v -> {
                mediumTextSize();

            });
            largeTXTSize.setOnClickListener(v -> {
                largeTextSize();

            });

            // Marks the button as a favourite when any saved entry has the current news id. The
            // loop stops at the first match. Each entry before it resets the button to "not
            // favourite". With an empty saved list the loop never runs, so addedView stays false
            // and the button keeps its layout look.
            fav_dto = AppManger.get_News_From_Shared_Prefs(getActivity());
            for (int i = 0; i < fav_dto.getFav_DTO().size(); i++) {
                if (preferences.getInt(Constants.newID, 0) == fav_dto.getFav_DTO().get(i).getNewID()) {
                    addFavImage.setBackgroundResource(R.drawable.fav_add_hover);
                    favText.setText("مفضلة");
                    favText.setTextColor(getResources().getColor(R.color.yellow));
                    addedView = true;
                    break;
                } else {
                    addFavImage.setBackgroundResource(R.drawable.fav_add);
                    favText.setText("إضافة للمفضلة");
                    favText.setTextColor(getResources().getColor(R.color.white));
                    addedView = false;
                }
            }
            // Toggles the favourite state and saves the changed list at once. Both branches match
            // on the news id stored in preferences, not on newsDataModel's id.
            addFavoriteBTN.setOnClickListener(view -> {
                if (addedView) { // true
                    // Removes saved entries whose id equals the stored news id, saves the list
                    // after each removal, and resets the button to "not favourite".
                    for (int i = 0; i < fav_dto.getFav_DTO().size(); i++) {
                        if (fav_dto != null) {
                            if (newsDataModel != null) {
                                if (fav_dto.getFav_DTO().get(i).getNewID() == preferences.getInt(Constants.newID, 0)) {
                                    fav_dto.getFav_DTO().remove(i);
                                    AppManger.save_News_To_Shared_Prefs(getActivity(), fav_dto);
                                    addedView = false;
                                }
                            }
                            favText.setText("إضافة للمفضلة");
                            favText.setTextColor(getResources().getColor(R.color.white));
                            addFavImage.setBackgroundResource(R.drawable.fav_add);

                        }
                    }
                } else {
                    // Before getNewsResponse runs, newsDataModel is the empty instance created
                    // above, so its title is null and nothing is added. The UI and the saved list
                    // then stay as they are.
                    if (newsDataModel.getTitle() != null) {
                        // The whole loaded model is saved, so the favourites list holds full
                        // article data, not only ids.
                        fav_dto.getFav_DTO().add(newsDataModel);
                        favText.setText("مفضلة");
                        favText.setTextColor(getResources().getColor(R.color.yellow));
                        addFavImage.setBackgroundResource(R.drawable.fav_add_hover);
                        AppManger.save_News_To_Shared_Prefs(getActivity(), fav_dto);
                        addedView = true;
                    }

                }
            });

            // The article itself is requested last, after every listener is in place, using the id
            // chosen above.
            newsPresenter.getNews(newsId);

            //Sticky Layout

            NestedScrollView nestedScrollView = rootView.findViewById(R.id.nestedScrollView);
            nestedScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                // The sticky branch changes visibility as well as animating, so the sticky layout
                // appears and disappears at once with the button.
                if (isStickyShow) {
                    if (scrollY > oldScrollY) {
                        Log.i(TAG, "Scroll DOWN");
                        stickyLayout.animate().scaleY(1);
                        stickyLayout.setVisibility(View.VISIBLE);
                        floating.show();
                    }
                    if (scrollY < oldScrollY) {
                        Log.i(TAG, "Scroll UP");
                        stickyLayout.animate().translationY(0);
                        stickyLayout.setVisibility(View.GONE);
                        floating.hide();

                    }

                    if (scrollY == 0) {
                        Log.i(TAG, "TOP SCROLL");
                        stickyLayout.animate().translationY(0);
                        stickyLayout.setVisibility(View.GONE);
                        floating.hide();
                    }

                    // At the bottom, scrollY equals the child's height minus the scroll view's
                    // height. For example, a 1800 px view over a 4000 px child is at the bottom at
                    // 2200.
                    if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                        Log.i(TAG, "BOTTOM SCROLL");
                        stickyLayout.animate().scaleY(1);
                        stickyLayout.setVisibility(View.VISIBLE);
                        floating.show();
                    }
                } else {
                    if (scrollY > oldScrollY) {
                        Log.i(TAG, "Scroll DOWN");

                        floating.show();
                    }
                    if (scrollY < oldScrollY) {
                        Log.i(TAG, "Scroll UP");

                        floating.hide();

                    }

                    if (scrollY == 0) {
                        Log.i(TAG, "TOP SCROLL");

                        floating.hide();
                    }

                    // The same bottom test as above: the scroll offset equals the content height
                    // minus the viewport height.
                    if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                        Log.i(TAG, "BOTTOM SCROLL");

                        floating.show();
                    }
                }

            });
        }

        // Back from another article screen, which stored its own id and maybe favourites, the id
        // of the article shown here is stored again and the saved favourites are read anew.
        if (newsDataModel.getTitle() != null) {
            editor.putInt(Constants.newID, newsDataModel.getNewID()).apply();
            fav_dto = AppManger.get_News_From_Shared_Prefs(getActivity());
        }

        // This is registered outside the rootView guard, so it is set again on every onCreateView.
        // The spinner is cleared at once and swipeRefresh() reloads the article and its comments.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeRefreshLayout.setRefreshing(false);
                swipeRefresh();
            }
        });

        // Floating button and sticky bar start hidden
        floating.hide();
        stickyLayout.setVisibility(View.GONE);
        // The hosting activity shows its toolbar with a back button for this screen.
        toolbarSetter.toolBarWithBack();
        // The screen name is set before sending. onDestroyView later copies it into
        // AnalyticsCONTENT.
        AnalyticsHelper.AnalyticsNAME = "News Page";
        AnalyticsHelper.sendAnalytics(getActivity());
        return rootView;
    }

    /**
     * Looks up every view this fragment uses from rootView. It must be called after inflation and
     * before any handler or size method touches these fields.
     */
    private void init(){
        relatedHeaderTextView = rootView.findViewById(R.id.relatedHeaderTextView);
        link_editor= rootView.findViewById(R.id.link_editor);
        dontMissRecycler = rootView.findViewById(R.id.dontMissRV);
        speakolRV = rootView.findViewById(R.id.speakol_recycler_view);
        newsRecyclerView = rootView.findViewById(R.id.news_RV);
        tagRecyclerView = rootView.findViewById(R.id.tag_RV);
        stickersNewRecycler = rootView.findViewById(R.id.sticker_RV);
        mostReadNewsRecycler = rootView.findViewById(R.id.mostReadNews_RV);
        relatedRecycler = rootView.findViewById(R.id.related_RV);

        smallTXTSize = rootView.findViewById(R.id.smallTXTSize);
        mediumTXTSize = rootView.findViewById(R.id.mediumTXTSize);
        largeTXTSize = rootView.findViewById(R.id.largeTXTSize);

        addCommentBTN = rootView.findViewById(R.id.commentContainer);
        addFavoriteBTN = rootView.findViewById(R.id.favContainer);
        addFavImage = rootView.findViewById(R.id.favImg);
        favText = rootView.findViewById(R.id.favText);
        comments = rootView.findViewById(R.id.comments);
        commentNumber = rootView.findViewById(R.id.commentNumber);
        commentName = rootView.findViewById(R.id.commentName);

        more_comments = rootView.findViewById(R.id.more_comments);
        commentsLayout = rootView.findViewById(R.id.get_comments_container);
        commentBody = rootView.findViewById(R.id.commentBody);
        send_comments = rootView.findViewById(R.id.send_comments);

        nameField = rootView.findViewById(R.id.nameField);
        emailField = rootView.findViewById(R.id.emailField);
        commentTitleField = rootView.findViewById(R.id.commentTitleField);
        commentBodyField = rootView.findViewById(R.id.commentBodyField);

        isArticleLayout = rootView.findViewById(R.id.showIF_article);
        writerImg = rootView.findViewById(R.id.writerImg);
        articleTitle = rootView.findViewById(R.id.articleTitle);
        writerName = rootView.findViewById(R.id.writerName);
        articleDate = rootView.findViewById(R.id.articleDate);

        isNewsLayout = rootView.findViewById(R.id.isNewsLayout);
        newsImage = rootView.findViewById(R.id.newsImage);
        newsImageDesc = rootView.findViewById(R.id.Image_description);
        newsTitle = rootView.findViewById(R.id.news_title);
        newsWrittenBY = rootView.findViewById(R.id.writtenBY);
        newsDate = rootView.findViewById(R.id.news_date);

        stickyLayout = rootView.findViewById(R.id.sticky_container);
        floating = rootView.findViewById(R.id.floatingButton);
        nestedScrollView = rootView.findViewById(R.id.nestedScrollView);
        copy= rootView.findViewById(R.id.copy);


        protocol_container= rootView.findViewById(R.id.protocol_container);
        swipeRefreshLayout = rootView.findViewById(R.id.swipRefresh);


    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The hosting context must implement both Navigator and ToolbarSetter, otherwise these
        // casts throw ClassCastException when the fragment attaches.
        navigator = (Navigator) context;
        toolbarSetter= (ToolbarSetter) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();

    }

    @Override
    public void onResume() {
        // Applies the stored size again, so a size saved while this fragment was paused shows when
        // it returns.
        super.onResume();

        if (preferences.getString(Constants.newsFontSize, "").contains("small")) {
            smallTextSize();
        } else if (preferences.getString(Constants.newsFontSize, "").contains("large")) {
            largeTextSize();
        } else {
            mediumTextSize();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Dismissing on pause keeps the dialog from staying on screen over another screen.
        if (myProgressDialog != null) {
            myProgressDialog.dismiss();
        }
    }

    @Override
    public void showProgress() {
        // Not cancelable, so the user cannot close the dialog by hand. Only hideProgress or
        // onPause closes it.
        myProgressDialog.setCancelable(false);
        myProgressDialog.show();
    }

    @Override
    public void hideProgress() {
        if (myProgressDialog != null) {
            if (myProgressDialog.isShowing()) {
                myProgressDialog.dismiss();
            }
        }
    }

    /**
     * Errors reported by the presenter show nothing on this screen.
     */
    @Override
    public void error(String error) {
    }

    @Override
    public IBasePresenter getExplorePresenter() {
        // This fragment offers no explore presenter.
        return null;
    }

    @Override
    public void getNewsResponse(NewsDataModel response) {
        // A null response leaves the screen and newsDataModel as they were. Otherwise the model is
        // replaced, which also changes what sharing and favourites use.
        if (response != null) {
            newsDataModel = response;

            // News items show the large picture with its caption, title, writer and date. Articles
            // show the writer block instead.
            if (!isArticle) {
                isNewsLayout.setVisibility(View.VISIBLE);
                newsDate.setVisibility(View.VISIBLE);
                newsWrittenBY.setVisibility(View.VISIBLE);
                isArticleLayout.setVisibility(View.GONE);

                newsImageDesc.setText(newsDataModel.getPictureCaption());
                newsTitle.setText(newsDataModel.getTitle());
                newsWrittenBY.setText(newsDataModel.getWrittenBy());
                newsDate.setText(newsDataModel.getFormatedDate());
                PicassoHelper.with(newsImage, newsDataModel.getPictureName(), R.drawable.empty_pic_big);

            } else {
                isNewsLayout.setVisibility(View.GONE);
                isArticleLayout.setVisibility(View.VISIBLE);
                newsDate.setVisibility(View.GONE);
                newsWrittenBY.setVisibility(View.GONE);


                articleTitle.setText(newsDataModel.getTitle());
                writerName.setText(newsDataModel.getWrittenBy());
                articleDate.setText(newsDataModel.getFormatedDate());
                // The writer picture comes from the article picture URL with "/Large/" replaced by
                // "/Small/", for example ".../Large/w.jpg" becomes ".../Small/w.jpg". A URL
                // without "/Large/" is used unchanged.
                String writerImageUrl = newsDataModel.getPictureName().replace("/Large/", "/Small/");
                PicassoHelper.with(writerImg, writerImageUrl, R.drawable.empty_pic_small);


                // Tapping the writer block stores the editor id under "editorID" and opens the
                // writer screen.
                isArticleLayout.setOnClickListener(v -> {
                    editor.putInt("editorID", newsDataModel.getEditorID()).apply();

                    navigator.navigate("writerFragment");
                });
            }
            if (getActivity() != null) {
                // The details adapter is built only while attached. Otherwise the recycler gets
                // whatever newsAdapter already held.
                newsAdapter = new NewsAdapter(getActivity(), response.getDetails());

            }
            newsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
            newsRecyclerView.setAdapter(newsAdapter);
            // The field shows the short URL but is disabled so it cannot be edited. The copy
            // button reads its text.
            link_editor.setText(newsDataModel.getShortUrl());
            link_editor.setEnabled(false);

            // The casts require the model to hold ArrayList instances for the related news and tag
            // lists.
            drawRelatedLayout((ArrayList<NewsDataModel.RelatedNewsBean>) response.getRelatedNews());
            drawTagLayout((ArrayList<NewsDataModel.TaglistBean>) response.getTaglist());

        }
    }

    @Override
    public void getDontMissResponse(ArrayList<DontMissModel> response) {
        if (response != null) {
            dontMissModels.addAll(response);
            DontMissAdapter dontMissAdapter = new DontMissAdapter(getActivity(), dontMissModels, this);
            dontMissRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
            dontMissAdapter.refreshList(dontMissModels);
            dontMissRecycler.setAdapter(dontMissAdapter);
        }
    }

    @Override
    public void getSpeakolResponse(SpeakolModel response) {
        if (response != null) {
            SpeakolAdapter speakolAdapter= new SpeakolAdapter(getActivity(),response,this);
            speakolRV.setAdapter(speakolAdapter);

            SpeakolRequestEvents eventRequest = new SpeakolRequestEvents();

            List<EventsList> requestEventsList = new ArrayList<>();

            List bodyList= new ArrayList<>();
            // With no payload or no items, no events list is set on the request, but the request
            // is still sent.
            if(response.getPayload()!=null){
                if(response.getPayload().getItems()!=null){
                    for(int i=0; i<response.getPayload().getItems().size();i++){
                        EventsList eventsList= new EventsList();
                        // Every item must have at least one impression event, since get(0) throws
                        // on an empty list.
                        bodyList.add(response.getPayload().getItems().get(i).getEvents().getImpression().get(0).getValue().getBody());

                        eventsList.setBox_id(response.getPayload().getItems().get(i).getEvents().getImpression().get(0).getValue().getBody().getBox_id());
                        eventsList.setCampaign_id(response.getPayload().getItems().get(i).getEvents().getImpression().get(0).getValue().getBody().getCampaign_id());
                        eventsList.setDomain_id(response.getPayload().getItems().get(i).getEvents().getImpression().get(0).getValue().getBody().getDomain_id());
                        eventsList.setToken(response.getPayload().getItems().get(i).getEvents().getImpression().get(0).getValue().getBody().getToken());
                        eventsList.setWidget_id(response.getPayload().getItems().get(i).getEvents().getImpression().get(0).getValue().getBody().getWidget_id());
                        requestEventsList.add(eventsList);
                        // The same list object is set again on each pass, so the request ends up
                        // holding every event built.
                        eventRequest.setEventsLists(requestEventsList);
                    }
                }
            }

            newsPresenter.sendSpeakolRequest(eventRequest);

        }
    }

    @Override
    public void sendSpeakolRequest(SpeakolEventResponse speakolEventResponse) {

    }

    @Override
    public void getCommentsResponse(ArrayList<CommentsModel> response) {
        if (getActivity() != null) {
            if (response == null || response.size() == 0) {
                commentsLayout.setVisibility(View.GONE);
            } else {
                // The list is appended to, so index 0 stays the oldest loaded comment.
                // swipeRefresh clears it first so a reload shows the new first comment.
                commentsModels.addAll(response);
                commentsLayout.setVisibility(View.VISIBLE);
                comments.setText(getString(R.string.comments) + " (" + commentsModels.get(0).getTotalCount() + ")");
                commentNumber.setText("1");

                commentName.setText(commentsModels.get(0).getUserName());
                commentBody.setText(commentsModels.get(0).getMessagebody());
                // "More comments" opens the comment screen for the stored news id, with 0 as the
                // last comment id.
                more_comments.setOnClickListener(view -> goToNews(preferences.getInt(Constants.newID, 0), 0));

            }
            // The form's send button is wired after each comments response, not in onCreateView.
            addCommentsLayoutDrawer();
        }
    }

    @Override
    public void sendCommentsResponse(AddCommentResponse response) {
        if (response != null) {
            // A null response keeps the previous value, so the check below reads either this
            // answer or the last stored one.
            addCommentResponse = response;
        }
        // A non-null return message counts as success. When the response is null, the previous
        // addCommentResponse is checked instead, which starts as an empty instance.
        // An answer that arrives after the user left the screen shows nothing.
        if (addCommentResponse.getReturnMessage() != null && getActivity() != null) {

            View currentFocus = getActivity().getCurrentFocus();
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
                    Context.INPUT_METHOD_SERVICE);

            // The keyboard is hidden through the focused view; with nothing focused it is left
            // as it is.
            if (currentFocus != null) {
                imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
            }
            Crouton.showText(getActivity(), "" + getString(R.string.msgSent), Style.INFO);
            // On success, every EditText in the whole activity window is cleared except the
            // short-link field.
            findEdits((ViewGroup) getActivity().getWindow().getDecorView());
        } else {
            if (getActivity() != null) {
                Crouton.showText(getActivity(), "" + getString(R.string.sendingMsgFailed), Style.ALERT);
            }
        }
    }

    @Override
    public void getStickers(ArrayList<StickersModel> response) {
        if (response != null) {
            stickersModels.addAll(response);
            StickersNewsAdapter stickersNewsAdapter = new StickersNewsAdapter(getActivity(), stickersModels, this);
            stickersNewRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
            stickersNewRecycler.setAdapter(stickersNewsAdapter);
        }
    }

    @Override
    public void getMostReadResponse(ArrayList<MostReadModel> response) {
        if (response != null) {
            mostReadModels.addAll(response);
            MostReadNewsAdapter mostReadNewsAdapter = new MostReadNewsAdapter(getActivity(), mostReadModels, this);
            mostReadNewsRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
            mostReadNewsRecycler.setAdapter(mostReadNewsAdapter);
        }
    }

    @Override
    public void getAdsResponse(ArrayList<AdsModel> response) {

        if(response!=null){
            adsModels.addAll(response);
            newsAds=AppManger.setData("DetailsAds",adsModels);
            adsLoader.drawStickyAd(rootView,"DetailsAds");
            adsLoader.drawTopBannerAds(rootView,"DetailsAds");
            adsLoader.loadSingleArtBanner(rootView,"DetailsAds");

        }

    }


    /**
     * Walks the view tree depth-first and clears the text of every EditText it finds except the
     * short-link field. ViewGroups are recursed into, so nested forms are reached.
     */
    private void findEdits(ViewGroup vg) {
        // The child count is read once, before the loop runs over the children.
        int kids = vg.getChildCount();
        for (int i = 0; i < kids; i++) {
            View v = vg.getChildAt(i);

            if (v instanceof ViewGroup) {
                findEdits((ViewGroup) v);
            } else if (v instanceof EditText && v != link_editor) {
                ((EditText) v).setText("");
            }
        }
    }

    private void addCommentsLayoutDrawer() {
        // The first empty required field is reported by checkFields. A filled email must also
        // match the platform email pattern. Only then is the comment posted with the stored news
        // id, and the answer comes back in sendCommentsResponse.
        send_comments.setOnClickListener(v -> {
            if (getActivity() != null) {
                if (checkFields()) {
                    if (!Patterns.EMAIL_ADDRESS.matcher(emailField.getEditText().getText().toString()).matches()) {
                        Crouton.showText(getActivity(), "برجاء التأكد من البريد الإلكتروني", Style.ALERT);
                    } else if (emailField.getEditText().getText().toString().isEmpty()) {
                        Crouton.showText(getActivity(), "برجاء التأكد من إدخال البريد الإلكتروني", Style.ALERT);
                    } else {
                        newsPresenter.sendComments(preferences.getInt(Constants.newID, 0),
                                nameField.getEditText().getText().toString(),
                                emailField.getEditText().getText().toString(),
                                commentTitleField.getEditText().getText().toString(),
                                commentBodyField.getEditText().getText().toString(), "");
                    }
                }
            }

        });
    }

    /**
     * Checks name, email, title and body in that order. It reports the first empty one and returns
     * false. Only an exact empty string fails, so text made only of spaces passes. When detached,
     * it returns true without checking.
     */
    private boolean checkFields() {
        if (getActivity() != null) {
            if (nameField.getEditText().getText().toString().equals("")) {
                Crouton.showText(getActivity(), "" + getString(R.string.pleaseEnterYourName), Style.ALERT);
                return false;
            } else if (emailField.getEditText().getText().toString().equals("")) {
                Crouton.showText(getActivity(), "" + getString(R.string.pleaseEnterYourEmail), Style.ALERT);
                return false;
            } else if (commentTitleField.getEditText().getText().toString().equals("")) {
                Crouton.showText(getActivity(), "" + getString(R.string.pleaseEnterApropriateTitle), Style.ALERT);
                return false;
            } else if (commentBodyField.getEditText().getText().toString().equals("")) {
                Crouton.showText(getActivity(), "" + getString(R.string.pleaseEnterYourcomment), Style.ALERT);
                return false;
            }
        }
        return true;
    }

    /**
     * apply updates the in-memory preferences at once, so these values are readable as soon as
     * navigate runs.
     */
    private void goToNews(int newID, int lastCommentID) {
        editor.putInt(Constants.newID, newID);
        editor.putInt(Constants.lastCommentID, lastCommentID);
        editor.apply();
        navigator.navigate("commentFragment");
    }

    private void drawRelatedLayout(ArrayList<NewsDataModel.RelatedNewsBean> relatedNewsBeanArrayList) {

        // The related header shows only for a non-null, non-empty list. The adapter is set even
        // for an empty or null list, which replaces any earlier one.
        if (relatedNewsBeanArrayList != null && !relatedNewsBeanArrayList.isEmpty()) {
            relatedHeaderTextView.setVisibility(View.VISIBLE);

        }else {
            relatedHeaderTextView.setVisibility(View.GONE);

        }

        RelatedNewsAdapter relatedNewsAdapter = new RelatedNewsAdapter(getActivity(), relatedNewsBeanArrayList, this);
        relatedRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        relatedRecycler.setAdapter(relatedNewsAdapter);

    }

    /**
     * Tags flow right-aligned, with at most 4 per line. Any exception while building leaves the
     * tag list as it was.
     */
    private void drawTagLayout(ArrayList<NewsDataModel.TaglistBean> taglistBeans) {

        try {
            FlowLayoutManager flowLayoutManager = new FlowLayoutManager();
            flowLayoutManager.setAutoMeasureEnabled(true);
            ArticleTagAdapter articleTagAdapter = new ArticleTagAdapter(getActivity(), taglistBeans, this);

            tagRecyclerView.setLayoutManager(flowLayoutManager.setAlignment(Alignment.RIGHT).maxItemsPerLine(4));
            tagRecyclerView.setAdapter(articleTagAdapter);
        } catch (Exception e) {

        }
    }

    /**
     * The three size methods differ only in the size given in sp (20, 16 or 14) and in which label
     * turns red. Each stores its choice and rebinds the loaded details, if any, through
     * notifyDataSetChanged.
     */
    private void largeTextSize() {
        newsTitle.setTextSize(20);
        newsDate.setTextSize(20);
        newsWrittenBY.setTextSize(20);

        smallTXTSize.setTextColor(getResources().getColor(R.color.white));
        mediumTXTSize.setTextColor(getResources().getColor(R.color.white));
        largeTXTSize.setTextColor(getResources().getColor(R.color.red));
        editor.putString(Constants.newsFontSize, "large");
        editor.apply();
        if (newsAdapter != null) {
            newsAdapter.notifyDataSetChanged();
        }
    }

    private void mediumTextSize() {
        newsTitle.setTextSize(16);
        newsDate.setTextSize(16);
        newsWrittenBY.setTextSize(16);

        smallTXTSize.setTextColor(getResources().getColor(R.color.white));
        mediumTXTSize.setTextColor(getResources().getColor(R.color.red));
        largeTXTSize.setTextColor(getResources().getColor(R.color.white));
        editor.putString(Constants.newsFontSize, "medium");
        editor.apply();
        if (newsAdapter != null) {
            newsAdapter.notifyDataSetChanged();
        }
    }

    private void smallTextSize() {
        newsTitle.setTextSize(14);
        newsDate.setTextSize(14);
        newsWrittenBY.setTextSize(14);

        smallTXTSize.setTextColor(getResources().getColor(R.color.red));
        mediumTXTSize.setTextColor(getResources().getColor(R.color.white));
        largeTXTSize.setTextColor(getResources().getColor(R.color.white));
        editor.putString(Constants.newsFontSize, "small");
        editor.apply();
        if (newsAdapter != null) {
            newsAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void selectArticle(int newID) {
        if (preferences.getInt(Constants.newID, 0) != newID) {
            editor.putInt(Constants.newID, newID);
            editor.apply();

            navigator.navigate("newsFragment");
        }
    }

    @Override
    public void selectEditor(int newID, int editorID) {

    }

    @Override
    public void selectSection(int ID) {

    }

    @Override
    public void selectTag(int ID, String tagName) {

        editor.putInt(Constants.ID, ID);
        editor.putString(Constants.tagName, tagName);
        editor.apply();
        navigator.navigate("tagFragment");
    }

    @Override
    public void openInWebView(String articalURL) {

        Log.i("@##articalURL",articalURL);
        editor.putString(Constants.articleURL,articalURL);
        editor.apply();
        navigator.navigate("webViewFragment");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        AnalyticsHelper.AnalyticsCONTENT = AnalyticsHelper.AnalyticsNAME;
        nameField.getEditText().getText().clear();
        emailField.getEditText().getText().clear();
        commentBodyField.getEditText().getText().clear();
        commentTitleField.getEditText().getText().clear();
        AppManger.hideKeyboard(getActivity());

    }

    /**
     * Clears the kept comments first so the first one shown comes from the new answer, then
     * reloads the comments and the article for the stored id. The other sections are not requested
     * again.
     */
    public void swipeRefresh(){
        commentsModels.clear();
        newsPresenter.getComments(preferences.getInt(Constants.newID, 0), 1, 0);
        newsPresenter.getNews(preferences.getInt(Constants.newID, 0));
    }

}
