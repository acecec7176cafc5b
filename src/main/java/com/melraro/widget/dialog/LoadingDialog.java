/*
 * Shows a centered, lightly dimmed progress dialog whose layout holds an optional message and an
 * animated image. The static show method builds, configures and displays an instance in one call.
 * The image's frame animation is started when the window focus changes, and setMessage can later
 * replace or reveal the text.
 */
package com.melraro.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.melraro.wristbandapp.R;

public class LoadingDialog extends Dialog

{
	public LoadingDialog(Context context)
	{
		super(context);
	}

	public LoadingDialog(Context context, int theme)
	{
		super(context, theme);
	}

	/**
	 * The message view is hidden when message is null or empty, so the animated image appears
	 * alone.
	 */
	public static LoadingDialog show(Context context, CharSequence message,
			boolean indeterminate, boolean cancelable,
			DialogInterface.OnCancelListener cancelListener)
	{
		LoadingDialog dialog = new LoadingDialog(context, R.style.AccessDialog);
		dialog.setTitle("");
		dialog.setContentView(R.layout.ui_loading_layout);
		TextView text = (TextView) dialog.findViewById(R.id.ioading_message);
		
		if(message==null||message.length()==0){
			dialog.findViewById(R.id.ioading_message).setVisibility(8);
		}else{
			text.setText(message);
		}
		
		dialog.setCancelable(cancelable);
		dialog.setOnCancelListener(cancelListener);
		// Gravity is set on the live attributes object and then written back with setAttributes
		// together with the 0.2 dim, so the window applies both.
		dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
		WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
		lp.dimAmount = 0.2f;
		dialog.getWindow().setAttributes(lp);
		dialog.show();
		return dialog;
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus)
	{
		// The loadingImageView background must be an AnimationDrawable, or this cast fails.
		ImageView imageView = (ImageView) findViewById(R.id.loadingImageView);
		AnimationDrawable anim = (AnimationDrawable) imageView.getBackground();
		anim.start();
	}
	
	public void setMessage(CharSequence message){
		
		// Null or empty input is ignored and leaves the previous text and visibility as they were,
		// so a message hidden by show stays hidden.
		if (message!= null && message.length() > 0)
		{
			findViewById(R.id.ioading_message).setVisibility(View.VISIBLE);
			TextView txt = (TextView) findViewById(R.id.ioading_message);
			txt.setText(message);
			txt.invalidate();
		}
	}
}
