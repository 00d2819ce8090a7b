/*
 * Shows user-voted result statistics for one province as a header row followed by one row per
 * LotoLoKet entry. getItemViewType makes position 0 the title (type 1) and every other position a
 * data row (type 2), and onCreateViewHolder and onBindViewHolder switch on that same number. Data
 * rows read the list at position minus one. A null or empty list gives no rows at all, not even
 * the header. The setters only replace fields; they do not notify the adapter.
 */
package com.sysalin.xosotructiepv2.adapters.lokets;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.adapters.lokets.viewholders.LoKetResultTitleViewHolder;
import com.sysalin.xosotructiepv2.adapters.lokets.viewholders.LoKetResultViewHolder;
import com.sysalin.xosotructiepv2.objects.LotoLoKet;
import com.sysalin.xosotructiepv2.objects.locals.ProvinceObject;

import java.util.List;

public class LoKetResultAdapter extends RecyclerView.Adapter {
    private List<LotoLoKet> lLotoLoKets;
    private ProvinceObject provinceObject;
    /**
     * "1" selects the single-number title wording and "2" or "3" the number-set wording; any other
     * value leaves the title text as inflated.
     */
    private String LotoType;

    public LoKetResultAdapter(List<LotoLoKet> lLotoLoKets, ProvinceObject provinceObject,String LotoType) {
        this.lLotoLoKets = lLotoLoKets;
        this.provinceObject = provinceObject;
        this.LotoType = LotoType;
    }

    public ProvinceObject getProvinceObject() {
        return provinceObject;
    }

    public void setProvinceObject(ProvinceObject provinceObject) {
        this.provinceObject = provinceObject;
    }

    public List<LotoLoKet> getlLotoLoKets() {
        return lLotoLoKets;
    }

    public void setlLotoLoKets(List<LotoLoKet> lLotoLoKets) {
        this.lLotoLoKets = lLotoLoKets;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Type 1 comes only from position 0 in getItemViewType.
        if (viewType == 1) {
            View view = inflater.inflate(R.layout.row_loket_result_title, parent, false);
            return new LoKetResultTitleViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.row_loket_result, parent, false);
            return new LoKetResultViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        try {
            if (getItemViewType(position) == 1) {
                LoKetResultTitleViewHolder viewHolder = (LoKetResultTitleViewHolder) holder;
                if (LotoType.equals("1")){
                    viewHolder.tvContentDesc.setText("Top các số được kết nhiều nhất xổ số " + provinceObject.getProvinceName() + " do người dùng bình chọn");
                }else if (LotoType.equals("2") || LotoType.equals("3")){
                    viewHolder.tvContentDesc.setText("Top các bộ số được kết nhiều nhất xổ số " + provinceObject.getProvinceName() + " do người dùng bình chọn");
                }
            } else {
                LoKetResultViewHolder viewHolder = (LoKetResultViewHolder) holder;
                // The header occupies position 0, so position 3 reads list index 2.
                LotoLoKet loke = lLotoLoKets.get(position - 1);

                viewHolder.tvSoKet.setText(loke.getLoto());
                // Appending "" makes a String; an int passed straight to setText would be taken as
                // a string resource id.
                viewHolder.tvLuotKet.setText(loke.getCounter() + "");
                viewHolder.tvTyLe.setText(loke.getPercent() + "%");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // With no data the header is hidden as well.
        if (lLotoLoKets == null || lLotoLoKets.size() == 0) {
            return 0;
        } else {
            // One extra row for the header; 5 entries give 6 rows.
            return lLotoLoKets.size() + 1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 1;
        } else {
            return 2;
        }
    }
}
