package lannerix.selfiecameraphotoeffect;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import java.io.InputStream;

/**
 * Start screen: a selfie from the camera or a picture from the gallery becomes Sel_Glob.bmp and
 * opens the editor.
 */
public class Sel_Start_Activity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sel_start_activity);
    }

    public void onclickhandler(View v) {

        if (v.getId() == R.id.btncamera) {

            // Request code 1: the camera returns a small bitmap in the "data" extra.
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), 1);

        } else {

            Intent i = new Intent(Intent.ACTION_PICK);
            i.setType("image/*");
            startActivityForResult(i, 2);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        try {
            Bitmap picture;
            if (requestCode == 1) {
                picture = (Bitmap) data.getExtras().get("data");
            } else {
                try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                    picture = BitmapFactory.decodeStream(in);
                }
            }
            if (picture != null) {
                Sel_Glob.bmp = picture;
                startActivity(new Intent(this, Sel_Add_Effect.class));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Back opens the exit screen, whose Cancel brings this screen back.
     */
    public void onBackPressed() {

        startActivity(new Intent(this, Sel_ExitActivity.class));
        finish();
    }
}
