package com.sysalin.xosotructiepv2.fragments.ketqua;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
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
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.activities.ketqua.KetQuaDaiTheoNgayActivity;
import com.sysalin.xosotructiepv2.apiimps.APIService;
import com.sysalin.xosotructiepv2.apiimps.LotMsgService;
import com.sysalin.xosotructiepv2.objects.CustomersJson;
import com.sysalin.xosotructiepv2.objects.DataCau;
import com.sysalin.xosotructiepv2.objects.LotMsg;
import com.sysalin.xosotructiepv2.objects.Loto;
import com.sysalin.xosotructiepv2.objects.LotoCau;
import com.sysalin.xosotructiepv2.objects.LotoGan;
import com.sysalin.xosotructiepv2.objects.LotteryPrize;
import com.sysalin.xosotructiepv2.objects.MessageData;
import com.sysalin.xosotructiepv2.objects.ResponseObj;
import com.sysalin.xosotructiepv2.objects.XSHomeData;
import com.sysalin.xosotructiepv2.objects.locals.CommentLottery;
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
 * Clicks on the three view-type rows and on the demo note are handled by onClick, because the
 * fragment registers itself as the listener in InitComponents.
 */
public class KqmbNgayFragment extends Fragment implements View.OnClickListener {
    /**
     * Bundle keys that newInstance writes and onCreate reads back.
     */
    private static final String ARG_LOTMSG = "LOTMSG";
    private static final String ARG_LOTTERY_GROUP_ID = "LOTTERY_GROUP_ID";
    private static final String ARG_LOTTERY_ID = "LOTTERY_ID";
    private static final String ARG_VIEWTYPE = "VIEWTYPE";
    private static final String ARG_ISLIVE = "ISLIVE";
    private static final String ARG_ISDEMO = "ISDEMO";
    /**
     * Extra keys for the bundle that onClick passes to KetQuaDaiTheoNgayActivity.
     */
    private String ARG_DATE_TO_SERVER = "DATE_TO_SERVER";
    private String ARG_LOTID = "LOTID";
    private String ARG_LOTNAME = "LOTNAME";

    /**
     * Set from the arguments, set to true by startDemo and reStartDemo, and cleared by
     * DisplayResultByType once a demo result reports status "1"; getMessage and getMessageData
     * return early while it is true.
     */
    private boolean isDemo = false;

    Context mContext;
    AppCompatActivity appCompatActivity;
    LinearLayout myAdviewContainer;
    ContentLoadingProgressBar pbLoading;
    CommentLottery mCommentLottery;

    int position;
    /**
     * Starts out empty, so getMessage returns at its first check until getMessageData or
     * getMessageDataInBackground stores a successful response here.
     */
    MessageData m_MessageData = new MessageData();
    /**
     * This default applies only when the fragment has no arguments; onCreate otherwise replaces
     * it. Several branches treat any group id of 1 or less the same way as the MB group.
     */
    int lotteryGroupId = ConstantHelper.LOTTERY_GROUP_ID_MB;
    /**
     * A value of 0 makes getMBData request the whole group and makes the rolling-drawable choice
     * fall back to the smaller sets. A positive value selects the matching entry in multi-lottery
     * MQTT payloads and is needed before onCreateView registers with EventBus.
     */
    int lotteryId = 0;
    boolean evenBusPostFlag = true;
    /**
     * Holds one of the three RESULT_VIEW_TYPE constants. InitComponents overwrites the argument
     * value with the stored preference, and onClick and onMessageEvent change it later.
     */
    int viewType = ConstantHelper.RESULT_VIEW_TYPE_DAYDU;
    LinearLayout llPrizes;
    TextView tvLotteryName;
    TextView tvLotteryDate;
    ProgressBar pbRolling;
    TextView tvNote;
    TextView tvNote2;

    LinearLayout llDauDuoi;
    LinearLayout llDayDu, llHaiSo, llBaSo;
    ImageView imgDayDu, imgHaiSo, imgBaSo;
    ImageView imgThongBao;
    TextView tvThongBao;
    Button btnReload;

    LinearLayout llThongBao;
    NestedScrollView scrollViewContent;

    TextView tvMessage, tvMessageSummary;

    /**
     * Only newInstance sets this field, outside the arguments bundle, so a fragment built through
     * the empty constructor has a null listener; each call site checks for null.
     */
    OnChangeResultDisplayTypeListener mListener;
    /**
     * The result being shown. onCreate parses it from the arguments, bindDataFromMQTTMessage and
     * reStartDemo replace it, and the demo timer grows it through addNextRandomPrize.
     */
    public LotMsg m_LotMsg;
    LotMsgService m_LotMsgService;
    /**
     * Home settings parsed from preferences in onCreate. They supply the demo date range read by
     * getMBData and the UserCanSetTopic list read by initMQTT.
     */
    XSHomeData m_XSHomeData = new XSHomeData();
    /**
     * Customer id of the stored user, or 0 when no user is stored. initMQTT looks for it as "[id]"
     * in UserCanSetTopic.
     */
    int userId = 0;
    /**
     * onResume reads the LIVE_EFFECT preference again, so a change made on another screen takes
     * effect on return. Every startCheckRolling call and the newest-cell highlight are gated on
     * this value being above 0.
     */
    int live_effect = 1;//0-khong cho sang RS/0
    /**
     * When true, displayMessage saves the summary text for this lottery under today's date through
     * PreferenceUtility.setCommentLotteries.
     */
    boolean isSaveCommentLoto = false;

    /**
     * Builds the fragment with the LotMsg serialized to JSON, so onCreate can rebuild it from the
     * arguments. The listener and position are stored as plain fields and are not written to the
     * bundle.
     */
    public static KqmbNgayFragment newInstance(int pos, LotMsg lotMsg, int lotGroupId, int LotId, OnChangeResultDisplayTypeListener listener, int viewType, boolean isLive, boolean isDemo) {
        KqmbNgayFragment fragment = new KqmbNgayFragment();
        Bundle args = new Bundle();
        Gson gson = new Gson();
        String lotmsgString = gson.toJson(lotMsg);
        args.putString(ARG_LOTMSG, lotmsgString);
        args.putInt(ARG_LOTTERY_GROUP_ID, lotGroupId);
        args.putInt(ARG_LOTTERY_ID, LotId);
        args.putInt(ARG_VIEWTYPE, viewType);
        args.putBoolean(ARG_ISLIVE, isLive);
        args.putBoolean(ARG_ISDEMO, isDemo);
        fragment.setArguments(args);
        fragment.mListener = listener;
        fragment.position = pos;
        return fragment;
    }

    public KqmbNgayFragment() {
        // Required empty public constructor
    }

