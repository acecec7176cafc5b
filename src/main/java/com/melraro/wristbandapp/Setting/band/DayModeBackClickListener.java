/*
 * Back-button handler for the day-mode screen; a click pops the fragment manager's back stack,
 * returning to the entry below DayModeFragment.
 */
package com.melraro.wristbandapp.Setting.band;

import android.view.View;

class DayModeBackClickListener
    implements android.view.View.OnClickListener
{

    final DayModeFragment fragment;

    public void onClick(View view)
    {
        fragment.getFragmentManager().beginTransaction().setCustomAnimations(0x7f040007, 0x7f040008);
        fragment.getFragmentManager().popBackStack();
    }

    DayModeBackClickListener(DayModeFragment daymodefragment)
    {
        fragment = daymodefragment;
    }
}
