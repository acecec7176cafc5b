/*
 * Binds each ActivityData in the fragment's list to one history row: the day and short month name,
 * step count, sleep rate, a rating bar and a sleep quality label. Rows are reused through a
 * HistoryViewHolder kept in the view tag, so the findViewById lookups run only when a row is first
 * inflated. The list reference is shared with HistoryFragment, which refills it in place and then
 * calls notifyDataSetChanged.
 */
package com.melraro.wristbandapp.History;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.melraro.wristbandapp.Database.ActivityData;
import com.melraro.wristbandapp.Database.StepMetrics;
import com.melraro.wristbandapp.R;
import com.melraro.wristbandapp.config.BandConfig;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class HistoryAdapter extends BaseAdapter {

    private Context context;
    /**
     * Same list object that HistoryFragment clears and refills; getView casts its items to
     * ActivityData.
     */
    private List activities = null;

    public HistoryAdapter(Context context, List activities) {
        this.context = context;
        this.activities = activities;
    }

    @Override
    public int getCount() {
        return activities.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns null for every row; HistoryFragment resolves a tapped row by indexing its own
        // list instead.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        final HistoryViewHolder holder;

        if (view == null) {
            holder = new HistoryViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.history_list_item, null);
            holder.dayText = (TextView) view
                    .findViewById(R.id.dayText);
            holder.monthText = (TextView) view
                    .findViewById(R.id.monthText);
            holder.stepsText = (TextView) view
                    .findViewById(R.id.step_number);
            holder.sleepRateText = (TextView) view
                    .findViewById(R.id.sleep_rate);
            holder.ratingBar = (RatingBar) view
                    .findViewById(R.id.step_rating);
            holder.sleepText = (TextView) view
                    .findViewById(R.id.sleep_text);

            view.setTag(holder);

        } else {
            holder = (HistoryViewHolder) view.getTag();
        }

        ActivityData activity = (ActivityData) activities.get(i);
        Date date = activity.date;
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd");
        holder.dayText.setText(dateFormat.format(date));

        // "LLL" gives the standalone short month name in the default locale, such as "Mar".
        SimpleDateFormat monthFormat = new SimpleDateFormat("LLL");
        holder.monthText.setText(monthFormat.format(date));

        // steps done
        holder.stepsText.setText(activity.steps_today + "");
        // A missing sleep rate prints as 0, and %.0f rounds, so 72.6 prints as 73.
        String sleepRate = String.format("%.0f", activity.sleep_rate == null ? 0f : activity.sleep_rate);
        holder.sleepRateText.setText(sleepRate);

        //rating: target is 10
        float rate = 10.0F * activity.steps_today / BandConfig.getStepTarget();
        // Steps are scaled to a 0 to 10 range against the step target: 5000 steps with a 10000
        // target gives 5.0, and going past the target gives more than 10.
        holder.setRating(rate);

        //sleep quality
        if (activity.sleep_rate == null)
            holder.sleepText.setText(StepMetrics.rateSleep(0));
        else
            holder.sleepText.setText(StepMetrics.rateSleep(activity.sleep_rate));

        return view;
    }
}
