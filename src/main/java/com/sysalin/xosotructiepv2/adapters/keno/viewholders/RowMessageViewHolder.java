/*
 * Shows a single title line, taken either from a keno data row or from a list row model; the two
 * BindUI overloads differ only in where the title comes from. Neither wraps its work in try/catch,
 * so a null model throws to the caller.
 */
package com.sysalin.xosotructiepv2.adapters.keno.viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.objects.locals.RowListDataViewModel;
import com.sysalin.xosotructiepv2.objects.locals.TKKenoDataRow;

public class RowMessageViewHolder extends RecyclerView.ViewHolder {

    private TextView tvTitle;

    public RowMessageViewHolder(@NonNull View itemView) {
        super(itemView);

        tvTitle = itemView.findViewById(R.id.tvTitle);
    }

    public void BindUI(TKKenoDataRow m_TKKenoDataRow) {
        tvTitle.setText(m_TKKenoDataRow.getTitle());
    }

    public void BindUI(RowListDataViewModel m_RowListDataViewModel) {
        tvTitle.setText(m_RowListDataViewModel.getTitle());
    }
}
