/*
 * Shows article tags as a list of text rows, one per TaglistBean, and reports a tapped tag's id
 * and name to the ItemSelected listener. The adapter keeps the caller's list reference, so clear()
 * empties that same list before asking RecyclerView to redraw every row.
 */
package com.example.administrator.newyoum7.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.administrator.newyoum7.R;
import com.example.administrator.newyoum7.interfaces.ItemSelected;
import com.example.administrator.newyoum7.model.NewsDataModel;

import java.util.ArrayList;

public class ArticleTagAdapter extends RecyclerView.Adapter<ArticleTagAdapter.TagViewHolder> {

    private ArrayList<NewsDataModel.TaglistBean> taglistBeans;
    private Context context ;
    private ItemSelected itemSelected ;

    public ArticleTagAdapter(Context context, ArrayList<NewsDataModel.TaglistBean> taglistBeans,ItemSelected itemSelected) {
        this.context = context ;
        this.taglistBeans = taglistBeans;
        this.itemSelected = itemSelected ;
    }


    @Override
    public TagViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tag_view, parent, false);
        return new TagViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TagViewHolder holder, int position) {

        // Only the tag name is bound here; the tag id is read from the list again when the row is
        // tapped.
        NewsDataModel.TaglistBean taglistBean = taglistBeans.get(position) ;
        holder.tagTextView.setText(taglistBean.getTagName());

    }

    public void clear(){
        taglistBeans.clear();
        notifyDataSetChanged();
    }



    @Override
    public int getItemCount() {
        // A null list is reported as zero rows instead of throwing.
        return taglistBeans == null ? 0 : taglistBeans.size();
    }


    class TagViewHolder extends RecyclerView.ViewHolder {
        TextView tagTextView ;

        TagViewHolder(View itemView) {
            super(itemView);

            tagTextView = itemView.findViewById(R.id.tagItem) ;

            itemView.setOnClickListener(v -> {
                // getAdapterPosition returns NO_POSITION when the row was removed or the data
                // changed before the next layout; indexing the list with it would throw, so such a
                // tap is ignored.
                if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                itemSelected.selectTag(
                        taglistBeans.get(getAdapterPosition()).getTagId() ,
                        taglistBeans.get(getAdapterPosition()).getTagName());

            });

        }
    }

}
