/*
 * Fetches reference statistics for one lottery group and date from SoiCauService and shows them as
 * a RecyclerView list of rows, with an error panel and retry button when loading fails.
 * newInstance stores the arguments, onCreate reads them, onAttach keeps the host activity, initUI
 * wires the views, and onViewCreated or the reload button calls setupData, which picks the MB or
 * TN request by group id. Each request's callback stores the response data and calls bindViews,
 * which rebuilds lThamKhaoDataRows and installs a new adapter. In the MB branch getLotoAndSpecail
 * must fill the two result lists before setStatusLotoCau marks matching pairs. The isLoading flag,
 * shared by both requests, allows one request at a time, and onClickCauLoto turns a menu type into
 * a detail screen.
 */
package com.sysalin.xosotructiepv2.fragments.thamkhaos;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.activities.thongkecaus.LotoCauLotteryDetailActivity;
import com.sysalin.xosotructiepv2.activities.thongkes.TKTongDauDuoiActivity;
import com.sysalin.xosotructiepv2.adapters.thamkhaos.GridViewTKLotoAdapter;
import com.sysalin.xosotructiepv2.adapters.thamkhaos.ThamKhaoViewLotoAdapter;
import com.sysalin.xosotructiepv2.apiimps.APIService;
import com.sysalin.xosotructiepv2.apiimps.SoiCauService;
import com.sysalin.xosotructiepv2.db.entity.DataPageEntity;
import com.sysalin.xosotructiepv2.objects.LotoCau;
import com.sysalin.xosotructiepv2.objects.LotoTK;
import com.sysalin.xosotructiepv2.objects.ResponseObj;
import com.sysalin.xosotructiepv2.objects.ThamKhaoMBData;
import com.sysalin.xosotructiepv2.objects.ThamKhaoTN;
import com.sysalin.xosotructiepv2.objects.ThamKhaoTNData;
import com.sysalin.xosotructiepv2.objects.locals.TKLotoCauDataRow;
import com.sysalin.xosotructiepv2.objects.locals.ThamKhaoDataRow;
import com.sysalin.xosotructiepv2.utils.AdViewHelper;
import com.sysalin.xosotructiepv2.utils.ConstantHelper;
import com.sysalin.xosotructiepv2.utils.DateTimeHelper;
import com.sysalin.xosotructiepv2.utils.SecurityHelper;
import com.sysalin.xosotructiepv2.utils.UIViewHelper;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The fragment is handed to ThamKhaoViewLotoAdapter as its TKLotoClickHandler, and onClickCauLoto
 * is the method that interface requires.
 */
public class ThamKhaoViewLotoFragment extends Fragment implements GridViewTKLotoAdapter.TKLotoClickHandler {
    /**
     * Set from the arguments in onCreate. The group id decides both which request setupData sends
     * and which branch bindViews builds, and the date is the raw yyyy-MM-dd string sent to the
     * server.
     */
    private int mLotteryGroupId = 0;
    private String mStrDateView = "";
    /**
     * Passed unchanged to the detail screen opened from onClickCauLoto.
     */
    private int mSolanquayxemlai = 0;

    private Context mContext;
    private SoiCauService soiCauService;
    private RecyclerView rvViews;
    private LinearLayoutManager layoutManager;
    private TextView tvDateView;
    private Button btnReload;
    private AdView adViewRectange;
    private LinearLayout viewError;
    private TextView tvMessageError;
    private ContentLoadingProgressBar pbLoading;
    private AppCompatActivity myAppCompatActivity;
    /**
     * Guards both fetch methods so only one request runs at a time. It is set before enqueue and
     * cleared in both onResponse and onFailure.
     */
    private boolean isLoading = false;

    /**
     * Last successful response for each kind of group. bindViews reads only the one that matches
     * mLotteryGroupId and builds nothing for that branch while it is null.
     */
    private ThamKhaoMBData mThamKhaoMBData = null;
    private ThamKhaoTNData mThamKhaoTNData = null;
    /**
     * Pair values taken from the MB tails by getLotoAndSpecail: pieces wrapped in double
     * parentheses go to lLotoResultDacBiets and single ones to lLotoResultTotals. setStatusLotoCau
     * compares against these lists, so they must be refilled before it runs.
     */
    private List<String> lLotoResultTotals = new ArrayList<>();
    private List<String> lLotoResultDacBiets = new ArrayList<>();
    private ThamKhaoViewLotoAdapter adapter;
    /**
     * Rows handed to the adapter. bindViews replaces this list rather than mutating it, and
     * creates a new adapter each time.
     */
    private List<ThamKhaoDataRow> lThamKhaoDataRows = new ArrayList<>();

