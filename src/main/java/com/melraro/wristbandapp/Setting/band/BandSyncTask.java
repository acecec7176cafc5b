package com.melraro.wristbandapp.Setting.band;

import android.content.DialogInterface;
import android.os.AsyncTask;
import android.util.Log;

import com.melraro.widget.dialog.LoadingDialog;

/**
 * Shows a loading dialog while BandSettingFragment.hud_progress climbs to 1.0, then shows the
 * result and closes the dialog.
 */
class BandSyncTask extends AsyncTask
    implements DialogInterface.OnCancelListener
{
    final BandSettingFragment fragment;
    LoadingDialog progressDialog;

    protected Void syncBandInBackground(Void avoid[])
    {
        try
        {
            publishProgress(new String[] {
                    fragment.getActivity().getString(0x7f0801aa)
            });
            // Two-second pause before polling starts.
            Thread.sleep(2000L);
            // Poll limit scales with sn_count and is capped at 64: sn_count 5 gives pollScale 19, so at
            // most 285 polls (about 28 s); sn_count 20 gives 79, capped to 64, so at most 960
            // polls.
            int pollScale = BandSettingFragment.sn_count * 4 - 1;
            if(pollScale > 64)
                pollScale = 64;
            int polls = 0;
            // poll the progress every 100 ms until done or the limit is exceeded
            while(BandSettingFragment.hud_progress < 1.0F)
            {
                Log.i("SettingBandView", (new StringBuilder("hud_progress=")).append(BandSettingFragment.hud_progress).toString());
                polls++;
                Thread.sleep(100L);
                if(polls > pollScale * 15)
                    break;
            }
            Log.v("SettingBandView", "SYNC Finished");
            // The result threshold is pollScale*10 polls, below the pollScale*15 loop limit, so a run ending
            // between the two still gets the 0x7f0801ac message.
            if(polls > pollScale * 10)
            {
                publishProgress(new String[] {
                        fragment.getActivity().getString(0x7f0801ac)
                });
                Thread.sleep(1000L);
            } else
            {
                publishProgress(new String[] {
                        fragment.getActivity().getString(0x7f0801ab)
                });
                Thread.sleep(1000L);
            }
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
        return syncBandInBackground((Void[])aobj);
    }

    public void onCancel(DialogInterface dialoginterface)
    {
        // onPostExecute never runs after a cancel, so the dialog is dismissed here.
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
        progressDialog = LoadingDialog.show(fragment.getActivity(), fragment.getActivity().getString(0x7f0801aa), true, false, this);
        super.onPreExecute();
    }

    @Override
    protected void onProgressUpdate(Object aobj[])
    {
        showProgressMessage((String[])aobj);
    }

    BandSyncTask(BandSettingFragment bandsettingfragment)
    {
        fragment = bandsettingfragment;
    }
}
