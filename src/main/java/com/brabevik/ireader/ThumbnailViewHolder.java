/*
 * Row view cache shared by both list adapters: chapter rows use only title, and thumbnail rows use
 * thumbnail and pageNumber.
 */
package com.brabevik.ireader;

import android.widget.ImageView;
import android.widget.TextView;

class ThumbnailViewHolder {
    ImageView thumbnail;
    TextView pageNumber;
    TextView title;
}
