/*
 * Robolectric tests of the editor screen, each starting from a fresh Sel_Add_Effect over a 40 by
 * 30 bitmap filled with rgb(10, 100, 200). The tests reach the shown photo as the SandboxView that
 * is the first child of the ivrotate layout. They check that an effect icon replaces it with a
 * filtered copy, that panels toggle and the seek bar sets opacity, and that touches drag, pinch
 * and turn it. They also check that a gallery pick goes through cropping, that frame picking
 * returns through the pager, and that Done leads to a saved snapshot.
 */
package lannerix.selfiecameraphotoeffect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.startapp.android.publish.Banner;

import eu.janmuller.android.simplecropimage.CropImage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

@RunWith(RobolectricTestRunner.class)
public class Sel_Add_EffectTest {

    Sel_Add_Effect editor;
    RelativeLayout ivrotate;

    @Before
    public void openEditor() {
        // Set before setupActivity because the editor's photo comes from this static field, which
        // would otherwise keep whatever an earlier test left in it.
        Sel_Glob.bmp = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        Sel_Glob.bmp.eraseColor(Color.rgb(10, 100, 200));
        editor = Robolectric.setupActivity(Sel_Add_Effect.class);
        ivrotate = (RelativeLayout) editor.findViewById(R.id.ivrotate);
    }

    private SandboxView photo() {
        return (SandboxView) ivrotate.getChildAt(0);
    }

    /**
     * Builds one pointer per x, y pair. Pointer ids come from the two-element array {0, 1}, so at
     * most two pairs may be passed. Down and event times are 0, x and y precision are 1, and the
     * remaining fields are 0.
     */
    private static MotionEvent touch(int action, float... xy) {
        MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[xy.length / 2];
        for (int i = 0; i < at.length; i++) {
            at[i] = new MotionEvent.PointerCoords();
            at[i].x = xy[2 * i];
            at[i].y = xy[2 * i + 1];
        }
        return MotionEvent.obtain(0, 0, action, at.length, new int[] {0, 1}, at, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void effectIconShowsFilteredPhoto() {
        // Any AsyncTask the click starts runs inline, and idling the main looper delivers posted
        // work, so the new photo is in place before the asserts.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Position 3 clicked next is effect_invert in Sel_Glob.imgid2. Inverting rgb(10, 100, 200)
        // takes 255 minus each channel and gives rgb(245, 155, 55).
        SandboxView before = photo();
        ((HorizontalListView) editor.findViewById(R.id.scrol_effect)).performItemClick(null, 3, 3);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(before, photo());
        assertEquals(Color.rgb(245, 155, 55), photo().bitmap.getPixel(5, 5));
    }

    @Test
    public void panelsToggleAndOpacityBarSetsAlpha() {
        View effects = editor.findViewById(R.id.scrol_effect);
        // The first click shows the effects strip and the second hides it. The check accepts
        // either GONE or INVISIBLE.
        editor.findViewById(R.id.iveffectallery).performClick();
        assertEquals(View.VISIBLE, effects.getVisibility());
        editor.findViewById(R.id.iveffectallery).performClick();
        assertTrue(effects.getVisibility() != View.VISIBLE);

        editor.findViewById(R.id.ivopacity).performClick();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.ll123).getVisibility());
        ((SeekBar) editor.findViewById(R.id.seekBar1)).setProgress(25);
        // Progress 25 on seekBar1 is expected to become alpha 0.25 on the photo view.
        assertEquals(0.25f, photo().getAlpha(), 0.001f);
    }

