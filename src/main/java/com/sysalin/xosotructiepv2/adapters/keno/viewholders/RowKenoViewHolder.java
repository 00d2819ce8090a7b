/*
 * Binds one keno draw row in a RecyclerView: twenty number slots, an optional date line, a
 * description line, four labelled counters, and two summary texts, all taken from a
 * RowListDataViewModel whose data is a LotteryKeno. The constructor looks up every view once and
 * collects the slot views into three parallel lists, so the bind methods can loop over slots by
 * index. BindUI is the entry point; for filter rows it hands off to BindUIFilter, which also
 * highlights the numbers listed in the model's extra data. Both methods swallow any exception, so
 * a bad model leaves the row partly bound rather than crashing the list.
 */
package com.sysalin.xosotructiepv2.adapters.keno.viewholders;

import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.objects.LotteryKeno;
import com.sysalin.xosotructiepv2.objects.locals.RowListDataViewModel;

import java.util.ArrayList;
import java.util.List;

public class RowKenoViewHolder extends RecyclerView.ViewHolder {
    /**
     * Parallel lists indexed 0..19: entry i of tvValues, vIcons and cubes are the text, spinner
     * and container of slot i+1, because the constructor adds them in that order. The bind loops
     * call get(i) for every i below 20, so each list must hold exactly twenty entries.
     */
    private List<TextView> tvValues = new ArrayList<>();
    private List<SpinKitView> vIcons = new ArrayList<>();
    /**
     * Only this declaration creates cubes; the constructor adds to it and never replaces it,
     * unlike the other two lists.
     */
    private List<ConstraintLayout> cubes = new ArrayList<>();

    private TextView tvKenoDate;
    private TextView tvKenoTime;
    /**
     * These per-slot fields are read only in the constructor, to fill the lists above; the bind
     * methods use the lists instead.
     */
    private TextView tv1, tv2, tv3, tv4, tv5, tv6, tv7, tv8, tv9, tv10, tv11, tv12, tv13, tv14, tv15, tv16, tv17, tv18, tv19, tv20;
    private SpinKitView ic1, ic2, ic3, ic4, ic5, ic6, ic7, ic8, ic9, ic10, ic11, ic12, ic13, ic14, ic15, ic16, ic17, ic18, ic19, ic20;
    private ConstraintLayout c1, c2, c3, c4, c5, c6, c7, c8, c9, c10, c11, c12, c13, c14, c15, c16, c17, c18, c19, c20;

    private LinearLayout vChan, vLe, vLon, vNho;
    private TextView tvChan, tvLe, tvLon, tvNho;

    private LinearLayout vChanLe, vLonNho;
    private TextView tvChanLe, tvLonNho;

