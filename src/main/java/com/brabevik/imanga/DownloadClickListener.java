/*
 * Starts ac.downloadSelected only when something is selected for download; with an empty
 * selectedIndices it shows a prompt instead.
 */
package com.brabevik.imanga;

import android.view.View;
import android.widget.Toast;

import com.comikin.reader.R;

/** The bottom bar's download button: downloads the selected chapters not downloaded yet. */
class DownloadClickListener implements View.OnClickListener
{
    private final ManhuaDetailAC ac;

    DownloadClickListener(ManhuaDetailAC ac)
    {
        this.ac = ac;
    }

    @Override
    public void onClick(View v)
    {
        // Selected downloaded chapters are kept in selectedDownloaded, so a selection made up only
        // of those counts as empty here.
        if (ac.selectedIndices.isEmpty())
        {
            Toast.makeText(ac.getApplicationContext(), R.string.ipls_select, Toast.LENGTH_SHORT).show();
        }
        else
        {
            ac.downloadSelected();
        }
    }
}
