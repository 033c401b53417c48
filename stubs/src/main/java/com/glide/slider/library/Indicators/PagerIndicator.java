// Stand-in for GlideSlider's PagerIndicator (not on Maven Central): a row of dots marking the current slide.
package com.glide.slider.library.Indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

public class PagerIndicator extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dot;
    private int selectedColor = Color.WHITE;
    private int unselectedColor = Color.GRAY;
    private int count;
    private int current;

    public PagerIndicator(Context context) {
        super(context);
        dot = 6 * context.getResources().getDisplayMetrics().density;
    }

    public void setDefaultIndicatorColor(int selectedColor, int unselectedColor) {
        this.selectedColor = selectedColor;
        this.unselectedColor = unselectedColor;
        invalidate();
    }

    public void setCount(int count) {
        this.count = count;
        requestLayout();
        invalidate();
    }

    public void setCurrent(int current) {
        this.current = current;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension((int) (count * 2 * dot), (int) (2 * dot));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < count; i++) {
            paint.setColor(i == current ? selectedColor : unselectedColor);
            canvas.drawCircle(dot + i * 2 * dot, dot, dot / 2, paint);
        }
    }
}
