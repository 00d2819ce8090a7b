/*
 * Shows forum messages as a two-level expandable list. Messages whose parent id is 0 become
 * groups. All other messages are kept in one flat reply list and matched to a group by comparing
 * their parent id with the group's message id. refreshList replaces both lists, addList puts a new
 * batch in front and addMessage appends one message, but none of them redraws until
 * notifyDataSetChanged is called. notifyDataSetChanged first reloads the liked-message ids from
 * preferences and then redraws. The view type passed to the constructor decides which buttons a
 * group row shows.
 */
package com.sysalin.xosotructiepv2.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.torberel.libforum.objects.base.MessagesJson;
import com.sysalin.xosotructiepv2.utils.PreferenceUtility;
import com.sysalin.xosotructiepv2.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class MessageAdapter extends BaseExpandableListAdapter{

	//Cac hang so
	public static int TYPE_DISCUSSION=0;
	public static int TYPE_PARENT=1;
	public static int TYPE_LOTO=2;
	
	static class ViewHolderParent {
		public TextView author;
		public TextView selection;
		public TextView rank;
		public TextView comment;
		public TextView date;
		public Button btnReply;
		public Button btnLike;
		public Button btnDetail;
	}

	static class ViewHolderChild {
		public TextView author;
		public TextView rank;
		public TextView comment;
		public TextView date;
		public ImageView divider;
	}
	
	/**
	 * Top-level messages in display order, and every reply whichever group it belongs to.
	 */
	private ArrayList<MessagesJson> arrParent, arrChild;
	private Context context;
	private LayoutInflater inflater;
	/**
	 * One of the TYPE_ constants; the one-argument constructor uses TYPE_DISCUSSION. Any other
	 * value leaves the reply and detail buttons as the layout has them.
	 */
	private int viewtype=0;
	/**
	 * Message ids, as strings, whose like button is shown disabled; refilled from preferences by
	 * likeUpdate().
	 */
	private List<String> listLikedId;
	
	public MessageAdapter(Context context){
    	arrParent =  new ArrayList<MessagesJson>();
    	arrChild =  new ArrayList<MessagesJson>();
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.listLikedId = new ArrayList<String>();
        this.viewtype = MessageAdapter.TYPE_DISCUSSION;
    }
	
	public MessageAdapter(Context context,int type){
    	arrParent =  new ArrayList<MessagesJson>();
    	arrChild =  new ArrayList<MessagesJson>();
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.listLikedId = new ArrayList<String>();
        this.viewtype = type;
    }
	
	
	
	@Override
	public MessagesJson getChild(int groupPosition, int childPosition) {
		int parentId = this.arrParent.get(groupPosition).getMessageId();
		
		ArrayList<MessagesJson> arrReply = new ArrayList<MessagesJson>();
		MessagesJson o;
		Iterator<MessagesJson> i = this.arrChild.iterator();

		while (i.hasNext()) {
			o = i.next();
			if (o.getParentId() == parentId) {
				arrReply.add(o);
			}
		}
		
		return arrReply.get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Child ids are the reply message ids.
		return getChild(groupPosition, childPosition).getMessageId();
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		View rowView = convertView; 
		ViewHolderChild holder;
		// A new reply row is inflated when nothing is recycled or when the recycled view's id
		// differs from the reply layout id; otherwise the holder is read from the view's tag.
		if ( (rowView == null)||(rowView.getId()!=R.layout.customviewreply) ) {
			holder = new ViewHolderChild();
			
			rowView = inflater.inflate(R.layout.customviewreply, null);
			
			holder.divider = (ImageView) rowView.findViewById(R.id.img_group_chid_divider);
			holder.author = (TextView) rowView.findViewById(R.id.lblAuthor);
			holder.rank = (TextView) rowView.findViewById(R.id.lblRank);
			holder.comment = (TextView) rowView.findViewById(R.id.lblComment);
			holder.date = (TextView) rowView.findViewById(R.id.lblDate);
			
		} else {
		  holder = (ViewHolderChild) rowView.getTag();
		}
		
		MessagesJson childObj = getChild(groupPosition, childPosition);
		
		//Gan du lieu cho child
		if (childObj!= null){
			holder.author.setText(childObj.getAuthor());
			// Shows the score in red inside parentheses, followed by the point-unit text; a score
			// of 12 becomes "(12 " plus that text plus ")".
			holder.rank.setText(Html.fromHtml("(<font color=\"red\">"+childObj.getCustomerScore()+"</font> "+context.getString(R.string.Point_Unit)+")"));
			holder.date.setText(" - " + childObj.getCreated());
			holder.comment.setText(childObj.getMessageContent().trim());
		}
		
		// Only the first reply of each group shows the divider. Later replies hide it with GONE,
		// so it takes no space.
		if  (childPosition == 0){
			holder.divider.setVisibility(View.VISIBLE);
		} else {
			holder.divider.setVisibility(View.GONE);
		}
		
		return rowView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Uses the same parent-id match as getChild; the two must stay in step, or getChild is
		// asked for positions it cannot serve.
		int parentId = this.arrParent.get(groupPosition).getMessageId();
		
		int size = 0;
		MessagesJson o;
		
		Iterator<MessagesJson> i = this.arrChild.iterator();
		
		while (i.hasNext()) {
			o = i.next();
			if (o.getParentId() == parentId)
				size++;
		}
		
		return size;
	}

	@Override
	public MessagesJson getGroup(int groupPosition) {
		return this.arrParent.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return this.arrParent.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Group ids are message ids, which fits hasStableIds returning true.
		return this.arrParent.get(groupPosition).getMessageId();
	}

	@Override
	public View getGroupView(final int groupPosition, boolean isExpanded,View convertView, ViewGroup parent) {
		View rowView = convertView; 
		ViewHolderParent holder;
		if ( (rowView == null)||(rowView.getId()!=R.layout.customviewcomment) ) {
			holder = new ViewHolderParent();
			
			rowView = inflater.inflate(R.layout.customviewcomment, null);
			
			holder.author = (TextView) rowView.findViewById(R.id.lblAuthor);
			holder.rank = (TextView) rowView.findViewById(R.id.lblRank);
			holder.selection = (TextView) rowView.findViewById(R.id.lblSelection);
			holder.comment = (TextView) rowView.findViewById(R.id.lblComment);
			holder.date = (TextView) rowView.findViewById(R.id.lblDate);
			holder.btnLike = (Button) rowView.findViewById(R.id.btnLike);
			holder.btnReply = (Button) rowView.findViewById(R.id.btnReply);
			holder.btnDetail = (Button) rowView.findViewById(R.id.btnDetail);
			
		} else {
		  holder = (ViewHolderParent) rowView.getTag();
		}
		
		//Gan du lieu cho parent
		MessagesJson parentObj = arrParent.get(groupPosition);
		if (parentObj!= null){
			holder.author.setText(parentObj.getAuthor());
			holder.rank.setText(Html.fromHtml("(" + context.getString(R.string.DiemUyTin)+": <font color=\"red\"><b>" + parentObj.getCustomerScore() + "</b></font>)"));
			// Any literal "null" text in the loto list is stripped before the list is parsed as
			// HTML.
			holder.selection.setText(Html.fromHtml("Số chọn: " + parentObj.getLotoList().replace("null", "") ));
			holder.comment.setText(parentObj.getMessageContent().trim());
			holder.date.setText(parentObj.getCreated());
			holder.btnLike.setText(parentObj.getLikeCounter()+"");
			// The like button carries its group position as its tag.
			holder.btnLike.setTag(groupPosition);
			
			// Parent and loto types hide both the reply and detail buttons. Discussion hides reply
			// and turns detail into a reply-count label, for example 3 followed by the reply text,
			// tagged with the group position.
			if(viewtype==TYPE_PARENT){
				holder.btnReply.setVisibility(View.GONE);
				holder.btnDetail.setVisibility(View.GONE);
			}else if(viewtype==TYPE_LOTO){
				holder.btnDetail.setVisibility(View.GONE);
				holder.btnReply.setVisibility(View.GONE);
			}else if(viewtype==TYPE_DISCUSSION){
				holder.btnReply.setVisibility(View.GONE);
				holder.btnDetail.setText(parentObj.getReplyCounter()+" "+context.getString(R.string.Traloi));
				holder.btnDetail.setTag(groupPosition);
			}
			
			//Kiem tra da like bai post chua
			if (listLikedId.indexOf(String.valueOf(parentObj.getMessageId())) >= 0) {
				holder.btnLike.setEnabled(false);
				holder.btnLike.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_message_like_disable, 0);
			}
		}
		

		return rowView;
	}

	@Override
	public boolean hasStableIds() {
		// Ids come from message ids, so they stay stable across refreshes as long as message ids
		// are unique.
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}
	
	@Override
    public boolean areAllItemsEnabled()
    {
        return true;
    }
	
	/**
	 * Hien thi danh sach dau tien
	 * @param arr
	 */
	public void refreshList(ArrayList<MessagesJson> arr) {
        // Replaces both lists. Each incoming message goes to the groups when its parent id is 0
        // and to the replies otherwise.
        this.arrParent.clear();
        this.arrChild.clear();
        
        MessagesJson o;
        Iterator<MessagesJson> i = arr.iterator();
        while (i.hasNext()) {
        	o = i.next();
        	if (o.getParentId() == 0)
        		this.arrParent.add(o);
        	else
        		this.arrChild.add(o);
        }
        
    }
	
	/**
	 * Them noi dung vao danh sach
	 * @param arr
	 */
	public void addList(ArrayList<MessagesJson> arr) {
		ArrayList<MessagesJson> newParent = new ArrayList<MessagesJson>();
        ArrayList<MessagesJson> newChild = new ArrayList<MessagesJson>();
        
        MessagesJson o;
        Iterator<MessagesJson> i = arr.iterator();
        while (i.hasNext()) {
        	o = i.next();
        	
        	if (o.getParentId() == 0)
        		newParent.add(o);
        	else
        		newChild.add(o);
        }
		
		// New groups and replies are inserted ahead of the existing ones and keep their own order;
		// a batch [X, Y] added to [A] gives [X, Y, A].
		this.arrParent.addAll(0, newParent);
		this.arrChild.addAll(0, newChild);
		
	}
	
	/**
	 * Them noi dung vao danh sach
	 * @param o
	 */
	public void addMessage(MessagesJson o) {
		// Appends to the end, unlike addList, which inserts at the front.
		if (o.getParentId() == 0)
    		this.arrParent.add(o);
    	else
    		this.arrChild.add(o);
		
	}
	
	/**
	  * Hàm UI
	  */
	@Override
	public void notifyDataSetChanged() {
		// Liked ids are reloaded before the base redraw, so rows drawn in this pass see the
		// current liked state.
		likeUpdate();		
		super.notifyDataSetChanged();
	};

	/**
	 * Adds one to the like counter of each group whose id equals the parsed messageId. Replies are
	 * not searched. A non-numeric id makes Integer.parseInt throw NumberFormatException. The new
	 * count shows only after a redraw.
	 */
	public void likeUpdate(String messageId) {
		MessagesJson mess;
		Iterator<MessagesJson> i = arrParent.iterator();

		while (i.hasNext()) {
			mess = i.next();
			if (mess.getMessageId() == Integer.parseInt(messageId)) {
				mess.setLikeCounter(mess.getLikeCounter()+1);
			}
		}
	}
	
	/**
	 * Update trang thai like
	 */
	public void likeUpdate() {
		// Liked ids are stored as one comma-separated preference string; for example "12,40"
		// becomes the entries "12" and "40".
		final String arrLikedMessId = PreferenceUtility.readString(context, "thamkhaoxs_message_like_listid", ""); 
		
	    if (listLikedId == null)
	    	listLikedId = new ArrayList<String>();
	    else
	    	listLikedId.clear();
	    listLikedId.addAll(Arrays.asList(arrLikedMessId.split(",")));
	    
	    
		
	}
}