    /**
     * Every id looked up here has to exist in the item layout; a missing one leaves its field
     * null, and the first call on it during a bind throws inside that bind's try block, so the
     * views after it are not updated.
     */
    public RowKenoViewHolder(View itemView) {
        super(itemView);
        tvValues = new ArrayList<>();
        vIcons = new ArrayList<>();
        tvKenoDate = itemView.findViewById(R.id.tv_keno_date);
        tvKenoTime = itemView.findViewById(R.id.tv_keno_time_rollingno);
        tv1 = itemView.findViewById(R.id.tv_keno_1);
        ic1 = itemView.findViewById(R.id.ic_keno_1);
        tv2 = itemView.findViewById(R.id.tv_keno_2);
        ic2 = itemView.findViewById(R.id.ic_keno_2);
        tv3 = itemView.findViewById(R.id.tv_keno_3);
        ic3 = itemView.findViewById(R.id.ic_keno_3);
        tv4 = itemView.findViewById(R.id.tv_keno_4);
        ic4 = itemView.findViewById(R.id.ic_keno_4);
        tv5 = itemView.findViewById(R.id.tv_keno_5);
        ic5 = itemView.findViewById(R.id.ic_keno_5);
        tv6 = itemView.findViewById(R.id.tv_keno_6);
        ic6 = itemView.findViewById(R.id.ic_keno_6);
        tv7 = itemView.findViewById(R.id.tv_keno_7);
        ic7 = itemView.findViewById(R.id.ic_keno_7);
        tv8 = itemView.findViewById(R.id.tv_keno_8);
        ic8 = itemView.findViewById(R.id.ic_keno_8);
        tv9 = itemView.findViewById(R.id.tv_keno_9);
        ic9 = itemView.findViewById(R.id.ic_keno_9);
        tv10 = itemView.findViewById(R.id.tv_keno_10);
        ic10 = itemView.findViewById(R.id.ic_keno_10);
        tv11 = itemView.findViewById(R.id.tv_keno_11);
        ic11 = itemView.findViewById(R.id.ic_keno_11);
        tv12 = itemView.findViewById(R.id.tv_keno_12);
        ic12 = itemView.findViewById(R.id.ic_keno_12);
        tv13 = itemView.findViewById(R.id.tv_keno_13);
        ic13 = itemView.findViewById(R.id.ic_keno_13);
        tv14 = itemView.findViewById(R.id.tv_keno_14);
        ic14 = itemView.findViewById(R.id.ic_keno_14);
        tv15 = itemView.findViewById(R.id.tv_keno_15);
        ic15 = itemView.findViewById(R.id.ic_keno_15);
        tv16 = itemView.findViewById(R.id.tv_keno_16);
        ic16 = itemView.findViewById(R.id.ic_keno_16);
        tv17 = itemView.findViewById(R.id.tv_keno_17);
        ic17 = itemView.findViewById(R.id.ic_keno_17);
        tv18 = itemView.findViewById(R.id.tv_keno_18);
        ic18 = itemView.findViewById(R.id.ic_keno_18);
        tv19 = itemView.findViewById(R.id.tv_keno_19);
        ic19 = itemView.findViewById(R.id.ic_keno_19);
        tv20 = itemView.findViewById(R.id.tv_keno_20);
        ic20 = itemView.findViewById(R.id.ic_keno_20);

        c1 = itemView.findViewById(R.id.c_keno_1);
        c2 = itemView.findViewById(R.id.c_keno_2);
        c3 = itemView.findViewById(R.id.c_keno_3);
        c4 = itemView.findViewById(R.id.c_keno_4);
        c5 = itemView.findViewById(R.id.c_keno_5);
        c6 = itemView.findViewById(R.id.c_keno_6);
        c7 = itemView.findViewById(R.id.c_keno_7);
        c8 = itemView.findViewById(R.id.c_keno_8);
        c9 = itemView.findViewById(R.id.c_keno_9);
        c10 = itemView.findViewById(R.id.c_keno_10);
        c11 = itemView.findViewById(R.id.c_keno_11);
        c12 = itemView.findViewById(R.id.c_keno_12);
        c13 = itemView.findViewById(R.id.c_keno_13);
        c14 = itemView.findViewById(R.id.c_keno_14);
        c15 = itemView.findViewById(R.id.c_keno_15);
        c16 = itemView.findViewById(R.id.c_keno_16);
        c17 = itemView.findViewById(R.id.c_keno_17);
        c18 = itemView.findViewById(R.id.c_keno_18);
        c19 = itemView.findViewById(R.id.c_keno_19);
        c20 = itemView.findViewById(R.id.c_keno_20);
        // The order of these adds fixes the index-to-slot mapping that both bind loops depend on;
        // it must match the order used for tvValues and vIcons.
        cubes.add(c1);
        cubes.add(c2);
        cubes.add(c3);
        cubes.add(c4);
        cubes.add(c5);
        cubes.add(c6);
        cubes.add(c7);
        cubes.add(c8);
        cubes.add(c9);
        cubes.add(c10);
        cubes.add(c11);
        cubes.add(c12);
        cubes.add(c13);
        cubes.add(c14);
        cubes.add(c15);
        cubes.add(c16);
        cubes.add(c17);
        cubes.add(c18);
        cubes.add(c19);
        cubes.add(c20);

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

        vChan = itemView.findViewById(R.id.v_chan);
        vLe = itemView.findViewById(R.id.v_le);
        vLon = itemView.findViewById(R.id.v_lon);
        vNho = itemView.findViewById(R.id.v_nho);
        tvChan = itemView.findViewById(R.id.tv_report_chan);
        tvLe = itemView.findViewById(R.id.tv_report_le);
        tvLon = itemView.findViewById(R.id.tv_report_lon);
        tvNho = itemView.findViewById(R.id.tv_report_nho);

        vChanLe = itemView.findViewById(R.id.view_report_chanle);
        vLonNho = itemView.findViewById(R.id.view_report_lonnho);
        tvChanLe = itemView.findViewById(R.id.tv_report_chanle);
        tvLonNho = itemView.findViewById(R.id.tv_report_lonnho);
    }

