/*
 * Renders a lottery report as a grid of ten equal-width cells per list row, each cell taken from
 * the row's inner list by index 0 to 9. For every cell, getView sets the two-digit loto number,
 * its selection counter and a rank icon. The number is red for a special prize, blue for a match
 * and black otherwise. Widths are derived from the screen width given to the constructor, so the
 * caller must measure it before building the adapter. Rows are striped by position.
 */
package com.sysalin.xosotructiepv2.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.torberel.libforum.objects.base.CustomerLotoReport;
import com.torberel.libforum.objects.base.CustomerLotoReportRow;
import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.customviews.CustomerLotoReportRowCustomview;

import java.util.ArrayList;

public class CustomerLotoReportRowAdapter extends ArrayAdapter<CustomerLotoReportRow> {

	Context context;
	int resource;
	ArrayList<CustomerLotoReportRow> array;

	/**
	 * Pixel width shared by the ten columns; nothing in this class changes it after construction.
	 */
	int screenWidth;

	public CustomerLotoReportRowAdapter(Context context, int textViewResourceId,
			ArrayList<CustomerLotoReportRow> objects, int scrrWidth) {
		super(context, textViewResourceId, objects);
		this.context = context;
		this.resource = textViewResourceId;
		this.array = objects;

		this.screenWidth = scrrWidth;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View transactionView = convertView;

		// New rows are CustomerLotoReportRowCustomview instances, which is what the cast below
		// relies on for recycled views too.
		if (transactionView == null) {
			transactionView = new CustomerLotoReportRowCustomview(getContext());
		}

		CustomerLotoReportRow m_CustomerLotoReportRow = this.array.get(position);

		if (m_CustomerLotoReportRow != null) {

			// Each cell below reads getArray().get(0) through get(9), so every row must carry at
			// least ten entries or get throws IndexOutOfBoundsException; entries past the tenth
			// are not shown.
			CustomerLotoReportRowCustomview mRow = ((CustomerLotoReportRowCustomview) transactionView);

			// Integer division gives each column a tenth of the width and drops the remainder:
			// 1080 px yields 108 per column, and 1085 px also yields 108, leaving 5 px unused at
			// the row's end. The params object is changed in place, so requestLayout is needed for
			// the new width to take effect; this is redone on every bind, recycled views included.
			mRow.col0.getLayoutParams().width = this.screenWidth / 10;
			mRow.col0.requestLayout();

			mRow.col1.getLayoutParams().width = this.screenWidth / 10;
			mRow.col1.requestLayout();

			mRow.col2.getLayoutParams().width = this.screenWidth / 10;
			mRow.col2.requestLayout();

			mRow.col3.getLayoutParams().width = this.screenWidth / 10;
			mRow.col3.requestLayout();

			mRow.col4.getLayoutParams().width = this.screenWidth / 10;
			mRow.col4.requestLayout();

			mRow.col5.getLayoutParams().width = this.screenWidth / 10;
			mRow.col5.requestLayout();

			mRow.col6.getLayoutParams().width = this.screenWidth / 10;
			mRow.col6.requestLayout();

			mRow.col7.getLayoutParams().width = this.screenWidth / 10;
			mRow.col7.requestLayout();

			mRow.col8.getLayoutParams().width = this.screenWidth / 10;
			mRow.col8.requestLayout();

			// Last of the ten columns; col0 to col9 all receive the identical width.
			mRow.col9.getLayoutParams().width = this.screenWidth / 10;
			mRow.col9.requestLayout();

			// Numbers under 10 get a leading zero so every cell shows two digits: loto 7 becomes
			// "07" and loto 42 stays "42". The ternary binds before the concatenation, so each
			// branch builds its own string.
			mRow.lblLoto0.setText(m_CustomerLotoReportRow.getArray().get(0).getLoto() < 10 ? "0"
					+ m_CustomerLotoReportRow.getArray().get(0).getLoto() : ""
					+ m_CustomerLotoReportRow.getArray().get(0).getLoto());
			// Prefixing an empty string hands setText a String; an int passed on its own would
			// select the overload that treats it as a string resource id.
			mRow.lblSelectionCounter0.setText("" + m_CustomerLotoReportRow.getArray().get(0).getSelectionCounter());
			// The icon is a drawable resource id supplied by the data entry itself.
			mRow.imgRankIcon0.setImageResource(m_CustomerLotoReportRow.getArray().get(0).getRankIconResouce());

			// A special prize wins over a match: an entry with both flags at 1 is red, one with
			// only the match flag at 1 is blue, and any other value gives black. The color is set
			// on every bind, so a recycled cell never keeps the previous row's color.
			if (m_CustomerLotoReportRow.getArray().get(0).getIsSpecialPrize() == 1) {
				mRow.lblLoto0.setTextColor(this.context.getResources().getColor(R.color.red));
			} else {
				mRow.lblLoto0.setTextColor(m_CustomerLotoReportRow.getArray().get(0).getIsMatched() == 1 ? this.context
						.getResources().getColor(R.color.blue) : this.context.getResources().getColor(R.color.black));
			}

			// Cell 1 repeats the cell 0 steps on entry index 1: padding, counter, icon and the
			// red, blue or black choice.
			mRow.lblLoto1.setText(m_CustomerLotoReportRow.getArray().get(1).getLoto() < 10 ? "0"
					+ m_CustomerLotoReportRow.getArray().get(1).getLoto() : ""
					+ m_CustomerLotoReportRow.getArray().get(1).getLoto());
			mRow.lblSelectionCounter1.setText("" + m_CustomerLotoReportRow.getArray().get(1).getSelectionCounter());
			mRow.imgRankIcon1.setImageResource(m_CustomerLotoReportRow.getArray().get(1).getRankIconResouce());

			if (m_CustomerLotoReportRow.getArray().get(1).getIsSpecialPrize() == 1) {
				mRow.lblLoto1.setTextColor(this.context.getResources().getColor(R.color.red));
			} else {
				mRow.lblLoto1.setTextColor(m_CustomerLotoReportRow.getArray().get(1).getIsMatched() == 1 ? this.context
						.getResources().getColor(R.color.blue) : this.context.getResources().getColor(R.color.black));
			}

			// Cell 2 binds entry index 2 the same way.
			mRow.lblLoto2.setText(m_CustomerLotoReportRow.getArray().get(2).getLoto() < 10 ? "0"
					+ m_CustomerLotoReportRow.getArray().get(2).getLoto() : ""
					+ m_CustomerLotoReportRow.getArray().get(2).getLoto());
			mRow.lblSelectionCounter2.setText("" + m_CustomerLotoReportRow.getArray().get(2).getSelectionCounter());
			mRow.imgRankIcon2.setImageResource(m_CustomerLotoReportRow.getArray().get(2).getRankIconResouce());

			if (m_CustomerLotoReportRow.getArray().get(2).getIsSpecialPrize() == 1) {
				mRow.lblLoto2.setTextColor(this.context.getResources().getColor(R.color.red));
			} else {
				mRow.lblLoto2.setTextColor(m_CustomerLotoReportRow.getArray().get(2).getIsMatched() == 1 ? this.context
						.getResources().getColor(R.color.blue) : this.context.getResources().getColor(R.color.black));
			}

			// Cell 3 binds entry index 3.
			mRow.lblLoto3.setText(m_CustomerLotoReportRow.getArray().get(3).getLoto() < 10 ? "0"
					+ m_CustomerLotoReportRow.getArray().get(3).getLoto() : ""
					+ m_CustomerLotoReportRow.getArray().get(3).getLoto());
			mRow.lblSelectionCounter3.setText("" + m_CustomerLotoReportRow.getArray().get(3).getSelectionCounter());
			mRow.imgRankIcon3.setImageResource(m_CustomerLotoReportRow.getArray().get(3).getRankIconResouce());

			if (m_CustomerLotoReportRow.getArray().get(3).getIsSpecialPrize() == 1) {
				mRow.lblLoto3.setTextColor(this.context.getResources().getColor(R.color.red));
			} else {
				mRow.lblLoto3.setTextColor(m_CustomerLotoReportRow.getArray().get(3).getIsMatched() == 1 ? this.context
						.getResources().getColor(R.color.blue) : this.context.getResources().getColor(R.color.black));
			}

			// Cell 4 binds entry index 4; each cell writes only to its own numbered labels and
			// icon on the row view.
			mRow.lblLoto4.setText(m_CustomerLotoReportRow.getArray().get(4).getLoto() < 10 ? "0"
					+ m_CustomerLotoReportRow.getArray().get(4).getLoto() : ""
					+ m_CustomerLotoReportRow.getArray().get(4).getLoto());
			mRow.lblSelectionCounter4.setText("" + m_CustomerLotoReportRow.getArray().get(4).getSelectionCounter());
			mRow.imgRankIcon4.setImageResource(m_CustomerLotoReportRow.getArray().get(4).getRankIconResouce());

			if (m_CustomerLotoReportRow.getArray().get(4).getIsSpecialPrize() == 1) {
				mRow.lblLoto4.setTextColor(this.context.getResources().getColor(R.color.red));
			} else {
				mRow.lblLoto4.setTextColor(m_CustomerLotoReportRow.getArray().get(4).getIsMatched() == 1 ? this.context
						.getResources().getColor(R.color.blue) : this.context.getResources().getColor(R.color.black));
			}

			// Cell 5 binds entry index 5.
			mRow.lblLoto5.setText(m_CustomerLotoReportRow.getArray().get(5).getLoto() < 10 ? "0"
					+ m_CustomerLotoReportRow.getArray().get(5).getLoto() : ""
					+ m_CustomerLotoReportRow.getArray().get(5).getLoto());
			mRow.lblSelectionCounter5.setText("" + m_CustomerLotoReportRow.getArray().get(5).getSelectionCounter());
			mRow.imgRankIcon5.setImageResource(m_CustomerLotoReportRow.getArray().get(5).getRankIconResouce());

			if (m_CustomerLotoReportRow.getArray().get(5).getIsSpecialPrize() == 1) {
				mRow.lblLoto5.setTextColor(this.context.getResources().getColor(R.color.red));
			} else {
				mRow.lblLoto5.setTextColor(m_CustomerLotoReportRow.getArray().get(5).getIsMatched() == 1 ? this.context
						.getResources().getColor(R.color.blue) : this.context.getResources().getColor(R.color.black));
			}

			// Cell 6 binds entry index 6.
			mRow.lblLoto6.setText(m_CustomerLotoReportRow.getArray().get(6).getLoto() < 10 ? "0"
					+ m_CustomerLotoReportRow.getArray().get(6).getLoto() : ""
					+ m_CustomerLotoReportRow.getArray().get(6).getLoto());
			mRow.lblSelectionCounter6.setText("" + m_CustomerLotoReportRow.getArray().get(6).getSelectionCounter());
			mRow.imgRankIcon6.setImageResource(m_CustomerLotoReportRow.getArray().get(6).getRankIconResouce());

			if (m_CustomerLotoReportRow.getArray().get(6).getIsSpecialPrize() == 1) {
				mRow.lblLoto6.setTextColor(this.context.getResources().getColor(R.color.red));
			} else {
				mRow.lblLoto6.setTextColor(m_CustomerLotoReportRow.getArray().get(6).getIsMatched() == 1 ? this.context
						.getResources().getColor(R.color.blue) : this.context.getResources().getColor(R.color.black));
			}

			// Cell 7 binds entry index 7.
			mRow.lblLoto7.setText(m_CustomerLotoReportRow.getArray().get(7).getLoto() < 10 ? "0"
					+ m_CustomerLotoReportRow.getArray().get(7).getLoto() : ""
					+ m_CustomerLotoReportRow.getArray().get(7).getLoto());
			mRow.lblSelectionCounter7.setText("" + m_CustomerLotoReportRow.getArray().get(7).getSelectionCounter());
			mRow.imgRankIcon7.setImageResource(m_CustomerLotoReportRow.getArray().get(7).getRankIconResouce());

			if (m_CustomerLotoReportRow.getArray().get(7).getIsSpecialPrize() == 1) {
				mRow.lblLoto7.setTextColor(this.context.getResources().getColor(R.color.red));
			} else {
				mRow.lblLoto7.setTextColor(m_CustomerLotoReportRow.getArray().get(7).getIsMatched() == 1 ? this.context
						.getResources().getColor(R.color.blue) : this.context.getResources().getColor(R.color.black));
			}

			// Cell 8 binds entry index 8.
			mRow.lblLoto8.setText(m_CustomerLotoReportRow.getArray().get(8).getLoto() < 10 ? "0"
					+ m_CustomerLotoReportRow.getArray().get(8).getLoto() : ""
					+ m_CustomerLotoReportRow.getArray().get(8).getLoto());
			mRow.lblSelectionCounter8.setText("" + m_CustomerLotoReportRow.getArray().get(8).getSelectionCounter());
			mRow.imgRankIcon8.setImageResource(m_CustomerLotoReportRow.getArray().get(8).getRankIconResouce());

			if (m_CustomerLotoReportRow.getArray().get(8).getIsSpecialPrize() == 1) {
				mRow.lblLoto8.setTextColor(this.context.getResources().getColor(R.color.red));
			} else {
				mRow.lblLoto8.setTextColor(m_CustomerLotoReportRow.getArray().get(8).getIsMatched() == 1 ? this.context
						.getResources().getColor(R.color.blue) : this.context.getResources().getColor(R.color.black));
			}

			// Cell 9 binds entry index 9, the last entry read from the row.
			mRow.lblLoto9.setText(m_CustomerLotoReportRow.getArray().get(9).getLoto() < 10 ? "0"
					+ m_CustomerLotoReportRow.getArray().get(9).getLoto() : ""
					+ m_CustomerLotoReportRow.getArray().get(9).getLoto());
			mRow.lblSelectionCounter9.setText("" + m_CustomerLotoReportRow.getArray().get(9).getSelectionCounter());
			mRow.imgRankIcon9.setImageResource(m_CustomerLotoReportRow.getArray().get(9).getRankIconResouce());

			// As in every cell, the special prize check comes first, so red overrides blue here
			// too.
			if (m_CustomerLotoReportRow.getArray().get(9).getIsSpecialPrize() == 1) {
				mRow.lblLoto9.setTextColor(this.context.getResources().getColor(R.color.red));
			} else {
				mRow.lblLoto9.setTextColor(m_CustomerLotoReportRow.getArray().get(9).getIsMatched() == 1 ? this.context
						.getResources().getColor(R.color.blue) : this.context.getResources().getColor(R.color.black));
			}
		}

		// Striping sits outside the null check, so odd positions always get
		// color_account_yalow_row and even ones get white, even when the row item is null.
		if (position % 2 > 0) {
			((CustomerLotoReportRowCustomview) transactionView).layoutRow.setBackgroundColor(this.context
					.getResources().getColor(R.color.color_account_yalow_row));
		} else {
			((CustomerLotoReportRowCustomview) transactionView).layoutRow.setBackgroundColor(this.context
					.getResources().getColor(R.color.white));
		}

		return transactionView;
	}
}
