/*
 * Shows the app name in the Inika font for two seconds, then a background thread replaces this
 * screen with Sel_Start_Activity.
 */
package lannerix.selfiecameraphotoeffect;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.TextView;

public class Sel_AutoSplashActivity extends Activity {

    TextView header;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sel_autoplashactivity);

        header = (TextView) findViewById(R.id.textheader);
        Typeface typeface = Typeface.createFromAsset(getAssets(), "Inika-Regular.ttf");
        header.setTypeface(typeface);
        header.setText(Sel_Glob.app_name);

        Thread timerThread = new Thread() {

            public void run() {

                try {

                    // The wait runs on its own thread so the UI stays responsive. An interrupt
                    // lands in the empty catch, and then nothing opens.
                    sleep(2000);
                    // A splash left with Back within the two seconds opens nothing.
                    if (isFinishing()) return;

                    Intent i = new Intent(getApplicationContext(),
                            Sel_Start_Activity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    finish();
                    startActivity(i);

                } catch (Exception e) {
                }
            }
        };

        timerThread.start();

    }
}
