package com.brabevik.imanga;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.comikin.reader.R;
import com.comikin.reader.SampleSite;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

@RunWith(RobolectricTestRunner.class)
public class DetailScreenTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    SampleSite site;

    @Before
    public void setUp() throws Exception {
        ShadowChoreographer.setPaused(true);
        site = new SampleSite(tmp.newFolder("site"), "Sample Manga", 3, 2);
    }

    @After
    public void tearDown() {
        site.server.stop();
    }

    Intent detailIntent() {
        return new Intent(RuntimeEnvironment.getApplication(), ManhuaDetailAC.class)
                .putExtra("mJLink", site.mangaUrl()).putExtra("name", site.mangaName)
                .putExtra("cover", site.server.url("ch1/0.png")).putExtra("websites", SampleSite.WEBSITE);
    }

    @Test
    public void opensFromIntentAndShowsTheSiteChapterList() throws Exception {
        ManhuaDetailAC ac = Robolectric.buildActivity(ManhuaDetailAC.class, detailIntent()).setup().get();
        SampleSite.waitFor(() -> ManhuaDetailAC.chapters != null && ManhuaDetailAC.chapters.size() == 3);
        GridView grid = ac.findViewById(R.id.asset_grid);
        SampleSite.waitFor(() -> grid.getAdapter().getCount() > 0);
        assertEquals("Chapter 3", ManhuaDetailAC.chapters.getName(0));
        assertEquals(View.GONE, ac.findViewById(R.id.detail_progress).getVisibility());
        assertTrue(ac.getSupportActionBar().getTitle().length() > 0);
    }
}
