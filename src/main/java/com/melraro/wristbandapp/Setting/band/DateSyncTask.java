/*
 * Background task that shows a loading dialog while waiting for
 * BandSettingFragment.date_sync_finish to turn true. The worker thread polls that shared static
 * flag, posts status texts through publishProgress so they reach the dialog on the UI thread, and
 * then resets the flag; onPostExecute closes the dialog. Cancelling the dialog interrupts the
 * worker and dismisses the dialog directly, since a cancelled AsyncTask skips onPostExecute.
 */
package com.melraro.wristbandapp.Setting.band;

import android.content.DialogInterface;
import android.os.AsyncTask;

import com.melraro.widget.dialog.LoadingDialog;

class DateSyncTask extends AsyncTask
    implements DialogInterface.OnCancelListener
{

    final BandSettingFragment fragment;
    LoadingDialog progressDialog;

    protected Void syncDateInBackground(Void avoid[])
    {
        try {
            // Counts 100 ms sleeps; breaking once it passes 30 caps the wait at 31 sleeps, about
            // 3.1 s, before the result message.
            byte i = 0;
            publishProgress(new String[]{
                    fragment.getActivity().getString(0x7f0801a9)
            });
            // wait up to about 3 seconds for the band to confirm the date sync
            do
            {
                Thread.sleep(100L);
                i++;
                if(i > 30 || BandSettingFragment.date_sync_finish)
                    break;
            } while(true);
            // Rechecks the flag, since the loop also ends on timeout; true yields the first result
            // text, false the second.
            if(BandSettingFragment.date_sync_finish)
            {
                publishProgress(new String[]{
                        fragment.getActivity().getString(0x7f0801ab)
                });
            } else
            {
                publishProgress(new String[]{
                        fragment.getActivity().getString(0x7f0801ac)
                });
            }
            Thread.sleep(1000L);
            // Cleared after the result is shown so the next sync starts from false; an interrupt
            // during the sleeps skips this line.
            BandSettingFragment.date_sync_finish = false;
        }
        catch(InterruptedException interruptedexception)
        {
            interruptedexception.printStackTrace();
        }
        return null;
    }

    protected void dismissDialog(Void result)
    {
        progressDialog.dismiss();
        super.onPostExecute(result);
    }

    protected void showProgressMessage(String values[])
    {
        progressDialog.setMessage(values[0]);
        super.onProgressUpdate(values);
    }

    @Override
    protected Object doInBackground(Object aobj[])
    {
        return syncDateInBackground((Void[])aobj);
    }

    public void onCancel(DialogInterface dialoginterface)
    {
        cancel(true);
        progressDialog.dismiss();
    }

    @Override
    protected void onPostExecute(Object result)
    {
        dismissDialog((Void)result);
    }

    protected void onPreExecute()
    {
        progressDialog = LoadingDialog.show(fragment.getActivity(), fragment.getActivity().getString(0x7f0801a9), true, false, this);
        super.onPreExecute();
    }

    @Override
    protected void onProgressUpdate(Object aobj[])
    {
        showProgressMessage((String[])aobj);
    }

    DateSyncTask(BandSettingFragment bandsettingfragment)
    {
        fragment = bandsettingfragment;
    }
}
