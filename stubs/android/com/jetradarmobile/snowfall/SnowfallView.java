// Stand-in for the snowfall widget: no snowfall of its own; it is a Lottie view, so the app plays its snow
// animation on it (setAnimation / playAnimation).
package com.jetradarmobile.snowfall;

import android.content.Context;
import android.util.AttributeSet;
import com.airbnb.lottie.LottieAnimationView;

public class SnowfallView extends LottieAnimationView {
    public SnowfallView(Context context) { super(context); }
    public SnowfallView(Context context, AttributeSet attrs) { super(context, attrs); }
}
