/*
 * Counts app launches and remembers the first launch time in the "rateus" preferences, then shows
 * a custom rating dialog once both a launch threshold and a day threshold are reached. The same
 * editor that app_launched fills is handed to showRateDialog, so the dialog's buttons write the
 * stop flag through it. Either "never ask" or "proceed" sets that flag, and from then on
 * app_launched returns before counting anything. Cancel only closes the dialog, so it can appear
 * again on a later launch.
 */
package info.dalmedor.navvp.config;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.view.Window;

import info.dalmedor.navvp.R;

public class AppRate {
    private static final int DAYS_UNTIL_PROMPT = 2;//Do not count 2 days of fill to dialog
    /**
     * The count includes the current launch.
     */
    private static final int LAUNCHES_UNTIL_PROMPT = 5;//Do not count 5 launch to dialog

    public static void app_launched(Context mContext) {
        SharedPreferences prefs = mContext.getSharedPreferences("rateus", Context.MODE_PRIVATE);
        // Once the stop flag is set, nothing is counted or written again.
        if (prefs.getBoolean("dontshowagain", false)) {
            return;
        }

        SharedPreferences.Editor editor = prefs.edit();
        // The stored count is read and increased by one: the fifth call reads 4 and stores 5,
        // which meets the threshold.
        long launch_count = prefs.getLong("launch_count", 0) + 1;
        editor.putLong("launch_count", launch_count);
        Long date_firstlaunch = prefs.getLong("date_firstlaunch", 0);
        // A stored 0 means no first launch was recorded, so the current time is saved and the day
        // window starts on the first call.
        if (date_firstlaunch == 0) {
            date_firstlaunch = System.currentTimeMillis();
            editor.putLong("date_firstlaunch", date_firstlaunch);
        }
        if (launch_count >= LAUNCHES_UNTIL_PROMPT) {
            // The trailing 1000L makes the product a long. With a first launch at T, the dialog
            // can appear from T + 172,800,000 ms, and it appears on every qualifying launch until
            // the stop flag is set.
            if (System.currentTimeMillis() >= date_firstlaunch + (DAYS_UNTIL_PROMPT * 24 * 60 * 60 * 1000L)) {
                showRateDialog(mContext, editor);
            }
        }
        // This commits the count and the first launch time whether or not the dialog was shown,
        // because show() does not wait for a button press.
        editor.commit();
    }

    public static void showRateDialog(final Context mContext, final SharedPreferences.Editor editor) {
        final Dialog dialog = new Dialog(mContext, android.R.style.Theme_Material_Light_Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        try {
            dialog.setContentView(R.layout.aap_rate_dialog);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Cancel only dismisses and leaves the stop flag unset.
        dialog.findViewById(R.id.cancel_action).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.never_ask_action).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The editor is checked because callers may pass null; in that case the button
                // only dismisses.
                if (editor != null) {
                    editor.putBoolean("dontshowagain", true);
                    editor.commit();
                }
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.proceed_action).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The market URI is tried first. If no activity handles it, the web listing
                    // page for the same package opens instead.
                    mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + mContext.getPackageName())));
                } catch (ActivityNotFoundException e) {
                    mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + mContext.getPackageName())));
                }
                // The flag is set after opening the store listing, so later launches stop
                // prompting.
                if (editor != null) {
                    editor.putBoolean("dontshowagain", true);
                    editor.commit();
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
