/*
 * Builds the more popup fresh on every tap, so the show-all or show-downloaded entry matches the
 * current showingDownloaded state. The items carry only titles and no ids, so onMenuItemClick
 * tells them apart by comparing each title with the string resources.
 */
package com.brabevik.imanga;

import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.PopupMenu;

import com.comikin.reader.R;

/**
 * The bottom bar's more button: a popup with bookmark, report, show downloaded / show all and
 * share. Share goes to shareManga; the others to onOptionsItemSelected, which matches titles.
 */
class MoreClickListener implements View.OnClickListener, PopupMenu.OnMenuItemClickListener
{
    private final ManhuaDetailAC ac;
    private final ImageButton button;

    MoreClickListener(ManhuaDetailAC ac, ImageButton button)
    {
        this.ac = ac;
        this.button = button;
    }

    @Override
    public void onClick(View v)
    {
        PopupMenu popup = new PopupMenu(ac, button);
        Menu menu = popup.getMenu();
        menu.add(R.string.bookmark);
        menu.add(R.string.report);
        menu.add(ac.showingDownloaded ? R.string.cateroy_all : R.string.cateroy_download);
        menu.add(R.string.share);
        popup.setOnMenuItemClickListener(this);
        popup.show();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item)
    {
        if (item.getTitle().equals(ac.getString(R.string.share)))
        {
            ac.shareManga();
            return true;
        }
        // Every other title is passed to the screen's options handler, and its result is returned
        // as whether the click was handled.
        return ac.onOptionsItemSelected(item);
    }
}
