package com.example.administrator.newyoum7.ui.comment;

import com.example.administrator.newyoum7.base.IBasePresenter;

/**
 * Loads one news item's comments, count at a time, after the comment id lastID (0 = first page).
 */
public interface ICommentPresenter extends IBasePresenter {
    /**
     * count is the page size; results start after the comment lastID.
     */
    void getComments(int newsID, int count, int lastID);
}
