/*
 * Shows the reply thread under one customer's loto pick and lets the user post replies and like
 * messages. onCreate reads the pick from the Intent extras, builds the header and list, starts the
 * first AsyncLoadComment, and sets up the account through getCustomerId, AsyncCustomerInit and
 * AsyncCustomerProfile. Paging uses pageIndex, isEnd and isLoading: pull-to-refresh resets them
 * and reaching the list's end advances them. All the AsyncTasks share the activity's fields
 * (customerId, customerNickname, array, currentMessage, replymessId), and the later network calls
 * need customerId to be filled in first.
 */
package com.sysalin.xosotructiepv2.discussion.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.handmark.pulltorefresh.PullToRefreshBase;
import com.handmark.pulltorefresh.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.PullToRefreshExpandableListView;
import com.torberel.commonobjects.JsonRequest;
import com.torberel.commonobjects.JsonResponse;
import com.torberel.libaccount.objects.base.CustomersJson;
import com.torberel.libaccount.objects.imp.CustomersJsonImp;
import com.torberel.libforum.objects.base.CustomerLotosJson;
import com.torberel.libforum.objects.base.MessageLikes;
import com.torberel.libforum.objects.base.MessagesJson;
import com.torberel.libforum.objects.imp.MessageLikesImp;
import com.torberel.libforum.objects.imp.MessagesJsonImp;
import com.torberel.libutility.CommonUtility;
import com.torberel.libutility.DateTimeUtility;
import com.sysalin.xosotructiepv2.utils.DeviceUtility;
import com.sysalin.xosotructiepv2.utils.PreferenceUtility;
import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.adapter.MessageAdapter;
import com.sysalin.xosotructiepv2.common.AnalyticsApplication;
import com.sysalin.xosotructiepv2.common.Config;
import com.sysalin.xosotructiepv2.common.Util;
import com.sysalin.xosotructiepv2.xstt.MainNewActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Customer's comments on a customer's lotos Activity
 */
