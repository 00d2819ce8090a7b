/*
 * Turns rows of a multi-province lottery result table into list-item views. getView picks a row
 * view from how many province values the row holds. It sizes text from the column width or a
 * stored preference, then fills each province column with either split prize numbers or one loto
 * line. Before sizing, getView calls getPriceDB, which rebuilds the shared priceDB field from the
 * first Type 1 row in the whole array. Loto rows of type 21 and 22 read priceDB to mark the
 * special prize's last two digits.
 */
package com.sysalin.xosotructiepv2.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.text.Spanned;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torberel.libutility.CommonUtility;
import com.sysalin.xosotructiepv2.utils.PreferenceUtility;
import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.customviews.KQTNCustomViewValueDetail;
import com.sysalin.xosotructiepv2.customviews.KetQuaTNRowCustomView_2;
import com.sysalin.xosotructiepv2.customviews.KetQuaTNRowCustomView_3;
import com.sysalin.xosotructiepv2.customviews.KetQuaTNRowCustomView_4;
import com.sysalin.xosotructiepv2.lottery.objects.base.KetQuaTNRow;

import java.util.ArrayList;
import java.util.List;

public class KetQuaTNAdapter extends ArrayAdapter<KetQuaTNRow> {
    /**
     * Rebuilt by getPriceDB on every getView of a row that has values; it keeps its old contents
     * when no Type 1 row exists.
     */
    ArrayList<String> priceDB = null;// last two digits of the special prize per province
    Context context;
    int resource;
    ArrayList<KetQuaTNRow> array;
    /**
     * Kept from the constructor but not read in getView; text styling there uses setTypeface(null,
     * BOLD) and sizes instead.
     */
    Typeface face , faceBD ;
    /**
     * Screen width in dp, not pixels, so the tile thresholds in getView are in dp.
     */
    int screenWidth;

    public KetQuaTNAdapter(Context context, int values,
                           ArrayList<KetQuaTNRow> array, Typeface f,Typeface fbd, int screen) {
        super(context, values,array);
        this.context = context;
        this.resource = values;
        this.array = array;
        face = f;
        faceBD = fbd;
        // The constructor's screen argument is a pixel count, converted once here and rounded to a
        // whole dp.
        screenWidth = Math.round(CommonUtility.convertPixelsToDp(screen,context));
    }

