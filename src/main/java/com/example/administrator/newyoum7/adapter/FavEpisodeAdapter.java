/*
 * Shows the favourite-episode list held by an EpisodeModel as rows with an image, the program
 * title and the episode title. Taps on a row, its fav icon or its share icon are passed to the
 * PublicationsSelected callback. Count, binding and every click handler read
 * episodeModel.getFavEpisode() again each time, so the rows follow whatever list the model holds
 * when the adapter is notified. The adapter itself never changes that list.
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
import com.example.administrator.newyoum7.interfaces.PublicationsSelected;
import com.example.administrator.newyoum7.model.EpisodeModel;
import com.example.administrator.newyoum7.model.VideoPublicationsModel;
import com.example.administrator.newyoum7.utils.PicassoHelper;

public class FavEpisodeAdapter extends RecyclerView.Adapter<FavEpisodeAdapter.VideoEpisodeViewHolder> {

    private final Context context;
    /**
     * The model whose favourite-episode list is the only row source. getItemCount,
     * onBindViewHolder and the click handlers all index into it by adapter position.
     */
    private EpisodeModel episodeModel;
    private PublicationsSelected publicationsSelected;

    public FavEpisodeAdapter(Context context, EpisodeModel episodeModel, PublicationsSelected publicationsSelected) {
        this.context = context;
        this.episodeModel = episodeModel;
        this.publicationsSelected = publicationsSelected;
    }

    @NonNull
    @Override
    public VideoEpisodeViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.fav_episode_item, viewGroup, false);
        return new VideoEpisodeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VideoEpisodeViewHolder holder, int position) {
        // The position comes from RecyclerView, so it lies in 0..getItemCount()-1 of the list as
        // last reported. R.drawable.empty_pic_big is handed to PicassoHelper together with the
        // attachment path.
        VideoPublicationsModel publicationsModel = episodeModel.getFavEpisode().get(position);
        PicassoHelper.with(holder.imageView, publicationsModel.getAttachmentPath(), R.drawable.empty_pic_big);
        holder.presenter.setText(episodeModel.getFavEpisode().get(position).getProgramTitle());
        holder.description.setText(episodeModel.getFavEpisode().get(position).getEpisodeTitle());
    }

    @Override
    public int getItemCount() {
        return episodeModel.getFavEpisode().size();
    }

    public class VideoEpisodeViewHolder extends RecyclerView.ViewHolder {

        LinearLayout linear;
        ImageView fav, share, imageView;
        TextView presenter, description;

        /**
         * Listeners are attached once per holder, not on each bind. They therefore read
         * getAdapterPosition() at tap time instead of keeping the position they were bound with,
         * so a recycled holder always acts on the entry it currently shows.
         */
        VideoEpisodeViewHolder(View itemView) {
            super(itemView);
            linear = itemView.findViewById(R.id.linearPress);
            fav = itemView.findViewById(R.id.fav);
            share = itemView.findViewById(R.id.share);
            imageView = itemView.findViewById(R.id.image_view);
            presenter = itemView.findViewById(R.id.author);
            description = itemView.findViewById(R.id.description);

            // A tap on the row body sends only the episode ID, while the fav and share icons below
            // send the whole VideoPublicationsModel. In every case a tap with NO_POSITION (row
            // being removed or not yet laid out) is dropped.
            linear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() != RecyclerView.NO_POSITION)
                        publicationsSelected.selectPublication(episodeModel.getFavEpisode().get(getAdapterPosition()).getEpisodeID());
                }
            });

            fav.setOnClickListener(v -> {
                if (getAdapterPosition() != RecyclerView.NO_POSITION)
                    publicationsSelected.setFav(episodeModel.getFavEpisode().get(getAdapterPosition()));
            });

            share.setOnClickListener(v -> {
                if (getAdapterPosition() != RecyclerView.NO_POSITION)
                    publicationsSelected.share(episodeModel.getFavEpisode().get(getAdapterPosition()));
            });

        }
    }
}
