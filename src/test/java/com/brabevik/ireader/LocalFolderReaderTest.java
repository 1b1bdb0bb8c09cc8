package com.brabevik.ireader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.comikin.reader.R;
import com.comikin.reader.SampleSite;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class LocalFolderReaderTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    File volume1;

    @Before
    public void setUp() throws Exception {
        ShadowChoreographer.setPaused(true);
        volume1 = tmp.newFolder("Comics", "Vol 1");
        for (String name : new String[] {"10.png", "2.png", "1.png"}) {
            SampleSite.writePage(new File(volume1, name), name.length(), 2, 200, 300);
        }
        SampleSite.writePage(new File(tmp.getRoot(), "Comics/Vol 2/1.png"), 5, 1, 200, 300);
    }

    static Intent viewIntent(File image) {
        return new Intent(Intent.ACTION_VIEW).setClass(RuntimeEnvironment.getApplication(), MangaReader.class)
                .setDataAndType(Uri.fromFile(image), "image/png");
    }

    @Test
    public void opensOnTheFolderOfAViewedImage() throws Exception {
        MangaReader reader = Robolectric.buildActivity(MangaReader.class, viewIntent(new File(volume1, "1.png"))).setup().get();
        SampleSite.waitFor(() -> reader.getPageCount() == 3);
        assertEquals("1 / 3", ((TextView) reader.findViewById(R.id.pageTV)).getText().toString());
        assertTrue(((TextView) reader.findViewById(R.id.statusTV)).getText().toString().contains("1.png"));
        assertEquals(2, reader.chapterCount);
    }
}
