/*
 * Connects the comment view to ApiRepository. getComments passes the paging arguments through
 * unchanged. A non-null list goes to the view's getCommentsResponse, and a non-null error message
 * goes to its error method. The repository is built once from the activity the view has at
 * construction.
 */
package com.example.administrator.newyoum7.ui.comment;

import com.example.administrator.newyoum7.base.BasePresenter;
import com.example.administrator.newyoum7.model.CommentsModel;
import com.example.administrator.newyoum7.network.ApiRepository;
import com.example.administrator.newyoum7.network.MyCallback;

import java.util.ArrayList;

public class CommentPresenter extends BasePresenter<ICommentFragment> implements ICommentPresenter {

    private ApiRepository apiRepository;

    public CommentPresenter(ICommentFragment iView) {
        super(iView);
        // Uses the fragment's activity at this moment, so the presenter is created in onCreateView
        // while the fragment is attached.
        apiRepository = new ApiRepository(iView.getActivity());
    }

    @Override
    public void getComments(int newsID, int count, int lastID) {
        apiRepository.getComments(newsID, count, lastID,
                new MyCallback<ArrayList<CommentsModel>>() {
                    @Override
                    public void onSuccess(ArrayList<CommentsModel> response) {
                        // A null body calls nothing on the view, so the list stays as it was.
                        if (response != null) {
                            getView().getCommentsResponse(response);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // An error without a message is dropped, and the user then sees no
                        // feedback at all.
                        if (throwable.getMessage() != null) {
                            getView().error(throwable.getMessage());
                        }
                    }
                }
        );
    }
}
