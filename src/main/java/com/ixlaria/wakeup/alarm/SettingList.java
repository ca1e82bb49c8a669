/*
 * Builds the six-row alarm settings list and handles taps on it. initPreferenceList loads the
 * repeat and vibration flags from shared preferences into the static positionlist array, hands
 * that array to a new Adapter and installs one click listener. A tap on row 0, 3 or 4 starts
 * another activity. Rows 1 and 2 flip their flag, commit it to preferences and refresh the
 * adapter. Row 5 opens a dialog whose two radio buttons save the time format and report it to the
 * static timechanged callback when one is set. The static fields are shared across calls, so
 * toggled flags outlive one list.
 */
package com.ixlaria.wakeup.alarm;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioButton;

import java.util.ArrayList;

public class SettingList {
    /**
     * Static so the click listener can reach it; each call to initPreferenceList replaces it with
     * a new adapter.
     */
    static Adapter adpt;
    /**
     * Assigned outside this class; it may stay null, so every use below checks it first.
     */
    static TimeChangeFormat timechanged;
    /**
     * One flag per row, indexed by row position, and passed to the adapter on every refresh.
     * Entries 0, 3, 4 and 5 are never changed here; entries 1 and 2 are overwritten from
     * preferences on each init and then by taps.
     */
    static boolean positionlist[] = {
            true, false, false, true, true, true
    };

    static void initPreferenceList(final Context context, final Activity activiy, ListView list) {

        // load pervious state
        final SharedPreferences spf = context.getSharedPreferences(Perference.AlarmClockPrefence, Context.MODE_PRIVATE);
        // Both settings default to true when unset.
        final boolean vibration = spf.getBoolean(Perference.PREF_VIBRATION, true);
        final boolean repeat = spf.getBoolean(Perference.PREF_REPEAT, true);

        // Index 2 is the Vibration row and index 1 the Repeat row, following the order the names
        // are added below.
        positionlist[2] = vibration;
        positionlist[1] = repeat;

        /* **********************
        * Init Preference List
        *************************/
        final ArrayList<String> preference_name = new ArrayList<String>();
        // The add order fixes each row's position, which both the switch cases and the
        // positionlist indices rely on; reordering these means changing both.
        preference_name.add("Snooze");
        preference_name.add("Repeat");
        preference_name.add("Vibration");
        preference_name.add("Alarm Volume");
        preference_name.add("Dim Alarm Screen ");
        preference_name.add("Time Format");

        // Created once per init and reused each time row 5 is tapped.
        final Dialog dialogbox = new Dialog(context);
        dialogbox.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // init preference list
        adpt = new Adapter(context, preference_name);
        adpt.setColorPositionList(-1, positionlist);
        list.setAdapter(adpt);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                System.out.println("vibration = " + vibration);
                System.out.println("repeat = " + repeat);
                switch (position) {
                    case 0:
                        // Snooze
                        Intent in = new Intent(context, SnoozeOptionActivity.class);
                        context.startActivity(in);
                        // overridePendingTransition needs an Activity, which is why the activity
                        // is passed separately from the context.
                        activiy.overridePendingTransition(R.anim.animation_up, R.anim.animation_down_out);
                        break;
                    case 1:
                        // repeat
                        if (positionlist[1]) {
                            // Example: with repeat stored as true, a tap sets the flag to false
                            // and commits PREF_REPEAT false; commit writes synchronously and its
                            // result is not checked.
                            positionlist[1] = false;
                            SharedPreferences spf = context.getSharedPreferences(Perference.AlarmClockPrefence, Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = spf.edit();
                            editor.putBoolean(Perference.PREF_REPEAT, false);
                            editor.commit();

                        } else {
                            positionlist[1] = true;
                            SharedPreferences spf = context.getSharedPreferences(Perference.AlarmClockPrefence, Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = spf.edit();
                            editor.putBoolean(Perference.PREF_REPEAT, true);
                            editor.commit();
                        }

                        // The adapter is given the array again and notified so the row redraws
                        // with the new flag.
                        adpt.setColorPositionList(-1, positionlist);
                        adpt.notifyDataSetChanged();
                        break;
                    case 2:
                        // Vibration
                        if (positionlist[2]) {
                            // Same toggle as the Repeat row, applied to PREF_VIBRATION.
                            positionlist[2] = false;
                            SharedPreferences spf = context.getSharedPreferences(Perference.AlarmClockPrefence, Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = spf.edit();
                            editor.putBoolean(Perference.PREF_VIBRATION, false);
                            editor.commit();

                        } else {
                            positionlist[2] = true;
                            SharedPreferences spf = context.getSharedPreferences(Perference.AlarmClockPrefence, Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = spf.edit();
                            editor.putBoolean(Perference.PREF_VIBRATION, true);
                            editor.commit();
                        }

                        adpt.setColorPositionList(-1, positionlist);
                        adpt.notifyDataSetChanged();
                        break;
                    case 3:
                        // Alarm Volume
                        Intent intent1 = new Intent(context, AlarmVolumeActivity.class);
                        context.startActivity(intent1);
                        activiy.overridePendingTransition(R.anim.animation_up, R.anim.animation_down_out);
                        break;
                    case 4:
                        // dim alarm screen
                        Intent intent = new Intent(context, DimScreenActivity.class);
                        context.startActivity(intent);
                        activiy.overridePendingTransition(R.anim.animation_up, R.anim.animation_down_out);
                        break;
                    case 5:
                        // Time Format
                        /* *********************************
                        * Preference Dialog Box: time format
                        ************************************ */
                        boolean is24hours = spf.getBoolean(Perference.PREF_TIME_FORMAT, true);
                        // Setting the content view re-inflates the layout on each open, so the
                        // radio buttons are new and need their listeners and checked state set
                        // again; an unset preference reads as true and checks the 24-hour button.
                        dialogbox.setContentView(R.layout.dialogbox_time_format);
                        RadioButton twelveButton = (RadioButton) dialogbox.findViewById(R.id.twelve);
                        twelveButton.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                SharedPreferences spf = context.getSharedPreferences(Perference.AlarmClockPrefence, Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = spf.edit();
                                editor.putBoolean(Perference.PREF_TIME_FORMAT, false);
                                editor.commit();
                                // The preference is saved even when no callback is registered.
                                if (timechanged != null) {
                                    timechanged.onTimeChangedFormat(false);
                                }
                            }
                        });
                        RadioButton tweentyfourButton = (RadioButton) dialogbox.findViewById(R.id.twentyfour);
                        tweentyfourButton.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                SharedPreferences spf = context.getSharedPreferences(Perference.AlarmClockPrefence, Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = spf.edit();
                                editor.putBoolean(Perference.PREF_TIME_FORMAT, true);
                                editor.commit();
                                if (timechanged != null) {
                                    timechanged.onTimeChangedFormat(true);
                                }
                            }
                        });
                        // load pervues state
                        if (is24hours) {
                            tweentyfourButton.setChecked(true);
                        } else {
                            twelveButton.setChecked(true);
                        }

                        dialogbox.show();
                        break;
                }
            }
        });
    }


}