public class MessageByCustomerLoto extends Activity implements OnClickListener,
        OnScrollListener {
    /**
     * Zero-based page number sent to the server; pull-to-refresh sets it back to 0 and each
     * end-of-list scroll adds 1.
     */
    private int pageIndex = 0;
    /**
     * 1 while more pages may exist, 0 once a page comes back shorter than Config.ROW_PER_PAGE;
     * onScroll loads further pages only while it is 1.
     */
    private int isEnd = 1;
    private PullToRefreshExpandableListView lstTopic;
    private Button btnPostMessConfirm;
    private ExpandableListView lstComment;
    private MessageAdapter messageAdapter;
    /**
     * Id of the pick whose replies are shown, taken from the "CustomerLotoId" extra and passed to
     * every page request.
     */
    private int customerLotoId = 0;
    private TextView tvTopicTitle;
    private TextView selected_date;
    private TextView selected_lotolist;
    private TextView selected_score;
    View footerView;
    private int dayPointTotal = 0;
    /**
     * Row count asked for in each page request; the end-of-list test compares against
     * Config.ROW_PER_PAGE, not this value.
     */
    private int rowsAmount = 20;
    /**
     * Stored account id as a string; getCustomerId treats "0" as "no account yet", and the post,
     * like and nick tasks parse it with Integer.valueOf or parseInt.
     */
    private String customerId = "";
    private String customerNickname = "";
    /**
     * Message id of the last like tapped, as a decimal string; it is also passed to
     * AsyncMessageLike as its parameter.
     */
    private String messlikeId = "";
    /**
     * Starts true, so scrolling and pull-to-refresh do nothing until the first page has been
     * shown; AsyncLoadComment sets it true on start and false at the end of a successful
     * onPostExecute.
     */
    private boolean isLoading = true;
    /**
     * Holds only the most recently fetched page: the background thread replaces it and
     * onPostExecute hands it to the adapter.
     */
    private ArrayList<MessagesJson> array = new ArrayList<MessagesJson>();
    ProgressDialog progress;
    AsyncLoadComment taskLoadComment;
    AsyncSendComment taskSendComment;
    /**
     * Parent id given to new posts; after the first page loads it becomes the id of the last
     * top-level message, or -1 if there is none, and -1 hides the input box and send button.
     */
    private int replymessId = 0;
    private String selectedcustnick = "";
    private String playDate = "";
    private String lotoList = "";
    private EditText txtPostMessageContent;
    private TextView tvUpdateNickMessage;
    private EditText txtNickName;
    private Button btnUpdateNickConfirm;
    private Button btnUpdateNickCancel;
    private LinearLayout layoutUpdateNick;
    /**
     * Built by postMessage and read by AsyncSendComment, both to send it and to add it to the list
     * once the server accepts it.
     */
    private MessagesJson currentMessage;
    /**
     * Static and set in onCreate, so onResume always finds a tracker from the current Application.
     */
    private static Tracker mTracker;

    /**
     * The extras are read before initControls because the header text built there uses playDate,
     * lotoList, selectedcustnick and dayPointTotal.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_message_by_customer_loto);
        // Bundle.getInt gives 0 for a missing key and getString gives null, which would show up as
        // "null" in the header.
        customerLotoId = getIntent().getExtras().getInt("CustomerLotoId");
        selectedcustnick = getIntent().getExtras().getString("CustomerNick");
        playDate = getIntent().getExtras().getString("PlayDate");
        lotoList = getIntent().getExtras().getString("LotoList");
        dayPointTotal = getIntent().getExtras().getInt("DayPointTotal");
        // Creates the ProgressDialog and the adapter, so it must run before the first load task is
        // started below.
        initControls();
        // With no network no load task starts, isLoading stays true, and both scrolling and
        // pull-to-refresh stay inert for the life of the screen.
        if (DeviceUtility.checkNetworkEnable(MessageByCustomerLoto.this, true)) {
            progress.setMessage(getString(R.string.msgloading));
            progress.show();
            taskLoadComment = new AsyncLoadComment();
            taskLoadComment.execute();

            // Runs alongside the first page load; the message list does not depend on the account
            // id, but posting and liking do.
            getCustomerId();
        } else {
            Toast.makeText(this.getBaseContext(),
                    R.string.msgCheckNetworkConnect, Toast.LENGTH_LONG).show();
        }
        // The logo leaves this screen: it clears the whole task, starts MainNewActivity as the new
        // root and finishes this activity.
        ImageView homeBtn = (ImageView) this.findViewById(R.id.homeLogo);
        homeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent newActivity = new Intent(MessageByCustomerLoto.this,
                        MainNewActivity.class);
                newActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(newActivity);

                MessageByCustomerLoto.this.finish();
            }
        });
        // The cast assumes the app's Application class is AnalyticsApplication.
        AnalyticsApplication application = (AnalyticsApplication) getApplication();
        mTracker = application.getDefaultTracker();
    }

    /**
     * Resolves the account in steps: a stored id goes straight to the nickname lookup, otherwise
     * READ_PHONE_STATE must be granted before AsyncCustomerInit registers the device.
     */
    private void getCustomerId() {
        customerId = PreferenceUtility.readString(MessageByCustomerLoto.this,
                "thamkhaoxs_account_id", "0");
        // "0" is the default passed to readString, so it means no id has been saved yet.
        if (customerId.equals("0")) {
            int permissionCheck = ContextCompat.checkSelfPermission(
                    MessageByCustomerLoto.this,
                    Manifest.permission.READ_PHONE_STATE);
            // When the permission is missing, a non-cancelable dialog explains why; agreeing asks
            // for it with request code 1, which onRequestPermissionsResult matches, and declining
            // only closes the dialog.
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                        MessageByCustomerLoto.this,
                        AlertDialog.THEME_HOLO_LIGHT);
                alertDialogBuilder
                        .setTitle(getString(R.string.READ_PHONE_STATE_title));
                // set dialog message
                alertDialogBuilder
                        .setMessage(getString(R.string.Exit_msg))
                        .setCancelable(false)
                        .setPositiveButton("Đồng ý",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(
                                            DialogInterface dialog, int id) {
                                        ActivityCompat
                                                .requestPermissions(
                                                        MessageByCustomerLoto.this,
                                                        new String[]{Manifest.permission.READ_PHONE_STATE},
                                                        1);
                                    }
                                })
                        .setNegativeButton("Hủy",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(
                                            DialogInterface dialog, int id) {
                                        dialog.dismiss();
                                    }
                                });

                // create alert dialog
                AlertDialog alertDialog = alertDialogBuilder.create();

                // show it
                alertDialog.show();
            } else {
                // The permission is already granted, so registration can start at once.
                executeAsyncCustomerInit();
            }
        } else {
            // An id is already stored, so only the nickname still has to be checked.
            getNickName();
        }
    }

    private void executeAsyncCustomerInit() {
        AsyncCustomerInit taskinit = new AsyncCustomerInit();
        taskinit.execute();
    }

    /**
     * Continues the permission flow from getCustomerId; a denial or an empty result does nothing,
     * so customerId stays "0".
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
            String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 1:
                // grantResults can be empty when the request is interrupted, so its length is
                // checked before index 0 is read.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    executeAsyncCustomerInit();
                }
                break;
        }
    }

    /**
     * Uses the nickname saved in preferences when there is one; an empty value starts
     * AsyncCustomerProfile, which may open the nickname popup.
     */
    private void getNickName() {
        customerNickname = PreferenceUtility.readString(
                MessageByCustomerLoto.this,
                "thamkhaoxs_account_nickname", "");
        if (customerNickname.equals("")) {
            AsyncCustomerProfile taskProfile = new AsyncCustomerProfile();
            taskProfile.execute();
        }
    }

    /**
     * Finds every view and attaches the listeners; the header lines are rendered from HTML so that
     * parts of them can be bold and coloured.
     */
    private void initControls() {
        progress = new ProgressDialog(MessageByCustomerLoto.this);

        txtPostMessageContent = (EditText) findViewById(R.id.post_message_content);

        btnPostMessConfirm = (Button) this
                .findViewById(R.id.post_message_btn_confirm);
        btnPostMessConfirm.setOnClickListener(this);

        tvTopicTitle = (TextView) this.findViewById(R.id.topic_title);
        tvTopicTitle.setText(getString(R.string.CommentByCustomerLoto_Title));

        selected_date = (TextView) this.findViewById(R.id.selected_date);
        selected_date.setText(Html.fromHtml(getString(R.string.Ngay)
                + " <font color=\"black\"><b>" + playDate + "</b></font>"));

        selected_lotolist = (TextView) this
                .findViewById(R.id.selected_lotolist);
        selected_lotolist.setText(Html.fromHtml("<font color=\"blue\"><b>"
                + selectedcustnick + "</b></font> " + getString(R.string.DaChon)
                + " <b>" + lotoList + "</b>- <font color=\"black\"><b>"
                + dayPointTotal + "</b></font> "
                + getString(R.string.Point_Unit) + "."));

        selected_score = (TextView) this.findViewById(R.id.selected_score);

        lstTopic = (PullToRefreshExpandableListView) findViewById(R.id.listTopic);
        // Only a pull from the top is enabled; older pages come from scrolling to the end instead.
        lstTopic.setMode(Mode.PULL_FROM_START);
        lstTopic.setOnRefreshListener(new OnRefreshListener<ExpandableListView>() {
            @Override
            public void onRefresh(
                    PullToRefreshBase<ExpandableListView> refreshView) {
                // A refresh during a load just stops the spinner; otherwise it goes back to page 0
                // and marks more pages as possible before reloading.
                if (!isLoading) {
                    isEnd = 1;
                    pageIndex = 0;
                    taskLoadComment = new AsyncLoadComment();
                    taskLoadComment.execute();
                } else {
                    lstTopic.onRefreshComplete();
                }
            }
        });

        lstComment = lstTopic.getRefreshableView();
        lstComment.setGroupIndicator(null); // make hide indicator's icon
        lstComment.setChildIndicator(null);
        lstComment.setCacheColorHint(0);

        // add footer view, when need to loaded next page
        LayoutInflater inflater = (LayoutInflater) MessageByCustomerLoto.this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The loading footer starts hidden; AsyncLoadComment shows it while full pages keep
        // arriving.
        footerView = inflater.inflate(R.layout.listview_loading, null, false);
        footerView.setVisibility(View.GONE);
        // Added before setAdapter, which older ListView versions require, and marked not
        // selectable so taps on it are ignored.
        lstComment.addFooterView(footerView, null, false);

        array = new ArrayList<MessagesJson>();
        // The adapter starts empty; the first page reaches it through refreshList in
        // AsyncLoadComment.
        messageAdapter = new MessageAdapter(MessageByCustomerLoto.this,
                MessageAdapter.TYPE_LOTO);
        lstComment.setAdapter(messageAdapter);
        lstComment.setOnScrollListener(this);

        txtNickName = (EditText) findViewById(R.id.ed_update_nick);
        btnUpdateNickConfirm = (Button) this
                .findViewById(R.id.update_nick_btn_confirm);
        btnUpdateNickConfirm.setOnClickListener(this);

        btnUpdateNickCancel = (Button) this
                .findViewById(R.id.update_nick_btn_cancel);
        btnUpdateNickCancel.setOnClickListener(this);

        tvUpdateNickMessage = (TextView) findViewById(R.id.update_nick_message);
        // Tapping the hint text under the nickname field opens a notice screen through
        // Util.openNotice.
        tvUpdateNickMessage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Util.openNotice(MessageByCustomerLoto.this, 32);
            }
        });
        layoutUpdateNick = (LinearLayout) findViewById(R.id.layout_update_nick);
        layoutUpdateNick.setOnClickListener(this);
    }

    /**
     * Triggers the next page when the last row, counting the footer, is on screen, for example
     * firstVisibleItem 15 + visibleItemCount 6 >= totalItemCount 21.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {
        // get when reach last item's scrollview
        if (totalItemCount <= firstVisibleItem + visibleItemCount) {
            // isLoading stops repeated scroll events from starting several tasks for the same
            // page, and isEnd == 0 stops paging once a short page has arrived.
            if (isEnd == 1 && !isLoading) {
                pageIndex++;
                taskLoadComment = new AsyncLoadComment();
                taskLoadComment.execute();
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    /**
     * Handles the send button and the two nickname popup buttons; taps on the popup's background
     * layout fall through to default so they do not reach the list.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.post_message_btn_confirm:
            postMessage();
            break;
        case R.id.update_nick_btn_confirm:
            String nickName = txtNickName.getText().toString().trim();
            String nickNameValidate = CommonUtility.validateNickName(nickName,
                    MessageByCustomerLoto.this);
            // validateNickName returns an empty string for a valid nickname; null or any text
            // counts as rejected and is shown as a toast.
            if (nickNameValidate == null || nickNameValidate.length() > 0) {
                Toast.makeText(this.getBaseContext(), nickNameValidate,
                        Toast.LENGTH_LONG).show();
            } else {
                AsyncCustomerUpdateNick taskUpdateNick = new AsyncCustomerUpdateNick();
                taskUpdateNick.execute(nickName);
            }
            break;
        case R.id.update_nick_btn_cancel:
            // Cancel closes the whole screen, not just the popup.
            finish();
            break;
        default:
            break;
        }
    }

    /**
     * Checks the text and the network, builds currentMessage from the current account fields and
     * hands it to AsyncSendComment; blank or whitespace-only text only shows a toast.
     */
    private void postMessage() {
        String commentstr = txtPostMessageContent.getText().toString().trim();
        if (commentstr.length() < 1) {
            Toast.makeText(this.getBaseContext(),
                    getString(R.string.Comment_Requi), Toast.LENGTH_LONG)
                    .show();
        } else {
            if (DeviceUtility.checkNetworkEnable(MessageByCustomerLoto.this,
                    true)) {
                // getCustomerId can only start an async lookup, so the code below still reads
                // whatever customerId holds at this moment.
                if (customerId.equals("")) {
                    getCustomerId();
                }
                // The attached loto object has zero ids and an empty list, so the post carries no
                // pick of its own.
                CustomerLotosJson postLoto = new CustomerLotosJson();
                postLoto.setCustomerLotoId(0);
                postLoto.setCustomerId(Integer.valueOf(customerId));
                postLoto.setLotoList("");
                postLoto.setLotteryGroupId(Byte.valueOf("0"));
                postLoto.setLotteryId((short) 0);

                // Posts go to topic 42 with no title.
                currentMessage = new MessagesJson();
                currentMessage.setTopicId(42);
                currentMessage.setMessageTitle("");
                currentMessage.setMessageContent(commentstr);
                currentMessage.setCustomerId(Integer.valueOf(customerId));
                currentMessage.setAuthor(customerNickname);
                currentMessage.setLotoArr(postLoto);
                // Makes the post a reply to the thread's top-level message chosen in
                // AsyncLoadComment.
                currentMessage.setParentId(replymessId);
                // The time string is made on the device in "hh:mm dd/MM" format so the list can
                // show the post before the server's copy is loaded.
                currentMessage.setCreated(DateTimeUtility.getCurrentDateTimeString("hh:mm dd/MM"));

                taskSendComment = new AsyncSendComment();
                taskSendComment.execute();
            } else {
                Toast.makeText(this.getBaseContext(),
                        getString(R.string.msgCheckNetworkConnect),
                        Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Uses the decor view's window token, so the keyboard closes whichever field has focus.
     */
    private void hideKeyboard() {
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * The button is disabled right away so the same like cannot be sent twice, and views without a
     * tag are ignored.
     */
    public void btnLikeClick(View v) {
        if (v.getTag() != null) {
            v.setEnabled(false);
            // The view's tag holds the group position as a string. Each AsyncMessageLike keeps
            // its own copy of the id, so a second like started before the first one finishes
            // does not affect it.
            messlikeId = ""
                    + messageAdapter.getGroup(
                            Integer.parseInt(v.getTag().toString()))
                            .getMessageId();

            AsyncMessageLike tasklike = new AsyncMessageLike();
            tasklike.execute(messlikeId);
        }
    }

    /**
     * Loads the page given by pageIndex; doInBackground replaces the shared array and
     * onPostExecute merges it into the adapter and updates the paging flags.
     */
    private class AsyncLoadComment extends AsyncTask<String, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            isLoading = true;
        }

        /**
         * All the UI work sits in one try block, so if any step throws, isLoading stays true and
         * paging stops.
         */
        @Override
        protected void onPostExecute(Boolean result) {
            try {
                if (progress.isShowing()) {
                    progress.dismiss();
                }

                lstTopic.onRefreshComplete();
                // A short page ends paging: for example, with fewer rows than Config.ROW_PER_PAGE,
                // isEnd becomes 0 and the footer is hidden.
                if (array.size() < Config.ROW_PER_PAGE) {
                    isEnd = 0;
                    footerView.setVisibility(View.GONE);
                } else {
                    isEnd = 1;
                    footerView.setVisibility(View.VISIBLE);
                }
                // Page 0 replaces the list, which is what makes pull-to-refresh a full reload;
                // later pages are appended.
                if (pageIndex == 0) {
                    messageAdapter.refreshList(array);

                    // On every page 0 the reply target is recomputed; when several messages have
                    // parent 0 the last one in the array wins, and later pages leave it unchanged.
                    replymessId = -1;
                    for (MessagesJson mess : array) {
                        if (mess.getParentId() == 0) {
                            replymessId = mess.getMessageId();
                        }
                    }
                } else {
                    messageAdapter.addList(array);
                }
                // Posting is only offered when there is a top-level message to reply to.
                if (replymessId < 0) {
                    txtPostMessageContent.setVisibility(View.GONE);
                    btnPostMessConfirm.setVisibility(View.GONE);
                } else {
                    txtPostMessageContent.setVisibility(View.VISIBLE);
                    btnPostMessConfirm.setVisibility(View.VISIBLE);
                }

                messageAdapter.notifyDataSetChanged();
                // Every group is expanded so replies are always visible, since the group
                // indicators are hidden.
                for (int i = 0; i < messageAdapter.getGroupCount(); i++) {
                    lstComment.expandGroup(i);
                }
                isLoading = false;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Runs off the UI thread and reads pageIndex and customerLotoId, so those must not change
         * until onPostExecute has run.
         */
        @Override
        protected Boolean doInBackground(String... params) {
            new MessagesJson();
            JsonRequest mJsonRequest = Util
                    .CopyFromConfigToJsonRequest(MessageByCustomerLoto.this);
            array = MessagesJsonImp.GetReplyByCustomerLoto(
                    MessageByCustomerLoto.this,
                    Config.FORUM_SERVICES_HOSTDOMAIN(), mJsonRequest,
                    customerLotoId, pageIndex, rowsAmount);
            return true;
        }
    }

    /**
     * Sends currentMessage and, when the server answers status "1", adds that same object to the
     * adapter without reloading the list.
     */
    private class AsyncSendComment extends AsyncTask<String, Void, String[]> {

        @Override
        protected void onPreExecute() {
            progress.setMessage(getString(R.string.msgloading));
            progress.show();
        }

        @Override
        protected void onPostExecute(String[] result) {
            try {
                if (progress.isShowing()) {
                    progress.dismiss();
                }
                // A success result has one element: the server status.
                if (result[0].equals("1")) {
                    txtPostMessageContent.setText("");
                    messageAdapter.addMessage(currentMessage);
                    messageAdapter.notifyDataSetChanged();
                    hideKeyboard();
                } else {
                    // Only the exception path fills result[1], so a non-"1" status from the server
                    // shows the generic system error text.
                    Toast.makeText(MessageByCustomerLoto.this.getBaseContext(),
                            result.length > 1 ? result[1] : MessageByCustomerLoto.this
                                    .getString(R.string.msgSystemError),
                            Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected String[] doInBackground(String... params) {
            String[] results;
            try {
                JsonResponse mJsonResponse = MessagesJsonImp.MessagesPost(
                        MessageByCustomerLoto.this,
                        Config.FORUM_SERVICES_HOSTDOMAIN(), currentMessage);
                results = new String[]{mJsonResponse.getStatus()};
            } catch (Exception e) {
                // Any failure, including a null response, is reported as status "-1" with the
                // system error text.
                results = new String[]{
                        "-1",
                        MessageByCustomerLoto.this
                                .getString(R.string.msgSystemError)};
            }
            return results;
        }

    }

    /**
     * Sends one like and, on success, records the message id in the liked-ids list kept in
     * preferences and tells the adapter.
     */
    private class AsyncMessageLike extends AsyncTask<String, Void, String[]> {
        /**
         * Set from params[0] in doInBackground and read in onPostExecute, so each task keeps the
         * id it was started with.
         */
        private String likeMessId;

        /**
         * The preference holds ids joined by commas, at most 100 of them; for example "5,9"
         * becomes "5,9,12" after liking message 12.
         */
        @Override
        protected void onPostExecute(String[] result) {
            try {
                if (result[0].equals("1")) {
                    // An empty value splits into one empty entry, so the first saved list starts
                    // with a comma before the id.
                    String arrLikedMessId = PreferenceUtility.readString(
                            MessageByCustomerLoto.this,
                            "thamkhaoxs_message_like_listid",
                            "");

                    List<String> likedId = new ArrayList<String>();
                    likedId.addAll(Arrays.asList(arrLikedMessId.split(",")));
                    if (likedId.size() < 100) {
                        likedId.add(likeMessId);
                    } else {
                        // Once the list holds 100 ids it never grows again, so the oldest entry
                        // is dropped and the new id is appended at the end.
                        likedId.remove(0);
                        likedId.add(likeMessId);
                    }

                    // The ids are rejoined with a comma after each one and the last comma is then
                    // cut off, for example "5," + "9," gives "5,9".
                    arrLikedMessId = "";
                    for (String string : likedId) {
                        arrLikedMessId += string + ",";
                    }
                    if (arrLikedMessId.length() > 0) {
                        arrLikedMessId = arrLikedMessId.substring(0,
                                arrLikedMessId.length() - 1);
                    }
                    PreferenceUtility
                            .writeString(
                                    MessageByCustomerLoto.this,
                                    "thamkhaoxs_message_like_listid",
                                    arrLikedMessId);
                    // The adapter updates its own state for this id; the list is then redrawn.
                    messageAdapter.likeUpdate(likeMessId);
                    messageAdapter.notifyDataSetChanged();
                } else {
                    // Every non-"1" path of doInBackground fills result[1], so the toast shows
                    // that message or the generic error.
                    Toast.makeText(MessageByCustomerLoto.this.getBaseContext(),
                            result[1], Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(
                        MessageByCustomerLoto.this.getBaseContext(),
                        MessageByCustomerLoto.this
                                .getString(R.string.msgSystemError),
                        Toast.LENGTH_LONG).show();
            }
        }

        /**
         * Builds the like from the current customerId and customerNickname, dated in "dd-MM-yyyy";
         * a bad id or a failed request is caught and turned into status "-1".
         */
        @Override
        protected String[] doInBackground(String... params) {
            String[] results;
            try {
                likeMessId = params[0];
                MessageLikes mMessageLikes = new MessageLikes();
                mMessageLikes.setCustomerId(Integer.valueOf(customerId));
                mMessageLikes.setCustomerNick(customerNickname);
                mMessageLikes.setMessageId(Integer.valueOf(params[0]));
                mMessageLikes.setLikeTime(DateTimeUtility
                        .getCurrentDateTimeString("dd-MM-yyyy"));

                JsonResponse mJsonResponse = MessageLikesImp
                        .MessageLikesPost(MessageByCustomerLoto.this,
                                Config.FORUM_SERVICES_HOSTDOMAIN(),
                                mMessageLikes);
                results = new String[]{mJsonResponse.getStatus()};
            } catch (Exception e) {
                e.printStackTrace();
                results = new String[]{
                        "-1",
                        MessageByCustomerLoto.this
                                .getString(R.string.msgSystemError)};
            }
            return results;
        }

    }

    /**
     * Registers the device as a new account; success saves the id and moves on to the nickname,
     * and any failure closes the screen.
     */
    private class AsyncCustomerInit extends AsyncTask<Void, Void, Boolean> {

        @Override
        protected void onPostExecute(Boolean result) {
            // The result is null when an exception was thrown, and Boolean.TRUE.equals treats null
            // like false, so both cases call finish.
            if (Boolean.TRUE.equals(result)) {
                getNickName();
            } else {
                finish();
            }
        }

        /**
         * Assigns customerId on the background thread; onPostExecute and every later task read it
         * on the UI thread.
         */
        @Override
        protected Boolean doInBackground(Void... params) {
            Boolean result;
            try {
                JsonRequest request = Util
                        .CopyFromConfigToJsonRequest(MessageByCustomerLoto.this);
                JsonResponse mJsonResponse = CustomersJsonImp.Initial(
                        MessageByCustomerLoto.this,
                        Config.ACCOUNT_SERVICES_HOSTDOMAIN(), request);
                // An empty status or "0" means no account was created; any other status is taken
                // as the new account id.
                if (mJsonResponse.getStatus().equals("")
                        || mJsonResponse.getStatus().equals("0")) {
                    result = false;
                } else {
                    customerId = mJsonResponse.getStatus();
                    PreferenceUtility.writeString(
                            MessageByCustomerLoto.this,
                            "thamkhaoxs_account_id", customerId);
                    result = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
                result = null;
            }
            return result;
        }

    }

    /**
     * Sends the nickname typed in the popup; on status "1" it stores the name and closes the
     * popup, otherwise it shows the error.
     */
    private class AsyncCustomerUpdateNick extends
            AsyncTask<String, Void, String[]> {

        @Override
        protected void onPreExecute() {
            progress.setMessage(getString(R.string.msgloading));
            progress.show();
        }

        @Override
        protected void onPostExecute(String[] result) {
            if (progress.isShowing()) {
                progress.dismiss();
            }
            // The popup is visible whenever this task runs, so togglePopupUpdateNick hides it
            // here.
            if (result[0].equals("1")) {
                togglePopupUpdateNick();
                hideKeyboard();
            } else {
                Toast.makeText(MessageByCustomerLoto.this.getBaseContext(),
                        result.length > 1 ? result[1] : MessageByCustomerLoto.this
                                .getString(R.string.msgSystemError),
                        Toast.LENGTH_LONG).show();
            }
        }

        /**
         * customerNickname is set on the background thread, so it is up to date when onPostExecute
         * runs.
         */
        @Override
        protected String[] doInBackground(String... params) {
            String[] results;
            try {
                CustomersJson customer = new CustomersJson();
                customer.setCustomerId(Integer.parseInt(customerId));
                customer.setNickName(params[0]);
                customer.setApplicationId(Config.APP_ID());
                customer.setAppPlatformId(Config.APPPLATFORM_ID());
                customer.setBusinessPartnerId(Config.BUSINESS_PARTNER_ID());
                customer.setPlatformId(Config.PLATFORM_ID());

                JsonResponse mJsonResponse = CustomersJsonImp.UpdateNickName(
                        MessageByCustomerLoto.this,
                        Config.ACCOUNT_SERVICES_HOSTDOMAIN(), customer);
                if (mJsonResponse.getStatus().equals("1")) {
                    customerNickname = params[0];
                    PreferenceUtility.writeString(
                            MessageByCustomerLoto.this,
                            "thamkhaoxs_account_nickname",
                            customerNickname);
                } else {
                    // A rejected or failed update clears the nickname, so liking and posting send
                    // an empty author name until a new one is saved.
                    customerNickname = "";
                }
                results = new String[]{mJsonResponse.getStatus()};
            } catch (Exception e) {
                e.printStackTrace();
                customerNickname = "";
                results = new String[]{
                        "-1",
                        MessageByCustomerLoto.this
                                .getString(R.string.msgSystemError)};
            }
            return results;
        }
    }

    /**
     * Looks up the account's nickname on the server; an empty answer opens the popup so the user
     * can choose one.
     */
    private class AsyncCustomerProfile extends AsyncTask<String, Void, String> {

        @Override
        protected void onPostExecute(String result) {
            // A null account from GetInfo also arrives here as "", so it opens the popup as well.
            if (result.equals("")) {
                togglePopupUpdateNick();
            } else {
                customerNickname = result;
                PreferenceUtility.writeString(MessageByCustomerLoto.this,
                        "thamkhaoxs_account_nickname",
                        customerNickname);
            }
        }

        @Override
        protected String doInBackground(String... params) {
            CustomersJson mCustomers = new CustomersJson();
            JsonRequest request = Util
                    .CopyFromConfigToJsonRequest(MessageByCustomerLoto.this);
            mCustomers = CustomersJsonImp.GetInfo(MessageByCustomerLoto.this,
                    Config.ACCOUNT_SERVICES_HOSTDOMAIN(), request);
            if (mCustomers != null) {
                return mCustomers.getNickName();
            } else {
                return "";
            }
        }

    }

    /**
     * Plays a 200 ms fade from the current visibility, then flips the layout between VISIBLE and
     * GONE.
     */
    private void togglePopupUpdateNick() {
        if (layoutUpdateNick.getVisibility() == View.VISIBLE) {
            AlphaAnimation animate = new AlphaAnimation(1, 0.1f);
            animate.setDuration(200);
            layoutUpdateNick.startAnimation(animate);
        } else {
            AlphaAnimation animate = new AlphaAnimation(0.1f, 1);
            animate.setDuration(200);
            layoutUpdateNick.startAnimation(animate);
        }

        // The visibility is read again after the animation starts, so a visible popup becomes GONE
        // and a hidden one becomes VISIBLE.
        layoutUpdateNick
                .setVisibility((layoutUpdateNick.getVisibility() == View.VISIBLE) ? View.GONE
                        : View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Sends one screen view each time the screen comes to the front; a tracking error is only
     * logged and does not affect the screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        try {
            mTracker.setScreenName("Image~MessageByCustomerLoto");
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
