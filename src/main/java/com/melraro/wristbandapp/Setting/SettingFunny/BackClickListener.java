/*
 * Returns from SettingFunnyFragment when its back button is clicked, by popping the host
 * activity's fragment back stack.
 */
package com.melraro.wristbandapp.Setting.SettingFunny;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	 
	final SettingFunnyFragment fragment;
	BackClickListener(SettingFunnyFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		 
		fragment.getFragmentManager()
    	.beginTransaction()
    	.setCustomAnimations(2130968583, 2130968584);
		// popBackStack is asynchronous, so the pop is queued on the fragment manager rather than
		// done before onClick returns.
		fragment.getFragmentManager().popBackStack();
		
	}

}
