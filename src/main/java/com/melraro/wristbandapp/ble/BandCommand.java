/*
 * Builds byte commands for the wristband and writes them through one shared GATT characteristic.
 * InitParam stores the service and characteristic in static fields, every command method builds an
 * array and hands it to SendBytes, and DeinitParam clears the fields on disconnect. InitParam must
 * run first; until then, and after DeinitParam, commands are dropped without error. The commands
 * that carry data put an opcode from the constants below in the first byte, followed by a flag or
 * the argument bytes.
 */
package com.melraro.wristbandapp.ble;

import android.bluetooth.BluetoothGattCharacteristic;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;

public class BandCommand {

	private final static String TAG = BandCommand.class.getSimpleName();
	
	/**
	 * Key codes passed to setKey; each is a single bit (0x01, 0x02, 0x04).
	 */
	public static final byte KEY_OK 							= 0x01;
	public static final byte KEY_BACK 							= 0x02;
	public static final byte KEY_DOWN 							= 0x04;
	/**
	 * Screen ids passed to setScreen; each screen and its menu share the high nibble, and the menu
	 * id adds 1 in the low nibble.
	 */
	public static final byte GUI_SCREEN_IDLE					= 0x00;
	public static final byte GUI_SCREEN_SPORT					= 0x20;
	public static final byte GUI_SCREEN_SPORT_MENU 				= 0x21;
	public static final byte GUI_SCREEN_BT 						= 0x10;
	public static final byte GUI_SCREEN_BT_MENU 				= 0x11;
	public static final byte GUI_SCREEN_SLEEP 					= 0x30;
	public static final byte GUI_SCREEN_SLEEP_MENU 				= 0x31;
	public static final byte GUI_SCREEN_ALARM 					= 0x40;
	public static final byte GUI_SCREEN_FUN 					= 0x50;
	public static final byte GUI_SCREEN_FUN_MENU 				= 0x51;
	
	/**
	 * Opcodes that go in the first byte of a command.
	 */
	public static final byte BLE_CMD_SET_HWVERSION				= 0x00; //版本号
	public static final byte BLE_CMD_SET_DAY_TIME				= 0x01; //同步日期
	public static final byte BLE_CMD_SET_DAYMODE				= 0x02; //手环模式
	public static final byte BLE_CMD_SET_ALARM					= 0x03; //设置闹钟
	public static final byte BLE_CMD_GET_HWVERSION				= 0x04; //获得版本号
	public static final byte BLE_CMD_GET_DAY_TIME				= 0x05; //获得当前时间
	public static final byte BLE_CMD_GET_DAYMODE				= 0x06;
	public static final byte BLE_CMD_GET_ALARM					= 0x07; //获得闹钟设置
	public static final byte BLE_CMD_GET_MAC					= 0x08; //Mac地址
	public static final byte BLE_CMD_GET_BATPOWER				= 0x09; //电池电压
	public static final byte BLE_CMD_SETGET_LANUAGE				= 0x0A; //设置或读取语言
	public static final byte BLE_CMD_SETGET_TARGET				= 0x0B; //设置或读取目标值
	public static final byte BLE_CMD_SET_RESET					= 0x0E; //恢复出厂数据
	
	public static final byte BLE_CMD_ACTIVITY_COUNT				= 0x10; //获得活动数据个数
	public static final byte BLE_CMD_ACTIVITY_GET				= 0x11; //返回活动数据
	public static final byte BLE_CMD_ACTIVITY_DEL				= 0x12; //删除当前活动数据
	public static final byte BLE_CMD_ACTIVITY_GETBYSN			= 0x13; //获得指定活动数据
	public static final byte BLE_CMD_ACTIVITY_DELBYSN			= 0x14;	//删除指定活动数据
	
	public static final byte BLE_CMD_PHONE_CALLIN				= 0x20; //来电
	public static final byte BLE_CMD_PHONE_SMS					= 0x21; //短信
	public static final byte BLE_CMD_PHONE_ALARM				= 0x22; //闹钟
	public static final byte BLE_CMD_PHONE_POWERLOW				= 0x23; //电量低
	
