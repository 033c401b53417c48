/*
 * Lists the favourite programs from a ProgramModel as cells with an image and a title. A tap on a
 * cell's image is reported to ProgramsSelected as that program's ID. The list is read through
 * programModel.getFavProgram() on every count, bind and click. The caller therefore owns the data
 * and must notify the adapter after changing it.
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
import com.example.administrator.newyoum7.interfaces.ProgramsSelected;
import com.example.administrator.newyoum7.model.ProgramModel;
import com.example.administrator.newyoum7.model.VideoPublicationsModel;
import com.example.administrator.newyoum7.utils.PicassoHelper;

public class FavProgramsAdapter extends RecyclerView.Adapter<FavProgramsAdapter.VideoProgramViewHolder> {

    private final Context context;
    private ProgramModel programModel;
    private ProgramsSelected programsSelected;

    public FavProgramsAdapter(Context context, ProgramModel programModel, ProgramsSelected programsSelected) {
        this.context = context;
        this.programModel = programModel;
        this.programsSelected = programsSelected;
    }

    @NonNull
    @Override
    public VideoProgramViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.fav_program_item, viewGroup, false);
        return new VideoProgramViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VideoProgramViewHolder holder, int position) {
        // Each entry is a VideoPublicationsModel, of which only the attachment path and the
        // program title are shown.
        VideoPublicationsModel publicationsModel = programModel.getFavProgram().get(position);
        PicassoHelper.with(holder.imageView, publicationsModel.getAttachmentPath(), R.drawable.empty_pic_big);
        holder.title.setText(publicationsModel.getProgramTitle());
    }

    @Override
    public int getItemCount() {
        return programModel.getFavProgram().size();
    }

    public class VideoProgramViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        TextView title;

        VideoProgramViewHolder(final View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image_view);
            title = itemView.findViewById(R.id.title);
            // Only the image takes clicks, not the whole cell. The position is looked up at tap
            // time, so a reused cell reports the entry it now shows. A tap while the cell has
            // NO_POSITION is ignored.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() != RecyclerView.NO_POSITION)
                        programsSelected.selectProgram(programModel.getFavProgram().get(getAdapterPosition()).getProgramID());
                }
            });
        }
    }
}
