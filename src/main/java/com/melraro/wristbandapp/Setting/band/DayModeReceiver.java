/*
 * Handles ACTION_DATA_AVAILABLE broadcasts for DayModeFragment: it keeps the raw payload and, on
 * the day-mode reply, saves the hours and marks the sync done.
 */
package com.melraro.wristbandapp.Setting.band;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.melraro.wristbandapp.config.BandConfig;

class DayModeReceiver
    extends BroadcastReceiver
{

    final DayModeFragment fragment;

    public void onReceive(Context context, Intent intent)
    {
        if("ACTION_DATA_AVAILABLE".equals(intent.getAction()))
        {
            byte data[] = intent.getByteArrayExtra("ACTION_DATA_NOTIFY");
            if(data == null || data.length < 1)
            {
                return;
            }
            fragment.receivedData = data;
            // Subtracting 0x80 and casting back to byte maps a first byte of 0x82 to 2, since -126
            // - 128 = -254 wraps to 2; other values match no case.
            switch((byte)(data[0] - 0x80))
            {
                case 2:
                {
                    // A second byte of 0 counts as success; a shorter or non-zero reply still sets
                    // syncDone but leaves BandConfig unchanged.
                    if(data.length > 1 && data[1] == 0)
                    {
                        BandConfig.setDayTimeStart(fragment.dayStart);
                        BandConfig.setDayTimeEnd(fragment.dayEnd);
                    }
                    fragment.syncDone = true;
                    break;
                }
            }
        }
    }

    DayModeReceiver(DayModeFragment daymodefragment)
    {
        fragment = daymodefragment;
    }
}
