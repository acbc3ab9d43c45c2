/*
 * Starts the main activity once under Robolectric and checks what start-up leaves behind: the
 * database answers checker with its bundled value, and the launch counter in the rateus
 * preferences reads 1.
 */
package info.dalmedor.navvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Context;

import info.dalmedor.navvp.database.DataBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startCopiesTheBundledDatabaseAndCountsTheLaunch() {
        Activity activity = Robolectric.setupActivity(MainActivity.class);

        assertEquals("first value", new DataBase(activity).checker(null));
        assertEquals(1, activity.getSharedPreferences("rateus", Context.MODE_PRIVATE).getLong("launch_count", 0));
        // A single launch is far below the fifth launch that AppRateTest needs for a prompt, so no
        // dialog may be shown.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
