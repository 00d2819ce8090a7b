/*
 * Shows one lottery's results for a day chosen elsewhere. It reads the date text, lottery id and
 * lottery name from the launching intent's extras. It then sets up a toolbar with an up arrow and
 * puts a TraCuuTheoTinhFragment, built from the id and date, into the content frame. GetParams2
 * must run before InitComponents, because the fragment is made from the fields that GetParams2
 * fills.
 */
package com.sysalin.xosotructiepv2.activities.ketqua;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.fragments.ketqua.TraCuuTheoTinhFragment;

public class KetQuaDaiTheoNgayActivity extends AppCompatActivity {
    private String date;
    private int day;
    private int month;
    private int year;
    private String ARG_DATE_TO_SERVER = "DATE_TO_SERVER";
    private String ARG_LOTID = "LOTID";
    private  String ARG_LOTNAME ="LOTNAME";
    private int lotteryId;
    private String lotteryName;
    private String dateToServer;

    private Fragment fragment;

    Toolbar toolbar;
    FrameLayout flContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ket_qua_dai_theo_ngay);
        GetParams2();
        InitComponents();
    }
    protected void GetParams2(){
        Bundle parameters = getIntent().getExtras();
        if(parameters!=null){
            // The "" default keeps dateToServer non-null when extras exist but the key is absent,
            // so the length check below does not see null.
            dateToServer = parameters.getString(ARG_DATE_TO_SERVER, "");
            lotteryId = parameters.getInt(ARG_LOTID, 0);
            lotteryName = parameters.getString(ARG_LOTNAME, "");

            if(dateToServer.length()>0){
                String[] tempDateSplit = dateToServer.split("-");
                // The text is expected as year-month-day split on "-". Integer.parseInt throws
                // NumberFormatException if any of the three parts is not a number.
                if(tempDateSplit.length==3){
                    year = Integer.parseInt(tempDateSplit[0]);
                    month = Integer.parseInt(tempDateSplit[1]);
                    day = Integer.parseInt(tempDateSplit[2]);
                    // Day and month are zero-padded to two digits and joined as day/month/year:
                    // day 5 gives "05", and month 3 appends "/03" before "/" and the year.
                    date = ((day < 10)?"0":"")+day;
                    date += ((month < 10)?"/0":"/")+month;
                    date += "/"+year;
                }
            }
        }
    }

    public void InitComponents (){
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Tra cứu theo Tỉnh");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }


        // The fragment gets the raw year-month-day text, not the reformatted date. lotteryId is 0
        // when the extra is missing.
        fragment = TraCuuTheoTinhFragment.newInstance(lotteryId,dateToServer);
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.flContent, fragment)
                .commit();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar up arrow acts as the back button.
        onBackPressed();
        return true;
    }
}
