/*
 * Shows one day's results for a group of lotteries as a grid of prize rows, one column per
 * lottery, with a ten-row head/tail table below it, and keeps the grid current from MQTT messages
 * while a draw is live or from a timer that reveals prizes one at a time in demo mode. newInstance
 * stores the group as JSON in the arguments, onCreate reads it back, onCreateView finds the views,
 * and BindData builds the rows and keeps references to every cell. From then on all repainting
 * goes through DisplayResultByType, which reads m_GroupLotMsg and writes into those cell lists.
 * Three java.util.Timer tasks (CheckConnect, ChangeRollingBackground, LiveTest) run off the main
 * thread and post UI work through runOnUiThread. They share state with the repaint through several
 * parallel lists indexed by lottery column.
 */
package com.sysalin.xosotructiepv2.fragments.ketqua;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.activities.ketqua.KetQuaTNTheoNgayActivity;
import com.sysalin.xosotructiepv2.apiimps.APIService;
import com.sysalin.xosotructiepv2.objects.CustomersJson;
import com.sysalin.xosotructiepv2.objects.GroupLotMsg;
import com.sysalin.xosotructiepv2.objects.LotMsg;
import com.sysalin.xosotructiepv2.objects.LotteryPrize;
import com.sysalin.xosotructiepv2.objects.ResponseObj;
import com.sysalin.xosotructiepv2.objects.XSHomeData;
import com.sysalin.xosotructiepv2.objects.locals.EBMessageEvent;
import com.sysalin.xosotructiepv2.objects.mqtt.ConnectionEMQ;
import com.sysalin.xosotructiepv2.objects.mqtt.MQTTManager;
import com.sysalin.xosotructiepv2.objects.mqtt.Subscription;
import com.sysalin.xosotructiepv2.objects.mqtt.event.MQTTActionEvent;
import com.sysalin.xosotructiepv2.objects.mqtt.lotmsg.MQTTLotGroup;
import com.sysalin.xosotructiepv2.objects.mqtt.lotmsg.MQTTLotMsg;
import com.sysalin.xosotructiepv2.utils.AdViewHelper;
import com.sysalin.xosotructiepv2.utils.Calendar.VNMDate;
import com.sysalin.xosotructiepv2.utils.Calendar.VietCalendar;
import com.sysalin.xosotructiepv2.utils.ConstantHelper;
import com.sysalin.xosotructiepv2.utils.DateTimeHelper;
import com.sysalin.xosotructiepv2.utils.DeviceUtility;
import com.sysalin.xosotructiepv2.utils.LotteryResultUtils;
import com.sysalin.xosotructiepv2.utils.PreferenceUtility;
import com.sysalin.xosotructiepv2.utils.SecurityHelper;
import com.sysalin.xosotructiepv2.utils.ServerSetting;
import com.sysalin.xosotructiepv2.utils.StringHelper;
import com.sysalin.xosotructiepv2.utils.UIViewHelper;
import com.squareup.picasso.Picasso;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import org.eclipse.paho.android.service.MqttAndroidClient;
import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.MqttTopic;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Clicks on the three view-type rows and on the demo note all arrive in onClick, because
 * InitComponents registers this fragment as their listener.
 */
public class KqmnNgayFragment extends Fragment implements View.OnClickListener{

    Context mContext;
    AppCompatActivity appCompatActivity;
    /**
     * Argument keys written by newInstance and read back in onCreate; the group travels as a Gson
     * JSON string rather than as a Parcelable.
     */
    private static final String ARG_GROUPLOTMSG = "GROUPLOTMSG";
    private static final String ARG_GROUP_ID = "GROUP_ID";
    private static final String ARG_VIEWTYPE = "VIEWTYPE";
    private static final String ARG_ISLIVE = "ISLIVE";
    private static final String ARG_ISDEMO = "ISDEMO";
    /**
     * True while the demo runs. DisplayResultByType turns it off once no lottery status contains
     * "0" or "2".
     */
    private boolean isDemo = false;
    /**
     * The model every repaint reads. Its list position is the lottery column index used by
     * l_TextViews, l_HTTextViews and all the per-lottery lists below. MQTT messages update it in
     * place, while getData and reStartDemo replace its contents.
     */
    GroupLotMsg m_GroupLotMsg = new GroupLotMsg();
    /**
     * Cell references indexed as [prize row][lottery column][number position within the prize].
     * BindData fills it, and DisplayResultByType and ApplyFontSize read it behind bounds checks,
     * so a cell missing here is skipped rather than thrown on.
     */
    List<List<List<TextView>>> l_TextViews = new ArrayList<>();
    /**
     * Head/tail cells indexed as [digit 0 to 9][lottery column]. Both readers index it directly,
     * so it must hold ten rows with one cell per lottery.
     */
    List<List<TextView>> l_HTTextViews = new ArrayList<>();
    /**
     * These defaults last only until onCreate reads the arguments. InitComponents then replaces
     * viewType again with the value saved in preferences for the group.
     */
    int lotteryGroupId = ConstantHelper.LOTTERY_GROUP_ID_MN, viewType = ConstantHelper.RESULT_VIEW_TYPE_DAYDU;
    boolean evenBusPostFlag = true;
    /**
     * Copied from the "LIVE_EFFECT" preference, default 1, and reread in onResume. Any value above
     * zero turns on the newest-cell highlight and the rolling ball backgrounds.
     */
    int live_effect = 1;
    XSHomeData m_XSHomeData = new XSHomeData();
    /**
     * Customer id of the stored user, or 0 when none is stored. initMQTT searches for it as "[id]"
     * in the home data's UserCanSetTopic string.
     */
    int userId = 0;
    /**
     * Lunar date computed in BindData. It stays null when the date string does not split into the
     * expected parts, and the date label then leaves out the lunar part.
     */
    VNMDate vnmDate = null;
    /**
     * isChangeValue is set on each MQTT message. It is true only when an earlier message was
     * stored and the new text differs from it, and it lets DisplayResultByType rewrite head/tail
     * cells that have not changed.
     */
    private boolean isChangeValue = false, isDemoFirst = true;
    private boolean isLive = false;
    /**
     * Lottery statuses joined with "-", for example "1-0-1". Only contains("0") and contains("2")
     * are ever tested on it, so repeated entries do not matter; either digit means some lottery is
     * still unfinished.
     */
    private String liveStatus = "";
    /**
     * Per-lottery slots, one per column, resized together in BindData and startLive.
     * newest_TextViews holds the cell that most recently got a real number, and newestTimes holds
     * when, in epoch milliseconds. ChangeRollingBackground removes that highlight once 4000 ms
     * have passed.
     */
    private List<TextView> newest_TextViews = new ArrayList<>();
    /**
     * The first cell in each lottery that still shows a pending "." value, with its start time in
     * startRollingTimes and its prize name in current_Prizes. After 6000 ms
     * ChangeRollingBackground gives it a ball drawable and stores that drawable's id in balls.
     */
    private List<TextView> rolling_TextViews = new ArrayList<>();
    private List<String> current_Prizes = new ArrayList<>();
    private List<Long> newestTimes = new ArrayList<>();
    private List<Long> startRollingTimes = new ArrayList<>();
    private TextView current_TextView = null;
    private List<Integer> balls = new ArrayList<>();
    //MQTT
    private final MemoryPersistence persistence = new MemoryPersistence();
    private MqttAndroidClient mClient;
    /**
     * A value of -1 means the topic id has not been read yet. initMQTT reads it from preferences
     * only while the field is still -1, so host and topic are chosen once per fragment instance.
     */
    private int mqttTopicId = -1; // MQTT mặc định
    private String serverUri = ServerSetting.mqttHost("broker1.example"); // MQTT mặc định
    private String topic = "$client/xosocomvn"; // MQTT mặc định
    private MQTTManager mMQTTManager;
    private ConnectionEMQ mConnectionEMQ;
    private Subscription mSubscription;
    /**
     * connectFlag is true while a connect or subscribe is in flight, so CheckConnect does not
     * start a second attempt. initMqttFlag is true while initMQTT runs, so CheckConnect does not
     * create a second client.
     */
    private boolean connectFlag = false, initMqttFlag = false;
    /**
     * Set in onPause from whether the timers existed, so that onResume can restart exactly the
     * ones that were running.
     */
    private boolean rollingWasRunning = false, demoWasRunning = false;
    private CheckConnect checkConnect = null;
    /**
     * A null timer means "not running". Every start method checks for null first, so calling it
     * twice schedules only one task.
     */
    private Timer timerCheckConnection = null, timerLiveTest, timerChangeRollingBG;
    private ChangeRollingBackground changeRollingBackground = null;
    private LiveTest liveTest = null;
    /**
     * Five drawable variants per size. ChangeRollingBackground picks one with Random.nextInt(5),
     * so each array needs exactly five entries. BindData swaps rolling_5 and rolling_4 for their
     * _clip variants when the group has at least four or three lotteries.
     */
    private int[] rolling_5 = {R.drawable.bg_rolling_5_1, R.drawable.bg_rolling_5_2, R.drawable.bg_rolling_5_3, R.drawable.bg_rolling_5_4, R.drawable.bg_rolling_5_5},
            rolling_4 = {R.drawable.bg_rolling_4_1, R.drawable.bg_rolling_4_2, R.drawable.bg_rolling_4_3, R.drawable.bg_rolling_4_4, R.drawable.bg_rolling_4_5},
            rolling_3 = {R.drawable.bg_rolling_3_1, R.drawable.bg_rolling_3_2, R.drawable.bg_rolling_3_3, R.drawable.bg_rolling_3_4, R.drawable.bg_rolling_3_5},
            rolling_2 = {R.drawable.bg_rolling_2_1, R.drawable.bg_rolling_2_2, R.drawable.bg_rolling_2_3, R.drawable.bg_rolling_2_4, R.drawable.bg_rolling_2_5};
    /**
     * checkConnectInterval is the CheckConnect period in milliseconds, passed to the schedule call
     * in startLive.
     */
    private int counter = 0, checkConnectInterval = 5000, totalCheckConnect = 0;
    ImageView imgDayDu, imgHaiSo, imgBaSo, imgThongBao;
    public KqmnNgayFragment() {
        // Required empty public constructor
    }

