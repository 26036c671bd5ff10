/*
 * The save handler builds the target path, creates the folder, and writes Sel_Glob.bmp at JPEG
 * quality 100 through a stream that try-with-resources closes. It toasts the full path only if
 * every step succeeded; any exception is printed and no toast appears.
 */
package lannerix.selfiecameraphotoeffect;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Shows the finished picture, Sel_Glob.bmp, and saves it as a JPEG in the app's folder under
 * the external Pictures folder.
 */
public class Sel_Final_activity extends Activity {

    ImageView finalimage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sel_final_activity);

        finalimage = (ImageView) findViewById(R.id.finalimage);
        finalimage.setImageBitmap(Sel_Glob.bmp);

        findViewById(R.id.btnsave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                File dir = new File(Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES), "SelfieCameraPhotoEffect");
                // The millisecond timestamp names each file, so repeated saves make separate files
                // instead of overwriting one.
                File file = new File(dir, "Selfie_" + System.currentTimeMillis() + ".jpg");
                try {
                    // The result of mkdirs is not checked; if the folder cannot be made, opening
                    // the stream throws and the catch below only logs it.
                    dir.mkdirs();
                    try (FileOutputStream out = new FileOutputStream(file)) {
                        Sel_Glob.bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    }
                    Toast.makeText(getApplicationContext(), "Saved to " + file.getPath(), Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