	public static final byte BLE_CMD_BAND_POWERLOW				= 0x30;	//手环低电量
	public static final byte BLE_CMD_BAND_RSSI					= 0x31; //手环RSSI
	public static final byte BLE_CMD_BAND_SNAPSHOOT				= 0x32;	//手环拍照
	public static final byte BLE_CMD_BAND_CALL					= 0x33; //手环拨打电话
	public static final byte BLE_CMD_BAND_SMS					= 0x34;
	public static final byte BLE_CMD_IBEACON_UUID 				= 0x40;
	public static final byte BLE_CMD_IBEACON_ZONE 				= 0x41;
	public static final byte BLE_CMD_IBEACON_POWERMEA 			= 0x42;
	public static final byte BLE_CMD_IBEACON_STARTSTOP			= 0x43;
	
	public static final byte BLE_CMD_CTRL_SCREEN				= 0x50;
	public static final byte BLE_CMD_CTRL_KEY					= 0x51;
	public static final byte BLE_CMD_CTRL_ADC					= 0x52;
	public static final byte BLE_CMD_CTRL_GSENSOR				= 0x53;
	
	/**
	 * Shared by every command method: set by InitParam, cleared by DeinitParam, read by SendBytes.
	 */
	private static BluetoothGattCharacteristic characteristic = null;
	private static BLEService bleService = null;
	
	/**
	 * Must be called before any command is sent, with the service that performs the write and the
	 * characteristic that carries it.
	 */
	public static void InitParam( BLEService bleService, BluetoothGattCharacteristic characteristic)
	{
		BandCommand.bleService = bleService;
		BandCommand.characteristic = characteristic;
	}
	
	/**
	 * After this call every command is dropped until InitParam runs again.
	 */
	public static void DeinitParam()
	{
		BandCommand.bleService = null;
		BandCommand.characteristic = null;
	}
	
	
	/**
	 * Only bleService is checked for null. The bytes are stored on the shared characteristic and
	 * then the service writes that characteristic, so the value set here is the one that goes out.
	 */
	public static void SendBytes( byte[] bytes )
	{
        if (bleService != null)
        {
        	Log.i(TAG, HexUtils.byte2HexStr( bytes ));
            characteristic.setValue(bytes); 
            bleService.writeCharacteristic(characteristic);
        }
	}
	
	
		/***** Control Check Method ********************************************/
		public static void setKey(int key) //Send single key value
		{
			// Layout is opcode, fixed 0x01, key. The key is masked to its low byte, so 0x104 is
			// sent as 0x04.
			byte[] command = new byte[3];
			command[0] = BLE_CMD_CTRL_KEY;
			command[1] = 0x01;
			command[2] = (byte) (key & 0XFF);
	        
	        SendBytes( command );
		}
		
		public static void setScreen(int screen)
		{ 
			// Same three-byte layout as setKey, using the screen opcode.
			SendBytes(new byte[]{BLE_CMD_CTRL_SCREEN, 0x01, (byte) (screen & 0xFF)});
		}
		
		public static void setStepsTarget(int value)
		{
			// The target is sent big-endian in two bytes: 10000 = 0x2710 becomes 0x27, 0x10.
			// Values above 65535 lose their high bits.
			SendBytes(new byte[]{BLE_CMD_SETGET_TARGET, 0x01, (byte) ((value >> 8) & 0xFF), (byte) (value & 0xFF)});
		} 
			
		public static void getScreen()
		{
			
	        if(true) SendBytes(new byte[0]);
		}
		
		public static void getADC()
		{
			SendBytes(new byte[0]);
		}
		
		public static void getGSensorXYZ()
		{
			SendBytes(new byte[0]);
		} 
		
		/****** Inforamtion Setting Method ********************************************/
		public static void setDateTime()
		{
			byte command[] = new byte[8];
			
	        // Every field is formatted from the same Date, so all of them describe one instant. HH
	        // gives a 24-hour clock.
	        SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
	        Date date = new Date();
	        int year = Integer.parseInt(sdf.format(date));
	        sdf = new SimpleDateFormat("MM");
	        int month = Integer.parseInt(sdf.format(date));
	        sdf = new SimpleDateFormat("dd");
	        int day = Integer.parseInt(sdf.format(date));
	        sdf = new SimpleDateFormat("HH");
	        int hour = Integer.parseInt(sdf.format(date));
	        sdf = new SimpleDateFormat("mm");
	        int min = Integer.parseInt(sdf.format(date));
	        sdf = new SimpleDateFormat("ss");
	        int second = Integer.parseInt(sdf.format(date));
	
			// 0x01 is the same value as BLE_CMD_SET_DAY_TIME. The year is split into its hundreds
			// and its last two digits so that each part fits in one byte.
			command[0] = 0x01;
			command[1] = (byte) (year/100);
			command[2] = (byte) (year%100);
			command[3] = (byte) month;				
			command[4] = (byte) day;
			command[5] = (byte) hour;
			command[6] = (byte) min;
			command[7] = (byte) second;

			SendBytes(command);
		}
		
