/*
 * Renders a news article as a vertical list of blocks, each drawn with a layout chosen from its
 * type string: text, subtitle, centered subtitle, image or video. getItemViewType maps a block's
 * type to one of five view-type constants. onCreateViewHolder inflates the matching layout and
 * holder, and onBindViewHolder casts the holder back by the same constant and fills it from the
 * block's content. Text and subtitle sizes follow a font-size value read from shared preferences
 * on every bind, so a changed setting applies as rows are rebound. A block's content is HTML for
 * text, plain text for subtitles, the image source handed to PicassoHelper for images, and a page
 * address loaded into a WebView for videos.
 */
package com.example.administrator.newyoum7.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.administrator.newyoum7.R;
import com.example.administrator.newyoum7.model.NewsDataModel;
import com.example.administrator.newyoum7.utils.Constants;
import com.example.administrator.newyoum7.utils.PicassoHelper;

import java.util.List;

public class NewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The five view types must stay distinct: RecyclerView pools recycled holders by view type,
     * and onBindViewHolder casts each holder according to these same values.
     */
    private static final int TEXT_CELL = 1;
    private static final int SUBTITLE_CELL = 2;
    private static final int SUBTITLE_CENTER_CELL = 3;
    private static final int IMAGE_CELL = 4;
    private static final int VIDEO_CELL = 5;
    private Context context;
    /**
     * Opened once in the constructor and then read on every text, subtitle and centered-subtitle
     * bind to get the font size.
     */
    private SharedPreferences preferences;
    private List<NewsDataModel.DetailsBean> detailsBeans;


    public NewsAdapter(Context context, List<NewsDataModel.DetailsBean> detailsBeans) {
        this.context = context;
        this.detailsBeans = detailsBeans;
        preferences = context.getSharedPreferences(Constants.Youm7Pref, Context.MODE_PRIVATE);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // Any view type not listed here falls through to the plain text layout.
        switch (viewType) {
            case SUBTITLE_CELL:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.subtitle, parent, false);
                return new SubtitleViewHolder(view);

            case SUBTITLE_CENTER_CELL:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.subtitle_center, parent, false);
                return new SubtitleCenterViewHolder(view);

            case IMAGE_CELL:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.image, parent, false);
                return new ImageViewHolder(view);

            case VIDEO_CELL:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_webview, parent, false);
                return new VideoNewsViewHolder(view);

            default:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.textview, parent, false);
                return new TextViewHolder(view);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Uses the holder's own view type rather than recomputing it from the position, so each
        // cast matches the class that onCreateViewHolder built for that holder.
        int viewType = holder.getItemViewType();

        switch (viewType) {
            case SUBTITLE_CELL:
                SubtitleViewHolder subtitleHolder = (SubtitleViewHolder) holder;
                NewsDataModel.DetailsBean subtitleDetails = detailsBeans.get(position);
                subtitleHolder.subtitle_text_view.setText(subtitleDetails.getContent());

                // The empty default stands for no saved choice: it contains neither word and gets
                // the middle size. Sizes are in sp, TextView's default unit. For example, a saved
                // "large" gives 20, "small" gives 14, and anything else gives 16.
                String font_size = preferences.getString(Constants.newsFontSize, "");
                if (font_size.contains("small"))
                    subtitleHolder.subtitle_text_view.setTextSize(14);
                else if (font_size.contains("large"))
                    subtitleHolder.subtitle_text_view.setTextSize(20);
                else
                    subtitleHolder.subtitle_text_view.setTextSize(16);
                break;

            case SUBTITLE_CENTER_CELL:
                SubtitleCenterViewHolder subtitleCenterHolder = (SubtitleCenterViewHolder) holder;
                NewsDataModel.DetailsBean subtitleCenterDetails = detailsBeans.get(position);
                subtitleCenterHolder.subtitle_CenterTextView.setText(subtitleCenterDetails.getContent());

                // Same three-way size choice as the plain subtitle, applied to the centered
                // subtitle view.
                String font_sizeCenter = preferences.getString(Constants.newsFontSize, "");
                if (font_sizeCenter.contains("small"))
                    subtitleCenterHolder.subtitle_CenterTextView.setTextSize(14);
                else if (font_sizeCenter.contains("large"))
                    subtitleCenterHolder.subtitle_CenterTextView.setTextSize(20);
                else
                    subtitleCenterHolder.subtitle_CenterTextView.setTextSize(16);
                break;

            case IMAGE_CELL:
                final ImageViewHolder imageHolder = (ImageViewHolder) holder;
                NewsDataModel.DetailsBean imageDetails = detailsBeans.get(position);
                setImageHolder(imageHolder.image_insideArticle, imageDetails);
                break;

            case VIDEO_CELL:
                // All WebView settings and both clients are set again on every bind, including
                // rebinds of recycled holders. Any exception thrown during setup or loading is
                // caught and dropped, leaving the row as far as it got.
                try {
                    final VideoNewsViewHolder videoNewsViewHolder = (VideoNewsViewHolder) holder;
                    NewsDataModel.DetailsBean videoDetails = detailsBeans.get(position);
                    videoNewsViewHolder.videoWebView.getSettings().setBuiltInZoomControls(true);
                    videoNewsViewHolder.videoWebView.getSettings().setSaveFormData(true);
                    videoNewsViewHolder.videoWebView.getSettings().setDomStorageEnabled(true);
                    // JavaScript and DOM storage let the loaded page run its scripts. With the
                    // user-gesture requirement turned off, media on the page can start playing
                    // without a tap.
                    videoNewsViewHolder.videoWebView.getSettings().setJavaScriptEnabled(true);
                    videoNewsViewHolder.videoWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                    videoNewsViewHolder.videoWebView.getSettings().setPluginState(WebSettings.PluginState.ON_DEMAND);
                    videoNewsViewHolder.videoWebView.getSettings().setMediaPlaybackRequiresUserGesture(false);
                    videoNewsViewHolder.videoWebView.setWebChromeClient(new WebChromeClient());
                    videoNewsViewHolder.videoWebView.setWebViewClient(new WebViewClient() {
                        @Override
                        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                        }

                        @Override
                        public void onPageFinished(WebView view, String url) {
                            super.onPageFinished(videoNewsViewHolder.videoWebView, url);
                        }
                    });
                    // The block's content string is used directly as the address to load.
                    videoNewsViewHolder.videoWebView.loadUrl(videoDetails.getContent());
                } catch (Exception ignored) {

                }
                break;

            case TEXT_CELL:
                TextViewHolder textHolder = (TextViewHolder) holder;
                NewsDataModel.DetailsBean textDetails = detailsBeans.get(position);
                // Before HTML parsing, one exact empty-paragraph markup is swapped for two line
                // breaks. Only that exact string, with its style attribute, matches; any other
                // form of empty paragraph is left as it is.
                textHolder.text_insideArticle.setText(Html.fromHtml(textDetails.getContent().replace("<p style='margin-bottom: 0px !important; padding-bottom: 0px !important;'>&nbsp;</p>", "<br/> <br/>")));
                // LinkMovementMethod makes the link spans produced by Html.fromHtml respond to
                // taps.
                textHolder.text_insideArticle.setMovementMethod(LinkMovementMethod.getInstance());
                // Same three-way size choice as the subtitle cells: "small" gives 14, "large"
                // gives 20, and anything else gives 16.
                String font_size_text = preferences.getString(Constants.newsFontSize, "");
                if (font_size_text.contains("small"))
                    textHolder.text_insideArticle.setTextSize(14);
                else if (font_size_text.contains("large"))
                    textHolder.text_insideArticle.setTextSize(20);
                else
                    textHolder.text_insideArticle.setTextSize(16);
                break;
        }
    }


    /**
     * Sizes the image to the screen width, with a height derived from the block's ratio, then
     * loads it through PicassoHelper. A ratio of 0 hides the view instead, which also keeps the
     * later division from dividing by zero.
     */
    private void setImageHolder(ImageView image, NewsDataModel.DetailsBean details) {
        if (details.getRatio() == 0) {
            image.setVisibility(View.GONE);
        } else {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = null;
            // Both the window manager and its display are checked for null; if either is missing,
            // the metrics object is not filled from a display.
            if (windowManager != null) {
                display = windowManager.getDefaultDisplay();
            }
            if (display != null) {
                display.getMetrics(displayMetrics);
            }
            // Full screen width, height scaled by the image ratio
            int width = displayMetrics.widthPixels;
            // The ratio acts as width over height, and the result is truncated to int. For
            // example, a 1080-pixel-wide screen with ratio 2 gives a height of 540.
            int height = (int) (width / details.getRatio());
            // Visibility is set back explicitly because a recycled holder may have been hidden
            // earlier by a ratio-0 block.
            image.setVisibility(View.VISIBLE);
            image.getLayoutParams().width = width;
            image.getLayoutParams().height = height;
            PicassoHelper.with(image, details.getContent(), R.drawable.empty_pic_big);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of throwing.
        return detailsBeans == null ? 0 : detailsBeans.size();
    }

    public void clear() {
        // Empties the held list in place, so the caller's list object is emptied as well.
        detailsBeans.clear();
        notifyDataSetChanged();
    }

    public void refreshList(List<NewsDataModel.DetailsBean> details) {
        // Replaces the list by reference and redraws every row. The new list is not diffed against
        // the old one.
        this.detailsBeans = details;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Order matters because matching uses contains: "SubTitleCenter" must be tested before
        // "SubTitle", or centered subtitles would match the plain one. A block of any other type
        // is shown as text.
        if (detailsBeans.get(position).getType().contains("Text")) {
            // "Text" is tested first, so any type containing it, such as "SubTitleText", becomes a
            // text cell. The matching is case-sensitive.
            return TEXT_CELL;
        } else if (detailsBeans.get(position).getType().contains("SubTitleCenter")) {
            return SUBTITLE_CENTER_CELL;
        } else if (detailsBeans.get(position).getType().contains("SubTitle")) {
            return SUBTITLE_CELL;
        } else if (detailsBeans.get(position).getType().contains("Image")) {
            return IMAGE_CELL;
        } else if (detailsBeans.get(position).getType().contains("Video")) {
            return VIDEO_CELL;
        } else return TEXT_CELL;

    }

    public class TextViewHolder extends RecyclerView.ViewHolder {
        TextView text_insideArticle;

        TextViewHolder(@NonNull View itemView) {
            super(itemView);
            text_insideArticle = itemView.findViewById(R.id.text_insideArticle);
        }
    }

    public class SubtitleViewHolder extends RecyclerView.ViewHolder {
        TextView subtitle_text_view;

        SubtitleViewHolder(@NonNull View itemView) {
            super(itemView);
            subtitle_text_view = itemView.findViewById(R.id.subtitle_text_view);
        }
    }

    public class SubtitleCenterViewHolder extends RecyclerView.ViewHolder {
        TextView subtitle_CenterTextView;

        SubtitleCenterViewHolder(@NonNull View itemView) {
            super(itemView);
            subtitle_CenterTextView = itemView.findViewById(R.id.subtitle_center_text_view);
        }
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {
        /**
         * Each holder looks up its views once, at creation, and keeps them for every later bind.
         */
        ImageView image_insideArticle;
        TextView image_desc;

        ImageViewHolder(@NonNull View itemView) {
            super(itemView);
            image_insideArticle = itemView.findViewById(R.id.image_insideArticle);
            image_desc = itemView.findViewById(R.id.image_desc);
        }
    }

    public class VideoNewsViewHolder extends RecyclerView.ViewHolder {
        WebView videoWebView;

        VideoNewsViewHolder(@NonNull View itemView) {
            super(itemView);
            videoWebView = itemView.findViewById(R.id.videoWebView);
        }
    }
}
