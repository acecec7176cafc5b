package com.lanvivia.wall.interfaces;

/**
 * The icon strip came to rest with this icon first.
 */
public interface PageChangeListener {
	void onPageSelected(int position);
}
