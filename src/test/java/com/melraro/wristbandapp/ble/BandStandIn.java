/*
 * Test stand-in for the wristband, the Bluetooth LE device the app talks to. It runs on
 * Robolectric's Bluetooth shadows: it advertises as "Wristband", offers the fff0 service with
 * fff1 (written by the phone) and fff2 (notified to the phone), and answers each command written
 * to fff1 with the reply the app's parsers read, computed from the written bytes and from the
 * data the test gave it. GATT callbacks reach the app later on the main looper, as on a phone.
 */
package com.melraro.wristbandapp.ble;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.melraro.wristbandapp.MainTabActivity;
import com.melraro.wristbandapp.R;
import com.melraro.wristbandapp.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

public class BandStandIn {

	public static final String ADDRESS = "C8:0F:10:00:00:01";
	public static final String NAME = "Wristband-01";

	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private final List<byte[]> received = new ArrayList<>();
	private final List<int[]> days = new ArrayList<>();
	private final BluetoothAdapter adapter;
	private final BluetoothDevice device;
	private final BluetoothGattCharacteristic rx;
	private BluetoothGatt gatt;
	private BluetoothGattCallback app;
	private boolean notifying;
	private int major = 0xFF01;
	private int minor = 0x0203;
	private int rssi = -60;
	private int language = -1;
	private int stepTarget = -1;
	private int screen = 0;
	private boolean beaconOn;

