/*
 * A dialog fragment with two number pickers, month 1 to 12 and year from MIN_YEAR to the current
 * year. On OK it passes the chosen values to a DatePickerDialog.OnDateSetListener. The month and
 * year it opens with come from the constructor or, after recreation, from the saved bundle. The
 * listener comes from the constructor or, failing that, from the host activity if it implements
 * the interface.
 */
package com.sysalin.xosotructiepv2.fragments.thongkes;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.sysalin.xosotructiepv2.R;

import java.util.Calendar;

/**
 * Picks a month and a year (January 2006, the first month of the statistics, up to this month)
 * and hands them to the listener's onDateSet with the month counted from 1 and day 1.
 */
public class MonthYearPickerDialog extends DialogFragment {
    /**
     * Lowest year the year picker offers.
     */
    private static final int MIN_YEAR = 2006;
    private static final String KEY_MONTH = "month";
    private static final String KEY_YEAR = "year";

    /**
     * Not saved in the bundle, so after recreation it is null until onCreateDialog takes the
     * activity.
     */
    private DatePickerDialog.OnDateSetListener listener;
    private int month;
    private int year;

    /**
     * The framework recreates the fragment with this constructor, leaving listener null and month
     * and year 0 until the bundle restores them.
     */
    public MonthYearPickerDialog() {
    }

    /**
     * month is counted from 1, since the month picker's range is 1 to 12.
     */
    public MonthYearPickerDialog(DatePickerDialog.OnDateSetListener listener, int month, int year) {
        this.listener = listener;
        this.month = month;
        this.year = year;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The saved values win over the constructor's; getInt falls back to the current fields
        // when a key is absent.
        if (savedInstanceState != null) {
            month = savedInstanceState.getInt(KEY_MONTH, month);
            year = savedInstanceState.getInt(KEY_YEAR, year);
        }
        if (listener == null && getActivity() instanceof DatePickerDialog.OnDateSetListener)
            listener = (DatePickerDialog.OnDateSetListener) getActivity();
        Calendar cal = Calendar.getInstance();
        final NumberPicker monthPicker = new NumberPicker(requireContext());
        monthPicker.setMinValue(1);
        monthPicker.setMaxValue(12);
        monthPicker.setValue(month);
        final NumberPicker yearPicker = new NumberPicker(requireContext());
        yearPicker.setMinValue(MIN_YEAR);
        // The top year is read when the dialog is built, so it is the current year at that moment.
        yearPicker.setMaxValue(cal.get(Calendar.YEAR));
        yearPicker.setValue(year);

        LinearLayout view = new LinearLayout(requireContext());
        view.setGravity(Gravity.CENTER);
        view.addView(monthPicker);
        view.addView(yearPicker);

        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.menu_select_month)
                .setView(view)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            // The view argument is null and the month is from 1, so choosing March
                            // 2019 calls onDateSet(null, 2019, 3, 1); listeners must not expect
                            // DatePicker's month from 0.
                            listener.onDateSet(null, yearPicker.getValue(), monthPicker.getValue(), 1);
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the month and year the dialog was opened with, which onCreateDialog reads back
        // when the fragment is recreated.
        outState.putInt(KEY_MONTH, month);
        outState.putInt(KEY_YEAR, year);
    }
}
