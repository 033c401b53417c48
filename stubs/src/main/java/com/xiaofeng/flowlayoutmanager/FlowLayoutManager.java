// Stand-in for com.xiaofeng FlowLayoutManager (not on Maven Central): lays items out in rows that wrap by width, up to a maximum per row.
package com.xiaofeng.flowlayoutmanager;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class FlowLayoutManager extends RecyclerView.LayoutManager {

    private Alignment alignment = Alignment.LEFT;
    private int maxItemsPerLine = Integer.MAX_VALUE;

    public FlowLayoutManager setAlignment(Alignment alignment) {
        this.alignment = alignment;
        requestLayout();
        return this;
    }

    public FlowLayoutManager maxItemsPerLine(int maxItemsPerLine) {
        this.maxItemsPerLine = maxItemsPerLine;
        requestLayout();
        return this;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Lays out every item at once and has no scroll support, so the list never scrolls, unlike the
     * library's FlowLayoutManager, which scrolls vertically.
     */
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int available = getWidth() - getPaddingLeft() - getPaddingRight();
        if (getWidth() == 0) {
            available = Integer.MAX_VALUE;
        }
        List<List<View>> rows = new ArrayList<>();
        List<View> row = new ArrayList<>();
        int rowWidth = 0;
        int widest = 0;
        for (int i = 0; i < state.getItemCount(); i++) {
            View view = recycler.getViewForPosition(i);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            int width = widthOf(view);
            if (!row.isEmpty() && (row.size() >= maxItemsPerLine || rowWidth + width > available)) {
                rows.add(row);
                row = new ArrayList<>();
                rowWidth = 0;
            }
            row.add(view);
            rowWidth += width;
            widest = Math.max(widest, rowWidth);
        }
        if (!row.isEmpty()) {
            rows.add(row);
        }
        int right = getWidth() == 0 ? getPaddingLeft() + widest : getWidth() - getPaddingRight();
        int top = getPaddingTop();
        for (List<View> line : rows) {
            int height = 0;
            int x = alignment == Alignment.RIGHT ? right : getPaddingLeft();
            for (View view : line) {
                int width = widthOf(view);
                int h = getDecoratedMeasuredHeight(view) + margins(view).topMargin + margins(view).bottomMargin;
                if (alignment == Alignment.RIGHT) {
                    x -= width;
                    layoutDecoratedWithMargins(view, x, top, x + width, top + h);
                } else {
                    layoutDecoratedWithMargins(view, x, top, x + width, top + h);
                    x += width;
                }
                height = Math.max(height, h);
            }
            top += height;
        }
    }

    private int widthOf(View view) {
        return getDecoratedMeasuredWidth(view) + margins(view).leftMargin + margins(view).rightMargin;
    }

    private static RecyclerView.LayoutParams margins(View view) {
        return (RecyclerView.LayoutParams) view.getLayoutParams();
    }
}
