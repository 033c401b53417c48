/*
 * Shows saved news favourites from a Favorite object as rows with a picture, a title and a
 * formatted date. A tapped row is opened in a web view through ItemSelected, using a portal URL
 * built from the item's ID. All data goes through favorite.getFav_DTO(). clear() empties that list
 * in place, and refreshList() swaps in another Favorite. Each is followed by
 * notifyDataSetChanged(), so the row count and the bound rows are recomputed.
 */
package com.example.administrator.newyoum7.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.administrator.newyoum7.R;
import com.example.administrator.newyoum7.interfaces.ItemSelected;
import com.example.administrator.newyoum7.model.Favorite;
import com.example.administrator.newyoum7.model.NewsDataModel;
import com.example.administrator.newyoum7.utils.Constants;
import com.example.administrator.newyoum7.utils.PicassoHelper;

public class FavoriteAdapter extends RecyclerView.Adapter<FavoriteAdapter.FavoriteViewHolder> {

    private Favorite favorite;
    private SharedPreferences.Editor editor;
    private Context context;
    private ItemSelected itemSelected;

    public FavoriteAdapter(Favorite favorite, Context context, ItemSelected itemSelected) {
        this.favorite = favorite;
        this.context = context;
        this.itemSelected = itemSelected;
        // Preferences come from the private file named by Constants.Youm7Pref.
        SharedPreferences pref = context.getSharedPreferences(Constants.Youm7Pref, Context.MODE_PRIVATE);
        editor = pref.edit();
        editor.apply();
    }

    @NonNull
    @Override
    public FavoriteViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.favorite_row, viewGroup, false);
        return new FavoriteViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FavoriteViewHolder holder, int position) {
        NewsDataModel newsDataModel = favorite.getFav_DTO().get(position);
        holder.favTitle.setText(newsDataModel.getTitle());
        holder.favDate.setText(newsDataModel.getFormatedDate());
        PicassoHelper.with(holder.favImageView, newsDataModel.getPictureName(), R.drawable.empty_pic_big);
    }

    @Override
    public int getItemCount() {
        return favorite.getFav_DTO().size();
    }

    /**
     * Empties the list inside the current Favorite object itself. Any other holder of that same
     * object sees it empty as well.
     */
    public void clear() {
        favorite.getFav_DTO().clear();
        notifyDataSetChanged();
    }

    /**
     * Keeps the reference it is given rather than a copy. Later changes to that Favorite's list
     * appear here once the adapter is notified.
     */
    public void refreshList(Favorite favorites) {
        favorite = favorites;
        notifyDataSetChanged();
    }

    class FavoriteViewHolder extends RecyclerView.ViewHolder {

        ImageView favImageView;
        TextView favTitle, favDate;

        FavoriteViewHolder(final View itemView) {
            super(itemView);
            favImageView = itemView.findViewById(R.id.fav_imageView);
            favTitle = itemView.findViewById(R.id.fav_title);
            favDate = itemView.findViewById(R.id.fav_date);

            itemView.setOnClickListener(v -> {
                // A tap during a removal, before the row has a position again, is ignored.
                if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                // The URL is the portal base, then the item's NewID, then the "?PortalApp" marker.
                // For example, NewID 123 gives base + "123?PortalApp".
                String url = "https://www.news-portal.example/" + favorite.getFav_DTO().get(getAdapterPosition()).getNewID() + "?PortalApp";
                    itemSelected.openInWebView(url);
            });
        }
    }
}
