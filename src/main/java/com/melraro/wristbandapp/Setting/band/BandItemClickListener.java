/*
 * Handles taps on the band settings list by row position. Rows 0 and 4 send a command to the band
 * only when BLEService reports state 3, and otherwise show a short centred toast. Rows 1 to 3 open
 * other settings fragments through SettingActivity.changeFragment without checking the connection.
 * Positions above 4 do nothing.
 */
package com.melraro.wristbandapp.Setting.band;

import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.melraro.wristbandapp.SettingActivity;
import com.melraro.wristbandapp.ble.BLEService;
import com.melraro.wristbandapp.ble.BandCommand;

    class BandItemClickListener
            implements AdapterView.OnItemClickListener
    {

        final BandSettingFragment fragment;

        public void onItemClick(AdapterView adapterview, View view, final int position, long id)
        {
            // The tag carries the position, so a tap on row 3 logs under "my_3".
            Log.i((new StringBuilder("my_")).append(position).toString(), "onItemClick clicked");
            Toast toast;
            switch(position)
            {
                case 0:
                {
                    if(BLEService.getBleState() == 3)
                    {
                        // The fragment's startDateSync is called before BandCommand.setDateTime,
                        // so the fragment is set up before the command is sent.
                        fragment.startDateSync();
                        BandCommand.setDateTime();
                    } else
                    {
                        // Duration 0 is Toast.LENGTH_SHORT; row 4 shows the same message when the
                        // state is not 3.
                        toast = Toast.makeText(fragment.getActivity().getApplicationContext(), fragment.getActivity().getString(0x7f0801a6), 0);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                    break;
                }
                case 1:
                {
                    SettingActivity.changeFragment(new SettingBandTargetView());
                    break;
                }
                case 2:
                {
                    SettingActivity.changeFragment(new SettingBandLanguageView());
                    break;
                }
                case 3:
                {
                    SettingActivity.changeFragment(new DayModeFragment());
                    break;
                }
                case 4:
                {
                    // Unlike row 0, the check is inverted and breaks early, but the outcome
                    // matches: a toast when the state is not 3, otherwise startHudSync and then
                    // BandCommand.getActivityCount.
                    if(BLEService.getBleState() != 3)
                    {
                        toast = Toast.makeText(fragment.getActivity().getApplicationContext(), fragment.getActivity().getString(0x7f0801a6), 0);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        break;
                    }
                    fragment.startHudSync();
                    BandCommand.getActivityCount();
                    break;
                }
            }
        }

        BandItemClickListener(BandSettingFragment bandsettingfragment)
        {
            fragment = bandsettingfragment;
        }
    }
