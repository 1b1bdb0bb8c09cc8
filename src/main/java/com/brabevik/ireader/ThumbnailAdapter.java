/*
 * Adapter for a grid of page thumbnails. Each bind resets the row to a shared placeholder, asks
 * reader.loadThumbnail to fill the image, and colors the label of the page at
 * reader.getCurrentIndex(). The row count and local image paths come from reader.pageData. Online
 * paths are built from the chapter name and page index inside the cache folder for
 * MangaReader.websites and MangaReader.mangaName.
 */
package com.brabevik.ireader;

import android.app.Service;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brabevik.storage.FileUtil;
import com.comikin.reader.R;

/**
 * Grid of page thumbnails for reader.pageData, with 1-based page labels.
 */
class ThumbnailAdapter extends BaseAdapter {
   final MangaReader reader;

   Drawable placeholder;

   ThumbnailAdapter(MangaReader reader) {
      this.reader = reader;
      // One placeholder drawable is built per adapter and shared by every row.
      placeholder = new ColorDrawable(reader.getResources().getColor(com.comikin.reader.R.color.bthumbnail_placeholder));
   }

   @Override
   public int getCount() {
      return reader.pageData != null ? reader.pageData.size() : 0;
   }

   @Override
   public Object getItem(int position) {
      return position;
   }

   @Override
   public long getItemId(int position) {
      return position;
   }

   @Override
   public View getView(int position, View convertView, ViewGroup parent) {
      ThumbnailViewHolder holder;
      if (convertView == null) {
         LayoutInflater li = (LayoutInflater) parent.getContext().getSystemService(Service.LAYOUT_INFLATER_SERVICE);
         // With a null parent, layout params from the XML root are not applied to the inflated
         // row.
         convertView = li.inflate(R.layout.thumbnail_item, null);

         holder = new ThumbnailViewHolder();
         holder.thumbnail = (ImageView) convertView.findViewById(R.id.thumbImageView);
         holder.pageNumber = (TextView) convertView.findViewById(R.id.thumbTV);

         convertView.setTag(holder);
      } else {
         holder = (ThumbnailViewHolder) convertView.getTag();
      }

      String thumbnailPath;
      if (!MangaReader.localMode) {
         // Online thumbnails come from the page cache: the file name is built from the chapter
         // name and the 0-based page index, under websites/mangaName. Local mode uses the
         // page's own path.
         String fileName = FileUtil.getImageName(reader.chapterName, String.valueOf(position));
         thumbnailPath = FileUtil.getImagePath(MangaReader.websites, MangaReader.mangaName, fileName, reader);
      } else {
         thumbnailPath = reader.pageData.getUrl(position);
      }

      // Tag and placeholder are reset on every bind because convertView may be recycled from
      // another page and still hold that page's tag and image.
      holder.thumbnail.setTag(position);
      holder.thumbnail.setImageDrawable(placeholder);
      reader.loadThumbnail(thumbnailPath, holder.thumbnail, position);

      holder.pageNumber.setText((position + 1) + "");

      // getCurrentIndex is compared with the 0-based position, so the label "5" is colored when
      // the index is 4.
      if (position == reader.getCurrentIndex()) {
         holder.pageNumber.setTextColor(com.mattyork.a.a_2.b());
      } else {
         holder.pageNumber.setTextColor(Color.WHITE);
      }

      return convertView;
   }
}
