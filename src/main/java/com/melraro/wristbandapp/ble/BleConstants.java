/*
 * Holds the wristband's advertised name and the UUID strings for its service, TX and RX
 * characteristics and the client characteristic configuration descriptor, plus a table that lookup
 * uses to name three of them.
 */
package com.melraro.wristbandapp.ble;

import java.util.HashMap;

    //class filled with static variable used throughout the code
    public class BleConstants {
        private static HashMap serviceNames = new HashMap();
        public static String WRISTBAND_NAME = "Wristband";
        public static String CLIENT_CHARACTERISTIC_CONFIG = "00002902-0000-1000-8000-00805f9b34fb";
        public static String WRISTBAND_TX = "0000fff1-0000-1000-8000-00805f9b34fb";
        public static String WRISTBAND_RX = "0000fff2-0000-1000-8000-00805f9b34fb";
        public static String WRISTBAND_SERVICE = "0000fff0-0000-1000-8000-00805f9b34fb";



        //names used by lookup to identify the uuids
        static {
            serviceNames.put(WRISTBAND_SERVICE, "Wristband Service");
            serviceNames.put(WRISTBAND_TX, "Wristband TX");
            serviceNames.put(WRISTBAND_RX, "Wristband RX");
        }

        /**
         * Matches the exact string, so case matters: an upper-case form of WRISTBAND_TX, or any
         * unknown UUID, returns defaultName.
         */
        public static String lookup(String uuid, String defaultName) {
            String name = (String) serviceNames.get(uuid);
            return name == null ? defaultName : name;
        }
    }
