/*
 * Builds the home feed from one untyped list. Positions 0 and 5 are always medium-rectangle ad
 * slots, and the list entries at those indices are never shown. Any other position holding a
 * HomeNewsModel becomes a big or small news cell, and anything else becomes a horizontal sticker
 * row. getItemViewType picks the type from the position and from the nearest earlier news item's
 * section title. onCreateViewHolder inflates the matching layout, and onBindViewHolder casts the
 * entry for that type. Ad unit IDs are read from MainFragment.homeAdsList each time a slot is
 * bound.
 */
package com.example.administrator.newyoum7.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.administrator.newyoum7.R;
import com.example.administrator.newyoum7.interfaces.ItemSelected;
import com.example.administrator.newyoum7.model.HomeNewsModel;
import com.example.administrator.newyoum7.model.StickersModel;
import com.example.administrator.newyoum7.ui.main.MainFragment;
import com.example.administrator.newyoum7.utils.PicassoHelper;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

/**
 * Home feed mixing news items (HomeNewsModel), sticker lists (ArrayList<StickersModel>) and two
 * medium-rectangle ad slots. The view type decides which cast onBindViewHolder makes on each
 * entry.
 */
public class HomeDataAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Types 1 and 2 are news cells and 3 is a sticker row. Types 4 and 5 are the two ad slots,
     * tied to positions 0 and 5 rather than to list contents.
     */
    private static final int BIG_CELL_VIEW_TYPE = 1;
    private static final int SMALL_CELL_VIEW_TYPE = 2;
    private static final int STICKERS_CELL_VIEW_TYPE = 3;
    private static final int MidBannerOne = 4;
    private static final int MidBannerTwo = 5;
    /**
     * The list is shared by reference with the caller. The type given to each position decides
     * what entry class it must hold: HomeNewsModel for types 1 and 2, ArrayList<StickersModel> for
     * type 3.
     */
    private ArrayList<Object> homeModel;
    private Context context;
    private ItemSelected itemSelected;
    /**
     * Section title of the nearest news item above the one being typed; getItemViewType uses it to
     * start a new section with a big cell.
     */
    private String lastSectionTitle = "";

    public HomeDataAdapter(ArrayList<Object> homeModel, Context context, ItemSelected itemSelected) {
        this.homeModel = homeModel;
        this.context = context;
        this.itemSelected = itemSelected;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view;
        switch (viewType) {
            case BIG_CELL_VIEW_TYPE:
                view = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.cell_one_row, viewGroup, false);
                return new BigCellViewHolder(view);
            case SMALL_CELL_VIEW_TYPE:
                view = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.cell_tow_row, viewGroup, false);
                return new SmallCellViewHolder(view);
            case STICKERS_CELL_VIEW_TYPE:
                view = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.stickers, viewGroup, false);
                return new StickerViewHolder(view);
            case MidBannerOne :
                view = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.home_middle_ad, viewGroup, false);
                return new MidBannerOneViewHolder(view);
            case MidBannerTwo :
                view = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.home_middle_ad, viewGroup, false);
                return new MidBannerTwoViewHolder(view);
            // getItemViewType only returns 1 to 5, so this fallback is reached only by a type not
            // produced here; it shows the sticker layout.
            default:
                view = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.stickers, viewGroup, false);
                return new StickerViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder, final int position) {
        // The holder was created for the type getItemViewType gave this position, so each cast
        // below matches both the layout and the entry class that produced that type.
        int viewType = viewHolder.getItemViewType();

        switch (viewType) {
            case BIG_CELL_VIEW_TYPE:
                BigCellViewHolder bigCellViewHolder = (BigCellViewHolder) viewHolder;
                HomeNewsModel bigCellSectionModel = (HomeNewsModel) homeModel.get(position);
                bigCellViewHolder.sectionTitle.setText(bigCellSectionModel.getSectionTitle());
                bigCellViewHolder.articleTitle.setText(bigCellSectionModel.getTitle());
                bigCellViewHolder.date.setText(bigCellSectionModel.getFormatedDate());
                PicassoHelper.with(bigCellViewHolder.newsImage, bigCellSectionModel.getPictureName(), R.drawable.empty_pic_big);
                break;
            case SMALL_CELL_VIEW_TYPE:
                SmallCellViewHolder smallCellViewHolder = (SmallCellViewHolder) viewHolder;
                HomeNewsModel smallCellSectionModel = (HomeNewsModel) homeModel.get(position);
                smallCellViewHolder.articleTextView.setText(smallCellSectionModel.getTitle());
                smallCellViewHolder.dateTextView.setText(smallCellSectionModel.getFormatedDate());
                // Small cells ask for a medium image by swapping the "/Large/" path segment for
                // "/Medium/". For example, ".../Large/a.jpg" becomes ".../Medium/a.jpg". A path
                // without "/Large/" is used unchanged.
                String imgUrl = smallCellSectionModel.getPictureName().replace("/Large/", "/Medium/");
                PicassoHelper.with(smallCellViewHolder.articleImageView, imgUrl, R.drawable.empty_pic_big);
                break;
            case STICKERS_CELL_VIEW_TYPE:
                StickerViewHolder stickerViewHolder = (StickerViewHolder) viewHolder;
                // A sticker entry is stored as an ArrayList<StickersModel> in the Object list, so this
                // cast is unchecked.
                ArrayList<StickersModel> stickers = (ArrayList<StickersModel>) homeModel.get(position);
                // A new layout manager and a new StickersAdapter are created on every bind. A
                // recycled sticker row therefore shows the new list and keeps nothing from the
                // previous one. The sticker adapter receives the same ItemSelected callback.
                stickerViewHolder.stickerRecyclerView
                        .setLayoutManager(new LinearLayoutManager(context,
                                LinearLayoutManager.HORIZONTAL, false));
                StickersAdapter stickersAdapter = new StickersAdapter(context, stickers, itemSelected);
                stickerViewHolder.stickerRecyclerView.setAdapter(stickersAdapter);
                stickersAdapter.notifyDataSetChanged();
                break;
            case MidBannerOne:
                MidBannerOneViewHolder midBannerOneViewHolder = (MidBannerOneViewHolder) viewHolder;
                // Each bind builds and starts loading a fresh AdView. The container is emptied
                // first so that a recycled slot holds exactly one ad.
                AdView adViewOne = addBannerAdsMid(context);
                LinearLayout adContainerOne = midBannerOneViewHolder.linearAdMob;
                if (adContainerOne.getChildCount() > 0) {
                    adContainerOne.removeAllViews();
                }
                // ViewGroup.addView rejects a child that already has a parent, so any parent is
                // detached first.
                if (adViewOne.getParent() != null) ((ViewGroup) adViewOne.getParent()).removeView(adViewOne);
                adContainerOne.addView(adViewOne);
                break;
            case MidBannerTwo:
                MidBannerTwoViewHolder midBannerTwoViewHolder = (MidBannerTwoViewHolder) viewHolder;
                AdView adViewTwo = addBannerTwoAdsMid(context);
                LinearLayout adContainerTwo = midBannerTwoViewHolder.linearAdMob;
                if (adContainerTwo.getChildCount() > 0) {
                    adContainerTwo.removeAllViews();
                }
                if (adViewTwo.getParent() != null) ((ViewGroup) adViewTwo.getParent()).removeView(adViewTwo);
                adContainerTwo.addView(adViewTwo);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return homeModel.size();
    }

    /**
     * Creates a medium-rectangle ad for the first slot. When MainFragment.homeAdsList has any
     * entries, the unit ID is taken from its "MidBannerOne" key. Loading then starts. An exception
     * while building or loading the request is caught, and the view is returned as it stands.
     */
    private AdView addBannerAdsMid(final Context context) {
        AdView adView = new AdView(context);
        adView.setAdSize(AdSize.MEDIUM_RECTANGLE);

        if(!MainFragment.homeAdsList.isEmpty()){
            adView.setAdUnitId(MainFragment.homeAdsList.get("MidBannerOne"));
        }else {
            adView.setAdUnitId("");
        }

        AdRequest adRequest;
        try {
            adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }catch (Exception e){

        }
        return adView;
    }

    /**
     * Same steps as addBannerAdsMid, but it reads the "MidBannerTwo" key. There is no try/catch
     * here, so an exception from building or loading the request reaches onBindViewHolder.
     */
    private AdView addBannerTwoAdsMid(final Context context) {
        AdView adView = new AdView(context);
        adView.setAdSize(AdSize.MEDIUM_RECTANGLE);

        if(!MainFragment.homeAdsList.isEmpty()){
            adView.setAdUnitId(MainFragment.homeAdsList.get("MidBannerTwo"));
        }else {
            adView.setAdUnitId("");
        }

        AdRequest adRequest;
        adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        return adView;
    }

    @Override
    public int getItemViewType(int position) {
        // The ad slots are decided by position before the entry is inspected, so indices 0 and 5
        // never become news or sticker rows.
        if(position == 0)
            return MidBannerOne;
        else if(position == 5)
            return MidBannerTwo;
        else
            // 3 = stickers object
            if(homeModel.get(position) instanceof HomeNewsModel) {
                // 1 = BIG_CELL_VIEW_TYPE for the first article of new section
                // 2 = SMALL_CELL_VIEW_TYPE for another articles in the same section
                // The article above is looked up here (ad slots and stickers skipped), so the type
                // does not depend on the order in which RecyclerView asks for types.
                lastSectionTitle = "";
                // The scan stops before index 0 and skips index 5, the two ad slots. For example,
                // positions 1 to 4 holding sections A, A, a sticker list, then A give big, small,
                // sticker, small. From position 4 the scan passes the sticker at 3 and matches the
                // A at 2.
                for (int i = position - 1; i > 0; i--) {
                    if (i != 5 && homeModel.get(i) instanceof HomeNewsModel) {
                        lastSectionTitle = ((HomeNewsModel) homeModel.get(i)).getSectionTitle();
                        break;
                    }
                }
                if (((HomeNewsModel)homeModel.get(position)).getSectionTitle().equals(lastSectionTitle))
                    return SMALL_CELL_VIEW_TYPE;
                // The field is reset at the start of every news lookup, so this write carries
                // nothing into the next call; the result depends only on the list.
                lastSectionTitle = ((HomeNewsModel)homeModel.get(position)).getSectionTitle();
                return BIG_CELL_VIEW_TYPE;
            }
            else
                return STICKERS_CELL_VIEW_TYPE;
    }

    /**
     * Empties the caller's list in place, since the constructor kept the reference rather than a
     * copy.
     */
    public void clear() {
        homeModel.clear();
        notifyDataSetChanged();
    }

    /**
     * Replaces the reference. The new list must again keep filler entries at 0 and 5 and put
     * entries at other positions that match the types they will get.
     */
    public void refreshList(ArrayList<Object> homeModels) {
        homeModel = homeModels;
        notifyDataSetChanged();
    }

    /**
     * Both ad holders use the same layout and container. They differ only in the view type they
     * stand for, which decides which ad-unit key is read when they are bound.
     */
    public class MidBannerOneViewHolder extends RecyclerView.ViewHolder {
        LinearLayout linearAdMob;

        MidBannerOneViewHolder(final View itemView) {
            super(itemView);
            linearAdMob = itemView.findViewById(R.id.medium_linearAdMob);
        }
    }

    public class MidBannerTwoViewHolder extends RecyclerView.ViewHolder {
        LinearLayout linearAdMob;

        MidBannerTwoViewHolder(final View itemView) {
            super(itemView);
            linearAdMob = itemView.findViewById(R.id.medium_linearAdMob);
        }
    }

    public class StickerViewHolder extends RecyclerView.ViewHolder {
        RecyclerView stickerRecyclerView;

        StickerViewHolder(final View itemView) {
            super(itemView);
            stickerRecyclerView = itemView.findViewById(R.id.sticker_RV);
        }
    }

    public class SmallCellViewHolder extends RecyclerView.ViewHolder {
        TextView articleTextView, dateTextView;
        ImageView articleImageView;

        SmallCellViewHolder(final View itemView) {
            super(itemView);
            articleTextView = itemView.findViewById(R.id.textView_cell_tow);
            dateTextView = itemView.findViewById(R.id.dateTextView_cell_tow);
            articleImageView = itemView.findViewById(R.id.image_view_cell_tow);

            // A tap while the row has no position (during a removal or refresh) is ignored.
            itemView.setOnClickListener(v -> {
                if (getAdapterPosition() != RecyclerView.NO_POSITION)
                    itemSelected.openInWebView(((HomeNewsModel)homeModel.get(getAdapterPosition())).getLink());
            });
        }
    }

    public class BigCellViewHolder extends RecyclerView.ViewHolder {
        TextView sectionTitle, articleTitle, date;
        ImageView newsImage;

        BigCellViewHolder(View itemView) {
            super(itemView);
            sectionTitle = itemView.findViewById(R.id.section_title_textView);
            articleTitle = itemView.findViewById(R.id.article_title_textView);
            date = itemView.findViewById(R.id.date_textView);
            newsImage = itemView.findViewById(R.id.article_image_view);

            // Unlike the small cell, which opens the bare link, the big cell appends "?PortalApp"
            // to the article link.
            itemView.setOnClickListener(v -> {
                if (getAdapterPosition() != RecyclerView.NO_POSITION)
                    itemSelected.openInWebView(((HomeNewsModel)homeModel.get(getAdapterPosition())).getLink() + "?PortalApp");
            });

            // Opens the section page built from the section title, the section ID and page 1. For
            // example, title X and ID 7 give base + "Section/X/7/1?PortalApp".
            sectionTitle.setOnClickListener(v -> {
                if (getAdapterPosition() != RecyclerView.NO_POSITION)
                                itemSelected.openInWebView("https://www.news-portal.example/Section/" +
                                ((HomeNewsModel)homeModel.get(getAdapterPosition())).getSectionTitle()
                                + "/" + ((HomeNewsModel)homeModel.get(getAdapterPosition())).getSectionID() + "/1" + "?PortalApp");
            });
        }
    }
}
