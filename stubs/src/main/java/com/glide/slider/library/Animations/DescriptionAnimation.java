// Stand-in for GlideSlider's DescriptionAnimation (not on Maven Central): the caption animation choice; the plain slides used here have no caption to animate.
package com.glide.slider.library.Animations;

public class DescriptionAnimation {
}
