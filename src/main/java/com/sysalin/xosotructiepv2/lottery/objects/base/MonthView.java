package com.sysalin.xosotructiepv2.lottery.objects.base;

import android.app.DatePickerDialog;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;

/**
 * Month calendar: the month's title, the weekday names from Monday, and the days in six weeks.
 * Tapping a day selects it; gotoOtherMonth asks for a month and shows it.
 */
public class MonthView extends LinearLayout {
    private static final String[] WEEKDAYS = {"T2", "T3", "T4", "T5", "T6", "T7", "CN"};

    /** The first day of the month shown. */
    protected final Calendar month = Calendar.getInstance();
    private final TextView title;
    private final TextView[] cells = new TextView[42];
    private int selectedDay;

    public MonthView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        title.setPadding(0, 16, 0, 16);
        title.setTextColor(Color.BLACK);
        addView(title);
        for (int week = -1; week < 6; week++) {
            LinearLayout row = new LinearLayout(context);
            for (int weekday = 0; weekday < 7; weekday++) {
                TextView cell = new TextView(context);
                cell.setGravity(Gravity.CENTER);
                cell.setPadding(0, 12, 0, 12);
                cell.setTextColor(Color.BLACK);
                row.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
                if (week < 0) {
                    cell.setText(WEEKDAYS[weekday]);
                } else {
                    final int index = week * 7 + weekday;
                    cells[index] = cell;
                    cell.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int day = dayAt(index);
                            if (day > 0) {
                                selectedDay = day;
                                showMonth();
                            }
                        }
                    });
                }
            }
            addView(row);
        }
        selectedDay = month.get(Calendar.DAY_OF_MONTH);
        month.set(Calendar.DAY_OF_MONTH, 1);
        showMonth();
    }

    /** Asks for a month (a date picker; its day is not used) and shows that month. */
    public void gotoOtherMonth() {
        new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                month.set(year, monthOfYear, 1);
                selectedDay = 0;
                showMonth();
            }
        }, month.get(Calendar.YEAR), month.get(Calendar.MONTH), 1).show();
    }

    /** The day of the month in a cell (weeks from Monday), or 0 for a cell outside the month. */
    protected int dayAt(int index) {
        int day = index - (month.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1;
        return day <= month.getActualMaximum(Calendar.DAY_OF_MONTH) ? Math.max(day, 0) : 0;
    }

    /** Fills the title and the cells for the month shown. */
    protected void showMonth() {
        title.setText("Tháng " + (month.get(Calendar.MONTH) + 1) + "/" + month.get(Calendar.YEAR));
        for (int i = 0; i < cells.length; i++) {
            int day = dayAt(i);
            cells[i].setText(day > 0 ? dayText(day) : "");
            cells[i].setBackgroundColor(day > 0 && day == selectedDay ? Color.LTGRAY : Color.TRANSPARENT);
        }
    }

    /** What a day's cell shows. */
    protected CharSequence dayText(int day) {
        return String.valueOf(day);
    }
}
