package lorrinex.magiablanca.hechizosmagiablanca;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Blurs bitmaps in plain Java: a box blur, one horizontal and one vertical pass over the pixels.
 */
public final class BlurUtils {
    private BlurUtils() {
    }

    /**
     * Returns a new blurred bitmap; the given one is left as it is. Each pixel becomes the mean of
     * the pixels within radius of it (truncated to whole pixels), so a radius under 1 only copies.
     */
    public static Bitmap blur(Context context, Bitmap bitmap, float radius) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int r = (int) radius;
        int[] pixels = new int[w * h];
        int[] tmp = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        boxPass(pixels, tmp, h, w, w, 1, r);
        boxPass(tmp, pixels, w, h, 1, w, r);
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(pixels, 0, w, 0, 0, w, h);
        return out;
    }

    // Averages each channel along lines of n pixels; lines start lineStride apart and their pixels
    // lie step apart.
    private static void boxPass(int[] src, int[] dst, int lines, int n, int lineStride, int step, int r) {
        for (int line = 0; line < lines; line++) {
            int base = line * lineStride;
            for (int i = 0; i < n; i++) {
                int a = 0, red = 0, green = 0, blue = 0, count = 0;
                for (int k = Math.max(0, i - r); k <= Math.min(n - 1, i + r); k++) {
                    int c = src[base + k * step];
                    a += c >>> 24;
                    red += (c >> 16) & 0xff;
                    green += (c >> 8) & 0xff;
                    blue += c & 0xff;
                    count++;
                }
                dst[base + i * step] = (a / count) << 24 | (red / count) << 16 | (green / count) << 8 | blue / count;
            }
        }
    }
}
