/*
 * Binds a list of forum MessagesJson entries into item_discuss rows, showing author, content,
 * creation time and bracketed like and reply counts. Taps on a row or on its like area go to the
 * OnClickHandler given at construction, as an action code plus the bound position, so the caller
 * decides what each action does. Like state comes from StringHelper.isLiked for the message id. On
 * a like tap the adapter only recolours the icon and raises the shown count, and it leaves the
 * MessagesJson unchanged. The list is held by reference, and setListData does not notify, so the
 * caller must trigger a refresh after replacing or editing it.
 */
package com.sysalin.xosotructiepv2.adapters.forums;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.objects.MessagesJson;
import com.sysalin.xosotructiepv2.utils.StringHelper;

import java.util.ArrayList;

public class MessageAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Shared with the caller by reference; null is allowed and shows as an empty list, but
     * addFirtPosition needs it non-null.
     */
    private ArrayList<MessagesJson> listData;
    /**
     * Called without a null check from every click listener, so it must be non-null by the time a
     * row is tapped.
     */
    private final OnClickHandler mClickHandler;

    public ArrayList<MessagesJson> getListData() {
        return listData;
    }

    public void setListData(ArrayList<MessagesJson> listData) {
        this.listData = listData;
    }

    /**
     * action tells which part of the row was tapped (this adapter sends 2 and 3); position is the
     * index in listData when the row was last bound.
     */
    public interface OnClickHandler{
        void onClick(int action, int position);
    }
    public MessageAdapter(Context mContext, ArrayList<MessagesJson> matchJsons, OnClickHandler clickHandler) {
        context = mContext;
        listData = matchJsons;
        mClickHandler = clickHandler;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView attaches the row itself; there is one view type,
        // so viewType is ignored.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_discuss, parent, false);
        return new MessageViewHolder(v);

    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int pos) {
        // Any failure while binding, such as an out-of-range index or a missing view, is printed
        // and swallowed, and the row keeps whatever it last showed.
        try {
            final MessageViewHolder messageViewHolder = (MessageViewHolder) holder;
            final MessagesJson msg = listData.get(pos);
            messageViewHolder.txtNickName.setText(msg.getAuthor());
            messageViewHolder.txtContent.setText(msg.getMessageContent());
            messageViewHolder.txtTime.setText(msg.getCreated());
            // Counts are wrapped in parentheses, e.g. a like count of 5 shows as "(5)".
            messageViewHolder.txtLikeCounter.setText("("+msg.getLikeCounter()+")");
            messageViewHolder.txtCommentCounter.setText("("+msg.getReplyCounter()+")");

            // pos is captured at bind time, so the handler gets the row's position as of its last
            // bind.
            messageViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // action 3: the whole item was clicked
                    mClickHandler.onClick(3, pos);
                }
            });

            // Both branches set the listener and tint explicitly because a recycled holder keeps
            // the previous message's state; a liked row loses its like listener and is tinted
            // green.
            if (StringHelper.isLiked(context, msg.getMessageId())){
                messageViewHolder.like_layout.setOnClickListener(null);
                messageViewHolder.icon_like.setImageTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.colorGreen)));
            } else {
                messageViewHolder.like_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // action 2: like button clicked
                        mClickHandler.onClick(2, pos);

                        messageViewHolder.icon_like.setImageTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.colorGreen)));
                        // Only the text changes: a stored count of 5 shows "(6)" while the
                        // MessagesJson still holds 5, so a later rebind shows the stored value
                        // again.
                        messageViewHolder.txtLikeCounter.setText("("+(msg.getLikeCounter() +1) +")");
                    }
                });
                // Resets the tint for a row that is not liked, so a holder reused from a liked
                // message does not stay green.
                messageViewHolder.icon_like.setImageTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.colortitleProfile)));

            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return listData == null ? 0 : listData.size();
    }

    /**
     * Inserts at the top; notifyDataSetChanged rebinds every row, which also refreshes the pos
     * each click listener captured after the shift.
     */
    public void addFirtPosition(MessagesJson item) {
        listData.add(0, item);
        notifyDataSetChanged();
    }

    /**
     * Looks up the item_discuss child views once per holder so binding does not repeat
     * findViewById; comment_layout is looked up but never bound here.
     */
    public class MessageViewHolder extends RecyclerView.ViewHolder {

        public final TextView txtNickName, txtContent, txtTime, txtLikeCounter,txtCommentCounter;
        public final LinearLayout comment_layout,like_layout;
        public final ImageView icon_like;


        public MessageViewHolder(View itemView) {
            super(itemView);
            txtNickName = itemView.findViewById(R.id.txtNicknameMsg);
            txtContent = itemView.findViewById(R.id.txtContentMsg);
            txtTime = itemView.findViewById(R.id.txtTimeMsg);
            txtLikeCounter = itemView.findViewById(R.id.like_counter);
            txtCommentCounter = itemView.findViewById(R.id.comment_counter);
            comment_layout = itemView.findViewById(R.id.comment_layout);
            like_layout = itemView.findViewById(R.id.like_layout);
            icon_like = itemView.findViewById(R.id.icon_like);

        }
    }
}
