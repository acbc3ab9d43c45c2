/*
 * Robolectric tests of the Reviews dialog. The click helper shows the default dialog with a
 * listener that records the option it receives, presses one button, and idles the main looper so
 * work posted by the click has run before the assertions. The positive button is expected to open
 * the store page, or the web page when no store app resolves, and the neutral button a chooser
 * around a feedback mail. Back cancels the dialog. withoutAStoreApp is package-visible so
 * AppRateTest can reuse it.
 */
package info.dalmedor.navvp.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import info.dalmedor.navvp.MainActivity;
import info.dalmedor.navvp.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ReviewsTest {
    /**
     * Web address of the store page, expected when the store's own URI cannot be opened.
     */
    static final String WEB_PAGE = "https://play.google.com/store/apps/details?id=info.dalmedor.navvp";
    /**
     * JUnit makes a new test instance per method, so each test gets its own activity.
     */
    private final Activity activity = Robolectric.setupActivity(MainActivity.class);
    /**
     * Option values passed to the listener, in order; each test expects exactly the pressed
     * button's constant.
     */
    private final List<Integer> heard = new ArrayList<>();

    private AlertDialog click(int button) {
        // setOnClickListener returns the object it was called on here, so showDefaultDialog can be
        // chained.
        new Reviews(activity).setOnClickListener((dialog, option) -> heard.add(option)).showDefaultDialog();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(button).performClick();
        // Runs anything the click posted to the main thread before the dialog and intents are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void likeItOpensTheStorePageAndTellsTheListener() {
        AlertDialog dialog = click(DialogInterface.BUTTON_POSITIVE);

        // The title comes from the rate_us_text string resource.
        assertEquals(activity.getString(R.string.rate_us_text), shadowOf(dialog).getTitle());
        assertEquals("market://details?id=info.dalmedor.navvp",
                shadowOf(activity).getNextStartedActivity().getDataString());
        assertEquals(List.of(DialogInterface.BUTTON_POSITIVE), heard);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void likeItOpensTheWebPageWithoutAStoreApp() {
        withoutAStoreApp(activity);
        click(DialogInterface.BUTTON_POSITIVE);
        assertEquals(WEB_PAGE, shadowOf(activity).getNextStartedActivity().getDataString());
    }

    // Leaves only a browser to open the store's web page, as on a device without a store app
    static void withoutAStoreApp(Activity activity) {
        // Builds a resolve entry for a browser activity to match the web page intent.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(activity.getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(WEB_PAGE)), browser);
        // With checkActivities(true), startActivity throws for intents no activity resolves, so
        // the store URI fails and only the registered web page intent can start.
        shadowOf(activity.getApplication()).checkActivities(true);
    }

    @Test
    public void hateItOpensAFeedbackMail() {
        click(DialogInterface.BUTTON_NEUTRAL);

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the mail intent under EXTRA_INTENT.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getScheme());
        // The recipient is the scheme-specific part of the mailto URI and comes from the mail_text
        // resource; the subject comes from rate_app_text.
        assertEquals(activity.getString(R.string.mail_text), mail.getData().getSchemeSpecificPart());
        assertEquals(activity.getString(R.string.rate_app_text), mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(List.of(DialogInterface.BUTTON_NEUTRAL), heard);
    }

    @Test
    public void backCancelsTheDialog() {
        new Reviews(activity).showDefaultDialog();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Back cancels and so dismisses the dialog.
        dialog.onBackPressed();
        assertFalse(dialog.isShowing());
    }
}
