/*
 * Shows a paged list of customer loto point records that can be narrowed by a month spinner and a
 * week spinner. A spinner change turns the selection into a "dd-MM-yyyy" range in dateFrom and
 * dateTo through fillDateSearch, then getData fetches page 0 for that range. Each successful
 * response replaces or extends lCustomerLotoPoints, and bindViews either builds a new adapter or
 * refreshes the current one. On the first page, a scroll listener is added that asks for pageIndex
 * + 1 as the user nears the end of the list. The fields isLoading, currentCall and pageIndex are
 * shared by the loader, the scroll listener and the error path. Tapping a row opens the customer's
 * history screen.
 */
package com.sysalin.xosotructiepv2.fragments.uytins;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.activities.sokets.CustomerHistoryChoiseLotoActivity;
import com.sysalin.xosotructiepv2.adapters.uytins.UyTinAdapter;
import com.sysalin.xosotructiepv2.apiimps.APIService;
import com.sysalin.xosotructiepv2.apiimps.LotteryCustomerLotoService;
import com.sysalin.xosotructiepv2.objects.CustomerLotoPoints;
import com.sysalin.xosotructiepv2.objects.ResponseObj;
import com.sysalin.xosotructiepv2.utils.SecurityHelper;
import com.sysalin.xosotructiepv2.utils.UIViewHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the adapter's row-click handler, so the adapter gets this fragment when it is built in
 * bindViews.
 */
public class UyTinFragment extends Fragment implements UyTinAdapter.CustomerLotoHandler {
    /**
     * Set in onAttach from the attaching context, which must be an AppCompatActivity or the cast
     * there throws.
     */
    private AppCompatActivity myAppCompatActivity;
    private Context mContext;
    private Button btnReload;


    private UyTinAdapter adapter;
    private LotteryCustomerLotoService lotteryCustomerLotoService;
    private Spinner spMonth, spWeek;
    /**
     * Spinner positions: month 0 means no month filter, and week 0 means the whole selected month.
     */
    private int selectedMonth = 0, selectedWeek = 0;
    /**
     * Both bounds use "dd-MM-yyyy" when set. An empty string means unset, and getData turns that
     * into the literal text "null" before sending.
     */
    private String dateFrom = "";
    private String dateTo = "";
    private TextView tvDateView;
    /**
     * Set just before the month listener resets the week spinner, so the week listener skips the
     * fetch that the month listener already makes.
     */
    private boolean callFromMonthsSpinner = false;

    //adview
    private AdView adView;
    //rv
    private RecyclerView rvViews;
    private ContentLoadingProgressBar pbLoading;
    private LinearLayoutManager layoutManager;
    private LinearLayout viewError;
    private TextView tvMessageError;
    /**
     * Replaced by the response list on a first-page load and appended to on later pages.
     */
    private List<CustomerLotoPoints> lCustomerLotoPoints = new ArrayList<>();

    //loadmore
    private int visibleThreshold = 3;
    /**
     * Last page that loaded successfully, and the base from which the scroll listener asks for the
     * next page.
     */
    private int pageIndex = 0;
    private int startPageIndex = 0;
    private int lastVisibleItem, totalItemCount;
    /**
     * True from request start until its callback runs; a first-page request may still go out while
     * it is set.
     */
    private boolean isLoading = false;
    /**
     * The only request whose callbacks are honoured; older ones are cancelled and their callbacks
     * return early.
     */
    private Call<ResponseObj<List<CustomerLotoPoints>>> currentCall;

