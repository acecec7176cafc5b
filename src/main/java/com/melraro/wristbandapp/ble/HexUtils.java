/*
 * Decodes notification packets from the wristband and converts between bytes, hex text and
 * backslash-u escapes. BLEService passes each RX value to Process, which subtracts 0x80 from the
 * first byte to get a command id and dispatches on it. Activity packets go to saveActivityData,
 * which builds a date and six 16-bit values and creates or updates the ActivityRepository record
 * for that date. Key and screen packets only print a label. The conversion helpers are independent
 * static functions that keep no state.
 */
package com.melraro.wristbandapp.ble;

import android.util.Log;

import com.melraro.wristbandapp.Database.ActivityRepository;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class HexUtils {

    private static final String logTag = HexUtils.class.getSimpleName();

    /**
     * Command ids used by the protocol; of all these groups, Process dispatches only on
     * BLE_CMD_ACTIVITY_GETBYSN, BLE_CMD_CTRL_KEY and BLE_CMD_CTRL_SCREEN.
     */
    public static final byte BLE_CMD_BAND_POWERLOW = (byte) 0x30;
    public static final byte BLE_CMD_BAND_RSSI = (byte) 0x31;
    public static final byte BLE_CMD_BAND_SNAPSHOOT = 0x32;
    public static final byte BLE_CMD_BAND_CALL = (byte) 0x33;
    public static final byte BLE_CMD_BAND_SMS = (byte) 0x34;

    public static final byte BLE_CMD_SET_HWVERSION = 0x00;
    public static final byte BLE_CMD_SET_DAY_TIME = 0x01;
    public static final byte BLE_CMD_SET_DAYMODE = 0x02;
    public static final byte BLE_CMD_SET_ALARM = 0x03;
    public static final byte BLE_CMD_GET_HWVERSION = 0x04;
    public static final byte BLE_CMD_GET_DAY_TIME = 0x05;
    public static final byte BLE_CMD_GET_DAYMODE = 0x06;
    public static final byte BLE_CMD_GET_ALARM = 0X07;
    public static final byte BLE_CMD_GET_MAC = 0X08;
    public static final byte BLE_CMD_GET_BATPOWER = 0X09;
    public static final byte BLE_CMD_SETGET_LANUAGE = 0X0A;
    public static final byte BLE_CMD_SETGET_TARGET = 0X0B;
    public static final byte BLE_CMD_SET_RESET = 0X0E;

    public static final byte BLE_CMD_ACTIVITY_COUNT = 0x10;
    public static final byte BLE_CMD_ACTIVITY_GET = 0x11;
    public static final byte BLE_CMD_ACTIVITY_DEL = 0x12;
    public static final byte BLE_CMD_ACTIVITY_GETBYSN = 0x13;
    public static final byte BLE_CMD_ACTIVITY_DELBYSN = 0x14;

    public static final byte BLE_CMD_PHONE_CALLIN = 0X20;
    public static final byte BLE_CMD_PHONE_SMS = (byte) 0x21;
    public static final byte BLE_CMD_PHONE_ALARM = (byte) 0x22;
    public static final byte BLE_CMD_PHONE_POWERLOW = (byte) 0x23;

    public static final byte BLE_CMD_CTRL_SCREEN = 0X50;
    public static final byte BLE_CMD_CTRL_KEY = 0X51;
    public static final byte BLE_CMD_CTRL_ADC = 0X52;
    public static final byte BLE_CMD_CTRL_GSENSOR = 0X53;

    public static final byte BLE_CMD_IBEACON_UUID = 0X40;
    public static final byte BLE_CMD_IBEACON_ZONE = 0X41;
    public static final byte BLE_CMD_IBEACON_POWERMEA = 0X42;
    public static final byte BLE_CMD_IBEACON_STARTSTOP = 0X43;

    public static final byte GUI_SCREEN_IDLE = 0X00;
    public static final byte GUI_SCREEN_BT = 0X10;
    public static final byte GUI_SCREEN_BT_MENU = 0X11;
    public static final byte GUI_SCREEN_SPORT = 0X20;
    public static final byte GUI_SCREEN_SPORT_MENU = 0X21;
    public static final byte GUI_SCREEN_SLEEP = 0X30;
    public static final byte GUI_SCREEN_SLEEP_MENU = 0X31;
    public static final byte GUI_SCREEN_ALARM = 0X40;
    public static final byte GUI_SCREEN_FUN = 0X50;
    public static final byte GUI_SCREEN_FUN_MENU = 0X51;

    public static final byte KEY_OK = 0X01;
    public static final byte KEY_BACK = 0X02;
    public static final byte KEY_DOWN = 0X04;

    public static byte sn_count = 0;

    /**
     * Blocks the calling thread; an interrupt ends the wait early and the exception is dropped
     * without being rethrown.
     */
    public static void BLESleep(int millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
        }
    }

    /**
     * Null or empty input returns at once, before logging. Any id outside the three cases is
     * logged and otherwise ignored.
     */
    public static void Process(byte[] data) {

        if (data == null || data.length == 0) {
            return;
        }

        String str = byte2HexStr(data);
        Log.i(logTag, "BLE_REV=" + str);

        // The byte arithmetic wraps: a first byte of 0x93 is -109 as a signed byte, -109 - 128 =
        // -237, and the cast back to byte gives 19, which is 0x13 (ACTIVITY_GETBYSN); 0xD1
        // likewise gives 0x51 (CTRL_KEY).
        byte cmd_id = (byte) (data[0] - 0x80);

        switch (cmd_id) {
            case BLE_CMD_ACTIVITY_GETBYSN:
                saveActivityData(data);
                break;
            case BLE_CMD_CTRL_KEY:
                // Acted on only when byte 1 is 0x00 and byte 2 exists; key codes not listed print
                // nothing.
                if (data.length > 2 && data[1] == 0X00) {
                    switch (data[2]) {
                        case KEY_OK:
                            System.out.println("KEY_OK Pressed");
                            break;
                        case KEY_BACK:
                            System.out.println("KEY_BACK Pressed");
                            break;
                        case KEY_DOWN:
                            System.out.println("KEY_DOWN Pressed");
                            break;
                    }
                }
                break;
            case BLE_CMD_CTRL_SCREEN:
                if (data.length > 2 && data[1] == 0X00) {
                    switch (data[2]) {
                        case GUI_SCREEN_IDLE:
                            System.out.println("IDLE SCREEN");
                            break;
                        case GUI_SCREEN_BT:
                            System.out.println("BT SCREEN");
                            break;
                        case GUI_SCREEN_BT_MENU:
                            System.out.println("BT_MENU SCREEN");
                            break;
                        case GUI_SCREEN_SPORT:
                            System.out.println("SPORT SCREEN");
                            break;
                        case GUI_SCREEN_SPORT_MENU:
                            System.out.println("SPORT_MENU SCREEN");
                            break;
                        case GUI_SCREEN_SLEEP:
                            System.out.println("SLEEP SCREEN");
                            break;
                        case GUI_SCREEN_SLEEP_MENU:
                            System.out.println("SLEEP_MENU SCREEN");
                            break;
                        case GUI_SCREEN_ALARM:
                            System.out.println("ALARM SCREEN");
                            break;
                        case GUI_SCREEN_FUN:
                            System.out.println("FUN SCREEN");
                            break;
                        case GUI_SCREEN_FUN_MENU:
                            System.out.println("FUN_MENU SCREEN");
                            break;
                    }
                }
                break;
        }

    }
    /**
     * Expects at least 18 bytes: a date in bytes 1 to 4, a starting slot in byte 5, and six
     * big-endian 16-bit values in bytes 6 to 17.
     */
    private static void saveActivityData(byte[] data){

         if (data.length < 18) {
             Log.w(logTag, "Activity packet too short: " + data.length);
             return;
         }

         // Bytes 1 and 2 are century and year, so 20 and 24 give 2024. The bytes are
         // signed, so values above 127 add negatively.
         int year = (data[1] * 100 + data[2]);
         byte month = data[3];
         byte day = data[4];
         // Signed, so values from 0x80 up are negative and are rejected by the range check in the
         // update branch.
         byte hour_sn = data[5];

         SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

         // Fields are not zero-padded, giving text like 2024-3-5; SimpleDateFormat still parses it
         // because numeric fields accept fewer digits than the pattern shows.
         String datetime = year + "-" + month + "-" + day;

        try {
            // 生成java.util.Date对象
            Date date = dateFormat.parse(datetime);

            if(ActivityRepository.getActivityByDate(date) == null){
                // 如果沒有當天的活動資料記錄
                ArrayList<Integer> tempArray = new ArrayList<>();
                for (int numHour =  0; numHour < 6; numHour++) {
                    // Each pair forms one value, high byte first, with & 0xff stopping sign
                    // extension: bytes 0x01 and 0x2C give (1 << 8) + 44 = 300.
                    tempArray.add(((data[numHour * 2 + 6] & 0xff) << 8) + (data[numHour * 2 + 7] & 0xff));
                }
                // 存入新資料
                ActivityRepository.addActivityHoursData(date,tempArray,hour_sn);
                ActivityRepository.updateActivity(date, ActivityRepository.getActivityArrayByDate(date));

            }else{
                ArrayList<Integer> tempArray = ActivityRepository.getActivityArrayByDate(date);
                // The six writes must fit the stored list: with 24 entries, hour_sn 6 writes slots
                // 6 to 11, while hour_sn 20 would need slots up to 25 and is rejected.
                if (tempArray == null || hour_sn < 0 || hour_sn + 6 > tempArray.size()) {
                    Log.w(logTag, "Activity hour index out of range: " + hour_sn);
                    return;
                }
                for (int numHour = 0; numHour < 6; numHour++) {
                    tempArray.set(hour_sn + numHour,((data[numHour * 2 + 6] & 0xff) << 8) + (data[numHour * 2 + 7] & 0xff));

                }
                ActivityRepository.updateActivity(date, tempArray);
            }

        } catch (ParseException pe) {
            // A date that does not parse ends the method with a printed stack trace and nothing
            // stored.
            pe.printStackTrace();
        }


    }

    /**
     * Each byte becomes two upper-case hex digits and a space, then the trailing space is trimmed:
     * {0x0A, (byte) 0xFF} gives "0A FF". The & 0xFF mask keeps negative bytes from printing as
     * ffffffff.
     */
    public static String byte2HexStr(byte[] b) {
        String stmp = "";
        StringBuilder sb = new StringBuilder("");
        for (int n = 0; n < b.length; n++) {
            stmp = Integer.toHexString(b[n] & 0xFF);
            sb.append((stmp.length() == 1) ? "0" + stmp : stmp);
            sb.append(" ");
        }
        return sb.toString().toUpperCase().trim();
    }

    /**
     * Reads two hex digits per byte and ignores a trailing odd digit. Pairs 80 to FF give the
     * negative bytes, so "FF" gives (byte) 0xFF.
     */
    public static byte[] hexStr2Bytes(String src) {
        int m = 0, n = 0;
        int l = src.length() / 2;
        System.out.println(l);
        byte[] ret = new byte[l];
        for (int i = 0; i < l; i++) {
            m = i * 2 + 1;
            n = m + 1;
            // m and n mark the second digit, so each pass reads characters 2i and 2i+1; a non-hex
            // character makes Integer.decode throw NumberFormatException.
            ret[i] = Integer.decode("0x" + src.substring(i * 2, m) + src.substring(m, n)).byteValue();
        }
        return ret;
    }

    /**
     * Maps two upper-case hex digits per byte through the table, then builds a String with the
     * platform default charset: "4A" gives 4 * 16 + 10 = 74, the character J. Lower-case digits
     * are not in the table, and a trailing odd digit is ignored.
     */
    public static String hexStr2Str(String hexStr) {
        String str = "0123456789ABCDEF";
        char[] hexs = hexStr.toCharArray();
        byte[] bytes = new byte[hexStr.length() / 2];
        int n;

        for (int i = 0; i < bytes.length; i++) {
            n = str.indexOf(hexs[2 * i]) * 16;
            n += str.indexOf(hexs[2 * i + 1]);
            bytes[i] = (byte) (n & 0xff);
        }
        return new String(bytes);
    }

    /**
     * Encodes the string's bytes in the platform default charset as space-separated upper-case hex
     * pairs: "A" is byte 0x41, high nibble 4 and low nibble 1, giving "41".
     */
    public static String str2HexStr(String str) {

        char[] chars = "0123456789ABCDEF".toCharArray();
        StringBuilder sb = new StringBuilder("");
        byte[] bs = str.getBytes();
        int bit;

        for (int i = 0; i < bs.length; i++) {
            bit = (bs[i] & 0x0f0) >> 4;
            sb.append(chars[bit]);
            bit = bs[i] & 0x0f;
            sb.append(chars[bit]);
            sb.append(' ');
        }
        return sb.toString().trim();
    }

    /**
     * Escapes every UTF-16 char separately, surrogate halves included. OR-ing with 0x10000 forces
     * five hex digits, so substring(1) leaves four zero-padded ones: 'A' is 0x41, 0x10041 prints
     * as 10041, and the escape ends in u0041.
     */
    public static String strToUnicode(String str) {
        StringBuilder strBuilder = new StringBuilder();
        for (int i = 0; i < str.length(); i++) {
            char hp = str.charAt(i);
            String hexStr = Integer.toHexString(hp | 0x10000).substring(1);
            strBuilder.append("\\u" + hexStr);
        }
        return strBuilder.toString();
    }

    /**
     * Reads the input in six-character groups and skips the first two characters of each, which
     * are expected to be a backslash and u; leftover characters short of a full group are dropped.
     */
    public static String unicodeToString(String hex) {
        int t;
        String hex_2;
        int t_2;
        String gen;
        t = hex.length() / 6;
        StringBuilder str;

        str = new StringBuilder();
        for (int i = 0; i < t; i++) {
            String output = hex.substring(i * 6, ((i + 1) * 6));
            hex_2 = output.substring(2, 4) + "00";
            gen = output.substring(4);
            int iupDate;
            iupDate = Integer.valueOf(hex_2, 16);
            int iLowDate;
            iLowDate = Integer.valueOf(gen, 16);
            int sum;
            // The first digit pair is scaled by appending 00 and the second pair is added: digits
            // 0041 give 0x0000 + 0x41 = 65, the character A.
            sum = iupDate + iLowDate;
            str.append(new String(Character.toChars(sum)));
        }
        return str.toString();
    }
}
