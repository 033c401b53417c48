/*
 * Shows search results as rows with an image, a title and a date. A tap on a row builds a site
 * link from the result's news ID and passes it to ItemSelected.openInWebView. Callers can swap in
 * a new result list with refreshList or empty the current one with clear. Both redraw every row.
 */
package com.example.administrator.newyoum7.adapter;

import android.annotation.SuppressLint;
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
import com.example.administrator.newyoum7.model.SearchModel;
import com.example.administrator.newyoum7.utils.PicassoHelper;

import java.util.ArrayList;

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.SearchViewHolder> {


    private Context context;
    /**
     * Replaced by refreshList and emptied in place by clear; it is the same object the caller
     * passed in.
     */
    private ArrayList<SearchModel> searchModels;
    private ItemSelected itemSelected;


    public SearchAdapter(Context context, ArrayList<SearchModel> searchModels, ItemSelected itemSelected) {
        this.context = context;
        this.searchModels = searchModels;
        this.itemSelected = itemSelected;
    }

    @NonNull
    @Override
    public SearchViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        @SuppressLint("InflateParams")
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_row, parent, false);
        return new SearchViewHolder(view);
    }
    @SuppressLint("SetTextI18n")

    @Override
    public void onBindViewHolder(@NonNull SearchViewHolder holder, int position) {

        SearchModel searchModel = searchModels.get(position);
        holder.searchTitle.setText( searchModel.getTitle());
        holder.date.setText(searchModel.getFormatedDate());

        // Swaps the size folder in the picture path. For example, ".../Large/a.jpg" becomes
        // ".../Medium/a.jpg"; a path without "/Large/" is left unchanged.
        String pic = searchModel.getPictureName().replace("/Large/","/Medium/");

        PicassoHelper.with(holder.searchImage, pic, R.drawable.empty_pic_big);

    }

    @Override
    public int getItemCount() {
        return searchModels.size();
    }

    class SearchViewHolder extends RecyclerView.ViewHolder {
        ImageView searchImage;
        TextView searchTitle, date;

        SearchViewHolder(@NonNull View v) {
            super(v);
            searchImage = v.findViewById(R.id.search_img);
            searchTitle = v.findViewById(R.id.search_title);
            date = v.findViewById(R.id.search_date);

            // The whole row view takes the click.
            v.setOnClickListener(v1 -> {
                if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                String link = "https://www.news-portal.example/" + searchModels.get(getAdapterPosition()).getNewID() + "?NewsPortalApp";
                itemSelected.openInWebView(link);
            });

        }

    }

    /*
        Replaces the data with a new list and refreshes the adapter
     */
    public void refreshList(ArrayList<SearchModel> searchModels){
        // Only the reference is swapped, so later changes to the passed list show through.
        // notifyDataSetChanged rebinds every visible row.
        this.searchModels = searchModels;
        notifyDataSetChanged();

    }

    /*
        Clears the data and refreshes the adapter
     */
    public void clear(){
        // Empties the list object itself, which also empties it for any caller still holding that
        // list.
        searchModels.clear();
        notifyDataSetChanged();

    }
}
