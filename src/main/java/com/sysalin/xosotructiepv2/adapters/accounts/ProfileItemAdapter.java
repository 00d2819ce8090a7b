/*
 * Shows a fixed menu of text entries, each with an icon chosen purely by its row index, and
 * reports a tap as that row index. Titles come from the list passed in, icons from the switch in
 * onBindViewHolder, and actions from whatever OnClickHandler the caller supplies, so all three
 * must agree on the same order.
 */
package com.sysalin.xosotructiepv2.adapters.accounts;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sysalin.xosotructiepv2.R;

import java.util.ArrayList;

public class ProfileItemAdapter extends RecyclerView.Adapter {

    /**
     * Row titles in display order; the index also serves as the icon key and as the value sent on
     * tap.
     */
    private ArrayList<String>               listData;
    private Context                         context;
    private final OnClickHandler            mClickHandler;

    public interface OnClickHandler {
        void onClick(int position);
    }

    public ProfileItemAdapter(Context context, ArrayList<String> messagesJsons, OnClickHandler listener) {
        this.context = context;
        listData = messagesJsons;
        mClickHandler = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_profile, viewGroup, false);

        return new ProfileItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int pos) {
        try{
            ProfileItemViewHolder holder = (ProfileItemViewHolder)viewHolder;
            String title = listData.get(pos);
            holder.txtFunction.setText(title);
            // Indices 2 and 3 share the mail icon, and 5 and 6 share the logout icon. From index 7
            // on no icon is set, so the row keeps the layout's image or one left over from a
            // recycled row.
            switch (pos){
                case 0:
                    holder.icon_img.setImageResource(R.mipmap.icon_acc);
                    break;
                case 1:
                    holder.icon_img.setImageResource(R.mipmap.icon_nhatky);
                    break;
                case 2:
                    holder.icon_img.setImageResource(R.mipmap.icon_mail);
                    break;
                case 3:
                    holder.icon_img.setImageResource(R.mipmap.icon_mail);
                    break;
                case 4:
                    holder.icon_img.setImageResource(R.drawable.ic_changepass);
                    break;
                case 5:
                    holder.icon_img.setImageResource(R.drawable.ic_logout);
                    break;
                case 6:
                    holder.icon_img.setImageResource(R.drawable.ic_logout);
                    break;
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only the position is passed and the handler maps it to an action, so
                    // reordering the titles changes what each tap does.
                    mClickHandler.onClick(pos);
                }
            });
        } catch (Exception e) {
            // A binding failure is logged and the row is left as inflated or recycled.
            e.printStackTrace();
        }
    }
    @Override
    public int getItemCount() {
        // A null list gives an empty menu.
        return listData == null ? 0 : listData.size();
    }

    public class ProfileItemViewHolder extends RecyclerView.ViewHolder {
        public final TextView   txtFunction;
        public final ImageView  icon_img;

        public ProfileItemViewHolder(View view) {
            super(view);
            txtFunction     = view.findViewById(R.id.txtfunction);
            icon_img     = view.findViewById(R.id.icon_img);
        }
    }
}
