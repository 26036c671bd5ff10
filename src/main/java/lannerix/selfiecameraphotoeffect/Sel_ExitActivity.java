/*
 * Exit screen that starts StartApp ads and offers two buttons. The exit button goes to the home
 * screen and broadcasts ACTION_CLOSE; the cancel button and Back return to Sel_Start_Activity.
 * When a network is available, it also fills a grid of other apps, and tapping one opens the
 * matching Sel_Glob.appurl entry.
 */
package lannerix.selfiecameraphotoeffect;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

public class Sel_ExitActivity extends Activity {

    ImageView btnexit, btncancel;
    TextView backheader;
    ListView appgrid2;
    Animation blinkanimation;
    private GridView appgrid;
    Grid_Adapter adapter1;
    LinearLayout rlgrid, rlsecondgrid;
    /**
     * Built in the field initializer with this activity; onResume and onPause forward to it.
     */
    private StartAppAd startAppAd = new StartAppAd(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The SDK is set up with the keys from Sel_Glob before an ad is shown and the next one
        // loaded.
        StartAppSDK.init(this, Sel_Glob.acc_key, Sel_Glob.ap_key, true);
        startAppAd.showAd();
        startAppAd.loadAd();
        setContentView(R.layout.sel_exit_activity);
        overridePendingTransition(R.anim.slideinleft, R.anim.slideoutleft);

        btnexit = (ImageView) findViewById(R.id.btnexit);
        btncancel = (ImageView) findViewById(R.id.btncancel);

        btnexit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The home intent sends the app to the background. The ACTION_CLOSE broadcast goes
                // to any receiver listening for it, and finish ends this screen.
                Intent close = new Intent(Intent.ACTION_MAIN);
                close.addCategory(Intent.CATEGORY_HOME);
                close.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(close);
                sendBroadcast(new Intent("ACTION_CLOSE"));
                finish();
            }
        });

        btncancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // CLEAR_TOP reuses an existing start screen in the task and closes what is above
                // it.
                Intent i = new Intent(getApplicationContext(), Sel_Start_Activity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                finish();
            }
        });

        appgrid = (GridView) findViewById(R.id.application);
        appgrid2 = (ListView) findViewById(R.id.listapp);
        rlgrid = (LinearLayout) findViewById(R.id.rlgrid);
        rlsecondgrid = (LinearLayout) findViewById(R.id.rlsecondgrid);

        // Offline, both grid layouts keep the visibility set in the layout file, and no adapter is
        // attached.
        if (isOnline()) {

            rlgrid.setVisibility(View.VISIBLE);
            rlsecondgrid.setVisibility(View.GONE);
            adapter1 = new Grid_Adapter(this, Sel_Glob.allappname1, Sel_Glob.app_logoonline);
            appgrid.setAdapter(adapter1);

            appgrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                public void onItemClick(AdapterView<?> parent, View v,
                                        int position, long id) {

                    // The name, logo and URL arrays are read at the same position, so they must
                    // stay in step.
                    Uri uri = Uri.parse(Sel_Glob.appurl[position]);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    try {

                        startActivity(intent);

                    } catch (ActivityNotFoundException ane) {

                        // Shown when no installed app can handle the URL.
                        Toast.makeText(getApplicationContext(), " unable to find market app", Toast.LENGTH_LONG).show();
                    }
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        startAppAd.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        startAppAd.onPause();
    }

    /**
     * True only when an active network exists and is connected or connecting.
     */
    public boolean isOnline() {

        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnectedOrConnecting();
    }

    /**
     * Back does the same as the cancel button instead of simply finishing.
     */
    public void onBackPressed() {

        Intent i = new Intent(getApplicationContext(), Sel_Start_Activity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        finish();
    }
}
