/*
 * Binds one keno draw header row in a RecyclerView: the constructor looks up every child view
 * once, gathers the 20 number slots and their loading spinners into two parallel lists in slot
 * order, and gives the two summary badges fixed colours. BindUI then reads a RowListDataViewModel
 * and fills the header, the numbers, the four counter labels and their highlight colours. How it
 * reads the model depends on its status id. In countdown status it uses two LotteryKeno objects
 * (getData for the header, getDataOther for the numbers); otherwise it uses only getData.
 */
package com.sysalin.xosotructiepv2.adapters.keno.viewholders;

import android.graphics.Color;
import android.os.Build;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.objects.LotteryKeno;
import com.sysalin.xosotructiepv2.objects.locals.RowListDataViewModel;
import com.sysalin.xosotructiepv2.utils.DateTimeHelper;
import com.sysalin.xosotructiepv2.utils.StringHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Slot i+1 on screen is reached as tvValues.get(i) and vIcons.get(i); BindUI only touches the
 * numbered fields through these two lists.
 */
public class RowKenoTimerHeadValueViewHolder extends RecyclerView.ViewHolder {

    public TextView tvKenoTime;
    public TextView tvTitleRollingNo;
    public TextView tvKenoRollingNo;
    public TextView tvKenoDateTime;
    public TextView tvCountDown;
    /**
     * Each tvN and icN pair occupies one number position: the text shows a drawn number and the
     * spinner shows while that number is still missing.
     */
    public TextView tv1;
    public SpinKitView ic1;
    public TextView tv2;
    public SpinKitView ic2;
    public TextView tv3;
    public SpinKitView ic3;
    public TextView tv4;
    public SpinKitView ic4;
    public TextView tv5;
    public SpinKitView ic5;
    public TextView tv6;
    public SpinKitView ic6;
    public TextView tv7;
    public SpinKitView ic7;
    public TextView tv8;
    public SpinKitView ic8;
    public TextView tv9;
    public SpinKitView ic9;
    public TextView tv10;
    public SpinKitView ic10;
    public TextView tv11;
    public SpinKitView ic11;
    public TextView tv12;
    public SpinKitView ic12;
    public TextView tv13;
    public SpinKitView ic13;
    public TextView tv14;
    public SpinKitView ic14;
    public TextView tv15;
    public SpinKitView ic15;
    public TextView tv16;
    public SpinKitView ic16;
    public TextView tv17;
    public SpinKitView ic17;
    public TextView tv18;
    public SpinKitView ic18;
    public TextView tv19;
    public SpinKitView ic19;
    public TextView tv20;
    public SpinKitView ic20;

    /**
     * Both lists must hold exactly 20 entries in slot order, because BindUI indexes 0 through 19
     * without checking size. A shorter list would throw inside BindUI's try block, leaving the
     * later slots unbound.
     */
    public List<TextView> tvValues = new ArrayList<>();
    public List<SpinKitView> vIcons = new ArrayList<>();

    public TextView tvChan;
    public TextView tvLe;
    public TextView tvLon;
    public TextView tvNho;

    /**
     * These four containers are private because only BindUI recolours them, each by its own
     * counter threshold.
     */
    private LinearLayout vChan;
    private LinearLayout vLe;
    private LinearLayout vLon;
    private LinearLayout vNho;

    /**
     * These two badges get a fixed blue or orange background and white text once, in the
     * constructor; BindUI changes only their text.
     */
    public LinearLayout vChanLe;
    public LinearLayout vLonNho;

    public TextView tvChanLe;
    public TextView tvLonNho;