		public static void setDayMode(int mode, int time)
		{
			// Unlike setKey, there is no fixed second byte. Mode and time are each truncated to
			// one byte.
			byte[] command = new byte[3];
			command[0] = BLE_CMD_SET_DAYMODE;
			command[1] = (byte)(mode & 0xFF);
			command[2] = (byte)(time & 0xFF);
			SendBytes(command);
		}
		
		
		public static void setBandLanguage(int language)
		{
			// Same opcode, 0x01, value layout as setKey.
			SendBytes(new byte[]{BLE_CMD_SETGET_LANUAGE, 0x01, (byte) (language & 0xFF)});
		}
		
		public static void setIBeaconUUID(byte[] uuid)
		{ 
			// 18 bytes hold the opcode, the 0x01 flag and 16 UUID bytes. A uuid shorter than 16
			// bytes throws ArrayIndexOutOfBoundsException, and extra bytes are ignored.
			byte[] command = new byte[18];
			command[0] = BLE_CMD_IBEACON_UUID;
			command[1] = 1;
			for(int i=0;i<16;i++) command[2+i] = uuid[i];

			SendBytes(command);
		}
		
		public static void setIBeaconMajorAndMinor( int major, int minor)
		{
			SendBytes(new byte[0]);
		}
		
		public static void setIBeaconMeasuredPower(int power)
		{
			SendBytes(new byte[0]);
		} 
		
		/*****  Information Check Method ********************************************/				
		public static void getHwVersion()
		{
			SendBytes(new byte[0]);
		}
		
		public static void getBleMac()
		{
			SendBytes(new byte[0]);
		}
		
		public static void getActivityCount()
		{
			// Single-byte command with no argument.
			SendBytes(new byte[]{BLE_CMD_ACTIVITY_COUNT});
		}
		
		
		public static void getActivityBySn(int sn, int serial)
		{
			// sn and serial are each truncated to one byte, so 300 is sent as 44.
			byte[] command = new byte[3];
			command[0] = BLE_CMD_ACTIVITY_GETBYSN;
			command[1] = (byte)(sn & 0xFF);
			command[2] = (byte)(serial & 0xFF);
			SendBytes(command);
		}
		
		public static void deleteActivityBySn(int sn, int serial)
		{
			byte[] command = new byte[3];
			// Same layout as getActivityBySn, with the delete opcode.
			command[0] = BLE_CMD_ACTIVITY_DELBYSN;
			command[1] = (byte)(sn & 0xFF);
			command[2] = (byte)(serial & 0xFF);
			SendBytes(command);
		}
		
		public static void startIBeacon()
		{
			// The second byte is 0x01 here; stopIBeacon sends the same opcode with 0x00.
			SendBytes(new byte[]{BLE_CMD_IBEACON_STARTSTOP, 0x01});
		}
		
		public static void stopIBeacon()
		{
			// command[1] stays at Java's default 0, which is the only difference from
			// startIBeacon.
			byte[] command = new byte[2];
			command[0] = BLE_CMD_IBEACON_STARTSTOP;
			
			SendBytes(command);
		}
		
		public static void getIBeaconUUID()
		{
			SendBytes(new byte[0]);
		}
		
		public static void getIBeaconMajorAndMinor()
		{
			// Zone opcode followed by 0x00, whereas the set-style commands use 0x01 in that
			// position.
			SendBytes(new byte[]{BLE_CMD_IBEACON_ZONE, 0x00});
		}
		
		public static void getIBeaconMeasuredPower()
		{
			SendBytes(new byte[0]);
		}
	

}
