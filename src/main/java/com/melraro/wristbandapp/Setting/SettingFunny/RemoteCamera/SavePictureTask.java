/*
 * Writes one camera JPEG to DCIM/Camera on external storage on a background thread, then asks the
 * media scanner to index it. execute is passed a byte[][], and doInBackground casts the params
 * back to it; savePicture writes only data[0].
 */
package com.melraro.wristbandapp.Setting.SettingFunny.RemoteCamera;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

class SavePictureTask extends AsyncTask {
	
	final FunnyCameraActivity activity;
	SavePictureTask(FunnyCameraActivity activity)
	{
		this.activity = activity;
	}
	
	private void scanFile(String path) {
		Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		Uri uri = Uri.fromFile(new File(path));
		intent.setData(uri);
		activity.sendBroadcast(intent);
	}

	protected String savePicture(byte[]... data) {
		
		// photo filename
		final String photoFilename = "IMG_"
				+ new SimpleDateFormat("yyyyMMdd_HHmmss")
						.format(new Date()) + ".jpg";
		// photo path
		String photoPath = Environment.getExternalStorageDirectory()
				+ "/DCIM/Camera/" + photoFilename;

		// create output file
		File photoFile = new File(photoPath);
		File photoDir = photoFile.getParentFile();
		// mkdir creates only the last directory level, so this step needs the DCIM directory to
		// exist already.
		if (!photoDir.exists())
			photoDir.mkdir();
		
		try (FileOutputStream fos = new FileOutputStream(photoFile.getPath())) {
			fos.write(data[0]);
			fos.close();
			// The scan runs only after a full write, so a failed write never announces a partial
			// file.
			scanFile(photoPath);
		} catch (Exception e) {
			// Any failure is printed and dropped, and the result is null in every case.
			e.printStackTrace();
		}

		return null;
	}

	@Override
	protected Object doInBackground(Object... params) {
		 
		return savePicture((byte[][]) params);
	}

}