	/**
	 * Prepares a phone with Bluetooth LE switched on, binds BLEService for MainTabActivity and
	 * puts the band in range. Call before the activity is created.
	 */
	public BandStandIn() {
		Application application = RuntimeEnvironment.getApplication();
		shadowOf(application).grantPermissions(Manifest.permission.BLUETOOTH,
				Manifest.permission.BLUETOOTH_ADMIN, "android.permission.BLUETOOTH_SCAN",
				"android.permission.BLUETOOTH_CONNECT");
		shadowOf(application.getPackageManager()).setSystemFeature(
				PackageManager.FEATURE_BLUETOOTH_LE, true);
		adapter = ((BluetoothManager) application.getSystemService(Context.BLUETOOTH_SERVICE))
				.getAdapter();
		shadowOf(adapter).setEnabled(true);
		BLEService service = Robolectric.setupService(BLEService.class);
		shadowOf(application).setComponentNameAndServiceForBindService(
				new ComponentName(application, BLEService.class), service.onBind(null));

		device = adapter.getRemoteDevice(ADDRESS);
		shadowOf(device).setName(NAME);
		shadowOf(device).setGattConnectionInterceptor(this::onNewGatt);
		rx = new BluetoothGattCharacteristic(BLEService.UUID_WRISTBAND_RX,
				BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
		rx.addDescriptor(new BluetoothGattDescriptor(
				UUID.fromString(BleConstants.CLIENT_CHARACTERISTIC_CONFIG),
				BluetoothGattDescriptor.PERMISSION_WRITE | BluetoothGattDescriptor.PERMISSION_READ));
	}

	/** Creates SplashActivity (the app context the configs read) and sets up MainTabActivity. */
	public static MainTabActivity launchMainTab() {
		Robolectric.buildActivity(SplashActivity.class).create();
		MainTabActivity tab = Robolectric.buildActivity(MainTabActivity.class).setup().get();
		idle();
		return tab;
	}

	/**
	 * Presses the BLE button and lets the band be found, connected and its services discovered
	 * (BLEService state 3). The app then asks for the beacon ID; a band it does not know leaves
	 * the "record beacon" dialog open.
	 */
	public void connect(MainTabActivity tab) {
		tab.findViewById(R.id.buttonBLE).performClick();
		idle();
		advertise();
		idle();
	}

	/** Calls every running LE scan back with this band's advertisement. */
	public void advertise() {
		for (BluetoothAdapter.LeScanCallback callback
				: new ArrayList<>(shadowOf(adapter).getLeScanCallbacks())) {
			callback.onLeScan(device, rssi, new byte[0]);
		}
	}

	/** Runs what is due on the main looper, including the band's replies. */
	public static void idle() {
		ShadowLooper.idleMainLooper();
	}

	/** Beacon ID the band reports (0x41); its high byte is the band's custom ID. */
	public void setBeacon(int major, int minor) {
		this.major = major;
		this.minor = minor;
	}

	/**
	 * Gives the band one day of 24 hourly values (steps, or 0xFF00 + quality for a sleep hour).
	 * Days are kept in the order given, the last one being the newest packet.
	 */
	public void addDay(int year, int month, int day, int[] hours) {
		int[] record = Arrays.copyOf(new int[] { year, month, day }, 27);
		System.arraycopy(hours, 0, record, 3, 24);
		days.add(record);
	}

	/** RSSI the phone reads from now on. */
	public void setRssi(int rssi) {
		this.rssi = rssi;
		if (gatt != null) shadowOf(gatt).setRssi(rssi);
	}

	/** Notifies a key press on the band (0xD1; 1 OK, 2 BACK, 4 DOWN). */
	public void pressKey(int key) {
		notifyPhone(new byte[] { (byte) 0xD1, 0x00, (byte) key });
	}

	/** Drops the link as when the band goes out of range (GATT status 8). */
	public void loseLink() {
		deliver(() -> app.onConnectionStateChange(gatt, 8, BluetoothProfile.STATE_DISCONNECTED));
	}

	/** Every command the phone wrote, oldest first. */
	public List<byte[]> commands() {
		return received;
	}

	/** The last command the phone wrote, or null. */
	public byte[] lastCommand() {
		return received.isEmpty() ? null : received.get(received.size() - 1);
	}

	public BluetoothGatt gatt() {
		return gatt;
	}

	/** True while the phone holds a GATT link to the band. */
	public boolean isConnected() {
		return gatt != null && shadowOf(gatt).isConnected();
	}

	public boolean isNotifying() {
		return notifying;
	}

	public int language() {
		return language;
	}

	public int stepTarget() {
		return stepTarget;
	}

	public int screen() {
		return screen;
	}

	public boolean isBeaconOn() {
		return beaconOn;
	}

	private void onNewGatt(BluetoothGatt newGatt) {
		gatt = newGatt;
		notifying = false;
		ShadowBluetoothGatt shadow = shadowOf(newGatt);
		BluetoothGattService service = new BluetoothGattService(BLEService.UUID_WRISTBAND_SERVICE,
				BluetoothGattService.SERVICE_TYPE_PRIMARY);
		service.addCharacteristic(new BluetoothGattCharacteristic(BLEService.UUID_WRISTBAND_TX,
				BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
				BluetoothGattCharacteristic.PERMISSION_WRITE));
		service.addCharacteristic(rx);
		shadow.addDiscoverableService(service);
		shadow.allowCharacteristicNotification(rx);
		shadow.setRssi(rssi);
		app = shadow.getGattCallback();
		shadow.setGattCallback(new Link());
		newGatt.connect();
	}

	private void deliver(Runnable callback) {
		mainHandler.post(callback);
	}

	private void notifyPhone(final byte[] value) {
		deliver(() -> {
			if (!notifying) return;
			rx.setValue(value);
			app.onCharacteristicChanged(gatt, rx);
		});
	}

	private void answer(byte[] w) {
		switch (w[0]) {
		case BandCommand.BLE_CMD_SET_DAY_TIME:
		case BandCommand.BLE_CMD_SET_DAYMODE:
			notifyPhone(new byte[] { (byte) (w[0] | 0x80), 0x00 });
			break;
		case BandCommand.BLE_CMD_SETGET_LANUAGE:
			language = w[2] & 0xff;
			notifyPhone(new byte[] { (byte) 0x8A, w[1], w[2] });
			break;
		case BandCommand.BLE_CMD_SETGET_TARGET:
			stepTarget = ((w[2] & 0xff) << 8) | (w[3] & 0xff);
			notifyPhone(new byte[] { (byte) 0x8B, w[1], w[2], w[3] });
			break;
		case BandCommand.BLE_CMD_ACTIVITY_COUNT:
			notifyPhone(new byte[] { (byte) 0x90, (byte) Math.max(days.size() - 1, 0),
					(byte) days.size() });
			break;
		case BandCommand.BLE_CMD_ACTIVITY_GETBYSN:
			if (w[1] >= 0 && w[1] < days.size() && w[2] >= 0 && w[2] <= 18) {
				int[] day = days.get(w[1]);
				byte[] reply = new byte[18];
				reply[0] = (byte) 0x93;
				reply[1] = (byte) (day[0] / 100);
				reply[2] = (byte) (day[0] % 100);
				reply[3] = (byte) day[1];
				reply[4] = (byte) day[2];
				reply[5] = w[2];
				for (int i = 0; i < 6; i++) {
					reply[6 + i * 2] = (byte) (day[3 + w[2] + i] >> 8);
					reply[7 + i * 2] = (byte) day[3 + w[2] + i];
				}
				notifyPhone(reply);
			}
			break;
		case BandCommand.BLE_CMD_IBEACON_ZONE:
			notifyPhone(new byte[] { (byte) 0xC1, 0x00, (byte) (major >> 8), (byte) major,
					(byte) (minor >> 8), (byte) minor });
			break;
		case BandCommand.BLE_CMD_IBEACON_STARTSTOP:
			beaconOn = w[1] == 1;
			break;
		case BandCommand.BLE_CMD_CTRL_SCREEN:
			screen = w[2] & 0xff;
			notifyPhone(new byte[] { (byte) 0xD0, 0x00, w[2] });
			break;
		default:
			break;
		}
	}

	/** Sits between the shadow GATT and the app's callback, and hears the phone's writes. */
	private class Link extends BluetoothGattCallback {
		@Override
		public void onConnectionStateChange(final BluetoothGatt g, final int status, final int state) {
			deliver(() -> app.onConnectionStateChange(g, status, state));
		}

		@Override
		public void onServicesDiscovered(final BluetoothGatt g, final int status) {
			deliver(() -> app.onServicesDiscovered(g, status));
		}

		@Override
		public void onDescriptorWrite(final BluetoothGatt g, final BluetoothGattDescriptor d,
				final int status) {
			notifying = Arrays.equals(d.getValue(), BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
			deliver(() -> app.onDescriptorWrite(g, d, status));
		}

		@Override
		public void onCharacteristicWrite(final BluetoothGatt g, final BluetoothGattCharacteristic c,
				final int status) {
			final byte[] written = c.getValue().clone();
			deliver(() -> app.onCharacteristicWrite(g, c, status));
			received.add(written);
			if (written.length > 0) answer(written);
		}

		@Override
		public void onReadRemoteRssi(final BluetoothGatt g, final int value, final int status) {
			deliver(() -> app.onReadRemoteRssi(g, value, status));
		}
	}
}
