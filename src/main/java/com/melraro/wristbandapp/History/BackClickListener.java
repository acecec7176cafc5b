/*
 * Handles the back button shown with DetailFragment by popping the top entry off the fragment back
 * stack, which returns to whatever screen was showing before the detail view.
 */
package com.melraro.wristbandapp.History;

import android.view.View;

import com.melraro.wristbandapp.R;

class BackClickListener implements View.OnClickListener {
    final DetailFragment fragment;

    BackClickListener(DetailFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        fragment.getFragmentManager().beginTransaction().setCustomAnimations(R.anim.trans_in_left, R.anim.trans_out_right);
        fragment.getFragmentManager().popBackStack();
    }
}