    /**
     * Cells of the special-codes row, which always sits at index 0 of llPrizes. A non-empty list
     * means that row already exists and has to be removed before the row is rebuilt.
     */
    List<TextView> sc_TextViews = new ArrayList<>();
    /**
     * One list of cells per prize row, in the order of getLotPrizes. Cell j shows the j-th
     * dash-separated number of that prize's range, and DisplayResultByType and ApplyFontSize index
     * it that way.
     */
    List<List<TextView>> l_TextViews = new ArrayList<>();
    /**
     * One pair of cells per loto row: index 0 shows the row's tail digits and index 1 shows the
     * head digits from the tail table. DisplayResultByType and ApplyFontSize skip any row whose
     * pair is incomplete.
     */
    List<List<TextView>> ht_TextViews = new ArrayList<>();
    /**
     * The lunar date of the draw, set by BindData. While it is null, the date label shows no lunar
     * part.
     */
    VNMDate vnmDate = null;
    /**
     * Set by bindDataFromMQTTMessage when the new payload differs from the stored previous one.
     * DisplayResultByType then rewrites unchanged loto cells as well, which removes old yellow
     * highlights.
     */
    boolean isChangeValue = false;
    /**
     * The random past date chosen by getMBData; its result is what the demo draws.
     */
    Date dateBefore = new Date();
    /**
     * The "dd/MM/yyyy" date of the fetched past result. It is shown in tvNote and converted to
     * "yyyy-MM-dd" when the note is clicked, and it stays empty until getMBData succeeds.
     */
    String openDateStr = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String lotmsgString = getArguments().getString(ARG_LOTMSG);
            lotteryGroupId = getArguments().getInt(ARG_LOTTERY_GROUP_ID);
            lotteryId = getArguments().getInt(ARG_LOTTERY_ID);
            viewType = getArguments().getInt(ARG_VIEWTYPE);
            isLive = getArguments().getBoolean(ARG_ISLIVE);
            isDemo = getArguments().getBoolean(ARG_ISDEMO);
            // The LotMsg JSON written by newInstance is parsed back here. When the argument is
            // missing or empty, m_LotMsg keeps its previous value.
            if (lotmsgString != null && lotmsgString.length() > 0) {
                Gson gson = new Gson();
                Type type = new TypeToken<LotMsg>() {
                }.getType();
                m_LotMsg = gson.fromJson(lotmsgString, type);
            }
        }
        // userId stays 0 when no user is stored, and 0 is then the id looked up in
        // UserCanSetTopic.
        CustomersJson user = PreferenceUtility.getUser(mContext);
        if (user != null) {
            userId = user.getCustomerId();
        }
        // Clearing the stored payload matters for change detection: bindDataFromMQTTMessage treats
        // an empty previous payload as "no change", so the first MQTT message after creation does
        // not set isChangeValue.
        PreferenceUtility.setMQTTString(mContext, "");
        String jsonHomeData = PreferenceUtility.getHomeData(mContext);
        if (jsonHomeData.length() > 0) {
            Gson gson = new Gson();
            Type type = new TypeToken<XSHomeData>() {
            }.getType();
            m_XSHomeData = gson.fromJson(jsonHomeData, type);
        }
        //get Data from Server or Local
        if (m_XSHomeData.getDemoResultFrom() == null || (m_XSHomeData.getDemoResultFrom() != null && m_XSHomeData.getDemoResultFrom().length() == 0)) {
            dataFromServer = false;
        } else {
            dataFromServer = true;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_kqmb_ngay, container, false);
        // Must run before anything else touches the views, because every later method reads the
        // fields that this call fills.
        InitComponents(view);
        if (m_LotMsg.getLotteryId() > 0) {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
            EventBus.getDefault().register(this);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!isDemo && m_LotMsg.getCrDateTime().contains(DateTimeHelper.getCurrDateStr("dd/MM/yyyy")) && lotteryGroupId == ConstantHelper.LOTTERY_GROUP_ID_MB && Calendar.getInstance().get(Calendar.HOUR_OF_DAY) < 19) {
            // If statistics are already present from an earlier view of this instance, the
            // fragment binds without fetching again.
            if (m_MessageData.getKetQuaGanNhat().size() <= 0) {
                getMessageData();
            } else {
                BindData();
            }
        } else {
            String dateString = m_LotMsg.getCrDateTime();
            // Takes the text after the first comma, or else after the first space, as the date
            // part of CrDateTime.
            if (dateString.contains(",")) {
                dateString = m_LotMsg.getCrDateTime().split(",")[1];
            } else if (dateString.contains(" ")) {
                dateString = m_LotMsg.getCrDateTime().split(" ")[1];
            }
            DateTimeHelper.convertDateTimeFormatforString(dateString, "dd/MM/yyyy", "yyyyMMdd");
            BindData();
        }
        // The ad is loaded after binding, whichever branch was taken.
        AdvLoad();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final EBMessageEvent tEvent) {
        if (tEvent.MessateTypeId == ConstantHelper.EVENT_BUS_MESSAGE_TYPE_RESULTVIEWTYPE_CHANGE) {
            if (viewType != tEvent.ResultViewType) {
                Log.e("onMessageEvent", m_LotMsg.getCrDateTime() + " ------- " + tEvent.LotteryDate + " ------- " + tEvent.ResultViewType);
                evenBusPostFlag = false;
                viewType = tEvent.ResultViewType;
                setViewTypeActiveButton(viewType, true);
            }
        } else if (tEvent.MessateTypeId == ConstantHelper.EVENT_BUS_MESSAGE_TYPE_CHANGE_FONTSIZE_MB) {//font size changed
            // Another screen changed the stored MB font size, so the existing cells are resized in
            // place.
            ApplyFontSize();
        }
    }

    /**
     * Looks up every view, registers click handling and loads the stored view type and live-effect
     * setting. An exception is printed and swallowed, so a missing view leaves later fields null
     * for the methods that use them.
     */
    protected void InitComponents(View view) {
        try {
            tvLotteryName = (TextView) view.findViewById(R.id.tvLotteryName);
            tvLotteryDate = (TextView) view.findViewById(R.id.tvLotteryDate);
            pbRolling = (ProgressBar) view.findViewById(R.id.pbRolling);
            llPrizes = view.findViewById(R.id.llPrizes);
            llDauDuoi = view.findViewById(R.id.llDauDuoi);
            myAdviewContainer = view.findViewById(R.id.myAdviewContainer);
            tvNote = view.findViewById(R.id.tvNoteDemo);
            tvNote2 = view.findViewById(R.id.tvNoteDemo2);

            llDayDu = view.findViewById(R.id.llDayDu);
            llHaiSo = view.findViewById(R.id.llHaiSo);
            llBaSo = view.findViewById(R.id.llBaSo);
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

            tvMessage = view.findViewById(R.id.tvMessage);
            tvMessageSummary = view.findViewById(R.id.tvMessageSummary);

            pbLoading = view.findViewById(R.id.pbLoading);

            viewType = PreferenceUtility.getMBResultViewType(mContext);
            // Passes false because nothing has been bound yet; only the radio icons are updated.
            setViewTypeActiveButton(viewType, false);
            live_effect = PreferenceUtility.readInteger(mContext, "LIVE_EFFECT", 1);
            tvNote.setOnClickListener(this);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Places an ad in myAdviewContainer; the integer is handed to AdViewHelper unchanged. Any
     * failure is printed and ignored.
     */
    protected void AdvLoad() {
        try {
            AdViewHelper.setupAdView(myAdviewContainer, mContext, 2);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        appCompatActivity = (AppCompatActivity) context;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvNoteDemo:
                Intent intent_kqdtn = new Intent(mContext, KetQuaDaiTheoNgayActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt(ARG_LOTID, lotteryId);
                bundle.putString(ARG_LOTNAME, m_LotMsg.getLotteryName());
                // openDateStr is reformatted from "dd/MM/yyyy" to "yyyy-MM-dd"; it is empty if no
                // demo result has been fetched yet.
                bundle.putString(ARG_DATE_TO_SERVER, DateTimeHelper.convertDateTimeFormatforString(openDateStr, "dd/MM/yyyy", "yyyy-MM-dd"));
                intent_kqdtn.putExtras(bundle);
                startActivity(intent_kqdtn);
                break;
            case R.id.llDayDu:
                viewType = ConstantHelper.RESULT_VIEW_TYPE_DAYDU;
                PreferenceUtility.setMBResultViewType(mContext, viewType);
                setViewTypeActiveButton(viewType, true);
                if (mListener != null) {
                    mListener.onChangeResultDisplayType(m_LotMsg, viewType);
                }
                break;
            case R.id.llHaiSo:
                viewType = ConstantHelper.RESULT_VIEW_TYPE_2_SO;
                PreferenceUtility.setMBResultViewType(mContext, viewType);
                setViewTypeActiveButton(viewType, true);
                if (mListener != null) {
                    mListener.onChangeResultDisplayType(m_LotMsg, viewType);
                }
                break;
            case R.id.llBaSo:
                viewType = ConstantHelper.RESULT_VIEW_TYPE_3_SO;
                PreferenceUtility.setMBResultViewType(mContext, viewType);
                setViewTypeActiveButton(viewType, true);
                if (mListener != null) {
                    mListener.onChangeResultDisplayType(m_LotMsg, viewType);
                }
                break;
        }
    }

    /**
     * Sets one radio icon as checked and the other two as unchecked. DisplayResultByType runs only
     * when refeshResultView is true. A viewType that matches none of the three constants changes
     * nothing.
     */
    protected void setViewTypeActiveButton(int viewType, boolean refeshResultView) {
        switch (viewType) {
            case ConstantHelper.RESULT_VIEW_TYPE_DAYDU:
                imgDayDu.setImageResource(R.drawable.ic_radio_check);
                imgHaiSo.setImageResource(R.drawable.ic_radio_uncheck);
                imgBaSo.setImageResource(R.drawable.ic_radio_uncheck);
                if (refeshResultView) {
                    DisplayResultByType(viewType);
                }
                break;
            case ConstantHelper.RESULT_VIEW_TYPE_2_SO:
                imgHaiSo.setImageResource(R.drawable.ic_radio_check);
                imgDayDu.setImageResource(R.drawable.ic_radio_uncheck);
                imgBaSo.setImageResource(R.drawable.ic_radio_uncheck);
                if (refeshResultView) {
                    DisplayResultByType(viewType);
                }
                break;
            case ConstantHelper.RESULT_VIEW_TYPE_3_SO:
                imgBaSo.setImageResource(R.drawable.ic_radio_check);
                imgHaiSo.setImageResource(R.drawable.ic_radio_uncheck);
                imgDayDu.setImageResource(R.drawable.ic_radio_uncheck);
                if (refeshResultView) {
                    DisplayResultByType(viewType);
                }
                break;
        }
    }

    /**
     * Builds the page from m_LotMsg. With no lottery code, the notice panel is shown. If the draw
     * date falls in a holiday range, the holiday message is shown and the method returns.
     * Otherwise it sets the title and date label, adds the special-code, prize and head/tail rows,
     * queues statistic comments and starts live mode when any number is still pending.
     */
    protected void BindData() {
        try {
            // An empty lottery code means there is no result for this draw, so only the llThongBao
            // panel is shown.
            if (m_LotMsg.getLotteryCode() == null || m_LotMsg.getLotteryCode().length() <= 0) {
                scrollViewContent.setVisibility(View.GONE);
                llThongBao.setVisibility(View.VISIBLE);
                return;
            } else {
                scrollViewContent.setVisibility(View.VISIBLE);
                llThongBao.setVisibility(View.GONE);
            }

            try {
                String dateString = m_LotMsg.getCrDateTime();
                String[] arrDateString = null;
                // CrDateTime is split on commas. The holiday check runs only when the text has
                // exactly one comma, with the date after it in dd/MM/yyyy form.
                if (dateString != null && dateString.length() > 0) {
                    arrDateString = dateString.split(",");
                }

                if (arrDateString != null && arrDateString.length == 2) {
                    dateString = arrDateString[1].trim();
                    Date openDate = DateTimeHelper.stringToDate(dateString, "dd/MM/yyyy");
                    String[] arrDayMonthYear = dateString.split("/");
                    if (arrDayMonthYear.length == 3) {
                        int openDay = Integer.parseInt(arrDayMonthYear[0]);
                        int openMonth = Integer.parseInt(arrDayMonthYear[1]);
                        int openYear = Integer.parseInt(arrDayMonthYear[2]);

                        vnmDate = VietCalendar.convertSolar2LunarInVietnamese(openDate);
                        // The lunar date is built with two-digit day and month; for example, lunar
                        // day 3 of month 11 in year Y gives "03/11/Y".
                        String strDateAmLich = vnmDate.getDayOfMonth() < 10 ? "0" : "";
                        strDateAmLich += vnmDate.getDayOfMonth();
                        strDateAmLich += vnmDate.getMonth() < 10 ? "/0" : "/";
                        strDateAmLich += vnmDate.getMonth();
                        strDateAmLich += "/" + vnmDate.getYear();

                        String jsonHomeData = PreferenceUtility.getHomeData(mContext);
                        if (jsonHomeData.length() > 0) {
                            Gson gson = new Gson();
                            XSHomeData xsHomeData;
                            Type type = new TypeToken<XSHomeData>() {
                            }.getType();
                            xsHomeData = gson.fromJson(jsonHomeData, type);

                            String jsonListNgayNghi = "";
                            // The holiday list follows the group: any group id of 1 or less uses
                            // the MB list, and the MN and MT groups use their own lists.
                            if (lotteryGroupId <= 1) {
                                jsonListNgayNghi = xsHomeData.getMBNewYearHoliday();
                            } else if (lotteryGroupId == ConstantHelper.LOTTERY_GROUP_ID_MN) {
                                jsonListNgayNghi = xsHomeData.getMNNewYearHoliday();
                            } else if (lotteryGroupId == ConstantHelper.LOTTERY_GROUP_ID_MT) {
                                jsonListNgayNghi = xsHomeData.getMTNewYearHoliday();
                            }

                            String lstDate = "";
                            String txtMessage = "";
                            String img_Holiday = "";
                            // Entries in the list are separated by "#" and have the form "from >
                            // to @ message @ image". Spaces around "#" and inside the date part
                            // are removed before parsing, so "a > b" and "a>b" are read the same
                            // way.
                            jsonListNgayNghi = jsonListNgayNghi.replace(" # ", "#");
                            String[] arrListNgayNghi = jsonListNgayNghi.split("#");
                            // Entries are checked from last to first, and the first range
                            // containing the open date wins. Both ends are inclusive through
                            // compareTo. An entry with no ">" throws, and the catch below lets
                            // normal binding go on.
                            for (int i = arrListNgayNghi.length - 1; i >= 0; i--) {
                                String temp_Holiday = arrListNgayNghi[i].trim();
                                String[] arrDateHoliday = temp_Holiday.split("@");
                                String[] arrDateTmp = arrDateHoliday[0].replace(" ", "").split(">");
                                String holiday_from = arrDateTmp[0];
                                String holiday_to = arrDateTmp[1];

                                Date date_holiday_from = DateTimeHelper.stringToDate(holiday_from, "dd/MM/yyyy");
                                Date date_holiday_to = DateTimeHelper.stringToDate(holiday_to, "dd/MM/yyyy");
                                if (date_holiday_from.compareTo(openDate) <= 0 && openDate.compareTo(date_holiday_to) <= 0) {
                                    lstDate = temp_Holiday;
                                    break;
                                }
                            }

                            if (lstDate.length() > 0) {
                                String bindKeyMessage = "Xổ số [LOTTERY_NAME] nghỉ mở thưởng ngày [NGAY_DUONG]([NGAY_AM] âm lịch)";
                                String[] arrDate = lstDate.split("@");
                                // The message is the second-to-last "@" part and the image URL is
                                // the last. Entries with fewer than three parts are ignored, and
                                // the normal result is shown.
                                if (arrDate.length >= 3) {
                                    txtMessage = arrDate[arrDate.length - 2].trim();
                                    img_Holiday = arrDate[arrDate.length - 1].trim();
                                    // Any message shorter than 15 characters is replaced by the
                                    // built-in template, which uses the same placeholders.
                                    if (txtMessage.length() < 15) {
                                        txtMessage = bindKeyMessage;
                                    }
                                    // [LOTTERY_GROUP] is also filled with the lottery name;
                                    // [NGAY_DUONG] gets the full CrDateTime and [NGAY_AM] gets the
                                    // lunar date built above.
                                    txtMessage = txtMessage.replace("[LOTTERY_NAME]", m_LotMsg.getLotteryName())
                                            .replace("[LOTTERY_GROUP]", m_LotMsg.getLotteryName())
                                            .replace("[NGAY_DUONG]", m_LotMsg.getCrDateTime())
                                            .replace("[NGAY_AM]", strDateAmLich);

                                    tvThongBao.setText(txtMessage);
                                    llThongBao.setVisibility(View.VISIBLE);
                                    scrollViewContent.setVisibility(View.GONE);

                                    // Picasso loads the image only when the network is up and the
                                    // URL is longer than 10 characters; otherwise the existing
                                    // image stays.
                                    if (UIViewHelper.checkNetwork(mContext) && img_Holiday.length() > 10) {
                                        Picasso.get().load(img_Holiday).into(imgThongBao);
                                    }
                                    // Returning here skips the rows and the final visibility
                                    // change, so the holiday panel stays in place of the results.
                                    return;
                                }
                            }
                        }
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            // Demo mode shows both notes. The second note is HTML stored in preferences, parsed
            // with COMPACT mode on Android N and later.
            if (isDemo) {
                tvNote2.setVisibility(View.VISIBLE);
                tvNote.setVisibility(View.VISIBLE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    tvNote2.setText(Html.fromHtml(PreferenceUtility.getDemoNote(mContext), Html.FROM_HTML_MODE_COMPACT));
                } else {
                    tvNote2.setText(Html.fromHtml(PreferenceUtility.getDemoNote(mContext)));
                }
                tvNote2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                tvLotteryName.setText(getString(R.string.home_menu_quaythu) + " " + m_LotMsg.getLotteryName().replace("TPHCM", "TP.HCM"));
            } else {
                tvLotteryName.setText(getString(R.string.xo_so) + " " + m_LotMsg.getLotteryName().replace("TPHCM", "TP.HCM"));
            }

            boolean hasLive = false;
            if (!isDemo) {
                // Outside demo mode, the label shows one of three states. A result whose status is
                // not "1", inside its group's live window, gets the drawing-in-progress string.
                // Status "1" gets the date plus the lunar day and month. Anything else gets the
                // opening time.
                if (!m_LotMsg.getStatus().equals("1") && (lotteryGroupId <= 1 && LotteryResultUtils.inMBLiveTime(mContext) || lotteryGroupId == ConstantHelper.LOTTERY_GROUP_ID_MN && LotteryResultUtils.inMNLiveTime(mContext) || lotteryGroupId == ConstantHelper.LOTTERY_GROUP_ID_MT && LotteryResultUtils.inMTLiveTime(mContext))) {
                    tvLotteryDate.setText(getString(R.string.dang_quay_thuong));
                } else if (m_LotMsg.getStatus().equals("1")) {
                    tvLotteryDate.setText(m_LotMsg.getCrDateTime() + (vnmDate == null ? "" : " (" + (vnmDate.getDayOfMonth() < 10 ? "0" : "") + vnmDate.getDayOfMonth() + "/" + (vnmDate.getMonth() < 10 ? "0" : "") + vnmDate.getMonth() + " âm lịch)"));
                } else {
                    tvLotteryDate.setText(getString(R.string.mo_thuong_luc) + " " + m_LotMsg.getOpenPrizeTime());
                }
            } else {
                tvLotteryDate.setText(getString(R.string.thong_tin_tham_khao));
            }

            LotteryPrize tmpPrize = new LotteryPrize();
            // The special-code row is placed at index 0. If it was built before, the old view at
            // index 0 is removed first, so repeated binds do not stack rows.
            if (m_LotMsg.getSpecialCodes() != null && m_LotMsg.getSpecialCodes().length() > 0) {
                if (sc_TextViews.size() > 0)
                    llPrizes.removeViewAt(0);
                tmpPrize.setPrize("code");
                tmpPrize.setRange(m_LotMsg.getSpecialCodes());
                sc_TextViews = UIViewHelper.addResultRow(lotteryGroupId, lotteryId, mContext, llPrizes, tmpPrize, 0, viewType, -1);
            }
            String range_DB = "";
            for (int i = 0; i < m_LotMsg.getLotPrizes().size(); i++) {
                // Prize names are normalized by removing "G", "g" and "." (for example "G.7"
                // becomes "7"), since ChangeRollingBackground later looks for the digits in the
                // name.
                m_LotMsg.getLotPrizes().get(i).setPrize(m_LotMsg.getLotPrizes().get(i).getPrize().replace("G", "").replace("g", "").replace(".", "").trim());

                // A "." in a range marks a number that has not been drawn yet. Outside demo mode,
                // finding one switches the fragment into live mode.
                if (m_LotMsg.getLotPrizes().get(i).getRange().contains(".") && !isDemo) {
                    isLive = true;
                    hasLive = true;
                }

                tmpPrize = m_LotMsg.getLotPrizes().get(i);
                if (tmpPrize.getPrize().toLowerCase().contains("db") || tmpPrize.getPrize().toLowerCase().contains("đb")) {
                    range_DB = tmpPrize.getRange();
                }
                List<TextView> tmpTextView = UIViewHelper.addResultRow(lotteryGroupId, lotteryId, mContext, llPrizes, tmpPrize, i + 1, viewType, -1);
                // The row is stored at index i, so l_TextViews lines up with getLotPrizes for
                // DisplayResultByType.
                l_TextViews.add(i, tmpTextView);
                // For an MB result with statistics loaded, each drawn number that is not the
                // special prize is passed to getMessage as non-live, so its comments appear at
                // once. The special prize is handled after the loop.
                if (lotteryGroupId == ConstantHelper.LOTTERY_GROUP_ID_MB && !isDemo && m_MessageData.getKetQuaGanNhat().size() > 0) {
                    String range = tmpPrize.getRange();
                    String[] allPrize = range.split("-");
                    for (int j = 0; j < allPrize.length; j++) {
                        if (!allPrize[j].contains(".")) {
                            if (!tmpPrize.getPrize().toLowerCase().contains("db") && !tmpPrize.getPrize().toLowerCase().contains("đb")) {
                                getMessage(allPrize[j].trim(), false, i, j);
                            }
                        }
                    }
                }
            }

            if (lotteryGroupId == ConstantHelper.LOTTERY_GROUP_ID_MB && !isDemo && m_MessageData.getKetQuaGanNhat().size() > 0) {
                // The special number is sent with prize index 0, so getMessage counts its repeats
                // from the loto table rather than from the prize rows.
                if (range_DB.length() > 0 && !range_DB.contains(".")) {
                    getMessage(range_DB, false, 0, 0);
                }
            }

            Loto loto = new Loto();
            Loto lotoTail = new Loto();
            loto.setHead(getString(R.string.dau));
            loto.setTail(getString(R.string.duoi));
            lotoTail.setHead(getString(R.string.dau));
            lotoTail.setTail(getString(R.string.duoi));
            // A header row with the localized head and tail labels is added at position 0.
            // range_DB is passed so that the helper knows the special number.
            UIViewHelper.addHeadTailRow(mContext, llDauDuoi, loto, lotoTail, 0, range_DB);

            // The head/tail cell list is cleared before rebuilding so that its index matches
            // getLotos; getLotoTailTable must have at least as many rows.
            ht_TextViews.clear();
            for (int i = 0; i < m_LotMsg.getLotos().size(); i++) {
                loto = m_LotMsg.getLotos().get(i);
                lotoTail = m_LotMsg.getLotoTailTable().get(i);
                List<TextView> tmpTextView = UIViewHelper.addHeadTailRow(mContext, llDauDuoi, loto, lotoTail, i + 1, range_DB);
                ht_TextViews.add(tmpTextView);
            }

            // A pending number starts the connection checker, which creates the MQTT client on its
            // first tick inside the live window.
            if (hasLive) {
                startLive();
            }

            BindCommentLottery();

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // This runs outside the try block, so it happens even when binding failed. Comment lines
        // sent with the message are shown as they are; without them, a finished result gets
        // comments computed from the statistics.
        List<String> commentMessages = m_LotMsg.getCommentMessages();
        if (commentMessages != null && commentMessages.size() > 0) {
            for (String commentMessage : commentMessages) {
                displayMessage(commentMessage, false);
            }
        } else {
            if (!isLive) {
                // This pass sends every number, the special prize included, to getMessage. A
                // comment that is already in the summary is not added again, because
                // displayMessage checks the text first.
                LotteryPrize tmpPrize = new LotteryPrize();
                for (int i = 0; i < m_LotMsg.getLotPrizes().size(); i++) {
                    m_LotMsg.getLotPrizes().get(i).setPrize(m_LotMsg.getLotPrizes().get(i).getPrize().replace("G", "").replace("g", "").replace(".", "").trim());
                    tmpPrize = m_LotMsg.getLotPrizes().get(i);
                    if (lotteryGroupId == ConstantHelper.LOTTERY_GROUP_ID_MB && !isDemo && m_MessageData.getKetQuaGanNhat().size() > 0) {
                        String range = tmpPrize.getRange();
                        String[] allPrize = range.split("-");
                        for (int j = 0; j < allPrize.length; j++) {
                            getMessage(allPrize[j].trim(), false, i, j);
                        }
                    }
                }
            }
        }

        // Reached only when no holiday message was shown, so the result content becomes visible.
        scrollViewContent.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the stored comment text in the summary view, with the comment label in bold and each
     * newline turned into "<br/>". The summary is hidden when no stored comment has content.
     */
    private void BindCommentLottery() {
        if (mCommentLottery != null && mCommentLottery.getContent() != null && !mCommentLottery.getContent().isEmpty()) {

            String html = mCommentLottery.getContent();
            if (html != null && html.length() > 0) {
                html = html.replace("Bình luận:", "<b>Bình luận:</b>").replace("\n", "<br/>");
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tvMessageSummary.setText(Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY));
            } else {
                tvMessageSummary.setText(Html.fromHtml(html));
            }

            tvMessageSummary.setVisibility(View.VISIBLE);
        } else {
            tvMessageSummary.setVisibility(View.GONE);
        }
    }

    /**
     * Rewrites the existing cells in place from m_LotMsg. It runs when the view type changes, on
     * each MQTT update and on each demo tick. It finds the number that just arrived and the cell
     * to animate next, highlights new digits in the head/tail table and restarts the needed timer.
     * It needs the cell lists that BindData built.
     */
    protected void DisplayResultByType(int viewType) {
        try {
            if (m_LotMsg.getLotteryCode() != null && m_LotMsg.getLotteryCode().length() > 0) {
                boolean hasLive = false;
                String str_db = "";
                TextView tv_db = null;

                // The rolling timer is stopped before the rolling fields are reset, so its task
                // does not read half-updated state. It is restarted at the end when it is needed.
                stopCheckRolling();

                if (!isDemo) {
                    if (!m_LotMsg.getStatus().equals("1") && (lotteryGroupId <= 1 && LotteryResultUtils.inMBLiveTime(mContext) || lotteryGroupId == ConstantHelper.LOTTERY_GROUP_ID_MN && LotteryResultUtils.inMNLiveTime(mContext) || lotteryGroupId == ConstantHelper.LOTTERY_GROUP_ID_MT && LotteryResultUtils.inMTLiveTime(mContext))) {
                        tvLotteryDate.setText(getString(R.string.dang_quay_thuong));
                    } else if (m_LotMsg.getStatus().equals("1")) {
                        tvLotteryDate.setText(m_LotMsg.getCrDateTime() + (vnmDate == null ? "" : " (" + (vnmDate.getDayOfMonth() < 10 ? "0" : "") + vnmDate.getDayOfMonth() + "/" + (vnmDate.getMonth() < 10 ? "0" : "") + vnmDate.getMonth() + " âm lịch)"));
                        isLive = false;
                        stopLive();
                    } else {
                        tvLotteryDate.setText(getString(R.string.mo_thuong_luc) + " " + m_LotMsg.getOpenPrizeTime());
                    }
                } else {
                    // A finished demo result ends the demo: isDemo is cleared, the demo timers are
                    // stopped and the listener is told.
                    if (m_LotMsg.getStatus().equals("1")) {
                        isDemo = false;
                        stopDemo();
                        if (mListener != null) {
                            mListener.onOnDemoComplete();
                        }
                    }
                }

                // Rolling state is reset, so only cells found in this pass are animated.
                current_Prize = "";
                rolling_TextView = null;
                startRollingTime = 0;
                newestTime = 0;

                for (int i = 0; i < m_LotMsg.getLotPrizes().size(); i++) {
                    LotteryPrize tmpPrize = m_LotMsg.getLotPrizes().get(i);
                    String strRange = tmpPrize.getRange().replace(" ", "");
                    String tmpPrizeName = tmpPrize.getPrize();

                    // The first pending number seen outside live and demo mode switches the
                    // fragment into live mode and starts the connection checker at the end.
                    if (strRange.contains(".") && !isLive && !isDemo) {
                        isLive = true;
                        hasLive = true;
                    }

                    // str_db keeps the last two digits of a fully drawn special prize; for
                    // example, the range "12345" gives "45".
                    if ((tmpPrizeName.toLowerCase().contains("db") || tmpPrizeName.toLowerCase().contains("đb")) && !tmpPrize.getRange().contains(".")) {
                        str_db = tmpPrize.getRange();
                        str_db = str_db.substring(str_db.length() - 2);
                    }

                    String[] allPrize = strRange.split("-");
                    for (int j = 0; j < allPrize.length; j++) {
                        String strTmpPrize = allPrize[j];
                        current_TextView = null;
                        // The bounds check is needed because an updated range can list more
                        // numbers than the cells built at bind time.
                        if (i < l_TextViews.size() && j < l_TextViews.get(i).size()) {
                            current_TextView = l_TextViews.get(i).get(j);
                        }
                        if (current_TextView != null) {
                            // The previous newest highlight or rolling drawable is cleared before
                            // the new value is written.
                            current_TextView.setBackgroundResource(0);
                            current_TextView.setBackgroundColor(0);
                            if (tmpPrizeName.toLowerCase().contains("db") || tmpPrizeName.toLowerCase().contains("đb")) {
                                tv_db = current_TextView;
                            }
                            // A cell that was empty or showed dots and now receives a value
                            // without a dot holds a number that has just arrived. It becomes
                            // newest_TextView, with a time stamp for the 4-second clearing in
                            // ChangeRollingBackground, and its comments are posted as live alerts.
                            // If several arrive in one update, the last one becomes newest.
                            if ((current_TextView.getText().toString().length() <= 0 || current_TextView.getText().toString().contains(".")) && !strTmpPrize.contains(".")) {
                                Calendar cal = Calendar.getInstance();
                                newestTime = cal.getTime().getTime();
                                newest_TextView = current_TextView;
                                Log.e("newest_TextView", tmpPrizeName + " " + (j + 1));
                                getMessage(strTmpPrize, true, i, j);
                            }

                            // The first pending cell that is not the special prize, in prize
                            // order, becomes the rolling cell. Its time stamp starts the 2-second
                            // wait before the animation begins.
                            if (strTmpPrize.contains(".") && rolling_TextView == null && !tmpPrizeName.toLowerCase().contains("db") && !tmpPrizeName.toLowerCase().contains("đb")) {
                                current_TextView.setTag(tmpPrizeName);
                                Calendar cal = Calendar.getInstance();
                                startRollingTime = cal.getTime().getTime();
                                current_Prize = tmpPrizeName;
                                rolling_TextView = current_TextView;
                                Log.e("rolling_TextView", tmpPrizeName + " " + (j + 1));
                            }
                            // The text is written after the checks above, because those checks
                            // compare the new value with the cell's old text.
                            current_TextView.setText(UIViewHelper.getPrizeValueByViewType(mContext, strTmpPrize, lotteryGroupId, viewType));
                        } else {
                            Log.e("DisplayResultByType", "textView not found");
                        }
                    }
                }
                // Nothing else is rolling and the special prize is not out yet: roll the special prize cell
                if (rolling_TextView == null && (str_db.length() <= 0 || str_db.contains(".")) && tv_db != null) {
                    tv_db.setTag("db");
                    Calendar cal = Calendar.getInstance();
                    startRollingTime = cal.getTime().getTime();
                    current_Prize = "db";
                    rolling_TextView = tv_db;
                    Log.e("rolling_TextView", "db");
                }

                // The newest-number background is shown only in live or demo mode, and only when
                // effects are enabled.
                if (newest_TextView != null && (isLive || isDemo) && live_effect > 0) {
                    newest_TextView.setBackgroundColor(getResources().getColor(R.color.newest_prize_bg));
                }

                // The head and tail digits come from the last two characters of the newest cell
                // text; for example, a cell showing "123" gives head "2" and tail "3".
                String newest_prize_tail = "";
                String newest_prize_head = "";
                if (newest_TextView != null) {
                    String strNewestPrize = newest_TextView.getText().toString();
                    strNewestPrize = strNewestPrize.substring(strNewestPrize.length() - 2);
                    newest_prize_head = String.valueOf(strNewestPrize.charAt(0));
                    newest_prize_tail = String.valueOf(strNewestPrize.charAt(1));
                }

                // The loop stops at the first loto row that has no pair of cells.
                for (int i = 0; i < m_LotMsg.getLotos().size(); i++) {
                    Loto loto = m_LotMsg.getLotos().get(i);
                    Loto lotoTail = m_LotMsg.getLotoTailTable().get(i);
                    if (i >= ht_TextViews.size()) {
                        break;
                    }
                    List<TextView> ht_tmp = ht_TextViews.get(i);
                    if (ht_tmp.size() != 2) {
                        break;
                    }

                    TextView tv_loto_Tail = ht_TextViews.get(i).get(0);
                    TextView tv_lotoTail_Head = ht_TextViews.get(i).get(1);

                    String str_loto_Tail = loto.getTail();
                    String str_lotoTail_Head = lotoTail.getHead();

                    // When the loto row's head equals the first special digit and its tails
                    // contain the second, the last occurrence is set in bold red. For example,
                    // str_db "45" and head "4" with tails "1,5" gives "1," followed by a red "5".
                    if (str_db.length() > 0 && loto.getHead().equals(str_db.substring(0, 1)) && str_loto_Tail.contains(str_db.substring(1))) {
                        tv_loto_Tail.setText(Html.fromHtml(StringHelper.replaceLast(str_loto_Tail, str_db.substring(1), "<b><font color='#D62121'>" + str_db.substring(1) + "</font></b>")));
                    } else {
                        // Only a changed tail list is checked for a highlight. The character just
                        // after the last comma is the most recently added digit, and it is set on
                        // a yellow background when it matches the newest tail. For example, tails
                        // "2,7" with newest tail "7" highlights "7".
                        if (!str_loto_Tail.equals(tv_loto_Tail.getText().toString())) {
                            int indexLast = str_loto_Tail.lastIndexOf(",");
                            if (indexLast > 0) {
                                char last_char = str_loto_Tail.charAt(indexLast + 1);
                                String tmp_str_loto_Tail = str_loto_Tail.substring(0, indexLast + 1);
                                if (newest_prize_tail.equals(String.valueOf(last_char))) {
                                    tv_loto_Tail.setText(Html.fromHtml(tmp_str_loto_Tail + "<span style=\"background-color:#f3f402;\">" + last_char + "</span>"));
                                } else {
                                    tv_loto_Tail.setText(str_loto_Tail);
                                }
                            } else {
                                if (newest_prize_tail.equals(str_loto_Tail)) {
                                    tv_loto_Tail.setText(Html.fromHtml("<span style=\"background-color:#f3f402;\">" + str_loto_Tail + "</span>"));
                                } else {
                                    tv_loto_Tail.setText(str_loto_Tail);
                                }
                            }
                        } else if (isChangeValue || isDemo) {
                            tv_loto_Tail.setText(str_loto_Tail);
                        }
                    }

                    // Mirrors the tail-digit logic for the tail table: the row whose tail equals
                    // the second special digit gets the first special digit in bold red among its
                    // heads.
                    if (str_db.length() > 0 && lotoTail.getTail().equals(str_db.substring(1)) && str_lotoTail_Head.contains(str_db.substring(0, 1))) {
                        tv_lotoTail_Head.setText(Html.fromHtml(StringHelper.replaceLast(str_lotoTail_Head, str_db.substring(0, 1), "<b><font color='#D62121'>" + str_db.substring(0, 1) + "</font></b>")));
                    } else {
                        if (!str_lotoTail_Head.equals(tv_lotoTail_Head.getText().toString())) {
                            int indexLast = str_lotoTail_Head.lastIndexOf(",");
                            if (indexLast > 0) {
                                char last_char = str_lotoTail_Head.charAt(indexLast + 1);
                                String tmp_str_lotoTail_Head = str_lotoTail_Head.substring(0, indexLast + 1);
                                if (newest_prize_head.equals(String.valueOf(last_char))) {
                                    tv_lotoTail_Head.setText(Html.fromHtml(tmp_str_lotoTail_Head + "<span style=\"background-color:#f3f402;\">" + last_char + "</span>"));
                                } else {
                                    tv_lotoTail_Head.setText(str_lotoTail_Head);
                                }
                            } else {
                                if (newest_prize_head.equals(str_lotoTail_Head)) {
                                    tv_lotoTail_Head.setText(Html.fromHtml("<span style=\"background-color:#f3f402;\">" + str_lotoTail_Head + "</span>"));
                                } else {
                                    tv_lotoTail_Head.setText(str_lotoTail_Head);
                                }
                            }
                        } else if (isChangeValue || isDemo) {
                            tv_lotoTail_Head.setText(str_lotoTail_Head);
                        }
                    }
                }

                // The special-code row at index 0 is rebuilt on every redraw so that it shows the
                // current codes in the current view type.
                if (m_LotMsg.getSpecialCodes() != null && m_LotMsg.getSpecialCodes().length() > 0) {
                    if (sc_TextViews.size() > 0)
                        llPrizes.removeViewAt(0);
                    LotteryPrize tmpPrize = new LotteryPrize();
                    tmpPrize.setPrize("code");
                    tmpPrize.setRange(m_LotMsg.getSpecialCodes());
                    sc_TextViews = UIViewHelper.addResultRow(lotteryGroupId, lotteryId, mContext, llPrizes, tmpPrize, 0, viewType, 0);
                }
                // A new switch into live mode starts the connection checker. If the fragment was
                // already live, the result is not finished, the live window is open and effects
                // are on, only the rolling animation is restarted.
                if (hasLive) {
                    startLive();
                } else if (isLive && !m_LotMsg.getStatus().equals("1") && (lotteryGroupId <= 1 && LotteryResultUtils.inMBLiveTime(mContext) || lotteryGroupId == ConstantHelper.LOTTERY_GROUP_ID_MN && LotteryResultUtils.inMNLiveTime(mContext) || lotteryGroupId == ConstantHelper.LOTTERY_GROUP_ID_MT && LotteryResultUtils.inMTLiveTime(mContext)) && live_effect > 0) {
                    startCheckRolling();
                }

                // In demo mode the rolling timer stopped at the start is restarted, as long as
                // effects are enabled.
                if (isDemo && live_effect > 0) {
                    startCheckRolling();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Builds comment lines for one drawn number from its last two digits: a count of occurrences
     * in today's result, and otherwise entries from the LoGan list, CauBachThu, consecutive days
     * in KetQuaGanNhat, and a check against the previous result's special prize. The parameter
     * isLive shadows the field. When it is true, the comments are posted through a Handler and
     * shown in the animated banner; otherwise they are added to the summary at once.
     */
    protected void getMessage(String kq, boolean isLive, int i_prize, int j_prize) {
        try {
            // Returns with no comment when all three statistic lists are empty.
            if (m_MessageData.getKetQuaGanNhat().size() <= 0 && m_MessageData.getLoGan().size() <= 0 && m_MessageData.getCauBachThu().size() <= 0) {
                return;
            }
            // Built-in labels are used unless the server supplies its own names.
            String loganName = "Gan";
            if (m_MessageData.getLoGanName() != null && m_MessageData.getLoGanName().length() > 0)
                loganName = m_MessageData.getLoGanName();
            String cauBachThuName = "Cầu bạch thủ";
            if (m_MessageData.getCauBachThuName() != null && m_MessageData.getCauBachThuName().length() > 0)
                cauBachThuName = m_MessageData.getCauBachThuName();
            String nhieuNhayName = "lần";
            if (m_MessageData.getNhieuNhayName() != null && m_MessageData.getNhieuNhayName().length() > 0)
                nhieuNhayName = m_MessageData.getNhieuNhayName();
            if (isDemo) {
                return;
            }
            // Only the last two digits count. For example, "12345" gives kq "45", dau "4" and duoi
            // "5". A value shorter than two characters throws, and the catch below absorbs it.
            kq = kq.substring(kq.length() - 2);
            String dau = kq.substring(0, 1);
            String duoi = kq.substring(1);

            String txt_message_Nhieu = "";
            String txt_message_BachThu = "";
            String txt_message_Gan = "";
            String txt_message_Bong = "";
            String txt_message_LienTiep = "";
            // The count check needs a ten-row loto table, because it indexes the table by the head
            // digit.
            if (m_LotMsg.getLotos().size() == 10) {
                // With prize index 0 or below, the tail-digit characters of row dau that equal
                // duoi are counted; for example, tails "1,5,5" and duoi "5" give 2, which produces
                // a count message.
                if (i_prize <= 0) {
                    String lstTail = m_LotMsg.getLotos().get(Integer.parseInt(dau)).getTail();
                    int countNhieu = 0;
                    for (int i = 0; i < lstTail.length(); i++) {
                        if (("" + lstTail.charAt(i)).equals(duoi)) {
                            countNhieu++;
                        }
                    }
                    if (countNhieu > 1) {
                        txt_message_Nhieu = kq + ": Về " + countNhieu + " " + nhieuNhayName;
                    }
                } else {
                    // Otherwise the numbers ending in kq are counted in prize rows 1 up to
                    // i_prize: earlier rows in full, and row i_prize only up to position j_prize.
                    // For example, i_prize 3 and j_prize 1 scans rows 1 and 2 in full plus the
                    // first two numbers of row 3. Row 0 is never counted.
                    int countNhieu = 0;
                    for (int i = 1; i <= i_prize; i++) {
                        if (i < m_LotMsg.getLotPrizes().size()) {
                            String tmpPrize = m_LotMsg.getLotPrizes().get(i).getRange();
                            String[] allPrize = tmpPrize.split("-");
                            if (i < i_prize) {
                                for (int j = 0; j < allPrize.length; j++) {
                                    if (j < allPrize.length && allPrize[j].trim().endsWith(kq)) {
                                        countNhieu++;
                                    }
                                }
                            } else {
                                for (int j = 0; j <= j_prize; j++) {
                                    if (j < allPrize.length && allPrize[j].trim().endsWith(kq)) {
                                        countNhieu++;
                                    }
                                }
                            }
                        }
                    }
                    if (countNhieu > 1) {
                        txt_message_Nhieu = kq + ": Về " + countNhieu + " " + nhieuNhayName;
                    }
                }
                // A count comment ends the method, so none of the other statistics is checked for
                // this number.
                if (txt_message_Nhieu.length() > 0) {
                    if (isLive) {
                        // The Handler is tied to the calling thread's looper. With a zero delay it
                        // still defers the alert until the current redraw has finished.
                        Handler handler = new Handler();
                        final String msg = txt_message_Nhieu;
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                appCompatActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        displayMessage(msg, isLive);
                                    }
                                });
                            }
                        }, 0);
                    } else {
                        displayMessage(txt_message_Nhieu, isLive);
                    }
                    return;
                }
            }

            // The first LoGan entry whose number equals kq supplies its disappearance count for
            // the comment.
            if (m_MessageData.getLoGan().size() > 0) {
                for (int i = 0; i < m_MessageData.getLoGan().size(); i++) {
                    LotoGan lotoGan = m_MessageData.getLoGan().get(i);
                    if (lotoGan.getLotoNumber().equals(kq)) {
                        txt_message_Gan = kq + ": " + loganName + " " + lotoGan.getTimeDisappear() + " ngày đã về";
                        break;
                    }
                }
            }
            // Number of alerts already scheduled; each further alert is delayed 5 s more
            int alertIndex = 0;
            if (txt_message_Gan.length() > 0) {
                if (isLive) {
                    Handler handler = new Handler();
                    final String msg = txt_message_Gan;
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            appCompatActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    displayMessage(msg, isLive);
                                }
                            });
                        }
                    }, 0);
                    alertIndex = 1;
                } else {
                    displayMessage(txt_message_Gan, isLive);
                }
            }

            // Scans the loto entries of each CauBachThu item; the first match within an item
            // produces a comment and the scan moves on to the next item. At most 20 entries are
            // examined across all items in total; for example, items with 15 and 10 entries stop
            // after the 5th entry of the second.
            if (m_MessageData.getCauBachThu().size() > 0) {
                int count = 0;
                int i = 0;
                while (i < m_MessageData.getCauBachThu().size()) {
                    DataCau dataCau = m_MessageData.getCauBachThu().get(i);
                    for (int j = 0; j < dataCau.getLotos().size(); j++) {
                        count += 1;
                        LotoCau lotoCau = dataCau.getLotos().get(j);
                        if (lotoCau.getCouplevalue().equals(kq)) {
                            txt_message_BachThu = kq + ": " + cauBachThuName + " độ dài " + lotoCau.getLifeTimeId() + " ngày đã về";
                            if (isLive) {
                                Handler handler = new Handler();
                                final String msg = txt_message_BachThu;
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        appCompatActivity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                displayMessage(msg, isLive);
                                            }
                                        });
                                    }
                                }, isLive ? 5000 * alertIndex : 0);
                                alertIndex++;
                            } else {
                                displayMessage(txt_message_BachThu, isLive);
                                break;
                            }
                            break;
                        }
                        if (count == 20) {
                            break;
                        }
                    }
                    if (count == 20) {
                        break;
                    }
                    i++;
                }
            }

            // Entries with today's CrDateTime are skipped. The first other entry is kept in
            // tmp_LotMsg for the special-prize check below. count starts at 1 for today and grows
            // for each following result whose head dau row contains duoi, stopping at the first
            // result without it. Two such earlier results give a 3-day message.
            LotMsg tmp_LotMsg = new LotMsg();
            if (m_MessageData.getKetQuaGanNhat().size() > 0) {
                int count = 1;
                for (int i = 0; i < m_MessageData.getKetQuaGanNhat().size(); i++) {
                    LotMsg tmpLotMsg = m_MessageData.getKetQuaGanNhat().get(i);
                    if (tmpLotMsg.getCrDateTime().equals(m_LotMsg.getCrDateTime())) {
                        continue;
                    }
                    if (tmp_LotMsg.getLotteryId() <= 0) {
                        tmp_LotMsg = tmpLotMsg;
                    }
                    boolean isFound = false;
                    for (int j = 0; j < tmpLotMsg.getLotos().size(); j++) {
                        if (tmpLotMsg.getLotos().get(j).getHead().equals(dau) && tmpLotMsg.getLotos().get(j).getTail().contains(duoi)) {
                            isFound = true;
                            count++;
                            break;
                        }
                    }
                    if (!isFound) {
                        break;
                    }
                }
                if (count > 1) {
                    txt_message_LienTiep = kq + ": Về liên tiếp " + count + " ngày";
                }
            }
            if (txt_message_LienTiep.length() > 0) {
                if (isLive) {
                    Handler handler = new Handler();
                    final String msg = txt_message_LienTiep;
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            appCompatActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    displayMessage(msg, isLive);
                                }
                            });
                        }
                    }, isLive ? 5000 * alertIndex : 0);
                    alertIndex++;
                } else {
                    displayMessage(txt_message_LienTiep, isLive);
                }
            }
            //Gtdb
            if (tmp_LotMsg.getLotteryId() > 0) {
                for (int i = 0; i < tmp_LotMsg.getLotPrizes().size(); i++) {
                    LotteryPrize tmpPrize = tmp_LotMsg.getLotPrizes().get(i);
                    String tmpPrizeName = tmpPrize.getPrize().toLowerCase();
                    if (tmpPrizeName.contains("đặc biệt") || tmpPrizeName.contains("dac biet") || tmpPrizeName.contains("db") || tmpPrizeName.contains("đb")) {
                        String tmpRange = tmpPrize.getRange().trim();
                        if (tmpRange.endsWith(kq)) {
                            txt_message_Bong = kq + ": Lô rơi";
                        } else {
                            boolean isOK = isBong(tmpRange, kq);
                            if (isOK) {
                                txt_message_Bong = kq + ": Bóng giải đặc biệt hôm trước";
                            }
                        }
                    }
                }
            }
            // As the last alert, it waits 5 seconds for each alert scheduled before it.
            if (txt_message_Bong.length() > 0) {
                if (isLive) {
                    Handler handler = new Handler();
                    final String msg = txt_message_Bong;
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            appCompatActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    displayMessage(msg, isLive);
                                }
                            });
                        }
                    }, isLive ? 5000 * alertIndex : 0);
                } else {
                    displayMessage(txt_message_Bong, isLive);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // True when each of the last two digits of number equals the matching digit of range shifted by 5 (mod 10)
    protected boolean isBong(String range, String number) {
        try {
            // Both values are reduced to their last two digits. Input that is too short or not
            // numeric throws, and the method returns false. For example, range "12338" and number
            // "83" give (3+5)%10 = 8 and (8+5)%10 = 3, which match and return true.
            range = range.substring(range.length() - 2);
            number = number.substring(number.length() - 2);
            String s1 = range.substring(0, 1);
            String s2 = range.substring(1);
            String ss = number.substring(0, 1);
            String ss1 = number.substring(1);
            int n1 = Integer.parseInt(s1);
            int n2 = Integer.parseInt(s2);
            int nn = Integer.parseInt(ss);
            int nn1 = Integer.parseInt(ss1);
            n1 = (n1 + 5) % 10;
            n2 = (n2 + 5) % 10;
            if (n1 == nn && n2 == nn1) {
                return true;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    /**
     * Adds one comment line to the summary view and, in live mode, shows it in the banner with a
     * flashing background. The summary's plain text is turned back into HTML each time: the label
     * is bolded again and newlines, which "<br/>" became on parsing, become "<br/>" again.
     */
    protected void displayMessage(String message, boolean isLive) {
        try {
            String html = tvMessageSummary.getText().toString();
            if (html == null) {
                html = "";
            }
            if (html.length() <= 0) {
                html = "<b>Bình luận:</b><br/>";
            } else {
                html = html.replace("Bình luận:", "<b>Bình luận:</b>").replace("\n", "<br/>");
            }
            // A message already in the summary is not added again, which keeps repeated getMessage
            // calls for the same number from duplicating lines.
            if (!html.contains(message)) {
                html += "- " + message + "<br/>";
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tvMessageSummary.setText(Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY));
            } else {
                tvMessageSummary.setText(Html.fromHtml(html));
            }

            tvMessageSummary.setVisibility(View.VISIBLE);

            // The saved entry is keyed by today's date in yyyyMMdd form, not by the draw date.
            if (isSaveCommentLoto) {
                String openDateString = DateTimeHelper.getCurrDateStr("yyyyMMdd");
                CommentLottery mCommentLottery = new CommentLottery();
                mCommentLottery.setLotteryId(lotteryId);
                mCommentLottery.setOpenDate(openDateString);
                mCommentLottery.setContent(tvMessageSummary.getText().toString());
                PreferenceUtility.setCommentLotteries(mContext, mCommentLottery);
            }
            // The banner's background moves between the two colours through the nine listed values
            // over 3000 ms, with ArgbEvaluator blending each step.
            if (isLive) {
                tvMessage.setText(message);
                tvMessage.setVisibility(View.VISIBLE);
                int colorFrom = getResources().getColor(R.color.color_result_message_bg);
                int colorTo = getResources().getColor(R.color.new_message_bg);
                ObjectAnimator.ofObject(tvMessage, "backgroundColor", new ArgbEvaluator(), colorFrom, colorTo, colorFrom, colorTo, colorFrom, colorTo, colorFrom, colorTo, colorFrom)
                        .setDuration(3000)
                        .start();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Resizes the existing cells from the MB font-size preference. Special-prize cells get 4 sp
     * more (a stored 20 gives 24), and loto and special-code cells get the base size.
     * setTextSize(float) uses sp units.
     */
    protected void ApplyFontSize() {
        try {

            if (m_LotMsg.getLotteryCode() == null || m_LotMsg.getLotteryCode().length() <= 0)
                return;

            float fontSize = PreferenceUtility.getFontSizeMB(mContext);
            float fontSizeDB = fontSize + 4;
            TextView tvPrize = null;
            for (int i = 0; i < m_LotMsg.getLotPrizes().size(); i++) {
                LotteryPrize tmpPrize = m_LotMsg.getLotPrizes().get(i);
                String strRange = tmpPrize.getRange().replace(" ", "");
                String tmpPrizeName = tmpPrize.getPrize().toLowerCase();
                String[] allPrize = strRange.split("-");
                for (int j = 0; j < allPrize.length; j++) {
                    if (i < l_TextViews.size() && j < l_TextViews.get(i).size()) {
                        tvPrize = l_TextViews.get(i).get(j);
                    }
                    if (tvPrize != null) {
                        // Special-prize rows are recognized by "db" or "đb" in the lowercased
                        // name, the same test used elsewhere.
                        if (tmpPrizeName.contains("db") || tmpPrizeName.contains("đb")) {
                            tvPrize.setTextSize(fontSizeDB);
                        } else {
                            tvPrize.setTextSize(fontSize);
                        }
                    } else {
                        Log.e("DisplayResultByType", "textView not found");
                    }
                }
            }
            for (int i = 0; i < m_LotMsg.getLotos().size(); i++) {
                if (i >= ht_TextViews.size()) {
                    break;
                }
                List<TextView> ht_tmp = ht_TextViews.get(i);
                if (ht_tmp.size() == 2) {
                    ht_TextViews.get(i).get(0).setTextSize(fontSize);
                    ht_TextViews.get(i).get(1).setTextSize(fontSize);
                }
            }
            for (int i = 0; i < sc_TextViews.size(); i++) {
                sc_TextViews.get(i).setTextSize(fontSize);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Hides the content while the statistics for this lottery load. Both callbacks call BindData,
     * so the page is shown with or without statistics. Retrofit runs the callbacks on Android's
     * main thread, so BindData can touch views.
     */
    protected void getMessageData() {
        try {
            if (isDemo) {
                return;
            }
            scrollViewContent.setVisibility(View.GONE);
            String authorization = SecurityHelper.MakeAuthorization();
            m_LotMsgService = APIService.getLotMsgService();
            Call<ResponseObj<MessageData>> call = m_LotMsgService.getMessageData(authorization, lotteryId, 1);
            call.enqueue(new Callback<ResponseObj<MessageData>>() {
                @Override
                public void onResponse(Call<ResponseObj<MessageData>> call, Response<ResponseObj<MessageData>> response) {
                    if (response.isSuccessful()) {
                        ResponseObj<MessageData> res = response.body();
                        // Only a status of 1 replaces m_MessageData; any other status keeps the
                        // current statistics.
                        if (res.getStatus() == 1) {//success
                            m_MessageData = res.getData();
                        }
                    }
                    BindData();
                }

                @Override
                public void onFailure(Call<ResponseObj<MessageData>> call, Throwable t) {
                    BindData();
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Sends the same request but only stores the statistics without rebinding. CheckConnect uses
     * it, so comments appear for numbers that arrive afterwards through getMessage.
     */
    protected void getMessageDataInBackground() {
        try {
            if (isDemo) {
                return;
            }
            String authorization = SecurityHelper.MakeAuthorization();
            m_LotMsgService = APIService.getLotMsgService();
            Call<ResponseObj<MessageData>> call = m_LotMsgService.getMessageData(authorization, lotteryId, 1);
            call.enqueue(new Callback<ResponseObj<MessageData>>() {
                @Override
                public void onResponse(Call<ResponseObj<MessageData>> call, Response<ResponseObj<MessageData>> response) {
                    if (response.isSuccessful()) {
                        ResponseObj<MessageData> res = response.body();
                        if (res.getStatus() == 1) {//success
                            m_MessageData = res.getData();
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponseObj<MessageData>> call, Throwable t) {
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The host's callbacks: onOnDemoComplete fires when a demo result reaches status "1", and
     * onChangeResultDisplayType fires when the user picks a view type.
     */
    public interface OnChangeResultDisplayTypeListener {
        public void onOnDemoComplete();

        public void onChangeResultDisplayType(LotMsg pLotMsg, int displayType);
    }

    @Override
    public void onResume() {
        super.onResume();
        live_effect = PreferenceUtility.readInteger(mContext, "LIVE_EFFECT", 1);
        if (isLive) {
            startLive();
        }
    }

    @Override
    public void onPause() {
        stopLive();
        stopDemo();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (mClient != null) {
            try {
                mClient.unregisterResources();
                mClient.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mClient = null;
        }
        super.onDestroy();
    }
    //XU LY HIEU UNG RS OPEN

    private TextView newest_TextView = null;
    /**
     * The cell currently being animated. The timer thread reads it and the UI thread writes it.
     */
    private TextView rolling_TextView = null;
    /**
     * Scratch cell used by the DisplayResultByType loop.
     */
    private TextView current_TextView = null;
    /**
     * Normalized prize name of the rolling cell, or "db" for the special prize.
     * ChangeRollingBackground chooses the drawable set from the digits in it.
     */
    private String current_Prize = "";
    /**
     * Drawable id chosen on the timer thread and applied on the UI thread.
     */
    private int ball = 0;
    private LiveTest liveTest = null;
    /**
     * Runs ChangeRollingBackground every 100 ms while the rolling effect is on.
     */
    private Timer timerChangeRollingBG;
    private ChangeRollingBackground changeRollingBackground = null;
    /**
     * Set when a pending number is seen outside demo mode. It keeps CheckConnect active and makes
     * onResume restart live mode.
     */
    private boolean isLive = false;

    //EMQ========================================
    private ConnectionEMQ mConnectionEMQ;

    /**
     * In-memory persistence, so the MQTT client writes no message state to storage.
     */
    private final MemoryPersistence persistence = new MemoryPersistence();
    /**
     * Shared singleton registry of clients; initMQTT registers this fragment's client in it.
     */
    private MQTTManager mMQTTManager;
    private MqttAndroidClient mClient;
    private Subscription mSubscription;
    /**
     * A value of -1 means the topic id has not been read yet, so initMQTT reads the preference and
     * picks the host and topic only once per instance.
     */
    private int mqttTopicId = -1;
    /**
     * Default host, used until initMQTT replaces it and again when that lookup fails.
     */
    private String serverUri = ServerSetting.mqttHost("mqtt1.example");
    private String topic = "$client/xosocomvn";
    /**
     * True while a connect attempt is in progress, so CheckConnect does not start a second one.
     */
    private boolean connectFlag = false;
    /**
     * True while initMQTT runs, so a CheckConnect tick in the meantime does not create another
     * client.
     */
    private boolean initMqttFlag = false;

    /**
     * Despite the name, only writes a debug log entry.
     */
    public void toast(final String text) {
        Log.d("MQTT", text);
    }

    /**
     * Both values are epoch milliseconds, and 0 means no newest or rolling cell.
     */
    private long newestTime = 0;
    private long startRollingTime = 0;
    private CheckConnect checkConnect = null;
    private Timer timerCheckConnection;

    /**
     * Does nothing when the timer already exists. Otherwise the task first runs after 100 ms and
     * then every 100 ms on the Timer thread, which is why it posts view changes through
     * runOnUiThread.
     */
    private void startCheckRolling() {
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
     * A cancelled Timer cannot be scheduled again, so both references are cleared and
     * startCheckRolling creates new ones.
     */
    private void stopCheckRolling() {
        try {
            if (timerChangeRollingBG != null) {
                timerChangeRollingBG.cancel();
                timerChangeRollingBG.purge();
                timerChangeRollingBG = null;
            }
            if (changeRollingBackground != null) {
                changeRollingBackground.cancel();
                changeRollingBackground = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets the rolling state and starts the connection checker if it is not running. The checker
     * runs at once and then every checkConnectInterval ms.
     */
    private void startLive() {
        try {
            newest_TextView = null;
            rolling_TextView = null;
            current_TextView = null;
            current_Prize = "";
            ball = 0;
            if (timerCheckConnection == null) {
                timerCheckConnection = new Timer();
                checkConnect = new CheckConnect();
                timerCheckConnection.schedule(checkConnect, 0, checkConnectInterval);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops the checker and disconnects MQTT without closing the client, so a later startLive can
     * reconnect the same client.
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
                if (mMQTTManager.isConnected(mClient)) {
                    mMQTTManager.disconnect(mClient);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Connection watchdog used while isLive is set. Inside the live window with network, it
     * reconnects an existing client or, on the first tick, starts rolling, redraws and builds the
     * client. Outside the window it disconnects. Every 12th tick it may fetch missing MB
     * statistics again.
     */
    class CheckConnect extends TimerTask {
        @Override
        public void run() {
            try {
                Calendar cal = Calendar.getInstance();
                int hour = cal.get(Calendar.HOUR_OF_DAY);
                int min = cal.get(Calendar.MINUTE);
                if (isLive) {
                    if (lotteryGroupId <= 1 && LotteryResultUtils.inMBLiveTime(mContext) || lotteryGroupId == ConstantHelper.LOTTERY_GROUP_ID_MN && LotteryResultUtils.inMNLiveTime(mContext) || lotteryGroupId == ConstantHelper.LOTTERY_GROUP_ID_MT && LotteryResultUtils.inMTLiveTime(mContext)) {
                        if (DeviceUtility.checkNetworkEnable(mContext, true)) {
                            if (mMQTTManager != null && mClient != null) {
                                // Reconnects only when the client is down and no connect attempt
                                // is already running.
                                if (!mMQTTManager.isConnected(mClient) && !connectFlag) {
                                    connect();
                                    toast("START RECONECT");
                                } else {
                                    toast("CONNECTED");
                                }
                            } else if (mMQTTManager == null || mClient == null) {
                                if (!initMqttFlag) {
                                    if (live_effect > 0) {
                                        startCheckRolling();
                                    }
                                    // The redraw must run on the UI thread because this task runs
                                    // on the Timer thread.
                                    appCompatActivity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            DisplayResultByType(viewType);
                                        }
                                    });
                                    // initMQTT runs on this timer thread.
                                    initMQTT();
                                    toast("START initMQTT");
                                }
                            }
                        } else {
                            Log.e("StatusNetwork", "Quý khách vui lòng kiểm tra kết nối Internet");
                        }
                    } else {
                        if (mClient != null && mClient.isConnected()) {
                            toast("CONNECTED OUT OF TIME");
                        } else {
                            toast("DISCONNECTED");
                        }
                        if (mMQTTManager != null && mClient != null) {
                            if (mMQTTManager.isConnected(mClient)) {
                                mMQTTManager.disconnect(mClient);
                            }
                        }
                    }
                    // Ticks are added in milliseconds: with the 5000 ms interval, the statistics
                    // check runs when the total reaches 60000, that is every 12th tick.
                    totalCheckConnect += checkConnectInterval;
                    if (totalCheckConnect >= checkConnectInterval * 12) {
                        totalCheckConnect = 0;
                        if (lotteryGroupId <= 1 && (m_MessageData == null || m_MessageData.getKetQuaGanNhat().size() <= 0)) {
                            // At most two background attempts are made per fragment instance.
                            if (getMessageDataCounter < 2) {
                                getMessageDataCounter += 1;
                                getMessageDataInBackground();
                            }
                        }
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    private int counter = 0;
    /**
     * Interval of the connection watchdog, in milliseconds.
     */
    private int checkConnectInterval = 5000;
    private int totalCheckConnect = 0;
    private int getMessageDataCounter = 0;

    /**
     * Connects with a clean session, so the broker keeps no subscription between connections and
     * the topic is subscribed again after each success. connectFlag is cleared when the subscribe
     * result arrives or the connect fails.
     */
    private void connect() {
        connectFlag = true;
        MqttConnectOptions mqttConnectOptions = new MqttConnectOptions();
        mqttConnectOptions.setCleanSession(true);

        try {
            mClient.connect(mqttConnectOptions, null, new IMqttActionListener() {
                @Override
                public void onSuccess(final IMqttToken asyncActionToken) {
                    System.out.println("Connection Success!");
                    // Posts CONNECT_SUCCESS on EventBus for other screens that follow MQTT status.
                    EventBus.getDefault().post(new MQTTActionEvent(ConstantHelper.MQTTStatusConstant.CONNECT_SUCCESS, asyncActionToken));
                    // The subscription uses QoS 0.
                    mSubscription = new Subscription(topic, 0);
                    mSubscription.setConnectionId(mConnectionEMQ.getId());

                    if (mSubscription != null) {
                        try {
                            // The topic is checked with wildcards allowed; an invalid topic ends
                            // the callback without subscribing.
                            MqttTopic.validate(mSubscription.getTopic(), true);
                        } catch (IllegalArgumentException e) {
                            return;
                        }

                        try {
                            if (mClient != null && mClient.isConnected()) {
                                mClient.subscribe(mSubscription.getTopic(), mSubscription.getQoS(), "Subscribe", new IMqttActionListener() {
                                    @Override
                                    public void onSuccess(IMqttToken asyncActionToken) {
                                        connectFlag = false;
                                    }

                                    @Override
                                    public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                                        connectFlag = false;
                                    }
                                });
                            }

                        } catch (MqttException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                    // A failure event is posted only when the token's client has this fragment's
                    // server URI and client id, or when the fragment no longer holds a client.
                    connectFlag = false;
                    Log.e("EMQTT", "connect--onFailure");
                    if (mClient != null) {
                        String clientId = asyncActionToken.getClient().getClientId();
                        if (asyncActionToken.getClient().getServerURI().equals(mClient.getServerURI()) && clientId.equals(mClient.getClientId())) {
                            EventBus.getDefault().post(new MQTTActionEvent(ConstantHelper.MQTTStatusConstant.CONNECT_FAIL, asyncActionToken, exception));
                        }
                    } else {
                        EventBus.getDefault().post(new MQTTActionEvent(ConstantHelper.MQTTStatusConstant.CONNECT_FAIL, asyncActionToken, exception));
                    }

                }
            });
        } catch (MqttException e) {
            System.out.println(e.toString());
            connectFlag = false;
        }
    }

    /**
     * Builds the fragment's MQTT client. On the first call it chooses the host and topic from the
     * stored topic id; for example, id 7 with three hosts picks host index 1, and topic ids above
     * 0 get "_id" appended to the topic. It then registers the client in the manager and connects
     * if needed. initMqttFlag is cleared in both the success and the failure path.
     */
    private void initMQTT() {
        try {
            initMqttFlag = true;
            mMQTTManager = MQTTManager.getInstance();
            String clientId = PreferenceUtility.getMQTTClientId(mContext);
            Log.e("initMQTT", "clientId: " + clientId);
            if (mqttTopicId == -1) {
                try {
                    mqttTopicId = PreferenceUtility.getMQTTTopicId(mContext);
                    int totalHost = ConstantHelper.MQTTInfoServer.List_HOST.length;
                    if (totalHost > 0 && mqttTopicId > -1) {
                        int currHost = mqttTopicId % totalHost;
                        serverUri = ConstantHelper.MQTTInfoServer.List_HOST[currHost];
                    }

                    int userTopicId = mqttTopicId;
                    if (userTopicId > -1) {
                        if (userTopicId > 0) {
                            topic = "$client/xosocomvn_" + userTopicId;
                        } else {
                            topic = "$client/xosocomvn";
                        }
                    }
                    // Users whose id appears as "[id]" in UserCanSetTopic see a toast with the
                    // chosen host and topic.
                    if (m_XSHomeData != null && m_XSHomeData.getUserCanSetTopic() != null && m_XSHomeData.getUserCanSetTopic().contains("[" + userId + "]")) {
                        appCompatActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(mContext, "Host: " + serverUri + " - Topic: " + topic, Toast.LENGTH_LONG).show();
                            }
                        });
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    // Any failure in choosing the host or topic restores the default host and
                    // topic.
                    serverUri = ServerSetting.mqttHost("mqtt1.example");
                    topic = "$client/xosocomvn";
                }
            }
            mConnectionEMQ = new ConnectionEMQ(clientId);
            mConnectionEMQ.setServerUri("tcp://" + serverUri + ":" + ConstantHelper.MQTTInfoServer.PORT);

            Log.e("EMQTT", "serverUri: " + serverUri + "\ntopic:" + topic + "\n" + mConnectionEMQ.getId() + "\n" + mConnectionEMQ.getServerUri());

            // The application context is used, so the client does not hold a reference to the
            // activity.
            MqttAndroidClient client = new MqttAndroidClient(mContext.getApplicationContext(), mConnectionEMQ.getServerUri(), mConnectionEMQ.getId(), persistence);
            client.setCallback(new MqttCallbackExtended() {
                @Override
                public void connectComplete(boolean reconnect, String serverURI) {
                    if (reconnect) {
                        toast("RECONNECTED");
                    } else {
                        toast("CONNECTED");
                    }
                }

                @Override
                public void connectionLost(Throwable cause) {
                    Log.e("EMQTT", "connectionLost");
                    toast("CONNECTION LOST");
                }

                @Override
                public void messageArrived(String topic, MqttMessage message) throws Exception {
                    Log.e("EMQTT", "topic is " + topic + ",message is " + message.toString() + ", qos is " + message.getQos());
                    // Every arriving payload goes to bindDataFromMQTTMessage, which posts its
                    // redraw to the UI thread.
                    bindDataFromMQTTMessage(message);
                }

                @Override
                public void deliveryComplete(IMqttDeliveryToken token) {
                    Log.e("EMQTT", "deliveryComplete");
                }
            });
            mMQTTManager.putClient(mConnectionEMQ.getId(), client);
            mClient = client;
            Log.e("mMQTTManager", "---------------------------mMQTTManager-------------------------");
            if (!mMQTTManager.isConnected(mClient)) {
                connect();
            }
            initMqttFlag = false;
        } catch (Exception ex) {
            ex.printStackTrace();
            initMqttFlag = false;
        }
    }
    //============================================

    class ChangeRollingBackground extends TimerTask {

        /**
         * Runs every 100 ms. It clears the newest-number background 4 seconds after the number
         * arrived. Once a cell has been rolling for 2 seconds, it picks one of five drawables at
         * random each tick, from a set chosen by the view type and the digits in the prize name.
         */
        @Override
        public void run() {
            try {
                if (newest_TextView != null && newestTime > 0) {
                    Calendar cal = Calendar.getInstance();
                    long nowTime = cal.getTime().getTime();
                    if ((nowTime - newestTime) > 4000) {
                        appCompatActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (newest_TextView != null) {
                                    newest_TextView.setBackgroundResource(0);
                                    newest_TextView.setBackgroundColor(0);
                                    newest_TextView = null;
                                }
                            }
                        });
                    }
                }

                if (rolling_TextView != null && startRollingTime > 0) {
                    Calendar cal = Calendar.getInstance();
                    long nowTime = cal.getTime().getTime();
                    if ((nowTime - startRollingTime) > 2000) {
                        Random r = new Random();
                        int Low = 0;
                        int High = 5;
                        // nextInt(5) gives an index from 0 to 4, one for each drawable in a
                        // rolling array.
                        int selectBall = r.nextInt(High - Low) + Low;
                        current_Prize = current_Prize.toLowerCase();
                        String col = current_Prize;

                        if (viewType == ConstantHelper.RESULT_VIEW_TYPE_DAYDU) {
                            // Checks run in this order and the first match wins. For example,
                            // prize name "7" uses rolling_3 when lotteryId is positive and
                            // rolling_2 when it is 0. Names with no listed digit fall back to
                            // rolling_5 in the full view and rolling_3 in the 3-digit view.
                            if (col.contains("8")) {
                                ball = rolling_2[selectBall];
                            } else if (col.contains("7")) {
                                if (lotteryId > 0) {
                                    ball = rolling_3[selectBall];
                                } else {
                                    ball = rolling_2[selectBall];
                                }
                            } else if (col.contains("6") && !col.contains("db") && !col.contains("đb")) {
                                if (lotteryId > 0) {
                                    ball = rolling_4[selectBall];
                                } else {
                                    ball = rolling_3[selectBall];
                                }
                            } else if (col.contains("5")) {
                                ball = rolling_4[selectBall];
                            } else if (col.contains("4")) {
                                if (lotteryId > 0) {
                                    ball = rolling_5[selectBall];
                                } else {
                                    ball = rolling_4[selectBall];
                                }
                            } else if (col.contains("3")) {
                                ball = rolling_5[selectBall];
                            } else if (col.contains("2")) {
                                ball = rolling_5[selectBall];
                            } else if (col.contains("1")) {
                                ball = rolling_5[selectBall];
                            } else {
                                ball = rolling_5[selectBall];
                            }
                        } else if (viewType == ConstantHelper.RESULT_VIEW_TYPE_3_SO) {
                            if (col.contains("8")) {
                                ball = rolling_2[selectBall];
                            } else if (col.contains("7")) {
                                if (lotteryId > 0) {
                                    ball = rolling_3[selectBall];
                                } else {
                                    ball = rolling_2[selectBall];
                                }
                            } else {
                                ball = rolling_3[selectBall];
                            }
                        } else if (viewType == ConstantHelper.RESULT_VIEW_TYPE_2_SO) {
                            ball = rolling_2[selectBall];
                        }
                        appCompatActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (rolling_TextView != null) {
                                    // The text is cleared so that the drawable alone shows in the
                                    // cell.
                                    rolling_TextView.setText("");
                                    rolling_TextView.setBackgroundResource(ball);
                                }
                            }
                        });
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Each array holds five drawables, indexed by the random selectBall.
     */
    private int[] rolling_5 = new int[]{R.drawable.bg_rolling_5_1, R.drawable.bg_rolling_5_2, R.drawable.bg_rolling_5_3, R.drawable.bg_rolling_5_4, R.drawable.bg_rolling_5_5};
    private int[] rolling_4 = new int[]{R.drawable.bg_rolling_4_1, R.drawable.bg_rolling_4_2, R.drawable.bg_rolling_4_3, R.drawable.bg_rolling_4_4, R.drawable.bg_rolling_4_5};
    private int[] rolling_3 = new int[]{R.drawable.bg_rolling_3_1, R.drawable.bg_rolling_3_2, R.drawable.bg_rolling_3_3, R.drawable.bg_rolling_3_4, R.drawable.bg_rolling_3_5};
    private int[] rolling_2 = new int[]{R.drawable.bg_rolling_2_1, R.drawable.bg_rolling_2_2, R.drawable.bg_rolling_2_3, R.drawable.bg_rolling_2_4, R.drawable.bg_rolling_2_5};


    /**
     * Set in onCreate from DemoResultFrom, and decides whether startDemo fetches a past result.
     */
    boolean dataFromServer = true;

    /**
     * Each tick, scheduled after 1 s and then every 3 s, adds the next prize on the UI thread and
     * redraws. DisplayResultByType stops the demo once the message reports status "1".
     */
    class LiveTest extends TimerTask {
        @Override
        public void run() {
            try {
                appCompatActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            m_LotMsg.addNextRandomPrize();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        DisplayResultByType(viewType);
                    }
                });
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    //=================================================
    private Timer timerLiveTest;

    //=================================================
    public void startDemo() {
        // Starts a demo draw. With a server range, getMBData fetches a past result and starts the
        // timers in its callback; otherwise the timers start at once and LiveTest adds prizes to
        // the current message.
        try {
            isDemo = true;
            if (dataFromServer) {
                getMBData();
            } else {
                if (live_effect > 0) {
                    startCheckRolling();
                }
                if (timerLiveTest == null) {
                    timerLiveTest = new Timer();
                    liveTest = new LiveTest();
                    timerLiveTest.schedule(liveTest, 1000, 3000);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Chooses a random past day and fetches its result for the demo. The day is dateTo minus a
     * random 0 to n-1 days, where n is the day difference; for example, dates 10 days apart give
     * one of the ten days ending at dateTo. nextInt needs a positive bound, so the two dates must
     * differ.
     */
    private void getMBData() {
        if (m_XSHomeData.getDemoResultFrom() == null || (m_XSHomeData.getDemoResultFrom() != null && m_XSHomeData.getDemoResultFrom().length() == 0)) {
            return;
        }

        String dateFrom = m_XSHomeData.getDemoResultFrom();
        String dateTo = m_XSHomeData.getDemoResultTo();
        Date dfDate = DateTimeHelper.stringToDate(dateFrom, "dd/MM/yyyy");
        Date dtDate = DateTimeHelper.stringToDate(dateTo, "dd/MM/yyyy");
        long numberDate = DateTimeHelper.getDifferenceDays(dfDate, dtDate);
        int numRamdom = new Random().nextInt((int) numberDate);
        Calendar c = Calendar.getInstance();
        c.setTime(dtDate);
        c.add(Calendar.DATE, 0 - numRamdom);
        dateBefore = c.getTime();

        String authorization = SecurityHelper.MakeAuthorization();
        pbLoading.show();
        String dateToServer = DateTimeHelper.getDateTimeString(dateBefore, "yyyy-MM-dd");
        Log.e("dateToServer", dateToServer);
        m_LotMsgService = APIService.getLotMsgService();
        // A lottery id of 0 requests the whole group and uses the first lottery returned.
        if (lotteryId == 0) {//tat ca
            Call<ResponseObj<List<LotMsg>>> call = m_LotMsgService.getByGroupId(authorization, 1, dateToServer, "current");
            call.enqueue(new Callback<ResponseObj<List<LotMsg>>>() {
                @Override
                public void onResponse(Call<ResponseObj<List<LotMsg>>> call, Response<ResponseObj<List<LotMsg>>> response) {
                    String message = "";
                    if (response.isSuccessful()) {
                        ResponseObj<List<LotMsg>> res = response.body();
                        if (res.getStatus() == 1) {//success
                            if (res.getData() != null && res.getData().size() > 0) {
                                LotMsg tmpLotMsg = res.getData().get(0);
                                LotteryPrize tmpPrize = tmpLotMsg.getLotPrizes().get(0);
                                // A result whose first prize still has a "." is unfinished, so
                                // another random day is tried.
                                if (tmpPrize.getRange().contains(".")) {
                                    getMBData();
                                    return;
                                }
                                // The fetched prizes are handed to m_LotMsg through
                                // setLotPrizesOld, and openDateStr takes the date after the comma
                                // in the result's CrDateTime.
                                m_LotMsg.setLotPrizesOld(tmpLotMsg.getLotPrizes());
                                String[] dateString = tmpLotMsg.getCrDateTime().split(",");
                                openDateStr = dateString[1].trim();

                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    tvNote.setText(Html.fromHtml("Kết quả quay thử xổ số " + m_LotMsg.getLotteryName().replace("TPHCM", "TP.HCM") + " hôm nay lấy tự động từ kết quả xổ số miền Bắc mở thưởng <span style=\"color:#254BC6;\">ngày " + openDateStr + "</span>", Html.FROM_HTML_MODE_LEGACY));
                                } else {
                                    tvNote.setText(Html.fromHtml("Kết quả quay thử xổ số " + m_LotMsg.getLotteryName().replace("TPHCM", "TP.HCM") + " hôm nay lấy tự động từ kết quả xổ số miền Bắc mở thưởng <span style=\"color:#254BC6;\">ngày " + openDateStr + "</span>"));
                                }

                                if (live_effect > 0) {
                                    startCheckRolling();
                                }
                                if (timerLiveTest == null) {
                                    timerLiveTest = new Timer();
                                    liveTest = new LiveTest();
                                    timerLiveTest.schedule(liveTest, 1000, 3000);
                                }
                                pbLoading.hide();
                                return;
                            }
                            pbLoading.hide();
                        } else {
                            message = res.getMessage();
                        }
                    } else {
                        message = mContext.getResources().getString(R.string.msg_get_data_error);
                    }
                    pbLoading.hide();
                    if (!message.isEmpty()) {
                        tvMessage.setText(message);
                    }
                }

                @Override
                public void onFailure(Call<ResponseObj<List<LotMsg>>> call, Throwable t) {
                    pbLoading.hide();
                }
            });
        } else {
            // With a specific lottery id, only that lottery's result for the chosen day is
            // requested; here, only a first prize containing "..." causes another try.
            Call<ResponseObj<LotMsg>> call = m_LotMsgService.getById(authorization, lotteryId, dateToServer, "current");
            call.enqueue(new Callback<ResponseObj<LotMsg>>() {
                @Override
                public void onResponse(Call<ResponseObj<LotMsg>> call, Response<ResponseObj<LotMsg>> response) {
                    String message = "";
                    if (response.isSuccessful()) {
                        ResponseObj<LotMsg> res = response.body();
                        if (res.getStatus() == 1) {//success
                            if (res.getData() != null && res.getData().getLotteryCode() != null && res.getData().getLotteryCode().length() > 0) {
                                LotMsg tmpLotMsg = res.getData();
                                LotteryPrize tmpPrize = tmpLotMsg.getLotPrizes().get(0);
                                if (tmpPrize.getRange().contains("...")) {
                                    getMBData();
                                    return;
                                }
                                m_LotMsg.setLotPrizesOld(tmpLotMsg.getLotPrizes());
                                String[] dateString = tmpLotMsg.getCrDateTime().split(",");
                                openDateStr = dateString[1].trim();
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    tvNote.setText(Html.fromHtml("Kết quả quay thử xổ số " + m_LotMsg.getLotteryName().replace("TPHCM", "TP.HCM") + " hôm nay lấy tự động từ kết quả xổ số miền Bắc mở thưởng <span style=\"color:#254BC6;\">ngày " + openDateStr + "</span>", Html.FROM_HTML_MODE_LEGACY));
                                } else {
                                    tvNote.setText(Html.fromHtml("Kết quả quay thử xổ số " + m_LotMsg.getLotteryName().replace("TPHCM", "TP.HCM") + " hôm nay lấy tự động từ kết quả xổ số miền Bắc mở thưởng <span style=\"color:#254BC6;\">ngày " + openDateStr + "</span>"));
                                }

                                if (live_effect > 0) {
                                    startCheckRolling();
                                }
                                if (timerLiveTest == null) {
                                    timerLiveTest = new Timer();
                                    liveTest = new LiveTest();
                                    timerLiveTest.schedule(liveTest, 1000, 3000);
                                }
                            }
                        } else {
                            message = res.getMessage();
                        }
                    } else {
                        message = mContext.getResources().getString(R.string.msg_get_data_error);
                    }
                    pbLoading.hide();
                    if (!message.isEmpty()) {
                        tvMessage.setText(message);
                    }
                }

                @Override
                public void onFailure(Call<ResponseObj<LotMsg>> call, Throwable t) {
                    pbLoading.hide();
                }
            });
        }
    }

    /**
     * Restarts the demo with a LotMsg that keeps only the id, name and code. The cells are redrawn
     * from it before the timers start again in the same way as startDemo.
     */
    public void reStartDemo() {
        try {
            isDemo = true;
            m_LotMsg = new LotMsg(m_LotMsg.getLotteryId(), m_LotMsg.getLotteryName(), m_LotMsg.getLotteryCode());
            DisplayResultByType(viewType);
            if (dataFromServer) {
                getMBData();
            } else {
                if (live_effect > 0) {
                    startCheckRolling();
                }
                if (timerLiveTest == null) {
                    timerLiveTest = new Timer();
                    liveTest = new LiveTest();
                    timerLiveTest.schedule(liveTest, 1000, 3000);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Stops the rolling and demo timers, removes the newest highlight and puts the rolling cell
     * back to "..." with no drawable.
     */
    public void stopDemo() {
        try {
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
            if (newest_TextView != null) {
                newest_TextView.setBackgroundColor(0);
            }
            if (rolling_TextView != null) {
                rolling_TextView.setBackgroundResource(0);
                rolling_TextView.setText("...");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Applies one MQTT payload. It compares the payload with the last stored one to set
     * isChangeValue and parses it as JSON when it has braces, or through getFromShortString
     * otherwise. It then picks the entry for this fragment and replaces m_LotMsg, with the redraw
     * on the UI thread.
     */
    private void bindDataFromMQTTMessage(final MqttMessage message) {
        try {
            String lotString = message.toString();
            String oldString = PreferenceUtility.getMQTTString(mContext);

            Log.e("lotString", lotString);
            Log.e("oldString", oldString);

            if (oldString.equals(lotString) || oldString.length() <= 0) {
                isChangeValue = false;
            } else {
                isChangeValue = true;
            }
            // The "dieout" payload is never stored, so the next payload is compared with the one
            // before it.
            if (!lotString.equals("dieout")) {
                PreferenceUtility.setMQTTString(mContext, lotString);
            }

            MQTTLotGroup mqtt_lotGroup = new MQTTLotGroup();
            if (lotString.contains("{") && lotString.contains("}")) {
                Type type = new TypeToken<MQTTLotGroup>() {
                }.getType();
                mqtt_lotGroup = new Gson().fromJson(lotString, type);
            } else {
                mqtt_lotGroup = mqtt_lotGroup.getFromShortString(lotString);
            }
            MQTTLotMsg mqtt_lotMsg = new MQTTLotMsg();

            // Group 1 payloads carry a single lottery, so the first entry is used. For other
            // groups the entry with this fragment's lottery id is used, and the last match wins.
            if (mqtt_lotGroup.getGroup_id() == 1) {
                mqtt_lotMsg = mqtt_lotGroup.getLottery_data().get(0);
            } else {
                if (lotteryId > 0) {
                    for (int i = 0; i < mqtt_lotGroup.getLottery_data().size(); i++) {
                        if (mqtt_lotGroup.getLottery_data().get(i).getId() == lotteryId) {
                            mqtt_lotMsg = mqtt_lotGroup.getLottery_data().get(i);
                        }
                    }
                }
            }

            // An entry id of 0 or below means no entry matched, and nothing is redrawn.
            if (mqtt_lotMsg.getId() > 0) {
                if (mqtt_lotGroup.getGroup_id() > 1) {
                    LotMsg lotMsg = LotMsg.getLotMsgFromMQTTLotMsg(mqtt_lotMsg);
                    // For multi-lottery groups the redraw is skipped when the converted message
                    // serializes to the same JSON as the current one, since the payload may only
                    // have changed for other lotteries.
                    if (!new Gson().toJson(m_LotMsg).equals(new Gson().toJson(lotMsg))) {
                        m_LotMsg = lotMsg;
                        appCompatActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                DisplayResultByType(viewType);
                            }
                        });
                    }
                } else {
                    m_LotMsg = LotMsg.getLotMsgFromMQTTLotMsg(mqtt_lotMsg);
                    appCompatActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            DisplayResultByType(viewType);
                        }
                    });
                }
            }
        } catch (Exception ex) {
            System.out.println(ex.toString());
        }
    }
}
