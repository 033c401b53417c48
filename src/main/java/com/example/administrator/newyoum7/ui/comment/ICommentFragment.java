package com.example.administrator.newyoum7.ui.comment;

import com.example.administrator.newyoum7.base.IBaseFragment;
import com.example.administrator.newyoum7.model.CommentsModel;

import java.util.ArrayList;

/**
 * View side of the comment list. Each method receives only non-null values from CommentPresenter.
 */
public interface ICommentFragment extends IBaseFragment {
    /**
     * Called once per loaded page with only that page's comments, which the view appends.
     */
    void getCommentsResponse(ArrayList<CommentsModel> response);

    /**
     * The text is the error's message and is never null.
     */
    void error(String error);
}
