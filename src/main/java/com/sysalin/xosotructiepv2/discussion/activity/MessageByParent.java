/*
 * Shows the replies under one forum message, named by the "topicId" and "parentId" Intent extras,
 * in an expandable pull-to-refresh list, and lets the user post a reply or like a message.
 * AsyncLoadComment does the loading: onCreate asks for page 0, a pull-down resets to page 0, and
 * scrolling to the bottom asks for the next page. Its onPostExecute then replaces or appends the
 * adapter's data. The pull-down and scroll triggers check isLoading, which is set in onPreExecute
 * and cleared once a page is applied, so they don't start a second load. postMessage builds
 * currentMessage on the UI thread before AsyncSendComment sends it, and AsyncMessageLike sends
 * likes and keeps the liked ids in preferences.
 */
package com.sysalin.xosotructiepv2.discussion.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.handmark.pulltorefresh.PullToRefreshBase;
import com.handmark.pulltorefresh.PullToRefreshExpandableListView;
import com.torberel.commonobjects.JsonRequest;
import com.torberel.commonobjects.JsonResponse;
import com.torberel.libforum.objects.base.CustomerLotosJson;
import com.torberel.libforum.objects.base.MessageLikes;
import com.torberel.libforum.objects.base.MessagesJson;
import com.torberel.libforum.objects.imp.MessageLikesImp;
import com.torberel.libforum.objects.imp.MessagesJsonImp;
import com.torberel.libutility.DateTimeUtility;
import com.sysalin.xosotructiepv2.utils.DeviceUtility;
import com.sysalin.xosotructiepv2.utils.PreferenceUtility;
import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.adapter.MessageAdapter;
import com.sysalin.xosotructiepv2.common.AnalyticsApplication;
import com.sysalin.xosotructiepv2.common.Config;
import com.sysalin.xosotructiepv2.common.Util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Serves as its own click listener for the post button and its own scroll listener for the list.
 */
