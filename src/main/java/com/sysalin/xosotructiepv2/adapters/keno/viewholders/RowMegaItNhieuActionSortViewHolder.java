/*
 * Binds a header row that shows a title and a two-button sort switch, reporting clicks to a
 * TKKenoHandler. The model's data holds the current order, ORDER_TS or ORDER_BS. Only the button
 * for the other order gets a click listener and the current one has its listener cleared, so a tap
 * always asks the handler to switch orders, never to reapply the current one.
 */
package com.sysalin.xosotructiepv2.adapters.keno.viewholders;

import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.adapters.keno.TKKenoHandler;
import com.sysalin.xosotructiepv2.objects.locals.TKKenoDataRow;

public class RowMegaItNhieuActionSortViewHolder extends RecyclerView.ViewHolder {
    /**
     * Order codes passed to TKKenoHandler.ItemSortClick and expected back in the model data; they
     * are compared only with ==.
     */
    public static final int ORDER_TS = 149;
    public static final int ORDER_BS = 150;

    private TextView tvTitle;
    private LinearLayout btnTS, btnBS;
    private TextView tvTS, tvBS;
    public RowMegaItNhieuActionSortViewHolder(View itemView) {
        super(itemView);
        tvTitle = itemView.findViewById(R.id.tvTitle);
        btnTS = itemView.findViewById(R.id.btnTS);
        btnBS = itemView.findViewById(R.id.btnBS);
        tvTS = itemView.findViewById(R.id.tvTS);
        tvBS = itemView.findViewById(R.id.tvBS);
    }

    /**
     * Each bind sets one listener and clears the other, so a recycled holder never keeps a
     * listener that requests the order already in use.
     */
    public void BindUI(final TKKenoDataRow model, final TKKenoHandler handler){
        try{
            // Casting the Object to int needs an Integer inside; any other type throws
            // ClassCastException, which is caught below, and then no colour or listener is
            // changed.
            final int data = (int) model.getData();

            tvTitle.setText(model.getTitle());

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Only ORDER_BS picks this branch; ORDER_TS and any other value fall to the else
                // branch, which treats TS as current.
                if(data == ORDER_BS){
                    btnBS.setBackgroundColor(itemView.getContext().getColor(R.color.color_btn_sort_disable));
                    tvBS.setTextColor(itemView.getContext().getColor(R.color.color_title_btn_sort_disable));

                    btnTS.setBackgroundColor(itemView.getContext().getColor(R.color.color_btn_sort_enable));
                    tvTS.setTextColor(itemView.getContext().getColor(R.color.color_title_btn_sort_enable));

                    btnTS.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            handler.ItemSortClick(ORDER_TS);
                        }
                    });

                    // Clearing the listener makes the button for the current order inert.
                    btnBS.setOnClickListener(null);
                }else{
                    btnTS.setBackgroundColor(itemView.getContext().getColor(R.color.color_btn_sort_disable));
                    tvTS.setTextColor(itemView.getContext().getColor(R.color.color_title_btn_sort_disable));

                    btnBS.setBackgroundColor(itemView.getContext().getColor(R.color.color_btn_sort_enable));
                    tvBS.setTextColor(itemView.getContext().getColor(R.color.color_title_btn_sort_enable));

                    btnBS.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            handler.ItemSortClick(ORDER_BS);
                        }
                    });

                    btnTS.setOnClickListener(null);
                }
            }else{
                // Context.getColor(int) needs API 23, so older devices use fixed colours: the
                // current order's button gets the orange fill with white text, and the other gets
                // the light fill with black text.
                if(data == ORDER_BS){
                    btnBS.setBackgroundColor(Color.rgb(254,116,44));
                    tvBS.setTextColor(Color.rgb(255,255,255));

                    btnTS.setBackgroundColor(Color.rgb(254,218,166));
                    tvTS.setTextColor(Color.rgb(0,0,0));

                    btnTS.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            handler.ItemSortClick(ORDER_TS);
                        }
                    });

                    btnBS.setOnClickListener(null);
                }else {
                    btnTS.setBackgroundColor(Color.rgb(254,116,44));
                    tvTS.setTextColor(Color.rgb(255,255,255));

                    btnBS.setBackgroundColor(Color.rgb(254,218,166));
                    tvBS.setTextColor(Color.rgb(0,0,0));

                    btnBS.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            handler.ItemSortClick(ORDER_BS);
                        }
                    });

                    btnTS.setOnClickListener(null);
                }
            }

        }catch (Exception e){
            // The exception is only printed; the title may be set while the buttons keep their
            // previous colours and listeners.
            e.printStackTrace();
        }
    }
}
