package lannerix.selfiecameraphotoeffect;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.Random;

/**
 * The photo effects. Each returns a new mutable ARGB_8888 bitmap of the source's size, leaves the
 * source untouched, keeps every pixel's alpha and clamps each channel to 0..255.
 */
public class Sel_ApplyFilter {

    /** The new value of one channel: index 0, 1 and 2 are red, green and blue. */
    private interface Rule {
        double apply(int value, int index);
    }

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
        return (int) Math.round(Math.max(0, Math.min(255, c)));
    }

    private static Bitmap channels(Bitmap src, Rule rule) {
        int[] px = pixels(src);
        for (int i = 0; i < px.length; i++) {
            int p = px[i];
            px[i] = Color.argb(Color.alpha(p), clamp(rule.apply(Color.red(p), 0)),
                    clamp(rule.apply(Color.green(p), 1)), clamp(rule.apply(Color.blue(p), 2)));
        }
        return result(src, px);
    }

    public static Bitmap applyInvertEffect(Bitmap src) {
        return channels(src, (c, i) -> 255 - c);
    }

    public static Bitmap applyBrightnessEffect(Bitmap src, int value) {
        return channels(src, (c, i) -> c + value);
    }

    /** Stretches each channel around mid-grey by ((100 + value) / 100) squared. */
    public static Bitmap applyContrastEffect(Bitmap src, double value) {
        double f = Math.pow((100 + value) / 100, 2);
        return channels(src, (c, i) -> (c - 128) * f + 128);
    }

    /** Each channel scaled by the shading colour's channel / 255. */
    public static Bitmap applyShadingFilter(Bitmap src, int shadingColor) {
        return applyColorFilterEffect(src, Color.red(shadingColor), Color.green(shadingColor), Color.blue(shadingColor));
    }

    /** type 1, 2 and 3 raise red, green and blue by percent per cent. */
    public static Bitmap applyBoostEffect(Bitmap src, int type, float percent) {
        return channels(src, (c, i) -> i == type - 1 ? c * (1 + percent / 100.0) : c);
    }

    /** Levels of 255 keep a channel, 0 removes it. */
    public static Bitmap applyColorFilterEffect(Bitmap src, double red, double green, double blue) {
        double[] level = {red, green, blue};
        return channels(src, (c, i) -> c * level[i] / 255);
    }

    public static Bitmap applyDecreaseColorDepthEffect(Bitmap src, int bitOffset) {
        return channels(src, (c, i) -> Math.round(c / (float) bitOffset) * bitOffset);
    }

    /** Random specks: each pixel OR-ed with a random grey, so no channel gets darker. */
    public static Bitmap applyFleaEffect(Bitmap src) {
        Random random = new Random();
        int[] grey = new int[1];
        return channels(src, (c, i) -> c | (i == 0 ? grey[0] = random.nextInt(256) : grey[0]));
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
