package lannerix.selfiecameraphotoeffect;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.RelativeLayout;

import com.startapp.android.publish.Banner;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

/**
 * Values shared by the screens: the picture being edited, the effect and frame images, the
 * exit screen's app links and the ad keys.
 */
public class Sel_Glob {

    public static String app_name = "Selfie Camera Photo Effect";
    // StartApp account and app ids: placeholders for the stand-in SDK.
    public static String acc_key = "000000000";
    public static String ap_key = "000000000";

    public static Bitmap bmp;
    public static int count_effect;
    public static int frame_pos = 0;
    public static int[] frame = {R.drawable.frame1, R.drawable.frame2, R.drawable.frame3};

    // In the order that Sel_Add_Effect's effect listener handles.
    public static int[] imgid2 = {R.drawable.effect_none, R.drawable.effect_bright,
            R.drawable.effect_contrast, R.drawable.effect_invert, R.drawable.effect_cyan,
            R.drawable.effect_yellow, R.drawable.effect_boost, R.drawable.effect_filter,
            R.drawable.effect_flea, R.drawable.effect_depth, R.drawable.effect_tint};

    public static String[] allappname1 = {"Rate this app", "More apps"};
    public static int[] app_logoonline = {R.drawable.logo_rate, R.drawable.logo_more};
    public static String[] appurl = {"market://details?id=lannerix.selfiecameraphotoeffect",
            "market://search?q=pub:Lannerix"};

    public static void GetBannerAds(Activity activity) {

        StartAppSDK.init(activity, acc_key, ap_key, true);
        RelativeLayout layout = (RelativeLayout) activity.findViewById(R.id.adView);
        layout.addView(new Banner(activity));
    }

    public static void GetiInterstitialAds(Activity activity) {

        StartAppSDK.init(activity, acc_key, ap_key, true);
        new StartAppAd(activity).showAd();
    }
}
