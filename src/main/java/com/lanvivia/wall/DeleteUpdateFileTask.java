/*
 * Deletes the detail screen's downloaded package file if it is set and present on disk; the result
 * of the delete is ignored.
 */
package com.lanvivia.wall;

final class DeleteUpdateFileTask implements Runnable {
    private AdWallDetialActivity activity = null;
    DeleteUpdateFileTask(AdWallDetialActivity activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        if (null != activity.apkFile && activity.apkFile.exists()) {
            activity.apkFile.delete();
        }
    }

}
