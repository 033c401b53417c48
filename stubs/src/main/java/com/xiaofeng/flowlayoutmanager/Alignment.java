// Stand-in for the FlowLayoutManager library's Alignment (not on Maven Central): the side rows start from.
package com.xiaofeng.flowlayoutmanager;

public enum Alignment {
    LEFT,
    RIGHT
}
