package com.lanvivia.wall.interfaces;

/**
 * Download state changes: DownloadService.APP_DOWNLING (1), APP_DOWNFAILE (2), APP_DOWNSUCCESS (3).
 */
public interface StateListener {
	void setState(int state);
}