    /**
     * Callbacks to the host. onChangeResultDisplayType fires after the user picks a view type
     * here, and onOnDemoMNComplete fires once a demo has revealed every prize.
     */
    public interface OnChangeResultDisplayTypeListener {
        void onChangeResultDisplayType(GroupLotMsg groupLotMsg, int viewType);
        void onOnDemoMNComplete();
    }

    /**
     * Reorders the group with LotteryResultUtils.resort before serializing it, so the stored
     * column order is already the display order. The listener is set on the instance rather than
     * in the arguments, and every call site checks it for null.
     */
    public static KqmnNgayFragment newInstance(GroupLotMsg groupLotMsg, int groupId, OnChangeResultDisplayTypeListener mListener, int viewType, boolean isLive, boolean isDemo) {
        KqmnNgayFragment fragment = new KqmnNgayFragment();
        try {
            Bundle args = new Bundle();
            GroupLotMsg groupLotMsg1 = LotteryResultUtils.resort(groupLotMsg, groupId);
            args.putString(ARG_GROUPLOTMSG, new Gson().toJson(groupLotMsg1));
            args.putInt(ARG_GROUP_ID, groupId);
            args.putInt(ARG_VIEWTYPE, viewType);
            args.putBoolean(ARG_ISLIVE, isLive);
            args.putBoolean(ARG_ISDEMO, isDemo);
            fragment.setArguments(args);
            fragment.mListener = mListener;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return fragment;
    }

    /**
     * Reads the arguments and the stored user and home data. This runs after onAttach, so mContext
     * is already set for the preference calls.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            if (getArguments() != null) {
                String jsonString = getArguments().getString(ARG_GROUPLOTMSG);
                lotteryGroupId = getArguments().getInt(ARG_GROUP_ID);
                viewType = getArguments().getInt(ARG_VIEWTYPE);
                isLive = getArguments().getBoolean(ARG_ISLIVE);
                isDemo = getArguments().getBoolean(ARG_ISDEMO);
                // A missing or empty JSON string keeps the empty GroupLotMsg, which BindData turns
                // into the notice panel.
                if (jsonString != null && jsonString.length() > 0) {
                    Type type = new TypeToken<GroupLotMsg>() {
                    }.getType();
                    m_GroupLotMsg = new Gson().fromJson(jsonString, type);
                }
            }

            CustomersJson customersJson = PreferenceUtility.getUser(mContext);
            if(customersJson != null)
                userId = customersJson.getCustomerId();
            // Clearing the stored MQTT text means the first message after creation counts as no
            // change (isChangeValue false). It also keeps the yellow head/tail highlight in
            // DisplayResultByType off until a message has arrived.
            PreferenceUtility.setMQTTString(mContext,"");

            String hjson = PreferenceUtility.getHomeData(mContext);
            // The home data string is tested only for length, and an empty string means nothing is
            // stored.
            if(hjson.length() > 0){
                Type type = new TypeToken<XSHomeData>(){}.getType();
                m_XSHomeData = new Gson().fromJson(hjson, type);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The cast requires the host to be an AppCompatActivity. The timer tasks and MQTT callbacks
     * depend on that activity's runOnUiThread to reach views.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        appCompatActivity = (AppCompatActivity) mContext;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Undoes the registration made in onCreateView, so no EventBus event reaches views that have
     * been destroyed.
     */
    @Override
    public void onDestroyView() {
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Inflates the layout and finds the views before anything else touches them. The subscription
     * to view-type and font-size events exists only when there is data to repaint.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_kqmn_ngay, container, false);
        InitComponents(view);

        if (m_GroupLotMsg.getlLotteryResult().size() > 0) {
            // EventBus throws if the same subscriber registers twice, so any earlier registration
            // is removed first.
            if (EventBus.getDefault().isRegistered(this))
                EventBus.getDefault().unregister(this);
            EventBus.getDefault().register(this);
        }

        return view;
    }

