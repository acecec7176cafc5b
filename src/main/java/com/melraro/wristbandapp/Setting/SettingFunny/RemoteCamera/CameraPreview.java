/*
 * Shows the camera's live preview on a SurfaceView and holds the Camera only while its surface
 * exists. Camera.open() runs in surfaceCreated, surfaceChanged sets orientation and JPEG
 * parameters and starts the preview, and surfaceDestroyed stops and releases the camera.
 * enableShutterSound and takePicture therefore work only between surface creation and destruction;
 * outside that window camera is null.
 */
package com.melraro.wristbandapp.Setting.SettingFunny.RemoteCamera;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {
	
	Camera camera;
	
	CameraPreview(Context context) {
		super(context);
		
		SurfaceHolder holder = getHolder();
		holder.addCallback(this);
	}
	
	public void enableShutterSound(boolean enabled) {
		// Needs the camera opened by surfaceCreated; the field is null before that and after
		// surfaceDestroyed.
		camera.enableShutterSound(enabled);
	}
	
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {

	  }

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		
		// screen orientation
		camera.setDisplayOrientation(90);

		// camera parameters
		Camera.Parameters params = camera.getParameters();
		// Quality 72 of 100 and rotation 90 apply to the saved JPEG, while setDisplayOrientation
		// above rotates only the on-screen preview.
		params.set("jpeg-quality", 72);
		params.set("rotation", 90);
		params.set("orientation", "portrait");
		camera.setParameters(params);
		
		// start Preview		
		camera.startPreview();
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		try {
			camera = Camera.open();
			camera.setPreviewDisplay(holder);
		
		} catch (IOException e) {
			e.printStackTrace(System.out);
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		camera.stopPreview();
		camera.release();
		// Nulling the field lets the next surfaceCreated open a fresh Camera when the activity
		// returns to the front.
		camera = null;
	}
	
	public void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback jpeg) {
		camera.takePicture(shutter, null, jpeg);
	}

}
