/*
 * Shows TV programs as rows, each with an image and a title, and places one medium-rectangle
 * banner ad at position 10. getItemViewType picks the banner type for that position only, and
 * onCreateViewHolder inflates either the ad container or the program layout. onBindViewHolder then
 * either builds a fresh AdView into the container or loads the program's image and title. Tapping
 * a program's image passes its program id to ProgramsSelected.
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
import androidx.recyclerview.widget.RecyclerView;

import com.example.administrator.newyoum7.R;
import com.example.administrator.newyoum7.interfaces.ProgramsSelected;
import com.example.administrator.newyoum7.model.VideoPublicationsModel;
import com.example.administrator.newyoum7.ui.main.MainFragment;
import com.example.administrator.newyoum7.utils.PicassoHelper;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.List;

public class ProgramsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The two view types; any type other than the banner gets the program layout.
     */
    public static final int PROGRAM_CELL = 1;
    public static final int MidBannerOne = 2;
    private final List<VideoPublicationsModel> videoPublicationsModels;
    private final Context context;
    private ProgramsSelected programsSelected;

    public ProgramsAdapter(Context context, List<VideoPublicationsModel> videoPublicationsModels, ProgramsSelected programsSelected) {
        this.context = context;
        this.videoPublicationsModels = videoPublicationsModels;
        this.programsSelected = programsSelected;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;

        if (viewType == MidBannerOne) {

            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_middle_ad, parent, false);
            return new MidBannerOneViewHolder(view);

        } else {

            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tv_programs_item, parent, false);
            return new VideoProgramViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int viewType = holder.getItemViewType();


        switch (viewType) {
            case MidBannerOne:
                MidBannerOneViewHolder midBannerOneViewHolder = (MidBannerOneViewHolder) holder;

                // A new AdView is created and its request started on every banner bind. The
                // container is emptied first so a rebind does not stack a second ad on top of the
                // first. A view that still has a parent is detached before being added, since a
                // view can belong to only one parent.
                AdView adView = addBannerAdsMid(context);
                ViewGroup adCardMed = midBannerOneViewHolder.linearAdMob;

                if (adCardMed.getChildCount() > 0) {
                    adCardMed.removeAllViews();
                }

                if (adView.getParent() != null) {
                    ViewGroup parent = (ViewGroup) adView.getParent();
                    parent.removeView(adView);
                }

                adCardMed.addView(adView);
                break;

            default:
                VideoProgramViewHolder videoProgramViewHolder = (VideoProgramViewHolder) holder;
                // Program entries are read at the adapter position itself, with no shift for the
                // banner slot.
                VideoPublicationsModel videoPublicationsModel = videoPublicationsModels.get(position);
                PicassoHelper.with(videoProgramViewHolder.imageView, videoPublicationsModel.getAttachmentPath(), R.drawable.empty_pic_big);
                videoProgramViewHolder.title.setText(videoPublicationsModel.getProgramTitle());

        }

    }

    @Override
    public int getItemCount() {
        return videoPublicationsModels.size();
    }

    private AdView addBannerAdsMid(final Context context) {

        AdView adView = new AdView(context);
        adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        // The ad unit id depends on whether MainFragment.homeAdsList has any entries; when it is
        // empty the unit id is set to an empty string. The ad request is made right away, before
        // the view is attached.
        if (!MainFragment.homeAdsList.isEmpty())
            adView.setAdUnitId("AD_UNIT_ID_PLACEHOLDER");
        else
            adView.setAdUnitId("");

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        return adView;
    }

    public class VideoProgramViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        ImageView imageView;

        VideoProgramViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image_view);
            title = itemView.findViewById(R.id.title);
            // Only the image responds to taps, not the whole row. A tap made while the row has no
            // valid position is ignored.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // NO_POSITION means no valid adapter position; the tap is ignored then.
                    if (getAdapterPosition() != RecyclerView.NO_POSITION)
                        programsSelected.selectProgram(videoPublicationsModels.get(getAdapterPosition()).getProgramID());
                }
            });
        }
    }

    // The cell at position 10 shows a banner ad instead of a program
    @Override
    public int getItemViewType(int position) {
        // Position 10 exists only when the list has more than 10 entries, so shorter lists show no
        // banner. The item count stays equal to the list size, so the banner takes the slot of the
        // entry at index 10.
        if (position == 10) {
            return MidBannerOne;
        } else return PROGRAM_CELL;
    }

    public class MidBannerOneViewHolder extends RecyclerView.ViewHolder {
        LinearLayout linearAdMob;

        MidBannerOneViewHolder(@NonNull View itemView) {
            super(itemView);
            linearAdMob = itemView.findViewById(R.id.medium_linearAdMob);
        }
    }
}
