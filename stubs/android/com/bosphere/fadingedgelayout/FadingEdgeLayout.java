// Stand-in for the fading-edge layout widget: a plain FrameLayout; it fades no edges.
package com.bosphere.fadingedgelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class FadingEdgeLayout extends FrameLayout {
    public FadingEdgeLayout(Context context) { super(context); }
    public FadingEdgeLayout(Context context, AttributeSet attrs) { super(context, attrs); }
}
