/*
 * Snaps an AdScrollView to the nearest page and, if wallView is set, reports the page index to it.
 */
package com.lanvivia.wall.ads;

final class SnapScrollRunnable implements Runnable {
	private AdScrollView owner;

    SnapScrollRunnable(AdScrollView adScrollView) {
        super();
        owner = adScrollView;
    }

    public final void run()
    {
        owner.setSnapping(true);
        int i;
        // Example with pageWidth 300: scrollX 760 leaves 160, which is more than 150, so it snaps
        // to page 3 at 900. A remainder of exactly half rounds down.
        if (owner.getScrollX() % AdScrollView.pageWidth > AdScrollView.pageWidth / 2)
        {
            i = owner.getScrollX() / AdScrollView.pageWidth + 1;
            owner.smoothScrollTo(AdScrollView.pageWidth * i, 0);
        }
        else
        {
            i = owner.getScrollX() / AdScrollView.pageWidth;
            owner.smoothScrollTo(AdScrollView.pageWidth * i, 0);
        }
        if (owner.wallView != null)
            owner.wallView.onPageSnapped(i);
    }
}
