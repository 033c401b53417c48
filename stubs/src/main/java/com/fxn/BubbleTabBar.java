// Stand-in for com.fxn BubbleTabBar (not on Maven Central): a row of child item views; a tap selects the item and reports its id.
package com.fxn;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class BubbleTabBar extends LinearLayout {

    private OnBubbleClickListener listener;

    public BubbleTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addBubbleListener(OnBubbleClickListener listener) {
        this.listener = listener;
    }

    public void setSelected(int index, boolean callListener) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == index);
        }
        if (callListener && listener != null) {
            listener.onBubbleClick(getChildAt(index).getId());
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        child.setSelected(getChildCount() == 1);
        child.setOnClickListener(v -> setSelected(indexOfChild(v), true));
    }
}
