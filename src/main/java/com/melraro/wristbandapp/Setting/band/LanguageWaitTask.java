/*
 * Shows a loading dialog while it waits on a background thread for the language screen's
 * responseReceived flag. The background step polls the flag and publishes a done or failed
 * message, and the UI thread shows that text in the dialog. After a short pause it clears the
 * flag, and the dialog closes in onPostExecute or when the user cancels it.
 */
package com.melraro.wristbandapp.Setting.band;

import android.content.DialogInterface;
import android.os.AsyncTask;

import com.melraro.widget.dialog.LoadingDialog;
import com.melraro.wristbandapp.R;

class LanguageWaitTask extends AsyncTask<Void, String, Void> implements
		DialogInterface.OnCancelListener {

	LoadingDialog dialog;
	final SettingBandLanguageView owner;

	LanguageWaitTask(SettingBandLanguageView owner) {
		this.owner = owner;
	}

	/**
	 * This runs on the background thread. Each getString call here reads from the owner's
	 * activity, so the fragment must stay attached while it runs.
	 */
	protected Void waitForResult(Void... params) {

		int count = 0;
		try {
			publishProgress(owner.getActivity().getString(
					R.string.band_process_text));
			// count goes from 1 to 31, so with no reply the loop sleeps 31 times of 100 ms, about
			// 3.1 seconds, before it gives up.
			do {
				Thread.sleep(100);
				count++;
			} while (count <= 30 && owner.responseReceived == false);

			if (owner.responseReceived) {
				publishProgress(owner.getActivity().getString(
						R.string.band_process_done_text));
			} else {
				publishProgress(owner.getActivity().getString(
						R.string.band_process_failed_text));
			}

			// The result message stays up for one second. Then the flag is cleared so the next
			// save starts from false.
			Thread.sleep(1000);
			owner.responseReceived = false;
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		return null;
	}

	protected void finishWaiting(Void result) {
		dialog.dismiss();
		super.onPostExecute(result);
	}

	protected void showProgressMessage(String... values) {
		dialog.setMessage(values[0]);
		super.onProgressUpdate(values);
	}

	@Override
	protected Void doInBackground(Void... params) {
		return waitForResult(params);
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		this.cancel(true);
		this.dialog.dismiss();
	}

	@Override
	protected void onPostExecute(Void result) {
		finishWaiting(result);
	}

	@Override
	protected void onPreExecute() {
		// The dialog is created on the UI thread before doInBackground starts. This task is its
		// cancel listener, which is how onCancel is reached.
		dialog = LoadingDialog.show(owner.getActivity(),
				owner.getActivity().getString(R.string.band_process_text),
				true, false, this);
		super.onPreExecute();
	}

	@Override
	protected void onProgressUpdate(String... values) {
		showProgressMessage(values);
	}

}
