/*
 * Shows an alert dialog that acts as its own click and cancel listener. "Like it" opens the app's
 * store listing and falls back to the web page when no store app handles the market URI. "Hate it"
 * opens an email chooser, with the recipient and subject taken from string resources. After its
 * own handling, onClick passes the same click to the optional listener set through
 * setOnClickListener.
 */
package info.dalmedor.navvp.config;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import info.dalmedor.navvp.R;

public class Reviews implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener {

    public static final String TAG = "AppRater";
    public Context hostActivity;
    /**
     * This listener is optional and may be null; it gets every click after Reviews has handled it.
     */
    public DialogInterface.OnClickListener clickListener;

    public Reviews(Context context) {
        hostActivity = context;
    }

    public void showDefaultDialog() {
        String personalTitle = hostActivity.getString(R.string.rate_us_text);

        new AlertDialog.Builder(hostActivity)
                .setTitle(personalTitle)
                .setPositiveButton("Like it", this)
                .setNeutralButton("Hate it", this)
                .setOnCancelListener(this)
                .setCancelable(true).setIcon(R.drawable.ratelogo).create().show();
    }

    /**
     * Returns this so calls can be chained, e.g. new
     * Reviews(ctx).setOnClickListener(l).showDefaultDialog().
     */
    public Reviews setOnClickListener(DialogInterface.OnClickListener listener) {
        clickListener = listener;
        return this;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int option) {
        // showDefaultDialog registers only the positive and neutral buttons, so the default branch
        // covers any other button value.
        switch (option) {
            case DialogInterface.BUTTON_POSITIVE:
                try {
                    hostActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + hostActivity.getPackageName())));
                } catch (ActivityNotFoundException e) {
                    hostActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + hostActivity.getPackageName())));
                }
                break;
            case DialogInterface.BUTTON_NEUTRAL:
                // ACTION_SENDTO with a mailto URI limits the chooser to apps that handle mail
                // addresses.
                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", hostActivity.getString(R.string.mail_text), null));
                intent.putExtra(Intent.EXTRA_SUBJECT, hostActivity.getString(R.string.rate_app_text));
                hostActivity.startActivity(Intent.createChooser(intent, "Choose an Email client :"));
                break;
            default:
                // Only this branch dismisses explicitly; the positive and neutral branches rely on
                // AlertDialog closing itself after a button press.
                dialogInterface.dismiss();
        }

        // The click is forwarded with the same option after the intent has been started.
        if (clickListener != null)
            clickListener.onClick(dialogInterface, option);
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        // Cancelling, allowed by setCancelable(true), only dismisses; clickListener is not called.
        dialogInterface.dismiss();
    }

}
