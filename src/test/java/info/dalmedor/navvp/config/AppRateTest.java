/*
 * Robolectric tests of the rating prompt that MainActivity triggers through AppRate. Each test
 * seeds the rateus preferences with a launch count and a first-launch time through launchAfter,
 * then starts the activity. It then checks the latest dialog, the next started activity and the
 * dontshowagain flag. Together the tests set the rule: the prompt appears on the fifth launch
 * three days after the first, but not earlier or after only one day. It keeps appearing until
 * "rate now" or "never ask" sets the flag.
 */
package info.dalmedor.navvp.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;

import info.dalmedor.navvp.MainActivity;
import info.dalmedor.navvp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AppRateTest {
    /**
     * Milliseconds in a day, so 24*60*60*1000 = 86,400,000 and three days back is 259,200,000 ms
     * before now.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;
    /**
     * The intent data "rate now" is expected to start, naming this app's package.
     */
    private static final String STORE_PAGE = "market://details?id=info.dalmedor.navvp";

    /**
     * Same preference file and keys the app reads, so values written here are seen by the next
     * launch.
     */
    private final SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("rateus", Context.MODE_PRIVATE);
    private Activity activity;

    // Launches the app once more after `launches` launches, the first of them `days` days ago
    private Dialog launchAfter(long launches, long days) {
        // commit writes synchronously, so the values are in place before setupActivity runs
        // onCreate. For example, launchAfter(4, 3) stores 4 launches with the first three days
        // ago, and the started activity makes launch 5.
        prefs.edit().putLong("launch_count", launches)
                .putLong("date_firstlaunch", System.currentTimeMillis() - days * DAY).commit();
        // The activity is kept so tests can read the intents it started through shadowOf.
        activity = Robolectric.setupActivity(MainActivity.class);
        // Null when no dialog has been shown since the last reset.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void fifthLaunchTwoDaysOnPromptsAndRateNowOpensTheStoreForGood() {
        Dialog dialog = launchAfter(4, 3);
        assertTrue(dialog.isShowing());

        // "Rate now" should open the store page, dismiss the dialog and set the flag.
        dialog.findViewById(R.id.proceed_action).performClick();
        assertEquals(STORE_PAGE, shadowOf(activity).getNextStartedActivity().getDataString());
        assertFalse(dialog.isShowing());
        assertTrue(prefs.getBoolean("dontshowagain", false));

        // Clears the recorded dialog, so a null below can only mean the relaunch showed nothing.
        ShadowDialog.reset();
        Robolectric.setupActivity(MainActivity.class);
        // The count stays at 5 after the relaunch, so once the flag is set launches are no longer
        // counted either.
        assertEquals(5, prefs.getLong("launch_count", 0));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void noPromptBeforeTheFifthLaunchOrWithinTwoDays() {
        // A fourth launch gets no prompt even three days on, and the count still rises from 3 to
        // 4.
        assertNull(launchAfter(3, 3));
        assertEquals(4, prefs.getLong("launch_count", 0));
        // launchAfter overwrites both values, so this is a fifth launch only one day after the
        // first: counted, but not prompted.
        assertNull(launchAfter(4, 1));
        assertEquals(5, prefs.getLong("launch_count", 0));
    }

    @Test
    public void cancelOnlyDismissesAndNeverAskStopsThePrompt() {
        Dialog dialog = launchAfter(4, 3);
        dialog.findViewById(R.id.cancel_action).performClick();
        assertFalse(dialog.isShowing());
        // Cancel leaves the flag unset, so the sixth launch below still prompts.
        assertFalse(prefs.getBoolean("dontshowagain", false));

        dialog = launchAfter(5, 3);
        dialog.findViewById(R.id.never_ask_action).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(prefs.getBoolean("dontshowagain", false));
        // "Never ask" sets the flag without starting any activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void withoutAnEditorRateNowOpensTheStoreAndSavesNothing() {
        activity = Robolectric.setupActivity(MainActivity.class);
        // Called directly with a null editor, so "rate now" has nowhere to save the flag.
        AppRate.showRateDialog(activity, null);
        Dialog dialog = ShadowDialog.getLatestDialog();

        dialog.findViewById(R.id.proceed_action).performClick();
        assertEquals(STORE_PAGE, shadowOf(activity).getNextStartedActivity().getDataString());
        assertFalse(dialog.isShowing());
        assertFalse(prefs.getBoolean("dontshowagain", false));
    }

    @Test
    public void withoutAStoreAppRateNowOpensTheWebPage() {
        Dialog dialog = launchAfter(4, 3);
        // Registered after the dialog is shown and before the click, so only the click's intent is
        // affected.
        ReviewsTest.withoutAStoreApp(activity);

        dialog.findViewById(R.id.proceed_action).performClick();
        assertEquals(ReviewsTest.WEB_PAGE, shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(prefs.getBoolean("dontshowagain", false));
    }
}
