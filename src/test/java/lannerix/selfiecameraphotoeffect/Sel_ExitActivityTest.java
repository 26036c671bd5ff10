/*
 * Exercises the exit screen. With a network, it fills the application grid with one entry per
 * Sel_Glob.allappname1 name, and each entry opens its market link. Without a network, the grid
 * gets no adapter. Exit leads home, while cancel and back lead to the start screen.
 */
package lannerix.selfiecameraphotoeffect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Sel_ExitActivityTest {

    /**
     * A shadow of the shared application records the activities and broadcasts started by any
     * activity in the test.
     */
    ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());

    @Test
    public void onlineGridOpensAppLinks() {
        GridView grid = (GridView) Robolectric.setupActivity(Sel_ExitActivity.class).findViewById(R.id.application);
        assertEquals(Sel_Glob.allappname1.length, grid.getAdapter().getCount());

        // Item 1 must start ACTION_VIEW on appurl[1], the publisher search link.
        grid.performItemClick(null, 1, 1);
        Intent view = app.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Sel_Glob.appurl[1], view.getDataString());

        // checkActivities(true) makes starting an intent that no activity resolves throw. Item 0's
        // market link finds no handler here, so the fallback toast is expected instead.
        app.checkActivities(true);
        grid.performItemClick(null, 0, 0);
        assertEquals(" unable to find market app", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void offlineGridHasNoAdapter() {
        // Clearing the active network info makes the screen treat itself as offline.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertNull(((GridView) Robolectric.setupActivity(Sel_ExitActivity.class).findViewById(R.id.application)).getAdapter());
    }

    @Test
    public void exitGoesHomeAndCancelOrBackReturn() {
        Sel_ExitActivity exit = Robolectric.setupActivity(Sel_ExitActivity.class);
        exit.findViewById(R.id.btnexit).performClick();
        assertTrue(app.getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        // Exit also sends an ACTION_CLOSE broadcast, which is expected as the first one recorded.
        assertEquals("ACTION_CLOSE", app.getBroadcastIntents().get(0).getAction());
        assertTrue(exit.isFinishing());

        Robolectric.setupActivity(Sel_ExitActivity.class).findViewById(R.id.btncancel).performClick();
        assertEquals(Sel_Start_Activity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
        Robolectric.setupActivity(Sel_ExitActivity.class).onBackPressed();
        assertEquals(Sel_Start_Activity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
    }
}
