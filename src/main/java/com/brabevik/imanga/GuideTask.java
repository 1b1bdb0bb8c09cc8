/*
 * Shows a ShowcaseView guide pointing at the bottom bar the first time it runs on a detail screen
 * that is not finishing. It records the G_DETAIL key before building the overlay, so the guide is
 * never offered twice, even when building the overlay throws.
 */
package com.brabevik.imanga;

import com.comikin.reader.R;
import com.github.amlcurran.showcaseview.ShowcaseView;
import com.github.amlcurran.showcaseview.targets.ViewTarget;

/** Shows the detail screen's guide once, over the bottom bar. */
class GuideTask implements Runnable
{
    private final ManhuaDetailAC ac;

    GuideTask(ManhuaDetailAC ac)
    {
        this.ac = ac;
    }

    @Override
    public void run()
    {
        if (ac.isFinishing() || EntranceAC.isGuideShown(ac, "G_DETAIL"))
        {
            return;
        }
        EntranceAC.markGuideShown(ac, "G_DETAIL");
        EntranceAC.guideShowing = true;
        // A failing guide overlay is ignored so it cannot break the screen.
        try
        {
            new ShowcaseView.Builder(ac)
                    .setTarget(new ViewTarget(ac.poppyView))
                    .setContentText(ac.getString(R.string.imanga_g_detail))
                    .setStyle(R.style.CustomShowcaseTheme4)
                    .build();
        }
        catch (Exception e)
        {
        }
        finally
        {
            // guideShowing is true only while the overlay is being built and is cleared in
            // finally, so it never stays true after a failure.
            EntranceAC.guideShowing = false;
        }
    }
}
