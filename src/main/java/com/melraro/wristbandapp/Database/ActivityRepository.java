/*
 * Static helpers that create, update and query ActivityData rows keyed by calendar day. Most
 * date-keyed methods first pass the date through getShortDate so it lands on local midnight.
 * getActivityByDate matches that exact time, so rows must be saved with normalized dates to be
 * found again. Writers that change hour fields re-derive the daily totals before saving, using the
 * same sleep-threshold loop as the ActivityData constructor. The temp-data methods seed rows with
 * random values.
 */
package com.melraro.wristbandapp.Database;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.query.Select;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ActivityRepository {

	/**
	 * Prints the dates of records in a fixed range; getActivityObjects treats its first argument
	 * as the upper bound, which is why the later date is passed first.
	 */
	public static void TestTempData() throws ParseException{
		
		SimpleDateFormat sdfday = new SimpleDateFormat("yyyy-MM-dd");
		
		Date startDate = sdfday
				.parse("2014-03-01");
		Date endDate = sdfday
				.parse("2014-02-05");
		List<ActivityData> dayList = ActivityRepository.getActivityObjects(startDate, endDate);
		
		for (ActivityData value : dayList) {
			System.out.println(value.date);
		}
    		
	}
	
	
	/**
	 * Seeds the table only when it is empty and otherwise just prints the existing list; the
	 * inserts run in one transaction, so an exception before setTransactionSuccessful rolls back
	 * all 18 rows.
	 */
	public static void AddTempData(){
		SimpleDateFormat sdfday = new SimpleDateFormat("yyyy-MM-dd");
		List<ActivityData> dayList = ActivityRepository.getAllActivityObjects();
		
		if(dayList.size()!=0){
			System.out.println(dayList);
		}
		else{
        	
        	ActiveAndroid.beginTransaction();
        	try {
                for (int k = 1; k<=18; k++) {
                    String startTime = String.format("2014-02-%1$02d",k);
					// If parsing fails, the stack trace is printed and the row is saved with a
					// null date.
					Date dataTime = null;
					try {
						dataTime = sdfday.parse(startTime);
					} catch (ParseException e) {
						e.printStackTrace();
					}
					
					ArrayList<Integer> value = new ArrayList<Integer>();
					
	              	// Hours 7 through 22 get a random step count below 800; the rest get values
	              	// from 65280 up to below 65380, which the model counts as sleep.
	              	for (int m =0; m<24; m++){
	            		if (m>=7&&m<=22) {
							value.add((int) (Math.random()*800));	
	            		}
	            		else{
	            			value.add((int)(65280+Math.random()*100));
	            		}	
	            	}
                    ActivityData changiTemp = new ActivityData(dataTime,value);
                    changiTemp.save();
                }
                ActiveAndroid.setTransactionSuccessful();
            } finally {
                ActiveAndroid.endTransaction();
            }
			
		}
		
	}
	
	/**
	 * Creates today's row only if none exists, so repeated calls leave an existing row untouched.
	 */
	public static void AddTodayData(){
		Date todayDate = getShortDate(new Date());
		
		ActivityData today = ActivityRepository.getActivityByDate(todayDate);
		if(today==null){
			// The no-argument constructor computes no totals, so the hour fields are set directly
			// here and the totals are filled in afterward.
			ActivityData changiTemp = new ActivityData();
			
			changiTemp.date = todayDate;
			changiTemp.h00 = (int)(65280+Math.random()*100);
			changiTemp.h01 = (int)(65280+Math.random()*100);
			changiTemp.h02 = (int)(65280+Math.random()*100);
			changiTemp.h03 = (int)(65280+Math.random()*100);
			changiTemp.h04 = (int)(65280+Math.random()*100);
			changiTemp.h05 = (int)(65280+Math.random()*100);
			changiTemp.h06 = (int)(65280+Math.random()*100);
			changiTemp.h07 = (int) (Math.random()*800);
			changiTemp.h08 = (int) (Math.random()*800);
			changiTemp.h09 = (int) (Math.random()*800);
			changiTemp.h10 = (int) (Math.random()*800);
			changiTemp.h11 = (int) (Math.random()*800);
			changiTemp.h12 = (int) (Math.random()*800);
			changiTemp.h13 = (int) (Math.random()*800);
			changiTemp.h14 = (int) (Math.random()*800);
			changiTemp.h15 = (int) (Math.random()*800);
			changiTemp.h16 = (int) (Math.random()*800);
			changiTemp.h17 = (int) (Math.random()*800);
			changiTemp.h18 = (int) (Math.random()*800);
			changiTemp.h19 = (int) (Math.random()*800);
			changiTemp.h20 = (int) (Math.random()*800);
			changiTemp.h21 = (int) (Math.random()*800);
			changiTemp.h22 = (int)(65280+Math.random()*100);
			changiTemp.h23 = (int)(65280+Math.random()*100);
			
			changiTemp.save();
			
			// Reads the just-saved hours back as a list and passes them to updateActivity; its
			// loop computes steps_today, sleep_hours and sleep_rate, then saves again.
			ActivityRepository.updateActivity(todayDate, ActivityRepository.getActivityArrayByDate(todayDate));
		}
		
		
	}
	
	
	/**
	 * Inserts a row for the day of date only when none exists; an existing row is left as is and
	 * value is ignored. value needs at least 24 entries.
	 */
	public static void addActivity(Date date, ArrayList<Integer> value) {
		Date mDate = getShortDate(date);

		ActivityData task = ActivityRepository.getActivityByDate(mDate);
		if (task == null) {
			task = new ActivityData(mDate, value);
			task.save();
		}
	}

	/**
	 * Merges six consecutive hours into the day's row. On an existing row, a timeDuration of 0, 6,
	 * 12 or 18 overwrites that block; any other value changes no hours but still recomputes and
	 * saves the totals. hoursdData needs at least six entries.
	 */
	public static void addActivityHoursData(Date date,
			ArrayList<Integer> hoursdData, int timeDuration) {

		Date mDate = getShortDate(date);
		ActivityData task = ActivityRepository.getActivityByDate(mDate);

		if (task != null) {

			if (timeDuration == 0) {

				task.h00 = hoursdData.get(0);
				task.h01 = hoursdData.get(1);
				task.h02 = hoursdData.get(2);
				task.h03 = hoursdData.get(3);
				task.h04 = hoursdData.get(4);
				task.h05 = hoursdData.get(5);
			} else if (timeDuration == 6) {

				task.h06 = hoursdData.get(0);
				task.h07 = hoursdData.get(1);
				task.h08 = hoursdData.get(2);
				task.h09 = hoursdData.get(3);
				task.h10 = hoursdData.get(4);
				task.h11 = hoursdData.get(5);
			} else if (timeDuration == 12) {

				task.h12 = hoursdData.get(0);
				task.h13 = hoursdData.get(1);
				task.h14 = hoursdData.get(2);
				task.h15 = hoursdData.get(3);
				task.h16 = hoursdData.get(4);
				task.h17 = hoursdData.get(5);
			} else if (timeDuration == 18) {

				task.h18 = hoursdData.get(0);
				task.h19 = hoursdData.get(1);
				task.h20 = hoursdData.get(2);
				task.h21 = hoursdData.get(3);
				task.h22 = hoursdData.get(4);
				task.h23 = hoursdData.get(5);
			}

	        // recompute totals over all 24 hours of the record
	        int[] hours = {task.h00, task.h01, task.h02, task.h03, task.h04, task.h05,
	        		task.h06, task.h07, task.h08, task.h09, task.h10, task.h11,
	        		task.h12, task.h13, task.h14, task.h15, task.h16, task.h17,
	        		task.h18, task.h19, task.h20, task.h21, task.h22, task.h23};
	        // Totals are recomputed over all 24 stored hours, not just the new block, because the
	        // other blocks may have been written by earlier calls.
	        task.steps_today = 0;
	        task.sleep_rate = 0f;
	        int sleep_hours_temp = 0;
	        for (int i = 0; i < 24; i++) {
	            int temp = hours[i];
	            if (temp >= 65280){
	                ++sleep_hours_temp;
	                task.sleep_rate += temp - 65280;
	            }else
	            	task.steps_today += temp;
	        }
	        task.sleep_hours = sleep_hours_temp;
	        if (task.sleep_hours == 0)
	        	task.sleep_rate = 0f;
	        else
	        	task.sleep_rate /= task.sleep_hours;
			task.save();
		} else {
			ArrayList<Integer> value = new ArrayList<Integer>();
			for (int k = 0; k < 24; k++) {
				if (k < timeDuration || k >= timeDuration + 6)
					value.add(0);
				else
					value.add(hoursdData.get(k - timeDuration));
			}
			task = new ActivityData(mDate, value);
			task.save();
		}
	}
	
	/**
	 * Overwrites all 24 hours of an existing row and recomputes its totals from the new list; if
	 * the day has no row, nothing is written. The list needs 24 entries.
	 */
	public static void updateActivity(Date date,
			ArrayList<Integer> stepsTodayString) {

		Date mDate = ActivityRepository.getShortDate(date);
		ActivityData task = ActivityRepository.getActivityByDate(mDate);
		if (task != null) {
			task.h00 = stepsTodayString.get(0);
			task.h01 = stepsTodayString.get(1);
			task.h02 = stepsTodayString.get(2);
			task.h03 = stepsTodayString.get(3);
			task.h04 = stepsTodayString.get(4);
			task.h05 = stepsTodayString.get(5);
			task.h06 = stepsTodayString.get(6);
			task.h07 = stepsTodayString.get(7);
			task.h08 = stepsTodayString.get(8);
			task.h09 = stepsTodayString.get(9);
			task.h10 = stepsTodayString.get(10);
			task.h11 = stepsTodayString.get(11);
			task.h12 = stepsTodayString.get(12);
			task.h13 = stepsTodayString.get(13);
			task.h14 = stepsTodayString.get(14);
			task.h15 = stepsTodayString.get(15);
			task.h16 = stepsTodayString.get(16);
			task.h17 = stepsTodayString.get(17);
			task.h18 = stepsTodayString.get(18);
			task.h19 = stepsTodayString.get(19);
			task.h20 = stepsTodayString.get(20);
			task.h21 = stepsTodayString.get(21);
			task.h22 = stepsTodayString.get(22);
			task.h23 = stepsTodayString.get(23);

	        task.steps_today = 0;
	        task.sleep_rate = 0f;
	        int sleep_hours_temp = 0;
	        for (int i = 0; i < 24; i++) {
	            int temp = stepsTodayString.get(i);
	            if (temp >= 65280){
	                ++sleep_hours_temp;
	                task.sleep_rate += temp - 65280;
	            }else
	            	task.steps_today += temp;
	        }
	        task.sleep_hours = sleep_hours_temp;
	        if (task.sleep_hours == 0)
	        	task.sleep_rate = 0f;
	        else
	        	task.sleep_rate /= task.sleep_hours;
			task.save();
		}
	}

	/**
	 * Counts by loading every row into memory and taking the list size.
	 */
	public static int getAllActivityObjectsCount() {

		List<ActivityData> dayList = ActivityRepository.getAllActivityObjects();
		return dayList.size();
	}

	/**
	 * Drops the time of day by formatting to year-month-day and parsing back, which gives midnight
	 * in the default time zone. If parsing fails, the current moment is returned instead.
	 */
	public static Date getShortDate(Date date) {

		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		String datetime = format.format(date);

		Date shortDate = new Date();
		try {
			shortDate = format.parse(datetime);
		} catch (ParseException e) {

			e.printStackTrace();
		}

		return shortDate;
	}
	
	/**
	 * Returns rows from the day of endDate through the day of startDate, inclusive and oldest
	 * first. Because startDate is the upper bound, an endDate later than startDate yields an empty
	 * list.
	 */
	public static List<ActivityData> getActivityObjects(Date startDate,Date endDate){
		
		Date first = ActivityRepository.getShortDate(startDate);
		Date last = ActivityRepository.getShortDate(endDate);
		
		return new Select().from(ActivityData.class).where("Date <= ?", first.getTime())
				.where("Date >= ?", last.getTime()).orderBy("Date ASC").execute();
		
	}
	
	/**
	 * Returns up to limit rows dated at or before the given moment, newest first. The date is not
	 * normalized, so any time on a day still includes that day's midnight row.
	 */
	public static List<ActivityData> getActivityObjectsBefore(Date date,int limit){

		return new Select().from(ActivityData.class).where("Date <= ?", date.getTime())
				.orderBy("Date DESC").limit(limit).execute();
	
	}
	
	public static List<ActivityData> getAllActivityObjects() {
		return new Select().from(ActivityData.class).orderBy("Date DESC").execute();
	}

	/**
	 * Returns the day's 24 hourly values in hour order, or an empty list when there is no row, so
	 * callers must check the size before indexing.
	 */
	public static ArrayList<Integer> getActivityArrayByDate(Date date) {
		final Date mDate = getShortDate(date);

		ArrayList<Integer> value = new ArrayList<Integer>();
		ActivityData task = ActivityRepository.getActivityByDate(mDate);
		if (task != null) {
			value.add(task.h00);
			value.add(task.h01);
			value.add(task.h02);
			value.add(task.h03);
			value.add(task.h04);
			value.add(task.h05);
			value.add(task.h06);
			value.add(task.h07);
			value.add(task.h08);
			value.add(task.h09);
			value.add(task.h10);
			value.add(task.h11);
			value.add(task.h12);
			value.add(task.h13);
			value.add(task.h14);
			value.add(task.h15);
			value.add(task.h16);
			value.add(task.h17);
			value.add(task.h18);
			value.add(task.h19);
			value.add(task.h20);
			value.add(task.h21);
			value.add(task.h22);
			value.add(task.h23);
		}
		return value;
	}

	public static ActivityData getActivityByDate(Date date) {

		final Date mDate = getShortDate(date);

		// executeSingle yields null when no row has exactly this midnight timestamp.
		ActivityData task = new Select().from(ActivityData.class).where("Date = ?", mDate.getTime())
				.executeSingle();

		return task;
	}

}
