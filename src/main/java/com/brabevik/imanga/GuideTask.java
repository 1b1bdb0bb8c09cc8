package com.brabevik.imanga;

import com.comikin.reader.R;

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
            new com.github.amlcurran.showcaseview.t(ac)
                    .a(new com.github.amlcurran.showcaseview.a.c(ac.poppyView))
                    .a(ac.getString(R.string.imanga_g_detail))
                    .a(R.style.CustomShowcaseTheme4)
                    .a();
        }
        catch (Exception e)
        {
        }
        finally
        {
            EntranceAC.guideShowing = false;
        }
    }
}