    /**
     * Builds a fresh view on every call rather than reusing convertView, since each layout branch
     * constructs or inflates its own view.
     */
    @Override
    @SuppressLint("ResourceAsColor")
    public View getView(int position, View convertView, ViewGroup parent) {

        // convertView is only returned if an exception fires before the switch below replaces it.
        View KetQuaTNRowView = convertView;
        try{

            KetQuaTNRow m_KetQuaTNRow = array.get(position);

            // A null PriceValues counts as zero provinces, which selects the title layout.
            int numOfProvinces =0;

            if (m_KetQuaTNRow.PriceValues!=null)
            {
                numOfProvinces= m_KetQuaTNRow.PriceValues.size();
            }

            switch (numOfProvinces) {
                case 0: // title
                    LayoutInflater inflater = LayoutInflater.from(context);
                    KetQuaTNRowView = inflater.inflate(R.layout.lottery_tn_row_title, parent, false);
                    break;

                case 2:
                    KetQuaTNRowView = new KetQuaTNRowCustomView_2(getContext());
                    break;
                case 3:
                    KetQuaTNRowView = new KetQuaTNRowCustomView_3(getContext());
                    break;
                case 4:
                    KetQuaTNRowView = new KetQuaTNRowCustomView_4(getContext());
                    break;
                // One province or more than four falls back to the two-column view, which has only
                // two value slots.
                default:
                    KetQuaTNRowView = new KetQuaTNRowCustomView_2(getContext());
            }

            int priceTextSize = 14;
            int priceDBTextSize =16;

            // Title rows keep the defaults 14 and 16; only rows with values trigger getPriceDB and
            // width-based sizing.
            if (m_KetQuaTNRow!= null && numOfProvinces>0)
            {
                getPriceDB(numOfProvinces);

                // tile1 is the 16 percent label column and tile2 the width left for each province,
                // e.g. 360 dp with 3 provinces gives tile1 57 and tile2 (360-57)/3 = 101, so text
                // sizes 19 and 20.
                int tile1 = (screenWidth*16)/100;
                int tile2 = (screenWidth-tile1)/numOfProvinces;
                // A stored non-zero size overrides the width table; 0 is the preference default
                // and means choose from tile2.
                priceTextSize = PreferenceUtility.readInteger(context, "thamkhaoxs_text_size_tn", 0);
                if (priceTextSize==0)
                {
                    if (tile2<50){
                        priceTextSize = 13;
                        priceDBTextSize = 13;
                    }else if(tile2<80){
                        priceTextSize = 16;
                        priceDBTextSize = 16;
                    }else if(tile2<100){
                        priceTextSize = 17;
                        priceDBTextSize = 17;
                    }else {
                        priceTextSize = 19;
                        priceDBTextSize = 20;
                    }
                }else {
                    // With a stored size, special prize text is always two units larger, e.g. 15
                    // gives 17.
                    priceDBTextSize = priceTextSize+2;
                }
            }

            // Type 20 rows get no values filled and no background colour.
            if (m_KetQuaTNRow!= null && m_KetQuaTNRow.Type != 20) {

                // Placeholder so the background step has a target; for title rows none of the
                // branches below replace it, so the colour lands on this detached layout and not
                // on the inflated title view.
                LinearLayout layoutRow = new LinearLayout(context);
                TextView lblPriceLabel ;
                List<LinearLayout> price_values = new ArrayList<>();

                // Tested by instance rather than count because the fallback two-column view is
                // also used for counts other than 2.
                if(KetQuaTNRowView instanceof KetQuaTNRowCustomView_2) {
                    layoutRow = ((KetQuaTNRowCustomView_2) KetQuaTNRowView).layout;
                    lblPriceLabel = ((KetQuaTNRowCustomView_2) KetQuaTNRowView).priceLable;
                    lblPriceLabel.setText(m_KetQuaTNRow.PriceLabel);
                    price_values.add(((KetQuaTNRowCustomView_2) KetQuaTNRowView).price_value1);
                    price_values.add(((KetQuaTNRowCustomView_2) KetQuaTNRowView).price_value2);

                }else if(numOfProvinces == 3){
                    layoutRow = ((KetQuaTNRowCustomView_3) KetQuaTNRowView).layout;
                    lblPriceLabel = ((KetQuaTNRowCustomView_3) KetQuaTNRowView).priceLable;
                    lblPriceLabel.setText(m_KetQuaTNRow.PriceLabel);
                    price_values.add(((KetQuaTNRowCustomView_3) KetQuaTNRowView).price_value1);
                    price_values.add(((KetQuaTNRowCustomView_3) KetQuaTNRowView).price_value2);
                    price_values.add(((KetQuaTNRowCustomView_3) KetQuaTNRowView).price_value3);

                }else if(numOfProvinces == 4){
                    layoutRow = ((KetQuaTNRowCustomView_4) KetQuaTNRowView).layout;
                    lblPriceLabel = ((KetQuaTNRowCustomView_4) KetQuaTNRowView).priceLable;
                    lblPriceLabel.setText(m_KetQuaTNRow.PriceLabel);
                    price_values.add(((KetQuaTNRowCustomView_4) KetQuaTNRowView).price_value1);
                    price_values.add(((KetQuaTNRowCustomView_4) KetQuaTNRowView).price_value2);
                    price_values.add(((KetQuaTNRowCustomView_4) KetQuaTNRowView).price_value3);
                    price_values.add(((KetQuaTNRowCustomView_4) KetQuaTNRowView).price_value4);

                }

                // Title rows skip this loop because their PriceValues is null.
                if(m_KetQuaTNRow.PriceValues !=  null) {

                    // Any exception in a column is printed and stops the loop, so that column and
                    // every later one stay empty; this includes a province index past the view's
                    // slots.
                    for (int p = 0; p < numOfProvinces; p++) {
                        try{

                            LinearLayout price_value = price_values.get(p);

                            // Types below 20 hold prize numbers; one value may hold several
                            // numbers separated by "-", each shown as its own detail view.
                            if (m_KetQuaTNRow.Type < 20) {
                                // For example, "12 - 345" becomes two views, "12" and "345", after
                                // trimming.
                                String[] strRanges = m_KetQuaTNRow.PriceValues.get(p).split("-");
                                for (int r = 0; r < strRanges.length; r++) {
                                    String strRangeItem = strRanges[r].trim();
                                    KQTNCustomViewValueDetail tvPrizeValueSingle = new KQTNCustomViewValueDetail(context);

                                    tvPrizeValueSingle.tvPriceValue_new.setText(strRangeItem);
                                    tvPrizeValueSingle.tvPriceValue_new.setTextColor(context.getResources().getColor(R.color.black));

                                    // Bold number
                                    if ((m_KetQuaTNRow.Type == 9)
                                            || (m_KetQuaTNRow.Type == 1)) {

                                        // Type 9 and Type 1 use the bold, larger priceDBTextSize;
                                        // Type 1 is also the row getPriceDB reads.
                                        tvPrizeValueSingle.tvPriceValue_new.setTypeface(null, Typeface.BOLD);
                                        if (m_KetQuaTNRow.Type == 9) {
                                            tvPrizeValueSingle.tvPriceValue_new.setTextColor(context.getResources().getColor(R.color.redplum));
                                        } else {
                                            tvPrizeValueSingle.tvPriceValue_new.setTextColor(context.getResources().getColor(R.color.red));
                                        }
                                        tvPrizeValueSingle.tvPriceValue_new.setTextSize((priceDBTextSize));
                                    } else {
                                        tvPrizeValueSingle.tvPriceValue_new.setTextColor(context.getResources().getColor(R.color.black));
                                        tvPrizeValueSingle.tvPriceValue_new.setTextSize(priceTextSize);
                                    }

                                    tvPrizeValueSingle.tvPriceValue_new.setText(strRangeItem);
                                    price_value.addView(tvPrizeValueSingle);
                                }

                            } else {
                                // Types 21 and 22 put the whole value string into a single view
                                // without splitting.
                                if (m_KetQuaTNRow.Type == 21
                                        || m_KetQuaTNRow.Type == 22) {

                                    KQTNCustomViewValueDetail tvPrizeValueSingle = new KQTNCustomViewValueDetail(context);

                                    // -1 means no digit to highlight, as when priceDB is empty,
                                    // too short, or "..." for this province.
                                    int loto_2_dau = -1;
                                    int loto_2_duoi = -1;

                                    //Get loto 2 số từ bản ghi giải đặc biệt -----------------------
                                    if (priceDB != null && priceDB.size() > 0) {
                                        if (priceDB.size() > p) {
                                            if (!priceDB.get(p).trim().equals("...")) {
                                                //loto 2 số của đặc biệt
                                                int loto_2 = Integer.parseInt(priceDB.get(p)) % 100;
                                                // e.g. special prize 123456 is stored as "56" in
                                                // priceDB, giving head 5 and tail 6.
                                                loto_2_dau = loto_2 / 10;
                                                loto_2_duoi = loto_2 % 10;
                                            }
                                        }
                                    }// price DB size

                                    // highlight the special prize's last digit in the matching head row
                                    if (loto_2_dau > -1 && m_KetQuaTNRow.PriceLabel.matches("\\d+(?:\\.\\d+)?")) {
                                        // The highlight is applied only when this row's label,
                                        // read as an integer, equals the special prize's tens
                                        // digit, e.g. label "5" for tail 6.
                                        if (Integer.parseInt(m_KetQuaTNRow.PriceLabel) == loto_2_dau) {
                                            String strD = m_KetQuaTNRow.PriceValues.get(p);
                                            // Only the first occurrence of the tail digit in the
                                            // value string is wrapped in red bold, so "1, 6, 16"
                                            // marks the first "6" only.
                                            Spanned htmlAsSpanned = Html.fromHtml(strD.replaceFirst("" + loto_2_duoi,
                                                    "<font color='#FF0000'><b>" + loto_2_duoi + "</b></font>"));

                                            tvPrizeValueSingle.tvPriceValue_new.setText(htmlAsSpanned);

                                        } else {
                                            tvPrizeValueSingle.tvPriceValue_new.setText(m_KetQuaTNRow.PriceValues.get(p));
                                        }
                                    } else {
                                        tvPrizeValueSingle.tvPriceValue_new.setText(m_KetQuaTNRow.PriceValues.get(p));
                                    }
                                    // Three dp of side padding converted to pixels for the current
                                    // density.
                                    int left = CommonUtility.convertDPToPix(3, context);
                                    tvPrizeValueSingle.tvPriceValue_new.setPadding(left, 0, left, 0);

                                    // Type 21 uses a fixed 15 size centred, while Type 22 follows
                                    // the computed priceTextSize and aligns left.
                                    if (m_KetQuaTNRow.Type == 21) {

                                        tvPrizeValueSingle.tvPriceValue_new.setTextSize(15);
                                        tvPrizeValueSingle.tvPriceValue_new.setGravity(Gravity.CENTER_HORIZONTAL);
                                    } else {
                                        tvPrizeValueSingle.tvPriceValue_new.setTextSize(priceTextSize);
                                        tvPrizeValueSingle.tvPriceValue_new.setGravity(Gravity.LEFT);
                                    }
                                    tvPrizeValueSingle.tvPriceValue_new
                                            .setTextColor(context.getResources().getColor(R.color.black));

                                    price_value.addView(tvPrizeValueSingle);

                                }
                            }

                        }catch (Exception e){
                            e.printStackTrace();
                            break;
                        }
                    }

                }
                if (m_KetQuaTNRow != null) {
                    // Rows alternate by their Order field, with even rows on prize_color and odd
                    // rows on white, independent of list position.
                    if (m_KetQuaTNRow.Order % 2 == 0) {
                        layoutRow.setBackgroundColor(context.getResources().getColor(R.color.prize_color));
                    } else {
                        layoutRow.setBackgroundColor(context.getResources().getColor(R.color.white));
                    }

                }

            }
        }catch (Exception e)
        {
            // Printed and swallowed so the list still gets whatever view was built so far.
            e.printStackTrace();

        }

        return KetQuaTNRowView;
    }