public class MessageByParent extends Activity implements View.OnClickListener, AbsListView.OnScrollListener{
	private PullToRefreshExpandableListView lstTopic;
	private ExpandableListView lstComment;
	private MessageAdapter messageAdapter;
	private EditText txtPostMessageContent;
	private Button btnPostMessConfirm;
	ProgressDialog progress;
	private ArrayList<MessagesJson> array;
	/**
	 * Zero-based page number sent with each load; set to 0 on refresh and incremented before each
	 * scroll-triggered load.
	 */
	private int pageIndex = 0;
	private String topicId;
	private int parentId;
	private int rowsAmount = 20;
	/**
	 * Holds 1 while another page may follow and 0 once a page comes back shorter than
	 * Config.ROW_PER_PAGE; onScroll only loads while it is 1.
	 */
	private int isEnd = 1;
	View footerView;
	/**
	 * customerId defaults to "0" when no account is stored, and is parsed with Integer.valueOf
	 * whenever a reply or like is sent.
	 */
	private String customerId = "", customerNickname = "";
	/**
	 * Filled by postMessage, sent by AsyncSendComment in the background, and added to the adapter
	 * only after the server answers "1".
	 */
	private MessagesJson currentMessage;
	private boolean isLoading = false;
	AsyncLoadComment taskLoadComment;
	AsyncSendComment taskSendComment; 
	private String messlikeId = "";
	/**
	 * Static and assigned in onCreate, then used by onResume to report the screen view.
	 */
	private static Tracker mTracker;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_message_by_parent);
		topicId = getIntent().getExtras().getString("topicId");
		parentId=getIntent().getExtras().getInt("parentId");
		customerId = PreferenceUtility.readString(this, "thamkhaoxs_account_id", "0");
		customerNickname = PreferenceUtility.readString(this, "thamkhaoxs_account_nickname", "");
		
		// Must run before the first load, because it creates the progress dialog, footer and
		// adapter that the load task uses.
		initControls();
		if(DeviceUtility.checkNetworkEnable(this, true)){
			progress.setMessage(getString(R.string.msgloading));
			progress.show();
			taskLoadComment = new AsyncLoadComment();
			taskLoadComment.execute();
		}else{
			Toast.makeText(getBaseContext(), R.string.msgCheckNetworkConnect,Toast.LENGTH_LONG).show();
		}
		AnalyticsApplication application = (AnalyticsApplication) getApplication();
        mTracker = application.getDefaultTracker();
	}
	private void initControls(){
		progress = new ProgressDialog(this);
		
		txtPostMessageContent = (EditText) findViewById(R.id.post_message_content);
		btnPostMessConfirm = (Button) findViewById(R.id.post_message_btn_confirm);
		btnPostMessConfirm.setOnClickListener(this);
		
		lstTopic = (PullToRefreshExpandableListView) findViewById(R.id.listTopic);		
		// Only pull-down refresh is enabled; later pages come from onScroll instead.
		lstTopic.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		lstTopic
		.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ExpandableListView>() {
			@Override
			public void onRefresh(
					PullToRefreshBase<ExpandableListView> refreshView) {
				// While a load is running, the gesture just ends without a new request, so the
				// running load's result stands.
				if(!isLoading){
					isEnd = 1;
					pageIndex = 0;
					taskLoadComment = new AsyncLoadComment();
					taskLoadComment.execute();
					
				}else
						lstTopic.onRefreshComplete();
			}
		});
		lstComment = lstTopic.getRefreshableView();
		lstComment.setGroupIndicator(null);
		lstComment.setChildIndicator(null);
		lstComment.setCacheColorHint(0);
		LayoutInflater inflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		footerView = inflater.inflate(R.layout.listview_loading, null,
				false);
		footerView.setVisibility(View.GONE);
		// Added with no data and not selectable; it stays hidden until a next-page load starts.
		lstComment.addFooterView(footerView, null, false);
		array = new ArrayList<MessagesJson>();
		messageAdapter = new MessageAdapter(this, MessageAdapter.TYPE_PARENT);
		lstComment.setAdapter(messageAdapter);
		lstComment.setOnScrollListener(this);
	}
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Example: with 20 rows in total, the first visible row at 12 and 8 rows visible, 20 <= 12
		// + 8 holds, so the next page is requested.
		if (totalItemCount <= firstVisibleItem + visibleItemCount
				&& isEnd == 1 && !isLoading) {
			// End of the scroll
			pageIndex++;
			footerView.setVisibility(View.VISIBLE);
			taskLoadComment = new AsyncLoadComment();
			taskLoadComment.execute();
		}
	}
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		
		
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.post_message_btn_confirm:
			postMessage();
			break;
		}
	}
	private void postMessage(){
		String commentstr = txtPostMessageContent.getText().toString().trim();
		// The text is trimmed first, so input that is only whitespace counts as empty.
		if (commentstr.length() < 1 ) {
			Toast.makeText(getBaseContext(), getString(R.string.Comment_Requi),
					Toast.LENGTH_LONG).show();		
		} else {
			
			if (DeviceUtility.checkNetworkEnable(this, true)) {
				// The reply carries a CustomerLotosJson whose ids are all zero and whose list is
				// empty.
				CustomerLotosJson postLoto = new CustomerLotosJson();
				postLoto.setCustomerLotoId(0);
				postLoto.setCustomerId(Integer.valueOf(customerId));
				postLoto.setLotoList("");
				postLoto.setLotteryGroupId(Byte.valueOf("0"));
				postLoto.setLotteryId((short) 0);
				
				currentMessage = new MessagesJson();
				currentMessage.setTopicId(Integer.valueOf(topicId));
				currentMessage.setMessageTitle("");
				currentMessage.setMessageContent(commentstr);
				currentMessage.setCustomerId(Integer.valueOf(customerId));
				currentMessage.setAuthor(customerNickname);
				currentMessage.setLotoArr(postLoto);
				currentMessage.setParentId(parentId);
				// The creation time is formatted on the device so the new reply can be shown at
				// once after a successful post, with no reload.
				currentMessage.setCreated(DateTimeUtility.getCurrentDateTimeString("hh:mm dd/MM"));
				
				taskSendComment = new AsyncSendComment();
				taskSendComment.execute();
			} else {
				Toast.makeText(getBaseContext(),getString(R.string.msgCheckNetworkConnect),Toast.LENGTH_LONG).show();
			}
		}
		
		
	}
	private void hideKeyboard(){
		final InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		
		View v = getCurrentFocus();

		// Uses the window token of whichever view has focus; HIDE_NOT_ALWAYS hides the keyboard
		// only if the user did not open it explicitly.
		inputManager.hideSoftInputFromWindow(v.getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
	}
	private class AsyncLoadComment extends AsyncTask<String, Void, Boolean>{
		@Override
		protected void onPreExecute() {
			isLoading = true;
			
		}
		@Override
		protected void onPostExecute(Boolean result) {
			try{			
					if(progress.isShowing()){
						progress.dismiss();
					}
					lstTopic.onRefreshComplete();
					// Example: if Config.ROW_PER_PAGE were 20 and 7 rows arrived, isEnd would
					// become 0 and the footer would be hidden, which stops further scroll loads
					// until the next refresh.
					if(array.size() < Config.ROW_PER_PAGE){
						isEnd = 0;
						footerView.setVisibility(View.GONE);
					}else{
						isEnd = 1;
						footerView.setVisibility(View.VISIBLE);
					}				
					// Page 0, from the first load or a refresh, replaces the adapter's list; later
					// pages are appended to it.
					if(pageIndex == 0){
						messageAdapter.refreshList(array);
					}else{
						messageAdapter.addList(array);
					}
					messageAdapter.notifyDataSetChanged();
					// Every group is expanded after each load, so the replies show without a tap;
					// initControls removed the group and child indicators.
					for(int i=0; i < messageAdapter.getGroupCount(); i++){
						lstComment.expandGroup(i);
					}
					isLoading = false;
				
			}catch(Exception ex){
				
			}
		}
		@Override
		protected Boolean doInBackground(String... arg0) {
				MessagesJson objMess = new MessagesJson();
				JsonRequest mJsonRequest = Util.CopyFromConfigToJsonRequest(MessageByParent.this);
				// Overwrites the shared array field with the fetched page, which onPostExecute
				// then reads on the UI thread; the Boolean it returns is always true and isn't
				// read.
				array = MessagesJsonImp.GetByParentPaging(MessageByParent.this,
						Config.FORUM_SERVICES_HOSTDOMAIN(), 
						mJsonRequest, parentId, pageIndex, rowsAmount);
				return true;
		}
	}
	/**
	 * Gets the message id as params[0] and keeps it in likeId so that onPostExecute knows which
	 * message to mark.
	 */
	private class AsyncMessageLike extends AsyncTask<String, Void, String[]>{
		private String likeId;
		@Override
		protected void onPostExecute(String[] result) {
			try {
						if(result[0].equals("1")){
							String arrLikedMessId = PreferenceUtility.readString(MessageByParent.this, "thamkhaoxs_message_like_listid", "");
							List<String> likedId = new ArrayList<String>();
							likedId.addAll(Arrays.asList(arrLikedMessId.split(",")));
							if(likedId.size() < 100){
								likedId.add(likeId);
							}else{
								// Once the list holds 100 ids, the oldest entry is dropped and
								// the new id is appended, so the stored list stays at 100 entries.
								likedId.remove(0);
								likedId.add(likeId);
							}
							arrLikedMessId="";
							// The ids are joined with a trailing comma, which is then cut off; for
							// example ["12","40"] becomes "12,40," and then "12,40".
							for (String string : likedId) {
								arrLikedMessId += string +",";
							}
							if(arrLikedMessId.length() > 0)
							arrLikedMessId = arrLikedMessId.substring(0,arrLikedMessId.length()-1);
							PreferenceUtility.writeString(MessageByParent.this, "thamkhaoxs_message_like_listid", arrLikedMessId);
							// The like is marked locally only after the server answers "1";
							// the id is the one this task was started with.
							messageAdapter.likeUpdate(likeId);
							messageAdapter.notifyDataSetChanged();
					}
						else
						{
							Toast.makeText(getBaseContext(), result[1],Toast.LENGTH_LONG).show();
						}
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(getBaseContext(),
						getString(R.string.msgSystemError), Toast.LENGTH_LONG)
						.show();
			}
		}
		@Override
		protected String[] doInBackground(String... params) {
			String[] results;
			try {
				
				MessageLikes mMessageLikes = new MessageLikes();
				mMessageLikes.setCustomerId(Integer.valueOf(customerId));
				mMessageLikes.setCustomerNick(customerNickname);
				likeId = params[0];
				mMessageLikes.setMessageId(Integer.valueOf(params[0]));
				mMessageLikes.setLikeTime(DateTimeUtility.getCurrentDateTimeString("dd-MM-yyyy"));
				
				JsonResponse mJsonResponse = MessageLikesImp.MessageLikesPost(MessageByParent.this, 
						Config.FORUM_SERVICES_HOSTDOMAIN(), 
						mMessageLikes);
				// On success only the status is returned, so the array then has a single element.
				results = new String[] {mJsonResponse.getStatus()};
			} catch (Exception e) {
				e.printStackTrace();
				results = new String[] { "-1",
						getString(R.string.msgSystemError) };
			}
			return results;
		}
		
	}
	/**
	 * The view's tag holds the group position as a string, and that position picks the message
	 * from the adapter. The button is disabled before the request, which blocks repeated taps;
	 * nothing in this class enables it again.
	 */
	public void btnLikeClick(View v){
		if(v.getTag() != null){
			v.setEnabled(false);
			// Appending "" turns the numeric message id into the string passed to the task.
			messlikeId = messageAdapter.getGroup(Integer.parseInt(v.getTag().toString())).getMessageId() + "";
			AsyncMessageLike tasklike = new AsyncMessageLike();
			tasklike.execute(messlikeId);
		}
	}
	private class AsyncSendComment extends AsyncTask<String, Void, String[]>{
		@Override
		protected void onPreExecute() {
			// The dialog stays up for the whole post and is closed at the start of onPostExecute.
			progress.setMessage(getString(R.string.msgloading));
			progress.show();
			
		}
		@Override
		protected void onPostExecute(String[] result) {
			try {
						if(progress.isShowing()){
							progress.dismiss();
						}
						
						// Only status "1" clears the input, appends the local copy of the reply
						// and hides the keyboard; any other status shows result[1] as a toast.
						if(result[0].equals("1")){
							txtPostMessageContent.setText("");
							messageAdapter.addMessage(currentMessage);
							messageAdapter.notifyDataSetChanged();
							hideKeyboard();
							
					}
						else
						{
							Toast.makeText(getBaseContext(), result[1],Toast.LENGTH_LONG).show();
						}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		@Override
		protected String[] doInBackground(String... arg0) {
			String[] results;
			try {
				JsonResponse mJsonResponse = MessagesJsonImp.MessagesPost(MessageByParent.this, 
						Config.FORUM_SERVICES_HOSTDOMAIN(), 
						currentMessage);
				// The second element is always the system error text, and it becomes the toast
				// message when the status is not "1".
				results = new String[] {mJsonResponse.getStatus(), getString(R.string.msgSystemError)};
				
			} catch (Exception e) {
				results = new String[] { "-1",
						getString(R.string.msgSystemError) };
			}
			return results;
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	@Override
	protected void onResume() {
		super.onResume();
		try{	
			// The analytics calls sit in a try block so that a tracker failure is only printed and
			// does not stop onResume.
			mTracker.setScreenName("Image~" + "MessageByParent");
			mTracker.send(new HitBuilders.ScreenViewBuilder().build());
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}
}
