/*
 * Tests the funny menu in SettingActivity and the remote camera it opens. Each test launches the
 * main tab, so a band can connect, then opens settings menu row 2. FunnyCameraActivity is built
 * from the intent the menu started, and its preview surfaces are driven by calling their callbacks
 * by hand. Results are read from toasts, broadcasts, files written under external storage, and the
 * screen byte the band records.
 */
package com.melraro.wristbandapp.Setting.SettingFunny.RemoteCamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.melraro.wristbandapp.MainTabActivity;
import com.melraro.wristbandapp.R;
import com.melraro.wristbandapp.SettingActivity;
import com.melraro.wristbandapp.ble.BandStandIn;
import com.melraro.wristbandapp.config.AppConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FunnyCameraTest {

	private BandStandIn band;
	private MainTabActivity tab;
	private SettingActivity activity;

	@Before
	public void openFunnyMenu() {
		band = new BandStandIn();
		tab = BandStandIn.launchMainTab();
		activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
		BandStandIn.idle();
		// Row 2 of the settings menu opens the funny list the tests click in.
		row(R.id.setting_menulist, 2);
	}

	/**
	 * Clicks by position with no row view, then lets queued work run.
	 */
	private void row(int listId, int position) {
		((ListView) activity.findViewById(listId)).performItemClick(null, position, position);
		BandStandIn.idle();
	}

	private FrameLayout previewsOf(FunnyCameraActivity camera) {
		return (FrameLayout) camera.findViewById(R.id.id_funny_camera_preview);
	}

	/** What the window does with each preview surface when it shows (true) or hides it. */
	private void surfaces(FunnyCameraActivity camera, boolean shown) {
		// No real surface is ever created here, so each registered callback is called by hand;
		// shown surfaces report a 480 × 640 size.
		FrameLayout previews = previewsOf(camera);
		for (int i = 0; i < previews.getChildCount(); i++) {
			SurfaceHolder holder = ((CameraPreview) previews.getChildAt(i)).getHolder();
			for (SurfaceHolder.Callback callback : shadowOf((CameraPreview) previews.getChildAt(i)).getFakeSurfaceHolder().getCallbacks()) {
				if (shown) {
					callback.surfaceCreated(holder);
					callback.surfaceChanged(holder, 0, 480, 640);
				} else {
					callback.surfaceDestroyed(holder);
				}
			}
		}
	}

	@Test
	public void funnyRows() {
		row(R.id.id_listview_settings_menu, 1);
		// Row 1 only shows a message.
		assertEquals(activity.getString(R.string.setting_funny_games_msg), ShadowToast.getTextOfLatestToast());
		// With no band connected, row 0 shows a notice, starts nothing and writes nothing to the
		// band.
		row(R.id.id_listview_settings_menu, 0);
		assertEquals("Please Connect Wristband First!", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertTrue(band.commands().isEmpty());
	}

	@Test
	public void remoteCameraTakesPicturesFromTheButtonAndTheBand() throws Exception {
		band.connect(tab);
		row(R.id.id_listview_settings_menu, 0);
		// Opening the camera row sets the band's screen to 0x51 and starts FunnyCameraActivity.
		assertEquals(0x51, band.screen());
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(FunnyCameraActivity.class.getName(), started.getComponent().getClassName());

		ActivityController<FunnyCameraActivity> controller = Robolectric.buildActivity(FunnyCameraActivity.class, started).setup();
		FunnyCameraActivity camera = controller.get();
		surfaces(camera, true);
		CameraPreview preview = (CameraPreview) previewsOf(camera).getChildAt(0);
		// Once a surface exists the preview runs, turned 90 degrees.
		assertTrue(shadowOf(preview.camera).isPreviewing());
		assertEquals(90, shadowOf(preview.camera).getDisplayOrientation());

		File folder = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
		// Only DCIM is made ahead of time; the Camera folder itself must come from the picture
		// save.
		folder.getParentFile().mkdirs();
		camera.findViewById(R.id.id_camera_btn_shutter).performClick();
		assertEquals("Take Picture Success", ShadowToast.getTextOfLatestToast());
		List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		// The save and its announcement finish off the main thread, so this loop waits up to 10 s
		// of real time for the media scan broadcast, idling the looper on each pass.
		long end = System.currentTimeMillis() + 10000;
		while (!Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(broadcasts.get(broadcasts.size() - 1).getAction())
				&& System.currentTimeMillis() < end) {
			Thread.sleep(20);
			BandStandIn.idle();
		}
		String[] pictures = folder.list();
		assertEquals(1, pictures.length);
		// A name is IMG_, eight date digits, an underscore, six time digits, then .jpg.
		assertTrue(pictures[0].matches("IMG_\\d{8}_\\d{6}\\.jpg"));
		Intent scan = broadcasts.get(broadcasts.size() - 1);
		assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
		assertEquals(new File(folder, pictures[0]).getPath(), scan.getData().getPath());

		int toasts = ShadowToast.shownToastCount();
		// Key 2 from the band shows no toast, while key 1 adds exactly one.
		band.pressKey(2);
		BandStandIn.idle();
		assertEquals(toasts, ShadowToast.shownToastCount());
		band.pressKey(1);
		BandStandIn.idle();
		assertEquals(toasts + 1, ShadowToast.shownToastCount());

		// Close finishes the activity; destroying the surfaces and ending the lifecycle then
		// returns the band's screen to 0x50.
		camera.findViewById(R.id.id_camera_btn_close).performClick();
		assertTrue(camera.isFinishing());
		surfaces(camera, false);
		controller.pause().stop().destroy();
		BandStandIn.idle();
		assertEquals(0x50, band.screen());
	}

	@Test
	public void comingBackFromTheBackgroundKeepsOnePreviewAndBanner() {
		// AD = 2 turns the banner on for this test.
		AppConfig.setAppDefConfigString("AD=2");
		ActivityController<FunnyCameraActivity> controller = Robolectric.buildActivity(FunnyCameraActivity.class).setup();
		FunnyCameraActivity camera = controller.get();
		surfaces(camera, true);
		surfaces(camera, false);
		// A full trip to the background and back must not add a second preview or a second banner.
		controller.pause().stop().restart().start().resume();
		surfaces(camera, true);
		assertEquals(1, previewsOf(camera).getChildCount());
		assertEquals(1, ((ViewGroup) camera.findViewById(R.id.id_funny_camera_ad_container)).getChildCount());
	}

	@Test
	public void bannerIsHiddenOffline() {
		AppConfig.setAppDefConfigString("AD=2");
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network the banner container is hidden even though the config asks for an
		// ad.
		shadowOf(cm).setActiveNetworkInfo(null);
		FunnyCameraActivity camera = Robolectric.buildActivity(FunnyCameraActivity.class).setup().get();
		assertEquals(View.GONE, camera.findViewById(R.id.id_funny_camera_ad_container).getVisibility());
	}
}