    /**
     * Scans array for the first Type 1 row and stores each province's last two digits as text,
     * keeping "..." for values not yet drawn. A parse failure leaves priceDB partly filled up to
     * that province.
     */
    public void getPriceDB(int numOfProvinces)
    {
        try{
            for (KetQuaTNRow m_KetQuaTNRow : array) {
                if (m_KetQuaTNRow != null) {
                    // take the last two digits of the first special prize row
                    if (m_KetQuaTNRow.Type == 1) {
                        priceDB = new ArrayList<String>();

                        for (int xx = 0; xx < m_KetQuaTNRow.PriceValues.size(); xx++) {
                            if (!m_KetQuaTNRow.PriceValues.get(xx).trim().equals("...")) {

                                // % 100 drops leading digits, so "123405" gives 5 and is stored as
                                // "5", not "05"; getView still gets head 0 and tail 5.
                                int loto_2 = Integer.parseInt(m_KetQuaTNRow.PriceValues.get(xx)) % 100;
                                priceDB.add("" + loto_2);
                            } else {
                                priceDB.add("...");
                            }
                        }//loop list
                        // Only the first Type 1 row counts; later ones are ignored.
                        break;
                    }//end type
                }
            }
        }catch (Exception e) {
            e.printStackTrace();

        }
    }

}
