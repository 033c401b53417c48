/*
 * Lists articles in a RecyclerView with ad banners at fixed rows: row 0 holds a large banner, rows
 * 4 and 8 hold medium-rectangle ads, and every other row shows an article with writer name, title,
 * date, summary and a small picture. getItemViewType picks the row kind by position,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder either builds and attaches
 * a new AdView or fills the article fields. Ad unit ids are read from the static
 * ArticlesFragment.articlesAds map at bind time. Tapping an article row sends its web address to
 * the ItemSelected listener.
 */
package com.example.administrator.newyoum7.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.administrator.newyoum7.R;
import com.example.administrator.newyoum7.interfaces.ItemSelected;
import com.example.administrator.newyoum7.model.ArticlesModel;
import com.example.administrator.newyoum7.ui.articles.ArticlesFragment;
import com.example.administrator.newyoum7.utils.PicassoHelper;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class ArticlesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  /**
   * View-type codes returned by getItemViewType; NEWS_CELL is handled by the default branch of
   * both switch statements.
   */
  private static final int TopBanner = 1 ;
  private static final int MidBannerOne = 2 ;
  private static final int NEWS_CELL = 3 ;
  private static final int MidBannerTwo = 4 ;

  private ArrayList<ArticlesModel> articlesModels ;
  private Context context ;
  private ItemSelected itemSelected ;

  public ArticlesAdapter(ArrayList<ArticlesModel> articlesModels,Context context,ItemSelected itemSelected) {
    this.articlesModels = articlesModels ;
    this.context = context ;
    this.itemSelected = itemSelected ;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

    switch (viewType) {

      case TopBanner :
        View viewTopBanner = LayoutInflater.from(parent.getContext()).inflate(R.layout.small_ad, parent, false);
        return new TopBannerViewHolder(viewTopBanner);

      case MidBannerOne :
        View viewMidBannerOne = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_middle_ad, parent, false);
        return new MidBannerOneViewHolder(viewMidBannerOne);

      // Both mid banners inflate the same home_middle_ad layout and use its medium_linearAdMob
      // container.
      case MidBannerTwo :
        View viewMidBannerTwo = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_middle_ad, parent, false);
        return new MidBannerTwoViewHolder(viewMidBannerTwo);

      default :
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.articles_row, parent, false);
        return new ArticleViewHolder(view);

    }

  }




  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    switch (holder.getItemViewType()) {

      case TopBanner :

        TopBannerViewHolder topBannerViewHolder = (TopBannerViewHolder) holder;
        // A new AdView is created and a new ad request is loaded on every bind, including when a
        // recycled row scrolls back into view.
        AdView smallBannerAd = addArticleAdsOne(context);
        ViewGroup adHolderTopBanner = topBannerViewHolder.linearAdMob;
        // Removing earlier children keeps a banner from a previous bind from staying next to the
        // new one.
        if (adHolderTopBanner.getChildCount() > 0) adHolderTopBanner.removeAllViews();
        // addView throws if the child already has a parent, so any parent is detached first.
        if (smallBannerAd.getParent() != null) {
          ((ViewGroup) smallBannerAd.getParent()).removeView(smallBannerAd);
        }
        adHolderTopBanner.addView(smallBannerAd);

        break;

      case MidBannerOne :
        MidBannerOneViewHolder midBannerOneViewHolder = (MidBannerOneViewHolder) holder;
        AdView mediumRecAdOne = addArticleAdsTwo(context);
        ViewGroup adHolderMidBannerOne = midBannerOneViewHolder.linearAdMob;
        if (adHolderMidBannerOne.getChildCount() > 0) adHolderMidBannerOne.removeAllViews();
        if (mediumRecAdOne.getParent() != null) {
          ((ViewGroup) mediumRecAdOne.getParent()).removeView(mediumRecAdOne);
        }
        adHolderMidBannerOne.addView(mediumRecAdOne);

        break;

      case MidBannerTwo :
        MidBannerTwoViewHolder midBannerTwoViewHolder = (MidBannerTwoViewHolder) holder;
        AdView mediumRecAdTwo = addArticleAdsThree(context);
        ViewGroup adHolderMidBannerTwo = midBannerTwoViewHolder.linearAdMob;
        if (adHolderMidBannerTwo.getChildCount() > 0) adHolderMidBannerTwo.removeAllViews();
        if (mediumRecAdTwo.getParent() != null) {
          ((ViewGroup) mediumRecAdTwo.getParent()).removeView(mediumRecAdTwo);
        }
        adHolderMidBannerTwo.addView(mediumRecAdTwo);

        break;

      default:

        ArticleViewHolder articleViewHolder = (ArticleViewHolder) holder ;

        // Rows index straight into the list, so positions 0, 4 and 8 bind ads and the models at
        // those indices are not bound to any row.
        ArticlesModel articlesModel = articlesModels.get(position) ;

        articleViewHolder.writerName.setText(articlesModel.getEditorName());
        articleViewHolder.titleText.setText(articlesModel.getTitle());
        articleViewHolder.dateText.setText(articlesModel.getFormatedDate());
        articleViewHolder.breifText.setText(articlesModel.getBreif());
        // The list image uses the small variant of the path, e.g. x/Large/y.jpg becomes
        // x/small/y.jpg; a path without /Large/ is used unchanged, and the picture name must not
        // be null.
        String imgLink = articlesModel.getPictureName().replace("/Large/","/small/") ;
        PicassoHelper.with(articleViewHolder.writerImage,imgLink,R.drawable.empty_pic_small);

        break;

    }

  }


  @Override
  public int getItemCount() {

    // Counts the whole list, ad positions included; the list must be non-null.
    return articlesModels.size();

  }

  /**
   * Empties the list object the adapter holds, which is the one the caller passed in, then redraws
   * every row.
   */
  public void clear(){
    articlesModels.clear();
    notifyDataSetChanged();
  }

  /**
   * Stores the new list reference without copying and redraws everything; the old list is left as
   * it was.
   */
  public void refreshList(ArrayList<ArticlesModel> articlesModels){

    this.articlesModels = articlesModels ;
    notifyDataSetChanged();
  }




    /**
     * Row for the large top banner; linearAdMob is the container the AdView is added into.
     */
    public class TopBannerViewHolder extends RecyclerView.ViewHolder {

      LinearLayout linearAdMob ;

      TopBannerViewHolder(View itemView) {
        super(itemView);


        linearAdMob = itemView.findViewById(R.id.small_linearAdMob) ;

      }
    }

    public class MidBannerOneViewHolder extends RecyclerView.ViewHolder {

      LinearLayout linearAdMob ;

      MidBannerOneViewHolder(View itemView) {
        super(itemView);


        linearAdMob = itemView.findViewById(R.id.medium_linearAdMob) ;

      }
    }

  public class MidBannerTwoViewHolder extends RecyclerView.ViewHolder {

    LinearLayout linearAdMob ;

    MidBannerTwoViewHolder(View itemView) {
      super(itemView);


      linearAdMob = itemView.findViewById(R.id.medium_linearAdMob) ;

    }
  }
    public class ArticleViewHolder extends RecyclerView.ViewHolder {
      ImageView writerImage  ;
      TextView writerName , titleText , dateText , breifText ;
      RelativeLayout articleRow ;

      ArticleViewHolder(View itemView) {
        super(itemView);

        writerImage = itemView.findViewById(R.id.writer_image) ;
        writerName = itemView.findViewById(R.id.writer_name) ;
        titleText = itemView.findViewById(R.id.articles_title) ;
        dateText = itemView.findViewById(R.id.date_text) ;
        breifText = itemView.findViewById(R.id.breif_text_view) ;

        articleRow = itemView.findViewById(R.id.articleRow) ;

        // Only the articleRow view reacts to taps; the link is built at tap time from the model's
        // news ID plus a fixed query suffix and handed to openInWebView.
        articleRow.setOnClickListener(v -> {

          if (getAdapterPosition() == RecyclerView.NO_POSITION) return ;
          String articleLink = "https://www.news-portal.example/" + articlesModels.get(getAdapterPosition()).getNewID() + "?NewsPortalApp" ;

          itemSelected.openInWebView(articleLink);

        });

      }
    }


  /**
   * Builds a LARGE_BANNER AdView with the ad unit id stored under the TopBanner key, or an empty
   * string when the map is empty; the ad starts loading before the view is attached.
   */
  private AdView addArticleAdsOne(final Context context){

    AdView adView = new AdView(context);

    adView.setAdSize(AdSize.LARGE_BANNER);
    if (!ArticlesFragment.articlesAds.isEmpty())
      adView.setAdUnitId(ArticlesFragment.articlesAds.get("TopBanner"));
    else
      adView.setAdUnitId("");
    AdRequest adRequest = new AdRequest.Builder()
            .build();
    adView.loadAd(adRequest);


    return adView ;
  }

  /**
   * Same steps as addArticleAdsOne, but with MEDIUM_RECTANGLE size and the MidBannerOne key.
   */
  private AdView addArticleAdsTwo(final Context context){

    AdView adView = new AdView(context);

    adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
    if (!ArticlesFragment.articlesAds.isEmpty())
      adView.setAdUnitId(ArticlesFragment.articlesAds.get("MidBannerOne"));
    else
      adView.setAdUnitId("");
    AdRequest adRequest = new AdRequest.Builder()
            .build();
    adView.loadAd(adRequest);


    return adView ;
  }

  /**
   * Same steps as addArticleAdsTwo, but with the MidBannerTwo key.
   */
  private AdView addArticleAdsThree(final Context context){

    AdView adView = new AdView(context);

    adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
    if (!ArticlesFragment.articlesAds.isEmpty())
      adView.setAdUnitId(ArticlesFragment.articlesAds.get("MidBannerTwo"));
    else
      adView.setAdUnitId("");
    AdRequest adRequest = new AdRequest.Builder()
            .build();
    adView.loadAd(adRequest);


    return adView ;
  }



  /**
   * Fixed ad slots: 0 gives TopBanner, 4 gives MidBannerOne, 8 gives MidBannerTwo. With fewer than
   * 9 items the later slots never appear; e.g. a 5-item list shows the top banner, one mid banner
   * and three articles.
   */
  @Override
  public int getItemViewType(int position) {
  if(position == 0)
    return TopBanner ;
  else if (position == 4)
    return MidBannerOne ;
  else if (position == 8)
    return MidBannerTwo ;
  else
    return NEWS_CELL ;
  }

}
