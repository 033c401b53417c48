// Stand-in for the BubbleTabBar library's tab click listener (not on Maven Central): gets the tapped item's view id.
package com.fxn;

public interface OnBubbleClickListener {

    void onBubbleClick(int id);
}
