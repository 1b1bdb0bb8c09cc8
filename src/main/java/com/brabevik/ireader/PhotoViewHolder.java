/*
 * Holds the views of one scroll mode list item, looked up once by id when the holder is made.
 */
package com.brabevik.ireader;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.comikin.reader.R;
import com.pnikosis.materialishprogress.ProgressWheel;

import uk.co.senab.photoview.PhotoView;

/**
 * One scroll mode page (layout scroll_page_item): the zoomable image, and the placeholder holding
 * the hint and download progress until the image is in. photoView and imageView are the same view.
 */
class PhotoViewHolder extends RecyclerView.ViewHolder {
   final PhotoView photoView;
   final PhotoView imageView;
   final TextView hintView;
   final ProgressWheel progressView;
   final View placeholderView;

   PhotoViewHolder(View itemView) {
      super(itemView);
      // The casts expect these view types in the layout. A different view with one of these ids
      // throws ClassCastException here.
      photoView = (PhotoView) itemView.findViewById(R.id.scrollPageImage);
      imageView = photoView;
      hintView = (TextView) itemView.findViewById(R.id.scrollPageHint);
      progressView = (ProgressWheel) itemView.findViewById(R.id.scrollPageProgress);
      placeholderView = itemView.findViewById(R.id.scrollPagePlaceholder);
   }
}
