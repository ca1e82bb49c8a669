/*
 * Produces a pair of RGB colors for an hour of the day: each hour has its own fixed pair, and
 * minutes blend it toward the next hour's pair. setTime picks the hour's base values from a
 * 24-case switch. When minutes are given, it first loads the following hour into a linked
 * GradientColor set through setNextColor, then setColorMin moves each of the six channels part of
 * the way toward it. Callers read the result through the int getters, while the hex-string getters
 * return only the hour's base colors. The linked object must be set before setTime is called with
 * a minute above zero for hours 0 to 22.
 */
package com.ixlaria.wakeup.alarm;

public class GradientColor {
	
	/**
	 * The six channels of the first and second color are 0 to 255 in every table case, and a
	 * blended value always lies between this hour's and the next hour's value, so it stays in that
	 * range.
	 */
	int firstRedColor;
	int firstGreenColor;
	int firstBlueColor;
	int secondRedColor;
	int secondGreenColor;
	int secondBlueColor;
	/**
	 * Hex forms of the hour's base colors; setColorMin never touches them, so after a blend they
	 * can differ from the int channels.
	 */
	String firstColor;
	String secondColor; 
	/**
	 * The next-hour helper: setTime overwrites its fields with the following hour's base colors
	 * each time it blends, so any other reader of that object sees them change.
	 */
	GradientColor gd_color;
	/**
	 * Loads only the base colors with minute 0, so no helper is needed yet; an hour outside 0 to
	 * 23 matches no case and leaves the ints at 0 and the strings null.
	 */
	public GradientColor(int hour_of_day) {
		setTime(hour_of_day, 0);
	}
	/**
	 * Needed before any setTime call with minutes for hours 0 to 22, which would otherwise
	 * dereference a null gd_color.
	 */
	public void setNextColor(GradientColor clr){
		gd_color = clr;
	}
	/**
	 * Each case assigns both hex strings and all six channels before blending, so setColorMin
	 * starts from this hour's base values. Example, hour 5 at minute 30: the helper is set to hour
	 * 6, then first red becomes 170 + (168 - 170) * 30 / 45 = 170 + (-60 / 45) = 170 - 1 = 169. An
	 * hour outside 0 to 23 leaves every field as it was.
	 */
	public void setTime(int hour_of_day ,int minute){
		switch (hour_of_day) {
		case 0:
			firstColor = "#485FA0";
			secondColor = "#000F2B";
			firstRedColor = 72;
			firstGreenColor = 95;
			firstBlueColor = 160;
			
			secondRedColor = 0;
			secondGreenColor = 15;
			secondBlueColor = 43;
			if(minute >0){
				// Loads the next hour with minute 0, so the helper never reaches into its own
				// helper.
				gd_color.setTime(hour_of_day+1,0);
				setColorMin(minute);
			}
			break;
			
		case 1:
			firstColor = "#7574AF";
			secondColor = "#0F1333";
			
			 firstRedColor = 117;
			 firstGreenColor = 116;
			 firstBlueColor = 175;
			
			 secondRedColor = 15;
			 secondGreenColor = 19;
			 secondBlueColor = 51;
			if(minute >0){
				gd_color.setTime(hour_of_day+1,0);
				setColorMin(minute);
			}
		break;
			
		case 2:
			firstColor = "#6766AF";
			secondColor = "#11193A";
			
			firstRedColor = 103;
			firstGreenColor = 102;
			firstBlueColor = 175;
			
			 secondRedColor = 17;
			 secondGreenColor = 25;
			 secondBlueColor = 58;
			if(minute >0){
				gd_color.setTime(hour_of_day+1,0);
				setColorMin(minute);
			}
			
		break;
		
		case 3:
			firstColor = "#8768A5";
			secondColor = "#11193A";
			
			 firstRedColor = 135;
			 firstGreenColor = 104;
			 firstBlueColor = 165;
			
			 secondRedColor = 17;
			 secondGreenColor = 25;
			 secondBlueColor = 58;
			if(minute >0){
				gd_color.setTime(hour_of_day+1,0);
				setColorMin(minute);
			}
		break;
		
		case 4:
			firstColor = "#9E68A3";
			secondColor = "#15213F";
			
			 firstRedColor = 158;
			 firstGreenColor = 104;
			 firstBlueColor = 163;
			
			 secondRedColor = 21;
			 secondGreenColor = 33;
			 secondBlueColor = 63;
			if(minute >0){
				gd_color.setTime(hour_of_day+1,0);
				setColorMin(minute);
			}
		break;
		
		case 5:
			firstColor = "#AA5079";
			secondColor = "#182459";
			
			 firstRedColor = 170;
			 firstGreenColor = 80;
			 firstBlueColor = 121;
			
			 secondRedColor = 24;
			 secondGreenColor = 36;
			 secondBlueColor = 89;
			 if(minute >0){
				gd_color.setTime(hour_of_day+1,0);
				setColorMin(minute);
			}
		break;
		
		case 6:
			firstColor = "#A8758C";
			secondColor = "#231A60";
			
			 firstRedColor = 168;
			 firstGreenColor = 117;
			 firstBlueColor = 140;
			
			 secondRedColor = 35;
			 secondGreenColor = 26;
			 secondBlueColor = 96;
			 if(minute >0){
					gd_color.setTime(hour_of_day+1,0);
					setColorMin(minute);
				}
		break;
		
		case 7:
			firstColor = "#7588AD";
			secondColor = "#231A60";
			
			 firstRedColor = 117;
			 firstGreenColor = 136;
			 firstBlueColor = 173;
			
			 secondRedColor = 35;
			 secondGreenColor = 26;
			 secondBlueColor = 96;
			 if(minute >0){
					gd_color.setTime(hour_of_day+1,0);
					setColorMin(minute);
				}
		break;
		
		case 8:
			firstColor = "#68A9C9";
			secondColor = "#1E2F6D";
			
			 firstRedColor = 104;
			 firstGreenColor = 169;
			 firstBlueColor = 201;
			
			 secondRedColor = 30;
			 secondGreenColor = 47;
			 secondBlueColor = 109;
			 if(minute >0){
					gd_color.setTime(hour_of_day+1,0);
					setColorMin(minute);
				}
		break;
		
		case 9:
			firstColor = "#7FB0C6";
			secondColor = "#275789";
			
			 firstRedColor = 127;
			 firstGreenColor = 176;
			 firstBlueColor = 198;
			
			 secondRedColor = 39;
			 secondGreenColor = 87;
			 secondBlueColor = 137;
			 if(minute >0){
					gd_color.setTime(hour_of_day+1,0);
					setColorMin(minute);
				}
		break;
		
		case 10:
			firstColor = "#E5E5E5";
			secondColor = "#1F7EDD";
			
			 firstRedColor = 229;
			 firstGreenColor = 229;
			 firstBlueColor = 229;
			
			 secondRedColor = 31;
			 secondGreenColor = 126;
			 secondBlueColor = 221;
			 if(minute >0){
					gd_color.setTime(hour_of_day+1,0);
					setColorMin(minute);
				}
		break;
		
		case 11:
			firstColor = "#E5E5E5";
			secondColor = "#5496D8";
			
			 firstRedColor = 229;
			 firstGreenColor = 229;
			 firstBlueColor = 229;
			
			 secondRedColor = 84;
			 secondGreenColor = 150;
			 secondBlueColor = 216;
			 if(minute >0){
					gd_color.setTime(hour_of_day+1,0);
					setColorMin(minute);
				}
		break;
		
		// Hours 12 and 13 share the same pair, so blending within hour 12 leaves the values
		// unchanged.
		case 12:
			firstColor = "#EFEEDC";
			secondColor = "#71A3D6";
			
			 firstRedColor = 239;
			 firstGreenColor = 238;
			 firstBlueColor = 220;
			
			 secondRedColor = 113;
			 secondGreenColor = 163;
			 secondBlueColor = 214;
			 if(minute >0){
					gd_color.setTime(hour_of_day+1,0);
					setColorMin(minute);
				}
		break;
		
		case 13:
			firstColor = "#EFEEDC";
			secondColor = "#71A3D6";
			
			 firstRedColor = 239;
			 firstGreenColor = 238;
			 firstBlueColor = 220;
			
			 secondRedColor = 113;
			 secondGreenColor = 163;
			 secondBlueColor = 214;
			 // getColorDiffernce caps every hour's minutes above 45 as well.
			 if(minute >0){
					// minutes from 50 on are capped at 45
					if(minute >= 50){
						minute = 45;
					}
					gd_color.setTime(hour_of_day+1,0);
					setColorMin(minute);
				}
		break;
		
		// Hours 14 and 15 share one pair, so minutes within hour 14 change nothing.
		case 14:
			firstColor = "#FBFFD3";
			secondColor = "#71A3D6";
			
			 firstRedColor = 251;
			 firstGreenColor = 255;
			 firstBlueColor = 211;
			
			 secondRedColor = 113;
			 secondGreenColor = 163;
			 secondBlueColor = 214;
			 if(minute >0){
					gd_color.setTime(hour_of_day+1,0);
					setColorMin(minute);
				}
		break;
		
		case 15:
			firstColor = "#FBFFD3";
			secondColor = "#71A3D6";
			
			 firstRedColor = 251;
			 firstGreenColor = 255;
			 firstBlueColor = 211;
			
			 secondRedColor = 113;
			 secondGreenColor = 163;
			 secondBlueColor = 214;
			 if(minute >0){
					gd_color.setTime(hour_of_day+1,0);
					setColorMin(minute);
				}
		break;
		
		case 16:
			firstColor = "#FAFFC4";
			secondColor = "#5D98D3";
			
			 firstRedColor = 250;
			 firstGreenColor = 255;
			 firstBlueColor = 196;
			
			 secondRedColor = 93;
			 secondGreenColor = 152;
			 secondBlueColor = 211;
			 if(minute >0){
					gd_color.setTime(hour_of_day+1,0);
					setColorMin(minute);
				}
		break;
		
		case 17:
			firstColor = "#F9FFBC";
			secondColor = "#529AB7";
			
			 firstRedColor = 249;
			 firstGreenColor = 255;
			 firstBlueColor = 188;
			
			 secondRedColor = 82;
			 secondGreenColor = 154;
			 secondBlueColor = 183;
			 if(minute >0){
					gd_color.setTime(hour_of_day+1,0);
					setColorMin(minute);
				}
		break;
		
		case 18:
			firstColor = "#F7FFAA";
			secondColor = "#304370";
			
			 firstRedColor = 247;
			 firstGreenColor = 255;
			 firstBlueColor = 170;
			
			 secondRedColor = 48;
			 secondGreenColor = 67;
			 secondBlueColor = 112;
			 if(minute >0){
					gd_color.setTime(hour_of_day+1,0);
					setColorMin(minute);
				}
		break;
		
		case 19:
			firstColor = "#9E995B";
			secondColor = "#231A60";
			
			 firstRedColor = 158;
			 firstGreenColor = 153;
			 firstBlueColor = 91;
			
			 secondRedColor = 35;
			 secondGreenColor = 26;
			 secondBlueColor = 96;
			 if(minute >0){
					gd_color.setTime(hour_of_day+1,0);
					setColorMin(minute);
				}
		break;
		
		case 20:
			firstColor = "#8768A5";
			secondColor = "#11193A";
			
			 firstRedColor = 135;
			 firstGreenColor = 104;
			 firstBlueColor = 165;
			
			 secondRedColor = 17;
			 secondGreenColor = 25;
			 secondBlueColor = 58;
			 if(minute >0){
					gd_color.setTime(hour_of_day+1,0);
					setColorMin(minute);
				}
		break;
		
		case 21:
			firstColor = "#6766AF";
			secondColor = "#11193A";
			
			 firstRedColor = 103;
			 firstGreenColor = 102;
			 firstBlueColor = 175;
			
			 secondRedColor = 17;
			 secondGreenColor = 25;
			 secondBlueColor = 58;
			 if(minute >0){
					gd_color.setTime(hour_of_day+1,0);
					setColorMin(minute);
				}
		break;
		
		case 22:
			firstColor = "#7574AF";
			secondColor = "#0F1333";
			
			 firstRedColor = 117;
			 firstGreenColor = 116;
			 firstBlueColor = 175;
			
			 secondRedColor = 15;
			 secondGreenColor = 19;
			 secondBlueColor = 51;
			 if(minute >0){
					gd_color.setTime(hour_of_day+1,0);
					setColorMin(minute);
				}
		break;
		
		// There is no minute check here, so the colors stay fixed for all 60 minutes and the
		// helper is not touched; the pair equals hour 0's, so nothing jumps across midnight.
		case 23:
			firstColor = "#485FA0";
			secondColor = "#000F2B";
			
			 firstRedColor = 72;
			 firstGreenColor = 95;
			 firstBlueColor = 160;
			
			 secondRedColor = 0;
			 secondGreenColor = 15;
			 secondBlueColor = 43;
		break;
		}
	}
	public String getFirstColor() {
		return firstColor;
	}
	public String getSecondColor() {
		return secondColor;
	}
	public int getFirstBlueColor() {
		return firstBlueColor;
	}
	public int getFirstGreenColor() {
		return firstGreenColor;
	}
	public int getFirstRedColor() {
		return firstRedColor;
	}
	public int getSecondBlueColor() {
		return secondBlueColor;
	}
	public int getSecondGreenColor() {
		return secondGreenColor;
	}
	public int getSecondRedColor() {
		return secondRedColor;
	}
	/**
	 * Applies the same blend to all six channels by reading the helper's fields directly; the
	 * helper must already hold the next hour's base values, which setTime loads just before this
	 * call.
	 */
	private void setColorMin(int minute) {
		firstRedColor = getColorDiffernce(firstRedColor, gd_color.firstRedColor, minute);
		firstGreenColor = getColorDiffernce(firstGreenColor,gd_color.firstGreenColor,minute);
		firstBlueColor = getColorDiffernce(firstBlueColor,gd_color.firstBlueColor,minute);
		
		secondRedColor = getColorDiffernce(secondRedColor, gd_color.secondRedColor, minute);
		secondGreenColor = getColorDiffernce(secondGreenColor,gd_color.secondGreenColor,minute);
		secondBlueColor = getColorDiffernce(secondBlueColor,gd_color.secondBlueColor,minute);
	}
	/**
	 * increment each rgb value by per minute
	 * @param color the color value of the current hour
	 * @param nextHourColor the next color which will show on next hour
	 * @param minute the time of minute
	 * @return the color value moved toward the next hour's color, 45 minutes spanning the full step
	 */
	private int getColorDiffernce(int  color ,int nextHourColor,int minute){
		// With a divisor of 45, minute 45 lands exactly on the next hour's value. Integer division
		// truncates toward zero. Hour 0 to 1 first red at minute 30: (117 - 72) * 30 / 45 = 30,
		// giving 102. Later minutes are capped at 45, so they stay on the next value.
		if(minute > 45){
			minute = 45;
		}
		// A falling channel gives a negative difference that also truncates toward zero, e.g. hour
		// 18 to 19, first red at minute 20: (158 - 247) * 20 / 45 = -1780 / 45 = -39, giving 208.
		int differnce = ((nextHourColor - color)*minute)/45;
		return color + differnce;
	}
	

}
