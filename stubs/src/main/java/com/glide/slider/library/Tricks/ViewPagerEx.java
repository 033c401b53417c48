// Stand-in for GlideSlider's ViewPagerEx (not on Maven Central): shows one page view at a time and reports page changes.
package com.glide.slider.library.Tricks;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerEx extends FrameLayout {

    public interface OnPageChangeListener {

        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    private final List<OnPageChangeListener> listeners = new ArrayList<>();
    private int currentItem;

    public ViewPagerEx(Context context) {
        super(context);
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        listeners.add(listener);
    }

    public void addPage(View page) {
        page.setVisibility(getChildCount() == currentItem ? VISIBLE : INVISIBLE);
        addView(page, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void removeAllPages() {
        removeAllViews();
        currentItem = 0;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int item) {
        getChildAt(currentItem).setVisibility(INVISIBLE);
        currentItem = item;
        getChildAt(item).setVisibility(VISIBLE);
        // Sends a single zero-offset onPageScrolled and never onPageScrollStateChanged, unlike
        // ViewPager, which reports offsets and scroll states as it scrolls.
        for (OnPageChangeListener listener : new ArrayList<>(listeners)) {
            listener.onPageScrolled(item, 0f, 0);
            listener.onPageSelected(item);
        }
    }
}
