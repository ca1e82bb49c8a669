/*
 * Static helpers that convert between minute counts, hours-and-minutes TimeCollection values and
 * pixel distances on a day-long slider. They also build the time left until an alarm as text,
 * format a clock time, and turn a volume percentage into a player level. None of them keeps state,
 * and results depend only on the arguments and, for the Calendar-based ones, the current time.
 */
package com.ixlaria.wakeup.alarm;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

/**Calculate_time**/
public class Calculation{

	public static TimeCollection currentTimeString(int total_minute){
		TimeCollection time = new TimeCollection();
		int hours = total_minute/60;
		int minutes = total_minute%60;

		// Java division truncates toward zero, so -5 gives hours 0 and minutes -5; the minutes are
		// raised to 0 here.
		if((hours==0)&&(minutes<0)){
			minutes = 0;
		}

		// At 24 hours the minutes are forced to 0, so 1450 minutes becomes 24:00 rather than
		// 24:10.
		if(hours==24)
			minutes = 0;

		time.setTime(hours, minutes);

		return time;

	}

	public static TimeCollection calculateTime15min(int floor){

		TimeCollection time = new TimeCollection();
		// Each step is a quarter hour: floor 7 gives 105 minutes, which is 1:45.
		int total_minute = 15*floor;
		int hours = total_minute/60;
		int minutes = total_minute%60;

		time.setTime(hours, minutes);

		return time;
	}

	//input -> height of the total display
	//output -> moving distance for box every minute
	public static float calculateTotalMinutesFromHeight(float height){
		// Pixels per minute over 1440 minutes: 720 px gives 0.5 px per minute.
		return height/1440;
	}

	public static float calculateTotal15MinFromHeight(float height){
		// Pixels per quarter hour, with 96 quarter hours in a day.
		return height/96;
	}


	public static float calculate60MinFromHeight(float height){
		return 60/height;
	}

	public static float calculate100FromHeight(float height){
		return 81/height;
	}

	public static float calculateFromHeight(float height, int max){
		// Units per pixel, the reciprocal of height / max: 91 over 790 px gives about 0.115.
		return max/height;
	}


	public static float calculateLocationFromTime(TimeCollection input_time, float total_margin_height){
		int hours = input_time.getHours();
		int minutes = input_time.getMinutes();

		int total_minutes = hours*60+minutes;
		float location;
		// Offset of a time on the slider: 6:00 is 360 minutes, which is 180 px on a 720 px height.
		location = total_minutes*calculateTotalMinutesFromHeight(total_margin_height);

		return location;
	}


	public static String getLeftTime(int alarm_hour, int alarm_minute, boolean short_mark){
		Calendar cal = Calendar.getInstance(); // creates calendar
		long now = cal.getTimeInMillis();
		// The alarm is set on today's date, so a time already past gives a negative difference,
		// which getTimeDiffernce wraps to the next day.
		cal.set(Calendar.HOUR_OF_DAY, alarm_hour);
		cal.set(Calendar.MINUTE, alarm_minute);
		cal.set(Calendar.SECOND, 0);
		long alarm_time_millis = cal.getTimeInMillis();    	    	
		return getTimeDiffernce(now,alarm_time_millis,short_mark);
	}

	public static String getTimeDiffernce(long now,long alarm_time, boolean short_mark){
		long diff = alarm_time - now;
		String different_time = "";

		int seconds = (int) (diff / 1000) % 60 ;
		int minutes = (int) ((diff / (1000*60)) % 60);
		int hours   = (int) ((diff / (1000*60*60)) % 24);

		long days = TimeUnit.MILLISECONDS.toDays(diff);

		if(now>=alarm_time){
			// For a past alarm each part is zero or negative, and adding 23 h 59 m wraps into the
			// next day. With now at 10:00:30 and the alarm at 9:00, diff is -3,630,000 ms, giving
			// hours -1 and minutes 0. That becomes 22 h 59 m, then "23 h 00 m" after the rounding
			// below.
			hours = 23+hours;
			minutes = 59+minutes;
		}

		// The +1 rounds up the partial minute, and 60 carries into the hours: 1 h 29 m 30 s shows
		// as "01 h 30 m", 2 h 59 m 30 s as "03 h 00 m".
		hours = hours+(minutes+1)/60;
		minutes = (minutes+1)%60;

		if(short_mark){
			different_time = String.format("%02d h %02d m", hours,minutes);
		}else{
			different_time = String.format("%02d hours %02d minutes", hours,minutes);

		}

		return different_time;
	}

	public static String getTime12Hours(int time_hour,int time_minute){
		Calendar cal = Calendar.getInstance(); // creates calendar
		cal.set(Calendar.HOUR_OF_DAY, time_hour);
		cal.set(Calendar.MINUTE, time_minute);
		// Twelve-hour clock with the marker, for example 13:05 gives "01:05 PM".
		SimpleDateFormat formatter = new SimpleDateFormat("hh:mm a");
		String curTime = formatter.format(cal.getTime());
		return curTime;

	}

	public static TimeCollection getCurrentTime(){
		Calendar cal = Calendar.getInstance(); // creates calendar
		int hours = cal.get(Calendar.HOUR_OF_DAY);
		int minutes = cal.get(Calendar.MINUTE);
		TimeCollection time= new TimeCollection();
		time.setTime(hours,minutes);
		return time;
	}

	public static int volumnePercentToNum(int percentage, int max){
		// Rounds up, so 55% of 15 gives 9, and any positive percentage of a positive max gives at
		// least 1.
		return (int)(Math.ceil(((float)percentage*max)/100));
	}
	




}
