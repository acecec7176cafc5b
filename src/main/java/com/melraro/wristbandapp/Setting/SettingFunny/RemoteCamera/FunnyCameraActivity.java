/*
 * A full-screen remote camera with a live preview, an optional banner ad and shutter and close
 * buttons. It saves a JPEG each time the shutter is pressed or the band sends a capture
 * notification. onCreate builds the ad area and one CameraPreview, whose surface opens and
 * releases the camera itself. While the activity is resumed, a CaptureReceiver calls takePicture,
 * so both triggers share one path: the shutter is disabled and the picture is taken.
 * onPictureTaken then hands the bytes to SavePictureTask, restarts the preview and re-enables the
 * shutter.
 */
package com.melraro.wristbandapp.Setting.SettingFunny.RemoteCamera;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.hardware.Camera;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.adsmogo.adview.AdsMogoLayout;
import com.baidu.mobads.AdView;
import com.kuaiyou.adrtb.AdViewRTBView;
import com.kuaiyou.util.AdViewUtils;
import com.melraro.wristbandapp.R;
import com.melraro.wristbandapp.ble.BandCommand;
import com.melraro.wristbandapp.config.AppConfig;
import com.umeng.analytics.MobclickAgent;

public class FunnyCameraActivity extends Activity implements Camera.ShutterCallback, Camera.PictureCallback {
	
	private LinearLayout adContainer;
	private Button shutterButton;
	private CameraPreview preview;
	/**
	 * Holds the last band payload, which CaptureReceiver overwrites on each broadcast and is the
	 * only code that reads it.
	 */
	byte[] data;
	
	/**
	 * A single receiver instance lives as long as the activity, so onPause unregisters the same
	 * object that onResume registered.
	 */
	private final BroadcastReceiver receiver = new CaptureReceiver(FunnyCameraActivity.this);
	
	/**
	 * Disabling the button first stops a second shutter press until onPictureTaken re-enables it.
	 * A band notification calls this method directly, whatever the button's state.
	 */
	final void takePicture() {
		shutterButton.setEnabled(false);
		preview.enableShutterSound(true);
		preview.takePicture(FunnyCameraActivity.this, FunnyCameraActivity.this);
	}
	
	private void registerDataReceiver() {
		final IntentFilter filter = new IntentFilter();
	    filter.addAction("ACTION_DATA_AVAILABLE");
	    registerReceiver(receiver, filter);
	}
	
	private void unregisterDataReceiver() {
		unregisterReceiver(receiver);
	}