    /**
     * BindData needs the views found in onCreateView, and it must finish before any event or timer
     * repaint, because those reuse the cell lists it builds.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        BindData();
        AdvLoad();
    }

    // This method will be called when a Event msg is posted
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EBMessageEvent event) {
        // Handles only events whose type matches this fragment's group: a view-type change for its
        // own group repaints in the new type unless that type is already shown, and a font-size
        // event for its own group resizes every cell.
        try {
            if ((lotteryGroupId == ConstantHelper.LOTTERY_GROUP_ID_MN && event.MessateTypeId == ConstantHelper.EVENT_BUS_MESSAGE_TYPE_RESULTVIEWTYPE_CHANGE_MN) ||
                    (lotteryGroupId == ConstantHelper.LOTTERY_GROUP_ID_MT && event.MessateTypeId == ConstantHelper.EVENT_BUS_MESSAGE_TYPE_RESULTVIEWTYPE_CHANGE_MT)) {
                if (viewType != event.ResultViewType) {
                    Log.e("onMessageEvent", m_GroupLotMsg.getlLotteryResult().get(0).getCrDateTime() + " ------- " + event.LotteryDate + " ------- " + event.ResultViewType);
                    // The view type changed elsewhere, so the choice is applied and repainted here
                    // without being saved to preferences or sent to the listener again.
                    evenBusPostFlag = false;
                    viewType = event.ResultViewType;
                    setViewTypeActiveButton(viewType, true);
                }
            }else if(lotteryGroupId == ConstantHelper.LOTTERY_GROUP_ID_MT && event.MessateTypeId == ConstantHelper.EVENT_BUS_MESSAGE_TYPE_CHANGE_FONTSIZE_MT){ // Apply MT fontSize
                ApplyFontSize();
            }else if(lotteryGroupId == ConstantHelper.LOTTERY_GROUP_ID_MN && event.MessateTypeId == ConstantHelper.EVENT_BUS_MESSAGE_TYPE_CHANGE_FONTSIZE_MN){ // Apply MN fontSize
                ApplyFontSize();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Finds every view and wires click listeners. The view type saved for the group in preferences
     * overrides the one passed in the arguments.
     */
    protected void InitComponents(View view) {
        try {
            tvLotteryName = view.findViewById(R.id.tvLotteryName);
            tvLotteryDate = view.findViewById(R.id.tvLotteryDate);
            pbRolling = view.findViewById(R.id.pbRolling);

            llPrizes = view.findViewById(R.id.llPrizes);
            llDauDuoi = view.findViewById(R.id.llDauDuoi);
            myAdviewContainer = view.findViewById(R.id.myAdviewContainer);

            llDayDu = view.findViewById(R.id.llDayDu);
            llHaiSo = view.findViewById(R.id.llHaiSo);
            llBaSo = view.findViewById(R.id.llBaSo);
            tvNote = view.findViewById(R.id.tvNoteDemo);
            tvNote2 = view.findViewById(R.id.tvNoteDemo2);
            llDayDu.setOnClickListener(this);
            llHaiSo.setOnClickListener(this);
            llBaSo.setOnClickListener(this);

            imgDayDu = view.findViewById(R.id.imgDayDu);
            imgHaiSo = view.findViewById(R.id.imgHaiSo);
            imgBaSo = view.findViewById(R.id.imgBaSo);
            imgThongBao = view.findViewById(R.id.imgThongBao);
            tvThongBao = view.findViewById(R.id.tvThongBao);
            btnReload = view.findViewById(R.id.btnReload);
            btnReload.setOnClickListener(this);
            llThongBao = view.findViewById(R.id.llThongBao);

            scrollViewContent = view.findViewById(R.id.scrollViewContent);
            if (lotteryGroupId == ConstantHelper.LOTTERY_GROUP_ID_MN)
                viewType = PreferenceUtility.getMNResultViewType(mContext);
            else
                viewType = PreferenceUtility.getMTResultViewType(mContext);
            // The false argument changes only the radio icons, because the result rows do not
            // exist until BindData runs.
            setViewTypeActiveButton(viewType, false);
            live_effect = PreferenceUtility.readInteger(mContext, "LIVE_EFFECT", 1);
            tvNote.setOnClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the ad container through AdViewHelper; any failure is printed and the screen works
     * without an ad.
     */
    protected void AdvLoad() {
        try {
            AdViewHelper.setupAdView(myAdviewContainer, mContext, 2);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The three view-type branches differ only in the constant. Each saves the choice under the
     * group's preference key, updates icons and repaints, then tells the listener.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llDayDu:
                viewType = ConstantHelper.RESULT_VIEW_TYPE_DAYDU;
                if (lotteryGroupId == ConstantHelper.LOTTERY_GROUP_ID_MN)
                    PreferenceUtility.setMNResultViewType(mContext, ConstantHelper.RESULT_VIEW_TYPE_DAYDU);
                else
                    PreferenceUtility.setMTResultViewType(mContext, ConstantHelper.RESULT_VIEW_TYPE_DAYDU);
                setViewTypeActiveButton(viewType, true);
                if (mListener != null)
                    mListener.onChangeResultDisplayType(m_GroupLotMsg, viewType);
                break;
            case R.id.llHaiSo:
                viewType = ConstantHelper.RESULT_VIEW_TYPE_2_SO;
                if (lotteryGroupId == ConstantHelper.LOTTERY_GROUP_ID_MN)
                    PreferenceUtility.setMNResultViewType(mContext, ConstantHelper.RESULT_VIEW_TYPE_2_SO);
                else
                    PreferenceUtility.setMTResultViewType(mContext, ConstantHelper.RESULT_VIEW_TYPE_2_SO);
                setViewTypeActiveButton(viewType, true);
                if (mListener != null)
                    mListener.onChangeResultDisplayType(m_GroupLotMsg, viewType);
                break;
            case R.id.llBaSo:
                viewType = ConstantHelper.RESULT_VIEW_TYPE_3_SO;
                if (lotteryGroupId == ConstantHelper.LOTTERY_GROUP_ID_MN)
                    PreferenceUtility.setMNResultViewType(mContext, ConstantHelper.RESULT_VIEW_TYPE_3_SO);
                else
                    PreferenceUtility.setMTResultViewType(mContext, ConstantHelper.RESULT_VIEW_TYPE_3_SO);
                setViewTypeActiveButton(viewType, true);
                if (mListener != null)
                    mListener.onChangeResultDisplayType(m_GroupLotMsg, viewType);
                break;
            // The first lottery's crDateTime is expected as "prefix, dd/MM/yyyy". The part after
            // the comma is reformatted as yyyy-MM-dd for the activity, and a string without a
            // comma throws ArrayIndexOutOfBoundsException here.
            case R.id.tvNoteDemo: // Xem kết quả trước đó
                String crDateTime = m_GroupLotMsg.getlLotteryResult().get(0).getCrDateTime().split(",")[1].trim();
                Intent intent = new Intent(mContext, KetQuaTNTheoNgayActivity.class);
                Bundle extras = new Bundle();
                extras.putString("DATE_TO_SERVER", DateTimeHelper.convertDateTimeFormatforString(crDateTime, "dd/MM/yyyy", "yyyy-MM-dd"));
                extras.putInt("LOTGROUP_ID", lotteryGroupId);
                // Group names are chosen by id: MB and MN get their own name, and any other id
                // falls to the last name.
                extras.putString("LOTGROUP_NAME", lotteryGroupId == ConstantHelper.LOTTERY_GROUP_ID_MB ? "Miền Bắc" : lotteryGroupId == ConstantHelper.LOTTERY_GROUP_ID_MN ? "Miền Nam" : "Miền Trung");
                intent.putExtras(extras);
                startActivity(intent);
                break;
        }
    }

    /**
     * Sets exactly one radio icon as checked and repaints only when isSetResult is true. An
     * unknown view type changes neither the icons nor the cells.
     */
    protected void setViewTypeActiveButton(int viewType1, boolean isSetResult) {
        switch (viewType1) {
            case ConstantHelper.RESULT_VIEW_TYPE_DAYDU:
                imgDayDu.setImageResource(R.drawable.ic_radio_check);
                imgHaiSo.setImageResource(R.drawable.ic_radio_uncheck);
                imgBaSo.setImageResource(R.drawable.ic_radio_uncheck);
                if (isSetResult)
                    DisplayResultByType(viewType1);
                break;
            case ConstantHelper.RESULT_VIEW_TYPE_2_SO:
                imgHaiSo.setImageResource(R.drawable.ic_radio_check);
                imgDayDu.setImageResource(R.drawable.ic_radio_uncheck);
                imgBaSo.setImageResource(R.drawable.ic_radio_uncheck);
                if (isSetResult)
                    DisplayResultByType(viewType1);
                break;
            case ConstantHelper.RESULT_VIEW_TYPE_3_SO:
                imgBaSo.setImageResource(R.drawable.ic_radio_check);
                imgHaiSo.setImageResource(R.drawable.ic_radio_uncheck);
                imgDayDu.setImageResource(R.drawable.ic_radio_uncheck);
                if (isSetResult)
                    DisplayResultByType(viewType1);
        }
    }

    /**
     * Builds the whole screen once from m_GroupLotMsg: the holiday notice or header labels, then
     * the prize rows, then the head/tail rows, then the per-lottery tracking lists. It starts live
     * mode if any prize is still pending.
     */
    protected void BindData() {
        try {
            // With no lotteries only the notice panel shows, and no rows or tracking lists are
            // built.
            if (m_GroupLotMsg.getlLotteryResult().size() <= 0) {
                scrollViewContent.setVisibility(View.GONE);
                llThongBao.setVisibility(View.VISIBLE);
                return;
            }
            scrollViewContent.setVisibility(View.VISIBLE);
            llThongBao.setVisibility(View.GONE);
            if (m_GroupLotMsg.getlLotteryResult().size() >= 4)
                rolling_5 = new int[]{R.drawable.bg_rolling_5_1_clip, R.drawable.bg_rolling_5_2_clip, R.drawable.bg_rolling_5_3_clip, R.drawable.bg_rolling_5_4_clip, R.drawable.bg_rolling_5_5_clip};
            if (m_GroupLotMsg.getlLotteryResult().size() >= 3)
                rolling_4 = new int[]{R.drawable.bg_rolling_4_1_clip, R.drawable.bg_rolling_4_2_clip, R.drawable.bg_rolling_4_3_clip, R.drawable.bg_rolling_4_4_clip, R.drawable.bg_rolling_4_5_clip};

            // The holiday check and the lunar date run only when crDateTime splits on a comma into
            // exactly two parts, and the second part splits on "/" into three.
            String crDateTime = m_GroupLotMsg.getlLotteryResult().get(0).getCrDateTime();
            String[] listCrDateTime = null;
            if (crDateTime != null && crDateTime.length() > 0)
                listCrDateTime = crDateTime.split(",");

            if (listCrDateTime != null && listCrDateTime.length == 2) {
                crDateTime = listCrDateTime[1].trim();
                Date date = DateTimeHelper.stringToDate(crDateTime, "dd/MM/yyyy");
                String[] listsDate = crDateTime.split("/");

                if (listsDate.length == 3) {
                    int day = Integer.parseInt(listsDate[0]);
                    int month = Integer.parseInt(listsDate[1]);
                    int year = Integer.parseInt(listsDate[2]);

                    vnmDate = VietCalendar.convertSolar2LunarInVietnamese(date);
                    // Day and month are padded to two digits; for example lunar day 5 of month 12
                    // gives "05/12/" followed by the year.
                    String d = (vnmDate.getDayOfMonth() < 10 ? "0" : "") + vnmDate.getDayOfMonth();
                    String m = (vnmDate.getMonth() < 10 ? "/0" : "/") + vnmDate.getMonth();
                    String amLich = d + m + "/" + vnmDate.getYear();

                    String hjson = PreferenceUtility.getHomeData(mContext);
                    if(hjson.length() > 0){
                        Type type = new TypeToken<XSHomeData>(){}.getType();
                        XSHomeData hData = new Gson().fromJson(hjson, type);
                        // Only MN and MT have a holiday list; any other group gets "" and so never
                        // matches.
                        String nhjson = (lotteryGroupId == ConstantHelper.LOTTERY_GROUP_ID_MN) ? hData.getMNNewYearHoliday() :
                                (lotteryGroupId == ConstantHelper.LOTTERY_GROUP_ID_MT) ? hData.getMTNewYearHoliday() :
                                "";
                        String sHoliday = "";
                        // Entries are separated by "#", with " # " first reduced to "#". Each
                        // entry begins "from>to" in dd/MM/yyyy, and the fields after that are
                        // separated by "@".
                        String[] nlist = (nhjson == null ? "" : nhjson).replace(" # " , "#").split("#");

                        // Entries are searched from last to first and the first range containing
                        // the date wins, so a later entry overrides an earlier one. Both ends of
                        // the range are inclusive.
                        for(int i = nlist.length - 1; i >= 0; i--){
                            String[] d_arr =  nlist[i].trim().split("@")[0].replace(" ", "").split(">");
                            // An entry without ">" in its date part cannot give a range and is
                            // skipped.
                            if (d_arr.length < 2)
                                continue;

                            Date dFrom = DateTimeHelper.stringToDate(d_arr[0], "dd/MM/yyyy");
                            Date dTo = DateTimeHelper.stringToDate(d_arr[1], "dd/MM/yyyy");

                            if(dFrom.compareTo(date) <= 0 && date.compareTo(dTo) <= 0){
                                sHoliday = nlist[i].trim();
                                break;
                            }
                        }

                        if(sHoliday.length() > 0) {
                            String[] nl = sHoliday.split("@");
                            // A matched entry needs at least three "@" fields: the text is the
                            // second to last and the image URL is the last.
                            if (nl.length >= 3) {
                                sHoliday = nl[nl.length - 2].trim();
                                String imgUrl = nl[nl.length - 1].trim();
                                // Text shorter than 15 characters is treated as absent and
                                // replaced by this default template.
                                if(sHoliday.length() < 15)
                                    sHoliday = "Xổ số [LOTTERY_GROUP] nghỉ mở thưởng ngày [NGAY_DUONG]([NGAY_AM] âm lịch)";
                                // [NGAY_DUONG] takes the full crDateTime including the prefix
                                // before the comma, and [NGAY_AM] takes the padded lunar date
                                // built above.
                                sHoliday = sHoliday.replace("[LOTTERY_GROUP]", (lotteryGroupId == ConstantHelper.LOTTERY_GROUP_ID_MN) ? "Miền Nam" : "Miền Trung")
                                        .replace("[LOTTERY_NAME]", (lotteryGroupId == ConstantHelper.LOTTERY_GROUP_ID_MN) ? "Miền Nam" : "Miền Trung")
                                        .replace("[NGAY_DUONG]", m_GroupLotMsg.getlLotteryResult().get(0).getCrDateTime())
                                        .replace("[NGAY_AM]", amLich);
                                tvThongBao.setText(sHoliday);
                                llThongBao.setVisibility(View.VISIBLE);
                                scrollViewContent.setVisibility(View.GONE);
                                // The image is loaded only when the network is up and the URL is
                                // longer than 10 characters, so a blank or stub field leaves the
                                // image view alone.
                                if(UIViewHelper.checkNetwork(mContext) && imgUrl.length() > 10)
                                    Picasso.get().load(imgUrl).into(imgThongBao);
                                // Leaving here on a holiday means the tracking lists and cell
                                // lists stay empty. Later repaints then skip every cell through
                                // their bounds checks.
                                return;
                            }
                        }
                    }
                }
            }

            if (lotteryGroupId == ConstantHelper.LOTTERY_GROUP_ID_MN)
                tvLotteryName.setText((isDemo ? (getString(R.string.home_menu_quaythu) + " ") : "") + getString(R.string.xo_so_mien_nam));
            else
                tvLotteryName.setText((isDemo ? (getString(R.string.home_menu_quaythu) + " ") : "") + getString(R.string.xo_so_mien_trung));
            // Demo mode shows the reference note and the source date. The two Html.fromHtml forms
            // differ only in the flag argument, which exists from API 24.
            if (isDemo) {
                tvLotteryDate.setText(getString(R.string.thong_tin_tham_khao));
                tvNote.setVisibility(View.VISIBLE);
                tvNote2.setVisibility(View.VISIBLE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) // Since API 24
                    tvNote2.setText(Html.fromHtml(PreferenceUtility.getDemoNote(mContext), Html.FROM_HTML_MODE_COMPACT));
                else
                    tvNote2.setText(Html.fromHtml(PreferenceUtility.getDemoNote(mContext)));
                tvNote2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                if (lotteryGroupId == ConstantHelper.LOTTERY_GROUP_ID_MN) {
                    tvLotteryName.setText((isDemo ? (getString(R.string.home_menu_quaythu) + " ") : "") + getString(R.string.xo_so_mien_nam));
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) // Since API 24
                        tvNote.setText(Html.fromHtml("Kết quả quay thử xổ số Miền Nam hôm nay lấy tự động từ kết quả xổ số miền Nam mở thưởng <span style=\"color:#254BC6;\">ngày " + crDateTime + "</span>", Html.FROM_HTML_MODE_LEGACY));
                    else
                        tvNote.setText(Html.fromHtml("Kết quả quay thử xổ số Miền Nam hôm nay lấy tự động từ kết quả xổ số miền Nam mở thưởng <span style=\"color:#254BC6;\">ngày " + crDateTime + "</span>"));
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) // Since API 24
                        tvNote.setText(Html.fromHtml("Kết quả quay thử xổ số Miền Trung hôm nay lấy tự động từ kết quả xổ số miền Trung mở thưởng <span style=\"color:#254BC6;\">ngày " + crDateTime + "</span>", Html.FROM_HTML_MODE_LEGACY));
                    else
                        tvNote.setText(Html.fromHtml("Kết quả quay thử xổ số Miền Trung hôm nay lấy tự động từ kết quả xổ số miền Trung mở thưởng <span style=\"color:#254BC6;\">ngày " + crDateTime + "</span>"));
                }
            } else {
                // Status from every lottery is gathered so the date label can tell a running draw
                // ("0" or "2" present) from a finished one.
                for (int i = 0; i < m_GroupLotMsg.getlLotteryResult().size(); i++) {
                    if (liveStatus.length() > 0) liveStatus += "-";
                    liveStatus += m_GroupLotMsg.getlLotteryResult().get(i).getStatus();
                }
                // The label is chosen three ways: inside the group's live window with some lottery
                // unfinished, it shows the drawing text; with all finished, it shows the date plus
                // the lunar date; otherwise, it shows the opening time.
                if ((lotteryGroupId == ConstantHelper.LOTTERY_GROUP_ID_MN && LotteryResultUtils.inMNLiveTime(mContext) ||
                        lotteryGroupId == ConstantHelper.LOTTERY_GROUP_ID_MT && LotteryResultUtils.inMTLiveTime(mContext)) &&
                        (liveStatus.contains("0") || liveStatus.contains("2")))
                    tvLotteryDate.setText(getString(R.string.dang_quay_thuong));
                else if (!liveStatus.contains("0") && !liveStatus.contains("2"))
                    tvLotteryDate.setText(m_GroupLotMsg.getlLotteryResult().get(0).getCrDateTime() + (vnmDate == null ? "" : (" (" + (vnmDate.getDayOfMonth() < 10 ? "0" : "") + vnmDate.getDayOfMonth() + "/" + (vnmDate.getMonth() < 10 ? "0" : "") + vnmDate.getMonth() + " âm lịch)")));
                else
                    tvLotteryDate.setText(getString(R.string.mo_thuong_luc) + " " + m_GroupLotMsg.getlLotteryResult().get(0).getOpenPrizeTime());
            }
            // One slot per lottery, passed to both the prize-row and head/tail builders below.
            String[] prizeValues = new String[m_GroupLotMsg.getlLotteryResult().size()];
            boolean isBreak = false;

            // The row count comes from the first lottery, and every other lottery is indexed with
            // the same row position, so all lotteries in the group must have at least as many
            // prizes as the first.
            for (int prizeVt = 0; prizeVt < m_GroupLotMsg.getlLotteryResult().get(0).getLotPrizes().size(); prizeVt++) {
                for (int lotIndex = 0; lotIndex < m_GroupLotMsg.getlLotteryResult().size(); lotIndex++) {
                    LotteryPrize lotteryPrize = m_GroupLotMsg.getlLotteryResult().get(lotIndex).getLotPrizes().get(prizeVt);
                    // Outside demo mode, a range containing "." means a number is not drawn yet,
                    // which switches the fragment into live mode. The break only leaves the
                    // lottery loop, so every row is still built.
                    if (lotteryPrize.getRange().contains(".") && !isDemo) {
                        isLive = true;
                        isBreak = true;
                        break;
                    }
                }
                // The title row is added once, just before the first prize row.
                if (prizeVt == 0)
                    UIViewHelper.addMNResultTitleRow(lotteryGroupId, mContext, llPrizes, m_GroupLotMsg.getlLotteryResult(), prizeVt);
                List<List<TextView>> tvRows = UIViewHelper.addMNResultRow(lotteryGroupId, mContext, llPrizes, m_GroupLotMsg.getlLotteryResult(), prizeVt, prizeValues, viewType);
                l_TextViews.add(tvRows);
            }

            // Ten head/tail rows, one for each leading digit 0 to 9, matching the
            // getLotos().get(i) reads in DisplayResultByType.
            for (int i = 0; i < 10; i++) {
                if (i == 0)
                    UIViewHelper.addMNHeadTailTitleRow(lotteryGroupId, mContext, llDauDuoi, m_GroupLotMsg.getlLotteryResult(), i);
                List<TextView> textViewList = UIViewHelper.addMNHeadTailRow(lotteryGroupId, mContext, llDauDuoi, m_GroupLotMsg.getlLotteryResult(), i, prizeValues);
                l_HTTextViews.add(textViewList);
            }

            // Each list gets one slot per lottery, all null, "" or 0, so index lookups by column
            // never go out of range.
            newest_TextViews = new ArrayList<>();
            rolling_TextViews = new ArrayList<>();
            current_Prizes = new ArrayList<>();
            newestTimes = new ArrayList<>();
            startRollingTimes = new ArrayList<>();
            balls = new ArrayList<>();
            for (int i = 0; i < m_GroupLotMsg.getlLotteryResult().size(); i++) {
                newest_TextViews.add(null);
                rolling_TextViews.add(null);
                current_Prizes.add("");
                newestTimes.add(Long.valueOf(0));
                startRollingTimes.add(Long.valueOf(0));
                balls.add(Integer.valueOf(0));
            }
            // isBreak is set only outside demo mode, so a demo never starts the MQTT connection
            // check.
            if (isBreak)
                startLive();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rewrites every result cell from the model in the given view type and tracks which cell per
     * lottery is newest or still pending. It then updates the head/tail table and the date label
     * and starts or stops the live, demo and rolling effects. It is called on the main thread from
     * clicks, events, MQTT messages and the timer tasks.
     */
    protected void DisplayResultByType(int viewType) {
        String prizeValue;
        // Rebuilt inside the prize loop, so each lottery's status is added once per prize row.
        // That is harmless, because only contains() is tested.
        liveStatus = "";
        Log.e("DisplayResultByType", "DisplayResultByType");
        try {
            if (m_GroupLotMsg.getlLotteryResult().size() <= 0) return;
            TextView textView;

            // The rolling timer reads the tracking lists, so it is stopped while they change and
            // restarted at the end if the draw or demo is still going.
            stopCheckRolling();

            // Per lottery, the range of the prize whose lower-cased name contains "db" or "đb"; it
            // stays "" when no such prize exists.
            String hasdb[] = new String[m_GroupLotMsg.getlLotteryResult().size()];
            for (int i = 0; i < m_GroupLotMsg.getlLotteryResult().size(); i++)
                hasdb[i] = "";

            for (int prizeVt = 0; prizeVt < m_GroupLotMsg.getlLotteryResult().get(0).getLotPrizes().size(); prizeVt++) {
                for (int lotIndex = 0; lotIndex < m_GroupLotMsg.getlLotteryResult().size(); lotIndex++) {
                    LotMsg lotMsg = m_GroupLotMsg.getlLotteryResult().get(lotIndex);
                    if (liveStatus.length() > 0) liveStatus += "-";
                    liveStatus += lotMsg.getStatus();
                    LotteryPrize lotteryPrize = lotMsg.getLotPrizes().get(prizeVt);
                    String prize = lotteryPrize.getPrize().toLowerCase();
                    String sRange = lotteryPrize.getRange().replace(" ", "");
                    if (prize.contains("db") || prize.contains("đb"))
                        hasdb[lotIndex] = sRange;
                    // A range holds the prize's numbers separated by "-", and the n-th number goes
                    // into the n-th cell of that prize row.
                    String[] ids = sRange.split("-");

                    for (int vt = 0; vt < ids.length; vt++) {
                        prizeValue = ids[vt];
                        if (prizeVt < l_TextViews.size() && lotIndex < l_TextViews.get(prizeVt).size() && vt < l_TextViews.get(prizeVt).get(lotIndex).size())
                            textView = l_TextViews.get(prizeVt).get(lotIndex).get(vt);
                        else
                            textView = null;
                        if (textView == null)
                            continue;
                        // Every repaint first removes any ball drawable and highlight colour; the
                        // newest and rolling effects are then reapplied from the tracking lists.
                        textView.setBackgroundResource(0);
                        textView.setBackgroundColor(0);
                        // The test reads the cell's old text, so it must run before the text is
                        // replaced. If the cell already held a real number, or the new value is
                        // still pending, this is not a new result. Otherwise, an empty or "." cell
                        // receiving a real value, for example "..." becoming "123", marks the
                        // newest cell.
                        if((textView.getText().toString().length() > 0 && !textView.getText().toString().contains(".")) || prizeValue.contains(".")) {
                            // Only the first pending cell found per lottery becomes its rolling
                            // cell. Prize rows are walked top to bottom, so that cell is the
                            // topmost pending one.
                            if (prizeValue.contains(".") && rolling_TextViews.get(lotIndex) == null) {
                                rolling_TextViews.set(lotIndex, textView);
                                startRollingTimes.set(lotIndex, Calendar.getInstance().getTime().getTime());
                                current_Prizes.set(lotIndex, prize);
                            } else if (!prizeValue.contains(".") && rolling_TextViews.get(lotIndex) == textView) {
                                rolling_TextViews.set(lotIndex, null);
                                current_Prizes.set(lotIndex, "");
                                startRollingTimes.set(lotIndex, Long.valueOf(0));
                            }
                        } else {
                            newest_TextViews.set(lotIndex, textView);
                            newestTimes.set(lotIndex, Calendar.getInstance().getTime().getTime());
                            rolling_TextViews.set(lotIndex, null);
                            startRollingTimes.set(lotIndex, Long.valueOf(0));
                            current_Prizes.set(lotIndex, "");
                        }
                        textView.setText(UIViewHelper.getPrizeValueByViewType(mContext, prizeValue, lotteryGroupId, viewType));
                    }
                }
            }
            List<TextView> textViewList;
            TextView tv;
            // The head/tail cells are updated in the same column order as the prize cells.
            for (int i = 0; i < 10; i++) {
                textViewList = l_HTTextViews.get(i);
                for (int lotIndex = 0; lotIndex < m_GroupLotMsg.getlLotteryResult().size(); lotIndex++) {
                    tv = textViewList.get(lotIndex);
                    String head = m_GroupLotMsg.getlLotteryResult().get(lotIndex).getLotos().get(i).getHead();
                    String tail = m_GroupLotMsg.getlLotteryResult().get(lotIndex).getLotos().get(i).getTail();
                    String dbprize = hasdb[lotIndex];
                    // Once the special prize is complete, its last two digits pick the loto to
                    // mark. For "12345" the digits are h="4" and t="5", so in the row with head
                    // "4" and tail "1,5" the last "5" is bolded in red.
                    if (dbprize != null && dbprize.length() > 0 && !dbprize.contains(".")) {
                        String ht = dbprize.substring(dbprize.length() - 2);
                        String h = ht.substring(0, 1);
                        String t = ht.substring(1);
                        if(head.equals(h) && tail.contains(t)){
                            tv.setText(Html.fromHtml(StringHelper.replaceLast(tail, t, "<b><font color='#D62121'>" + t + "</font></b>")));
                        }else{
                            tv.setText(tail);
                        }
                    }else if (!tail.equals(tv.getText().toString()) && PreferenceUtility.getMQTTString(mContext).length() > 0) {
                        int vt = tail.lastIndexOf(",");
                        if (vt > 0) {
                            char ch = tail.charAt(vt + 1);
                            tv.setText(Html.fromHtml(tail.substring(0, vt + 1) + "<span style=\"background-color:#f3f402;\">" + ch + "</span>"));
                        } else {
                            tv.setText(Html.fromHtml("<span style=\"background-color:#f3f402;\">" + tail + "</span>"));
                        }
                    } else if(isChangeValue || isDemo) {
                        tv.setText(tail);
                    }
                }
            }
            // Marks the newest cells when the draw is live or demo and effects are on.
            // ChangeRollingBackground removes the mark 4000 ms after newestTimes.
            if (newest_TextViews != null && newest_TextViews.size() > 0 && (isLive || isDemo) && live_effect > 0) { // ào sáng lần đầu
                for (int i = 0; i < newest_TextViews.size(); i++) {
                    if(newest_TextViews.get(i) != null)
                        newest_TextViews.get(i).setBackgroundColor(getResources().getColor(R.color.newest_prize_bg));
                }
            }
            if (!isDemo) {
                if ((lotteryGroupId == ConstantHelper.LOTTERY_GROUP_ID_MN && LotteryResultUtils.inMNLiveTime(mContext) ||
                        lotteryGroupId == ConstantHelper.LOTTERY_GROUP_ID_MT && LotteryResultUtils.inMTLiveTime(mContext)) &&
                        (liveStatus.contains("0") || liveStatus.contains("2")))
                    tvLotteryDate.setText(getString(R.string.dang_quay_thuong));
                else if (!liveStatus.contains("0") && !liveStatus.contains("2")) {
                    tvLotteryDate.setText(m_GroupLotMsg.getlLotteryResult().get(0).getCrDateTime() + (vnmDate == null ? "" : (" (" + (vnmDate.getDayOfMonth() < 10 ? "0" : "") + vnmDate.getDayOfMonth() + "/" + (vnmDate.getMonth() < 10 ? "0" : "") + vnmDate.getMonth() + " âm lịch)")));
                    isLive = false;
                    stopLive();
                } else
                    tvLotteryDate.setText(getString(R.string.mo_thuong_luc) + " " + m_GroupLotMsg.getlLotteryResult().get(0).getOpenPrizeTime());
            } else if (!liveStatus.contains("0") && !liveStatus.contains("2")) {
                isDemo = false;
                stopDemo();
                if (mListener != null)
                    mListener.onOnDemoMNComplete();
            }
            // The rolling effect restarts only while live, inside the group's live window, with
            // some lottery unfinished, and with effects on.
            if (isLive && (lotteryGroupId == ConstantHelper.LOTTERY_GROUP_ID_MN && LotteryResultUtils.inMNLiveTime(mContext) ||
                    lotteryGroupId == ConstantHelper.LOTTERY_GROUP_ID_MT && LotteryResultUtils.inMTLiveTime(mContext)) &&
                    (liveStatus.contains("0") || liveStatus.contains("2")) && live_effect > 0)
                startCheckRolling();
            if (isDemo && live_effect > 0)
                startCheckRolling();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Resizes every result and head/tail cell to the group's saved size. The special prize gets 2
     * more, and TextView.setTextSize(float) reads the value as sp.
     */
    protected void ApplyFontSize(){
        try {
            if (m_GroupLotMsg.getlLotteryResult().size() <= 0) return;
            float fontSize = PreferenceUtility.getFontSizeMN(mContext);
            if(lotteryGroupId == ConstantHelper.LOTTERY_GROUP_ID_MT) fontSize = PreferenceUtility.getFontSizeMT(mContext);

            for (int prizeVt = 0; prizeVt < m_GroupLotMsg.getlLotteryResult().get(0).getLotPrizes().size(); prizeVt++) {
                for (int lotIndex = 0; lotIndex < m_GroupLotMsg.getlLotteryResult().size(); lotIndex++) {
                    LotMsg lotMsg = m_GroupLotMsg.getlLotteryResult().get(lotIndex);
                    LotteryPrize lotteryPrize = lotMsg.getLotPrizes().get(prizeVt);
                    String prize = lotteryPrize.getPrize().toLowerCase();
                    String sRange = lotteryPrize.getRange().replace(" ", "");
                    String[] ids = sRange.split("-");

                    for (int vt = 0; vt < ids.length; vt++) {
                        TextView textView;
                        if (prizeVt < l_TextViews.size() && lotIndex < l_TextViews.get(prizeVt).size() && vt < l_TextViews.get(prizeVt).get(lotIndex).size())
                            textView = l_TextViews.get(prizeVt).get(lotIndex).get(vt);
                        else
                            textView = null;
                        if (textView == null)
                            continue;
                        if(prize.contains("db") || prize.contains("đb"))
                            textView.setTextSize(fontSize + 2);
                        else
                            textView.setTextSize(fontSize);
                    }
                }
            }

            List<TextView> textViewList;
            for (int i = 0; i < 10; i++) {
                textViewList = l_HTTextViews.get(i);
                for (int lotIndex = 0; lotIndex < m_GroupLotMsg.getlLotteryResult().size(); lotIndex++) {
                    textViewList.get(lotIndex).setTextSize(fontSize);
                }
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * The effect setting is reread in case it changed while paused. A paused demo restarts through
     * startDemo, which also starts rolling, so rolling is restarted on its own only when no demo
     * was running.
     */
    @Override
    public void onResume() {
        super.onResume();
        live_effect = PreferenceUtility.readInteger(mContext, "LIVE_EFFECT", 1);
        if (isLive)
            startLive();
        if (demoWasRunning) {
            demoWasRunning = false;
            startDemo();
        } else if (rollingWasRunning && live_effect > 0)
            startCheckRolling();
        rollingWasRunning = false;
    }

    @Override
    public void onPause() {
        // Leaving the screen stops the connection check, the rolling and demo timers, and
        // disconnects the client. onResume starts them again.
        stopLive();
        // Both flags must be read before the timers are stopped, because stopping sets the timers
        // to null.
        rollingWasRunning = timerChangeRollingBG != null;
        demoWasRunning = timerLiveTest != null;
        stopCheckRolling();
        if (timerLiveTest != null) {
            timerLiveTest.cancel();
            timerLiveTest = null;
        }
        super.onPause();
    }

    /* KIỂM RA HIỆU ỨNG ĐÈN FLASH */
    private void startCheckRolling() {
        // Runs ChangeRollingBackground every 100 ms after a 100 ms delay. Nothing happens if it is
        // already running.
        try {
            if (timerChangeRollingBG == null) {
                timerChangeRollingBG = new Timer();
                changeRollingBackground = new ChangeRollingBackground();
                timerChangeRollingBG.schedule(changeRollingBackground, 100, 100);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * cancel and purge end the task, and the null allows startCheckRolling to schedule a new one
     * later.
     */
    private void stopCheckRolling() {
        try {
            if (timerChangeRollingBG != null) {
                timerChangeRollingBG.cancel();
                timerChangeRollingBG.purge();
                timerChangeRollingBG = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /* END ĐÈN FLASH */

    /* LIVE RESULT */
    private void startLive() {
        // Resets the per-lottery tracking lists, which drops any highlight or rolling state. It
        // then starts CheckConnect after 1000 ms, repeating every checkConnectInterval ms, if it
        // is not already scheduled.
        try {
            newest_TextViews = new ArrayList<>();
            rolling_TextViews = new ArrayList<>();
            current_Prizes = new ArrayList<>();
            newestTimes = new ArrayList<>();
            startRollingTimes = new ArrayList<>();
            balls = new ArrayList<>();
            for (int i = 0; i < m_GroupLotMsg.getlLotteryResult().size(); i++) {
                newest_TextViews.add(null);
                rolling_TextViews.add(null);
                current_Prizes.add("");
                newestTimes.add(Long.valueOf(0));
                startRollingTimes.add(Long.valueOf(0));
                balls.add(Integer.valueOf(0));
            }

            if (timerCheckConnection == null) {
                timerCheckConnection = new Timer();
                checkConnect = new CheckConnect();
                timerCheckConnection.schedule(checkConnect, 1000, checkConnectInterval);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * mMQTTManager and mClient are kept after the disconnect, so the next CheckConnect calls
     * connect() on the same client rather than building a new one through initMQTT.
     */
    private void stopLive() {
        try {
            if (timerCheckConnection != null) {
                timerCheckConnection.cancel();
                timerCheckConnection.purge();
                timerCheckConnection = null;
            }

            if (checkConnect != null) {
                checkConnect.cancel();
                checkConnect = null;
            }
            if (mMQTTManager != null && mClient != null) {
                if (mMQTTManager.isConnected(mClient))
                    mMQTTManager.disconnect(mClient);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /* END LIVE RESULT */

    public void reStartDemo() {
        // Each lottery is replaced by a new LotMsg carrying only id, name and code. The grid is
        // repainted from those, and getData then loads a past result for the demo to replay.
        try  {
            isDemo = true;
            for (int lotIndex = 0; lotIndex < m_GroupLotMsg.getlLotteryResult().size(); lotIndex++) {
                LotMsg lotMsg = m_GroupLotMsg.getlLotteryResult().get(lotIndex);
                m_GroupLotMsg.getlLotteryResult().set(lotIndex, new LotMsg(lotMsg.getLotteryId(), lotMsg.getLotteryName(), lotMsg.getLotteryCode()));
            }
            DisplayResultByType(viewType);
            getData(lotteryGroupId);
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /* DEMO */
    public void startDemo() {
        // Starts rolling if effects are on, then LiveTest after 1000 ms, repeating every 3000 ms.
        // Nothing happens if LiveTest is already scheduled.
        try  {
            isDemo = true;
            if (live_effect > 0)
                startCheckRolling();
            if (timerLiveTest == null) {
                timerLiveTest = new Timer();
                liveTest = new LiveTest();
                timerLiveTest.schedule(liveTest, 1000, 3000);
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Stops rolling and LiveTest, removes the newest highlight, and resets every rolling cell to
     * "..." with no background.
     */
    public void stopDemo() {
        try  {
            stopCheckRolling();

            if (timerLiveTest != null) {
                timerLiveTest.cancel();
                timerLiveTest.purge();
                timerLiveTest = null;
            }
            if (timerLiveTest != null) {
                timerLiveTest.cancel();
                timerLiveTest = null;
            }
            for (int i = 0; i < newest_TextViews.size(); i++) {
                if (newest_TextViews.get(i) != null)
                    newest_TextViews.get(i).setBackgroundColor(0);
            }

            for (int i = 0; i < rolling_TextViews.size(); i++) {
                if (rolling_TextViews.get(i) != null) {
                    rolling_TextViews.get(i).setBackgroundResource(0);
                    rolling_TextViews.get(i).setText("...");
                }
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Picks host and topic once from the saved topic id, builds an MqttAndroidClient with a
     * callback that feeds each message to bindDataFromMQTTMessage, registers the client with
     * MQTTManager, and connects if it is not connected. initMqttFlag is cleared on both the
     * success and failure paths.
     */
    private void initMQTT() {
        try {
            initMqttFlag = true;
            mMQTTManager = MQTTManager.getInstance();
            String clientId = PreferenceUtility.getMQTTClientId(mContext);
            Log.e("initMQTT", "clientId: " + clientId);

            if (mqttTopicId == -1) {
                // MQTT mặc định
                try {
                    mqttTopicId = PreferenceUtility.getMQTTTopicId(mContext);
                    if(ConstantHelper.MQTTInfoServer.List_HOST.length > 0 && mqttTopicId > -1) {
                        // The topic id picks a host by remainder, so id 5 with 3 hosts uses
                        // List_HOST[2]. A negative id keeps the default host.
                        int i = mqttTopicId % ConstantHelper.MQTTInfoServer.List_HOST.length;
                        serverUri = ConstantHelper.MQTTInfoServer.List_HOST[i];
                    }
                    // Id 0 keeps the base topic, and a higher id adds "_" and the id to it.
                    if(mqttTopicId > -1)
                        topic = mqttTopicId > 0 ? ("$client/xosocomvn_" + mqttTopicId) : "$client/xosocomvn";

                    // Only users whose bracketed id appears in UserCanSetTopic see the chosen host
                    // and topic in a toast. It is posted to the UI thread because initMQTT can run
                    // on the CheckConnect timer thread.
                    if(m_XSHomeData != null && m_XSHomeData.getUserCanSetTopic() != null
                            && m_XSHomeData.getUserCanSetTopic().contains("[" + userId + "]")) {
                        appCompatActivity.runOnUiThread(new Runnable() {
                            public void run() {
                                Toast.makeText(mContext, "Host: " + serverUri + " - Topic: " + topic, Toast.LENGTH_LONG).show();
                            }
                        });
                    }
                }catch (Exception ex){
                    ex.printStackTrace();
                    serverUri = ServerSetting.mqttHost("broker1.example");
                    topic = "$client/xosocomvn";
                }
            }

            mConnectionEMQ = new ConnectionEMQ(clientId);
            // serverUri holds only a host name at this point. The scheme and the port (1883 unless
            // the server setting gives one) are added here.
            mConnectionEMQ.setServerUri("tcp://" + serverUri + ":" + ConstantHelper.MQTTInfoServer.PORT);
            Log.e("EMQTT", "serverUri: " + serverUri + "\ntopic:" + topic + "\n" + mConnectionEMQ.getId() + "\n" + mConnectionEMQ.getServerUri());
            // The client is built with the application context, so it is not tied to this
            // fragment's activity.
            MqttAndroidClient mqttAndroidClient = new MqttAndroidClient(mContext.getApplicationContext(), mConnectionEMQ.getServerUri(), mConnectionEMQ.getId(), persistence);

            mqttAndroidClient.setCallback(new MqttCallbackExtended() {
                @Override
                public void connectComplete(boolean reconnect, String serverURI) {
                    if (reconnect) {
                        Log.e("EMQTT", "Automatically Reconnected to Broker!");
                    } else {
                        Log.e("EMQTT", "Connected To Broker for the first time!");
                    }
                }

                @Override
                public void connectionLost(Throwable cause) {
                    Log.e("EMQTT", "connectionLost");
                }

                @Override
                public void messageArrived(String topic, MqttMessage message) throws Exception {
                    bindDataFromMQTTMessage(message);
                }

                @Override
                public void deliveryComplete(IMqttDeliveryToken iMqttDeliveryToken) {
                    Log.e("EMQTT", "deliveryComplete");
                }
            });
            mMQTTManager.putClient(mConnectionEMQ.getId(), mqttAndroidClient);
            mClient = mqttAndroidClient;
            Log.e("mMQTTManager", "---------------------------mMQTTManager-------------------------");
            if (!mMQTTManager.isConnected(mClient))
                connect();
            initMqttFlag = false;
        } catch (Exception e) {
            e.printStackTrace();
            initMqttFlag = false;
        }
    }

    /**
     * Connects with a clean session, then on success posts CONNECT_SUCCESS on EventBus and
     * subscribes to the topic at QoS 0. connectFlag goes back to false when the subscribe reports
     * success or failure, or when the connect fails.
     */
    private void connect() {
        connectFlag = true;
        MqttConnectOptions options = new MqttConnectOptions();
        options.setCleanSession(true);
        try {
            mClient.connect(options, null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken mqttToken) {
                    System.out.println("Connection Success!");
                    EventBus.getDefault().post(new MQTTActionEvent(ConstantHelper.MQTTStatusConstant.CONNECT_SUCCESS, mqttToken));
                    mSubscription = new Subscription(topic, 0);
                    mSubscription.setConnectionId(mConnectionEMQ.getId());
                    if (mSubscription != null) {
                        try {
                            // Wildcards are allowed in the check. A topic that fails validation
                            // ends the callback without subscribing.
                            MqttTopic.validate(mSubscription.getTopic(), true/*allowWildcards*/);
                        } catch (IllegalArgumentException e) {
                            return;
                        }
                        try {
                            if (mClient != null && mClient.isConnected())
                                mClient.subscribe(mSubscription.getTopic(), mSubscription.getQoS(), "Subscribe", new IMqttActionListener() {
                                    @Override
                                    public void onSuccess(IMqttToken asyncActionToken) {
                                        connectFlag = false;
                                        Log.e("MQTT", "@@@@@@@@@@@@ SUBSCRIBED @@@@@@@@@@@@@");
                                    }

                                    @Override
                                    public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                                        connectFlag = false;
                                        Log.e("MQTT", "@@@@@@@@@@@@ SUB FAILED @@@@@@@@@@@@@");
                                    }
                                });
                        } catch (MqttException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(IMqttToken mqttToken, Throwable throwable) {
                    connectFlag = false;
                    Log.e("EMQTT", "connect--onFailure");
                    // Something went wrong eg connection timeout or firewall problems
                    if (mClient != null) {
                        final String mqttToken_clientId = mqttToken.getClient().getClientId();
                        final String ccURI = mqttToken.getClient().getServerURI();
                        final String cURI = mClient.getServerURI();

                        if (ccURI.equals(cURI)
                                && mqttToken_clientId.equals(mClient.getClientId())) {
                            EventBus.getDefault().post(new MQTTActionEvent(ConstantHelper.MQTTStatusConstant.CONNECT_FAIL, mqttToken, throwable));
                        }
                    } else {
                        EventBus.getDefault().post(new MQTTActionEvent(ConstantHelper.MQTTStatusConstant.CONNECT_FAIL, mqttToken, throwable));
                    }
                }
            });
        } catch (MqttException e) {
            System.out.println(e.toString());
            connectFlag = false;
        }
    }

    /**
     * Stores the message text, parses it, replaces matching lotteries in the model by lottery id,
     * and repaints on the UI thread. Messages for another group change only the stored text and
     * isChangeValue.
     */
    private void bindDataFromMQTTMessage(MqttMessage message) {
        try {
            String sMQTTMessage = message.toString();
            String oldString = PreferenceUtility.getMQTTString(mContext);
            Log.e("oldString", oldString);
            if (!oldString.equals(sMQTTMessage) && oldString.length() > 0)
                isChangeValue = true;
            else
                isChangeValue = false;
            // A "dieout" message is not stored, so the next comparison is made against the last
            // real message.
            if(!sMQTTMessage.equals("dieout"))
                PreferenceUtility.setMQTTString(mContext, sMQTTMessage);

            MQTTLotGroup mqttLotGroup = new MQTTLotGroup();
            // Text containing both braces is parsed as JSON, and anything else goes through
            // MQTTLotGroup's short-string parser.
            if (sMQTTMessage.contains("{") && sMQTTMessage.contains("}")) {
                Type type = new TypeToken<MQTTLotGroup>() {
                }.getType();
                mqttLotGroup = new Gson().fromJson(sMQTTMessage, type);
            } else {
                mqttLotGroup = mqttLotGroup.getFromShortString(sMQTTMessage);
            }

            if (mqttLotGroup.getGroup_id() == lotteryGroupId) {
                List<LotMsg> lotMsgs = m_GroupLotMsg.getlLotteryResult();
                for (int i = 0; i < mqttLotGroup.getLottery_data().size(); i++) {
                    MQTTLotMsg mqttLotMsg = mqttLotGroup.getLottery_data().get(i);
                    LotMsg lotMsg1 = LotMsg.getLotMsgFromMQTTLotMsg(mqttLotMsg);
                    // Lotteries missing from the message keep their previous data, and lotteries
                    // in the message whose id is not in this group are ignored.
                    for (int j = 0; j < lotMsgs.size(); j++) {
                        if (lotMsgs.get(j).getLotteryId() == lotMsg1.getLotteryId())
                            lotMsgs.set(j, lotMsg1);
                    }
                }

                m_GroupLotMsg.setLotteryDate(lotMsgs.get(0).getCrDateTime());
                m_GroupLotMsg.setlLotteryResult(lotMsgs);
                appCompatActivity.runOnUiThread(new Runnable() {
                    public void run() {
                        DisplayResultByType(viewType);
                    }
                });

            }
        } catch (Exception ex) {
            System.out.println(ex.toString());
            // Any parse or update failure is shown as a toast on the UI thread with the exception
            // message.
            appCompatActivity.runOnUiThread(new Runnable() {
                public void run() {
                    Toast.makeText(appCompatActivity, ex.getMessage(), Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    /**
     * Chooses a past date with the same weekday as today inside the home data's
     * DemoResultFrom..DemoResultTo range, fetches that day's results for the group, and starts the
     * demo timers with them. It returns at once when no range start is stored.
     */
    protected void getData(final int groupId){
        XSHomeData xsHomeData = new XSHomeData();
        String hjson = PreferenceUtility.getHomeData(mContext);
        if(hjson.length() > 0){
            Type type = new TypeToken<XSHomeData>(){}.getType();
            xsHomeData = new Gson().fromJson(hjson, type);
        }

        if(xsHomeData.getDemoResultFrom() == null || xsHomeData.getDemoResultFrom().length() <= 0)
            return;

        String from = xsHomeData.getDemoResultFrom();
        String to = xsHomeData.getDemoResultTo();
        Date dateFrom = DateTimeHelper.stringToDate(from, "dd/MM/yyyy");
        Date dateTo = DateTimeHelper.stringToDate(to, "dd/MM/yyyy");
        Date curDate = new Date();
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTime(curDate);
        int currentWeekDay = mCalendar.get(Calendar.DAY_OF_WEEK);
        long dayCount = DateTimeHelper.getDifferenceDays(dateFrom, dateTo);
        Random random = new Random();
        // The offset goes back 0 to dayCount-1 days from dateTo. Random.nextInt throws
        // IllegalArgumentException when dayCount is zero or less, so the range must span at least
        // one day.
        int randomDayCount = random.nextInt((int) dayCount);
        mCalendar.setTime(dateTo);
        mCalendar.add(Calendar.DATE, 0 - randomDayCount);
        Date randomDate = mCalendar.getTime();
        mCalendar.setTime(randomDate);
        int randomWeekDay = mCalendar.get(Calendar.DAY_OF_WEEK);
        // The date then shifts to today's weekday. With DAY_OF_WEEK 3 today and 6 for the random
        // date, remainingDay is 3 and three days are subtracted. With 1 for the random date it is
        // -2 and two days are added, which can pass dateTo.
        int remainingDay = randomWeekDay - currentWeekDay;
        mCalendar.setTime(randomDate);
        mCalendar.add(Calendar.DATE, 0 - remainingDay);
        String dateServer = DateTimeHelper.getDateTimeString(mCalendar.getTime(), "yyyy-MM-dd");
        Log.e("dateServer", dateServer);

        // The model is emptied before the request is sent, so repaints before the response arrives
        // return early on the empty list.
        m_GroupLotMsg = new GroupLotMsg();
        String sAuthorization = SecurityHelper.MakeAuthorization();
        Call<ResponseObj<List<LotMsg>>> apiCall = APIService.getLotMsgService().getByGroupId(sAuthorization, groupId, dateServer, "current");
        apiCall.enqueue(new Callback<ResponseObj<List<LotMsg>>>() {
            @Override
            public void onResponse(Call<ResponseObj<List<LotMsg>>> call, Response<ResponseObj<List<LotMsg>>> response) {
                // Retrofit's enqueue delivers callbacks on the Android main thread, so this code
                // sets views directly.
                if (response.isSuccessful()) {
                    ResponseObj<List<LotMsg>> responseObj = response.body();
                    if (responseObj.getStatus() == 1) {
                        List<LotMsg> items = responseObj.getData();
                        // Result of this date is not finished yet, pick another date
                        if(items.get(0).getLotPrizes().get(0).getRange().contains(".")){
                            getData(groupId);
                            return;
                        }

                        // Each fetched lottery becomes a new LotMsg with id, name, code and date,
                        // and its fetched prizes are handed over through setLotPrizesOld. That is
                        // the data LiveTest's addNextRandomPrize calls work from.
                        for (LotMsg mLotMsg : items) {
                            LotMsg lotMsg = new LotMsg(mLotMsg.getLotteryId(), mLotMsg.getLotteryName(), mLotMsg.getLotteryCode());
                            lotMsg.setCrDateTime(mLotMsg.getCrDateTime());
                            lotMsg.setLotPrizesOld(mLotMsg.getLotPrizes());
                            m_GroupLotMsg.getlLotteryResult().add(lotMsg);
                        }

                        // Results are reordered to the group's column order, the same order
                        // newInstance uses, so they line up with the existing cells.
                        m_GroupLotMsg = LotteryResultUtils.resort(m_GroupLotMsg, groupId);
                        String[] listCrDateTime = new String[]{};
                        String crDateTime = m_GroupLotMsg.getlLotteryResult().get(0).getCrDateTime();

                        if(crDateTime != null && crDateTime.length() > 0)
                            listCrDateTime = crDateTime.split(",");

                        if(listCrDateTime != null && listCrDateTime.length == 2) {
                            crDateTime = listCrDateTime[1].trim();
                        }

                        if (lotteryGroupId == ConstantHelper.LOTTERY_GROUP_ID_MN) {
                            tvLotteryName.setText((isDemo ? (getString(R.string.home_menu_quaythu) + " ") : "") + getString(R.string.xo_so_mien_nam));

                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) // Since API 24
                                tvNote.setText(Html.fromHtml("Kết quả quay thử xổ số Miền Nam hôm nay lấy tự động từ kết quả xổ số miền Nam mở thưởng <span style=\"color:#254BC6;\">ngày " + crDateTime + "</span>", Html.FROM_HTML_MODE_LEGACY));
                            else
                                tvNote.setText(Html.fromHtml("Kết quả quay thử xổ số Miền Nam hôm nay lấy tự động từ kết quả xổ số miền Nam mở thưởng <span style=\"color:#254BC6;\">ngày " + crDateTime + "</span>"));
                        } else {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) // Since API 24
                                tvNote.setText(Html.fromHtml("Kết quả quay thử xổ số Miền Trung hôm nay lấy tự động từ kết quả xổ số miền Trung mở thưởng <span style=\"color:#254BC6;\">ngày " + crDateTime + "</span>", Html.FROM_HTML_MODE_LEGACY));
                            else
                                tvNote.setText(Html.fromHtml("Kết quả quay thử xổ số Miền Trung hôm nay lấy tự động từ kết quả xổ số miền Trung mở thưởng <span style=\"color:#254BC6;\">ngày " + crDateTime + "</span>"));
                        }
                        // The demo timers start only once data is in place; LiveTest runs after
                        // 1000 ms and then every 3000 ms.
                        if (live_effect > 0)
                            startCheckRolling();
                        if (timerLiveTest == null) {
                            timerLiveTest = new Timer();
                            liveTest = new LiveTest();
                            timerLiveTest.schedule(liveTest, 1000, 3000);
                        }
                    }
                }
            }
            @Override
            public void onFailure(Call<ResponseObj<List<LotMsg>>> call, Throwable t) {
            }
        });
    }

    public void toast(String msg) {
    }

    /**
     * Runs on the timer thread while live mode is on. Inside the group's live window with the
     * network up, it reconnects an existing client or builds one through initMQTT. Outside the
     * window, it disconnects.
     */
    class CheckConnect extends TimerTask {
        public void run() {
            try {
                Calendar c = Calendar.getInstance();
                int hours = c.get(Calendar.HOUR_OF_DAY);
                int minutes = c.get(Calendar.MINUTE);
                if (!isLive) return;
                if ((lotteryGroupId == ConstantHelper.LOTTERY_GROUP_ID_MN && LotteryResultUtils.inMNLiveTime(mContext) || lotteryGroupId == ConstantHelper.LOTTERY_GROUP_ID_MT && LotteryResultUtils.inMTLiveTime(mContext))) {
                    if (DeviceUtility.checkNetworkEnable(mContext, true)) {
                        if (mMQTTManager != null && mClient != null) {
                            // Reconnects only when no attempt is already in flight, so a slow
                            // connect is not started twice.
                            if (!mMQTTManager.isConnected(mClient) && !connectFlag) {
                                connect();
                                toast("START RECONECT");
                            } else toast("CONNECTED");
                        } else if ((mMQTTManager == null || mClient == null) && !initMqttFlag) {
                            if (live_effect > 0)
                                startCheckRolling();
                            appCompatActivity.runOnUiThread(new Runnable() {
                                public void run() {
                                    DisplayResultByType(viewType);
                                }
                            });

                            initMQTT();
                            toast("START initMQTT");
                        }
                    } else
                        Log.e("StatusNetwork", "Quý khách vui lòng kiểm tra kết nối Internet");
                } else {
                    if (mClient != null && mClient.isConnected()) toast("CONNECTED OUT OF TIME");
                    else toast("DISCONNECTED");

                    if (mMQTTManager != null && mClient != null)
                        if (mMQTTManager.isConnected(mClient)) {
                            mMQTTManager.disconnect(mClient);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs every 100 ms on the timer thread. It removes a newest highlight 4000 ms after it was
     * set, and gives each rolling cell pending for more than 6000 ms a random ball drawable. View
     * changes are posted to the UI thread.
     */
    class ChangeRollingBackground extends TimerTask {
        public void run() {
            try {
                int selectBall = 0;
                if (newest_TextViews.size() > 0) {
                    for (int lotIndex = 0; lotIndex < newest_TextViews.size(); lotIndex++) {
                        if (newestTimes.size() > lotIndex && newestTimes.get(lotIndex) > 0 &&
                                Calendar.getInstance().getTime().getTime() - newestTimes.get(lotIndex) > 4000) {
                            if (newest_TextViews.get(lotIndex) != null) {
                                TextView tv = newest_TextViews.get(lotIndex);
                                final int ndt = lotIndex;
                                appCompatActivity.runOnUiThread(new Runnable() {
                                    public void run() {
                                        // By the time this runs a repaint may have replaced the
                                        // lists or moved the newest cell, so the background is
                                        // cleared only if the same view is still recorded for that
                                        // lottery.
                                        if (tv != null && ndt < newest_TextViews.size() && newest_TextViews.get(ndt) == tv) {
                                            newest_TextViews.set(ndt, null);
                                            tv.setBackgroundColor(0);
                                        }
                                    }
                                });
                            }
                        }
                    }
                }
                if (rolling_TextViews.size() > 0) {
                    for (int lotIndex = 0; lotIndex < rolling_TextViews.size(); lotIndex++) {
                        if (startRollingTimes.size() > lotIndex && startRollingTimes.get(lotIndex) > 0 && Calendar.getInstance().getTime().getTime() - startRollingTimes.get(lotIndex) > 6000) {
                            if (rolling_TextViews.get(lotIndex) != null) {
                                selectBall = new Random().nextInt(5);
                                String prize = current_Prizes.get(lotIndex).toLowerCase();
                                // In the DAYDU view the ball size follows the digits in the prize
                                // name, tested in this order: "8" gives rolling_2, "7" gives
                                // rolling_3, "6" (not a special prize) or "5" gives rolling_4, and
                                // anything else gives rolling_5. The 3_SO view uses rolling_2 for
                                // "8" and otherwise rolling_3, and the 2_SO view always uses
                                // rolling_2.
                                if (viewType == ConstantHelper.RESULT_VIEW_TYPE_DAYDU) {
                                    if (prize.contains("8")) {
                                        balls.set(lotIndex, rolling_2[selectBall]);
                                    } else if (prize.contains("7")) {
                                        balls.set(lotIndex, rolling_3[selectBall]);
                                    } else if (prize.contains("6") && !prize.contains("db") && !prize.contains("đb")) {
                                        balls.set(lotIndex, rolling_4[selectBall]);
                                    } else if (prize.contains("5")) {
                                        balls.set(lotIndex, rolling_4[selectBall]);
                                    } else if (prize.contains("4")) {
                                        balls.set(lotIndex, rolling_5[selectBall]);
                                    } else if (prize.contains("3")) {
                                        balls.set(lotIndex, rolling_5[selectBall]);
                                    } else if (prize.contains("2")) {
                                        balls.set(lotIndex, rolling_5[selectBall]);
                                    } else if (prize.contains("1")) {
                                        balls.set(lotIndex, rolling_5[selectBall]);
                                    } else {
                                        balls.set(lotIndex, rolling_5[selectBall]);
                                    }

                                } else if (viewType == ConstantHelper.RESULT_VIEW_TYPE_3_SO) {
                                    if (prize.contains("8"))
                                        balls.set(lotIndex, rolling_2[selectBall]);
                                    else
                                        balls.set(lotIndex, rolling_3[selectBall]);
                                } else if (viewType == ConstantHelper.RESULT_VIEW_TYPE_2_SO) {
                                    balls.set(lotIndex, rolling_2[selectBall]);
                                }
                                final int dt = lotIndex;
                                ((AppCompatActivity) mContext).runOnUiThread(new Runnable() {
                                    public void run() {
                                        if (rolling_TextViews.get(dt) != null) {
                                            // A pending "." placeholder is blanked so the ball
                                            // drawable shows without text over it.
                                            if(rolling_TextViews.get(dt).getText().toString().contains("."))
                                                rolling_TextViews.get(dt).setText("");
                                            rolling_TextViews.get(dt).setBackgroundResource(balls.get(dt));
                                        }
                                    }
                                });
                            }
                        }
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Every 3000 ms each lottery in the model gets its next prize through addNextRandomPrize on
     * the timer thread, and the grid is then repainted on the UI thread. DisplayResultByType ends
     * the demo once every lottery's status is finished.
     */
    class LiveTest extends TimerTask {
        public void run() {
            try {
                for (int i = 0; i < m_GroupLotMsg.getlLotteryResult().size(); i++) {
                    LotMsg lotMsg = m_GroupLotMsg.getlLotteryResult().get(i);
                    lotMsg.addNextRandomPrize();
                }
                appCompatActivity.runOnUiThread(new Runnable() {
                    public void run() {
                        DisplayResultByType(viewType);
                    }
                });
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Set only by newInstance, so it is null whenever the fragment was created another way; every
     * use checks for null.
     */
    KqmnNgayFragment.OnChangeResultDisplayTypeListener mListener;
    NestedScrollView scrollViewContent;
    LinearLayout myAdviewContainer;
    ProgressBar pbRolling;
    LinearLayout llPrizes, llDauDuoi;
    TextView tvLotteryName, tvLotteryDate, tvNote, tvNote2, tvThongBao;
    Button btnReload;
    LinearLayout llThongBao;
    LinearLayout llDayDu, llHaiSo, llBaSo;

}
