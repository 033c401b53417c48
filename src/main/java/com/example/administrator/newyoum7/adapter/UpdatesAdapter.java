/*
 * Shows video publications as rows with an image and an episode title, all built from one layout
 * and one holder type. Only a tap on the image, not on the whole row, reports the episode to
 * UpdatesSelected.selectPublication, together with a flag derived from the program id. The list
 * field is final and held by reference, so the adapter always shows that same list object.
 */
package com.example.administrator.newyoum7.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.administrator.newyoum7.R;
import com.example.administrator.newyoum7.interfaces.UpdatesSelected;
import com.example.administrator.newyoum7.model.VideoPublicationsModel;
import com.example.administrator.newyoum7.utils.PicassoHelper;

import java.util.List;

public class UpdatesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<VideoPublicationsModel> videoPublicationsModels;
    private final Context context;
    private UpdatesSelected updatesSelected;

    public UpdatesAdapter(Context context, List<VideoPublicationsModel> videoPublicationsModels, UpdatesSelected updatesSelected) {
        this.context = context;
        this.videoPublicationsModels = videoPublicationsModels;
        this.updatesSelected = updatesSelected;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.tv_updates_item, parent, false);
        return new UpdatesViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates UpdatesViewHolder.
        UpdatesViewHolder updatesViewHolder = (UpdatesViewHolder) holder;
        VideoPublicationsModel model = videoPublicationsModels.get(position);
        PicassoHelper.with(updatesViewHolder.imageView, model.getAttachmentPath(), R.drawable.empty_pic_big);
        updatesViewHolder.title.setText(model.getEpisodeTitle());

    }

    @Override
    public int getItemCount() {
        return videoPublicationsModels.size();
    }

    public class UpdatesViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView title;

        UpdatesViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image_view);
            title = itemView.findViewById(R.id.title);
            // Set once per holder. Reading getAdapterPosition at tap time keeps the episode
            // matched to the row now shown. A tap during a layout change, when the position is
            // NO_POSITION, does nothing.
            imageView.setOnClickListener(v -> {
                if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                    // The second argument is false only when getProgramID() is 2, and true for any
                    // other program id.
                    updatesSelected.selectPublication(videoPublicationsModels.get(getAdapterPosition()).getEpisodeID(), videoPublicationsModels.get(getAdapterPosition()).getProgramID() != 2);
                }
            });
        }
    }
}
