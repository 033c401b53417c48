/*
 * Shows related news as a list of title-only rows with backgrounds that alternate by position.
 * onCreateViewHolder inflates one row layout for every item, and onBindViewHolder fills in the
 * title and the stripe colour. A tap on a title sends that item's news ID to the ItemSelected
 * listener and then sets the static NewsFragment.isArticle flag to false.
 */
package com.example.administrator.newyoum7.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.administrator.newyoum7.R;
import com.example.administrator.newyoum7.interfaces.ItemSelected;
import com.example.administrator.newyoum7.model.NewsDataModel;
import com.example.administrator.newyoum7.ui.news.NewsFragment;

import java.util.ArrayList;

public class RelatedNewsAdapter extends RecyclerView.Adapter<RelatedNewsAdapter.RelatedNewsViewHolder> {

    private Context context;
    /**
     * Held by reference, so later changes the caller makes to this list show up here. It may be
     * null, which getItemCount treats as an empty list.
     */
    private ArrayList<NewsDataModel.RelatedNewsBean> relatedNewsBeans;
    private ItemSelected itemSelected;


    public RelatedNewsAdapter(Context context, ArrayList<NewsDataModel.RelatedNewsBean> relatedNewsBeans,ItemSelected listener) {
        this.context = context;
        this.relatedNewsBeans = relatedNewsBeans;
        this.itemSelected = listener;
    }

    @NonNull
    @Override
    public RelatedNewsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        @SuppressLint("InflateParams")
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.related_news_row, parent, false);
        return new RelatedNewsViewHolder(view);
    }
    @SuppressLint("SetTextI18n")

    @Override
    public void onBindViewHolder(@NonNull RelatedNewsViewHolder holder, int position) {
        // Position indexes the list directly; the adapter has no header or ad rows that would
        // shift it.
        NewsDataModel.RelatedNewsBean relatedNewsBean = relatedNewsBeans.get(position);
        holder.relatedTextView.setText(relatedNewsBean.getTitle());

        // Alternate row backgrounds
        if (position % 2 == 0){
            // Both branches set a colour, so a recycled row never keeps the stripe of its previous
            // position. For example, positions 0 and 2 get cell_one, and 1 and 3 get
            // grey_bottom_navigation.
            holder.relatedContainer.setBackgroundResource(R.color.cell_one);
        }else {
            holder.relatedContainer.setBackgroundResource(R.color.grey_bottom_navigation);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be built and attached before a list
        // exists.
        return relatedNewsBeans == null ? 0 : relatedNewsBeans.size();
    }

    class RelatedNewsViewHolder extends RecyclerView.ViewHolder{
        TextView relatedTextView;
        LinearLayout relatedContainer;

        RelatedNewsViewHolder(@NonNull View v) {
            super(v);
            relatedTextView = v.findViewById(R.id.relatedNews_textView);
            relatedContainer = v.findViewById(R.id.relatedContainer);
            // Only the title TextView takes clicks, not the whole row container.
            relatedTextView.setOnClickListener(v1 -> {
                // getAdapterPosition returns NO_POSITION while the row is being removed or the
                // data is being reset; using it as an index would throw.
                if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                itemSelected.selectArticle(relatedNewsBeans.get(getAdapterPosition()).getNewID());
                // The flag is set only after the listener has received the selected ID.
                NewsFragment.isArticle = false;
            });
        }
    }

}
