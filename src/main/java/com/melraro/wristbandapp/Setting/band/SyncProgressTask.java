/*
 * Shows a loading dialog while a background thread polls the SettingBandTargetView fragment's
 * responseReceived flag, then shows one of two result messages for a second and clears the flag.
 * Each raw AsyncTask override forwards to a typed helper: doInBackground to syncInBackground,
 * onProgressUpdate to showProgressMessage, onPostExecute to finishSync. Cancelling the dialog
 * cancels the task.
 */
package com.melraro.wristbandapp.Setting.band;

import android.content.DialogInterface;
import android.os.AsyncTask;

import com.melraro.widget.dialog.LoadingDialog;

class SyncProgressTask extends AsyncTask
    implements android.content.DialogInterface.OnCancelListener
{

    /**
     * Created in onPreExecute on the UI thread; every later use relies on that having run first.
     */
    LoadingDialog progressDialog;
    final SettingBandTargetView fragment;

    SyncProgressTask(SettingBandTargetView fragment)
    {
        super();
        this.fragment = fragment;
    }

    protected Object doInBackground(Object aobj[])
    {
        return syncInBackground((Void[])aobj);
    }

    protected void finishSync(Void result)
    {
        progressDialog.dismiss();
        super.onPostExecute(result);
    }

    public void onCancel(DialogInterface dialoginterface)
    {
        // cancel(true) interrupts the background thread, so its sleep throws and it returns early.
        // AsyncTask then skips onPostExecute, which is why the dialog is dismissed here.
        cancel(true);
        progressDialog.dismiss();
    }

    protected void onPostExecute(Object result)
    {
        finishSync((Void)result);
    }

    protected void onPreExecute()
    {
        // This task is passed to the dialog as its OnCancelListener.
        progressDialog = LoadingDialog.show(fragment.getActivity(), fragment.getActivity().getString(0x7f0801aa), true, false, this);
        super.onPreExecute();
    }

    protected void onProgressUpdate(Object aobj[])
    {
        showProgressMessage((String[])aobj);
    }

    protected void showProgressMessage(String values[])
    {
        // Only the first value is shown, and each call replaces the previous message.
        progressDialog.setMessage(values[0]);
        super.onProgressUpdate(values);
    }

    protected Void syncInBackground(Void avoid[])
    {
        try
        {
            // i counts sleeps. The test follows each sleep and uses ++i <= 30, so with no response
            // the loop ends after 31 sleeps (3.1 s), and a flag that is already set still costs
            // one 100 ms sleep.
            int i = 0;
            publishProgress(new String[] {
                fragment.getActivity().getString(0x7f0801aa)
            });
            // poll every 100 ms, about 3 s at most, for the band's response
            do
            {
                Thread.sleep(100L);
            } while(++i <= 30 && !fragment.responseReceived);
            // Re-reads the flag to tell a response from a timeout; each outcome has its own
            // message.
            if(fragment.responseReceived)
                publishProgress(new String[] {
                    fragment.getActivity().getString(0x7f0801ab)
                });
            else
                publishProgress(new String[] {
                    fragment.getActivity().getString(0x7f0801ac)
                });
            // The result message stays up for a second before the flag is reset and finishSync
            // dismisses the dialog.
            Thread.sleep(1000L);
            fragment.responseReceived = false;
        }
        catch (InterruptedException e)
        {
            e.printStackTrace();
        }
        return null;
    }
}
