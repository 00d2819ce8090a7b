/*
 * Builds one report row of ten cells, indexed 0 to 9, from the
 * account_customerlotoreportrow_customview layout. Each cell has a RelativeLayout container, a
 * loto label, a selection-counter label and a rank icon, and the matching fields share the same
 * numeric suffix. The constructor inflates the layout into this view and binds every field by id.
 * Callers then reach cell i through the fields ending in i. There is no array, so changing the
 * number of cells means editing fields, ids and layout together.
 */
package com.sysalin.xosotructiepv2.customviews;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sysalin.xosotructiepv2.R;

public class CustomerLotoReportRowCustomview extends LinearLayout {
    /**
     * The whole row container, so the caller can restyle the row as a unit.
     */
    public LinearLayout layoutRow;
    /**
     * Container for cell 0. The col fields let a caller hide or style a whole cell without
     * touching its three children.
     */
    public RelativeLayout col0;
    /**
     * The loto text of cell 0.
     */
    public TextView lblLoto0;
    /**
     * The selection count shown with cell 0's loto.
     */
    public TextView lblSelectionCounter0;
    /**
     * The rank icon of cell 0. Each later group of four fields repeats this pattern for the next
     * index.
     */
    public ImageView imgRankIcon0;
    public RelativeLayout col1;
    public TextView lblLoto1;
    public TextView lblSelectionCounter1;
    public ImageView imgRankIcon1;
    public RelativeLayout col2;
    public TextView lblLoto2;
    public TextView lblSelectionCounter2;
    public ImageView imgRankIcon2;
    public RelativeLayout col3;
    public TextView lblLoto3;
    public TextView lblSelectionCounter3;
    public ImageView imgRankIcon3;
    public RelativeLayout col4;
    public TextView lblLoto4;
    public TextView lblSelectionCounter4;
    public ImageView imgRankIcon4;
    public RelativeLayout col5;
    public TextView lblLoto5;
    public TextView lblSelectionCounter5;
    public ImageView imgRankIcon5;
    public RelativeLayout col6;
    public TextView lblLoto6;
    public TextView lblSelectionCounter6;
    public ImageView imgRankIcon6;
    public RelativeLayout col7;
    public TextView lblLoto7;
    public TextView lblSelectionCounter7;
    public ImageView imgRankIcon7;
    public RelativeLayout col8;
    public TextView lblLoto8;
    public TextView lblSelectionCounter8;
    public ImageView imgRankIcon8;
    public RelativeLayout col9;
    public TextView lblLoto9;
    public TextView lblSelectionCounter9;
    public ImageView imgRankIcon9;
    public CustomerLotoReportRowCustomview(Context context) {
        super(context);
        LayoutInflater inflater =
                (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflation attaches the layout to this view, so every lookup below finds a child of this
        // row. An id missing from the layout leaves its field null.
        inflater.inflate(R.layout.account_customerlotoreportrow_customview, this, true);

        layoutRow             = (LinearLayout)findViewById(R.id.layoutRow);

        // The cell containers are bound first. The order of these lookup blocks does not matter,
        // because each field depends only on its own id.
        col0                = (RelativeLayout)findViewById(R.id.col0);
        col1                = (RelativeLayout)findViewById(R.id.col1);
        col2                = (RelativeLayout)findViewById(R.id.col2);
        col3                = (RelativeLayout)findViewById(R.id.col3);
        col4                = (RelativeLayout)findViewById(R.id.col4);
        col5                = (RelativeLayout)findViewById(R.id.col5);
        col6                = (RelativeLayout)findViewById(R.id.col6);
        col7                = (RelativeLayout)findViewById(R.id.col7);
        col8                = (RelativeLayout)findViewById(R.id.col8);
        col9                = (RelativeLayout)findViewById(R.id.col9);

        // The rank icons are bound in index order, matching the col fields above.
        imgRankIcon0        = (ImageView)findViewById(R.id.imgRankIcon0);
        imgRankIcon1        = (ImageView)findViewById(R.id.imgRankIcon1);
        imgRankIcon2        = (ImageView)findViewById(R.id.imgRankIcon2);
        imgRankIcon3        = (ImageView)findViewById(R.id.imgRankIcon3);
        imgRankIcon4        = (ImageView)findViewById(R.id.imgRankIcon4);
        imgRankIcon5        = (ImageView)findViewById(R.id.imgRankIcon5);
        imgRankIcon6        = (ImageView)findViewById(R.id.imgRankIcon6);
        imgRankIcon7        = (ImageView)findViewById(R.id.imgRankIcon7);
        imgRankIcon8        = (ImageView)findViewById(R.id.imgRankIcon8);
        imgRankIcon9        = (ImageView)findViewById(R.id.imgRankIcon9);

        // The loto labels are bound with the same suffix scheme, so lblLoto3 lies inside col3.
        lblLoto0            = (TextView)findViewById(R.id.lblLoto0);
        lblLoto1            = (TextView)findViewById(R.id.lblLoto1);
        lblLoto2            = (TextView)findViewById(R.id.lblLoto2);
        lblLoto3            = (TextView)findViewById(R.id.lblLoto3);
        lblLoto4            = (TextView)findViewById(R.id.lblLoto4);
        lblLoto5            = (TextView)findViewById(R.id.lblLoto5);
        lblLoto6            = (TextView)findViewById(R.id.lblLoto6);
        lblLoto7            = (TextView)findViewById(R.id.lblLoto7);
        lblLoto8            = (TextView)findViewById(R.id.lblLoto8);
        lblLoto9            = (TextView)findViewById(R.id.lblLoto9);

        // The selection counters complete each cell's group of four views.
        lblSelectionCounter0 = (TextView)findViewById(R.id.lblSelectionCounter0);
        lblSelectionCounter1 = (TextView)findViewById(R.id.lblSelectionCounter1);
        lblSelectionCounter2 = (TextView)findViewById(R.id.lblSelectionCounter2);
        lblSelectionCounter3 = (TextView)findViewById(R.id.lblSelectionCounter3);
        lblSelectionCounter4 = (TextView)findViewById(R.id.lblSelectionCounter4);
        lblSelectionCounter5 = (TextView)findViewById(R.id.lblSelectionCounter5);
        lblSelectionCounter6 = (TextView)findViewById(R.id.lblSelectionCounter6);
        lblSelectionCounter7 = (TextView)findViewById(R.id.lblSelectionCounter7);
        lblSelectionCounter8 = (TextView)findViewById(R.id.lblSelectionCounter8);
        lblSelectionCounter9 = (TextView)findViewById(R.id.lblSelectionCounter9);
    }


}
