/*
 * Resolves the activity class by name from the launch intent's component and builds it with
 * Robolectric. It then checks that the header equals Sel_Glob.app_name and that the start screen's
 * camera button is shown.
 */
package lannerix.selfiecameraphotoeffect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app from the manifest's LAUNCHER activity and follows the splash to the start screen. */
@RunWith(RobolectricTestRunner.class)
public class Sel_AutoSplashActivityTest {

    @Test
    public void launcherShowsNameThenOpensStartScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
        assertEquals(Sel_Glob.app_name, ((TextView) splash.findViewById(R.id.textheader)).getText().toString());

        Intent next = null;
        // The splash hands over after a delay of its own, so the test polls every 50 ms for up to
        // 200 tries, about 10 seconds. If nothing was started, it fails on the null intent.
        for (int i = 0; i < 200 && next == null; i++) {
            Thread.sleep(50);
            next = shadowOf(splash).getNextStartedActivity();
        }
        assertEquals(Sel_Start_Activity.class.getName(), next.getComponent().getClassName());
        // The splash must also finish itself once it has started the start screen.
        assertTrue(splash.isFinishing());
        Activity start = Robolectric.buildActivity(Sel_Start_Activity.class, next).setup().get();
        assertTrue(start.findViewById(R.id.btncamera).isShown());
    }
}