    public RowKenoTimerHeadValueViewHolder(View itemView) {
        super(itemView);

        // The lists are created anew here so the adds below leave each with exactly the 20 entries
        // BindUI expects.
        tvValues = new ArrayList<>();
        vIcons = new ArrayList<>();

        tvKenoTime = (TextView) itemView.findViewById(R.id.tv_keno_time_rollingno);
        tvTitleRollingNo = (TextView) itemView.findViewById(R.id.tv_title_rollingno);
        tvKenoRollingNo = (TextView) itemView.findViewById(R.id.tv_keno_rollingno);
        tvKenoDateTime = (TextView) itemView.findViewById(R.id.tv_keno_datetime);
        tvCountDown = (TextView) itemView.findViewById(R.id.tv_countdown);

        tv1 = (TextView) itemView.findViewById(R.id.tv_keno_1);
        ic1 = (SpinKitView) itemView.findViewById(R.id.ic_keno_1);
        tv2 = (TextView) itemView.findViewById(R.id.tv_keno_2);
        ic2 = (SpinKitView) itemView.findViewById(R.id.ic_keno_2);
        tv3 = (TextView) itemView.findViewById(R.id.tv_keno_3);
        ic3 = (SpinKitView) itemView.findViewById(R.id.ic_keno_3);
        tv4 = (TextView) itemView.findViewById(R.id.tv_keno_4);
        ic4 = (SpinKitView) itemView.findViewById(R.id.ic_keno_4);
        tv5 = (TextView) itemView.findViewById(R.id.tv_keno_5);
        ic5 = (SpinKitView) itemView.findViewById(R.id.ic_keno_5);
        tv6 = (TextView) itemView.findViewById(R.id.tv_keno_6);
        ic6 = (SpinKitView) itemView.findViewById(R.id.ic_keno_6);
        tv7 = (TextView) itemView.findViewById(R.id.tv_keno_7);
        ic7 = (SpinKitView) itemView.findViewById(R.id.ic_keno_7);
        tv8 = (TextView) itemView.findViewById(R.id.tv_keno_8);
        ic8 = (SpinKitView) itemView.findViewById(R.id.ic_keno_8);
        tv9 = (TextView) itemView.findViewById(R.id.tv_keno_9);
        ic9 = (SpinKitView) itemView.findViewById(R.id.ic_keno_9);
        tv10 = (TextView) itemView.findViewById(R.id.tv_keno_10);
        ic10 = (SpinKitView) itemView.findViewById(R.id.ic_keno_10);
        tv11 = (TextView) itemView.findViewById(R.id.tv_keno_11);
        ic11 = (SpinKitView) itemView.findViewById(R.id.ic_keno_11);
        tv12 = (TextView) itemView.findViewById(R.id.tv_keno_12);
        ic12 = (SpinKitView) itemView.findViewById(R.id.ic_keno_12);
        tv13 = (TextView) itemView.findViewById(R.id.tv_keno_13);
        ic13 = (SpinKitView) itemView.findViewById(R.id.ic_keno_13);
        tv14 = (TextView) itemView.findViewById(R.id.tv_keno_14);
        ic14 = (SpinKitView) itemView.findViewById(R.id.ic_keno_14);
        tv15 = (TextView) itemView.findViewById(R.id.tv_keno_15);
        ic15 = (SpinKitView) itemView.findViewById(R.id.ic_keno_15);
        tv16 = (TextView) itemView.findViewById(R.id.tv_keno_16);
        ic16 = (SpinKitView) itemView.findViewById(R.id.ic_keno_16);
        tv17 = (TextView) itemView.findViewById(R.id.tv_keno_17);
        ic17 = (SpinKitView) itemView.findViewById(R.id.ic_keno_17);
        tv18 = (TextView) itemView.findViewById(R.id.tv_keno_18);
        ic18 = (SpinKitView) itemView.findViewById(R.id.ic_keno_18);
        tv19 = (TextView) itemView.findViewById(R.id.tv_keno_19);
        ic19 = (SpinKitView) itemView.findViewById(R.id.ic_keno_19);
        tv20 = (TextView) itemView.findViewById(R.id.tv_keno_20);
        ic20 = (SpinKitView) itemView.findViewById(R.id.ic_keno_20);

        // The order of these adds sets which view is slot 0, 1, … 19, so it must follow the
        // on-screen order of the numbers.
        tvValues.add(tv1);
        tvValues.add(tv2);
        tvValues.add(tv3);
        tvValues.add(tv4);
        tvValues.add(tv5);
        tvValues.add(tv6);
        tvValues.add(tv7);
        tvValues.add(tv8);
        tvValues.add(tv9);
        tvValues.add(tv10);
        tvValues.add(tv11);
        tvValues.add(tv12);
        tvValues.add(tv13);
        tvValues.add(tv14);
        tvValues.add(tv15);
        tvValues.add(tv16);
        tvValues.add(tv17);
        tvValues.add(tv18);
        tvValues.add(tv19);
        tvValues.add(tv20);

        vIcons.add(ic1);
        vIcons.add(ic2);
        vIcons.add(ic3);
        vIcons.add(ic4);
        vIcons.add(ic5);
        vIcons.add(ic6);
        vIcons.add(ic7);
        vIcons.add(ic8);
        vIcons.add(ic9);
        vIcons.add(ic10);
        vIcons.add(ic11);
        vIcons.add(ic12);
        vIcons.add(ic13);
        vIcons.add(ic14);
        vIcons.add(ic15);
        vIcons.add(ic16);
        vIcons.add(ic17);
        vIcons.add(ic18);
        vIcons.add(ic19);
        vIcons.add(ic20);

        tvChan = (TextView) itemView.findViewById(R.id.tv_report_chan);
        tvLe = (TextView) itemView.findViewById(R.id.tv_report_le);
        tvLon = (TextView) itemView.findViewById(R.id.tv_report_lon);
        tvNho = (TextView) itemView.findViewById(R.id.tv_report_nho);

        vChan = (LinearLayout) itemView.findViewById(R.id.v_chan);
        vLe = (LinearLayout) itemView.findViewById(R.id.v_le);
        vLon = (LinearLayout) itemView.findViewById(R.id.v_lon);
        vNho = (LinearLayout) itemView.findViewById(R.id.v_nho);

        vChanLe = (LinearLayout) itemView.findViewById(R.id.view_report_chanle);
        vLonNho = (LinearLayout) itemView.findViewById(R.id.view_report_lonnho);

        tvChanLe = (TextView) itemView.findViewById(R.id.tv_report_chanle);
        tvLonNho = (TextView) itemView.findViewById(R.id.tv_report_lonnho);

        // These badge colours are set only here, since BindUI never resets them.
        // Context.getDrawable(int) needs API 21 or later.
        vChanLe.setBackground(itemView.getContext().getDrawable(R.drawable.bg_keno_cl_blue));
        tvChanLe.setTextColor(Color.WHITE);
        vLonNho.setBackground(itemView.getContext().getDrawable(R.drawable.bg_keno_cl_orange));
        tvLonNho.setTextColor(Color.WHITE);

    }

