// Stand-in for the animated-stars widget: a plain empty View; it draws and animates nothing.
package com.sofakingforever.stars;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AnimatedStarsView extends View {
    public AnimatedStarsView(Context context) { super(context); }
    public AnimatedStarsView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void resumeAnimation() {}
    public void pauseAnimation() {}
}