    private ThamKhaoMBData mThamKhaoMBData_Save = null;
    private ThamKhaoTNData mThamKhaoTNData_Save = null;
    private DataPageEntity dataPageEntity = null;
    /**
     * Display form of the date (dd/MM/yyyy). setupData sets it and onClickCauLoto sends it instead
     * of the raw argument.
     */
    private String strDateView = "";

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of this fragment.
     */
    public static ThamKhaoViewLotoFragment newInstance(int lotteryGroupId, String strDateView, int solanxemlai) {
        ThamKhaoViewLotoFragment fragment = new ThamKhaoViewLotoFragment();
        Bundle args = new Bundle();
        // These key strings must match the ones read in onCreate. The date should be in yyyy-MM-dd
        // form because setupData converts from that pattern.
        args.putInt("ARG_LOTTERYGROUPID", lotteryGroupId);
        args.putString("ARG_DATEVIEW", strDateView);
        args.putInt("ARG_SOLANQUAYXEMLAI", solanxemlai);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        if (getArguments() != null) {
            // A missing group id falls back to the MB group and a missing count to zero. A missing
            // date key leaves mStrDateView null, since Bundle.getString returns null for absent
            // keys.
            mLotteryGroupId = getArguments().getInt("ARG_LOTTERYGROUPID", ConstantHelper.LOTTERY_GROUP_ID_MB);
            mStrDateView = getArguments().getString("ARG_DATEVIEW");
            mSolanquayxemlai = getArguments().getInt("ARG_SOLANQUAYXEMLAI", 0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_tham_khao_view_loto, container, false);
        // initUI runs here because it needs the inflated view. mContext is already set, since
        // onAttach comes before onCreateView in the fragment lifecycle.
        initUI(view);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // The cast requires the host to be an AppCompatActivity, and any other host throws
        // ClassCastException during attach. The activity is used later for display metrics and to
        // start other screens.
        myAppCompatActivity = (AppCompatActivity) context;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loading starts only once the view exists, because setupData writes to tvDateView and the
        // fetch methods use the progress bar and error view.
        setupData();
    }

    private void initUI(View view) {
        //API
        soiCauService = APIService.getSoiCauService();
        //view
        pbLoading = view.findViewById(R.id.pbLoading);
        viewError = view.findViewById(R.id.viewError);
        tvMessageError = view.findViewById(R.id.tvMessageError);
        btnReload = view.findViewById(R.id.btnReload);
        btnReload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry just reruns setupData. If a request is still in flight, the isLoading
                // check in the fetch methods turns the tap into a no-op.
                setupData();
            }
        });
        tvDateView = view.findViewById(R.id.tvDateView);
        rvViews = view.findViewById(R.id.rvViews);
        //listview
        layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvViews.setLayoutManager(layoutManager);
        //admod
        adViewRectange = AdViewHelper.getAdView(mContext, 2);
    }

    /**
     * Shows the error panel with the given text and hides the spinner. The reload button appears
     * only when isShowbtnReload is true, and every call in this class passes true. Exceptions,
     * such as one from a call made before initUI, are printed and ignored.
     */
    private void showError(String message, boolean isShowbtnReload) {
        try {
            viewError.setVisibility(View.VISIBLE);
            btnReload.setVisibility(isShowbtnReload ? View.VISIBLE : View.GONE);
            tvMessageError.setText(message);
            pbLoading.hide();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void setupData() {
        try {
            // The date is reformatted only for display and for the detail intent, while requests
            // still send mStrDateView. An exception anywhere here is printed, and the fetch is
            // skipped.
            strDateView = DateTimeHelper.convertDateTimeFormatforString(mStrDateView, "yyyy-MM-dd", "dd/MM/yyyy");
            tvDateView.setText("Ngày " + strDateView);
            // Only the MB id uses the MB request. Every other group id goes through the TN
            // request, which also sends the id.
            if (mLotteryGroupId == ConstantHelper.LOTTERY_GROUP_ID_MB) {
                getLotterySCThamKhaoMB();
            } else {
                getLotterySCThamKhaoTN();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Turns the stored response into row objects and installs a new adapter, and is called from
     * the fetch callbacks after the data field is set. If the data for the current branch is null,
     * the old row list is kept and wrapped in a new adapter. An exception, including a null string
     * reaching isEmpty, aborts the rest, so no new adapter is set.
     */
    private void bindViews() {
        try {
            ThamKhaoDataRow lDataRow;
            if (mLotteryGroupId == ConstantHelper.LOTTERY_GROUP_ID_MB) {
                if (mThamKhaoMBData != null) {
                    // Hiding the panel here clears any message left by an earlier failed attempt.
                    viewError.setVisibility(View.GONE);
                    // Must run before the pair loops below, because setStatusLotoCau reads the two
                    // result lists this call fills from the same listLotoHT.
                    getLotoAndSpecail(mThamKhaoMBData.getListLotoHT());

                    List<TKLotoCauDataRow> lTKLotoCauDataRows = new ArrayList<>();
                    // The first three rows each hold a single sub-row with a raw string and no
                    // LotoCau. Their types 1, 2 and 3 are the menu types that onClickCauLoto maps
                    // to the head, tail and sum statistics screens.
                    lTKLotoCauDataRows.add(new TKLotoCauDataRow(1, mThamKhaoMBData.getTKXSMB().getHead(), null));
                    ThamKhaoDataRow lDataRow1 = new ThamKhaoDataRow(1, "Đầu", lTKLotoCauDataRows);

                    lTKLotoCauDataRows = new ArrayList<>();
                    lTKLotoCauDataRows.add(new TKLotoCauDataRow(2, mThamKhaoMBData.getTKXSMB().getTail(), null));
                    ThamKhaoDataRow lDataRow2 = new ThamKhaoDataRow(2, "Đuôi", lTKLotoCauDataRows);

                    lTKLotoCauDataRows = new ArrayList<>();
                    lTKLotoCauDataRows.add(new TKLotoCauDataRow(3, mThamKhaoMBData.getTKXSMB().getSumHT(), null));
                    ThamKhaoDataRow lDataRow3 = new ThamKhaoDataRow(3, "Tổng", lTKLotoCauDataRows);

                    //đặc biệt
                    lTKLotoCauDataRows = new ArrayList<>();
                    String LotoSpecial = mThamKhaoMBData.getTKXSMB().getLotoSpecial();
                    if (!LotoSpecial.isEmpty()) {
                        String[] arrLotoSpecial = new String[]{LotoSpecial};
                        // The string is split only when it contains a dash; otherwise the whole
                        // string is one pair. Example: "12 - 34" splits into "12 " and " 34",
                        // which trim to "12" and "34", while "12" alone stays one element. A piece
                        // that trims to empty gets a null LotoCau.
                        int specialIndex = LotoSpecial.indexOf("-");
                        if (specialIndex >= 0) {
                            arrLotoSpecial = LotoSpecial.split("-");
                        }
                        if (arrLotoSpecial.length > 0) {
                            for (int j = 0; j < arrLotoSpecial.length; j++) {
                                String couplevalue = arrLotoSpecial[j].trim();
                                // Lottery id 0 makes the lookup accept a match from any lottery.
                                // setStatusLotoCau then sets its flag on the object taken from
                                // getListCauXoso, not on a copy.
                                LotoCau lotoCau = getLotoCauByLoto(mThamKhaoMBData.getListCauXoso(), couplevalue, 0);
                                lotoCau = setStatusLotoCau(mThamKhaoMBData.getListLotoHT(), lotoCau);
                                lTKLotoCauDataRows.add(new TKLotoCauDataRow(4, couplevalue, lotoCau));
                            }
                        }
                    }
                    ThamKhaoDataRow lDataRow4 = new ThamKhaoDataRow(4, "Đặc biệt", lTKLotoCauDataRows);

                    //loto
                    lTKLotoCauDataRows = new ArrayList<>();
                    String Loto = mThamKhaoMBData.getTKXSMB().getLotos();
                    if (!Loto.isEmpty()) {
                        String[] arrLoto = new String[]{Loto};
                        int lotoIndex = Loto.indexOf("-");
                        if (lotoIndex >= 0) {
                            arrLoto = Loto.split("-");
                        }
                        if (arrLoto.length > 0) {
                            for (int j = 0; j < arrLoto.length; j++) {
                                String couplevalue = arrLoto[j].trim();
                                LotoCau lotoCau = getLotoCauByLoto(mThamKhaoMBData.getListCauXoso(), couplevalue, 0);
                                lotoCau = setStatusLotoCau(mThamKhaoMBData.getListLotoHT(), lotoCau);
                                lTKLotoCauDataRows.add(new TKLotoCauDataRow(4, couplevalue, lotoCau));
                            }
                        }
                    }
                    // Like the special row, this row uses sub-row type 4, the menu type that
                    // onClickCauLoto maps to the pair detail screen.
                    ThamKhaoDataRow lDataRow5 = new ThamKhaoDataRow(4, "Loto", lTKLotoCauDataRows);

                    //xiên (row is built but not shown)
                    lTKLotoCauDataRows = new ArrayList<>();
                    String LotoPair = mThamKhaoMBData.getTKXSMB().getLotoPair();
                    if (!LotoPair.isEmpty()) {
                        String[] arrLotoPair = new String[]{LotoPair};
                        int lotoPairIndex = LotoPair.indexOf("-");
                        if (lotoPairIndex >= 0) {
                            arrLotoPair = LotoPair.split("-");
                        }
                        if (arrLotoPair.length > 0) {
                            for (int j = 0; j < arrLotoPair.length; j++) {
                                String couplevalue = arrLotoPair[j].trim();
                                LotoCau lotoCau = getLotoCauByLoto(mThamKhaoMBData.getListCauXoso(), couplevalue, 0);
                                lotoCau = setStatusLotoCau(mThamKhaoMBData.getListLotoHT(), lotoCau);
                                lTKLotoCauDataRows.add(new TKLotoCauDataRow(4, couplevalue, lotoCau));
                            }
                        }
                    }
                    new ThamKhaoDataRow(4, "Xiên", lTKLotoCauDataRows);

                    //bạch thủ (row is built but not shown)
                    lTKLotoCauDataRows = new ArrayList<>();
                    String LotoOnly = mThamKhaoMBData.getTKXSMB().getLotoOnly();
                    if (!LotoOnly.isEmpty()) {
                        String[] arrLotoOnly = new String[]{LotoOnly};
                        int lotoOnlyIndex = LotoOnly.indexOf("-");
                        if (lotoOnlyIndex >= 0) {
                            arrLotoOnly = LotoOnly.split("-");
                        }
                        if (arrLotoOnly.length > 0) {
                            for (int j = 0; j < arrLotoOnly.length; j++) {
                                String couplevalue = arrLotoOnly[j].trim();
                                LotoCau lotoCau = getLotoCauByLoto(mThamKhaoMBData.getListCauXoso(), couplevalue, 0);
                                lotoCau = setStatusLotoCau(mThamKhaoMBData.getListLotoHT(), lotoCau);
                                lTKLotoCauDataRows.add(new TKLotoCauDataRow(4, couplevalue, lotoCau));
                            }
                        }
                    }
                    new ThamKhaoDataRow(4, "Bạch thủ", lTKLotoCauDataRows);

                    // The note row takes its text from the title_note_thamkhao string resource.
                    // Both branches add it.
                    ThamKhaoDataRow lDataRow8 = new ThamKhaoDataRow(5, mContext.getResources().getString(R.string.title_note_thamkhao), null);

                    ThamKhaoDataRow lDataRow9 = new ThamKhaoDataRow(6, "", null);
                    // Builds a display copy of the tail list. New LotoTK objects get the head and
                    // an HTML version of the tail, so the original tails keep their parenthesis
                    // markers and a later bindViews can still parse them in getLotoAndSpecail.
                    ThamKhaoMBData mThamKhaoMB = new ThamKhaoMBData();
                    List<LotoTK> listLotoHT = new ArrayList<>();
                    for (int i = 0; i < mThamKhaoMBData.getListLotoHT().size(); i++) {
                        LotoTK lotoTK = new LotoTK();
                        lotoTK.setLHead(mThamKhaoMBData.getListLotoHT().get(i).getLHead());
                        String lTail = checkGetTailHtml(mThamKhaoMBData.getListLotoHT().get(i).getLTail());
                        lotoTK.setLTail(lTail);
                        listLotoHT.add(lotoTK);
                    }
                    mThamKhaoMB.setListLotoHT(listLotoHT);
                    lDataRow9.setThamKhaoMBData(mThamKhaoMB);

                    // Final MB order: head, tail, sum, special, loto, note, ad row, tail table,
                    // then a closing row of type 9.
                    lThamKhaoDataRows = new ArrayList<>();
                    lThamKhaoDataRows.add(lDataRow1);
                    lThamKhaoDataRows.add(lDataRow2);
                    lThamKhaoDataRows.add(lDataRow3);
                    lThamKhaoDataRows.add(lDataRow4);
                    lThamKhaoDataRows.add(lDataRow5);
                    lThamKhaoDataRows.add(lDataRow8);
                    // The ad row wraps the AdView created in initUI instead of text.
                    lThamKhaoDataRows.add(new ThamKhaoDataRow(100, adViewRectange));
                    lThamKhaoDataRows.add(lDataRow9);
                    lThamKhaoDataRows.add(new ThamKhaoDataRow(9, "", null));
                }
            } else {
                if (mThamKhaoTNData != null) {
                    viewError.setVisibility(View.GONE);
                    // The list is rebuilt from scratch. When the contents list is null, only the
                    // closing type 9 row is added.
                    lThamKhaoDataRows = new ArrayList<>();
                    if (mThamKhaoTNData.getThamkhaoMNContentsList() != null) {
                        for (int i = 0; i < mThamKhaoTNData.getThamkhaoMNContentsList().size(); i++) {
                            ThamKhaoTN thamkhaoTN = mThamKhaoTNData.getThamkhaoMNContentsList().get(i);
                            // Each lottery gets its own block of rows, headed by a type 7 title
                            // row built from its name.
                            lDataRow = new ThamKhaoDataRow(7, "Tham khảo XS " + thamkhaoTN.getLotteryName(), null);

                            //loto giải 8
                            List<TKLotoCauDataRow> lTKLotoCauDataRows = new ArrayList<>();
                            String headLotoPrize8 = thamkhaoTN.getHeadLotoPrize8();
                            String extra = "";
                            if (!headLotoPrize8.isEmpty()) {
                                //tách phần tài xỉu
                                String lHeadLotoPrize8 = headLotoPrize8.toLowerCase();
                                // The size marker is removed from the text and kept separately.
                                // Example: "12-34 (Xỉu)" lowercases to "12-34 (xỉu)", sets extra
                                // to "(Xỉu)", strips to "12-34", and yields pairs 12 and 34 plus a
                                // type 5 sub-row "(Xỉu)". If both markers appear, only "(Xỉu)" is
                                // kept because it is checked first, but both are stripped.
                                if (lHeadLotoPrize8.indexOf("(xỉu)") >= 0) {
                                    extra = "(Xỉu)";
                                } else if (lHeadLotoPrize8.indexOf("(tài)") >= 0) {
                                    extra = "(Tài)";
                                }
                                lHeadLotoPrize8 = lHeadLotoPrize8.replace("(xỉu)", "").trim().replace("(tài)", "").trim();
                                if (!lHeadLotoPrize8.isEmpty()) {
                                    String[] arrHeadLotos = new String[]{lHeadLotoPrize8};
                                    int headIndex = lHeadLotoPrize8.indexOf("-");
                                    if (headIndex >= 0) {
                                        arrHeadLotos = lHeadLotoPrize8.split("-");
                                    }
                                    if (arrHeadLotos.length > 0) {
                                        for (int j = 0; j < arrHeadLotos.length; j++) {
                                            String couplevalue = arrHeadLotos[j].trim();
                                            // The lookup passes this lottery's own id, so a pair
                                            // value that exists for several lotteries resolves to
                                            // this lottery's entry. setStatusLotoCau is not called
                                            // in the TN branch, so no result flags are set here.
                                            LotoCau lotoCau = getLotoCauByLoto(mThamKhaoTNData.getListCauXoso(), couplevalue, thamkhaoTN.getLotteryId());
                                            lTKLotoCauDataRows.add(new TKLotoCauDataRow(4, couplevalue, lotoCau));
                                        }
                                    }
                                }
                                //nếu có tài xỉu đưa thêm vào ds này
                                if (!extra.isEmpty()) {
                                    lTKLotoCauDataRows.add(new TKLotoCauDataRow(5, extra, null));
                                }
                            }
                            ThamKhaoDataRow lDataRow1 = new ThamKhaoDataRow(4, "Đầu(giải 8)", lTKLotoCauDataRows);

                            //đuôi giải đặc biệt TailLotoSpecial
                            extra = "";
                            lTKLotoCauDataRows = new ArrayList<>();
                            String TailLotoSpecial = thamkhaoTN.getTailLotoSpecial();
                            if (!TailLotoSpecial.isEmpty()) {
                                String lTailLotoSpecial = TailLotoSpecial.toLowerCase();
                                if (lTailLotoSpecial.indexOf("(xỉu)") >= 0) {
                                    extra = "(Xỉu)";
                                } else if (lTailLotoSpecial.indexOf("(tài)") >= 0) {
                                    extra = "(Tài)";
                                }
                                // Same stripping as above with the replaces in the other order.
                                // The result is the same because both replaces always run.
                                lTailLotoSpecial = lTailLotoSpecial.replace("(tài)", "").trim().replace("(xỉu)", "").trim();
                                if (!lTailLotoSpecial.isEmpty()) {
                                    String[] arrTailLotoSpecial = new String[]{lTailLotoSpecial};
                                    int lotoIndex = lTailLotoSpecial.indexOf("-");
                                    if (lotoIndex >= 0) {
                                        arrTailLotoSpecial = lTailLotoSpecial.split("-");
                                    }
                                    if (arrTailLotoSpecial.length > 0) {
                                        for (int j = 0; j < arrTailLotoSpecial.length; j++) {
                                            String couplevalue = arrTailLotoSpecial[j].trim();
                                            LotoCau lotoCau = getLotoCauByLoto(mThamKhaoTNData.getListCauXoso(), couplevalue, thamkhaoTN.getLotteryId());
                                            lTKLotoCauDataRows.add(new TKLotoCauDataRow(4, couplevalue, lotoCau));
                                        }
                                    }
                                }
                                //nếu có tài xỉu đưa thêm vào ds này
                                if (!extra.isEmpty()) {
                                    lTKLotoCauDataRows.add(new TKLotoCauDataRow(5, extra, null));
                                }
                            }
                            ThamKhaoDataRow lDataRow2 = new ThamKhaoDataRow(4, "Đuôi(ĐB)", lTKLotoCauDataRows);

                            //đầu đuôi
                            lTKLotoCauDataRows = new ArrayList<>();
                            // The head-tail and loto strings are split the same way, but without
                            // marker handling.
                            String HeadTail = thamkhaoTN.getHeadTail();
                            if (!HeadTail.isEmpty()) {
                                String[] arrHeadTail = new String[]{HeadTail};
                                int headIndex = HeadTail.indexOf("-");
                                if (headIndex >= 0) {
                                    arrHeadTail = HeadTail.split("-");
                                }
                                if (arrHeadTail.length > 0) {
                                    for (int j = 0; j < arrHeadTail.length; j++) {
                                        String couplevalue = arrHeadTail[j].trim();
                                        LotoCau lotoCau = getLotoCauByLoto(mThamKhaoTNData.getListCauXoso(), couplevalue, thamkhaoTN.getLotteryId());
                                        lTKLotoCauDataRows.add(new TKLotoCauDataRow(4, couplevalue, lotoCau));
                                    }
                                }
                            }
                            ThamKhaoDataRow lDataRow3 = new ThamKhaoDataRow(4, "Đầu đuôi", lTKLotoCauDataRows);

                            lTKLotoCauDataRows = new ArrayList<>();
                            String Lotos = thamkhaoTN.getLotos();
                            if (!Lotos.isEmpty()) {
                                String[] arrLotos = new String[]{Lotos};
                                int lotosIndex = Lotos.indexOf("-");
                                if (lotosIndex >= 0) {
                                    arrLotos = Lotos.split("-");
                                }
                                if (arrLotos.length > 0) {
                                    for (int j = 0; j < arrLotos.length; j++) {
                                        String couplevalue = arrLotos[j].trim();
                                        LotoCau lotoCau = getLotoCauByLoto(mThamKhaoTNData.getListCauXoso(), couplevalue, thamkhaoTN.getLotteryId());
                                        lTKLotoCauDataRows.add(new TKLotoCauDataRow(4, couplevalue, lotoCau));
                                    }
                                }
                            }
                            ThamKhaoDataRow lDataRow4 = new ThamKhaoDataRow(4, "Loto", lTKLotoCauDataRows);

                            //đặc biệt
                            lTKLotoCauDataRows = new ArrayList<>();
                            // The special value stays one unsplit type 5 sub-row with no LotoCau,
                            // and its row uses type 8 rather than the pair-row type 4.
                            TKLotoCauDataRow lTKLotoCauDataRow = new TKLotoCauDataRow(5, thamkhaoTN.getLotoSpecial(), null);
                            lTKLotoCauDataRows.add(lTKLotoCauDataRow);
                            ThamKhaoDataRow lDataRow5 = new ThamKhaoDataRow(8, "Đặc biệt", lTKLotoCauDataRows);

                            //số đẹp (row is built but not shown)
                            lTKLotoCauDataRows = new ArrayList<>();
                            String LotoBestChoice = thamkhaoTN.getLotoBestChoice();
                            if (!LotoBestChoice.isEmpty()) {
                                String[] arrLotoBestChoice = new String[]{LotoBestChoice};
                                int lotoBestChoiceIndex = LotoBestChoice.indexOf("-");
                                if (lotoBestChoiceIndex >= 0) {
                                    arrLotoBestChoice = LotoBestChoice.split("-");
                                }
                                if (arrLotoBestChoice.length > 0) {
                                    for (int j = 0; j < arrLotoBestChoice.length; j++) {
                                        String couplevalue = arrLotoBestChoice[j].trim();
                                        LotoCau lotoCau = getLotoCauByLoto(mThamKhaoTNData.getListCauXoso(), couplevalue, thamkhaoTN.getLotteryId());
                                        lTKLotoCauDataRows.add(new TKLotoCauDataRow(4, couplevalue, lotoCau));
                                    }
                                }
                            }
                            new ThamKhaoDataRow(4, "Số đẹp", lTKLotoCauDataRows);

                            ThamKhaoDataRow lDataRow7 = new ThamKhaoDataRow(5, mContext.getResources().getString(R.string.title_note_thamkhao), null);

                            // Order within each lottery: title, head of prize 8, special tail,
                            // head-tail, loto, special, note.
                            lThamKhaoDataRows.add(lDataRow);
                            lThamKhaoDataRows.add(lDataRow1);
                            lThamKhaoDataRows.add(lDataRow2);
                            lThamKhaoDataRows.add(lDataRow3);
                            lThamKhaoDataRows.add(lDataRow4);
                            lThamKhaoDataRows.add(lDataRow5);
                            lThamKhaoDataRows.add(lDataRow7);
                            // The ad row follows only the first lottery's block, so the single
                            // AdView appears once however many lotteries there are.
                            if (i == 0) {
                                lThamKhaoDataRows.add(new ThamKhaoDataRow(100, adViewRectange));
                            }
                        }
                    }
                    lThamKhaoDataRows.add(new ThamKhaoDataRow(9, "", null));
                }
            }

            //list adapter
            DisplayMetrics displayMetrics = new DisplayMetrics();
            // The screen width in pixels is read from the host activity and passed to the adapter.
            // This runs for both branches, and also when the data was null, wrapping whatever list
            // is current.
            myAppCompatActivity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            adapter = new ThamKhaoViewLotoAdapter(lThamKhaoDataRows, mContext, this, displayMetrics.widthPixels);
            rvViews.setAdapter(adapter);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Linear search for the first entry whose couplevalue equals loto; a non-zero tinh also
     * requires a matching lottery id, and 0 accepts any. Example: with entries (12, id 3) and (12,
     * id 5), tinh 5 returns the second and tinh 0 the first. Returns null for a null or empty
     * list, an empty loto, or no match. An entry with a null couplevalue throws, which is caught
     * and also yields null.
     */
    private LotoCau getLotoCauByLoto(List<LotoCau> listCauXoso, String loto, int tinh) {
        try {
            if (listCauXoso != null && listCauXoso.size() > 0 && loto != null && !loto.isEmpty()) {
                for (final LotoCau lotoCau : listCauXoso) {
                    if (lotoCau.getCouplevalue().equals(loto)) {
                        if (tinh != 0) {
                            if (tinh == lotoCau.getLotteryId()) {
                                return lotoCau;
                            }
                        } else {
                            return lotoCau;
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Marks a pair found in the day's results. A match in the special list returns at once, so a
     * pair in both lists gets only setResultDacBiet(1). listLotoTK is only checked for being
     * non-empty; the comparison uses the fields filled by getLotoAndSpecail. A null lotoCau comes
     * back as null.
     */
    private LotoCau setStatusLotoCau(List<LotoTK> listLotoTK, LotoCau lotoCau) {
        try {
            if (listLotoTK != null && listLotoTK.size() > 0 && lotoCau != null) {
                if (lLotoResultDacBiets != null && lLotoResultDacBiets.size() > 0) {
                    if (lLotoResultDacBiets.indexOf(lotoCau.getCouplevalue()) >= 0) {
                        lotoCau.setResultDacBiet(1);
                        return lotoCau;
                    }
                }
                if (lLotoResultTotals != null && lLotoResultTotals.size() > 0) {
                    if (lLotoResultTotals.indexOf(lotoCau.getCouplevalue()) >= 0) {
                        lotoCau.setResultTotal(1);
                        return lotoCau;
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return lotoCau;
    }

    /**
     * Turns the marker syntax into HTML font tags. Double parentheses are replaced first; in the
     * other order, "((" would become two blue openings. Example: "1, ((5)), (7)" becomes "1, "
     * followed by a red bold 5 and a blue bold 7. Null or empty input is returned unchanged.
     */
    private String checkGetTailHtml(String lTail) {
        try {
            if (lTail != null && !lTail.isEmpty()) {
                lTail = lTail.replace("((", "<font color='red'><b>");
                lTail = lTail.replace("))", "</b></font>");
                lTail = lTail.replace("(", "<font color='blue' font-weight='bold'><b>");
                lTail = lTail.replace(")", "</b></font>");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lTail;
    }

    /**
     * Resets both lists, then scans every tail. Spaces are removed and the tail is split on
     * dashes; a piece wrapped in "((...))" goes to the specials and one in "(...)" to the totals,
     * with no duplicates, and unmarked pieces are ignored. Example: "((5)) - (7) - 8" gives
     * specials [5] and totals [7]. A null list or tail throws, which is caught, leaving the lists
     * as far as they got.
     */
    private void getLotoAndSpecail(List<LotoTK> listLotoTK) {
        try {
            lLotoResultDacBiets = new ArrayList<>();
            lLotoResultTotals = new ArrayList<>();
            for (final LotoTK loto : listLotoTK) {
                String[] arrdauloto = loto.getLTail().replace(" ", "").split("-");
                if (arrdauloto.length > 0) {
                    for (String s : arrdauloto) {
                        // The double check must come first because any "((" piece also contains
                        // "(".
                        if (s.indexOf("((") > -1) {
                            String sReplaceAll = s.replace("((", "").replace("))", "");
                            if (lLotoResultDacBiets.indexOf(sReplaceAll) < 0) {
                                lLotoResultDacBiets.add(sReplaceAll);
                            }
                        } else if (s.indexOf("(") > -1) {
                            String sReplaceAll = s.replace("(", "").replace(")", "");
                            if (lLotoResultTotals.indexOf(sReplaceAll) < 0) {
                                lLotoResultTotals.add(sReplaceAll);
                            }
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Sends the MB request for mStrDateView. With no network it shows the no-internet error at
     * once, and while isLoading is set it does nothing. On status 1 the callback stores the data
     * and binds; otherwise it shows the server's message or the generic one, with a reload button.
     */
    private void getLotterySCThamKhaoMB() {
        if (UIViewHelper.checkNetwork(mContext)) {
            if (!isLoading) {
                isLoading = true;
                pbLoading.show();
                viewError.setVisibility(View.GONE);
                // A fresh authorization value is built for each request.
                String myauthorization = SecurityHelper.MakeAuthorization();
                soiCauService.getLotterySCThamKhaoMB(myauthorization, mStrDateView).enqueue(new Callback<ResponseObj<ThamKhaoMBData>>() {
                    @Override
                    public void onResponse(Call<ResponseObj<ThamKhaoMBData>> call, Response<ResponseObj<ThamKhaoMBData>> response) {
                        String message = "";
                        if (response.isSuccessful()) {
                            final ResponseObj<ThamKhaoMBData> responseObj = response.body();
                            // Status 1 is the only success value. Otherwise the server's message
                            // is shown, and an empty message shows the generic error text.
                            if (responseObj.getStatus() == 1) {
                                mThamKhaoMBData = responseObj.getData();
                                // bindViews runs before the spinner is hidden. On this path
                                // message stays empty, so no error panel is shown.
                                bindViews();
                            } else {
                                message = responseObj.getMessage();
                                if (message == null || message.isEmpty()) {
                                    message = mContext.getResources().getString(R.string.msg_get_data_error);
                                }
                            }
                        } else {
                            message = mContext.getResources().getString(R.string.msg_get_data_error);
                        }
                        pbLoading.hide();
                        // The flag is cleared on every onResponse path, success or not, so a later
                        // reload can send again.
                        isLoading = false;
                        if (!message.isEmpty()) {
                            showError(message, true);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseObj<ThamKhaoMBData>> call, Throwable t) {
                        pbLoading.hide();
                        isLoading = false;
                        // Transport failures and body conversion errors arrive here. No server
                        // message is available, so the generic text is shown.
                        showError(mContext.getResources().getString(R.string.msg_get_data_error), true);
                    }
                });
            }
        } else {
            showError(mContext.getResources().getString(R.string.msg_no_internet), true);
        }
    }

    /**
     * Same flow as the MB request, but it also sends the group id and stores the result in
     * mThamKhaoTNData. Because isLoading is shared, a request in flight from either method blocks
     * this one.
     */
    private void getLotterySCThamKhaoTN() {
        if (UIViewHelper.checkNetwork(mContext)) {
            if (!isLoading) {
                isLoading = true;
                pbLoading.show();
                viewError.setVisibility(View.GONE);
                String myauthorization = SecurityHelper.MakeAuthorization();
                soiCauService.getLotterySCThamKhaoTN(myauthorization, mLotteryGroupId, mStrDateView).enqueue(new Callback<ResponseObj<ThamKhaoTNData>>() {
                    @Override
                    public void onResponse(Call<ResponseObj<ThamKhaoTNData>> call, Response<ResponseObj<ThamKhaoTNData>> response) {
                        String message = "";
                        if (response.isSuccessful()) {
                            final ResponseObj<ThamKhaoTNData> responseObj = response.body();
                            if (responseObj.getStatus() == 1) {
                                mThamKhaoTNData = responseObj.getData();
                                bindViews();
                            } else {
                                message = responseObj.getMessage();
                                if (message == null || message.isEmpty()) {
                                    message = mContext.getResources().getString(R.string.msg_get_data_error);
                                }
                            }
                        } else {
                            message = mContext.getResources().getString(R.string.msg_get_data_error);
                        }
                        pbLoading.hide();
                        isLoading = false;
                        if (!message.isEmpty()) {
                            showError(message, true);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseObj<ThamKhaoTNData>> call, Throwable t) {
                        pbLoading.hide();
                        isLoading = false;
                        showError(mContext.getResources().getString(R.string.msg_get_data_error), true);
                    }
                });
            }
        } else {
            showError(mContext.getResources().getString(R.string.msg_no_internet), true);
        }
    }

    /**
     * Maps the menu type to a screen: 1, 2 and 3 open TKTongDauDuoiActivity with a type name and
     * title, and 4 opens LotoCauLotteryDetailActivity for the given pair. Any other value leaves
     * intent null, so nothing starts.
     */
    @Override
    public void onClickCauLoto(int menuType, LotoCau lotoCau) {
        try {
            Intent intent = null;
            switch (menuType) {
                case 1:
                    intent = new Intent(mContext, TKTongDauDuoiActivity.class);
                    intent.putExtra("ARG_TYPENAME", "Dau");
                    intent.putExtra("ARG_TITLE", "Thống kê theo đầu");
                    break;
                case 2:
                    intent = new Intent(mContext, TKTongDauDuoiActivity.class);
                    intent.putExtra("ARG_TYPENAME", "Duoi");
                    intent.putExtra("ARG_TITLE", "Thống kê theo đuôi");
                    break;
                case 3:
                    intent = new Intent(mContext, TKTongDauDuoiActivity.class);
                    intent.putExtra("ARG_TYPENAME", "Tong");
                    intent.putExtra("ARG_TITLE", "Thống kê theo tổng");
                    break;
                case 4:
                    // Case 4 needs a non-null lotoCau, and bindViews builds rows with null for
                    // pairs that had no match. With null, the first getter throws, the catch
                    // prints it, and no screen opens.
                    intent = new Intent(mContext, LotoCauLotteryDetailActivity.class);
                    intent.putExtra("ARG_LOTTERYID", lotoCau.getLotteryId());
                    intent.putExtra("ARG_SOLANQUAYXEMLAI", mSolanquayxemlai);
                    intent.putExtra("ARG_TYPEVIEWCAU", 10);
                    intent.putExtra("ARG_LOTO_CAU", lotoCau.getCouplevalue());
                    intent.putExtra("ARG_LIFETIME", lotoCau.getLifeTimeId());
                    // The display-format date is sent, not the raw yyyy-MM-dd argument.
                    intent.putExtra("ARG_DATEVIEW", strDateView);
                    intent.putExtra("ARG_FROM_THAMKHAO", 1);

                    // The whole LotoCau is also sent as JSON alongside the separate fields,
                    // including any result flags set by setStatusLotoCau.
                    Gson gson = new Gson();
                    String lJsonLotoCauObject = gson.toJson(lotoCau);
                    intent.putExtra("ARG_LOTOCAU_OBJECT", lJsonLotoCauObject);
                    break;
            }
            if (intent != null) {
                myAppCompatActivity.startActivity(intent);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
