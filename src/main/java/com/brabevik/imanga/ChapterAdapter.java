/*
 * Feeds a sticky-header grid from ManhuaDetailAC. The item count and the position-to-chapter
 * mapping come from the activity, names and header data come from the shared static
 * ManhuaDetailAC.chapters, and each button's look comes from styleChapterButton. One header covers
 * every item. Filling the header calls back into the activity to set up the continue button, and
 * fillingHeader stops any refresh that callback asks for from redrawing the grid in a loop.
 */
package com.brabevik.imanga;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.beardedhen.androidbootstrap.BootstrapButton;
import com.brabevik.data.ChapterList;
import com.brabevik.ireader.MangaReader;
import com.comikin.reader.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersBaseAdapter;

/**
 * The detail grid: one header (cover, name, author, status, latest, continue button) over a
 * button per chapter, in the order ManhuaDetailAC.getChapterIndex gives.
 */
class ChapterAdapter<T> extends BaseAdapter implements StickyGridHeadersBaseAdapter
{
    private final ManhuaDetailAC ac;
    private final LayoutInflater inflater;
    private final int headerLayout;
    private final int itemLayout;
    /**
     * Read by ChapterClickListener to decide whether a tap selects or opens a chapter; the adapter
     * itself only holds the flag.
     */
    public boolean selectMode = false;
    /** Set while the header is filled: updateContinueButton's refresh is then not needed. */
    private boolean fillingHeader = false;

    ChapterAdapter(ManhuaDetailAC ac, Context appCtx, int headerLayout, int itemLayout)
    {
        this.ac = ac;
        this.inflater = LayoutInflater.from(appCtx);
        this.headerLayout = headerLayout;
        this.itemLayout = itemLayout;
        // The cover goes through the image loader, which needs a configuration first.
        MangaReader.initImageLoader(Thread.NORM_PRIORITY - 2, appCtx, false);
    }

    @Override
    public int getCount()
    {
        return ac.getItemCount();
    }

    @Override
    public Object getItem(int position)
    {
        // Gives the chapter name, or null when the mapped index falls outside the list.
        return ManhuaDetailAC.chapters.getName(ac.getChapterIndex(position));
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // A recycled view is reused only when it is a BootstrapButton; anything else causes a
        // fresh inflate from itemLayout.
        BootstrapButton btn = convertView instanceof BootstrapButton
                ? (BootstrapButton) convertView
                : (BootstrapButton) inflater.inflate(itemLayout, parent, false);
        int index = ac.getChapterIndex(position);
        String name = ManhuaDetailAC.chapters.getName(index);
        btn.setText(name);
        // Styling runs on every bind, so a recycled button never keeps the look of the chapter it
        // showed before.
        ac.styleChapterButton(btn, index, name);
        return btn;
    }

    @Override
    public int getNumHeaders()
    {
        return 1;
    }

    @Override
    public int getCountForHeader(int header)
    {
        // All items sit under the one header.
        return getCount();
    }

    @Override
    public View getHeaderView(int header, View convertView, ViewGroup parent)
    {
        // Every field is refilled from current data on every call, whether the view is recycled or
        // new.
        View v = convertView != null ? convertView : inflater.inflate(headerLayout, parent, false);
        Context ctx = v.getContext();
        // chapters may be null before the list is loaded, and each field then falls back through
        // nz. Example: with latest unset and an empty list, getName(0) gives null and the latest
        // line shows "".
        ChapterList chapters = ManhuaDetailAC.chapters;

        ImageLoader.getInstance().displayImage(ac.cover, (ImageView) v.findViewById(R.id.coverIV), ac.displayOptions);
        ((TextView) v.findViewById(R.id.nameTV)).setText(ac.mangaName);
        String author = chapters != null ? chapters.author : null;
        ((TextView) v.findViewById(R.id.authorTV)).setText(ctx.getString(R.string.imanga_author, nz(author)));
        String status = chapters != null ? chapters.status : null;
        String updateTime = chapters != null ? chapters.updateTime : null;
        ((TextView) v.findViewById(R.id.statusTV2)).setText(ctx.getString(R.string.imanga_status, nz(status), nz(updateTime)));
        // The latest passed by the opener wins; otherwise the newest chapter of the list.
        String latest = ac.latest != null ? ac.latest : (chapters != null ? chapters.getName(0) : null);
        ((TextView) v.findViewById(R.id.latestTV)).setText(ctx.getString(R.string.imanga_latest, nz(latest)));

        Button continueBtn = (Button) v.findViewById(R.id.continueBtn);
        fillingHeader = true;
        // The flag surrounds this call because it may ask the adapter to refresh;
        // notifyDataSetChanged drops such a request.
        ac.updateContinueButton(continueBtn);
        fillingHeader = false;
        // A new listener is set each time the header is built, replacing the one from an earlier
        // bind.
        continueBtn.setOnClickListener(new ContinueClickListener(ac));
        return v;
    }

    @Override
    public void notifyDataSetChanged()
    {
        // A refresh asked for while the header is being drawn would draw it again, endlessly.
        if (!fillingHeader)
        {
            super.notifyDataSetChanged();
        }
    }

    private static String nz(String s)
    {
        // Null and "" both become "", so the format strings never show "null".
        return TextUtils.isEmpty(s) ? "" : s;
    }
}
