/*
 * Shows one CustomerLotoPoints entry as a row: the nick, the point total, and the loto rate
 * rendered from HTML, on an alternating background. The child views are looked up once in the
 * constructor. The adapter then calls setupView on every bind, reusing those views for whichever
 * entry the row now shows.
 */
package com.sysalin.xosotructiepv2.adapters.uytins.viewholders;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.adapters.uytins.UyTinAdapter;
import com.sysalin.xosotructiepv2.objects.CustomerLotoPoints;

public class UyTinViewHolder extends RecyclerView.ViewHolder {
    public LinearLayout viewRow;
    public TextView tvCustomerName;
    public TextView tvPoint;
    public TextView tvTotalPrize;
    /**
     * Overwritten on every setupView call; the click listener reads it at click time and skips the
     * callback when it is null.
     */
    public UyTinAdapter.CustomerLotoHandler customerLotoHandler;

    public UyTinViewHolder(View itemView) {
        super(itemView);
        viewRow = (LinearLayout) itemView.findViewById(R.id.viewRow);
        tvCustomerName = (TextView) itemView.findViewById(R.id.tvCustomerName);
        tvPoint = (TextView) itemView.findViewById(R.id.tvPoint);
        tvTotalPrize = (TextView) itemView.findViewById(R.id.tvTotalPrize);
    }
    public void setupView(Context context, final CustomerLotoPoints customerLotoPoints,
                          UyTinAdapter.CustomerLotoHandler customerLotoHandler, int position){
        try {
            this.customerLotoHandler = customerLotoHandler;
            // Even indexes (0, 2, …) get white and odd ones get the row colour resource; the index
            // is the list index, so the first entry below the header is white.
            viewRow.setBackgroundColor( position % 2 == 0? Color.WHITE : context.getResources().getColor(R.color.bg_color_row_uytin));
            // Each bind replaces the listener with one that captures this bind's entry, so a
            // recycled row reports the item it currently shows.
            viewRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(UyTinViewHolder.this.customerLotoHandler != null)
                        UyTinViewHolder.this.customerLotoHandler.onClickCustomerLotoItem(customerLotoPoints);
                }
            });
            tvCustomerName.setText(customerLotoPoints.getCustomerNick());
            // The point total is turned into text with String.valueOf before it is set.
            tvPoint.setText(String.valueOf(customerLotoPoints.getPointTotal()));
            // From API 24 (N) the fromHtml overload with a mode flag is used in compact mode;
            // older versions only offer the one-argument form.
            if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                tvTotalPrize.setText(Html.fromHtml(customerLotoPoints.getLotoRate(), Html.FROM_HTML_MODE_COMPACT));
            else tvTotalPrize.setText(Html.fromHtml(customerLotoPoints.getLotoRate()));
        } catch (Exception ex){
            // Any exception is printed and swallowed, which can leave the row only partly updated.
            ex.printStackTrace();
        }
    }
}
