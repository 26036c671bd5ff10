/*
 * Checks every filter in Sel_ApplyFilter against hand-worked values on one half-transparent pixel,
 * argb(128, 10, 100, 200), and then checks that the source bitmap is unchanged.
 */
package lannerix.selfiecameraphotoeffect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Sel_ApplyFilterTest {

    static final int PIXEL = Color.argb(128, 10, 100, 200);

    static void assertPixel(int red, int green, int blue, Bitmap filtered) {
        assertEquals(Color.argb(128, red, green, blue), filtered.getPixel(0, 0));
    }

    @Test
    public void eachFilterFollowsItsRuleAndKeepsAlpha() {
        Bitmap src = Bitmap.createBitmap(2, 1, Bitmap.Config.ARGB_8888);
        src.setPixel(0, 0, PIXEL);
        src.setPixel(1, 0, Color.rgb(250, 128, 0));

        assertPixel(245, 155, 55, Sel_ApplyFilter.applyInvertEffect(src));
        assertPixel(90, 180, 255, Sel_ApplyFilter.applyBrightnessEffect(src, 80));
        // Contrast 10 gives the factor 1.1 squared = 1.21. Red: (10 - 128) * 1.21 + 128 = -14.78,
        // clamped to 0. Green: 128 - 28 * 1.21 = 94.12, rounded to 94. Blue: 128 + 72 * 1.21 =
        // 215.12, rounded to 215.
        assertPixel(0, 94, 215, Sel_ApplyFilter.applyContrastEffect(src, 10));
        assertPixel(10, 100, 0, Sel_ApplyFilter.applyShadingFilter(src, Color.YELLOW));
        assertPixel(0, 100, 200, Sel_ApplyFilter.applyShadingFilter(src, Color.CYAN));
        assertPixel(14, 100, 200, Sel_ApplyFilter.applyBoostEffect(src, 1, 40.0f));
        assertPixel(10, 0, 0, Sel_ApplyFilter.applyColorFilterEffect(src, 255, 0, 0));
        assertPixel(0, 96, 192, Sel_ApplyFilter.applyDecreaseColorDepthEffect(src, 32));

        int flea = Sel_ApplyFilter.applyFleaEffect(src).getPixel(0, 0);
        // OR can only set bits, so every bit of the source pixel must survive in the flea result,
        // alpha included.
        assertEquals(PIXEL, flea & PIXEL);

        float[] hsv = new float[3];
        Color.colorToHSV(Sel_ApplyFilter.applyTintEffect(src, 100).getPixel(1, 0), hsv);
        // Pixel rgb(250, 128, 0) has hue 128 / 250 * 60 = 30.72 degrees, so a tint of 100 should
        // give about 130.72.
        assertEquals(30.72f + 100, hsv[0], 1f);
        assertEquals(PIXEL, src.getPixel(0, 0));
    }
}
