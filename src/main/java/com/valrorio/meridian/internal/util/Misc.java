/*
 * Static helpers used across the UI. They turn an elapsed time in milliseconds into a localized
 * age string, fill an HTML asset template, and upgrade URLs to https. They also read the system
 * status bar height, check emails and URLs, and build one-button alert dialogs.
 */
package com.valrorio.meridian.internal.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.util.Patterns;
import android.webkit.URLUtil;

import androidx.appcompat.app.AlertDialog;

import com.valrorio.meridian.R;
import com.valrorio.meridian.util.Strings;

import java.io.InputStream;

public class Misc {
    public static String getFormattedAgeString(Resources r, long age) {
        // A negative age shows the "now" string instead of a count.
        if (age < 0) return r.getString(R.string.mr_last_heard_now);
        // Each unit is peeled off in turn. Example: 90,061,000 ms gives 1 day and leaves
        // 3,661,000, then 1 hour leaving 61,000, then 1 minute leaving 1,000, then 1 second. The
        // days format then receives 1, 1, 1.
        long diffDays = age / (24 * 60 * 60 * 1000);
        age -= diffDays * 24 * 60 * 60 * 1000;
        long diffHours = age / (60 * 60 * 1000) % 24;
        age -= diffHours * 60 * 60 * 1000;
        long diffMinutes = age / (60 * 1000) % 60;
        age -= diffMinutes * 60 * 1000;
        long diffSeconds = age / 1000;
        if (diffDays > 0) {
            return r.getString(R.string.mr_age_format_days, diffDays, diffHours, diffMinutes);
        }
        if (diffHours > 0) {
            return r.getString(R.string.mr_age_format_hours, diffHours, diffMinutes);
        }
        if (diffMinutes > 0) {
            return r.getString(R.string.mr_age_format_minutes, diffMinutes);
        }
        // Zero and one second both use the singular string.
        if (diffSeconds <= 1) {
            return r.getString(R.string.mr_age_format_second);
        }
        return r.getString(R.string.mr_age_format_seconds, diffSeconds);
    }

    /**
     * Reads the text_template.html asset, replacing every $color with the secondary color resource
     * string and every $text with the given text. Any failure, including a missing asset, returns
     * null.
     */
    public static String getFromFile(Context context, String text) {
        try {
            AssetManager asset = context.getAssets();
            InputStream file = asset.open("text_template.html");

            byte[] bytes = new byte[file.available()];
            file.read(bytes);
            file.close();

            String body = new String(bytes);
            body = body.replace("$color", context.getResources().getString(R.color.mr_color_secondary)).replace("$text", text);
            return body;
        } catch (Throwable e) {
            return null;
        }
    }

    public static String getHttpsUrl(String url) {
        return Strings.isNullOrEmpty(url) ? url : url.replace("http://", "https://");
    }

    public static int getStatusBarHeightPixels(Context context) {
        // Looks up the platform's status_bar_height dimension by name. When it is absent the id is
        // 0 and the height reported is 0.
        int statusId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return statusId > 0 ? context.getResources().getDimensionPixelSize(statusId) : 0;
    }

    public static boolean isEmailValid(String email) {
        // The null or empty check runs first, so the pattern matcher never receives null.
        return !Strings.isNullOrEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static boolean isURLValid(String url) {
        return URLUtil.isValidUrl(url);
    }

    public static Dialog message(Context context, String title, String message) {
        return message(context, title, message, null, null);
    }

    public static interface Callback {
        void onPositiveButton(DialogInterface dialog, int which);
    }

    /**
     * A null okButton falls back to the localized OK string. On press, the dialog dismisses itself
     * when there is no listener; when a listener is given, dismissing is left to that listener.
     */
    public static Dialog message(Context context,
                                 String title,
                                 String message,
                                 String okButton,
                                 final Callback listener) {
        if (okButton == null) {
            okButton = context.getString(R.string.mr_ok);
        }
        return new AlertDialog.Builder(context)
                .setCancelable(true)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(okButton, (dialog, which) -> {
                    if (listener == null) {
                        dialog.dismiss();
                    }
                    else {
                        listener.onPositiveButton(dialog, which);
                    }
                }).create();
    }
}
