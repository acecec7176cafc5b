/*
 * Shows the launch image, choosing the second splash drawable when the locale language ends with
 * zh. After a 2000 ms delay it runs ConfigLoaderTask to load configuration and move to the next
 * screen. The delayed task is tied to the resumed state: leaving before the delay cancels it, and
 * returning starts a full new delay.
 */
package com.melraro.wristbandapp;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import com.umeng.analytics.MobclickAgent;

public class SplashActivity extends Activity {

	private final int splashDelay = 2000;
	private final Handler splashHandler = new Handler();
	private static Context appContext;
	/**
	 * appContext is set in onCreate, so calling this before any splash has been created throws
	 * NullPointerException.
	 */
	public static Context getAppContext() { return appContext.getApplicationContext(); }
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		appContext = this;
		setContentView(R.layout.activity_splash);
		MobclickAgent.openActivityDurationTrack(false);
		MobclickAgent.updateOnlineConfig(getApplicationContext());
		ImageView sloganImg = (ImageView)findViewById(R.id.splashViewImg);
		Resources resource = getApplicationContext().getResources();
		Configuration cfg = resource.getConfiguration();
		if(cfg.locale.getLanguage().endsWith("zh")){
			sloganImg.setImageResource(R.drawable.splash_bg_second);
		}else{
			sloganImg.setImageResource(R.drawable.splash_bg);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Each resume posts the task again; onPause removes a task that has not run yet.
		splashHandler.postDelayed(new ConfigLoaderTask(this), splashDelay);
	}

	@Override
	protected void onPause() {
		super.onPause();
		splashHandler.removeCallbacksAndMessages(null);
	}

}
