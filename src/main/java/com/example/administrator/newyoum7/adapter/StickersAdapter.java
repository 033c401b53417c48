/*
 * Shows stickers as image-only rows and, on a tap, passes the sticker's link with "?Youm7App"
 * appended to ItemSelected.openInWebView. It uses the same row layout as StickersAdapter's news
 * counterpart. The constructor is package-private, so only classes in this package can create it.
 */
package com.example.administrator.newyoum7.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.administrator.newyoum7.R;
import com.example.administrator.newyoum7.interfaces.ItemSelected;
import com.example.administrator.newyoum7.model.StickersModel;
import com.example.administrator.newyoum7.utils.PicassoHelper;

import java.util.ArrayList;

public class StickersAdapter extends RecyclerView.Adapter<StickersAdapter.StickersViewHolder> {
    private Context context;
    /**
     * Held by reference: the row count and each bind read this list directly, so the rows change
     * only after the caller notifies the adapter of a change.
     */
    private ArrayList<StickersModel> stickersModels;
    private ItemSelected itemSelected;

    StickersAdapter(Context context, ArrayList<StickersModel> stickersModels, ItemSelected itemSelected) {
        this.context = context;
        this.stickersModels = stickersModels;
        this.itemSelected = itemSelected;
    }

    @NonNull
    @Override
    public StickersViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.stickers_row, parent, false);
        return new StickersViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull StickersViewHolder holder, final int position) {
        StickersModel model = stickersModels.get(position);
        PicassoHelper.with(holder.stickersImage, model.getImage(), R.drawable.empty_pic_big);
        // Example: a link ending in /page opens as /page?Youm7App.
        holder.itemView.setOnClickListener(v -> itemSelected.openInWebView(stickersModels.get(position).getLink() + "?Youm7App"));
    }

    @Override
    public int getItemCount() {
        return stickersModels.size();
    }


    static class StickersViewHolder extends RecyclerView.ViewHolder {
        ImageView stickersImage;

        StickersViewHolder(final View itemView) {
            super(itemView);
            stickersImage = itemView.findViewById(R.id.sticker_Image);
        }

    }

}
