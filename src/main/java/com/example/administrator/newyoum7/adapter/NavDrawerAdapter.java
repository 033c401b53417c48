/*
 * Lists navigation sections as rows that show each section's title and report a tapped row's
 * section id to the ItemSelected callback. The list given to the constructor is held and read both
 * when binding and when a row is tapped. The row count, the titles and the id sent on a tap
 * therefore all come from that one list.
 */
package com.example.administrator.newyoum7.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.administrator.newyoum7.R;
import com.example.administrator.newyoum7.interfaces.ItemSelected;
import com.example.administrator.newyoum7.model.SectionsListModel;

import java.util.ArrayList;

public class NavDrawerAdapter extends RecyclerView.Adapter<NavDrawerAdapter.MenuHolder> {

    private Context context;
    private ArrayList<SectionsListModel> sectionsLists;
    private ItemSelected itemSelected;

    /**
     * The list is stored by reference, not copied here, so changes the caller makes to it appear
     * only after the caller notifies the adapter.
     */
    public NavDrawerAdapter(Context context, ArrayList<SectionsListModel> sectionsLists, ItemSelected itemSelected) {
        this.context = context;
        this.sectionsLists = sectionsLists;
        this.itemSelected = itemSelected;
    }

    @NonNull
    @Override
    public MenuHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.menu_row, parent, false);

        return new MenuHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MenuHolder holder, final int position) {
        // Only the title is bound here. The holder's click listener looks the entry up again by
        // adapter position at tap time, so it sends the id of whatever entry sits there then.
        final SectionsListModel sectionsListModel = sectionsLists.get(position);
        holder.menuTitle.setText(sectionsListModel.getTitle());
    }

    @Override
    public int getItemCount() {
        return sectionsLists.size();
    }

    /**
     * The holder is an inner (non-static) class so its click listener can reach the adapter's list
     * and the ItemSelected callback.
     */
    class MenuHolder extends RecyclerView.ViewHolder {
        RelativeLayout menuCell;
        TextView menuTitle;

        MenuHolder(@NonNull View itemView) {
            super(itemView);
            menuTitle = itemView.findViewById(R.id.title_text_view);


            menuCell = itemView.findViewById(R.id.menu_cell);

            // A tap during a layout change, while the row has no position, is ignored.
            menuCell.setOnClickListener(v -> {
                if (getAdapterPosition() != RecyclerView.NO_POSITION)
                    itemSelected.selectSection(sectionsLists.get(getAdapterPosition()).getId());
            });

        }
    }


}