    /**
     * Fills the row from the model. Filter rows return early after BindUIFilter. Otherwise the
     * slots, date, description, counters and summary texts are set in that order. Cube backgrounds
     * and number text colours are not touched here, so they keep whatever a previous bind of this
     * holder set.
     */
    public void BindUI(RowListDataViewModel model) {
        try {
            if(model.getTypeId() == RowListDataViewModel.KENO_ROW_FILTER) {
                BindUIFilter(model);
                return;
            }

            // The cast assumes getData() holds a LotteryKeno; any other type throws
            // ClassCastException, which the catch below prints.
            LotteryKeno data = (LotteryKeno) model.getData();

            List<String> lstNumbers = data.get_lNumbers();

            int lSize = lstNumbers.size();

            // Always walks all twenty slots, whatever the list size: with 15 numbers, slots 0..14
            // show numbers and 15..19 show the spinner. Numbers beyond the twentieth are not
            // shown.
            for(int i=0;i<20;i++){

                // Slots with no number yet hide the text and show the spinner in its place.
                if(i >= lSize){

                    tvValues.get(i).setVisibility(View.GONE);
                    vIcons.get(i).setVisibility(View.VISIBLE);

                }else{

                    String v = lstNumbers.get(i);

                    tvValues.get(i).setVisibility(View.VISIBLE);
                    tvValues.get(i).setText(v);

                    // Hiding the spinner here matters for recycled holders that earlier showed
                    // this slot as a placeholder.
                    vIcons.get(i).setVisibility(View.GONE);
                }

            }

            // The date line is collapsed (GONE) for a null or empty title, so it takes no space in
            // the row.
            if(model.getTitle() != null && !model.getTitle().isEmpty()){
                tvKenoDate.setVisibility(View.VISIBLE);
                tvKenoDate.setText(model.getTitle());
            }else{
                tvKenoDate.setVisibility(View.GONE);
            }

            tvKenoTime.setText(model.getDescription());

            // Each counter label is a fixed word followed by the count in parentheses, e.g. a
            // count of 11 gives the word then " (11)".
            tvChan.setText("Chẵn (" + data.getEvenCounter() + ")");
            tvLe.setText("Lẻ (" + data.getOddCounter() + ")");

            tvLon.setText("Lớn (" + data.getBigCounter() + ")");
            tvNho.setText("Nhỏ (" + data.getSmallCounter() + ")");

            // A count of 13 or more draws the red background with white text; 12 or less draws the
            // gray background with the normal text colour. Both branches set background and
            // colour, so a recycled row never keeps the other state.
            if(data.getEvenCounter() >= 13){
                vChan.setBackground(itemView.getContext().getDrawable(R.drawable.bg_keno_cl_red));
                tvChan.setTextColor(Color.WHITE);
            }else{
                vChan.setBackground(itemView.getContext().getDrawable(R.drawable.bg_keno_cl_gray));

                // Context.getColor(int) exists only from API 23 (M); older devices get a
                // hard-coded colour instead of the resource.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    tvChan.setTextColor(itemView.getContext().getColor(R.color.color_keno_text_cl));
                }else{
                    tvChan.setTextColor(Color.rgb(34,34,34));
                }
            }

            if(data.getOddCounter() >= 13){
                vLe.setBackground(itemView.getContext().getDrawable(R.drawable.bg_keno_cl_red));
                tvLe.setTextColor(Color.WHITE);
            }else{
                vLe.setBackground(itemView.getContext().getDrawable(R.drawable.bg_keno_cl_gray));

                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    tvLe.setTextColor(itemView.getContext().getColor(R.color.color_keno_text_cl));
                }else{
                    tvLe.setTextColor(Color.rgb(34,34,34));
                }
            }

