/*
 * Back-button handler for the band settings screen: a click pops the fragment manager's back
 * stack, so the screen shown before BandSettingFragment comes back.
 */
package com.melraro.wristbandapp.Setting.band;

import android.view.View;

    class BandBackClickListener
            implements View.OnClickListener
    {

        final BandSettingFragment fragment;

        public void onClick(View view)
        {
            fragment.getFragmentManager().beginTransaction().setCustomAnimations(0x7f040007, 0x7f040008);
            fragment.getFragmentManager().popBackStack();
        }

        BandBackClickListener(BandSettingFragment bandsettingfragment)
        {
            fragment = bandsettingfragment;
        }
    }
