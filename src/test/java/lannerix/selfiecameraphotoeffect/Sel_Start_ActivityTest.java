/*
 * Drives the start screen's two buttons through their result requests. It checks that each picture
 * becomes Sel_Glob.bmp and opens Sel_Add_Effect, and that back opens the exit screen.
 */
package lannerix.selfiecameraphotoeffect;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

@RunWith(RobolectricTestRunner.class)
public class Sel_Start_ActivityTest {

    /**
     * A field initialiser, so JUnit builds a fresh activity for each test method.
     */
    Sel_Start_Activity start = Robolectric.setupActivity(Sel_Start_Activity.class);

    /** Taps the button, answers the request it makes with data, and returns what opens next. */
    private Intent answer(int button, Intent data) {
        start.findViewById(button).performClick();
        ShadowActivity shadow = shadowOf(start);
        // The request's own intent is answered, so its request code (1 for the camera, 2 for the
        // gallery) reaches onActivityResult.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, data);
        return shadow.getNextStartedActivity();
    }

    @Test
    public void cameraAndGalleryPicturesOpenTheEditor() {
        Bitmap selfie = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888);
        // The camera path reads the bitmap from the "data" extra, so that same bitmap must come
        // back as Sel_Glob.bmp.
        Intent next = answer(R.id.btncamera, new Intent().putExtra("data", selfie));
        assertEquals(selfie, Sel_Glob.bmp);
        assertEquals(Sel_Add_Effect.class.getName(), next.getComponent().getClassName());

        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(5, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri picked = Uri.parse("content://media/picked/1");
        // Registering the PNG bytes for the URI lets openInputStream decode a 5 by 4 picture,
        // which is checked by its width.
        shadowOf(start.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png.toByteArray()));
        next = answer(R.id.btngallery, new Intent().setData(picked));
        assertEquals(5, Sel_Glob.bmp.getWidth());
        assertEquals(Sel_Add_Effect.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void backOpensTheExitScreen() {
        start.onBackPressed();
        assertEquals(Sel_ExitActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
    }
}
