/*
 * Lists section names as single-text rows for a sections menu. Each row shows its entry's title,
 * and a tap on the row's LinearLayout builds a section page link from that entry's title and ID
 * and passes it to ItemSelected.openInWebView. The list is fixed when the adapter is built, and no
 * method here changes it.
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
import com.example.administrator.newyoum7.model.SectionsListModel;

import java.util.List;

public class SectionsMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    /**
     * Final and never reassigned; it is the caller's list by reference, so the caller must notify
     * the adapter after changing it.
     */
    private final List<SectionsListModel> sectionsListModels;
    private ItemSelected itemSelected;

    public SectionsMenuAdapter(Context context, List<SectionsListModel> sectionsListModels,
                               ItemSelected itemSelected) {
        this.context                = context;
        this.sectionsListModels     = sectionsListModels;
        this.itemSelected           = itemSelected;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        @SuppressLint("InflateParams")
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.section_item, parent, false);
        return new SectionViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull  RecyclerView.ViewHolder holder, int position) {

        // onCreateViewHolder only ever returns SectionViewHolder, so this cast always matches.
        SectionViewHolder sectionViewHolder = (SectionViewHolder) holder;
        SectionsListModel sectionsListModel = sectionsListModels.get(position);

            sectionViewHolder.title.setText(sectionsListModel.getTitle());
    }

    @Override
    public int getItemCount() {
        return sectionsListModels.size();
    }

    public class SectionViewHolder extends RecyclerView.ViewHolder{

        LinearLayout linear;
        TextView title;

        SectionViewHolder(View itemView) {
            super(itemView);
            linear      = itemView.findViewById(R.id.linear);
            title       = itemView.findViewById(R.id.title);

            // The click is set on the LinearLayout with ID linear, not on the holder's root view.
            linear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() != RecyclerView.NO_POSITION){
                        String link = "https://www.news-portal.example/Section/"
                                + sectionsListModels.get(getAdapterPosition()).getTitle() + "/" +
                                sectionsListModels.get(getAdapterPosition()).getId() + "/1" + "?NewsPortalApp";
                        itemSelected.openInWebView(link);
                    }
                }
            });
        }

    }
}
