/*
 * Lets the user restyle the shared photo Sel_Glob.bmp inside a chosen frame. The photo is shown in
 * a SandboxView placed in ivrotate, one of the preset filters is applied on a background
 * AsyncTask, and a seek bar sets the view's opacity. A new photo comes from the system picker, is
 * copied into mFileTemp, passed through CropImage and decoded back into Sel_Glob.bmp.
 * onclickhandler toggles the effect and opacity panels through shared state flags. The done button
 * snapshots rlsave into Sel_Glob.bmp before opening Sel_Final_activity.
 */
package lannerix.selfiecameraphotoeffect;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import eu.janmuller.android.simplecropimage.CropImage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Sel_Add_Effect extends Activity {

    ImageView gallery, mainfram, effect_image;
    RelativeLayout rlsave;
    RelativeLayout ivrotate, layout, adView;
    Animation window_out, out, in, window_in;
    HorizontalListView scrol_effect, scrol_Frame, scrol_brightness;
    /**
     * Copy of the picked image that CropImage works on; onCreate chooses its location.
     */
    File mFileTemp;
    LinearLayout llopacity, llbright;
    /**
     * All four panels start closed (0). A flag is 1 while its panel is shown.
     */
    int effectPanelState, brightnessPanelState, framePanelState, opacityPanelState;
    /**
     * bp holds the last filter result and keeps it between tasks; bitmap holds the last decoded
     * crop.
     */
    Bitmap bp, bitframe, bitmap;
    /**
     * Opacity from 0 to 1, given to each new SandboxView, so a filter change keeps the chosen
     * opacity.
     */
    float alpha = 1;
    /**
     * Effect key read by LoadImage, set by the effect list before each task starts.
     */
    String effect;
    public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";
    SeekBar sopacity;
    SandboxView view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sel_dialog_effect);
        try {
            Sel_Glob.GetBannerAds(this);
            Sel_Glob.GetiInterstitialAds(this);

        } catch (Exception e) {
        }

        overridePendingTransition(R.anim.slideinleft, R.anim.slideoutleft);
        ivrotate = (RelativeLayout) findViewById(R.id.ivrotate);
        rlsave = (RelativeLayout) findViewById(R.id.rlsave);
        mainfram = (ImageView) findViewById(R.id.mainfram);
        effect_image = (ImageView) findViewById(R.id.imageeffect);
        gallery = (ImageView) findViewById(R.id.gallery);

        in = AnimationUtils.loadAnimation(this, R.anim.in);
        out = AnimationUtils.loadAnimation(this, R.anim.out);

        scrol_effect = (HorizontalListView) findViewById(R.id.scrol_effect);
        scrol_Frame = (HorizontalListView) findViewById(R.id.scrol_Frame);
        scrol_brightness = (HorizontalListView) findViewById(R.id.scrolbrpghtness);
        llbright = (LinearLayout) findViewById(R.id.llskbar);

        llopacity = (LinearLayout) findViewById(R.id.ll123);
        sopacity = (SeekBar) findViewById(R.id.seekBar1);

        // Reset to 0 each time the screen is created; any tap in the effect list sets it to 1.
        Sel_Glob.count_effect = 0;
        // frame_pos indexes the frame drawable array, so a value outside its range throws here.
        mainfram.setImageResource(Sel_Glob.frame[Sel_Glob.frame_pos]);

        // Shows the current shared photo; later picks and filters replace this view rather than
        // update it.
        view = new SandboxView(this, Sel_Glob.bmp);
        ivrotate.addView(view);

        gallery.setOnClickListener(new View.OnClickListener() {

            @SuppressLint("ShowToast")
            @Override
            public void onClick(View v) {

                try {

                    Toast.makeText(getApplicationContext(), "Click", Toast.LENGTH_SHORT);

                    // Request code 1 sends the result to the copy-and-crop branch of
                    // onActivityResult.
                    Intent i = new Intent(Intent.ACTION_PICK);
                    i.setType("image/*");
                    startActivityForResult(i, 1);

                } catch (Exception e) {

                }
            }
        });

        scrol_effect.setAdapter(new Sel_Effect_Adapter(this));

        scrol_effect.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            // Positions 0 to 10 each pick an effect key and start a LoadImage; any other position
            // only sets count_effect. Every effect reads Sel_Glob.bmp, so effects replace each
            // other rather than stack.
            public void onItemClick(AdapterView<?> parent, View v, int pos, long id) {

                Sel_Glob.count_effect = 1;

                if (pos == 0) {

                    effect = "none";
                    new LoadImage().execute(Sel_Glob.bmp);

                } else if (pos == 1) {
                    effect = "britness";
                    new LoadImage().execute(Sel_Glob.bmp);
                } else if (pos == 2) {

                    effect = "contras";
                    new LoadImage().execute(Sel_Glob.bmp);
                } else if (pos == 3) {

                    effect = "invert";
                    new LoadImage().execute(Sel_Glob.bmp);
                } else if (pos == 4) {

                    effect = "cyan";
                    new LoadImage().execute(Sel_Glob.bmp);
                } else if (pos == 5) {

                    effect = "yellow";
                    new LoadImage().execute(Sel_Glob.bmp);
                } else if (pos == 6) {

                    effect = "boost";
                    new LoadImage().execute(Sel_Glob.bmp);
                } else if (pos == 7) {

                    effect = "colorfilter";
                    new LoadImage().execute(Sel_Glob.bmp);
                } else if (pos == 8) {

                    effect = "flea";
                    new LoadImage().execute(Sel_Glob.bmp);
                } else if (pos == 9) {

                    effect = "depth32";
                    new LoadImage().execute(Sel_Glob.bmp);
                } else if (pos == 10) {

                    effect = "tint";
                    new LoadImage().execute(Sel_Glob.bmp);
                }
            }
        });

        // External storage is used when mounted, otherwise the app's private files directory; the
        // same file is reused for every pick.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            mFileTemp = new File(Environment.getExternalStorageDirectory(), TEMP_PHOTO_FILE_NAME);
        } else {
            mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);
        }
        adView = (RelativeLayout) findViewById(R.id.adView);
        // Both calls run before the listener below is attached, so they move the bar without
        // changing alpha, which stays 1 until the user drags it.
        sopacity.setProgress(sopacity.getMax());
        sopacity.setProgress(50);

        sopacity.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @SuppressLint("NewApi")
            @Override
            public void onProgressChanged(SeekBar seekBar,
                                          int progress, boolean fromUser) {

                try {

                    // Progress is scaled to 0..1 against the bar's max, e.g. 50 of 100 gives 0.5.
                    // Only the current view gets it here, and onPostExecute passes it on to the
                    // next view.
                    alpha = (float) progress / seekBar.getMax();
                    view.setAlpha(alpha);

                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Click handler for buttons bound in the layout. Done returns early after the snapshot,
     * unknown ids return at default, the effect and frame buttons toggle the effect panel, and the
     * opacity button (or a failed effect toggle) toggles the opacity panel.
     */
    public void onclickhandler(View v) {

        switch (v.getId()) {

            case R.id.framedone:

                try {

                    // The drawing cache renders rlsave with its current children, so the saved
                    // image holds the photo, filter, opacity and frame as they are on screen.
                    rlsave.setDrawingCacheEnabled(true);
                    Sel_Glob.bmp = rlsave.getDrawingCache();
                    Intent i = new Intent(getApplicationContext(),
                            Sel_Final_activity.class);
                    startActivity(i);

                } catch (NullPointerException e) {

                    e.printStackTrace();
                } catch (ClassCastException e) {

                    e.printStackTrace();
                } catch (Exception e) {

                    e.printStackTrace();
                }

                return;

            // Falls through to ivopacity, so both leave the switch and reach the panel code below.
            case R.id.iveffectallery:

            case R.id.ivopacity:

                break;

            case R.id.ivframegallery1:

                // After starting the pager screen, this id also toggles the effect panel below.
                startActivity(new Intent(getApplicationContext(), Sel_ViewPager_Activity.class));
                break;

            default:

                return;
        }

        if (v.getId() == R.id.iveffectallery
                || v.getId() == R.id.ivframegallery1) {

            try {

                // Opening a panel hides the others and clears their flags, so at most one flag is
                // 1 at a time.
                if (effectPanelState == 0) {

                    scrol_effect.startAnimation(out);
                    scrol_effect.setVisibility(View.VISIBLE);
                    llbright.setVisibility(View.GONE);
                    llopacity.setVisibility(View.GONE);
                    scrol_Frame.setVisibility(View.GONE);

                    effectPanelState = 1;
                    brightnessPanelState = 0;
                    framePanelState = 0;
                    opacityPanelState = 0;

                } else {

                    effectPanelState = 0;
                    scrol_effect.startAnimation(in);
                    scrol_effect.setVisibility(View.GONE);
                    llbright.setVisibility(View.GONE);
                    llopacity.setVisibility(View.GONE);
                    scrol_Frame.setVisibility(View.GONE);
                    scrol_effect.setVisibility(View.INVISIBLE);
                }
                // Returning here keeps a successful toggle from also toggling the opacity panel.
                return;

            } catch (OutOfMemoryError ou) {

            } catch (Exception e) {
            }
        }

        // reached for the opacity button, or when toggling the effect panel failed
        if (opacityPanelState == 0) {

            opacityPanelState = 1;

            brightnessPanelState = 0;
            framePanelState = 0;
            effectPanelState = 0;

            llopacity.startAnimation(out);
            llopacity.setVisibility(View.VISIBLE);
            scrol_Frame.setVisibility(View.GONE);
            llbright.setVisibility(View.GONE);
            scrol_effect.setVisibility(View.GONE);

        } else {

            // Closing plays the in animation, then hides every panel.
            opacityPanelState = 0;
            llopacity.startAnimation(in);
            llopacity.setVisibility(View.INVISIBLE);
            scrol_Frame.setVisibility(View.GONE);
            llopacity.setVisibility(View.GONE);
            llbright.setVisibility(View.GONE);
            scrol_effect.setVisibility(View.GONE);
        }
    }

    /**
     * True only when an active network exists and is connected or connecting; false when there is
     * no network.
     */
    public boolean isOnline() {

        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnectedOrConnecting();
    }

    /**
     * Two-step flow: request 1 is the gallery pick, and request 2 is the crop started from it.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
        // Cancelled picks and crops leave the current image as it is.
        if (resultCode == RESULT_OK) {
            try {
                if (requestCode == 1) {

                    // The picked content is copied into mFileTemp so CropImage can work on a file
                    // path. The try-with-resources closes both streams before the crop starts.
                    try (InputStream inputStream = getContentResolver().openInputStream(imageReturnedIntent.getData());
                         FileOutputStream fileOutputStream = new FileOutputStream(mFileTemp)) {
                        copyStream(inputStream, fileOutputStream);
                    }
                    startCropImage();

                } else if (requestCode == 2) {

                    // A crop result without a path is ignored, and the current photo stays.
                    String path = imageReturnedIntent.getStringExtra(CropImage.IMAGE_PATH);
                    if (path == null) {
                        return;
                    }
                    // Decodes mFileTemp, the same path passed to CropImage.
                    bitmap = BitmapFactory
                            .decodeFile(mFileTemp.getPath());

                    // Replacing Sel_Glob.bmp makes later filters and the done snapshot work on the
                    // cropped photo.
                    Sel_Glob.bmp = bitmap;
                    ivrotate.removeAllViews();
                    view = new SandboxView(this, Sel_Glob.bmp);
                    ivrotate.addView(view);
                }

            } catch (OutOfMemoryError ou) {

            } catch (Exception e) {
                // Any exception from the copy, the crop launch or the decode ends here;
                // out-of-memory errors are dropped without a message.
                Toast.makeText(this, "Image Does Not exist", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Opens CropImage on mFileTemp with request code 2, so the result returns to the second branch
     * of onActivityResult.
     */
    private void startCropImage() {
        Intent intent = new Intent(this, CropImage.class);
        intent.putExtra(CropImage.IMAGE_PATH, mFileTemp.getPath());
        intent.putExtra(CropImage.SCALE, true);
        intent.putExtra(CropImage.ASPECT_X, 0);
        intent.putExtra(CropImage.ASPECT_Y, 0);
        startActivityForResult(intent, 2);
    }

    /**
     * Applies the effect named by the field effect off the UI thread, then swaps the result into a
     * new SandboxView.
     */
    private class LoadImage extends AsyncTask<Bitmap, String, Bitmap> {
        ProgressDialog pDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog is not cancelable, so the user waits for onPostExecute to dismiss it.
            pDialog = new ProgressDialog(Sel_Add_Effect.this);
            pDialog.setMessage("Loading Image ....");
            pDialog.show();
            pDialog.setCancelable(false);
        }

        /**
         * The passed bitmap is not used; every branch reads Sel_Glob.bmp and uses fixed filter
         * arguments.
         */
        protected Bitmap doInBackground(Bitmap... args) {
            try {

                // The == checks match because this class only assigns effect these same string
                // literals, which Java interns.
                if (effect == "invert")

                    bp = Sel_ApplyFilter.applyInvertEffect(Sel_Glob.bmp);

                else if (effect == "tint")

                    bp = Sel_ApplyFilter.applyTintEffect(Sel_Glob.bmp, 100);

                else if (effect == "britness")
                    bp = Sel_ApplyFilter.applyBrightnessEffect(Sel_Glob.bmp, 80);

                else if (effect == "boost")
                    bp = Sel_ApplyFilter.applyBoostEffect(Sel_Glob.bmp, 1, 40.0f);

                else if (effect == "colorfilter")
                    bp = Sel_ApplyFilter.applyColorFilterEffect(Sel_Glob.bmp, 255, 0, 0);

                else if (effect == "contras")
                    bp = Sel_ApplyFilter.applyContrastEffect(Sel_Glob.bmp, 10);

                else if (effect == "yellow")
                    bp = Sel_ApplyFilter.applyShadingFilter(Sel_Glob.bmp, Color.YELLOW);

                else if (effect == "depth32")
                    bp = Sel_ApplyFilter.applyDecreaseColorDepthEffect(Sel_Glob.bmp, 32);

                else if (effect == "flea")
                    bp = Sel_ApplyFilter.applyFleaEffect(Sel_Glob.bmp);

                else if (effect == "cyan")
                    bp = Sel_ApplyFilter.applyShadingFilter(Sel_Glob.bmp, Color.CYAN);

                else if (effect == "none")
                    bp = Sel_Glob.bmp;
            } catch (Exception e) {
                e.printStackTrace();
                bp = null;
            }
            // bp is a field, so when no branch runs the previous result is returned; a filter that
            // throws gives null.
            return bp;
        }

        /**
         * A null result keeps the current view and only reports the failure.
         */
        protected void onPostExecute(Bitmap image) {
            if (image != null) {
                ivrotate.removeAllViews();
                // A fresh view is built for the filtered bitmap and given the current seek-bar
                // alpha.
                view = new SandboxView(Sel_Add_Effect.this, image);
                view.setAlpha(alpha);
                ivrotate.addView(view);
                pDialog.dismiss();
            } else {
                pDialog.dismiss();
                Toast.makeText(Sel_Add_Effect.this, "Image Does Not exist or Network Error", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Copies in 1024-byte chunks until read returns -1; the caller must close both streams.
     */
    public static void copyStream(InputStream input, OutputStream output) throws IOException {

        byte[] buffer = new byte[1024];
        int bytesRead;
        while ((bytesRead = input.read(buffer)) != -1) {
            output.write(buffer, 0, bytesRead);
        }
    }

    /**
     * Replaces this screen with Sel_Start_Activity. CLEAR_TOP closes any activities above an
     * existing start screen in the task, and any failure is ignored.
     */
    public void onBackPressed() {
        super.onBackPressed();

        try {
            Intent i = new Intent(getApplicationContext(),
                    Sel_Start_Activity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            finish();
            startActivity(i);

        } catch (OutOfMemoryError e) {

        } catch (Exception e) {

        }
    }
}
