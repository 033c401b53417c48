/*
 * Displays comments as rows with the author name, a running number, the date and the message body,
 * all read from CommentsModel objects in the list the adapter holds. refreshList swaps in a new
 * list and clear() empties the current one, each followed by a full redraw.
 */
package com.example.administrator.newyoum7.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.administrator.newyoum7.R;
import com.example.administrator.newyoum7.model.CommentsModel;

import java.util.ArrayList;

public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.CommentViewHolder> {


  private Context context ;
  private ArrayList<CommentsModel> commentsModels ;


  public CommentAdapter(Context context,ArrayList<CommentsModel> commentsModels) {
    this.context = context ;
    this.commentsModels = commentsModels ;
  }



  @Override
  public CommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.comment_row, parent, false);
    return new CommentViewHolder(view);
  }


  @Override
  public void onBindViewHolder(CommentViewHolder holder, int position) {

    CommentsModel commentsModel = commentsModels.get(position) ;

    holder.commentName.setText(commentsModel.getUserName());
    // Numbering is one-based from the row position, so the first comment shows 1; it follows list
    // order, not any field of the comment.
    holder.commentNumber.setText(String.valueOf(position + 1));
    holder.commentDate.setText(commentsModel.getFormatedDate());
    holder.commentBody.setText(commentsModel.getMessagebody());


  }



  @Override
  public int getItemCount() {
    // The list must be non-null, or this throws.
    return commentsModels.size();
  }

  public void clear(){
    commentsModels.clear();
    notifyDataSetChanged();
  }

  /**
   * Stores the new list reference as is; the previous list is not cleared or copied.
   */
  public void refreshList(ArrayList<CommentsModel> commentsModels){

    this.commentsModels = commentsModels ;
    notifyDataSetChanged();
  }

  class CommentViewHolder extends RecyclerView.ViewHolder {

    TextView commentName , commentNumber, commentDate ,commentBody ;

    CommentViewHolder(View itemView) {
      super(itemView);

      commentName = itemView.findViewById(R.id.commentName) ;
      commentNumber = itemView.findViewById(R.id.commentNumber) ;
      commentDate = itemView.findViewById(R.id.commentDate) ;
      commentBody = itemView.findViewById(R.id.commentBody) ;



    }
  }
}
