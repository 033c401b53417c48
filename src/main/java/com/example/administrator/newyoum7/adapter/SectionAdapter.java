/*
 * Lays out a section's article list with a fixed pattern of ad banners, one large lead article and
 * small article rows. getItemViewType maps each position to a cell type, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder either fills article views from the list
 * entry at that position or builds and loads a new AdView. The ad unit IDs are read from the
 * static map SectionFragment.sectionAds, so that map needs to be filled before ad rows bind. Taps
 * on article rows build a link and pass it to ItemSelected.openInWebView. The list can be replaced
 * with refreshList or emptied with clear.
 */
package com.example.administrator.newyoum7.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.administrator.newyoum7.R;
import com.example.administrator.newyoum7.interfaces.ItemSelected;
import com.example.administrator.newyoum7.model.SectionDataModel;
import com.example.administrator.newyoum7.ui.section.SectionFragment;
import com.example.administrator.newyoum7.utils.PicassoHelper;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

/**
 * Its holder type is the generic ViewHolder, because five different holder classes share one list.
 */
public class SectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Replaced by refreshList and emptied in place by clear; reads in bind and in the click
     * handlers always see the current reference.
     */
    private ArrayList<SectionDataModel> sectionModel;
    private ItemSelected itemSelected;

    public SectionAdapter(Context context, ArrayList<SectionDataModel> sectionModel, ItemSelected listener) {
        this.context = context;
        this.sectionModel = sectionModel;
        this.itemSelected = listener;
    }

    /**
     * View type codes used by getItemViewType, onCreateViewHolder and onBindViewHolder; they only
     * need to be distinct from each other.
     */
    private static final int AD_CELL_ONE     = 1;
    private static final int AD_CELL_TWO     = 2;
    private static final int BIG_CELL     = 3;
    private static final int SMALL_CELL     = 4;
    private static final int AD_CELL_THREE     = 5;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent , int viewType) {
        // The first ad uses the small_ad layout and the other two use home_middle_ad. Unknown
        // codes fall through to the small article row.
        switch (viewType){
            case AD_CELL_ONE:
                @SuppressLint("InflateParams")
                View adItemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.small_ad, parent, false);
                return new SectionAdsViewHolderOne(adItemView);

            case AD_CELL_TWO:
                @SuppressLint("InflateParams")
                View addItemTwoView = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_middle_ad, parent, false);
                return new SectionAdsViewHolderTwo(addItemTwoView);

            case AD_CELL_THREE:
                @SuppressLint("InflateParams")
                View adItemViewThree = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_middle_ad, parent, false);
                return new SectionAdsViewHolderThree(adItemViewThree);

            case BIG_CELL:
                @SuppressLint("InflateParams")
                View bigItemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_one_row, parent, false);
                return new CellOneViewHolder(bigItemView);

            case SMALL_CELL:
            default:
                @SuppressLint("InflateParams")
                View smallItemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_tow_row, parent, false);
                return new CellTowViewHolder(smallItemView);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        switch (holder.getItemViewType()){

            case AD_CELL_ONE:
                SectionAdsViewHolderOne sectionAdsViewHolderOne = (SectionAdsViewHolderOne)holder;
                // A new AdView is built and loaded on every bind, so each time the row is shown it
                // makes a new ad request.
                AdView bannerAd = addSectionAdsOne(context);
                final ViewGroup parentBanner = sectionAdsViewHolderOne.linearAdMob;

                // A recycled holder still has its earlier banner; clearing the container keeps
                // exactly one banner in it.
                if (parentBanner.getChildCount() > 0)
                    parentBanner.removeAllViews();

                // addView throws IllegalStateException if the view already has a parent, so any
                // parent is detached first.
                if (bannerAd.getParent() != null)
                    ((ViewGroup) bannerAd.getParent()).removeView(bannerAd);

                parentBanner.addView(bannerAd);
                break;

            case AD_CELL_TWO:
                SectionAdsViewHolderTwo sectionAdsViewHolderTwo = (SectionAdsViewHolderTwo)holder;
                AdView bannerAdTwo = addSectionAdsTwo(context);
                final ViewGroup parentBannerTwo = sectionAdsViewHolderTwo.linearAdMob;

                if (parentBannerTwo.getChildCount() > 0)
                    parentBannerTwo.removeAllViews();

                if (bannerAdTwo.getParent() != null)
                    ((ViewGroup) bannerAdTwo.getParent()).removeView(bannerAdTwo);

                parentBannerTwo.addView(bannerAdTwo);
                break;

            case AD_CELL_THREE:
                SectionAdsViewHolderThree sectionAdsViewHolderThree = (SectionAdsViewHolderThree)holder;
                AdView bannerAdThree = addSectionAdsThree(context);
                final ViewGroup parentBannerThree = sectionAdsViewHolderThree.linearAdMob;

                if (parentBannerThree.getChildCount() > 0)
                    parentBannerThree.removeAllViews();

                if (bannerAdThree.getParent() != null)
                    ((ViewGroup) bannerAdThree.getParent()).removeView(bannerAdThree);

                parentBannerThree.addView(bannerAdThree);
                break;

            case BIG_CELL:
                CellOneViewHolder cellOneViewHolder = (CellOneViewHolder)holder;
                // The big cell reads the entry at its own position, so it shows list index 1.
                SectionDataModel sectionDataModel = sectionModel.get(position);
                cellOneViewHolder.sectionTitle.setText(sectionDataModel.getSectionName());
                cellOneViewHolder.articleTitle.setText(sectionDataModel.getTitle());
                cellOneViewHolder.date.setText(sectionDataModel.getFormatedDate());

                // The big cell uses the picture path as it is, while small cells switch it to the
                // medium-size folder.
                PicassoHelper.with(cellOneViewHolder.newsImage, sectionDataModel.getPictureName(), R.drawable.empty_pic_big);
                break;

            case SMALL_CELL:
            default:
                CellTowViewHolder cellTowViewHolder = (CellTowViewHolder)holder;
                SectionDataModel sectionDataModel2 = sectionModel.get(position);
                cellTowViewHolder.articleTextView.setText(sectionDataModel2.getTitle());
                cellTowViewHolder.dateTextView.setText(sectionDataModel2.getFormatedDate());

                // For example, ".../Large/a.jpg" becomes ".../Medium/a.jpg"; a path without
                // "/Large/" is left unchanged.
                String pic = sectionDataModel2.getPictureName().replace("/Large/","/Medium/");

                PicassoHelper.with(cellTowViewHolder.articleImageView, pic, R.drawable.empty_pic_big);

                break;

        }

    }

    @Override
    public int getItemCount() {
        // Ad rows are counted within the list size. With 10 entries, position 0 is an ad, 1 is the
        // big cell, 2 and 3 are small, 4 is an ad, 5 to 7 are small, 8 is an ad and 9 is small.
        // The third ad needs at least 9 entries.
        return sectionModel.size();
    }

    /*
     Clears the data and refreshes the adapter
  */
    public void clear(){
        // Empties the list object itself, which also empties it for any caller that shares that
        // list; the click handlers check for this through their size guard.
        sectionModel.clear();
        notifyDataSetChanged();

    }

    /*
         Replaces the data with a new list and refreshes the adapter
    */
    public void refreshList(ArrayList<SectionDataModel> sectionDataModels){
        // Only the reference is swapped; notifyDataSetChanged then rebinds every visible row
        // against the new list.
        this.sectionModel = sectionDataModels;
        notifyDataSetChanged();

    }


    /**
     * Builds a 320x100 large banner for position 0 using the "TopBanner" entry. loadAd is called
     * before the view is attached.
     */
    private AdView addSectionAdsOne(final Context context){
        final AdView bannerAd = new AdView(context);
        bannerAd.setAdSize(AdSize.LARGE_BANNER);
        // Only whether the map is empty is checked; the result of get for the key is passed on as
        // it is.
        if (!SectionFragment.sectionAds.isEmpty())
            bannerAd.setAdUnitId(SectionFragment.sectionAds.get("TopBanner"));
        else
            bannerAd.setAdUnitId("");
        AdRequest adRequest = new AdRequest.Builder().build();
        bannerAd.loadAd(adRequest);
        return bannerAd;
    }

    /**
     * Builds a 300x250 medium rectangle for position 4 using the "MidBannerOne" entry.
     */
    private AdView addSectionAdsTwo(final Context context){
        final AdView bannerAd = new AdView(context);
        bannerAd.setAdSize(AdSize.MEDIUM_RECTANGLE);
        if (!SectionFragment.sectionAds.isEmpty())
            bannerAd.setAdUnitId(SectionFragment.sectionAds.get("MidBannerOne"));
        else
            bannerAd.setAdUnitId("");
        AdRequest adRequest = new AdRequest.Builder().build();
        bannerAd.loadAd(adRequest);
        return bannerAd;
    }

    /**
     * Builds a 300x250 medium rectangle for position 8 using the "MidBannerTwo" entry.
     */
    private AdView addSectionAdsThree(final Context context){
        final AdView bannerAd = new AdView(context);
        bannerAd.setAdSize(AdSize.MEDIUM_RECTANGLE);
        if (!SectionFragment.sectionAds.isEmpty())
            bannerAd.setAdUnitId(SectionFragment.sectionAds.get("MidBannerTwo"));
        else
            bannerAd.setAdUnitId("");
        AdRequest adRequest = new AdRequest.Builder().build();
        bannerAd.loadAd(adRequest);
        return bannerAd;
    }



    // Ads and the big cell sit at fixed positions, the rest are small cells
    @Override
    public int getItemViewType(int position) {
        // The fixed layout is: 0 is the top banner, 1 is the big cell, 4 and 8 are medium banners,
        // and every other position is a small cell.
        if (position == 0){
            return AD_CELL_ONE;
        }else if (position == 1){
            return BIG_CELL;
        }else if (position == 4){
            return AD_CELL_TWO;
        }else if (position == 8){
            return AD_CELL_THREE;
        }else
            return SMALL_CELL;

    }

    /**
     * Holds the container for the banner at position 8; its layout and ID match
     * SectionAdsViewHolderTwo, and only the class differs.
     */
    public class SectionAdsViewHolderThree extends RecyclerView.ViewHolder {
        LinearLayout linearAdMob;

        SectionAdsViewHolderThree(View itemView) {
            super(itemView);
            linearAdMob = itemView.findViewById(R.id.medium_linearAdMob);
        }
    }

    public class SectionAdsViewHolderTwo extends RecyclerView.ViewHolder{
        LinearLayout linearAdMob;

        SectionAdsViewHolderTwo(View itemView) {
            super(itemView);
            linearAdMob = itemView.findViewById(R.id.medium_linearAdMob);
        }
    }

    /**
     * Uses small_linearAdMob from the small_ad layout, unlike the two medium-banner holders.
     */
    public class SectionAdsViewHolderOne extends RecyclerView.ViewHolder{
        LinearLayout linearAdMob;

         SectionAdsViewHolderOne(View itemView) {
            super(itemView);
            linearAdMob = itemView.findViewById(R.id.small_linearAdMob);
        }
    }

    public class CellTowViewHolder extends RecyclerView.ViewHolder{
        TextView articleTextView, dateTextView;
        ImageView articleImageView;

        CellTowViewHolder(View itemView) {
            super(itemView);
            articleTextView = itemView.findViewById(R.id.textView_cell_tow);
            dateTextView = itemView.findViewById(R.id.dateTextView_cell_tow);
            articleImageView = itemView.findViewById(R.id.image_view_cell_tow);

            // The whole row view takes the click.
            itemView.setOnClickListener(v -> {
                // Skips clicks when the row has no position or the list has been cleared, as the
                // big cell does.
                if (getAdapterPosition() != RecyclerView.NO_POSITION && sectionModel.size() > 0){
                    // Small cells use the link stored on the model, with the app query suffix
                    // appended.
                    String link = sectionModel.get(getAdapterPosition()).getLink() + "?NewsPortalApp";
                    itemSelected.openInWebView(link);
                }

            });
        }
    }

    public class CellOneViewHolder extends RecyclerView.ViewHolder{
        TextView sectionTitle , articleTitle , date;
        ImageView newsImage;

        CellOneViewHolder(View itemView) {
            super(itemView);
            sectionTitle = itemView.findViewById(R.id.section_title_textView);
            articleTitle = itemView.findViewById(R.id.article_title_textView);
            date = itemView.findViewById(R.id.date_textView);
            newsImage = itemView.findViewById(R.id.article_image_view);

            // The same guard as the small cells: a position must exist and the list must not be
            // empty.
            itemView.setOnClickListener(v -> {
                if (getAdapterPosition() != RecyclerView.NO_POSITION && sectionModel.size() > 0){
                    String link = "https://www.news-portal.example/" + sectionModel.get(getAdapterPosition()).getNewID() + "?NewsPortalApp";
                    itemSelected.openInWebView(link);
                }

            });

        }
    }
}
