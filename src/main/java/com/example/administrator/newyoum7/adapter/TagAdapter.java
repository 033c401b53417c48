/*
 * Lays out a tag's article list as a fixed pattern of cells: a large banner ad at the top, one big
 * news cell, then small news cells with medium-rectangle ads at two further positions.
 * getItemViewType picks the type from the adapter position alone, and onCreateViewHolder inflates
 * the matching layout. onBindViewHolder either fills a news cell from sectionDataModels or builds
 * and loads a fresh AdView whose unit id comes from the static TagFragment.tagAds. Ad cells take
 * list positions of their own, so the list entries at those positions are never displayed. Taps on
 * news cells go to listeners set once per holder, which read the current adapter position.
 */
package com.example.administrator.newyoum7.adapter;

import android.content.Context;
import android.content.SharedPreferences;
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
import com.example.administrator.newyoum7.ui.tag.TagFragment;
import com.example.administrator.newyoum7.utils.Constants;
import com.example.administrator.newyoum7.utils.PicassoHelper;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class TagAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View-type codes returned by getItemViewType. CELL_SMALL_NEWS is also the default branch in
     * onCreateViewHolder, so any unlisted code gets a small news cell.
     */
    public static final int AD_CELL_ONE = 1;
    public static final int CELL_BIG_NEWS = 2;
    public static final int CELL_SMALL_NEWS = 3;
    public static final int AD_CELL_TWO = 4;
    public static final int AD_CELL_THREE = 5;
    private Context context;
    private ArrayList<SectionDataModel> sectionDataModels;
    private ItemSelected itemSelected;
    /**
     * Opened in the constructor; the big cell reads the current tag name from it on every bind.
     */
    private SharedPreferences preferences;

    public TagAdapter(Context context, ArrayList<SectionDataModel> sectionDataModels, ItemSelected itemSelected) {
        this.context = context;
        this.sectionDataModels = sectionDataModels;
        this.itemSelected = itemSelected;
        preferences = context.getSharedPreferences(Constants.Youm7Pref, Context.MODE_PRIVATE);
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case AD_CELL_ONE:
                View adOneView = LayoutInflater.from(parent.getContext()).inflate(R.layout.small_ad, parent, false);
                return new TagAdsViewHolderOne(adOneView);
            case CELL_BIG_NEWS:
                View bigCellView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_one_row, parent, false);
                return new BigCellViewHolder(bigCellView);
            case AD_CELL_TWO:
                View adTwoView = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_middle_ad, parent, false);
                return new TagAdsViewHolderTwo(adTwoView);
            case AD_CELL_THREE:
                View adThreeView = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_middle_ad, parent, false);
                return new TagAdsViewHolderThree(adThreeView);
            default:
                View smallCellView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_tow_row, parent, false);
                return new SmallCellViewHolder(smallCellView);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Switches on the holder's own type, which came from getItemViewType at creation, so each
        // cast below matches the class built for that code.
        switch (holder.getItemViewType()) {
            case AD_CELL_ONE:
                final TagAdsViewHolderOne linearViewOne = (TagAdsViewHolderOne) holder;
                // A new AdView is created and a new ad request is made on every bind of this cell,
                // including when a recycled holder is reused.
                AdView adOne = addTagAdsOne(context);
                ViewGroup parentOne = linearViewOne.linearAdMob;
                // A recycled holder still contains the AdView added on its last bind; removing it
                // first keeps exactly one ad in the container.
                if (parentOne.getChildCount() > 0) {
                    parentOne.removeAllViews();
                }
                // ViewGroup.addView throws IllegalStateException for a child that already has a
                // parent, so the ad is detached first.
                if (adOne.getParent() != null) {
                    ((ViewGroup) adOne.getParent()).removeView(adOne);
                }
                parentOne.addView(adOne);
                break;
            case CELL_BIG_NEWS:
                BigCellViewHolder bigViewHolder = (BigCellViewHolder) holder;
                SectionDataModel sectionDataModel = sectionDataModels.get(position);
                // The section label comes from the tag name saved in preferences, not from the
                // model, so every big cell shows the same label.
                bigViewHolder.sectionName.setText(preferences.getString(Constants.tagName, ""));
                bigViewHolder.articleTitle.setText(sectionDataModel.getTitle());
                bigViewHolder.date.setText(sectionDataModel.getFormatedDate());
                // Requests the medium-size image by swapping the path segment: a name ending in
                // /Large/a.jpg becomes /Medium/a.jpg. A name without "/Large/" is used unchanged.
                String imageURL = sectionDataModel.getPictureName().replace("/Large/", "/Medium/");
                PicassoHelper.with(bigViewHolder.newsImage, imageURL, R.drawable.empty_pic_big);
                break;
            case AD_CELL_TWO:
                final TagAdsViewHolderTwo linearViewTwo = (TagAdsViewHolderTwo) holder;
                AdView adTwo = addTagAdsTwo(context);
                ViewGroup parentTwo = linearViewTwo.linearAdMob;
                if (parentTwo.getChildCount() > 0) {
                    parentTwo.removeAllViews();
                }
                if (adTwo.getParent() != null) {
                    ((ViewGroup) adTwo.getParent()).removeView(adTwo);
                }
                parentTwo.addView(adTwo);
                break;
            case AD_CELL_THREE:
                final TagAdsViewHolderThree linearViewThree = (TagAdsViewHolderThree) holder;
                AdView adThree = addTagAdsThree(context);
                ViewGroup parentThree = linearViewThree.linearAdMob;
                if (parentThree.getChildCount() > 0) {
                    parentThree.removeAllViews();
                }
                if (adThree.getParent() != null) {
                    ((ViewGroup) adThree.getParent()).removeView(adThree);
                }
                parentThree.addView(adThree);
                break;
            case CELL_SMALL_NEWS:
                SmallCellViewHolder smallViewHolder = (SmallCellViewHolder) holder;
                SectionDataModel dataModel = sectionDataModels.get(position);
                smallViewHolder.articleTextView.setText(dataModel.getTitle());
                smallViewHolder.dateTextView.setText(dataModel.getFormatedDate());
                // Small cells load the picture name as given, without the size swap that the big
                // cell applies.
                PicassoHelper.with(smallViewHolder.articleImageView, dataModel.getPictureName(), R.drawable.empty_pic_small);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return sectionDataModels.size();
    }

    /**
     * Positions map to types as follows: 0 is the top ad, 1 the big cell, 4 and 8 the medium ads,
     * and all others small cells. Example with 10 entries: 0 ad, 1 big, 2–3 small, 4 ad, 5–7
     * small, 8 ad, 9 small. With 3 entries, only the top ad, the big cell and one small cell
     * appear.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return AD_CELL_ONE;
        } else if (position == 1) {
            return CELL_BIG_NEWS;
        } else if (position == 4) {
            return AD_CELL_TWO;
        } else if (position == 8) {
            return AD_CELL_THREE;
        } else {
            return CELL_SMALL_NEWS;
        }
    }

    /**
     * Its click listener is set once in the constructor and reads the adapter position at tap
     * time, so it stays correct after the holder is rebound to another row.
     */
    public class BigCellViewHolder extends RecyclerView.ViewHolder {
        TextView sectionName, articleTitle, date;
        ImageView newsImage;

        BigCellViewHolder(View itemView) {
            super(itemView);
            sectionName = itemView.findViewById(R.id.section_title_textView);
            articleTitle = itemView.findViewById(R.id.article_title_textView);
            date = itemView.findViewById(R.id.date_textView);
            newsImage = itemView.findViewById(R.id.article_image_view);
            itemView.setOnClickListener(v -> {
                // The article URL is built from the news id plus the "?Youm7App" marker.
                // getAdapterPosition() is NO_POSITION (-1) during a layout change; the tap is
                // ignored then.
                if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                // The position indexes whichever list the adapter holds at tap time, since
                // refreshList can replace sectionDataModels.
                String articleURL = "https://www.youm7.com/" + sectionDataModels.get(getAdapterPosition()).getNewID() + "?Youm7App";
                itemSelected.openInWebView(articleURL);
            });
        }
    }


    public class SmallCellViewHolder extends RecyclerView.ViewHolder {
        TextView articleTextView, dateTextView;
        ImageView articleImageView;

        SmallCellViewHolder(View itemViewTwo) {
            super(itemViewTwo);
            articleTextView = itemViewTwo.findViewById(R.id.textView_cell_tow);
            dateTextView = itemViewTwo.findViewById(R.id.dateTextView_cell_tow);
            articleImageView = itemViewTwo.findViewById(R.id.image_view_cell_tow);
            // Opens the article in-app by id rather than in the web view as the big cell does; a
            // tap without a position is ignored here too.
            itemViewTwo.setOnClickListener(view -> {
                if (getAdapterPosition() != RecyclerView.NO_POSITION)
                    itemSelected.selectArticle(sectionDataModels.get(getAdapterPosition()).getNewID());
            });
        }
    }

    /**
     * The three ad holders differ only in the container id they look up. Two and Three share
     * medium_linearAdMob because both inflate home_middle_ad.
     */
    public class TagAdsViewHolderOne extends RecyclerView.ViewHolder {
        LinearLayout linearAdMob;

        TagAdsViewHolderOne(View itemView) {
            super(itemView);
            linearAdMob = itemView.findViewById(R.id.small_linearAdMob);
        }
    }

    public class TagAdsViewHolderTwo extends RecyclerView.ViewHolder {
        LinearLayout linearAdMob;

        TagAdsViewHolderTwo(View itemViewTwo) {
            super(itemViewTwo);
            linearAdMob = itemViewTwo.findViewById(R.id.medium_linearAdMob);
        }
    }

    public class TagAdsViewHolderThree extends RecyclerView.ViewHolder {
        LinearLayout linearAdMob;

        TagAdsViewHolderThree(View itemViewThree) {
            super(itemViewThree);
            linearAdMob = itemViewThree.findViewById(R.id.medium_linearAdMob);
        }
    }

    /**
     * Empties the very list object passed in through the constructor or refreshList, then redraws.
     * With zero entries, no ad cells appear either.
     */
    public void clear() {
        sectionDataModels.clear();
        notifyDataSetChanged();
    }

    /**
     * Keeps the new list by reference and redraws every row; the fixed ad positions apply to the
     * new list just as before.
     */
    public void refreshList(ArrayList<SectionDataModel> sectionDataModels) {
        this.sectionDataModels = sectionDataModels;
        notifyDataSetChanged();
    }


    /**
     * Builds the top banner in LARGE_BANNER size, using the "TopBanner" unit id when tagAds is not
     * empty. The ad starts loading before the view is attached to its container.
     */
    private AdView addTagAdsOne(final Context context) {
        AdView adView = new AdView(context);
        adView.setAdSize(AdSize.LARGE_BANNER);
        if (!TagFragment.tagAds.isEmpty()) {
            adView.setAdUnitId(TagFragment.tagAds.get("TopBanner"));
        } else {
            adView.setAdUnitId("");
        }
        AdRequest adRequest = new AdRequest
                .Builder()
                .build();
        adView.loadAd(adRequest);
        return adView;
    }

    /**
     * Same steps as addTagAdsOne, but in MEDIUM_RECTANGLE size with the "MidBannerOne" key, for
     * the cell at position 4.
     */
    private AdView addTagAdsTwo(final Context context) {
        AdView adViewTwo = new AdView(context);
        adViewTwo.setAdSize(AdSize.MEDIUM_RECTANGLE);
        if (!TagFragment.tagAds.isEmpty()) {
            adViewTwo.setAdUnitId(TagFragment.tagAds.get("MidBannerOne"));
        } else {
            adViewTwo.setAdUnitId("");
        }
        AdRequest adRequest = new AdRequest
                .Builder()
                .build();
        adViewTwo.loadAd(adRequest);
        return adViewTwo;
    }

    /**
     * Same again with the "MidBannerTwo" key, for the cell at position 8.
     */
    private AdView addTagAdsThree(final Context context) {
        AdView adViewThree = new AdView(context);
        adViewThree.setAdSize(AdSize.MEDIUM_RECTANGLE);
        if (!TagFragment.tagAds.isEmpty()) {
            adViewThree.setAdUnitId(TagFragment.tagAds.get("MidBannerTwo"));
        } else {
            adViewThree.setAdUnitId("");
        }
        AdRequest adRequest = new AdRequest
                .Builder()
                .build();
        adViewThree.loadAd(adRequest);
        return adViewThree;
    }

}
