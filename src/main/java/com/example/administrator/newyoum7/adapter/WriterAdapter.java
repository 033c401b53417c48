/*
 * Turns a list of ArticlesModel into a mixed RecyclerView feed for one writer. The feed has a top
 * banner ad, a writer header, a featured article, two medium-rectangle ads at fixed slots, and
 * plain article rows. getItemViewType maps each position to a cell constant, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder fills it from the model at that same list
 * index. As a result, the list entries at indices 0, 5 and 9 are counted but never read. Ad unit
 * ids come from the static map WriterFragment.writerAds. Taps on the featured cell and on rows go
 * to the ItemSelected callback.
 */
package com.example.administrator.newyoum7.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.administrator.newyoum7.R;
import com.example.administrator.newyoum7.interfaces.ItemSelected;
import com.example.administrator.newyoum7.model.ArticlesModel;
import com.example.administrator.newyoum7.ui.writer.WriterFragment;
import com.example.administrator.newyoum7.utils.PicassoHelper;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class WriterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * View type keys. They only need to be distinct, because all three switch statements compare
     * against them.
     */
    private static final int AD_CELL_ONE = 0;
    private static final int HEADER_CELL = 1;
    private static final int FEATURED_CELL = 2;
    private static final int ARTICLE_CELL = 3;

    private static final int MEDIUM_AD_CELL = 4;
    private static final int MEDIUM_AD_TWO_CELL = 5;


    /**
     * Holds the caller's list by reference, not a copy, so edits made through this adapter also
     * change the caller's list.
     */
    private ArrayList<ArticlesModel> articlesModels;
    private Context context;

    /**
     * Receives row and featured-cell taps from the view holders.
     */
    private ItemSelected itemSelected;

    public WriterAdapter(ArrayList<ArticlesModel> articlesModels
            , Context context,ItemSelected itemSelected) {
        this.articlesModels = articlesModels;
        this.context = context;
        this.itemSelected = itemSelected;
    }


    /**
     * The view types returned here are the constants that onCreateViewHolder and
     * onBindViewHolder switch on. Position 0 is the top ad, 1 is the writer header, 2 is the
     * featured article, 5 and 9 are the medium ads, and every other position is an article row.
     */
    @Override
    public int getItemViewType(int position) {

        // Slots are fixed positions, not derived from the data. For example, with 8 items the ad
        // at 5 appears and rows fill 3, 4, 6 and 7, but position 9 is never reached, so the second
        // medium ad is not shown.
        if(position == 0){

            return AD_CELL_ONE;

        } else if(position == 1){

            return HEADER_CELL;

        }else if(position == 2){

            return FEATURED_CELL;
        }else if (position == 5){

            return MEDIUM_AD_CELL;

        }
        else if (position == 9){

            return MEDIUM_AD_TWO_CELL;

        }
        else {

            return ARTICLE_CELL;
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // Every value getItemViewType returns must map to a holder here. ARTICLE_CELL falls into
        // default.
        switch (viewType) {

            case AD_CELL_ONE:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.small_ad, parent, false);
                return new WriterAdsViewHolderOne(view);

            case HEADER_CELL:

                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.writer_header_row, parent, false);
                return new HeaderViewHolder(view);

            case FEATURED_CELL:

                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.writer_cell_0ne, parent, false);
                return new FeaturedArticleViewHolder(view);

            case MEDIUM_AD_CELL:

                // Both medium ad types inflate the same layout. The view type alone decides which
                // ad unit onBindViewHolder loads into it.
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_middle_ad, parent, false);
                return new MediumADViewHolder(view);

            case MEDIUM_AD_TWO_CELL:

                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_middle_ad, parent, false);
                return new MediumADTwoViewHolder(view);


            default:

                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.writer_cell_two, parent, false);
                return new ArticleRowViewHolder(view);
        }



    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {


        // Dispatches on the type the holder was created with, so each cast below matches the class
        // onCreateViewHolder built.
        switch (holder.getItemViewType()) {

            case AD_CELL_ONE:
                WriterAdsViewHolderOne topAdHolder = (WriterAdsViewHolderOne) holder;
                // A fresh AdView is built and a new request loaded on every bind, so scrolling
                // this cell back into view loads another ad.
                AdView adView = addWriterAdsOne(context);

                ViewGroup adCardView = topAdHolder.linearAdMob;
                // A recycled holder still contains the previous ad. Clearing it keeps exactly one
                // ad in the container.
                if (adCardView.getChildCount() > 0) {
                    adCardView.removeAllViews();
                }
                // ViewGroup.addView throws if the child already has a parent, so any existing
                // parent is detached first.
                if (adView.getParent() != null) {
                    ((ViewGroup) adView.getParent()).removeView(adView);
                }

                adCardView.addView(adView);
                break;
            case HEADER_CELL:

                HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
                // The header reads the model at index 1 for the editor's name and picture.
                ArticlesModel model = articlesModels.get(position);
                headerHolder.writerName.setText(model.getEditorName());
                String pictureUrl = model.getPictureName();
                // Swaps the path segment to request the smaller image. For example,
                // ".../Large/p.jpg" becomes ".../Small/p.jpg". A URL without "/Large/" is left
                // unchanged.
                pictureUrl = pictureUrl.replace("/Large/", "/Small/");
                PicassoHelper.with(headerHolder.editorImage,pictureUrl,R.drawable.empty_pic_small);

                break;
            case FEATURED_CELL:

                FeaturedArticleViewHolder featuredArticleViewHolder = (FeaturedArticleViewHolder) holder;

               ArticlesModel articlesModel = articlesModels.get(position);
                featuredArticleViewHolder.writerTitle.setText(articlesModel.getTitle());

                featuredArticleViewHolder.writerDate.setText(articlesModel.getFormatedDate());

                featuredArticleViewHolder.writerBrief.setText(articlesModel.getBreif());

                break;
            case MEDIUM_AD_CELL:
                MediumADViewHolder mediumAdHolder = (MediumADViewHolder) holder;
                AdView adView2 = addBannerAdsMid(context);
                ViewGroup adCardView2 = mediumAdHolder.linearAdMob;
                if (adCardView2.getChildCount() > 0) {
                    adCardView2.removeAllViews();
                }
                if (adView2.getParent() != null) {
                    ((ViewGroup) adView2.getParent()).removeView(adView2);
                }

                adCardView2.addView(adView2);

                break;
            case MEDIUM_AD_TWO_CELL:
                MediumADTwoViewHolder mediumAdTwoHolder = (MediumADTwoViewHolder) holder;
                AdView adViewTwoMid = addBannerAdsTwoMid(context);
                ViewGroup adCardViewTwoMid = mediumAdTwoHolder.linearAdMob;
                if (adCardViewTwoMid.getChildCount() > 0) {
                    adCardViewTwoMid.removeAllViews();
                }
                if (adViewTwoMid.getParent() != null) {
                    ((ViewGroup) adViewTwoMid.getParent()).removeView(adViewTwoMid);
                }

                adCardViewTwoMid.addView(adViewTwoMid);

                break;
            default:
                ArticleRowViewHolder articleRowHolder = (ArticleRowViewHolder) holder;
                ArticlesModel rowModel = articlesModels.get(position);
                articleRowHolder.writerTitle.setText(rowModel.getTitle());
                articleRowHolder.writerDate.setText(rowModel.getFormatedDate());

                // Row shading alternates by adapter position, not by row count, so ad slots break
                // the pattern. Rows 8 and 10 around the ad at 9 are both even and both get
                // cell_one.
                if(position % 2 == 0){

                   articleRowHolder.writerRow.setBackgroundResource(R.color.cell_one);
                }
                else {

                    articleRowHolder.writerRow.setBackgroundResource(R.color.grey_bottom_navigation);
                }

                break;
        }



    }

    @Override
    public int getItemCount() {
        // The count includes the ad, header and featured slots, since each slot maps to one list
        // index.
        return articlesModels.size();
    }

    /**
     * Empties the caller's list too, because the reference is shared.
     */
    public void clear() {
        articlesModels.clear();
        notifyDataSetChanged();
    }

    /**
     * Swaps in the new list by reference. notifyDataSetChanged rebinds every visible cell, which
     * also rebuilds and reloads the visible ads.
     */
    public void refreshList(ArrayList<ArticlesModel> articlesModels){
        this.articlesModels = articlesModels;
        notifyDataSetChanged();
    }

    /**
     * Builds the top LARGE_BANNER ad. The unit id comes from the "TopBanner" key when the shared
     * map has any entries, otherwise an empty id is set. The request is loaded before the view is
     * attached.
     */
    private AdView addWriterAdsOne(final Context context){

        AdView adView = new AdView(context);
        adView.setAdSize(AdSize.LARGE_BANNER);
        if (!WriterFragment.writerAds.isEmpty()) {
            adView.setAdUnitId(WriterFragment.writerAds.get("TopBanner"));
        } else {
            adView.setAdUnitId("");
        }

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        return adView;
    }

    /**
     * Same pattern as the top ad, using MEDIUM_RECTANGLE size and the "MidBannerOne" key for slot
     * 5.
     */
    private AdView addBannerAdsMid(final Context context){

        AdView adView = new AdView(context);
        adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        if (!WriterFragment.writerAds.isEmpty()) {
            adView.setAdUnitId(WriterFragment.writerAds.get("MidBannerOne"));
        } else {
            adView.setAdUnitId("");
        }
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        return adView;
    }


    /**
     * Same pattern as the top ad, using MEDIUM_RECTANGLE size and the "MidBannerTwo" key for slot
     * 9.
     */
    private AdView addBannerAdsTwoMid(final Context context){

        AdView adView = new AdView(context);
        adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        if (!WriterFragment.writerAds.isEmpty()) {
            adView.setAdUnitId(WriterFragment.writerAds.get("MidBannerTwo"));
        } else {
            adView.setAdUnitId("");
        }
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        return adView;
    }

    /**
     * Keeps only the container the top ad is added into during binding.
     */
    public class WriterAdsViewHolderOne extends RecyclerView.ViewHolder {

        LinearLayout linearAdMob;

        WriterAdsViewHolderOne(View view) {
            super(view);
            linearAdMob = view.findViewById(R.id.small_linearAdMob);
        }
    }

    /**
     * Looks up the ad container in the home_middle_ad layout. MediumADTwoViewHolder does the same
     * lookup.
     */
    public class MediumADViewHolder extends RecyclerView.ViewHolder {

        LinearLayout linearAdMob;

        MediumADViewHolder(View view) {
            super(view);
            linearAdMob = view.findViewById(R.id.medium_linearAdMob);
        }
    }

    public class MediumADTwoViewHolder extends RecyclerView.ViewHolder {

        LinearLayout linearAdMob;

        MediumADTwoViewHolder(View view) {
            super(view);
            linearAdMob = view.findViewById(R.id.medium_linearAdMob);
        }
    }


    public class ArticleRowViewHolder extends RecyclerView.ViewHolder{

        TextView writerTitle , writerDate;
        RelativeLayout writerRow;

        ArticleRowViewHolder(View view) {
            super(view);

            writerTitle = view.findViewById(R.id.writer_articles_tit);
            writerDate = view.findViewById(R.id.writer_da);
            writerRow = view.findViewById(R.id.writerRow);

            // The listener is set once per holder. It reads getAdapterPosition at click time, so
            // the id stays correct after the holder is recycled to another row.
            writerRow.setOnClickListener(view1 -> {

                // A holder whose item has been removed or is mid-layout reports NO_POSITION, and
                // indexing the list with it would fail.
                if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                // Passes the row's news id and editor id to the callback.
                itemSelected.selectEditor(articlesModels.get(getAdapterPosition()).
                                getNewID()
                        , articlesModels.get(getAdapterPosition()).
                                getEditorID());

            });


        }
    }

     public class FeaturedArticleViewHolder extends RecyclerView.ViewHolder{

        TextView writerTitle , writerDate, writerBrief;

        RelativeLayout writerRowOne;

        FeaturedArticleViewHolder(View view) {
            super(view);

            writerTitle = view.findViewById(R.id.writer_articles_title);
            writerBrief = view.findViewById(R.id.writer_breif_text_view);
            writerDate = view.findViewById(R.id.writer_date_text);
            writerRowOne = view.findViewById(R.id.writert_rowOne);

            writerRowOne.setOnClickListener(view1 -> {

                // Uses the same position guard as article rows before indexing the list.
                if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                int newID =  articlesModels.get(getAdapterPosition()).
                        getNewID();
                String newsUrl = "https://www.news-portal.example/" + newID + "?PortalApp";
                itemSelected.openInWebView(newsUrl);

            });


        }
    }

     /**
      * Bound only at position 1 with the editor's name and picture.
      */
     public class HeaderViewHolder extends RecyclerView.ViewHolder {

        TextView writerName;
        ImageView editorImage;

        HeaderViewHolder(View view) {
            super(view);
            editorImage = view.findViewById(R.id.editor_image);
            writerName = view.findViewById(R.id.writerName);
        }
    }

}
