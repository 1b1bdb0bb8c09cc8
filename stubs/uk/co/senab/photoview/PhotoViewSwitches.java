// Stand-in for the PhotoView page switches the reader sets and its page views read.
package uk.co.senab.photoview;

public class PhotoViewSwitches {
    /** Long press allowed. */
    public static boolean longPressEnabled = true;
    /** Double-tap zoom. */
    public static boolean doubleTapZoom = true;
}
