// Stand-in for GlideSlider's DefaultSliderView (not on Maven Central): a slide that is just its image, with an optional loading spinner.
package com.glide.slider.library.SliderTypes;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

public class DefaultSliderView extends BaseSliderView {

    public DefaultSliderView(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        FrameLayout view = new FrameLayout(getContext());
        ImageView image = new ImageView(getContext());
        view.addView(image, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        ProgressBar progressBar = new ProgressBar(getContext());
        view.addView(progressBar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        bindAndLoad(view, image, progressBar);
        return view;
    }
}
