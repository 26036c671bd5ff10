package lannerix.selfiecameraphotoeffect;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.Random;

/**
 * The photo effects. Each returns a new mutable ARGB_8888 bitmap of the source's size, leaves the
 * source untouched, keeps every pixel's alpha and clamps each channel to 0..255.
 */
public class Sel_ApplyFilter {

    private static int[] pixels(Bitmap src) {
        int[] px = new int[src.getWidth() * src.getHeight()];
        src.getPixels(px, 0, src.getWidth(), 0, 0, src.getWidth(), src.getHeight());
        return px;
    }

    private static Bitmap result(Bitmap src, int[] px) {
        Bitmap out = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        out.setPixels(px, 0, src.getWidth(), 0, 0, src.getWidth(), src.getHeight());
        return out;
    }

    private static int clamp(double c) {
        return (int) Math.max(0, Math.min(255, c));
    }

    private static int argb(int pixel, double red, double green, double blue) {
        return Color.argb(Color.alpha(pixel), clamp(red), clamp(green), clamp(blue));
    }

    /** Each channel scaled by its own factor. */
    private static Bitmap scale(Bitmap src, double red, double green, double blue) {
        int[] px = pixels(src);
        for (int i = 0; i < px.length; i++) {
            int p = px[i];
            px[i] = argb(p, Color.red(p) * red, Color.green(p) * green, Color.blue(p) * blue);
        }
        return result(src, px);
    }

    public static Bitmap applyInvertEffect(Bitmap src) {
        int[] px = pixels(src);
        for (int i = 0; i < px.length; i++) {
            int p = px[i];
            px[i] = argb(p, 255 - Color.red(p), 255 - Color.green(p), 255 - Color.blue(p));
        }
        return result(src, px);
    }

    public static Bitmap applyBrightnessEffect(Bitmap src, int value) {
        int[] px = pixels(src);
        for (int i = 0; i < px.length; i++) {
            int p = px[i];
            px[i] = argb(p, Color.red(p) + value, Color.green(p) + value, Color.blue(p) + value);
        }
        return result(src, px);
    }

    /** Stretches each channel around mid-grey by ((100 + value) / 100) squared. */
    public static Bitmap applyContrastEffect(Bitmap src, double value) {
        double f = Math.pow((100 + value) / 100, 2);
        int[] px = pixels(src);
        for (int i = 0; i < px.length; i++) {
            int p = px[i];
            px[i] = argb(p, (Color.red(p) - 128) * f + 128, (Color.green(p) - 128) * f + 128,
                    (Color.blue(p) - 128) * f + 128);
        }
        return result(src, px);
    }

    public static Bitmap applyShadingFilter(Bitmap src, int shadingColor) {
        return scale(src, Color.red(shadingColor) / 255.0, Color.green(shadingColor) / 255.0,
                Color.blue(shadingColor) / 255.0);
    }

    /** type 1, 2 and 3 raise red, green and blue by percent per cent. */
    public static Bitmap applyBoostEffect(Bitmap src, int type, float percent) {
        double boost = 1 + percent / 100;
        return scale(src, type == 1 ? boost : 1, type == 2 ? boost : 1, type == 3 ? boost : 1);
    }

    /** Levels of 255 keep a channel, 0 removes it. */
    public static Bitmap applyColorFilterEffect(Bitmap src, double red, double green, double blue) {
        return scale(src, red / 255, green / 255, blue / 255);
    }

    public static Bitmap applyDecreaseColorDepthEffect(Bitmap src, int bitOffset) {
        int[] px = pixels(src);
        for (int i = 0; i < px.length; i++) {
            int p = px[i];
            px[i] = argb(p, Math.round(Color.red(p) / (float) bitOffset) * bitOffset,
                    Math.round(Color.green(p) / (float) bitOffset) * bitOffset,
                    Math.round(Color.blue(p) / (float) bitOffset) * bitOffset);
        }
        return result(src, px);
    }

    /** Random specks: each pixel OR-ed with a random grey, so no channel gets darker. */
    public static Bitmap applyFleaEffect(Bitmap src) {
        Random random = new Random();
        int[] px = pixels(src);
        for (int i = 0; i < px.length; i++) {
            int grey = random.nextInt(256);
            px[i] |= grey << 16 | grey << 8 | grey;
        }
        return result(src, px);
    }

    /** Turns each pixel's hue by degree degrees. */
    public static Bitmap applyTintEffect(Bitmap src, int degree) {
        float[] hsv = new float[3];
        int[] px = pixels(src);
        for (int i = 0; i < px.length; i++) {
            Color.colorToHSV(px[i], hsv);
            hsv[0] = (hsv[0] + degree) % 360;
            px[i] = Color.HSVToColor(Color.alpha(px[i]), hsv);
        }
        return result(src, px);
    }
}
