/*
 * Feeds a ViewPager2 slider of TV episode cards, each showing an image and the episode title, and
 * passes a tapped card's episode id to PublicationsSelected. Binding the second-to-last card posts
 * a runnable to the pager that doubles the list and redraws. The list therefore grows each time
 * the user approaches its end.
 */
package com.example.administrator.newyoum7.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.example.administrator.newyoum7.R;
import com.example.administrator.newyoum7.interfaces.PublicationsSelected;
import com.example.administrator.newyoum7.model.VideoPublicationsModel;
import com.example.administrator.newyoum7.utils.PicassoHelper;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class PublicationsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final List<VideoPublicationsModel> videoPublicationsModels;
    private PublicationsSelected publicationsSelected;
    private ViewPager2 viewPager2;

    public PublicationsAdapter(Context context, List<VideoPublicationsModel> videoPublicationsModels, PublicationsSelected publicationsSelected, ViewPager2 viewPager2) {
        this.context = context;
        this.videoPublicationsModels = videoPublicationsModels;
        this.publicationsSelected = publicationsSelected;
        this.viewPager2 = viewPager2;
    }

    // Appends the list to itself so the slider keeps going
    private Runnable sliderRunnable = new Runnable() {
        @Override
        public void run() {
            // Each run doubles the shared list in place, which also changes the caller's list. For
            // example, 5 cards become 10, and binding card 8 then makes them 20.
            videoPublicationsModels.addAll(videoPublicationsModels);
            notifyDataSetChanged();
        }
    };

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tv_posts_item, parent, false);
        return new TvPostViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        TvPostViewHolder videoPostViewHolder = (TvPostViewHolder) holder;
        VideoPublicationsModel videoPublicationsModel = videoPublicationsModels.get(position);
        PicassoHelper.with(videoPostViewHolder.imageView, videoPublicationsModel.getAttachmentPath(), R.drawable.empty_pic_big);
        videoPostViewHolder.title.setText(videoPublicationsModel.getEpisodeTitle());

        // Triggers on the second-to-last position, for example position 3 of 5. Posting to the
        // pager delays the change until the current bind finishes, because RecyclerView rejects
        // adapter notifications made while it is computing a layout.
        if (position == videoPublicationsModels.size() - 2) {
            viewPager2.post(sliderRunnable);
        }
    }

    @Override
    public int getItemCount() {
        return videoPublicationsModels.size();
    }

    public class TvPostViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        RoundedImageView imageView;

        TvPostViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            imageView = itemView.findViewById(R.id.image_view);
            imageView.setOnClickListener(v -> {
                // The episode id is read from the list at tap time. A tap made while the card has
                // no valid position is ignored.
                if (getAdapterPosition() != RecyclerView.NO_POSITION)
                    publicationsSelected.selectPublication(videoPublicationsModels.get(getAdapterPosition()).getEpisodeID());
            });
        }
    }
}