            if(data.getBigCounter() >= 13){
                vLon.setBackground(itemView.getContext().getDrawable(R.drawable.bg_keno_cl_red));
                tvLon.setTextColor(Color.WHITE);
            }else{
                vLon.setBackground(itemView.getContext().getDrawable(R.drawable.bg_keno_cl_gray));

                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    tvLon.setTextColor(itemView.getContext().getColor(R.color.color_keno_text_cl));
                }else{
                    tvLon.setTextColor(Color.rgb(34,34,34));
                }
            }

            if(data.getSmallCounter() >= 13){
                vNho.setBackground(itemView.getContext().getDrawable(R.drawable.bg_keno_cl_red));
                tvNho.setTextColor(Color.WHITE);
            }else{
                vNho.setBackground(itemView.getContext().getDrawable(R.drawable.bg_keno_cl_gray));

                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    tvNho.setTextColor(itemView.getContext().getColor(R.color.color_keno_text_cl));
                }else{
                    tvNho.setTextColor(Color.rgb(34,34,34));
                }
            }

            // Set last, so an exception in any earlier step leaves these two texts showing the
            // previous bind's values.
            tvChanLe.setText(data.get_ChanLe());
            tvLonNho.setText(data.get_LonNho());

        }catch (Exception e){
            // The exception is only printed; the row stays as far as it was bound.
            e.printStackTrace();
        }
    }


    /**
     * Same binding as BindUI, plus per-slot highlighting: numbers also present in the model's
     * extra data (getDataOther) get the focus background and white text. Unlike BindUI, it sets
     * background and text colour for every slot that shows a number.
     */
    public void BindUIFilter(RowListDataViewModel model) {
        try{
            LotteryKeno data = (LotteryKeno) model.getData();

            List<String> lstNumbers = data.get_lNumbers();

            // Starts empty so that missing or non-list extra data falls through to the
            // no-selection branch below.
            List<String> lstSelected = new ArrayList<>();
            if(model.getDataOther() != null && model.getDataOther() instanceof List) {
                try {
                    // The cast is unchecked, so it does not test the element type; matching below
                    // uses contains, which compares by equals, so only String entries equal to a
                    // drawn number will ever match.
                    lstSelected = (List<String>) model.getDataOther();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            int lSize = lstNumbers.size();

            for(int i=0;i<20;i++){

                if(i >= lSize){

                    tvValues.get(i).setVisibility(View.GONE);
                    vIcons.get(i).setVisibility(View.VISIBLE);

                    // Placeholder slots are reset to the plain background, but their text colour
                    // is left as is because the text view is hidden.
                    cubes.get(i).setBackground(itemView.getContext().getDrawable(R.drawable.bg_keno_number));

                }else{

                    String v = lstNumbers.get(i);

                    tvValues.get(i).setVisibility(View.VISIBLE);
                    tvValues.get(i).setText(v);

                    vIcons.get(i).setVisibility(View.GONE);

                    // Example: selection ["05", "12"] and numbers ["03", "05", ...]: slot 1 ("05")
                    // gets the focus background and white text, slot 0 gets the plain background
                    // and red text. An empty selection gives every number the plain style.
                    if(lstSelected.size() > 0){
                        if(lstSelected.contains(v)) {
                            cubes.get(i).setBackground(itemView.getContext().getDrawable(R.drawable.bg_keno_number_focus));
                            tvValues.get(i).setTextColor(Color.WHITE);
                        }else{
                            cubes.get(i).setBackground(itemView.getContext().getDrawable(R.drawable.bg_keno_number));
                            tvValues.get(i).setTextColor(Color.rgb(214,33,33));
                        }
                    }else{
                        cubes.get(i).setBackground(itemView.getContext().getDrawable(R.drawable.bg_keno_number));
                        tvValues.get(i).setTextColor(Color.rgb(214,33,33));
                    }
                }

            }

            if(model.getTitle() != null && !model.getTitle().isEmpty()){
                tvKenoDate.setVisibility(View.VISIBLE);
                tvKenoDate.setText(model.getTitle());
            }else{
                tvKenoDate.setVisibility(View.GONE);
            }

            tvKenoTime.setText(model.getDescription());

            tvChan.setText("Chẵn (" + data.getEvenCounter() + ")");
            tvLe.setText("Lẻ (" + data.getOddCounter() + ")");

            tvLon.setText("Lớn (" + data.getBigCounter() + ")");
            tvNho.setText("Nhỏ (" + data.getSmallCounter() + ")");

            // Here the summary texts are set before the counter colours, unlike BindUI.
            tvChanLe.setText(data.get_ChanLe());
            tvLonNho.setText(data.get_LonNho());

            // Same 13-or-more rule and same API 23 colour branch as in BindUI.
            if(data.getEvenCounter() >= 13){
                vChan.setBackground(itemView.getContext().getDrawable(R.drawable.bg_keno_cl_red));
                tvChan.setTextColor(Color.WHITE);
            }else{
                vChan.setBackground(itemView.getContext().getDrawable(R.drawable.bg_keno_cl_gray));

                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    tvChan.setTextColor(itemView.getContext().getColor(R.color.color_keno_text_cl));
                }else{
                    tvChan.setTextColor(Color.rgb(34,34,34));
                }
            }

            if(data.getOddCounter() >= 13){
                vLe.setBackground(itemView.getContext().getDrawable(R.drawable.bg_keno_cl_red));
                tvLe.setTextColor(Color.WHITE);
            }else{
                vLe.setBackground(itemView.getContext().getDrawable(R.drawable.bg_keno_cl_gray));

                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    tvLe.setTextColor(itemView.getContext().getColor(R.color.color_keno_text_cl));
                }else{
                    tvLe.setTextColor(Color.rgb(34,34,34));
                }
            }

            if(data.getBigCounter() >= 13){
                vLon.setBackground(itemView.getContext().getDrawable(R.drawable.bg_keno_cl_red));
                tvLon.setTextColor(Color.WHITE);
            }else{
                vLon.setBackground(itemView.getContext().getDrawable(R.drawable.bg_keno_cl_gray));

                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    tvLon.setTextColor(itemView.getContext().getColor(R.color.color_keno_text_cl));
                }else{
                    tvLon.setTextColor(Color.rgb(34,34,34));
                }
            }

            if(data.getSmallCounter() >= 13){
                vNho.setBackground(itemView.getContext().getDrawable(R.drawable.bg_keno_cl_red));
                tvNho.setTextColor(Color.WHITE);
            }else{
                vNho.setBackground(itemView.getContext().getDrawable(R.drawable.bg_keno_cl_gray));

                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    tvNho.setTextColor(itemView.getContext().getColor(R.color.color_keno_text_cl));
                }else{
                    tvNho.setTextColor(Color.rgb(34,34,34));
                }
            }

        }catch (Exception e){
            // Printed only, as in BindUI; the remaining views keep their old state.
            e.printStackTrace();
        }
    }
}