    public RowListDataViewModel modelHead;
    public CountDownTimer countDownTimerLive;
    public boolean isLive = false;
    /**
     * Durations in milliseconds: 7 * 60 * 1000 = 420000 (seven minutes), and the next two are
     * 30000 and 5000.
     */
    public long MAX_SECOND_LIVE_RECALL = 7 * 60 * 1000;
    public long SECOND_LIVE_RECALL = 30 * 1000;
    public long SECOND_LIVE_BIND = 5 * 1000;

    /**
     * Fills every part of the row from the model on each call, so a recycled holder shows nothing
     * left from its previous row. Both the formatted date and the number list come from the
     * LotteryKeno objects the model carries. The whole body is in a try block. A null model
     * object, a failed cast or a null number list stops binding at that point, so the views after
     * it keep whatever an earlier bind set.
     */
    public void BindUI(RowListDataViewModel model) {
        try {
            LotteryKeno desKeno;

            // In countdown status the header text comes from getData (preKeno), while the drawn
            // numbers, the counters and the tvKenoTime line come from getDataOther (desKeno). For
            // example, a preKeno with rolling number 123 shows "#123" next to the "next draw"
            // title.
            if (model.getStatusId() == RowListDataViewModel.ROW_STATUS_COUNTDOWN) {
                desKeno = (LotteryKeno) model.getDataOther();
                LotteryKeno preKeno = (LotteryKeno) model.getData();

                tvTitleRollingNo.setText("Kỳ quay tiếp theo ");
                tvKenoRollingNo.setText("#" + preKeno.getRollingNo());

                tvKenoTime.setVisibility(View.VISIBLE);
                tvKenoTime.setText(StringHelper.getTimeWithDayOfWeek(desKeno.get_OpenDateTime()) + " - Kỳ #" + desKeno.getRollingNo());
                tvKenoDateTime.setText(DateTimeHelper.getDateTimeString(preKeno.get_OpenDateTime(), "HH:mm 'ngày' dd/MM/yyyy"));
            } else {
                // For any other status one LotteryKeno supplies everything. tvKenoTime is set to
                // GONE so it takes no layout space.
                desKeno = (LotteryKeno) model.getData();

                tvTitleRollingNo.setText("Kỳ quay ");
                tvKenoRollingNo.setText("#" + desKeno.getRollingNo());
                tvKenoTime.setVisibility(View.GONE);

                tvKenoDateTime.setText(DateTimeHelper.getDateTimeString(desKeno.get_OpenDateTime(), "HH:mm 'ngày' dd/MM/yyyy"));
            }
            // If get_lNumbers returns null, size() throws and the catch below ends the bind early.
            List<String> lRs = desKeno.get_lNumbers();
            int countData = lRs.size();

            // Numbers not yet drawn show a loading spinner instead
            for (int i = 0; i < 20; i++) {
                // With countData = 8, slots 0–7 show numbers and slots 8–19 show spinners.
                // INVISIBLE keeps the hidden text's space, so the grid does not shift as numbers
                // arrive. Numbers past the twentieth are never shown.
                if (i >= countData) {
                    tvValues.get(i).setVisibility(View.INVISIBLE);
                    vIcons.get(i).setVisibility(View.VISIBLE);
                } else {
                    tvValues.get(i).setVisibility(View.VISIBLE);
                    tvValues.get(i).setText(lRs.get(i));
                    vIcons.get(i).setVisibility(View.GONE);
                }
            }
            // The countdown text is taken as-is from the model's title and is not computed here.
            tvCountDown.setText(model.getTitle());

            // Each label carries its counter in brackets; for example, an even count of 12 gives
            // "Chẵn (12)".
            tvChan.setText("Chẵn (" + desKeno.getEvenCounter() + ")");
            tvLe.setText("Lẻ (" + desKeno.getOddCounter() + ")");
            tvLon.setText("Lớn (" + desKeno.getBigCounter() + ")");
            tvNho.setText("Nhỏ (" + desKeno.getSmallCounter() + ")");
            tvChanLe.setText(desKeno.get_ChanLe());
            tvLonNho.setText(desKeno.get_LonNho());

            // Chan
            if (desKeno.getEvenCounter() >= 13) {
                vChan.setBackground(itemView.getContext().getDrawable(R.drawable.bg_keno_cl_red));
                tvChan.setTextColor(Color.WHITE);
            } else {
                vChan.setBackground(itemView.getContext().getDrawable(R.drawable.bg_keno_cl_gray));
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    tvChan.setTextColor(itemView.getContext().getColor(R.color.color_keno_text_cl));
                } else {
                    tvChan.setTextColor(Color.rgb(34, 34, 34));
                }
            }

            // Le
            if (desKeno.getOddCounter() >= 13) {
                vLe.setBackground(itemView.getContext().getDrawable(R.drawable.bg_keno_cl_red));
                tvLe.setTextColor(Color.WHITE);
            } else {
                vLe.setBackground(itemView.getContext().getDrawable(R.drawable.bg_keno_cl_gray));
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    tvLe.setTextColor(itemView.getContext().getColor(R.color.color_keno_text_cl));
                } else {
                    tvLe.setTextColor(Color.rgb(34, 34, 34));
                }
            }

            // Lon
            if (desKeno.getBigCounter() >= 13) {
                vLon.setBackground(itemView.getContext().getDrawable(R.drawable.bg_keno_cl_red));
                tvLon.setTextColor(Color.WHITE);
            } else {
                vLon.setBackground(itemView.getContext().getDrawable(R.drawable.bg_keno_cl_gray));
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    tvLon.setTextColor(itemView.getContext().getColor(R.color.color_keno_text_cl));
                } else {
                    tvLon.setTextColor(Color.rgb(34, 34, 34));
                }
            }

            // Nho
            if (desKeno.getSmallCounter() >= 13) {
                vNho.setBackground(itemView.getContext().getDrawable(R.drawable.bg_keno_cl_red));
                tvNho.setTextColor(Color.WHITE);
            } else {
                vNho.setBackground(itemView.getContext().getDrawable(R.drawable.bg_keno_cl_gray));
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    tvNho.setTextColor(itemView.getContext().getColor(R.color.color_keno_text_cl));
                } else {
                    tvNho.setTextColor(Color.rgb(34, 34, 34));
                }
            }

        } catch (Exception ex) {

            // The exception is only printed and never rethrown, so a failed bind does not reach
            // the adapter.
            ex.printStackTrace();
        }
    }

}
