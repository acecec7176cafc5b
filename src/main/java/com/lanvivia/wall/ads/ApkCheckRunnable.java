package com.lanvivia.wall.ads;

import java.io.File;

/**
 * Drops a row's apk file that is not the complete download (its size is not the one stored).
 */
final class ApkCheckRunnable implements Runnable {
	private final File file;

	ApkCheckRunnable(AdListAdapter adapter) {
		this.file = adapter.apkFile;
	}

	@Override
	public final void run() {
		if (file != null && file.exists()) {
			file.delete();
		}
	}
}
