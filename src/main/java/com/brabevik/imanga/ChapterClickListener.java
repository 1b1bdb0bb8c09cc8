/*
 * Maps a grid tap to a chapter index through the activity, then either toggles that chapter's
 * selection or starts the reader. When the manga is licensed and select mode is off, a tap does
 * nothing.
 */
package com.brabevik.imanga;

import android.view.View;
import android.widget.AdapterView;

import com.beardedhen.androidbootstrap.BootstrapButton;
import com.comikin.reader.R;

/**
 * A tap on a chapter: in select mode it toggles the chapter's selection, otherwise it opens the
 * chapter in the reader (at the history page when it is the chapter last read).
 */
class ChapterClickListener implements AdapterView.OnItemClickListener
{
    private final ManhuaDetailAC ac;

    ChapterClickListener(ManhuaDetailAC ac)
    {
        this.ac = ac;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // Taps that arrive before the chapter list is loaded are ignored.
        if (ManhuaDetailAC.chapters == null)
        {
            return;
        }
        int index = ac.getChapterIndex(position);
        if (ac.adapter.selectMode)
        {
            ac.toggleChapterSelection((BootstrapButton) view.findViewById(R.id.chapterBtn), index);
        }
        else if (!ac.isLicensed)
        {
            String name = ManhuaDetailAC.chapters.getName(index);
            com.brabevik.data.ReadingHistory history = ManhuaDetailAC.readingHistory;
            // Example: with the history at "Ch 5" page 12, tapping Ch 5 opens at page 12 and any
            // other chapter opens at page 0.
            int pageId = history != null && name != null && name.equals(history.getChapterName())
                    ? history.getPageId() : 0;
            ac.openReader(ManhuaDetailAC.chapters.getUrl(index), name, pageId, index, ManhuaDetailAC.chapters.size());
        }
    }
}
