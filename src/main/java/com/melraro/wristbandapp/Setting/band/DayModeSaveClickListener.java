/*
 * Save-button handler for the day-mode screen. When BLEService reports state 3, it parses both
 * text fields into the fragment's dayStart and dayEnd, checks them with isValidDayRange, then
 * calls startSync and sends BandCommand.setDayMode. Bad input and a missing connection each show a
 * short toast with its own message.
 */
package com.melraro.wristbandapp.Setting.band;

import android.view.View;
import android.widget.Toast;

import com.melraro.wristbandapp.ble.BLEService;
import com.melraro.wristbandapp.ble.BandCommand;

class DayModeSaveClickListener
    implements android.view.View.OnClickListener
{

    final DayModeFragment fragment;

    public void onClick(View view)
    {
        if(BLEService.getBleState() == 3)
        {
            // Up to nine digits always parse as an int; the range is checked below.
            if(fragment.startEdit.getText().toString().matches("\\d{1,9}") && fragment.endEdit.getText().toString().matches("\\d{1,9}"))
            {
                // "8" and "20" parse and pass the range check; "25" passes the digit match but
                // fails the range; "" or "-1" fail the match.
                fragment.dayStart = Integer.valueOf(fragment.startEdit.getText().toString()).intValue();
                fragment.dayEnd = Integer.valueOf(fragment.endEdit.getText().toString()).intValue();
                if(fragment.isValidDayRange(fragment.dayStart, fragment.dayEnd))
                {
                    // startSync runs first so syncDone is reset before the command can draw a
                    // reply from the band.
                    fragment.startSync();
                    BandCommand.setDayMode(fragment.dayStart, fragment.dayEnd);
                } else
                {
                    Toast toast = Toast.makeText(fragment.getActivity().getApplicationContext(), fragment.getActivity().getString(0x7f080210), 0);
                    toast.setGravity(0, 0, 17);
                    toast.show();
                }
            } else
            {
                Toast toast = Toast.makeText(fragment.getActivity().getApplicationContext(), fragment.getActivity().getString(0x7f080210), 0);
                toast.setGravity(0, 0, 17);
                toast.show();
            }
        } else
        {
            Toast toast = Toast.makeText(fragment.getActivity().getApplicationContext(), fragment.getActivity().getString(0x7f0801a6), 0);
            toast.setGravity(0, 0, 17);
            toast.show();
        }
    }

    DayModeSaveClickListener(DayModeFragment daymodefragment)
    {
        fragment = daymodefragment;
    }
}
