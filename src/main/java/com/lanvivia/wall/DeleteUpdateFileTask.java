package com.lanvivia.wall;

final class DeleteUpdateFileTask implements Runnable {
    private AdWallDetialActivity activity = null;
    DeleteUpdateFileTask(AdWallDetialActivity activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        if (null != activity.updateFile2 && activity.updateFile2.exists()) {
            activity.updateFile2.delete();
        }
    }

}