	private AdViewRTBView rtbAdView;
	private void addRtbAdView() {
		 
		rtbAdView = new AdViewRTBView(this,AppConfig.AdView_BANNERID(),0,false);
		rtbAdView.setShowCloseBtn(false);//是否显示广告关闭按钮
		rtbAdView.setOpenAnim(true);//是否动态出现广告:默认展现广告时是有动画效果的
		rtbAdView.setReFreshTime(10);//广告轮转时间:单位为秒
		rtbAdView.setOnAdViewListener(new RemoteCameraRtbAdListener(FunnyCameraActivity.this));
		 
		// If the layout has no ad container, the RTB view is still built but never attached.
		if(adContainer != null){
			 
			adContainer.addView(rtbAdView);
			
		}
	}
	private void addMogoAdView() {
		
		AdsMogoLayout adsMogoLayout = new AdsMogoLayout(this, AppConfig.Mogo_BANNERID());
		 
		adsMogoLayout.setAdsMogoListener(new RemoteCameraMogoAdListener(FunnyCameraActivity.this));
		
		// The Mogo layout is wrapped in a RelativeLayout and fills it before the wrapper goes into
		// the container.
		if ( adContainer != null) {
			
			RelativeLayout rlayout = new RelativeLayout(this);
            rlayout.addView(adsMogoLayout,new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT));
            
            adContainer.addView(rlayout);
            
		}             
	}
	
	public void addBaidAdView() {
		 
		AdView adView = new AdView(this);
		AdView.setAppSid(this, AppConfig.Baidu_BANNERID());//百度移动联盟appId
		AdView.setAppSec(this, AppConfig.Baidu_BANNERID());//百度移动联盟appKey
		
		 
		adView.setListener(new RemoteCameraBaiduAdListener(FunnyCameraActivity.this));
		 
		adContainer.addView(adView);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView, or Android throws an
		// AndroidRuntimeException.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(2130903077);
		
		//ad
		prepareScrollView();
		
		//shutter: one preview for the activity's life; its surface reopens the camera on each start
		prepareFunnyCameraView();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		Log.v("SettingFunnyCameraView", "onDestroy");
		// Sent once the activity is gone, which undoes the setScreen(81) that
		// MenuItemClickListener sends before opening this screen.
		BandCommand.setScreen(80);
	}

	@Override
	public void onPause() {
		// This mirrors registerDataReceiver in onResume, so band notifications are handled only
		// while the activity is in the foreground.
		unregisterDataReceiver();
		super.onPause();
	    
	    // These analytics calls pair with onPageStart and onResume in onResume.
	    MobclickAgent.onPageEnd("FunnyCameraActivity");
	    MobclickAgent.onPause(this);
		Log.v("SettingFunnyCameraView", "onPause");
	}
	
	@Override
	public void onPictureTaken(byte[] data, Camera camera) {
		
		SavePictureTask task = new SavePictureTask(FunnyCameraActivity.this);
		// The bytes are wrapped as the single element of a byte[][] and written on a background
		// thread, so file I/O stays off the UI thread that delivers this callback.
		task.execute(new byte[][]{data});
		
		// The camera stops its preview after a picture is taken, so the preview must restart here
		// before the next capture can run.
		camera.startPreview();
		//restore shutter button
		shutterButton.setEnabled(true);
		
		Toast toast = Toast.makeText(this.getApplicationContext(), "Take Picture Success", Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}
	
	@Override
	public void onResume() {
		
		super.onResume();
		registerDataReceiver();
	    
	    MobclickAgent.onPageStart("FunnyCameraActivity");
	    MobclickAgent.onResume(this);
		Log.v("SettingFunnyCameraView", "onResume");
	}
	
	@Override
	public void onShutter() {

	}

	@Override
	public void onStart() {
		super.onStart();
			
		Log.v("SettingFunnyCameraView", "onStart");
		//close button
		Button btn = (Button) findViewById(R.id.id_camera_btn_close);
		// A new listener is set on each start and replaces the previous one, so clicks never fire
		// twice.
		btn.setOnClickListener(new CloseClickListener(FunnyCameraActivity.this));
	}
	
	public void prepareFunnyCameraView() {
		
		final FrameLayout previewLayout = (FrameLayout) findViewById(R.id.id_funny_camera_preview);
		
		//construct surface view 
		preview = new CameraPreview(FunnyCameraActivity.this);
		
		// Adding the preview to the frame layout makes its surface appear, and that triggers
		// surfaceCreated, which opens the camera.
		previewLayout.addView(preview);
		
		//shutter button
		shutterButton = (Button) findViewById(R.id.id_camera_btn_shutter);
		// A shutter click goes through ShutterClickListener to takePicture, the same path a band
		// notification takes.
		shutterButton.setOnClickListener(new ShutterClickListener(FunnyCameraActivity.this));
	}

	public void prepareScrollView() {
		
		this.adContainer = (LinearLayout) findViewById(R.id.id_funny_camera_ad_container);
		
		// With no internet connection the ad container is hidden and no ad view is created.
		boolean isNetOK = AdViewUtils.isConnectInternet(this);
		
		if(!isNetOK) {
			
			adContainer.setVisibility(View.GONE);				
		} else {
			
			// Value 1 selects Baidu, 2 RTB and 3 Mogo; any other value leaves the container
			// visible but empty.
			switch (AppConfig.getADConfig()) {
				case 2: 
						this.addRtbAdView();	
						break;
						
				case 1: 
						this.addBaidAdView();
						break;
						 				
				case 3: 
						this.addMogoAdView();
						break;
						
				default: break;
			}
		}
			
	}

}
