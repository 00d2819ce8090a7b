/*
 * Lets the user pick a birth date and swipe through a range of days, each page a
 * NguHanhContentFragment built for that birth date and day. The birth date is kept in shared
 * preferences as dd/MM/yyyy and in birthDayStr as yyyy-MM-dd for the request. The picker dialog
 * updates the text field and the preference, while the search button copies the field into
 * birthDayStr and rebuilds the pager. Page i stands for today plus 5 days minus (maxItem - 1 - i)
 * days. The adapter and the page listener that sets the title share this formula, so page maxItem
 * - 1 is five days ahead and page maxItem - 6 is today.
 */
package com.sysalin.xosotructiepv2.fragments.utils;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.utils.ConstantHelper;
import com.sysalin.xosotructiepv2.utils.DateTimeHelper;
import com.sysalin.xosotructiepv2.utils.PreferenceUtility;
import com.sysalin.xosotructiepv2.utils.UIViewHelper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class NguHanhFragment extends Fragment implements View.OnClickListener {
    /**
     * Shared-preference key that holds the last chosen birth date as dd/MM/yyyy.
     */
    private static final String NGUHANH_BIRTHDAY = "NGUHANH_BIRTHDAY";
    private Context mContext;
    private AppCompatActivity myAppCompatActivity;
    private ProgressBar prgBar;
    private ViewPager viewPager;
    private NguHanhAdapter pagerAdapter;
    /**
     * Number of pages in the pager; the last page, index maxItem - 1, is five days after today.
     */
    private int maxItem = ConstantHelper.SWIPE_MAX_PAGE;
    private TextView title_txt;
    private Button search_btn;
    private EditText birthday_edt;
    /**
     * Fallback birth date in yyyy-MM-dd form, used while no birth date has been saved.
     */
    private String birthDayStr = "1990-1-1";
    /**
     * Overwritten by getItem with the date of whichever page the adapter built last.
     */
    private String dateView = "2018-11-9";
    private DatePickerDialog ChooseDate;
    private String birthdate;
    private SimpleDateFormat dateFormatter;
    private ImageButton next_btn;
    private ImageButton pre_btn;

    public NguHanhFragment() {
        // Required empty public constructor
    }

    public static NguHanhFragment newInstance() {
        NguHanhFragment fragment = new NguHanhFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
        myAppCompatActivity = (AppCompatActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_ngu_hanh, container, false);
        prgBar = (ProgressBar) view.findViewById(R.id.prgLoading);
        viewPager = (ViewPager) view.findViewById(R.id.viewPager);
        search_btn = (Button) view.findViewById(R.id.search_btn);
        next_btn = (ImageButton) view.findViewById(R.id.next_btn);
        pre_btn = (ImageButton) view.findViewById(R.id.pre_btn);
        title_txt = (TextView) view.findViewById(R.id.title_txt);
        Calendar newCalendar = Calendar.getInstance();
        birthday_edt = (EditText) view.findViewById(R.id.birthday_edt);
        search_btn.setOnClickListener(this);
        birthday_edt.setOnClickListener(this);
        next_btn.setOnClickListener(this);
        pre_btn.setOnClickListener(this);

        dateFormatter = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        UIViewHelper.showSwipeHand(mContext, "TAG_NGUHANH_PAGER", getChildFragmentManager());

        // The dialog opens on today's date until the stored birth date is applied further down.
        ChooseDate = new DatePickerDialog(mContext, R.style.DatePickerDialog, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                newDate.set(year, monthOfYear, dayOfMonth);
                // Round-trips the chosen date through its dd/MM/yyyy text to get the day, a
                // zero-based month and the year; picking 5 March 1990 gives "05/03/1990", then day
                // 5, month 2 and year 1990.
                birthdate = dateFormatter.format(newDate.getTime());
                String[] arrbirthdate;
                arrbirthdate = birthdate.split("/");
                final int day = Integer.parseInt(arrbirthdate[0].trim());
                final int month = Integer.parseInt(arrbirthdate[1].trim()) - 1;
                final int yearofmonth = Integer.parseInt(arrbirthdate[2].trim());
                birthday_edt.setText(birthdate);

                // Picking a date only saves it and fills the field; the pages keep the old birth
                // date until the search button is pressed.
                PreferenceUtility.writeString(mContext, NGUHANH_BIRTHDAY, birthdate);

                // The cancel button is bound again after each pick, so cancelling moves the picker
                // back to the date just chosen.
                ChooseDate.setButton(DialogInterface.BUTTON_NEGATIVE,
                        getString(R.string.cancel),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (which == DialogInterface.BUTTON_NEGATIVE) {
                                    ChooseDate.updateDate(yearofmonth, month, day);
                                }
                            }
                        });
            }
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

        // A saved date takes priority over the default; in both branches the dd/MM/yyyy display
        // form and the yyyy-MM-dd request form end up describing the same day.
        birthdate = PreferenceUtility.readString(mContext, NGUHANH_BIRTHDAY, "");
        if (birthdate.length() == 0) {
            birthdate = DateTimeHelper.convertDateTimeFormatforString(birthDayStr, "yyyy-MM-dd", "dd/MM/yyyy");
        } else {
            birthDayStr = DateTimeHelper.convertDateTimeFormatforString(birthdate, "dd/MM/yyyy", "yyyy-MM-dd");
        }
        birthday_edt.setText(birthdate);
        // Splits the dd/MM/yyyy text; the month is lowered by one because DatePickerDialog counts
        // months from zero.
        String[] arrbirthdate = birthdate.split("/");
        ChooseDate.updateDate(Integer.parseInt(arrbirthdate[2]), Integer.parseInt(arrbirthdate[1]) - 1, Integer.parseInt(arrbirthdate[0]));

        Date date = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        String dateStrShow = formatter.format(date.getTime());
        // The title starts on today, which matches the starting page chosen below.
        title_txt.setText("Ngũ hành ngày: " + dateStrShow);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

                // Same day formula as getItem: with i = maxItem - 6 it gives today + 5 - 5, which
                // is today.
                Date date = DateTimeHelper.addDays(new Date(), 5);
                date = DateTimeHelper.subtractDays(date, (maxItem - 1) - i);
                SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
                String dateStrShow = formatter.format(date.getTime());
                title_txt.setText("Ngũ hành ngày: " + dateStrShow);
                // The next button hides on the last page, five days ahead, since no page lies to
                // its right.
                if (i == maxItem - 1) {
                    next_btn.setVisibility(View.GONE);
                } else {
                    next_btn.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        pagerAdapter = new NguHanhAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // Page maxItem - 6 is today, which leaves five future days to its right.
        viewPager.setCurrentItem(maxItem - 6, true);
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.next_btn:
                // Moves one page in either direction; ViewPager clamps a target outside the page
                // range.
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
                break;
            case R.id.pre_btn:
                viewPager.setCurrentItem(viewPager.getCurrentItem() - 1, true);
                break;
            case R.id.birthday_edt:
                ChooseDate.show();
                break;
            case R.id.search_btn:
                // The field's dd/MM/yyyy text becomes the yyyy-MM-dd birthDayStr. A new adapter is
                // needed because pages already built keep the birth date they were created with.
                birthDayStr = DateTimeHelper.convertDateTimeFormatforString(birthday_edt.getText().toString(), "dd/MM/yyyy", "yyyy-MM-dd");
                pagerAdapter = new NguHanhAdapter(getChildFragmentManager());
                viewPager.setAdapter(pagerAdapter);
                viewPager.setCurrentItem(maxItem - 6, true);
                break;
            default:
                break;
        }
    }

    /**
     * As an inner class, each page reads the outer fragment's birthDayStr and maxItem at the
     * moment the page is created.
     */
    public class NguHanhAdapter extends FragmentStatePagerAdapter {

        public NguHanhAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            // Page i is today + 5 - (maxItem - 1 - i) days, formatted as yyyy-MM-dd for the
            // request; page maxItem - 1 gives today + 5.
            Date date = DateTimeHelper.addDays(new Date(), 5);
            date = DateTimeHelper.subtractDays(date, (maxItem - 1) - i);
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            String dateStrShow = formatter.format(date.getTime());
            // Writes the outer fragment's dateView as a side effect of building each page.
            dateView = dateStrShow;
            return NguHanhContentFragment.newInstance(birthDayStr, dateView);
        }

        @Override
        public int getCount() {
            return maxItem;
        }
    }
}
