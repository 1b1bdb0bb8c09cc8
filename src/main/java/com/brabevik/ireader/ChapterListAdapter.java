/*
 * Adapter for the chapter list. Each row is a single TextView whose text is a chapter name: online
 * it comes from ManhuaDetailAC.chapters, and in local mode from the file names in
 * reader.imageFiles. A row whose name equals reader.chapterName gets a colored background. The
 * MangaReader.localMode flag picks the source, both for the count and for each row.
 */
package com.brabevik.ireader;

import android.app.Service;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.comikin.reader.R;

class ChapterListAdapter extends BaseAdapter {
   final MangaReader reader;

   ChapterListAdapter(MangaReader reader) {
      this.reader = reader;
   }

   @Override
   public int getCount() {

      // Online, the count is 0 while the chapter list is null. Local rows come from
      // reader.chapterCount, so it must not exceed imageFiles' size, because getView indexes
      // imageFiles by position.
      if (!MangaReader.localMode) {
         return com.brabevik.imanga.ManhuaDetailAC.chapters != null ? com.brabevik.imanga.ManhuaDetailAC.chapters.size() : 0;
      } else {
         return reader.chapterCount;
      }
   }

   @Override
   public Object getItem(int position) {
      // The boxed position stands in for the item, and getItemId returns the same number, so
      // callers identify rows only by index.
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
         convertView = li.inflate(R.layout.mulu_item, null);

         holder = new ThumbnailViewHolder();
         // The layout's root view must itself be the TextView, or this cast throws
         // ClassCastException.
         holder.title = (TextView) convertView;

         convertView.setTag(holder);
      } else {
         holder = (ThumbnailViewHolder) convertView.getTag();
      }
      String chapterTitle = null;
      if (!MangaReader.localMode) {
         // This branch is reached only for positions that getCount reported, and that count is 0
         // while the list is null.
         chapterTitle = com.brabevik.imanga.ManhuaDetailAC.chapters.getName(position);
      } else {
         chapterTitle = reader.imageFiles.get(position).getName();
      }


      holder.title.setText(chapterTitle);
      // Text is always white, so only the background tells the current chapter apart.
      holder.title.setTextColor(Color.WHITE);
      // Highlight the chapter that is being read.
      if (chapterTitle != null && chapterTitle.equals(reader.chapterName)) {
         holder.title.setBackgroundColor(com.mattyork.a.a_2.b());
      } else {
         // The reset is needed because a recycled row may still carry the highlight from the
         // chapter it showed before.
         holder.title.setBackgroundColor(Color.TRANSPARENT);
      }

      return convertView;
   }
}