    /**
     * The arguments bundle is empty; the fragment takes its filters from the spinners alone.
     */
    public static UyTinFragment newInstance() {
        Bundle args = new Bundle();
        UyTinFragment fragment = new UyTinFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * initUI reads mContext, which onAttach sets earlier in the fragment lifecycle.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_uy_tin, container, false);
        initUI(view);
        return view;
    }

    /**
     * Keeps the context for resources, toasts and network checks, and keeps the same object as an
     * activity for starting screens.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        this.mContext = context;
        this.myAppCompatActivity = (AppCompatActivity) context;

    }

    /**
     * Selecting position 0 puts the month filter at "none"; the month listener then does the first
     * fetch.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Calendar cal = Calendar.getInstance();
        spMonth.setSelection(0);
    }


    /**
     * Wires the views, the list and both spinner listeners, and takes the service used by getData.
     */
    private void initUI(View view) {
        lotteryCustomerLotoService = APIService.getLotteryCustomerLotoService();

        spWeek = view.findViewById(R.id.spWeek);
        spMonth = view.findViewById(R.id.spMonth);
        adView = view.findViewById(R.id.adView);
        pbLoading = view.findViewById(R.id.pbLoading);
        viewError = view.findViewById(R.id.viewError);
        tvMessageError = view.findViewById(R.id.tvMessageError);
        btnReload = view.findViewById(R.id.btnReload);
        // Retries the first page with whatever range is stored in dateFrom and dateTo.
        btnReload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getData(startPageIndex);
            }
        });
        tvDateView = view.findViewById(R.id.tvDateView);

        //rv
        rvViews = view.findViewById(R.id.rvViews);
        // The scroll listener reads item counts and the last visible position from this manager,
        // so it must stay the RecyclerView's manager.
        layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvViews.setLayoutManager(layoutManager);
        DividerItemDecoration mDividerItemDecoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        mDividerItemDecoration.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.divider));
        rvViews.addItemDecoration(mDividerItemDecoration);


        // A month change always resets the week to 0 and triggers a fresh first-page load.
        spMonth.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedMonth = parent.getSelectedItemPosition();

                // The week spinner is moved back only when it isn't already at 0, so the skip flag
                // is never left set with no event to clear it.
                if (selectedWeek > 0) {
                    callFromMonthsSpinner = true;
                    spWeek.setSelection(0);
                }

                // This is set before fillDateSearch so that the range covers the whole month
                // rather than the old week.
                selectedWeek = 0;
                // Month 0 clears the range, and getData then sends "null" for both bounds.
                if (selectedMonth == 0) {
                    dateFrom = "";
                    dateTo = "";
                    tvDateView.setVisibility(View.GONE);
                } else {
                    fillDateSearch();
                }
                getData(startPageIndex);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // A week change reloads only when a month is chosen. Without a month, any week other than
        // 0 only shows a toast asking for a month.
        spWeek.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedWeek = parent.getSelectedItemPosition();
                // The flag is consumed here so that the next real week choice is handled normally.
                if (callFromMonthsSpinner) {
                    callFromMonthsSpinner = false;
                } else {
                    if (selectedMonth > 0) {
                        fillDateSearch();
                        getData(startPageIndex);
                    } else if (selectedWeek > 0) {
                        Toast.makeText(mContext, mContext.getResources().getString(R.string.SelectMonth_Requi), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Builds dateFrom and dateTo from selectedMonth and selectedWeek, then shows them in
     * tvDateView. If parsing fails, the exception is printed and the range may be only partly
     * updated.
     */
    private void fillDateSearch() {
        try {
            if (selectedMonth == 0) {
                return;
            }
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
            Date currentDate = new Date();
            Date recordedDate = new Date();

            Calendar cal = Calendar.getInstance();

            cal.setTime(currentDate);
            // Starts from day 1 of the chosen month. A month later than the current one is taken
            // from last year; for example, choosing 11 while the current month is 3 uses the
            // previous year.
            dateFrom = "01-";
            dateFrom = dateFrom + (selectedMonth < 10 ? ("0" + selectedMonth) : ("" + selectedMonth));
            if (selectedMonth > (cal.get(Calendar.MONTH) + 1)) {
                dateFrom = dateFrom + "-" + (cal.get(Calendar.YEAR) - 1);
            } else {
                dateFrom = dateFrom + "-" + cal.get(Calendar.YEAR);
            }
            // The range string is parsed back into a date so that the calendar can step from day 1
            // of the month.
            recordedDate = dateFormat.parse(dateFrom);
            cal.setTime(recordedDate);
            // Example of week 0: day 1 of month 2 plus one month gives day 1 of month 3, and minus
            // one day gives the last day of month 2.
            if (selectedWeek == 0) {
                // Set time to last day of the above month
                cal.add(Calendar.MONTH, 1);  // number of months to add
                cal.add(Calendar.DAY_OF_MONTH, -1);  // Set last day the above month
                dateTo = dateFormat.format(cal.getTime());

            } else {
                // Week 1 starts on the Monday on or before day 1 and ends on the Sunday six days
                // later.
                if (selectedWeek == 1) {
                    // Find the Monday that starts the first week of the month
                    boolean correctMonday = false;
                    int countCheckMonday = 1;
                    while (countCheckMonday <= 7) {
                        cal.add(Calendar.DATE, -1);  // get previous day
                        if (((cal.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY))) {
                            // When day 1 is itself a Monday, the step back reaches a Monday only
                            // on the seventh step, and this test then rejects it.
                            if (countCheckMonday < 7) {
                                correctMonday = true;
                                recordedDate = cal.getTime();
                                cal.add(Calendar.DATE, 6);
                                Date lastDayOfWeek = cal.getTime();
                                dateFrom = dateFormat.format(recordedDate);
                                dateTo = dateFormat.format(lastDayOfWeek);
                                break;
                            }
                        }
                        countCheckMonday++;
                    }
                    // This path runs when day 1 is a Monday. recordedDate still holds day 1, so
                    // the range is day 1 to day 7.
                    if (!correctMonday) {
                        cal.setTime(recordedDate);
                        cal.add(Calendar.DATE, 6);
                        Date lastDayOfWeek = cal.getTime();
                        dateFrom = dateFormat.format(recordedDate);
                        dateTo = dateFormat.format(lastDayOfWeek);
                    }

                } else {
                    // For week N, each pass moves the calendar to the next Monday strictly after
                    // its position. After the first pass it sits on the first Monday after day 1,
                    // and week N starts on the (N-1)th such Monday.
                    int countCheckMonday = 1;
                    // The loop ends one pass after the start is set, once the following Monday is
                    // found. The end date is that Monday minus one day, so it is always a Sunday.
                    while (countCheckMonday < (selectedWeek + 1 + 1)) {
                        // Example: if day 1 is a Wednesday and week 2 is chosen, the first pass
                        // moves to Monday the 6th. The second pass sets dateFrom to the 6th and
                        // moves to Monday the 13th. The third pass sets dateTo to the 12th.
                        if (countCheckMonday == selectedWeek) {
                            recordedDate = cal.getTime();
                            dateFrom = dateFormat.format(recordedDate);
                        }
                        if (countCheckMonday == (selectedWeek + 1)) {
                            cal.add(Calendar.DATE, -1);
                            recordedDate = cal.getTime();
                            dateTo = dateFormat.format(recordedDate);
                            break;
                        }
                        // This runs from one to seven days, ending on the first Monday after the
                        // start. The counter is pushed to 8 and then incremented, which exits the
                        // loop.
                        int countCheckNextMonday = 1;
                        while (countCheckNextMonday <= 7) {
                            cal.add(Calendar.DATE, 1);

                            if ((cal.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY)) {
                                countCheckNextMonday = 8;
                            }
                            countCheckNextMonday++;
                        }
                        countCheckMonday++;
                    }
                }
            }

            tvDateView.setText("Từ ngày: " + dateFrom + " Đến ngày: " + dateTo);
            tvDateView.setVisibility(View.VISIBLE);


        } catch (Exception err) {
            err.printStackTrace();
        }
    }

    /**
     * Fetches one page for the current range. Later pages are dropped while a load is running,
     * while first-page requests always go through.
     */
    private void getData(final int page) {
        try {
            // After this step both fields hold "null" rather than empty. Only the month-0 branch
            // empties them again.
            if (dateFrom.isEmpty() && dateTo.isEmpty()) {
                dateFrom = "null";
                dateTo = "null";
            }
            if (UIViewHelper.checkNetwork(mContext)) {
                // A first-page request replaces one in flight, so a filter change during a load is
                // fetched. A later page is skipped while another load runs.
                if (!isLoading || page == startPageIndex) {
                    // Cancelling the old call starts its onFailure. That callback exits because
                    // currentCall already points at the new call.
                    if (currentCall != null) currentCall.cancel();
                    isLoading = true;
                    pbLoading.show();
                    viewError.setVisibility(View.GONE);

                    //MakeAuthorization
                    String Authorization = SecurityHelper.MakeAuthorization();

                    Call<ResponseObj<List<CustomerLotoPoints>>> call = lotteryCustomerLotoService.getLotteryCustomerLotoCustomerLotoPoints_GetListPaging(Authorization, dateFrom, dateTo, page + "");
                    currentCall = call;
                    call.enqueue(new Callback<ResponseObj<List<CustomerLotoPoints>>>() {
                        @Override
                        public void onResponse(Call<ResponseObj<List<CustomerLotoPoints>>> call, Response<ResponseObj<List<CustomerLotoPoints>>> response) {
                            // A response from a call that was replaced is ignored, so it can't
                            // overwrite rows for a newer filter.
                            if (call != currentCall) return;
                            String errorMessage = "";
                            if (response.isSuccessful()) {
                                ResponseObj<List<CustomerLotoPoints>> objInfo = response.body();
                                if (objInfo.getStatus() == 1) {
                                    // pageIndex moves only on success; an error that drops the
                                    // rows resets it to the first page.
                                    pageIndex = page;
                                    if (pageIndex == startPageIndex) {
                                        // The fragment's list becomes the response list itself,
                                        // and the new adapter is built on it in bindViews.
                                        UyTinFragment.this.lCustomerLotoPoints = objInfo.getData();

                                    } else {
                                        // Later pages add rows to the same list object in place;
                                        // bindViews then only asks the adapter to refresh.
                                        UyTinFragment.this.lCustomerLotoPoints.addAll(objInfo.getData());
                                    }
                                    bindViews();
                                } else {
                                    errorMessage = objInfo.getMessage();

                                }
                            } else {
                                // Any non-2xx HTTP response gets the generic message, and the
                                // server's status isn't read.
                                errorMessage = mContext.getResources().getString(R.string.msg_get_data_error);
                            }

                            // This runs for each honoured response, success or not, so the scroll
                            // listener can ask for more pages afterwards.
                            pbLoading.hide();
                            isLoading = false;
                            if (!errorMessage.isEmpty())
                                showError(errorMessage, true);
                        }

                        @Override
                        public void onFailure(Call<ResponseObj<List<CustomerLotoPoints>>> call, Throwable t) {
                            if (call != currentCall) return;
                            pbLoading.hide();
                            isLoading = false;
                            showError(mContext.getResources().getString(R.string.msg_get_data_error), true);
                        }
                    });
                }
            } else {
                // With no network, no request is sent and isLoading is left as it is.
                showError(mContext.getResources().getString(R.string.msg_no_internet), true);
            }
        } catch (Exception err) {
            err.printStackTrace();
        }
    }

    /**
     * Builds a new adapter only when the first page has loaded. The scroll listener is added only
     * when that page has rows, so an empty result doesn't page forward.
     */
    private void bindViews() {
        try {

            if (pageIndex == startPageIndex) {
                adapter = new UyTinAdapter(lCustomerLotoPoints, this, mContext);
                rvViews.setAdapter(adapter);
                if (lCustomerLotoPoints.size() > 0) {
                    initScrollListener();
                }
            } else {
                // This branch needs an adapter from an earlier first page; a later page can load
                // only after one, since the scroll listener is added there.
                adapter.notifyDataSetChanged();
            }

        } catch (Exception err) {
            err.printStackTrace();
        }

    }

    /**
     * Shows the message and the reload button if isTryLoad is set, and empties the list if it has
     * rows. Because pageIndex is reset to the first page, a retry or scroll starts over.
     */
    private void showError(String error, boolean isTryLoad) {
        try {
            viewError.setVisibility(View.VISIBLE);
            btnReload.setVisibility(isTryLoad ? View.VISIBLE : View.GONE);
            tvMessageError.setText(error);

            pbLoading.hide();
            // Either check being true is enough: the local list may already be a fresh empty list
            // while the adapter still shows rows.
            if (lCustomerLotoPoints.size() > 0 || (adapter != null && adapter.getItemCount() > 0)) {
                lCustomerLotoPoints = new ArrayList<>();
                pageIndex = startPageIndex;
                bindViews();
            }
        } catch (Exception err) {
            err.printStackTrace();
        }
    }

    /**
     * Loads the next page when the user nears the end of the list.
     */
    private void initScrollListener() {
        // Each first-page load adds a listener again; clearing first keeps only one, so a scroll
        // can't send duplicate requests.
        rvViews.clearOnScrollListeners();
        rvViews.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalItemCount = layoutManager.getItemCount();
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                // Example: with 20 rows and last visible position 17, 20 <= 17 + 3 holds, so page
                // pageIndex + 1 is requested if no load is running.
                if (!isLoading && totalItemCount <= (lastVisibleItem + visibleThreshold)
                        && (UIViewHelper.checkNetwork(mContext))
                        && pageIndex >= startPageIndex) {

                    getData(pageIndex + 1);
                }
            }

        });
    }

    /**
     * Opens the history screen for the tapped customer, passing the id as the "ARG_CUSTOMERID"
     * extra. A null item sends 0.
     */
    @Override
    public void onClickCustomerLotoItem(CustomerLotoPoints item) {
        try {
            Intent intent = new Intent(mContext, CustomerHistoryChoiseLotoActivity.class);
            intent.putExtra("ARG_CUSTOMERID", item != null ? item.getCustomerId() : 0);

            myAppCompatActivity.startActivity(intent);

        } catch (Exception err) {
            err.printStackTrace();
        }
    }
}
