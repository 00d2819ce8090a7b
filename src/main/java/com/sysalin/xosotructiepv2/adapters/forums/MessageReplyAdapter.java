/*
 * Shows one thread as a list: position 0 is the head message in the item_discuss layout on a blue
 * background, and every later position is a reply in the item_reply layout. getItemViewType
 * chooses the type from the position alone, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder casts the holder back using the same test, so all three must stay in step. Like
 * taps reach the OnClickHandler as action 2 with the bound position, and the shown counter is
 * raised locally without touching the data. customerId marks replies written by that customer,
 * which get a blue bubble. The cached CustomerLotosJson replaces the head message's content when
 * its loto list is non-empty.
 */
package com.sysalin.xosotructiepv2.adapters.forums;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.objects.CustomerLotosJson;
import com.sysalin.xosotructiepv2.objects.MessagesJson;
import com.sysalin.xosotructiepv2.utils.StringHelper;

import java.util.List;

public class MessageReplyAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Held by reference and package-visible; setListData swaps it without notifying.
     */
    List<MessagesJson> listData;
    private int customerId;
    private final OnClickHandler mClickHandler;
    /**
     * May be null; when its loto list is non-empty it overwrites the head message's content on
     * every bind.
     */
    private CustomerLotosJson mCustomerLotosJson;

    public List<MessagesJson> getListData() {
        return listData;
    }

    public void setListData(List<MessagesJson> listData) {
        this.listData = listData;
    }

    public interface OnClickHandler{
        void onClick(int action, int position);
    }
    /**
     * View type codes returned by getItemViewType and compared only inside this adapter.
     */
    private static int TYPE_MSG = 1;
    private static int TYPE_REPLY = 2;
    public MessageReplyAdapter(Context mContext, List<MessagesJson> matchJsons, CustomerLotosJson cacheData,int customerId,OnClickHandler clickHandler) {
        context = mContext;
        listData = matchJsons;
        this.customerId = customerId;
        mClickHandler = clickHandler;
        mCustomerLotosJson = cacheData;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // This local shadows the context field and is used only for inflation.
        Context context = parent.getContext();
        if (viewType == TYPE_MSG){
            View v = LayoutInflater.from(context).inflate(R.layout.item_discuss, parent, false);
            return new MessageViewHolder(v);
        } else {
            View v = LayoutInflater.from(context).inflate(R.layout.item_reply, parent, false);
            return new ReplyViewHolder(v);
        }

    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int pos) {
        try{
            // Uses the same position test as getItemViewType, so the cast below matches the holder
            // that onCreateViewHolder built for this position.
            if (getItemViewType(pos) == TYPE_MSG){
                final MessageViewHolder messageViewHolder = (MessageViewHolder) holder;
                final MessagesJson msg = listData.get(pos);
                // Writes the loto list into the MessagesJson itself, so the list entry keeps the
                // new content after binding; a null or empty list leaves the original text.
                if (mCustomerLotosJson != null && mCustomerLotosJson.getLotoList() != null && mCustomerLotosJson.getLotoList().length() > 0){
                    msg.setMessageContent(mCustomerLotosJson.getLotoList());
                }
                messageViewHolder.txtNickName.setText(msg.getAuthor());
                // Unlike MessageAdapter, content here is parsed as HTML before display.
                messageViewHolder.txtContent.setText(Html.fromHtml(msg.getMessageContent()));
                messageViewHolder.txtTime.setText(msg.getCreated());
                messageViewHolder.txtLikeCounter.setText("("+msg.getLikeCounter()+")");
                messageViewHolder.txtCommentCounter.setText("("+msg.getReplyCounter()+")");

                // The head row always gets the colorBlue background, whoever wrote it.
                messageViewHolder.itemView.setBackgroundColor(context.getResources().getColor(R.color.colorBlue));

                if (StringHelper.isLiked(context, msg.getMessageId())){
                    messageViewHolder.icon_like.setImageTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.colorGreen)));
                } else {
                    messageViewHolder.like_layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // action 2: like button clicked
                            mClickHandler.onClick(2, pos);

                            messageViewHolder.icon_like.setImageTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.colorGreen)));
                            // Shows the stored count plus one, e.g. 3 becomes "(4)"; the
                            // MessagesJson still holds 3.
                            messageViewHolder.txtLikeCounter.setText("("+(msg.getLikeCounter()+1)+")");
                        }
                    });
                }
            } else {
                final ReplyViewHolder messageViewHolder = (ReplyViewHolder) holder;
                final MessagesJson msg = listData.get(pos);
                messageViewHolder.txtNickName.setText(msg.getAuthor());
                messageViewHolder.txtContent.setText(Html.fromHtml(msg.getMessageContent()));
                messageViewHolder.txtTime.setText(msg.getCreated());
                messageViewHolder.txtLikeCounter.setText("("+msg.getLikeCounter()+")");


                // Replies whose customerId matches the one passed at construction get
                // bg_reply_blue; the rest get the background saved when the holder was created,
                // because holders are reused across authors.
                if (msg.getCustomerId() == customerId){
                    messageViewHolder.content_layout.setBackground(context.getDrawable(R.drawable.bg_reply_blue));
                } else {
                    messageViewHolder.content_layout.setBackground(messageViewHolder.defaultBackground);
                }

                // Both branches set the tint and the listener so a recycled reply holder does not
                // keep the previous reply's like state; a liked reply has its like listener
                // removed.
                if (StringHelper.isLiked(context, msg.getMessageId())){
                    messageViewHolder.icon_like.setImageTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.colorGreen)));
                    messageViewHolder.like_layout.setOnClickListener(null);
                } else {
                    messageViewHolder.icon_like.setImageTintList(messageViewHolder.defaultLikeTint);
                    messageViewHolder.like_layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // action 2: like button clicked
                            mClickHandler.onClick(2, pos);

                            messageViewHolder.icon_like.setImageTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.colorGreen)));
                            messageViewHolder.txtLikeCounter.setText("("+(msg.getLikeCounter()+1)+")");
                        }
                    });
                }
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Shifts later rows down and rebinds all rows, so each listener gets its new position.
     * Inserting at 0 makes the new item the head row, drawn with item_discuss, because the type
     * depends only on position.
     */
    public void addToPosition(MessagesJson item, int pos) {
        listData.add(pos, item);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return listData == null ? 0 : listData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // An empty list shows nothing, and a single entry shows only the head message with no
        // replies.
        if (position == 0) return TYPE_MSG;
        else return TYPE_REPLY;
    }

    /**
     * Holds the item_discuss views for the head row, looked up once when the holder is created.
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

    public class ReplyViewHolder extends RecyclerView.ViewHolder {

        public final TextView txtNickName, txtContent, txtTime, txtLikeCounter;
        public final LinearLayout like_layout;
        public final ImageView icon_like;
        public final RelativeLayout content_layout;
        /**
         * Saved from the freshly inflated layout before any bind changes it, so binding can
         * restore the original bubble and like tint on a reused holder.
         */
        private final Drawable defaultBackground;
        private final ColorStateList defaultLikeTint;


        public ReplyViewHolder(View itemView) {
            super(itemView);
            txtNickName = itemView.findViewById(R.id.txtNicknameMsg);
            txtContent = itemView.findViewById(R.id.txtContentMsg);
            txtTime = itemView.findViewById(R.id.txtTimeMsg);
            txtLikeCounter = itemView.findViewById(R.id.like_counter);
            like_layout = itemView.findViewById(R.id.like_layout);
            icon_like = itemView.findViewById(R.id.icon_like);
            content_layout = itemView.findViewById(R.id.content_layout);
            defaultBackground = content_layout.getBackground();
            defaultLikeTint = icon_like.getImageTintList();
        }
    }
}
