/*
 * Binds one comment-style row: a customer nick, a play date, and a sentence rendered from HTML
 * that lists the loto numbers the customer sent. setupView also makes the whole row clickable
 * through the adapter's handler and stripes rows by position. Binding errors are printed and
 * swallowed.
 */
package com.sysalin.xosotructiepv2.adapters.sokets.viewholders;

import android.graphics.Color;
import android.os.Build;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.adapters.sokets.LoKetAdapter;
import com.sysalin.xosotructiepv2.objects.CustomerLotosJson;

public class LoKetCommentViewHolder extends RecyclerView.ViewHolder {
    public TextView tvCustomerName;
    public TextView tvLoKetContent;
    public TextView tvTime;
    public Button btnComment;
    public Button btnLike;

    public LoKetCommentViewHolder(View itemView) {
        super(itemView);

        tvCustomerName = itemView.findViewById(R.id.tvCustomerName);
        tvLoKetContent = itemView.findViewById(R.id.tvLoKetContent);
        tvTime = itemView.findViewById(R.id.tvTime);
        btnComment = itemView.findViewById(R.id.btnComment);
        btnLike = itemView.findViewById(R.id.btnLike);
    }

    /**
     * pos only picks the stripe color. When customerHandler is null no listener is set, so a
     * recycled row keeps any listener from an earlier bind.
     */
    public void setupView(final CustomerLotosJson customerLotosJson, final LoKetAdapter.LoKetCustomerHandler customerHandler, int pos){
        try {
            if(customerHandler != null){
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        customerHandler.onClickCustomerItem(customerLotosJson);
                    }
                });
            }

            // Even positions are white and odd ones light grey; for example, pos 3 is grey.
            if(pos % 2 == 0){
                itemView.setBackgroundColor(Color.WHITE);
            }else {
                itemView.setBackgroundColor(Color.rgb(245, 245, 245));
            }

            tvCustomerName.setText(customerLotosJson.getCustomerNick());
            tvTime.setText(customerLotosJson.getPlayDate());
            // The two-argument fromHtml exists only from API 24 (N), so older devices use the
            // one-argument form. The loto list is inserted as HTML, so any tags in it are rendered
            // rather than shown as text.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tvLoKetContent.setText(Html.fromHtml("Đã gửi cặp số kết " + customerLotosJson.getLotoList(), Html.FROM_HTML_MODE_COMPACT));
            }else{
                tvLoKetContent.setText(Html.fromHtml("Đã gửi cặp số kết " + customerLotosJson.getLotoList()));
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }
}
