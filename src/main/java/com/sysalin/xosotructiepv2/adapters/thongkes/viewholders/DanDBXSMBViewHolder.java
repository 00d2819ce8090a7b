/*
 * Shows up to seven day cells, each a day number and a prize string, and opens
 * KetQuaDaiTheoNgayActivity for the tapped day. setupView stores a copy of the list with the year,
 * month and a Context, then fills the cells in order; onClick later reads that stored state, so
 * setupView has to run before any tap. Cell n on screen, layoutDayn and list index n - 1 line up
 * through lTVDays and the switch in onClick.
 */
package com.sysalin.xosotructiepv2.adapters.thongkes.viewholders;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.activities.ketqua.KetQuaDaiTheoNgayActivity;
import com.sysalin.xosotructiepv2.objects.DBByDay;
import com.sysalin.xosotructiepv2.utils.StringHelper;

import java.util.ArrayList;
import java.util.List;

public class DanDBXSMBViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public TextView tvDay1, tvPrize1;
    public TextView tvDay2, tvPrize2;
    public TextView tvDay3, tvPrize3;
    public TextView tvDay4, tvPrize4;
    public TextView tvDay5, tvPrize5;
    public TextView tvDay6, tvPrize6;
    public TextView tvDay7, tvPrize7;

    /**
     * Tap targets for the seven cells; each one uses this holder as its click listener.
     */
    public LinearLayout layoutDay1,layoutDay2,layoutDay3,layoutDay4,layoutDay5,layoutDay6,layoutDay7;

    /**
     * Pairs each cell's views by position: index 0 is day cell 1, so the fill loop can address
     * cells by list index.
     */
    public List<tvDayDan> lTVDays;
    /**
     * Copy of the last list given to setupView, read by onClick; it starts empty, so a tap before
     * setup finds no entry.
     */
    List<DBByDay> lDBByDays = new ArrayList<>();
    /**
     * Set by setupView and used by onClick to build the date and start the activity.
     */
    Context context;
    int year,month;

    public DanDBXSMBViewHolder(View itemView) {
        super(itemView);
        this.tvDay1 = itemView.findViewById(R.id.tvDay1);
        this.tvPrize1 = itemView.findViewById(R.id.tvPrize1);
        this.tvDay2 = itemView.findViewById(R.id.tvDay2);
        this.tvPrize2 = itemView.findViewById(R.id.tvPrize2);
        this.tvDay3 = itemView.findViewById(R.id.tvDay3);
        this.tvPrize3 = itemView.findViewById(R.id.tvPrize3);
        this.tvDay4 = itemView.findViewById(R.id.tvDay4);
        this.tvPrize4 = itemView.findViewById(R.id.tvPrize4);
        this.tvDay5 = itemView.findViewById(R.id.tvDay5);
        this.tvPrize5 = itemView.findViewById(R.id.tvPrize5);
        this.tvDay6 = itemView.findViewById(R.id.tvDay6);
        this.tvPrize6 = itemView.findViewById(R.id.tvPrize6);
        this.tvDay7 = itemView.findViewById(R.id.tvDay7);
        this.tvPrize7 = itemView.findViewById(R.id.tvPrize7);

        layoutDay1                  = itemView.findViewById(R.id.layoutDay1);
        layoutDay2                  = itemView.findViewById(R.id.layoutDay2);
        layoutDay3                  = itemView.findViewById(R.id.layoutDay3);
        layoutDay4                  = itemView.findViewById(R.id.layoutDay4);
        layoutDay5                  = itemView.findViewById(R.id.layoutDay5);
        layoutDay6                  = itemView.findViewById(R.id.layoutDay6);
        layoutDay7                  = itemView.findViewById(R.id.layoutDay7);

        layoutDay1.setOnClickListener(this);
        layoutDay2.setOnClickListener(this);
        layoutDay3.setOnClickListener(this);
        layoutDay4.setOnClickListener(this);
        layoutDay5.setOnClickListener(this);
        layoutDay6.setOnClickListener(this);
        layoutDay7.setOnClickListener(this);

        this.lTVDays = new ArrayList<>();
        this.lTVDays.add(new tvDayDan(tvDay1, tvPrize1));
        this.lTVDays.add(new tvDayDan(tvDay2, tvPrize2));
        this.lTVDays.add(new tvDayDan(tvDay3, tvPrize3));
        this.lTVDays.add(new tvDayDan(tvDay4, tvPrize4));
        this.lTVDays.add(new tvDayDan(tvDay5, tvPrize5));
        this.lTVDays.add(new tvDayDan(tvDay6, tvPrize6));
        this.lTVDays.add(new tvDayDan(tvDay7, tvPrize7));
    }

    @Override
    public void onClick(View v) {

        // Starts from a fresh DBByDay so a tap on a cell with no matching entry reaches the check
        // below instead of indexing past the list.
        DBByDay dbByDay = new DBByDay();
        switch (v.getId()){
            // Layout n maps to list index n - 1, guarded by the list size.
            case R.id.layoutDay1:
                if(lDBByDays.size() >= 1){
                    dbByDay = lDBByDays.get(0);
                }
                break;
            case R.id.layoutDay2:
                if(lDBByDays.size() >= 2){
                    dbByDay = lDBByDays.get(1);
                }
                break;
            case R.id.layoutDay3:
                if(lDBByDays.size() >= 3){
                    dbByDay = lDBByDays.get(2);
                }
                break;
            case R.id.layoutDay4:
                if(lDBByDays.size() >= 4){
                    dbByDay = lDBByDays.get(3);
                }
                break;
            case R.id.layoutDay5:
                if(lDBByDays.size() >= 5){
                    dbByDay = lDBByDays.get(4);
                }
                break;
            case R.id.layoutDay6:
                if(lDBByDays.size() >= 6){
                    dbByDay = lDBByDays.get(5);
                }
                break;
            case R.id.layoutDay7:
                if(lDBByDays.size() >= 7){
                    dbByDay = lDBByDays.get(6);
                }
                break;
        }

        // Only entries with a non-empty prize open the detail screen; cells that show '-' because
        // their prize is empty do nothing when tapped.
        if (dbByDay == null || dbByDay.getGiaiDB() == null || dbByDay.getGiaiDB().length() <= 0) return;

        Intent mIntent = new Intent(this.context, KetQuaDaiTheoNgayActivity.class);
        // Builds a year-month-day string with two-digit month and day: month 3 becomes -03, and a
        // day name "7" becomes -07 while "15" stays -15.
        String Date = "";
        Date += this.year;
        Date += this.month < 10 ? "-0" + this.month : "-" + this.month;
        Date += dbByDay.getDateName().length() != 1 ? "-"+ dbByDay.getDateName() : "-0" + dbByDay.getDateName();

        Bundle bundle = new Bundle();
        // The activity reads the date under the key DATE_TO_SERVER.
        bundle.putString("DATE_TO_SERVER", Date);
        mIntent.putExtras(bundle);
        this.context.startActivity(mIntent);
    }

    /**
     * SHowNumber picks how the prize is shown, through getDB. The loop always visits all seven
     * cells and blanks those past the list end or holding null, so a recycled holder shows no
     * stale days.
     */
    public void setupView(int year, int month, int SHowNumber, List<DBByDay> lDBB, Context _context) {
        try {
            // Copied so onClick sees the list as it was at setup; a null list throws here and is
            // only logged, leaving the cells and stored state as they were.
            this.lDBByDays = new ArrayList<>(lDBB);
            this.context = _context;
            this.year = year;
            this.month = month;
            // Fill the seven day cells, clearing those without data
            for (int i = 0; i < 7; i++){
                if(lDBB.size() > i && lDBB.get(i) != null){
                    // Single-character day names get a leading zero, so "5" shows as 05.
                    lTVDays.get(i).tvDay.setText((lDBB.get(i).getDateName().length() == 1 ? "0" : "") + lDBB.get(i).getDateName());
                    lTVDays.get(i).tvPrize.setText(lDBB.get(i).getGiaiDB() != null && !lDBB.get(i).getGiaiDB().isEmpty() ?
                            getDB(lDBB.get(i).getGiaiDB(), SHowNumber): "-");
                }else{
                    lTVDays.get(i).tvDay.setText("");
                    lTVDays.get(i).tvPrize.setText("");
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Returns the full prize when numberShow is 1; any other value goes through
     * StringHelper.getLeftString with 2, and shows '-' if that throws.
     */
    private String getDB(String giai8, int numberShow){
        String Lotos = giai8;
        if (numberShow == 1) return Lotos;
        try{
            Lotos = StringHelper.getLeftString(giai8, 2);
        }catch (Exception ex){
            ex.printStackTrace();
            Lotos = "-";
        }
        return Lotos;
    }

    /**
     * Plain pair of one cell's day and prize TextViews; the fill loop reads the fields directly.
     */
    private class tvDayDan{
        private TextView tvDay, tvPrize;

        public tvDayDan(TextView tvDay, TextView tvPrize) {
            this.tvDay = tvDay;
            this.tvPrize = tvPrize;
        }

        public TextView getTvDay() {
            return tvDay;
        }

        public void setTvDay(TextView tvDay) {
            this.tvDay = tvDay;
        }

        public TextView getTvPrize() {
            return tvPrize;
        }

        public void setTvPrize(TextView tvPrize) {
            this.tvPrize = tvPrize;
        }
    }
}
