/*
 * Fills a related-videos list in which two fixed positions hold ad banners and every other
 * position holds a video row. getItemViewType chooses the cell type by position,
 * onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder switches on the
 * holder's type. Video rows show the title, the formatted date and the image for their list entry.
 * Ad rows build a new AdView, load it and put it in the holder's container. A tap on a video row
 * passes that entry's episode ID to the PublicationsSelected listener.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.example.administrator.newyoum7.R;
import com.example.administrator.newyoum7.interfaces.PublicationsSelected;
import com.example.administrator.newyoum7.model.VideoPublicationsModel;
import com.example.administrator.newyoum7.utils.PicassoHelper;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.List;

public class RelatedVideosAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType and switched on in both create and bind; they
     * only need to be distinct from each other.
     */
    private static final int VIDEO_CELL     = 1;
    private static final int AD_CELL_ONE    = 2;
    private static final int AD_CELL_TWO    = 3;

    private final Context context;
    /**
     * Shared by reference with the caller; no method here replaces it.
     */
    private final List<VideoPublicationsModel> videoPublicationsModels;

    private PublicationsSelected publicationsSelected;

    public RelatedVideosAdapter(Context context, List<VideoPublicationsModel> videoPublicationsModels, PublicationsSelected publicationsSelected) {
        this.context                  = context;
        this.videoPublicationsModels  = videoPublicationsModels;
        this.publicationsSelected     = publicationsSelected;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any code other than the two ad types falls through to the video layout.
        switch (viewType){
            case AD_CELL_ONE:
                @SuppressLint("InflateParams")
                View addItemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_middle_ad, parent, false);
                return new MidBannerOneViewHolder(addItemView);

            case AD_CELL_TWO:
                @SuppressLint("InflateParams")
                View addItemViewTwo = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_middle_ad, parent, false);
                return new MidBannerTwoViewHolder(addItemViewTwo);

            case VIDEO_CELL:
            default:
                @SuppressLint("InflateParams")
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.related_videos_item, parent, false);
                return new RelatedPublicationViewHolder(view);
        }
    }
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        switch(holder.getItemViewType()){
            case AD_CELL_ONE:
                MidBannerOneViewHolder midBannerOneViewHolder = (MidBannerOneViewHolder)holder;

                // Each bind builds and loads a new AdView, so an ad row that scrolls back into
                // view makes a new ad request.
                AdView bannerAdmob = addBannerAdsMid(context);

                final ViewGroup parentBanner = midBannerOneViewHolder.linearAdMob;

                // A recycled holder still contains the AdView from its earlier bind; it is removed
                // so the container holds exactly one banner.
                if (parentBanner.getChildCount() > 0)
                    parentBanner.removeAllViews();

                // A view can have only one parent, and addView throws IllegalStateException if the
                // banner is still attached elsewhere.
                if (bannerAdmob.getParent() != null)
                    ((ViewGroup) bannerAdmob.getParent()).removeView(bannerAdmob);

                parentBanner.addView(bannerAdmob);
                break;

            case AD_CELL_TWO:
                MidBannerTwoViewHolder midBannerTwoViewHolder = (MidBannerTwoViewHolder)holder;

                AdView bannerAdmobTwo = addBannerTwoAdsMid(context);
                final ViewGroup parentBannerTwo = midBannerTwoViewHolder.linearAdMob;

                if (parentBannerTwo.getChildCount() > 0)
                    parentBannerTwo.removeAllViews();

                if (bannerAdmobTwo.getParent() != null)
                    ((ViewGroup) bannerAdmobTwo.getParent()).removeView(bannerAdmobTwo);

                parentBannerTwo.addView(bannerAdmobTwo);
                break;

            case VIDEO_CELL:
            default:
                RelatedPublicationViewHolder relatedPublicationViewHolder = (RelatedPublicationViewHolder)holder;

                // The adapter position is used directly as the list index.
                VideoPublicationsModel videoPublicationsModel = videoPublicationsModels.get(position);

                relatedPublicationViewHolder.episodeTitle.setText(videoPublicationsModel.getEpisodeTitle());

                relatedPublicationViewHolder.date.setText(videoPublicationsModel.getFormatedDate());

                PicassoHelper.with(relatedPublicationViewHolder.imageView, videoPublicationsModel.getAttachmentPath(), R.drawable.empty_pic_big);

                break;
        }
    }


    @Override
    public int getItemCount() {
        // The ad rows are counted within the list size, so the second ad appears only when the
        // list holds at least 15 entries.
        return videoPublicationsModels.size();
    }


    /**
     * Builds a 300x250 medium-rectangle banner for the first ad slot with a fixed unit ID. loadAd
     * starts the request right away, before the view is attached to the row.
     */
    private AdView addBannerAdsMid(final Context context){
        final AdView bannerAd = new AdView(context);
        bannerAd.setAdSize(AdSize.MEDIUM_RECTANGLE);
        bannerAd.setAdUnitId("/00000000/AD_UNIT_ID_MPU_INNER");
        AdRequest adRequest = new AdRequest.Builder().build();
        bannerAd.loadAd(adRequest);
        return bannerAd;
    }

    /**
     * Same as addBannerAdsMid, but it sets the unit ID for the second ad slot.
     */
    private AdView addBannerTwoAdsMid(final Context context){
        final AdView bannerAd = new AdView(context);
        bannerAd.setAdSize(AdSize.MEDIUM_RECTANGLE);
        bannerAd.setAdUnitId("/00000000/AD_UNIT_ID_MPU2_INNER");
        AdRequest adRequest = new AdRequest.Builder().build();
        bannerAd.loadAd(adRequest);
        return bannerAd;
    }

    // Ad cells sit at fixed positions, the rest are video cells
    @Override
    public int getItemViewType(int position) {

        // Position 0 gives the first banner and position 14 the second; every other position,
        // including all those past 14, is a video row.
        if (position == 0) {
            return AD_CELL_ONE;
        } else if (position == 14) {
            return AD_CELL_TWO;
        }

        return VIDEO_CELL;
    }

    public class RelatedPublicationViewHolder extends RecyclerView.ViewHolder{
        ConstraintLayout constraintLayout;
        ImageView        imageView;
        TextView         episodeTitle , date;

        RelatedPublicationViewHolder(View itemView) {
            super(itemView);
            constraintLayout        = itemView.findViewById(R.id.constraint_layout);
            imageView               = itemView.findViewById(R.id.image_view);
            episodeTitle            = itemView.findViewById(R.id.episode_title);
            date                    = itemView.findViewById(R.id.date);

            // The whole ConstraintLayout takes the click, not just the title or the image.
            constraintLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Skips clicks that arrive while the row has no adapter position, such as
                    // during removal.
                    if (getAdapterPosition() != RecyclerView.NO_POSITION)
                        publicationsSelected.selectPublication(videoPublicationsModels.get(getAdapterPosition()).getEpisodeID());
                }
            });
        }
    }


    /**
     * This class and MidBannerTwoViewHolder share one layout and container ID. They differ only in
     * their class, which onBindViewHolder casts to before choosing the ad unit.
     */
    public class MidBannerOneViewHolder extends RecyclerView.ViewHolder{
        LinearLayout linearAdMob;

        MidBannerOneViewHolder(View itemView) {
            super(itemView);
            linearAdMob = itemView.findViewById(R.id.medium_linearAdMob);
        }
    }

    public class MidBannerTwoViewHolder extends RecyclerView.ViewHolder{
        LinearLayout linearAdMob;

        MidBannerTwoViewHolder(View itemView) {
            super(itemView);
            linearAdMob = itemView.findViewById(R.id.medium_linearAdMob);
        }
    }
}
