/*
 * Hosts the four app tabs and talks to the wristband over Bluetooth LE through a bound BLEService.
 * onCreate builds the tab intents, wires the radio buttons and the connect button, checks for BLE
 * support and binds the service. Service events arrive through a broadcast receiver that is
 * registered only while the activity is resumed, and a handler and the dialog listeners each
 * receive this activity. bleDataHandle parses an 'A' reply into beacon IDs, checks them against
 * the custom ID and the stored beacon, and may offer to record a new one.
 */
package com.melraro.wristbandapp;

import android.app.AlertDialog;
import android.app.TabActivity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TabHost;
import android.widget.Toast;

import com.melraro.wristbandapp.ble.BLEService;
import com.melraro.wristbandapp.config.AppConfig;
import com.melraro.wristbandapp.config.BandConfig;
import com.umeng.update.UmengUpdateAgent;

import java.util.Timer;

public class MainTabActivity extends TabActivity implements
		View.OnClickListener, CompoundButton.OnCheckedChangeListener {

	static final String logTag = MainTabActivity.class.getSimpleName();
	private TabHost tabHost;
	private Button bleButton;

	private Intent todayIntent;
	private Intent historyIntent;
	private Intent discoveryIntent;
	private Intent antiLostIntent;

	private Intent settingIntent;

	/**
	 * This is static so that the dialogs from showBeaconDialog and showDisconnectDialog use the
	 * last created instance as their context; it is assigned in onCreate.
	 */
	private static Context activityContext;
	private static BluetoothManager bluetoothManager;
	private static BluetoothAdapter bluetoothAdapter;

	/**
	 * No method in this class assigns bleService, so ReadRssi and the BLE calls below need it to
	 * be set before they run.
	 */
	static BLEService bleService;

	public static void ReadRssi() {
		bleService.readRssi();
	}

	public byte[] bleData;
	Timer scanTimer = null;

	/**
	 * major and minor hold the IDs just read from the band, and old_major and old_minor hold the
	 * stored IDs they are compared with.
	 */
	public int major = 0;
	public int minor = 0;
	public int old_major = 0;
	public int old_minor = 0;

	private long lastBackPressTime = 0;

	private TabHost.TabSpec createTabSpec(String tag, int labelId, int iconId,
			Intent intent) {
		return tabHost.newTabSpec(tag)
				.setIndicator(getString(labelId), getResources().getDrawable(iconId))
				.setContent(intent);
	}

	void bleControltBtn(boolean isConnected) {
		Drawable connectedDrawable = getResources().getDrawable(
				R.drawable.bg_connect_btn);
		Drawable disconnectedDrawable = getResources().getDrawable(
				R.drawable.bg_disconnect_btn);

		if (isConnected) {
			bleButton.setBackground(connectedDrawable);

		} else {
			bleButton.setBackground(disconnectedDrawable);
		}
	}

	Handler handler = new MainHandler(this);
	private final ServiceConnection serviceConnection = new BleServiceConnection(
			this);

	private final BroadcastReceiver bleStateReceiver = new BleBroadcastReceiver(this);

	void bleDataHandle(byte[] data) {
		// command bytes arrive offset by 0x80
		byte firstByte = (byte) (data[0] - (byte) 0x80);

		// For example, a first byte of 0xC1 becomes 0x41, which is 'A'. Any other command is
		// ignored.
		switch (firstByte) {
		case (byte) 'A':
			// Only a reply whose second byte is 0 is handled. It cancels any pending scan timer
			// and sends message 1 to the handler before parsing.
			if (data[1] == 0) {

				if (scanTimer != null) {
					scanTimer.cancel();
					scanTimer = null;
				}

				Message msg = handler.obtainMessage(1, null);
				msg.sendToTarget();
				// Each ID is two big-endian bytes, so data[2]=0x12 and data[3]=0x34 give major
				// 0x1234 = 4660. Masking with 0xff keeps bytes above 0x7F positive.
				major = ((data[2] & 0xff) * 256) + (data[3] & 0xff);
				minor = ((data[4] & 0xff) * 256) + (data[5] & 0xff);
				old_major = BandConfig.getBeaconMajor();
				old_minor = BandConfig.getBeaconMinor();

				int appCustomID = AppConfig.getAppCustomID();
				// The high byte of major must equal the app custom ID, unless that ID is 0xff,
				// which accepts any band. On a mismatch the band is disconnected and the button
				// reset before the stored beacon is ever compared.
				if ((data[2] & 0xff) != appCustomID
						&& appCustomID != 0xff) {
					Toast toast = Toast.makeText(getApplicationContext(),
							getString(R.string.custom_match_failed),
							Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
					bleService.disconnect();
					setBleButtonDisconnected();
					break;
				}
				// A band whose IDs match the stored ones only gets a toast; a different band opens
				// the dialog that offers to record it.
				if (old_major == major && old_minor == minor) {
					Toast toast = Toast.makeText(getApplicationContext(),
							getString(R.string.device_alaryd_mathced),
							Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				} else {
					showBeaconDialog();
				}
			}
			break;

		default:
			break;
		}
	}

	private void setupTabs() {
		tabHost = getTabHost();
		TabHost.TabSpec spec;

		// These tags are the ones onCheckedChanged selects by, so the two must stay in step.
		spec = createTabSpec("TODAY_TAB", R.string.today_tab, R.drawable.today,
				todayIntent);
		tabHost.addTab(spec);

		spec = createTabSpec("HISTORY_TAB", R.string.history_tab,
				R.drawable.bg_history_btn, historyIntent);
		tabHost.addTab(spec);

		// The discovery tag is the same in both branches, so its radio button works whichever
		// activity the tab opens.
		if (AppConfig.getAntiLostEnable() == 0) {
			spec = createTabSpec("DISCOVERY_TAB", R.string.discovery_tab,
					R.drawable.discovery, discoveryIntent);
			tabHost.addTab(spec);
		} else {
			spec = createTabSpec("DISCOVERY_TAB", R.string.discovery_tab,
					R.drawable.discovery, antiLostIntent);
			tabHost.addTab(spec);
		}

		spec = createTabSpec("SETTING_TAB", R.string.setting_tab,
				R.drawable.setting, settingIntent);
		tabHost.addTab(spec);
	}

	final void setBleButtonDisconnected() {
		bleControltBtn(false);
	}

	private static IntentFilter buildBleIntentFilter() {
		final IntentFilter intentFilter = new IntentFilter();
		// Only these action strings reach bleStateReceiver, and a broadcast with any other action
		// is not delivered to it.
		intentFilter.addAction("ACTION_SCANNING");
		intentFilter.addAction("ACTION_STOP_SCAN");
		intentFilter.addAction("ACTION_DEVICE_FOUND");
		intentFilter.addAction("ACTION_GATT_CONNECTION_STATE_ERROR");
		intentFilter.addAction("ACTION_GATT_CONNECTED");
		intentFilter.addAction("ACTION_GATT_DISCONNECTED");
		intentFilter.addAction("ACTION_GATT_SERVICES_DISCOVERED");
		intentFilter.addAction("ACTION_DATA_AVAILABLE");
		intentFilter.addAction("ACTION_DATA_WRITTEN");
		intentFilter.addAction("ACTION_GATT_RSSI");

		return intentFilter;
	}

	protected void onBleButtonClicked() {
		Log.v(logTag, "bleButtonClicked state=" + BLEService.getBleState());

		// State 0 starts a scan with the argument 6000, and states 2 and 3 ask whether to
		// disconnect. Any other state makes the click do nothing.
		if (BLEService.getBleState() == 0) {
			bleService.startScanning(6000);

		} else if (2 == BLEService.getBleState()
				|| 3 == BLEService.getBleState()) {
			showDisconnectDialog();
		}
	}

	protected void showBeaconDialog() {

		// The two IDs are split back into four bytes for the title; for example, major 4660 gives
		// a1 = 0x12 and a2 = 0x34.
		byte a1 = (byte) ((major & 0xFF00) >> 8);
		byte a2 = (byte) (major & 0xFF);
		byte a3 = (byte) ((minor & 0xFF00) >> 8);
		byte a4 = (byte) (minor & 0xFF);

		String title = " [ID=" + BandConfig.byte2HexStr(a1)
				+ BandConfig.byte2HexStr(a2) + BandConfig.byte2HexStr(a3)
				+ BandConfig.byte2HexStr(a4) + "]";

		title = getString(R.string.band_found) + title;

		AlertDialog.Builder builder = new AlertDialog.Builder(activityContext);
		builder.setIconAttribute(android.R.attr.alertDialogIcon)
				.setTitle(title)
				.setPositiveButton(getString(R.string.record_beacon),
						new BeaconConfirmListener(this))
				.setNegativeButton(getString(R.string.ignore),
						new DisconnectListener(this)).create().show();
	}

	protected void showDisconnectDialog() {

		AlertDialog.Builder builder = new AlertDialog.Builder(activityContext);
		builder.setIconAttribute(android.R.attr.alertDialogIcon)
				.setTitle(getString(R.string.disconnect_band))
				.setPositiveButton(getString(R.string.disconnect_button),
					new AntiLostDisconnectListener(this))
				.setNegativeButton(getString(R.string.ignore),
						new DialogNoOpListener(this))
				.create().show();
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Back is consumed on both the down and the up event, so the default finish never runs,
		// and only the down event counts toward exitApp.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			if (event.getAction() == KeyEvent.ACTION_DOWN) exitApp();
			return true;
		}
		return super.dispatchKeyEvent(event);
	}

	public void exitApp() {
		// A first press, or a press more than 2000 ms after the last one, shows the toast and
		// records the time. A second press within that window finishes the activity.
		if (System.currentTimeMillis() - lastBackPressTime > 2000) {
			Toast.makeText(this, getString(R.string.exit_app),
					Toast.LENGTH_SHORT).show();
			lastBackPressTime = System.currentTimeMillis();
		} else {
			finish();
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Switching radio buttons also reports the one that became unchecked; ignoring that report
		// means the tab changes once per selection.
		if (isChecked) {

			switch (buttonView.getId()) {
			case R.id.tabToday:
				tabHost.setCurrentTabByTag("TODAY_TAB");
				break;
			case R.id.tabHistory:
				tabHost.setCurrentTabByTag("HISTORY_TAB");
				break;
			case R.id.tabDiscovery:
				tabHost.setCurrentTabByTag("DISCOVERY_TAB");
				break;
			case R.id.tabSetting:
				tabHost.setCurrentTabByTag("SETTING_TAB");
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.buttonBLE:
			onBleButtonClicked();
			break;
		default:
			break;
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activityContext = this;

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_tabs);

		UmengUpdateAgent.update(this);

		// The intents must exist before setupTabs runs, because it passes them to the tab specs.
		todayIntent = new Intent(this, TodayActivity.class);
		historyIntent = new Intent(this, HistoryActivity.class);
		discoveryIntent = new Intent(this, DiscoveryActivity.class);
		antiLostIntent = new Intent(this, AntilostActivity.class);

		settingIntent = new Intent(this, SettingActivity.class);

		((RadioButton)findViewById(R.id.tabToday)).setOnCheckedChangeListener(this);
		((RadioButton)findViewById(R.id.tabHistory)).setOnCheckedChangeListener(this);
		((RadioButton)findViewById(R.id.tabDiscovery)).setOnCheckedChangeListener(this);
		((RadioButton)findViewById(R.id.tabSetting)).setOnCheckedChangeListener(this);

		bleButton = (Button) findViewById(R.id.buttonBLE);
		bleButton.setOnClickListener(this);

		setupTabs();

		if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
			Toast.makeText(this, getString(R.string.ble_not_supported),

			Toast.LENGTH_SHORT).show();
			finish();
		}

		bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
		bluetoothAdapter = bluetoothManager.getAdapter();

		if (bluetoothAdapter == null) {
			Toast.makeText(this, getString(R.string.ble_not_supported),

			Toast.LENGTH_SHORT).show();
			finish();

		} else {

			// The service is bound only when an adapter exists, and onDestroy unbinds under the
			// same adapter check.
			bindService(new Intent(this, BLEService.class), serviceConnection,
					Context.BIND_AUTO_CREATE);
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (serviceConnection != null && bluetoothAdapter != null) {
			unbindService(serviceConnection);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Each resume asks the user to turn Bluetooth on if it is off, using request code 1.
		if (!bluetoothAdapter.isEnabled()) {
			startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 1);
		}
		// Registering here and unregistering in onPause keeps BLE broadcasts from reaching the
		// activity while it is in the background.
		registerReceiver(bleStateReceiver, buildBleIntentFilter());
	}

	@Override
	protected void onPause() {
		super.onPause();
		unregisterReceiver(bleStateReceiver);
	}

}
