/*
 * Shows one news item's comments as a growing list. onCreateView reads the news id and the
 * starting comment id from the shared preferences and asks CommentPresenter for the first page.
 * Each answer is appended to the list the adapter displays. Once the list cannot scroll down any
 * further, loadMoreData requests the page after the last shown comment. onAttach must run first,
 * because it takes the ToolbarSetter from the host context, and a host that does not implement it
 * makes the cast throw.
 */
package com.example.administrator.newyoum7.ui.comment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.administrator.newyoum7.R;
import com.example.administrator.newyoum7.adapter.CommentAdapter;
import com.example.administrator.newyoum7.base.BaseFragment;
import com.example.administrator.newyoum7.interfaces.ToolbarSetter;
import com.example.administrator.newyoum7.model.CommentsModel;
import com.example.administrator.newyoum7.utils.Constants;

import java.util.ArrayList;

/**
 * All comments of the news item whose id NewsFragment stored in preferences, starting after the
 * stored last comment id; the next page loads when the list is scrolled to its end.
 */
public class CommentFragment extends BaseFragment implements ICommentFragment {

    /**
     * Sent as the count of every request, for the first page and for each later one.
     */
    private static final int PAGE_SIZE = 10;

    private ToolbarSetter toolbarSetter;
    private ICommentPresenter commentPresenter;
    private ArrayList<CommentsModel> commentsModels;
    private CommentAdapter commentAdapter;
    private int newsID;
    /**
     * Comment id the last request started after; a repeat scroll event with the same last comment
     * sends nothing.
     */
    private int lastID;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_comment, container, false);
        RecyclerView commentsRecycler = rootView.findViewById(R.id.commentsRecycler);

        SharedPreferences preferences = getSharedPreferences();
        // Both ids default to 0 when missing, which requests comments for news id 0 from the
        // start.
        newsID = preferences.getInt(Constants.newID, 0);
        lastID = preferences.getInt(Constants.lastCommentID, 0);

        commentsModels = new ArrayList<>();
        // The adapter keeps this same list object, so the addAll in getCommentsResponse plus
        // notifyDataSetChanged is all an update needs.
        commentAdapter = new CommentAdapter(getActivity(), commentsModels);
        commentsRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        commentsRecycler.setAdapter(commentAdapter);
        commentsRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // canScrollVertically(1) is false once the bottom is reached, so each scroll event
                // at the bottom calls loadMoreData.
                if (!recyclerView.canScrollVertically(1)) {
                    loadMoreData();
                }
            }
        });

        commentPresenter = new CommentPresenter(this);
        commentPresenter.getComments(newsID, PAGE_SIZE, lastID);

        // Relies on toolbarSetter from onAttach; without that call first this throws a
        // NullPointerException.
        toolbarSetter.toolBarWithBack();
        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        toolbarSetter = (ToolbarSetter) context;
    }

    private void loadMoreData() {
        // With an empty list there is no last comment to page from, so nothing is requested.
        if (commentsModels.size() > 0) {
            int lastCommentID = commentsModels.get(commentsModels.size() - 1).getCommentID();
            // For example, if the last shown comment is 57 and lastID is already 57, repeated
            // scrolls at the bottom send nothing. After a page ending in 67 arrives, the next
            // scroll sends 67. An empty page leaves the last id unchanged, so the end of the
            // comments stops further requests.
            if (lastID != lastCommentID) {
                lastID = lastCommentID;
                commentPresenter.getComments(newsID, PAGE_SIZE, lastID);
            }
        }
    }

    @Override
    public void getCommentsResponse(ArrayList<CommentsModel> response) {
        // An answer that arrives after the fragment is detached is dropped, so the list is never
        // touched without an activity.
        if (getActivity() != null) {
            commentsModels.addAll(response);
            commentAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void error(String error) {
        // Shown as a toast through BaseFragment, which skips it when the fragment is detached.
        showMessage(error);
    }
}
