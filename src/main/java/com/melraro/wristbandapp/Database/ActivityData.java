/*
 * Persists one day of wristband activity as a row of 24 hourly values plus derived daily totals,
 * using ActiveAndroid's Model to save and query. The list constructor copies the hourly values and
 * works out steps_today, sleep_hours and the average sleep_rate in one pass. The no-argument
 * constructor leaves those totals unset, so callers that fill fields by hand must recompute them.
 * Both flags start false.
 */
package com.melraro.wristbandapp.Database;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.util.ArrayList;
import java.util.Date;

//DB
@Table(name = "ActivityData", id = "Id")
public class ActivityData extends Model {

    public ActivityData() {
        super();
    }

	/**
	 * Requires data to hold at least 24 entries; index i becomes hour field hNN, and any extra
	 * entries are ignored.
	 */
	public ActivityData(Date activityDate,ArrayList<Integer> data) {
		date = activityDate;

		b_delete = false;
		b_upload = false;

		h00 = data.get(0);
		h01 = data.get(1);
		h02 = data.get(2);
		h03 = data.get(3);
		h04 = data.get(4);
		h05 = data.get(5);
		h06 = data.get(6);
		h07 = data.get(7);
		h08 = data.get(8);
		h09 = data.get(9);
		h10 = data.get(10);
		h11 = data.get(11);
		h12 = data.get(12);
		h13 = data.get(13);
		h14 = data.get(14);
		h15 = data.get(15);
		h16 = data.get(16);
		h17 = data.get(17);
		h18 = data.get(18);
		h19 = data.get(19);
		h20 = data.get(20);
		h21 = data.get(21);
		h22 = data.get(22);
		h23 = data.get(23);

        // values from 65280 up mark sleep hours, the rest are step counts
        steps_today = 0;
        sleep_rate = 0f;
        // Example: hours of 65300 and 65340, with all other hours summing to 5000, give
        // sleep_hours 2, steps_today 5000 and sleep_rate (20 + 60) / 2 = 40.
        int sleep_hours_temp = 0;
        for (int i = 0; i < 24; i++) {
            int temp = data.get(i);
            if (temp >= 65280){
                ++sleep_hours_temp;
                sleep_rate += temp - 65280;
            }else
                steps_today += temp;
        }
        sleep_hours = sleep_hours_temp;
        // Guards the division so that a day with no sleep hours stores 0 instead of NaN.
        if (sleep_hours == 0)
            sleep_rate = 0f;
        else
            sleep_rate /= sleep_hours;
	}
	
	/**
	 * Indexed because the repository looks up and ranges over records by this column; lookups
	 * match it exactly, so it must hold the day's midnight.
	 */
	@Column(name = "Date",index = true)
	public Date date;
	
	@Column(name = "H00")
	public int h00;
	
	@Column(name = "H01")
	public int h01;
	
	@Column(name = "H02")
	public int h02;
	
	@Column(name = "H03")
	public int h03;
	
	@Column(name = "H04")
	public int h04;
	
	@Column(name = "H05")
	public int h05;
	
	@Column(name = "H06")
	public int h06;
	
	@Column(name = "H07")
	public int h07;
	
	@Column(name = "H08")
	public int h08;
	
	@Column(name = "H09")
	public int h09;
	
	@Column(name = "H10")
	public int h10;
	
	@Column(name = "H11")
	public int h11;
	
	@Column(name = "H12")
	public int h12;
	
	@Column(name = "H13")
	public int h13;
	
	@Column(name = "H14")
	public int h14;
	
	@Column(name = "H15")
	public int h15;
	
	@Column(name = "H16")
	public int h16;
	
	@Column(name = "H17")
	public int h17;
	
	@Column(name = "H18")
	public int h18;
	
	@Column(name = "H19")
	public int h19;
	
	@Column(name = "H20")
	public int h20;
	
	@Column(name = "H21")
	public int h21;
	
	@Column(name = "H22")
	public int h22;
	
	@Column(name = "H23")
	public int h23;
	
	@Column(name = "Steps_today")
	public int steps_today;
	
	/**
	 * Boxed Float, so it stays null on records built with the no-argument constructor until the
	 * totals are recomputed.
	 */
	@Column(name = "Sleep_rate")
	public Float sleep_rate;

	@Column(name = "Sleep_hours")
	public int sleep_hours;
	
	@Column(name = "B_upload")
	public boolean b_upload;
	
	@Column(name = "B_delete")
	public boolean b_delete;

}
