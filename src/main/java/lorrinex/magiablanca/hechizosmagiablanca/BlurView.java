package lorrinex.magiablanca.hechizosmagiablanca;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A layout whose background is a blurred copy of the screen behind it, made by setupBlur.
 */
public class BlurView extends FrameLayout {
    public BlurView(Context context) {
        super(context);
    }

    public BlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Draws the activity's window into a bitmap scaled by scale, cut to the area of view (the
     * whole window while view is not laid out yet), blurs it by radius and sets it as this
     * layout's background. Callers run it on a worker thread with this layout not visible, so the
     * copy shows what lies behind it; the window is drawn in a post on the view's thread, since
     * views change there meanwhile, and that post runs before the callers' own.
     */
    public void setupBlur(Activity activity, View view, float radius, float scale) {
        post(() -> {
            View screen = activity.getWindow().getDecorView();
            int[] at = new int[2];
            view.getLocationInWindow(at);
            int w = view.getWidth() > 0 ? view.getWidth() : screen.getWidth();
            int h = view.getHeight() > 0 ? view.getHeight() : screen.getHeight();
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, (int) (w * scale)), Math.max(1, (int) (h * scale)), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.scale(scale, scale);
            canvas.translate(-at[0], -at[1]);
            screen.draw(canvas);
            setBackground(new BitmapDrawable(getResources(), BlurUtils.blur(activity, bitmap, radius)));
        });
    }
}
