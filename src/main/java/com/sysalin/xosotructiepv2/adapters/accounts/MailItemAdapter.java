/*
 * Lists notification records in rows, laying out each row in one of two ways chosen by the type
 * given at construction. With type 1 the title is an HTML line that names the sender in bold blue
 * and quotes the notify title, followed by a visible reply line and the notify date. Any other
 * type shows the plain title and the notify time. A row tap reports the adapter's type and the row
 * position to the OnClickHandler, so the caller can look the record up in getListData.
 */
package com.sysalin.xosotructiepv2.adapters.accounts;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.objects.NotifyAppsJson;

import java.util.ArrayList;

public class MailItemAdapter extends RecyclerView.Adapter {

    private ArrayList<NotifyAppsJson>       listData;
    private Context                         context;
    private final OnClickHandler            mClickHandler;
    /**
     * Set once at construction; 1 selects the reply layout and any other value the plain one.
     */
    private int                             type;

    public ArrayList<NotifyAppsJson> getListData() { return listData; }

    /**
     * Receives the adapter type along with the position, so one handler can serve several lists.
     */
    public interface OnClickHandler {
        void onClick(int type, int position);
    }

    public MailItemAdapter(Context context, ArrayList<NotifyAppsJson> messagesJsons, OnClickHandler listener, int type) {
        this.context = context;
        listData = messagesJsons;
        mClickHandler = listener;
        this.type =type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_mail, viewGroup, false);

        return new MailViewHolder(view);
    }

    /**
     * Replaces the reference only; notifying the adapter is up to the caller.
     */
    public void setListData(ArrayList<NotifyAppsJson> listData) {
        this.listData = listData;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int pos) {
        try{
            MailViewHolder holder = (MailViewHolder)viewHolder;
            NotifyAppsJson json = listData.get(pos);
            if(type ==1){
                String content =  "<font color ='blue' font-weight='bold'><b>"+ json.getSendCusNick() +"</b></font> "+
                "đã phản hồi cho bình luận '"+json.getNotifyTitle()+"'";
                // From API 24 fromHtml takes a mode flag; older versions only have the
                // single-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    holder.mailTitle.setText(Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY));
                } else {
                    holder.mailTitle.setText(Html.fromHtml(content));
                }

                holder.txtReply.setText(json.getNotifyMessage());
                holder.txtReply.setVisibility(View.VISIBLE);
                holder.time_txt.setText(json.getNotifyDate());
            }else{
                holder.mailTitle.setText(json.getNotifyTitle());
                holder.time_txt.setText(json.getNotifyTime());
            }
            // pos is captured at bind time, so it stays correct only while the list is not changed
            // without a rebind.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mClickHandler.onClick(type,pos);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public int getItemCount() {
        return listData == null ? 0 : listData.size();
    }

    public class MailViewHolder extends RecyclerView.ViewHolder {
        public final TextView   mailTitle;
        public final TextView   time_txt;
        public final TextView   txtDesc;
        public final TextView   txtReply;

        public MailViewHolder(View view) {
            super(view);
            mailTitle     = view.findViewById(R.id.mailTitle);
            time_txt   = view.findViewById(R.id.time_txt);
            txtDesc   = view.findViewById(R.id.txtDesc);
            txtReply   = view.findViewById(R.id.txtReply);
        }
    }
}
