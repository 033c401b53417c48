// Stand-in for GlideSlider's SliderLayout (not on Maven Central): pages through added slides, auto-cycling every set duration, with a dot indicator.
package com.glide.slider.library;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.glide.slider.library.Animations.DescriptionAnimation;
import com.glide.slider.library.Indicators.PagerIndicator;
import com.glide.slider.library.SliderTypes.BaseSliderView;
import com.glide.slider.library.Tricks.ViewPagerEx;

import java.util.ArrayList;
import java.util.List;

public class SliderLayout extends FrameLayout {

    public enum Transformer {
        Accordion
    }

    public enum PresetIndicators {
        Center_Bottom
    }

    private final ViewPagerEx pager;
    private final PagerIndicator indicator;
    private final List<BaseSliderView> slides = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable cycle = new Runnable() {
        @Override
        public void run() {
            if (!slides.isEmpty()) {
                showPosition((getCurrentPosition() + 1) % slides.size());
            }
            handler.postDelayed(this, duration);
        }
    };
    private long duration = 4000;
    private boolean cycling;
    private boolean stopCyclingWhenTouch = true;
    private Transformer transformer;
    private DescriptionAnimation descriptionAnimation;

    public SliderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPagerEx(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new PagerIndicator(context);
        addView(indicator);
        setPresetIndicator(PresetIndicators.Center_Bottom);
        startAutoCycle();
    }

    public void addSlider(BaseSliderView slider) {
        slides.add(slider);
        pager.addPage(slider.getView());
        indicator.setCount(slides.size());
        if (slides.size() == 1) {
            post(() -> showPosition(0));
        }
    }

    public void removeAllSliders() {
        slides.clear();
        pager.removeAllPages();
        indicator.setCount(0);
    }

    public int getSliderImageCount() {
        return slides.size();
    }

    public int getCurrentPosition() {
        return pager.getCurrentItem();
    }

    public void addOnPageChangeListener(ViewPagerEx.OnPageChangeListener listener) {
        pager.addOnPageChangeListener(listener);
    }

    public void setDuration(long duration) {
        this.duration = duration;
        if (cycling) {
            startAutoCycle();
        }
    }

    public void startAutoCycle() {
        handler.removeCallbacks(cycle);
        cycling = true;
        handler.postDelayed(cycle, duration);
    }

    public void stopAutoCycle() {
        cycling = false;
        handler.removeCallbacks(cycle);
    }

    public void stopCyclingWhenTouch(boolean stop) {
        stopCyclingWhenTouch = stop;
    }

    /**
     * This is only stored: no page transition is animated here, while the library's SliderLayout
     * sets it as the pager's page transformer.
     */
    public void setPresetTransformer(Transformer transformer) {
        this.transformer = transformer;
    }

    public void setPresetIndicator(PresetIndicators presetIndicator) {
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        params.bottomMargin = (int) (8 * getResources().getDisplayMetrics().density);
        indicator.setLayoutParams(params);
    }

    /**
     * This is only stored, and no caption is ever animated.
     */
    public void setCustomAnimation(DescriptionAnimation animation) {
        this.descriptionAnimation = animation;
    }

    public PagerIndicator getPagerIndicator() {
        return indicator;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (stopCyclingWhenTouch && ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            stopAutoCycle();
        }
        return super.onInterceptTouchEvent(ev);
    }

    private void showPosition(int position) {
        pager.setCurrentItem(position);
        indicator.setCurrent(position);
    }
}
