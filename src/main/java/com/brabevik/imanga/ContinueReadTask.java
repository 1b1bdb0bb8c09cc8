/*
 * Calls ac.continueReading whenever it is run or posted, so the chapter opens at that later point.
 */
package com.brabevik.imanga;

/** Opens the last read chapter when the screen was started with isContinueRead. */
class ContinueReadTask implements Runnable
{
    private final ManhuaDetailAC ac;

    ContinueReadTask(ManhuaDetailAC ac)
    {
        this.ac = ac;
    }

    @Override
    public void run()
    {
        ac.continueReading();
    }
}
