// Stand-in for the PhotoView page switches the reader sets and its page views read.
package uk.co.senab.photoview;

public class b_2 {
    /** Long press allowed. */
    public static boolean a = true;
    /** Double-tap zoom. */
    public static boolean b = true;
}