    @Test
    public void photoDragsPinchesAndTurns() {
        SandboxView view = photo();
        // The bitmap origin is mapped before and after the drag, so only the drag's change is
        // measured, whatever fit onSizeChanged set up.
        float[] origin = {0, 0};
        view.matrix.mapPoints(origin);
        // After the down, lastPointers is 1, so the following one-pointer move counts and
        // translates by (30 - 10, 5 - 10) = (20, -5).
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 10));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 30, 5));
        float[] moved = {0, 0};
        view.matrix.mapPoints(moved);
        assertEquals(origin[0] + 20, moved[0], 0.01f);
        assertEquals(origin[1] - 5, moved[1], 0.01f);

        float radius = view.matrix.mapRadius(1);
        // The second pointer goes down at (100,100) and (200,100): midpoint (150,100), distance
        // 100, angle 0. The pointer count changes from 1 to 2, so this event only records those
        // values.
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 100, 100, 200, 100));
        // Both pointers move, to (150,0) and (150,200). The midpoint stays (150,100), the distance
        // becomes 200 and the angle 90, so the matrix scales by 200 / 100 = 2 and rotates 90
        // degrees about the midpoint.
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 150, 0, 150, 200));
        assertEquals(2 * radius, view.matrix.mapRadius(1), 0.01f);
        // With y pointing down, a 90 degree turn sends the unit x vector along +y, so its x part
        // must be near 0.
        float[] right = {1, 0};
        view.matrix.mapVectors(right);
        assertEquals(0, right[0], 0.01f);
        assertTrue(right[1] > 0);
    }

    @Test
    public void galleryPictureIsCroppedAndShown() {
        Bitmap shown = Sel_Glob.bmp;
        // The gallery button starts a pick for result. A cancelled result must leave Sel_Glob.bmp
        // exactly as it was.
        editor.findViewById(R.id.gallery).performClick();
        ShadowActivity shadow = shadowOf(editor);
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        shadow.receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertSame(shown, Sel_Glob.bmp);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(12, 9, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri picked = Uri.parse("content://media/picked/2");
        // The picked URI serves the bytes of a 12 by 9 PNG. The editor is expected to copy them
        // into mFileTemp before starting CropImage, which the length check compares.
        shadowOf(editor.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png.toByteArray()));
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));

        Intent crop = shadow.getNextStartedActivityForResult().intent;
        assertEquals(CropImage.class.getName(), crop.getComponent().getClassName());
        assertEquals(editor.mFileTemp.getPath(), crop.getStringExtra(CropImage.IMAGE_PATH));
        assertEquals(png.size(), editor.mFileTemp.length());
        // A crop result without an IMAGE_PATH extra must keep the shown SandboxView. Only a result
        // naming the temp file replaces it, here with the 12 pixel wide picture.
        shadow.receiveResult(crop, Activity.RESULT_OK, new Intent());
        SandboxView kept = photo();
        shadow.receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(CropImage.IMAGE_PATH, editor.mFileTemp.getPath()));
        assertNotSame(kept, photo());
        assertEquals(12, photo().bitmap.getWidth());
    }

    @Test
    public void framePickedInPagerReturnsToEditor() {
        // The intent this click starts is reused to build the pager, so the pager's item click can
        // be driven from here.
        editor.findViewById(R.id.ivframegallery1).performClick();
        Intent pager = shadowOf(editor).getNextStartedActivity();
        assertEquals(Sel_ViewPager_Activity.class.getName(), pager.getComponent().getClassName());

        Sel_ViewPager_Activity frames = Robolectric.buildActivity(Sel_ViewPager_Activity.class, pager).setup().get();
        // Tapping position 1 must store 1 in Sel_Glob.frame_pos and start the editor with
        // CLEAR_TOP.
        frames.framepager.performItemClick(null, 1, 1);
        assertEquals(1, Sel_Glob.frame_pos);
        Intent back = shadowOf(frames).getNextStartedActivity();
        assertEquals(Sel_Add_Effect.class.getName(), back.getComponent().getClassName());
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void doneSavesSnapshotOnFinalScreen() {
        // Done starts the final screen. The snapshot left in Sel_Glob.bmp is expected to have the
        // height of the rlsave layout.
        editor.findViewById(R.id.framedone).performClick();
        Intent done = shadowOf(editor).getNextStartedActivity();
        assertEquals(Sel_Final_activity.class.getName(), done.getComponent().getClassName());
        View rlsave = editor.findViewById(R.id.rlsave);
        assertEquals(rlsave.getHeight(), Sel_Glob.bmp.getHeight());

        // The save toast carries the path after its "Saved to " prefix. The JPEG decoded from that
        // path must match rlsave in both width and height.
        Robolectric.buildActivity(Sel_Final_activity.class, done).setup().get().findViewById(R.id.btnsave).performClick();
        String saved = ShadowToast.getTextOfLatestToast().substring("Saved to ".length());
        Bitmap read = BitmapFactory.decodeFile(saved);
        assertEquals(rlsave.getWidth(), read.getWidth());
        assertEquals(rlsave.getHeight(), read.getHeight());
    }

    @Test
    public void backReturnsToStartAndBannerIsShown() {
        // A Banner must already be the first child of adView after setup, and back must lead to
        // the start screen.
        assertTrue(((RelativeLayout) editor.findViewById(R.id.adView)).getChildAt(0) instanceof Banner);
        editor.onBackPressed();
        assertEquals(Sel_Start_Activity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
    }
}
