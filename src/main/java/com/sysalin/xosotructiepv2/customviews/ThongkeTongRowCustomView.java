/*
 * Builds a statistics row from a LotoStatistics record: the constructor inflates a separate row
 * view, binds a date label and ten count labels, and fills them from the record at once. The
 * filled row is a detached view, not a child of this LinearLayout, so it only appears on screen
 * through getView. The public label fields point into that detached view, letting callers restyle
 * or update the text after construction.
 */
package com.sysalin.xosotructiepv2.customviews;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torberel.liblotteries.statistic.objects.base.LotoStatistics;
import com.torberel.libutility.DateTimeUtility;
import com.sysalin.xosotructiepv2.R;

public class ThongkeTongRowCustomView extends LinearLayout {
    /**
     * Holds the detached row view; it is set once in the constructor and returned unchanged by
     * getView.
     */
    private View v;
    public TextView lblDate, lblTong0, lblTong1, lblTong2, lblTong3, lblTong4, lblTong5, lblTong6, lblTong7, lblTong8, lblTong9;

    public ThongkeTongRowCustomView(Context context,LotoStatistics lstStatistic) {
        super(context);
        LayoutInflater li = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated detached; callers attach it via getView()
        v = li.inflate(R.layout.thongketong_row, null, false);

        // Lookups go through v rather than this, because this LinearLayout has no children of its
        // own.
        lblDate = (TextView) v.findViewById(R.id.lbldate);
        lblTong0 = (TextView) v.findViewById(R.id.lbltong0);
        lblTong1 = (TextView) v.findViewById(R.id.lbltong1);
        lblTong2 = (TextView) v.findViewById(R.id.lbltong2);
        lblTong3 = (TextView) v.findViewById(R.id.lbltong3);
        lblTong4 = (TextView) v.findViewById(R.id.lbltong4);
        lblTong5 = (TextView) v.findViewById(R.id.lbltong5);
        lblTong6 = (TextView) v.findViewById(R.id.lbltong6);
        lblTong7 = (TextView) v.findViewById(R.id.lbltong7);
        lblTong8 = (TextView) v.findViewById(R.id.lbltong8);
        lblTong9 = (TextView) v.findViewById(R.id.lbltong9);

        // Reformats the record's date text from a four-digit-year pattern to a two-digit-year one;
        // the input must match dd-MM-yyyy for the conversion to apply.
        lblDate.setText(DateTimeUtility.convertDateTimeFormatforString(lstStatistic.getDateTimeName(),
                "dd-MM-yyyy","dd-MM-yy"));

        // The ten labels take getNo0 through getNo9 in order, so each label index matches the
        // getter with the same digit.
        lblTong0.setText((lstStatistic.getNo0()));
        lblTong1.setText((lstStatistic.getNo1()));
        lblTong2.setText((lstStatistic.getNo2()));
        lblTong3.setText((lstStatistic.getNo3()));
        lblTong4.setText((lstStatistic.getNo4()));
        lblTong5.setText((lstStatistic.getNo5()));
        lblTong6.setText((lstStatistic.getNo6()));
        lblTong7.setText((lstStatistic.getNo7()));
        lblTong8.setText((lstStatistic.getNo8()));
        lblTong9.setText((lstStatistic.getNo9()));
    }
    /**
     * Returns the filled row view; callers must add this view, not the ThongkeTongRowCustomView
     * itself, to show the data.
     */
    public View getView()
    {
        return v;
    }
}
