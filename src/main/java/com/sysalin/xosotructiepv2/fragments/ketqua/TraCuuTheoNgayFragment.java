/*
 * Lets the user pick a date and opens MoThuongTheoNgayActivity for it. The activity opens either
 * as soon as a day is chosen in the CalendarView or when the search button reads the DatePicker.
 * Both paths send YEAR, MONTH and DAY as int extras, with the month moved from the widgets'
 * 0-based form to 1 to 12.
 */
package com.sysalin.xosotructiepv2.fragments.ketqua;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.activities.ketqua.MoThuongTheoNgayActivity;

/**
 * A simple {@link Fragment} subclass.
 */
public class TraCuuTheoNgayFragment extends Fragment implements View.OnClickListener {

    /**
     * Keys for the int extras that both launch paths put into the intent.
     */
    private String ARG_DAY = "DAY";
    private String ARG_MONTH = "MONTH";
    private String ARG_YEAR = "YEAR";


    CalendarView calendarView;
    DatePicker datepicker;

    Button btnTraCuu;
    int d, m, y;

    Context mContext;

    public static TraCuuTheoNgayFragment newInstance() {
        TraCuuTheoNgayFragment fragment = new TraCuuTheoNgayFragment();
        return fragment;
    }


    public TraCuuTheoNgayFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_tra_cuu_theo_ngay, container, false);
        InitComponets(view);
        return view;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    public void InitComponets(View v) {
        calendarView = (CalendarView) v.findViewById(R.id.calendarView);
        datepicker = (DatePicker) v.findViewById(R.id.datepicker);

        btnTraCuu = (Button) v.findViewById(R.id.btnTraCuu);
        // Any day change starts the activity right away, without a button press.
        calendarView.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(@NonNull CalendarView view, int year, int month, int dayOfMonth) {
                Intent iNgay = new Intent(mContext, MoThuongTheoNgayActivity.class);
                Bundle b = new Bundle();
                b.putInt(ARG_YEAR, year);
                // CalendarView reports months from 0, so March arrives as 2 and is sent as 3.
                b.putInt(ARG_MONTH, month + 1);
                b.putInt(ARG_DAY, dayOfMonth);
                iNgay.putExtras(b);
                mContext.startActivity(iNgay);
            }
        });

        btnTraCuu.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnTraCuu:
                tracuu();
                break;
        }
    }

    /**
     * Reads the DatePicker at click time into y, m and d, then builds the same intent as the
     * calendar path. m stays 0-based and is shifted only when it is stored in the bundle.
     */
    private void tracuu() {
        y = datepicker.getYear();
        m = datepicker.getMonth();
        d = datepicker.getDayOfMonth();

        Intent iTheoNgay = new Intent(mContext, MoThuongTheoNgayActivity.class);
        Bundle b = new Bundle();
        b.putInt(ARG_YEAR, y);
        b.putInt(ARG_MONTH, m + 1);
        b.putInt(ARG_DAY, d);
        iTheoNgay.putExtras(b);
        mContext.startActivity(iTheoNgay);
    }
}
