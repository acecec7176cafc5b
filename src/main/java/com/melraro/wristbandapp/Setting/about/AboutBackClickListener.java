/*
 * Click handler for the about screen's back button: a click pops the fragment manager's back
 * stack, returning to the entry the about fragment was pushed over.
 */
package com.melraro.wristbandapp.Setting.about;

import android.view.View;

class AboutBackClickListener
    implements View.OnClickListener
{

    final AboutFragment fragment;

    AboutBackClickListener(AboutFragment aboutfragment)
    {
        fragment = aboutfragment;
    }

    public void onClick(View view)
    {
        fragment.getFragmentManager().beginTransaction().setCustomAnimations(0x7f040007, 0x7f040008);
        fragment.getFragmentManager().popBackStack();
    }
}
