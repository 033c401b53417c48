/*
 * Builds Google Mobile Ads banner views and places each in a fixed container of the layout it is
 * given. Each method creates a fresh AdView of a set size and attaches a listener that logs a
 * closed ad through AnalyticsHelper with a placement label. It then picks the ad unit from a
 * screen-name string, requests an ad, and replaces whatever the container held. Ad units come from
 * static maps on the fragment classes, keyed by size labels, or from fixed strings for TV screens.
 */
package com.example.administrator.newyoum7.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.example.administrator.newyoum7.R;
import com.example.administrator.newyoum7.ui.articles.ArticlesFragment;
import com.example.administrator.newyoum7.ui.main.MainFragment;
import com.example.administrator.newyoum7.ui.news.NewsFragment;
import com.example.administrator.newyoum7.ui.section.SectionFragment;
import com.example.administrator.newyoum7.ui.tag.TagFragment;
import com.example.administrator.newyoum7.ui.writer.WriterFragment;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class AdsLoader {
    /**
     * Used to build each AdView and, when an ad closes, to reach Firebase Analytics; held for the
     * loader's whole lifetime.
     */
    private final Context context;
    public AdsLoader(Context context) {
        this.context = context;
    }

    /**
     * Fills top_head_dfbAdd with a LARGE_BANNER ad. HomeAds and DetailsAds read the TopBanner
     * entry of the home or news map, while TvAds and ProgramDetailAds use fixed ids. Any other
     * name leaves the unit unset.
     */
    public void drawTopBannerAds(View view, final String screenName) {
        AdView topAdView = new AdView(context);
        topAdView.setAdSize(AdSize.LARGE_BANNER);

        // Runs when the user comes back from the ad, and logs the Top placement under the current
        // AnalyticsHelper.AnalyticsNAME.
        topAdView.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                AnalyticsHelper.sendAnalyticsGoogleAdLeaveApp(context, "Top");
            }
        });
        /// Screen Name Ads

        if (screenName.equals("HomeAds")) {
            /// Home Top Banner Ads
            if (MainFragment.homeAdsList != null) {
                // HashMap lookup by size label, so a map without a TopBanner key yields null here.
                topAdView.setAdUnitId(MainFragment.homeAdsList.get("TopBanner"));
            } else {
                // A null map is never dereferenced; an empty unit id is set instead.
                topAdView.setAdUnitId("");
            }
        } else if (screenName.equals("DetailsAds")) {
            /// Details Top Banner Ads
            if (NewsFragment.newsAds != null) {
                topAdView.setAdUnitId(NewsFragment.newsAds.get("TopBanner"));
            } else {
                topAdView.setAdUnitId("");
            }
        } else if (screenName.equals("TvAds")) {
            /// TV Top Banner Ads
            topAdView.setAdUnitId("YOUR_TV_TOP_BANNER_HOME_AD_UNIT_ID");
        } else if (screenName.equals("ProgramDetailAds")) {
            /// TV Program Details Top Banner Ads
            topAdView.setAdUnitId("YOUR_TV_TOP_BANNER_INNER_AD_UNIT_ID");
        }

        /// load Ads

        try {
            // The request is made before the view is attached to the layout. Any exception from
            // loading, such as one raised for an unset unit id, is dropped so the container is
            // still filled.
            topAdView.loadAd(new AdRequest.Builder().build());
        } catch (Exception e) {
        }

        // The container must exist in the passed view, otherwise the next line throws a
        // NullPointerException.
        RelativeLayout adViewContainer = view.findViewById(R.id.top_head_dfbAdd);
        // Clears the banner of an earlier call, so repeated calls on the same layout leave exactly
        // one ad in the container.
        if (adViewContainer.getChildCount() > 0) {
            adViewContainer.removeAllViews();
        }

        // addView throws when the child already has a parent, so any existing parent is detached
        // first.
        if (topAdView.getParent() != null) {
            ((ViewGroup) topAdView.getParent()).removeView(topAdView);
        }
        adViewContainer.addView(topAdView);
    }

    /**
     * Fills medium_linearAdMob with a MEDIUM_RECTANGLE ad. Only TvAds sets a unit, and then only
     * once the home ads map exists; the map's entries are not read.
     */
    public void drawMidBannerAds(View view, String screenName) {
        AdView midAdView = new AdView(context);
        midAdView.setAdSize(AdSize.MEDIUM_RECTANGLE);

        // Logs the close under the Mid placement label.
        midAdView.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                AnalyticsHelper.sendAnalyticsGoogleAdLeaveApp(context, "Mid");
            }
        });

        /// Screen Name Ads

        if (screenName.equals("TvAds")) {
            /// TV Mid Banner Ads

            if (MainFragment.homeAdsList != null) {
                midAdView.setAdUnitId("YOUR_TV_MPU_HOME_AD_UNIT_ID");
            } else {
                midAdView.setAdUnitId("");
            }
        }

        /// load ads
        try {
            // As with the top banner, a failing load is dropped and the view is still placed.
            midAdView.loadAd(new AdRequest.Builder().build());
        } catch (Exception e) {
        }

        // Must be present in the given view; otherwise the child count call throws.
        RelativeLayout adViewContainer = view.findViewById(R.id.medium_linearAdMob);
        if (adViewContainer.getChildCount() > 0) {
            adViewContainer.removeAllViews();
        }
        if (midAdView.getParent() != null) {
            ((ViewGroup) midAdView.getParent()).removeView(midAdView);
        }
        adViewContainer.addView(midAdView);
    }

    /**
     * Fills sticky_container with a standard BANNER. Six names (HomeAds, ArticleAds, DetailsAds,
     * WriterAds, SectionAds, TagAds) each read the Sticky entry of their fragment's map. A null
     * map gets an empty id, and an unknown name leaves the unit unset.
     */
    public void drawStickyAd(View view, final String screenName) {
        AdView stickyAdView = new AdView(context);
        stickyAdView.setAdSize(AdSize.BANNER);


        // Logs the close under the Sticky placement label.
        stickyAdView.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                AnalyticsHelper.sendAnalyticsGoogleAdLeaveApp(context, "Sticky");
            }
        });
       /// Screen Name Ads

        if (screenName.equals("HomeAds")) {
            /// get Home Sticky Ads
            if (MainFragment.homeAdsList != null) {
                stickyAdView.setAdUnitId(MainFragment.homeAdsList.get("Sticky"));
            } else {
                stickyAdView.setAdUnitId("");
            }
        } else if (screenName.equals("ArticleAds")) {
            /// get Article Sticky Ads
            if (ArticlesFragment.articlesAds != null) {
                stickyAdView.setAdUnitId(ArticlesFragment.articlesAds.get("Sticky"));
            } else {
                stickyAdView.setAdUnitId("");
            }
        } else if (screenName.equals("DetailsAds")) {
            /// get Details Sticky Ads
            if (NewsFragment.newsAds != null) {
                stickyAdView.setAdUnitId(NewsFragment.newsAds.get("Sticky"));
            } else {
                stickyAdView.setAdUnitId("");
            }
        } else if (screenName.equals("WriterAds")) {
            /// get Writer Sticky Ads
            if (WriterFragment.writerAds != null) {
                stickyAdView.setAdUnitId(WriterFragment.writerAds.get("Sticky"));
            } else {
                stickyAdView.setAdUnitId("");
            }
        } else if (screenName.equals("SectionAds")) {
            /// get Section Sticky Ads

            if (SectionFragment.sectionAds != null) {
                stickyAdView.setAdUnitId(SectionFragment.sectionAds.get("Sticky"));
            } else {
                stickyAdView.setAdUnitId("");
            }
        } else if (screenName.equals("TagAds")) {
            /// get Tag Sticky Ads

            if (TagFragment.tagAds != null) {
                stickyAdView.setAdUnitId(TagFragment.tagAds.get("Sticky"));
            } else {
                stickyAdView.setAdUnitId("");
            }
        }

        /// load Ads

        try {
            stickyAdView.loadAd(new AdRequest.Builder().build());
        } catch (Exception ignored) {
        }


        RelativeLayout adViewContainer = view.findViewById(R.id.sticky_container);
        if (adViewContainer.getChildCount() > 0) {
            adViewContainer.removeAllViews();
        }

        if (stickyAdView.getParent() != null) {
            ((ViewGroup) stickyAdView.getParent()).removeView(stickyAdView);
        }
        adViewContainer.addView(stickyAdView);
    }

    /**
     * Places a MEDIUM_RECTANGLE in single_art_dfbAdd. Only DetailsAds sets a unit, taken from the
     * news map's MidBannerOne entry. Its close is logged as Middle, apart from drawMidBannerAds'
     * Mid.
     */
    public void loadSingleArtBanner(View view, String screenName) {
        AdView mAdView = new AdView(context);
        mAdView.setAdSize(AdSize.MEDIUM_RECTANGLE);


        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                AnalyticsHelper.sendAnalyticsGoogleAdLeaveApp(context, "Middle");
            }
        });

        if (screenName.equals("DetailsAds")) {
            if (NewsFragment.newsAds != null) {
                mAdView.setAdUnitId(NewsFragment.newsAds.get("MidBannerOne"));
            } else {
                mAdView.setAdUnitId("");
            }
        }

        try {
            mAdView.loadAd(new AdRequest.Builder().build());
        } catch (Exception ignored) {
        }

        // The container is cleared and refilled the same way as in the other three methods.
        RelativeLayout adViewContainer = view.findViewById(R.id.single_art_dfbAdd);
        if (adViewContainer.getChildCount() > 0) {
            adViewContainer.removeAllViews();
        }

        if (mAdView.getParent() != null) {
            ((ViewGroup) mAdView.getParent()).removeView(mAdView);
        }
        adViewContainer.addView(mAdView);
    }
}
