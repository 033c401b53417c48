/*
 * Shows stickers in the same image-only row layout as StickersAdapter, but a tap takes one of two
 * routes. A sticker whose id is empty or contains "%" opens its link in the web view. Any other
 * sticker is opened as an article by its numeric id through ItemSelected.selectArticle. The
 * article route also clears the static NewsFragment.isArticle flag, which is state shared with
 * that fragment.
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
import com.example.administrator.newyoum7.ui.news.NewsFragment;
import com.example.administrator.newyoum7.utils.PicassoHelper;

import java.util.ArrayList;

public class StickersNewsAdapter extends RecyclerView.Adapter<StickersNewsAdapter.StickersNewsViewHolder> {

    private Context context;
    private ArrayList<StickersModel> stickersModels;
    private ItemSelected itemSelected;

    public StickersNewsAdapter(Context context, ArrayList<StickersModel> stickersModels, ItemSelected itemSelected) {
        this.context = context;
        this.stickersModels = stickersModels;
        this.itemSelected = itemSelected;
    }

    @NonNull
    @Override
    public StickersNewsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.stickers_row, parent, false);
        return new StickersNewsViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull StickersNewsViewHolder holder, final int position) {
        StickersModel model = stickersModels.get(position);
        PicassoHelper.with(holder.stickersImage, model.getImage(), R.drawable.empty_pic_big);
        holder.itemView.setOnClickListener(v -> {
            // Example: an id of "" or one containing "%" goes to the link, while an id of "12345"
            // goes to selectArticle(12345). getId must not return null, because isEmpty is called
            // on it.
            if (model.getId().isEmpty() || model.getId().contains("%")) {
                itemSelected.openInWebView(model.getLink());
            } else {
                // Integer.parseInt throws on text such as "12a" or on a value outside int range.
                // The catch swallows that, so such a tap opens nothing, but the flag below is
                // still cleared.
                try {
                    itemSelected.selectArticle(Integer.parseInt(stickersModels.get(position).getId()));
                } catch (Exception ignored) {
                }
                NewsFragment.isArticle = false;
            }
        });
    }


    @Override
    public int getItemCount() {
        return stickersModels.size();
    }


    public class StickersNewsViewHolder extends RecyclerView.ViewHolder {

        ImageView stickersImage;

        public StickersNewsViewHolder(View itemView) {
            super(itemView);
            stickersImage = itemView.findViewById(R.id.sticker_Image);
        }
    }

}
