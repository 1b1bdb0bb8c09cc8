/*
 * Builds a mailto intent with the given subject and a body of two blank lines followed by the
 * device make, model and Android release, and opens it through a chooser.
 */
package com.brabevik.imanga;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.comikin.reader.R;

/**
 * Opens the user's mail app with a report about a manga.
 */
public class ReportSender {

    /** Sends with a body naming the device and Android version. */
    public static void send(String subject, Context ctx, Activity activity) {
        String body = "\n\n" + Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE;
        Uri uri = Uri.parse("mailto:?subject=" + Uri.encode(subject) + "&body=" + Uri.encode(body));
        Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
        // Subject and body also go in the extras, for mail apps that read those instead of the
        // mailto query.
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        activity.startActivity(Intent.createChooser(intent, ctx.getString(R.string.settings_send_report)));
    }
}
