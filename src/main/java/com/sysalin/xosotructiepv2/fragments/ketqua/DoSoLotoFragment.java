/*
 * Sends the entered numbers, a chosen province and a date range to a remote statistics lookup and
 * lists the returned rows. initView wires the inputs: a province spinner, two date fields that
 * default to the last month, and submit and reload buttons that both call getData. getData
 * validates the input with checkLoto and sends one asynchronous request at a time, guarded by
 * isLoading. On success it hands the returned list to bindViews, and failures go to showError. The
 * selected province and the two dates live in shared fields that are read only when a request is
 * built.
 */
package com.sysalin.xosotructiepv2.fragments.ketqua;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.adapters.thongkes.DoSoAdapter;
import com.sysalin.xosotructiepv2.apiimps.APIService;
import com.sysalin.xosotructiepv2.apiimps.LotoStatisticsService;
import com.sysalin.xosotructiepv2.objects.LotoFilter;
import com.sysalin.xosotructiepv2.objects.ResponseObj;
import com.sysalin.xosotructiepv2.objects.locals.ProvinceObject;
import com.sysalin.xosotructiepv2.utils.AdViewHelper;
import com.sysalin.xosotructiepv2.utils.DateTimeHelper;
import com.sysalin.xosotructiepv2.utils.ProvinceHelper;
import com.sysalin.xosotructiepv2.utils.SecurityHelper;
import com.sysalin.xosotructiepv2.utils.StringHelper;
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
 * A simple {@link Fragment} subclass.
 * Use the {@link DoSoLotoFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class DoSoLotoFragment extends Fragment {

    //region Custom Fragment Variables
    private boolean isLoading = false;
    /**
     * Its order matches the spinner rows built in addItemsOnSpinner, so a spinner position indexes
     * straight into this list.
     */
    private List<ProvinceObject> lProvinceObjects = new ArrayList<>();
    private int LotteryGroupdId = 1;
    //endregion.

    //region Value of UI
    private ContentLoadingProgressBar pbLoading;
    private LinearLayout viewError;
    private TextView tvMessageError;
    private Button btnReload;
    private RecyclerView rvViews;
    private LinearLayoutManager layoutManager;
    private LinearLayout myAdviewContainer;

    private EditText etLotos;
    private Spinner spProvince;
    private Button btnSubmit;

    /**
     * mFromDate and mToDate are the range actually sent to the server; the two text fields only
     * display them.
     */
    private Date mFromDate;
    private Date mToDate;
    private TextView etDateFrom;
    private TextView etDateTo;

    private AppCompatActivity appCompatActivity;
    /**
     * Kept so a dialog that is still open can be dismissed before the next one is created.
     */
    private DatePickerDialog mDatePickerDialog;
    //endregion.

    //region List Values
    private List<LotoFilter> lotoFilters;
    //endregion.

    //region Objects
    private ProvinceObject provinceSelect;
    //endregion.

    //region Adapter
    private DoSoAdapter adapter;
    //endregion.

    //region Service
    private LotoStatisticsService lotoStatisticsService;
    //endregion.

    public DoSoLotoFragment() {
        // Required empty public constructor
    }

    public static DoSoLotoFragment newInstance() {
        return new DoSoLotoFragment();
    }

    Context mContext = null;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_do_so_loto, container, false);
        initView(view);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        mContext = context;
        // The cast requires the host to be an AppCompatActivity, otherwise attaching throws
        // ClassCastException; the activity is used only to hide the keyboard in checkLoto.
        appCompatActivity = (AppCompatActivity) context;
        super.onAttach(context);
    }

    //region Init Programs
    private void initView(View view) {
        try {
            lotoStatisticsService = APIService.getLotoStatisticsService();
            this.lProvinceObjects = ProvinceHelper.getProvinceListAllOrder(null);
            // The first province is the default, so a submit before the spinner reports a
            // selection still sends a province id; an empty list makes get(0) throw, and the catch
            // then skips the rest of this setup.
            provinceSelect = lProvinceObjects.get(0);

            rvViews = (RecyclerView) view.findViewById(R.id.rvViews);
            myAdviewContainer = (LinearLayout) view.findViewById(R.id.myAdviewContainer);

            etLotos = (EditText) view.findViewById(R.id.etLotos);
            spProvince = (Spinner) view.findViewById(R.id.spProvince);
            btnSubmit = (Button) view.findViewById(R.id.btnSubmit);

            // Default range is the last month: opened on 15 March, for example, To is that day and
            // From is 15 February.
            mToDate = new Date();
            Calendar c = Calendar.getInstance();
            c.add(Calendar.MONTH, -1);
            mFromDate = c.getTime();

            etDateFrom = (TextView) view.findViewById(R.id.etDateFrom);
            etDateTo = (TextView) view.findViewById(R.id.etDateTo);
            etDateTo.setText(DateTimeHelper.getDateTimeString(mToDate, "dd/MM/yyyy"));
            etDateFrom.setText(DateTimeHelper.getDateTimeString(mFromDate, "dd/MM/yyyy"));

            etDateTo.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Returning false lets the touch continue to the view. One tap delivers
                    // several touch events, so showDatePicker dismisses any dialog already open
                    // and only the latest stays on screen.
                    showDatePicker(etDateTo);
                    return false;
                }
            });

            etDateFrom.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    showDatePicker(etDateFrom);
                    return false;
                }
            });

            //region Init Controls
            pbLoading = (ContentLoadingProgressBar) view.findViewById(R.id.pbLoading);
            viewError = (LinearLayout) view.findViewById(R.id.viewError);
            tvMessageError = (TextView) view.findViewById(R.id.tvMessageError);
            btnReload = (Button) view.findViewById(R.id.btnReload);
            //endregion.

            //region Set Events

            btnReload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getData();
                }
            });
            //endregion.

            layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rvViews.setLayoutManager(layoutManager);

            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
            dividerItemDecoration.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.divider));
            rvViews.addItemDecoration(dividerItemDecoration);

            AdViewHelper.setupAdView(myAdviewContainer, mContext, 1);

            btnSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getData();
                }
            });

            // The spinner is filled before its listener is attached, and the listener keeps
            // provinceSelect in step with the chosen row.
            addItemsOnSpinner();
            spProvince.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Lookup by position works because the spinner rows and lProvinceObjects share
                    // one order.
                    provinceSelect = lProvinceObjects.get(parent.getSelectedItemPosition());
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // add items into spinner dynamically
    private void addItemsOnSpinner() {
        List<String> list = new ArrayList<String>();
        for(int i = 0; i < this.lProvinceObjects.size(); i++) {
            list.add(this.lProvinceObjects.get(i).getProvinceName());
        }
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(mContext,
                R.layout.row_spinner_textview, list);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spProvince.setAdapter(dataAdapter);
    }

    private void showDatePicker(final TextView editText) {
        try {
            if(mDatePickerDialog != null) {
                mDatePickerDialog.dismiss();
            }
            Calendar calendar = Calendar.getInstance();
            // The dialog opens on the date currently held for whichever field was touched.
            if(editText.getId() == R.id.etDateTo) {
                calendar.setTime(mToDate);
            } else if(editText.getId() == R.id.etDateFrom) {
                calendar.setTime(mFromDate);
            }

            mDatePickerDialog = new DatePickerDialog(mContext,R.style.DatePickerDialog, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    Calendar newDate = Calendar.getInstance();
                    newDate.set(year, monthOfYear, dayOfMonth);
                    // The yyyy-MM-dd text written below is overwritten by the two setText calls at
                    // the end of this method, so both fields always end up showing dd/MM/yyyy.
                    String formattedDate = new SimpleDateFormat("yyyy-MM-dd").format(newDate.getTime());
                    if(editText.getId() == R.id.etDateTo) {
                        mToDate = newDate.getTime();
                        etDateTo.setText(formattedDate);
                        // If the new end date falls before the start, the start moves to one month
                        // before the end: picking To as 5 February while From is 10 March sets
                        // From to 5 January.
                        if(mToDate.compareTo(mFromDate) < 0) {
                            Calendar myCal = Calendar.getInstance();
                            myCal.setTime(mToDate);
                            myCal.add(Calendar.MONTH, -1);
                            mFromDate = myCal.getTime();
                        }
                    } else if (editText.getId() == R.id.etDateFrom) {
                        mFromDate = newDate.getTime();
                        etDateFrom.setText(formattedDate);
                    }
                    etDateTo.setText(DateTimeHelper.getDateTimeString(mToDate, "dd/MM/yyyy"));
                    etDateFrom.setText(DateTimeHelper.getDateTimeString(mFromDate, "dd/MM/yyyy"));
                }
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

            Calendar minDate = Calendar.getInstance();
            // Both pickers share a lower bound of 1 January 2006. To is capped at the present
            // moment and From at the current To, so From cannot be picked later than To.
            minDate.set(2006, Calendar.JANUARY, 1);
            if(editText.getId() == R.id.etDateTo) {
                mDatePickerDialog.getDatePicker().setMinDate(minDate.getTimeInMillis());
                calendar.setTime(mFromDate);
                mDatePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
            } else if(editText.getId() == R.id.etDateFrom) {
                Calendar maxDate = Calendar.getInstance();
                maxDate.setTime(mToDate);

                calendar.setTime(mFromDate);
                mDatePickerDialog.getDatePicker().setMinDate(minDate.getTimeInMillis());
                mDatePickerDialog.getDatePicker().setMaxDate(maxDate.getTimeInMillis());
            }
            mDatePickerDialog.show();
        } catch (Exception ex) {
            ex.printStackTrace();;
        }
    }
    //endregion.

    //region CRUD Props
    private boolean checkLoto() {
        try {
            String loto = etLotos.getText().toString().trim();
            // Input shorter than two characters shows the prompt and falls through to return false
            // without hiding the keyboard.
            if(loto.length() < 2) {
                Toast.makeText(mContext, "Hãy nhập số hoặc dãy số cách nhau bằng dấu phẩy (,) mà bạn muốn tra cứu.", Toast.LENGTH_SHORT).show();
            } else {
                boolean ispass = true;
                // In a comma list each part passes if either isLoto or isLotoLong accepts it, and
                // the first rejected part stops the loop; a value without commas is checked with
                // isLoto alone.
                if(loto.contains(",")) {
                    String[] sLoto = loto.split(",");
                    for(int i = 0; i < sLoto.length; i++) {
                        if(!StringHelper.isLoto(sLoto[i]) && !StringHelper.isLotoLong(sLoto[i])) {
                            ispass = false;
                            break;
                        }
                    }
                } else {
                    ispass = StringHelper.isLoto(loto);
                }
                if(!ispass) {
                    Toast.makeText(mContext, "Hãy nhập số hoặc dãy số cách nhau bằng dấu phẩy (,) mà bạn muốn tra cứu.", Toast.LENGTH_SHORT).show();
                }
                // The keyboard is hidden whether the input passed or not, so the toast and the
                // result list stay visible.
                UIViewHelper.hideKeyboard(appCompatActivity);
                return ispass;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    private void getData() {
        try {
            // Order of checks: network first, then the in-flight guard, then input validation;
            // only an offline device shows the error panel here.
            if(UIViewHelper.checkNetwork(mContext)) {
                if (!isLoading) {
                    //nếu check đúng loto.
                    if(checkLoto()) {
                        // isLoading is set only after validation succeeds, and both callbacks
                        // clear it, so a tap while a request is in flight is ignored.
                        isLoading = true;
                        pbLoading.show();
                        viewError.setVisibility(View.GONE);
                        String loto = etLotos.getText().toString().trim();
                        //Call API
                        String mAuthorization = SecurityHelper.MakeAuthorization();
                        // Dates go to the server as yyyy-MM-dd, unlike the dd/MM/yyyy shown in the
                        // fields, together with the selected province id and the trimmed input
                        // text.
                        Call<ResponseObj<List<LotoFilter>>> call = lotoStatisticsService.getLotteryTKLookupLoto(mAuthorization, provinceSelect.getProvinceId(), DateTimeHelper.getDateTimeString(mFromDate, "yyyy-MM-dd"), DateTimeHelper.getDateTimeString(mToDate, "yyyy-MM-dd"), loto);
                        call.enqueue(new Callback<ResponseObj<List<LotoFilter>>>() {
                            @Override
                            public void onResponse(Call<ResponseObj<List<LotoFilter>>> call, Response<ResponseObj<List<LotoFilter>>> response) {
                                String errorMsg = "";
                                if (response.isSuccessful()) {
                                    ResponseObj<List<LotoFilter>> data = response.body();
                                    // Only status 1 counts as success; any other status uses the
                                    // server's own message as the error text.
                                    if (data.getStatus().intValue() == 1) {
                                        lotoFilters = data.getData();
                                        bindViews();
                                    }else {
                                        errorMsg = data.getMessage();
                                    }
                                } else {
                                    errorMsg = mContext.getString(R.string.msg_get_data_error);
                                }
                                pbLoading.hide();
                                isLoading = false;
                                // The error panel appears only when a message was set, so a non-1
                                // status with an empty server message shows nothing and leaves the
                                // previous results in place.
                                if(!errorMsg.isEmpty()) {
                                    showError(errorMsg, true);
                                }
                            }

                            @Override
                            public void onFailure(Call<ResponseObj<List<LotoFilter>>> call, Throwable t) {
                                pbLoading.hide();
                                isLoading = false;
                                showError(mContext.getString(R.string.msg_get_data_error), true);                }
                        });
                    }
                }
            } else {
                showError(getString(R.string.msg_no_internet), true);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    //endregion.

    //region Binding Function
    private void bindViews() {
        try {
            // The adapter is created on the first successful result and reused afterwards, with
            // the new list swapped in and a full refresh.
            if(adapter != null) {
                adapter.setlLotoFilters(lotoFilters);
                adapter.notifyDataSetChanged();
            } else {
                adapter = new DoSoAdapter(lotoFilters);
                rvViews.setAdapter(adapter);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void showError(String errorMIn, boolean showRetry) {
        try {
            viewError.setVisibility(View.VISIBLE);
            // The reload button is shown only when showRetry is true; it calls getData again with
            // the current inputs.
            btnReload.setVisibility(showRetry ? View.VISIBLE : View.GONE);
            tvMessageError.setText(errorMIn);

            // The progress bar is hidden here as well, so the offline path, which never showed it,
            // also ends without a spinner.
            pbLoading.hide();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    //endregion.
}
