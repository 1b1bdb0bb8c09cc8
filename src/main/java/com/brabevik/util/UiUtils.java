/*
 * Collects small UI helpers: dp and screen-size conversion, preference and locale checks, drawable
 * rotation and tinting, and registering saved images with the gallery. rotate and highlight both
 * render the drawable into a new bitmap through toBitmap, so the drawable passed in is not
 * changed. The preference and tablet checks read the static SharedApplication.context, which must
 * be set before they are called. Saving an image pairs insertToGallery, which writes a row only
 * below Android 11, with scanMediaFile.
 */
package com.brabevik.util;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.brabevik.imanga.SharedApplication;

import java.io.File;
import java.net.URLConnection;
import java.util.Locale;

public class UiUtils {

    /** The colour highlighted icons are tinted with. */
    private static final int ACCENT_COLOR = 0xFF33B5E5;

    public static int dpToPx(int dp, Context context) {
        // applyDimension multiplies by the display density and the result is rounded: 16 dp at
        // density 2.0 gives 32 px, and 3 dp at 1.5 gives 4.5, rounded to 5 px.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    /** {width, height} of the screen in pixels. */
    public static int[] getScreenSize(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new int[]{dm.widthPixels, dm.heightPixels};
    }

    public static boolean isTablet() {
        // Smallest width does not change with rotation, so a device gives the same answer in both
        // orientations.
        return SharedApplication.context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    /** True only once the user has the ad-free status ("adFree" preference). */
    public static boolean isAdFree() {
        return PreferenceManager.getDefaultSharedPreferences(SharedApplication.context)
                .getBoolean("adFree", false);
    }

    public static boolean isGuideDisabled() {
        return PreferenceManager.getDefaultSharedPreferences(SharedApplication.context)
                .getBoolean("guideDisabled", false);
    }

    /** True when the device language is Chinese. */
    public static boolean isChinaPref() {
        // Only the language is compared, so zh with any country or script counts.
        return "zh".equals(Locale.getDefault().getLanguage());
    }

    /** A copy of the drawable turned by deg degrees (90 swaps width and height). */
    public static Drawable rotate(Drawable drawable, Resources res, float deg) {
        Bitmap src = toBitmap(drawable);
        Matrix matrix = new Matrix();
        matrix.postRotate(deg);
        // createBitmap sizes the result to the rotated bounds, so a 40×20 icon turned 90 degrees
        // comes out 20×40; filtering smooths angles that are not multiples of 90.
        Bitmap rotated = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
        return new BitmapDrawable(res, rotated);
    }

    /** A copy of the drawable tinted with the accent colour. */
    public static Drawable highlight(Drawable drawable, Resources res) {
        BitmapDrawable copy = new BitmapDrawable(res, toBitmap(drawable));
        // SRC_IN keeps each pixel's alpha and replaces its colour, so the icon keeps its shape and
        // transparent areas stay transparent.
        copy.setColorFilter(ACCENT_COLOR, PorterDuff.Mode.SRC_IN);
        return copy;
    }

    private static Bitmap toBitmap(Drawable drawable) {
        // Drawables without an intrinsic size, such as a ColorDrawable, report -1; clamping to 1
        // keeps createBitmap from throwing on a zero or negative size.
        int w = Math.max(1, drawable.getIntrinsicWidth());
        int h = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // The bounds are set to fill the bitmap only for this draw and then restored, so wherever
        // the drawable is already shown it keeps its position.
        Rect oldBounds = drawable.copyBounds();
        drawable.setBounds(0, 0, w, h);
        drawable.draw(new Canvas(bitmap));
        drawable.setBounds(oldBounds);
        return bitmap;
    }

    /**
     * Registers the image file at path with the gallery under the given name. From Android 11 on
     * MediaStore refuses a file path: the scan of scanMediaFile registers the file.
     */
    public static void insertToGallery(Context context, String name, String path) {
        // VERSION_CODES.R is API 30; from it on nothing is inserted here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, name);
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Images.Media.DATA, path);
        values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
        // Guessed from the extension: "x.png" gives "image/png"; an unknown extension gives null
        // and image/jpeg is used.
        String mime = URLConnection.guessContentTypeFromName(path);
        values.put(MediaStore.Images.Media.MIME_TYPE, mime != null ? mime : "image/jpeg");
        context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    public static void scanMediaFile(String path, Context context) {
        // Asks the media scanner to index this one file so the gallery picks it up.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path))));
    }
}
