/*
 * Fetches one batch of loto pair frequency data from LotoStatisticsService and lays it out in a
 * TableMainLayout grid, with one row per loto entry and one column per returned item. onCreate
 * builds the views and starts getData. A reply with status 1 stores the list and calls bindViews;
 * any failure, including an empty list, shows the error view, whose reload button repeats getData.
 * bindViews rebuilds the header, the cell grid and the row objects from scratch each time, then
 * passes them to the table in a fixed sequence of calls. A menu item opens a guide dialog.
 */
package com.sysalin.xosotructiepv2.activities.thongkes;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.ContentLoadingProgressBar;

import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.activities.BaseAppCompatActivity;
import com.sysalin.xosotructiepv2.apiimps.APIService;
import com.sysalin.xosotructiepv2.apiimps.LotoStatisticsService;
import com.sysalin.xosotructiepv2.customviews.TableMainLayout;
import com.sysalin.xosotructiepv2.objects.LotoCoupleItem;
import com.sysalin.xosotructiepv2.objects.ResponseObj;
import com.sysalin.xosotructiepv2.objects.locals.CoupleLoto;
import com.sysalin.xosotructiepv2.objects.locals.SampleObject;
import com.sysalin.xosotructiepv2.utils.AdViewHelper;
import com.sysalin.xosotructiepv2.utils.SecurityHelper;
import com.sysalin.xosotructiepv2.utils.UIViewHelper;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TKTanSuatCapLotoActivity extends BaseAppCompatActivity {
    private LinearLayout myAdviewContainer;
    private LotoStatisticsService lotoStatisticsService;
    private ActionBar actionBar = null;

    /**
     * Latest list from the server; each successful load replaces it rather than appending. Each
     * item carries a date string and its own loto list, and the first item's list sets the number
     * of rows.
     */
    private List<LotoCoupleItem> l_LotoCoupleItem = new ArrayList<>();
    /**
     * Blocks a second request while one is pending, for example when reload is tapped during a
     * load.
     */
    private boolean isLoading = false;
    private int mRollNumber = 30;

    private ContentLoadingProgressBar pbLoading;
    private LinearLayout viewError;
    private TextView tvMessageError;
    private Button btnReload;

    private TableMainLayout tbMain;
    /**
     * These buffers are cleared, then filled in bindViews by appending to them.
     */
    private ArrayList<String> headerArr = new ArrayList<>();
    /**
     * Indexed as totalRow.get(row).get(column): column 0 holds the loto label, and column i + 1
     * holds the C, N, X and T values of item i.
     */
    private List<ArrayList<CoupleLoto>> totalRow = new ArrayList<>();
    /**
     * One SampleObject per grid row, passed to the table.
     */
    private List<SampleObject> sampleObjects = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tktan_suat_cap_loto);
        initUI();
        getData();
    }

    private void initUI() {
        if (getSupportActionBar() != null) {
            actionBar = getSupportActionBar();
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(R.string.title_tk_tk_ts_caploto);
        }
        lotoStatisticsService = APIService.getLotoStatisticsService();
        myAdviewContainer = findViewById(R.id.myAdviewContainer);
        AdViewHelper.setupAdView(myAdviewContainer, this, 1);

        pbLoading = findViewById(R.id.pbLoading);
        viewError = findViewById(R.id.viewError);
        tvMessageError = findViewById(R.id.tvMessageError);
        btnReload = findViewById(R.id.btnReload);
        btnReload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getData();
            }
        });
        tbMain = findViewById(R.id.main_table);
    }

    private void getData() {
        try {
            if (UIViewHelper.checkNetwork(this)) {
                if (!isLoading) {
                    isLoading = true;
                    viewError.setVisibility(View.GONE);
                    pbLoading.show();
                    String Authorization = SecurityHelper.MakeAuthorization();
                    // A status other than 1 uses the server message, or the generic error text
                    // when that message is null or empty. ErrMessage is therefore non-empty
                    // exactly when the load failed.
                    lotoStatisticsService.getLotteryTKTanSuatCapLoto(Authorization, 0, 1, mRollNumber).enqueue(new Callback<ResponseObj<List<LotoCoupleItem>>>() {
                        @Override
                        public void onResponse(@NonNull Call<ResponseObj<List<LotoCoupleItem>>> call, @NonNull Response<ResponseObj<List<LotoCoupleItem>>> response) {
                            String ErrMessage = "";
                            if (response.isSuccessful()) {
                                ResponseObj<List<LotoCoupleItem>> result = response.body();
                                if (result.getStatus() == 1) {
                                    l_LotoCoupleItem = result.getData();
                                    bindViews();
                                } else {
                                    ErrMessage = result.getMessage();
                                    if (ErrMessage == null || ErrMessage.isEmpty()) ErrMessage = getString(R.string.msg_get_data_error);
                                }
                            } else ErrMessage = getString(R.string.msg_get_data_error);
                            isLoading = false;
                            pbLoading.hide();
                            if (!ErrMessage.isEmpty()) showError(ErrMessage, true);
                        }

                        @Override
                        public void onFailure(@NonNull Call<ResponseObj<List<LotoCoupleItem>>> call, @NonNull Throwable t) {
                            pbLoading.hide();
                            isLoading = false;
                            showError(getString(R.string.msg_get_data_error), true);
                        }
                    });
                }
            } else showError(getString(R.string.msg_no_internet), true);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Splits the first four characters of the date into two lines for the header cell: "1204..."
     * becomes "12\n04". A string shorter than four characters makes substring throw, and the input
     * is returned unchanged.
     */
    private String getCrDate(String strCDate) {
        try {
            return strCDate.substring(0, 2) + "\n" + strCDate.substring(2, 4);
        } catch (Exception ex) {
            ex.printStackTrace();
            return strCDate;
        }
    }

    private void bindViews() {
        try {
            // Cleared first because a reload calls bindViews again and every step below appends.
            headerArr.clear();
            totalRow.clear();
            sampleObjects.clear();
            // An empty result shows the error view and leaves the table untouched.
            if (l_LotoCoupleItem != null && l_LotoCoupleItem.size() <= 0) {
                showError(getString(R.string.msg_get_data_error), true);
                return;
            }
            int nItem = l_LotoCoupleItem.size();
            LotoCoupleItem firstLotoCoupleItem = l_LotoCoupleItem.get(0);
            int nRow = firstLotoCoupleItem.getLotoList().size();
            SampleObject item;

            // The empty grid is built first so the loops below can set cells by index. For
            // example, 3 items and 100 rows give 100 lists of 4 CoupleLoto each.
            for (int i = 0; i < nRow; i++) {
                ArrayList<CoupleLoto> list = new ArrayList<>();
                for (int j = 0; j < (1 + nItem); j++) {
                    list.add(new CoupleLoto());
                }
                totalRow.add(list);
            }
            // Column 0 gets a fixed label, then each item adds one date header, so there are nItem
            // + 1 headers.
            headerArr.add("Bộ số");
            for (LotoCoupleItem lotoCouple : l_LotoCoupleItem) {
                headerArr.add(getCrDate(lotoCouple.getcDate()));
            }
            for (int i = 0; i < nItem; i++) {
                // The first item also supplies the row labels: column 0 of row j takes its loto
                // text with blank values, and column 1 takes its C, N, X and T. Each later item i
                // fills only column i + 1 from row k of its own list, so every item's list must
                // have at least nRow entries.
                if (i == 0) {
                    for (int j = 0; j < nRow; j++) {
                        String crLoto = l_LotoCoupleItem.get(0).getLotoList().get(j).getLoto();
                        totalRow.get(j).get(i).setLoto(crLoto);
                        totalRow.get(j).get(i).setC("");
                        totalRow.get(j).get(i).setN("");
                        totalRow.get(j).get(i).setX("");
                        totalRow.get(j).get(i).setT("");

                        // Here i is 0, so get(1) and get(i + 1) refer to the same cell.
                        totalRow.get(j).get(1).setLoto("");
                        totalRow.get(j).get(i + 1).setC(l_LotoCoupleItem.get(0).getLotoList().get(j).getC());
                        totalRow.get(j).get(1).setN(l_LotoCoupleItem.get(0).getLotoList().get(j).getN());

                        totalRow.get(j).get(1).setX(l_LotoCoupleItem.get(0).getLotoList().get(j).getX());
                        totalRow.get(j).get(1).setT(l_LotoCoupleItem.get(0).getLotoList().get(j).getT());
                    }
                } else {
                    for (int k = 0; k < nRow; k++) {
                        totalRow.get(k).get(i + 1).setLoto("");
                        totalRow.get(k).get(i + 1).setC(l_LotoCoupleItem.get(i).getLotoList().get(k).getC());
                        totalRow.get(k).get(i + 1).setN(l_LotoCoupleItem.get(i).getLotoList().get(k).getN());
                        totalRow.get(k).get(i + 1).setX(l_LotoCoupleItem.get(i).getLotoList().get(k).getX());
                        totalRow.get(k).get(i + 1).setT(l_LotoCoupleItem.get(i).getLotoList().get(k).getT());
                    }
                }
            }
            // Each row becomes a SampleObject whose header fields 0 to 30 take the cells at the
            // same index. A row therefore needs at least 31 cells, which means 30 items from the
            // server. Fewer cells make get throw, and the catch shows the error view instead of
            // the table.
            int sampleObjectLength = totalRow.size();
            for (int i = 0; i < sampleObjectLength; i++) {
                item = new SampleObject();
                item.setHeader0(totalRow.get(i).get(0));
                item.setHeader1(totalRow.get(i).get(1));
                item.setHeader2(totalRow.get(i).get(2));
                item.setHeader3(totalRow.get(i).get(3));
                item.setHeader4(totalRow.get(i).get(4));
                item.setHeader5(totalRow.get(i).get(5));
                item.setHeader6(totalRow.get(i).get(6));
                item.setHeader7(totalRow.get(i).get(7));
                item.setHeader8(totalRow.get(i).get(8));
                item.setHeader9(totalRow.get(i).get(9));
                item.setHeader10(totalRow.get(i).get(10));
                item.setHeader11(totalRow.get(i).get(11));
                item.setHeader12(totalRow.get(i).get(12));
                item.setHeader13(totalRow.get(i).get(13));
                item.setHeader14(totalRow.get(i).get(14));
                item.setHeader15(totalRow.get(i).get(15));
                item.setHeader16(totalRow.get(i).get(16));
                item.setHeader17(totalRow.get(i).get(17));
                item.setHeader18(totalRow.get(i).get(18));
                item.setHeader19(totalRow.get(i).get(19));
                item.setHeader20(totalRow.get(i).get(20));
                item.setHeader30(totalRow.get(i).get(30));
                item.setHeader21(totalRow.get(i).get(21));
                item.setHeader22(totalRow.get(i).get(22));
                item.setHeader23(totalRow.get(i).get(23));
                item.setHeader24(totalRow.get(i).get(24));
                item.setHeader25(totalRow.get(i).get(25));
                item.setHeader26(totalRow.get(i).get(26));
                item.setHeader27(totalRow.get(i).get(27));
                item.setHeader28(totalRow.get(i).get(28));
                item.setHeader29(totalRow.get(i).get(29));
                item.setHeader30(totalRow.get(i).get(30));
                sampleObjects.add(item);
            }
            // The table gets the header array first, then adds and sizes its header rows. Only
            // after that are the row objects set and the body generated and resized.
            tbMain.headers = headerArr.toArray(new String[headerArr.size()]);
            tbMain.addTableRowToTableA();
            tbMain.addTableRowToTableB();
            tbMain.resizeHeaderHeight();
            tbMain.getTableRowHeaderCellWidth();
            tbMain.setSampleObjects(sampleObjects);
            tbMain.generateTableC_AndTable_B();
            tbMain.resizeBodyTableRowHeight();
        } catch (Exception ex) {
            ex.printStackTrace();
            // Any exception while building the grid or the table shows the generic error with a
            // reload button.
            showError(getString(R.string.msg_get_data_error), true);
        }
    }

    /**
     * Shows the message, shows the reload button only when canReload is true, and hides the
     * spinner.
     */
    private void showError(String message, boolean canReload) {
        try {
            viewError.setVisibility(View.VISIBLE);
            btnReload.setVisibility(canReload ? View.VISIBLE : View.GONE);
            tvMessageError.setText(message);
            pbLoading.hide();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_guide_tkts_cap_loto, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.actionShowGuide) {
            showGuide();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows the guide layout in a dialog; tapping its viewButton dismisses it.
     */
    private void showGuide() {
        AlertDialog.Builder alertadd = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.view_guide_tk_tansuat_cap_loto, null);
        alertadd.setView(view);
        LinearLayout viewButton = view.findViewById(R.id.viewButton);
        final AlertDialog alertDialog = alertadd.create();
        alertDialog.show();
        // Stretches the dialog to the full screen width; the call comes after show(), once the
        // dialog window exists.
        alertDialog.getWindow().setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
        viewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The action bar's up arrow acts like the back button.
        onBackPressed();
        return true;
    }
}
