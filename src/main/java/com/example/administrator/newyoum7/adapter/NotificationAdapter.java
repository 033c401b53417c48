/*
 * Shows received notifications as rows with a section title, a headline and a date, with the
 * background colour set by whether each one was already opened. Opened state is kept as a set of
 * news ids loaded through AppManger. The constructor and refreshList mark models whose id is in
 * that set. A tap opens the news page through ItemSelected, adds the id to the set, saves the set
 * back and redraws the list. The set loaded in the constructor is the one updated on every tap, so
 * marks stay consistent for the adapter's lifetime.
 */
package com.example.administrator.newyoum7.adapter;

import android.annotation.SuppressLint;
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
import com.example.administrator.newyoum7.model.NotificationModel;
import com.example.administrator.newyoum7.utils.AppManger;

import java.util.ArrayList;
import java.util.Set;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.NotificationViewHolder> {

    private Context context;
    private ArrayList<NotificationModel> notificationModels;
    private ItemSelected itemSelected;

    private AppManger appManger;
    private Set<String> notificationKeys;

    public NotificationAdapter(Context context, ArrayList<NotificationModel> notificationModels, ItemSelected itemSelected) {
        this.context = context;
        this.notificationModels = notificationModels;
        this.itemSelected = itemSelected;

        // Created once and reused by every tap to save the updated key set.
        appManger = new AppManger(context);

        // Never null: AppManger gives an empty set when none is saved yet.
        notificationKeys = appManger.getNotificationKeys();

        // Mark notifications that were already opened
        for (int i = 0; i < notificationModels.size(); i++) {
            // The read flag is set on the model objects themselves, so the caller's list carries
            // the marks too.
            if (notificationKeys != null && notificationKeys.contains(notificationModels.get(i).getNewsId())) {
                notificationModels.get(i).setRead(true);
            }
        }
    }

    @NonNull
    @Override
    public NotificationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.notification_row, parent, false);
        return new NotificationViewHolder(view);
    }

    @SuppressLint({"RecyclerView", "SetTextI18n"})
    @Override
    public void onBindViewHolder(@NonNull NotificationViewHolder holder, int position) {

        // Both branches set a background, so a recycled row never keeps the colour of the row it
        // showed before.
        if (notificationModels.get(position).isRead()) {
            holder.notiCell.setBackgroundResource(R.color.notiIsOpen);
        } else {
            holder.notiCell.setBackgroundResource(R.color.notiIsClose);
        }

        NotificationModel notificationModel = notificationModels.get(position);

        holder.sectionTitle.setText(notificationModel.getSecTitle());
        holder.notificationTitle.setText(notificationModel.getTitle());
        holder.notificationDate.setText(notificationModel.getFormatedDate());


    }

    @Override
    public int getItemCount() {
        return notificationModels.size();
    }

    public void clear() {
        // Empties the held list in place, which also empties the caller's list.
        notificationModels.clear();
        notifyDataSetChanged();
    }

    public void refreshList(ArrayList<NotificationModel> notificationModels) {
        this.notificationModels = notificationModels;
        // Marks the opened ones of the new list, as the constructor does.
        for (int i = 0; i < notificationModels.size(); i++) {
            if (notificationKeys.contains(notificationModels.get(i).getNewsId())) {
                notificationModels.get(i).setRead(true);
            }
        }
        notifyDataSetChanged();
    }

    class NotificationViewHolder extends RecyclerView.ViewHolder {
        TextView sectionTitle;
        TextView notificationTitle;
        TextView notificationDate;

        RelativeLayout notiCell;

        NotificationViewHolder(@NonNull final View itemView) {
            super(itemView);
            sectionTitle = itemView.findViewById(R.id.sectionTitle);
            notificationTitle = itemView.findViewById(R.id.notificationTitle);
            notificationDate = itemView.findViewById(R.id.notificationDate);

            notiCell = itemView.findViewById(R.id.notification_container);

            itemView.setOnClickListener(v -> {
                if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                // The page address is built from the news id with a fixed "?NewsApp" suffix; for
                // example, id 123 ends the address with "/123?NewsApp".
                String link = "https://www.news.example/" + notificationModels.get(getAdapterPosition()).getNewsId() + "?NewsApp";
                itemSelected.openInWebView(link);
                // The model is marked read, its id is added to the set as a string, and the whole
                // set is saved. Every row is then redrawn so the new colour appears.
                notificationModels.get(getAdapterPosition()).setRead(true);
                notificationKeys.add(String.valueOf(notificationModels.get(getAdapterPosition()).getNewsId()));
                appManger.setNotificationKeys(notificationKeys);
                notifyDataSetChanged();

            });
        }
    }


}
