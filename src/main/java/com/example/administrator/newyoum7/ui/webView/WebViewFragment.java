/*
 * Shows the web page whose address another screen saved in shared preferences, with back, forward
 * and share buttons. onAttach casts the host activity to Navigator and ToolbarSetter, and
 * onCreateView then uses the toolbar setter to show a back toolbar and hide bottom navigation, so
 * the host must implement both. The WebView keeps navigation inside itself, has file and content
 * access switched off, and runs JavaScript with DOM storage. The analytics screen name is set when
 * the view is built and copied into the analytics content field when the view is destroyed.
 */
package com.example.administrator.newyoum7.ui.webView;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.example.administrator.newyoum7.R;
import com.example.administrator.newyoum7.interfaces.Navigator;
import com.example.administrator.newyoum7.interfaces.ToolbarSetter;
import com.example.administrator.newyoum7.utils.AnalyticsHelper;
import com.example.administrator.newyoum7.utils.Constants;

public class WebViewFragment extends Fragment {

    private WebView webView ;
    private ImageView btnnext ,btnprev ,btnshare;
    private SharedPreferences sharedPreferences ;
    private View view;
    private Navigator navigator;
    private ToolbarSetter toolbarSetter;

    public WebViewFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_web_view, container, false);
        webView = view.findViewById(R.id.webView) ;
        btnprev = view.findViewById(R.id.btnprev) ;
        btnnext = view.findViewById(R.id.btnnext) ;
        btnshare= view.findViewById(R.id.btnshare) ;

        if (getActivity() != null) {
            // Same preference file that WriterFragment.openInWebView writes the article address
            // into under Constants.articleURL.
            sharedPreferences = getActivity().getSharedPreferences(Constants.Youm7Pref, Context.MODE_PRIVATE);
        }


        WebSettings webSettings = webView.getSettings();
        // File and content-provider access are switched off so loaded pages cannot read local
        // files, while scripts, DOM storage and the database stay enabled for normal web pages.
        webSettings.setAllowContentAccess(false);
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);



        // Links tapped inside the page are loaded into this same WebView, so they are not handed
        // to an external browser.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                view.loadUrl(request.getUrl().toString());
                return false;
            }
        });

        btnprev.setOnClickListener(v -> {
            // Each history button does nothing when there is no page in that direction.
            if (webView.canGoBack()) {
                webView.goBack();
            }
        });

        btnnext.setOnClickListener(v -> {
            if (webView.canGoForward()) {
                webView.goForward();
            }
        });

        btnshare.setOnClickListener(v -> {

            // Shares the page currently shown, which may differ from the stored start address once
            // the user has followed links.
            final String pageUrl = webView.getUrl();
            Intent shareIntent=new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_TEXT,pageUrl);
            startActivity(Intent.createChooser(shareIntent,"Share..."));
        });

        // With no saved article address, a fixed default page is opened instead.
        webView.loadUrl(sharedPreferences.getString(Constants.articleURL, "http://www.google.com"));


        // toolbarSetter was assigned in onAttach, which runs before onCreateView.
        toolbarSetter.toolBarWithBack();
        toolbarSetter.hideBottomNavigation();

        // AnalyticsNAME is a shared static field; onDestroyView copies it into AnalyticsCONTENT
        // when this view goes away.
        AnalyticsHelper.AnalyticsNAME = "WebView Page";
        AnalyticsHelper.sendAnalytics(getActivity());

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        //FOR ANALYTICS APPS
        AnalyticsHelper.AnalyticsCONTENT = AnalyticsHelper.AnalyticsNAME;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host activity does not implement Navigator and
        // ToolbarSetter.
        navigator = (Navigator) context;
        toolbarSetter = (ToolbarSetter) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();

    }


}
