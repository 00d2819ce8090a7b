/*
 * Shows the results for one date passed in by the launching screen. GetParams2 reads the DAY,
 * MONTH and YEAR int extras and builds a day/month/year string for the title and a year-month-day
 * string for the fragment. Both strings must exist before the title is set and before
 * InitComponents places HomNayFragment in flContent.
 */
package com.sysalin.xosotructiepv2.activities.ketqua;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.fragments.ketqua.HomNayFragment;

public class MoThuongTheoNgayActivity extends AppCompatActivity {
    FrameLayout flContent;
    private Fragment fragment;
    private String date, dateToServer;
    private int day, month, year;
    /**
     * Extra keys for the three int parts of the date.
     */
    private String ARG_DAY      = "DAY";
    private String ARG_MONTH    = "MONTH";
    private String ARG_YEAR     = "YEAR";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mo_thuong_theo_ngay);
        GetParams2();

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("Xổ số ngày " + date);

        InitComponents();
    }

    protected void GetParams2() {
        Bundle arguments = getIntent().getExtras();
        if (arguments != null) {
            day = arguments.getInt(ARG_DAY, 0);
            month = arguments.getInt(ARG_MONTH, 0);
            year = arguments.getInt(ARG_YEAR, 0);

            // Single digits get a leading zero, so day 5 and month 3 give "05/03". A missing key
            // defaults to 0 and prints as "00".
            date = (day<10?"0":"") + day;
            date += (month<10?"/0":"/") + month;
            date += "/" + year;

            dateToServer = "" + year;
            dateToServer += (month<10?"-0":"-") + month;
            // The test here is written the other way round (day>=10) but pads the same way, so day
            // 5 still yields "-05".
            dateToServer += (day>=10?"-":"-0") + day;
        }
    }

    public void InitComponents()
    {
        fragment = HomNayFragment.newInstance(3, 0, dateToServer);
        getSupportFragmentManager().beginTransaction().replace(R.id.flContent, fragment).commit();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
