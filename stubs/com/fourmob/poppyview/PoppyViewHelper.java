// Stand-in for a "poppy view" helper: a bar over the bottom of a list that hides while scrolling down.
package com.fourmob.poppyview;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;

public class PoppyViewHelper {
    private final Activity activity;
    private View bar;
    private boolean shown = true;
    private int lastFirst;
    private int lastTop;

    public PoppyViewHelper(Activity activity) {
        this.activity = activity;
    }

    /** Adds the bar from layoutId over the bottom of the list (in a FrameLayout) and returns it. */
    public View createPoppyViewOnListView(int listId, int layoutId, final AbsListView.OnScrollListener onScroll) {
        AbsListView list = activity.findViewById(listId);
        FrameLayout parent = (FrameLayout) list.getParent();
        bar = activity.getLayoutInflater().inflate(layoutId, parent, false);
        parent.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            public void onScrollStateChanged(AbsListView view, int state) {
                onScroll.onScrollStateChanged(view, state);
            }

            public void onScroll(AbsListView view, int first, int visible, int total) {
                View child = view.getChildAt(0);
                int top = child == null ? 0 : child.getTop();
                if (first > lastFirst || (first == lastFirst && top < lastTop)) {
                    show(false);
                } else if (first < lastFirst || (first == lastFirst && top > lastTop)) {
                    show(true);
                }
                lastFirst = first;
                lastTop = top;
                onScroll.onScroll(view, first, visible, total);
            }
        });
        return bar;
    }

    private void show(boolean on) {
        if (shown != on) {
            shown = on;
            bar.animate().translationY(on ? 0 : bar.getHeight());
        }
    }
}
