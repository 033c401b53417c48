/*
 * Shows a most-read list in which only position 0 is a big cell and all later positions are small
 * cells. getItemViewType decides the type, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder fills it from the MostReadModel at that position. A tap on the big cell's image
 * opens the article's portal URL through ItemSelected. A tap on a small row calls selectArticle
 * with the article ID. Both then set NewsFragment.isArticle to false. clear() and refreshList()
 * change the data and then notify the whole list.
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
import com.example.administrator.newyoum7.model.MostReadModel;
import com.example.administrator.newyoum7.ui.news.NewsFragment;
import com.example.administrator.newyoum7.utils.PicassoHelper;

import java.util.ArrayList;

public class MostReadNewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int BIG_CELL = 1;
    private static final int SMALL_CELL = 2;
    private Context context;
    private ArrayList<MostReadModel> mostReadModels;
    private ItemSelected itemSelected;

    public MostReadNewsAdapter(Context context, ArrayList<MostReadModel> mostReadModels,
                               ItemSelected itemSelected) {
        this.context = context;
        this.mostReadModels = mostReadModels;
        this.itemSelected = itemSelected;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // The layout choice depends only on the type, which depends only on the position, so an
        // empty list simply shows no cells.
        View view;
        // Any type other than BIG_CELL falls through to the small cell
        // layout.
        if (viewType == BIG_CELL) {
            view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.cell_one_row, viewGroup, false);
            return new MostReadNewsCellOne(view);
        }
        view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.cell_tow_row, viewGroup, false);
        return new MostReadNewsCellTwo(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        int viewType = viewHolder.getItemViewType();

        switch (viewType) {
            case BIG_CELL:
                MostReadNewsCellOne cellOne = (MostReadNewsCellOne) viewHolder;
                MostReadModel oneModel = mostReadModels.get(position);
                // The big cell's section slot shows one fixed heading for this list rather than
                // any value from the model.
                cellOne.sectionTitle.setText("\u0627\u0644\u0623\u0643\u062b\u0631 \u0642\u0631\u0627\u0621\u0629");
                cellOne.articleTitle.setText(oneModel.getTitle());
                cellOne.date.setText(oneModel.getFormatedDate());
                PicassoHelper.with(cellOne.newsImage, oneModel.getPictureName(), R.drawable.empty_pic_big);
                break;
            case SMALL_CELL:
                MostReadNewsCellTwo cellTwo = (MostReadNewsCellTwo) viewHolder;
                MostReadModel twoModel = mostReadModels.get(position);
                cellTwo.articleTextView.setText(twoModel.getTitle());
                cellTwo.dateTextView.setText(twoModel.getFormatedDate());
                // Small cells ask for a medium image by replacing the "/Large/" path segment with
                // "/Medium/". For example, ".../Large/b.jpg" becomes ".../Medium/b.jpg".
                String imgUrl = twoModel.getPictureName().replace("/Large/", "/Medium/");
                PicassoHelper.with(cellTwo.articleImageView, imgUrl, R.drawable.empty_pic_big);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return mostReadModels.size();
    }

    /**
     * Empties the caller's list in place, because the constructor stored the reference rather than
     * a copy.
     */
    public void clear() {
        mostReadModels.clear();
        notifyDataSetChanged();
    }

    /**
     * Swaps in the new list by reference. Position 0 of that list becomes the big cell.
     */
    public void refreshList(ArrayList<MostReadModel> mostReadModelsList) {
        mostReadModels = mostReadModelsList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the first entry gets the big layout; for example, a list of 4 gives big, small,
        // small, small.
        return position == 0 ? BIG_CELL : SMALL_CELL;
    }

    public class MostReadNewsCellOne extends RecyclerView.ViewHolder {
        TextView sectionTitle, articleTitle, date;
        ImageView newsImage;

        MostReadNewsCellOne(View itemView) {
            super(itemView);
            sectionTitle = itemView.findViewById(R.id.section_title_textView);
            articleTitle = itemView.findViewById(R.id.article_title_textView);
            date = itemView.findViewById(R.id.date_textView);
            newsImage = itemView.findViewById(R.id.article_image_view);
            // setTextSize(float) is in scaled pixels, so the heading is 24sp. The layout is
            // cell_one_row, the same one the home feed's big cell uses.
            sectionTitle.setTextSize(24);

            // Only the image is clickable in the big cell. It builds a web URL from NewID, so
            // NewID 123 gives base + "123?PortalApp". Small rows pass the NewID to selectArticle
            // instead.
            newsImage.setOnClickListener(v -> {
                if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                String url = "https://www.news-portal.example/" + mostReadModels.get(getAdapterPosition()).getNewID() + "?PortalApp";
                itemSelected.openInWebView(url);
                // The static flag is cleared only after the callback has run, the same as in the
                // small cell.
                NewsFragment.isArticle = false;
            });

        }
    }

    public class MostReadNewsCellTwo extends RecyclerView.ViewHolder {
        TextView articleTextView, dateTextView;
        ImageView articleImageView;

        MostReadNewsCellTwo(final View itemView) {
            super(itemView);
            articleTextView = itemView.findViewById(R.id.textView_cell_tow);
            dateTextView = itemView.findViewById(R.id.dateTextView_cell_tow);
            articleImageView = itemView.findViewById(R.id.image_view_cell_tow);

            // The whole row takes clicks here, unlike the big cell, and a tap while the row has
            // NO_POSITION is ignored.
            itemView.setOnClickListener(v -> {
                if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                itemSelected.selectArticle(mostReadModels.get(getAdapterPosition()).getNewID());
                NewsFragment.isArticle = false;
            });
        }
    }
}
