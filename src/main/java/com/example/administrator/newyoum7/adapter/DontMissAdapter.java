/*
 * Shows a list whose first row is a large cell with a fixed heading, title, date and full-size
 * picture, while every later row is a compact cell with a medium picture. getItemViewType decides
 * the cell kind by position, and onCreateViewHolder and onBindViewHolder branch on that code. A
 * tap sends the item's news ID to ItemSelected.selectArticle and then sets the static
 * NewsFragment.isArticle flag to false.
 */
package com.example.administrator.newyoum7.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.administrator.newyoum7.R;
import com.example.administrator.newyoum7.interfaces.ItemSelected;
import com.example.administrator.newyoum7.model.DontMissModel;
import com.example.administrator.newyoum7.ui.news.NewsFragment;
import com.example.administrator.newyoum7.utils.PicassoHelper;

import java.util.ArrayList;

public class DontMissAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


  /**
   * View-type codes; only position 0 gets BIG_CELL.
   */
  private static final int BIG_CELL = 1 ;
  private static final int SMALL_CELL = 2 ;

  private Context context ;
  private ArrayList<DontMissModel> dontMissModels ;
  private ItemSelected itemSelected ;

  public DontMissAdapter(Context context, ArrayList<DontMissModel> dontMissModels,ItemSelected itemSelected) {
    this.context = context ;
    this.dontMissModels = dontMissModels ;
    this.itemSelected = itemSelected ;
  }


  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

    switch (viewType) {

      case BIG_CELL :
        View viewOne = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_one_row, parent, false);
        return new CellOneViewHolder(viewOne);

      // Any type other than BIG_CELL inflates the compact layout, matching getItemViewType, which
      // returns only these two codes.
      default :
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_tow_row, parent, false);
        return new CellTowViewHolder(view);
    }

  }


  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    switch (holder.getItemViewType()) {

      case BIG_CELL :
        CellOneViewHolder cellOneViewHolder = (CellOneViewHolder) holder ;
        DontMissModel dontMissModel = dontMissModels.get(position) ;
        // The heading is a fixed string set on every bind, not taken from the model.
        cellOneViewHolder.sectionTitle.setText("الأخبار Trending");
        cellOneViewHolder.articleTitle.setText(dontMissModel.getTitle());
        cellOneViewHolder.date.setText(dontMissModel.getFormatedDate());
        // The big cell uses the picture path unchanged.
        PicassoHelper.with(cellOneViewHolder.newsImage,dontMissModel.getPictureName(),R.drawable.empty_pic_big);

        break;

      case SMALL_CELL :
        CellTowViewHolder cellTowViewHolder = (CellTowViewHolder) holder ;
        DontMissModel dontMissModelSmallCell = dontMissModels.get(position) ;
        cellTowViewHolder.articleTextView.setText(dontMissModelSmallCell.getTitle());
        cellTowViewHolder.dateTextView.setText(dontMissModelSmallCell.getFormatedDate());
        // Compact cells request the medium variant, e.g. x/Large/y.jpg becomes x/Medium/y.jpg.
        String imgLink = dontMissModelSmallCell.getPictureName().replace("/Large/","/Medium/") ;
        PicassoHelper.with(cellTowViewHolder.articleImageView,imgLink,R.drawable.empty_pic_big);


        break;



    }
  }

  @Override
  public int getItemCount() {
    return dontMissModels.size();
  }

  public void clear(){
    dontMissModels.clear();
    notifyDataSetChanged();
  }

  public void refreshList(ArrayList<DontMissModel> dontMissModels){

    this.dontMissModels = dontMissModels ;
    notifyDataSetChanged();
  }


  public class CellTowViewHolder extends RecyclerView.ViewHolder {

    TextView articleTextView  ;
    TextView dateTextView  ;
    ImageView articleImageView  ;

    CellTowViewHolder(View itemView) {
      super(itemView);

      articleTextView =itemView.findViewById(R.id.textView_cell_tow);
      dateTextView =itemView.findViewById(R.id.dateTextView_cell_tow) ;
      articleImageView =itemView.findViewById(R.id.image_view_cell_tow);

      // The whole compact row is clickable; the flag is cleared after selectArticle returns, so
      // the listener still sees its earlier value during the call.
      itemView.setOnClickListener(view -> {
        if (getAdapterPosition() == RecyclerView.NO_POSITION) return ;
        itemSelected.selectArticle(dontMissModels.get(getAdapterPosition()).getNewID()) ;
        NewsFragment.isArticle = false ;
      });


    }
  }

  public class CellOneViewHolder extends RecyclerView.ViewHolder {

    TextView sectionTitle , articleTitle , date ;
    ImageView newsImage  ;

    CellOneViewHolder(View itemView) {
      super(itemView);

      sectionTitle = itemView.findViewById(R.id.section_title_textView) ;
      articleTitle = itemView.findViewById(R.id.article_title_textView) ;
      date = itemView.findViewById(R.id.date_textView) ;
      newsImage = itemView.findViewById(R.id.article_image_view);

      // Sets the heading to 24 scaled pixels in code, replacing the size given by the layout.
      sectionTitle.setTextSize(24);

      // In the big cell only the image reacts to taps, not the title or date.
      newsImage.setOnClickListener(view -> {
        if (getAdapterPosition() == RecyclerView.NO_POSITION) return ;
        itemSelected.selectArticle(dontMissModels.get(getAdapterPosition()).getNewID()) ;
        NewsFragment.isArticle = false ;
      });

    }
  }

  @Override
  public int getItemViewType(int position) {

    // Only the first row is big; e.g. a 4-item list yields one big cell and three compact ones.
    if(position == 0) {
      return BIG_CELL;
    }
    return SMALL_CELL;
  }
}
