/*
 * Shows the items of a single SpeakolModel payload as rows with a title, brand name and image, and
 * passes a tapped row's click URL to ItemSelected.openInWebView. The row count and every bind read
 * speakolModel.getPayload().getItems() directly, so the adapter keeps no list of its own. clear
 * empties that list in place, refreshList swaps the whole model, and both then redraw every row.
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
import com.example.administrator.newyoum7.interfaces.ItemSelected;
import com.example.administrator.newyoum7.model.SpeakolModel;
import com.example.administrator.newyoum7.utils.PicassoHelper;

public class SpeakolAdapter extends RecyclerView.Adapter<SpeakolAdapter.SpeakolViewHolder> {
    private final Context context;
    private SpeakolModel speakolModel;
    private final ItemSelected itemSelected;


    public SpeakolAdapter(Context context, SpeakolModel speakolModel, ItemSelected itemSelected) {
        this.context = context;
        this.speakolModel = speakolModel;
        this.itemSelected = itemSelected;
    }


    @NonNull
    @Override
    public SpeakolViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.speakol_item_row, parent, false);
        return new SpeakolViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull SpeakolViewHolder holder, int position) {
        // The row at a given position is the item at the same index of the payload list; there is
        // no header or offset.
        SpeakolModel.PayloadDTO.ItemsDTO itemsDTO = speakolModel.getPayload().getItems().get(position);
        holder.speakolTitle.setText(itemsDTO.getTitle());
        holder.speakolBrandName.setText(itemsDTO.getBrand_name());
        PicassoHelper.with(holder.speakolImage, itemsDTO.getMedia().getUrl(), R.drawable.empty_pic_small);
        // The listener is replaced on every bind and captures this row's item, so a recycled
        // holder opens the URL of the item it now shows. Only the first click event's URL is used,
        // and List.get(0) throws if that event list is empty.
        holder.itemView.setOnClickListener(v -> itemSelected.openInWebView(itemsDTO.getEvents().getClick().get(0).getValue().getUrl()));
    }

    @Override
    public int getItemCount() {
        return speakolModel.getPayload().getItems().size();
    }


    class SpeakolViewHolder extends RecyclerView.ViewHolder {
        ImageView speakolImage;
        TextView speakolTitle, speakolBrandName;

        SpeakolViewHolder(@NonNull View itemView) {
            super(itemView);
            speakolImage = itemView.findViewById(R.id.speakol_imageView);
            speakolTitle = itemView.findViewById(R.id.speakolTitle_textView);
            speakolBrandName = itemView.findViewById(R.id.speakolBrandName_textView);
        }
    }

    /**
     * Empties the list that getItems returns rather than dropping the model, then redraws;
     * getItemCount then reads zero from that same list.
     */
    public void clear() {
        speakolModel.getPayload().getItems().clear();
        notifyDataSetChanged();
    }

    /**
     * Replaces the whole model and redraws every row; no per-item change is signalled.
     */
    public void refreshList(SpeakolModel speakolModel) {
        this.speakolModel = speakolModel;
        notifyDataSetChanged();
    }
}
