/*
 * Binds a list of KetQuaTNRow prize rows into a RecyclerView and picks each row's layout by how
 * many province values the row carries. getItemViewType returns the size of PriceValues, or 0 when
 * it is null. onCreateViewHolder inflates a two-, three- or four-column holder, or for 0 a title
 * row that hosts the optional AdView, and onBindViewHolder fills the columns. Before filling them,
 * getPriceDB finds the first Type 1 row and stores the last two digits of each of its values in
 * priceDB, which Type 21/22 rows read to highlight a digit. Text sizes live in shared fields that
 * are recomputed on every bind.
 */
package com.sysalin.xosotructiepv2.adapter;

import android.content.Context;
import android.graphics.Typeface;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.torberel.libutility.CommonUtility;
import com.sysalin.xosotructiepv2.utils.PreferenceUtility;
import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.customviews.KQTNCustomViewValueDetail;
import com.sysalin.xosotructiepv2.lottery.objects.base.KetQuaTNRow;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class KetQuaTNRecycleViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	// region Data defination
	ArrayList<String> priceDB = null;
	/**
	 * Defaults only: onBindViewHolder resets both fields to 14 and 16 at the start of every bind,
	 * then overrides them when the row has columns.
	 */
	int priceTextSize = 14;
	int priceDBTextSize = 16;

	// endregion
	// region Overrides functions
	Context context;
	int resource;
	Typeface face, faceBD;
	ArrayList<KetQuaTNRow> array;
	AdView mAdView;
	/**
	 * Held in dp rather than pixels: both constructors convert the pixel width they are given, so
	 * the column-width thresholds in onBindViewHolder are dp values.
	 */
	int screenWidth;

	/**
	 * Leaves mAdView null, so every title row hides its ad container.
	 */
	public KetQuaTNRecycleViewAdapter(Context context, int textViewResourceId,
									  ArrayList<KetQuaTNRow> objects, Typeface f, Typeface fbd,
									  int _screenWidth) {
		this.context = context;
		this.resource = textViewResourceId;
		this.array = objects;
		this.face = f;
		this.faceBD = fbd;
		this.screenWidth = Math.round(CommonUtility.convertPixelsToDp(
				_screenWidth, context));
	}

	public KetQuaTNRecycleViewAdapter(Context context, int textViewResourceId,
									  ArrayList<KetQuaTNRow> objects, Typeface f, Typeface fbd,
									  int _screenWidth, AdView mAdView) {
		this.context = context;
		this.resource = textViewResourceId;
		this.array = objects;
		this.face = f;
		this.faceBD = fbd;
		this.screenWidth = Math.round(CommonUtility.convertPixelsToDp(
				_screenWidth, context));
		// This one AdView instance is moved into each title holder as it is created; see
		// KetQuaTNRow_HeadLoto.
		this.mAdView = mAdView;
	}

	/**
	 * The view type is the row's value count, so a row with three values gets type 3. A null
	 * PriceValues gives 0, the title layout, and a failed lookup gives -1.
	 */
	@Override
	public int getItemViewType(int position) {
		int type = -1;
		try {

			KetQuaTNRow m_KetQuaTNRow = array.get(position);
			type = 0;
			if (m_KetQuaTNRow.PriceValues != null)
				type = m_KetQuaTNRow.PriceValues.size();

		} catch (Exception ex) {
			ex.printStackTrace();
			type = -1;
		}

		return type;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
													  int viewType) {

		View view = null;
		try {
			Context context = parent.getContext();
			LayoutInflater inflater = LayoutInflater.from(context);
			boolean shouldAttachToParentImmediately = false;

			// Layouts exist only for types 0, 2, 3 and 4; any other type reaches the default
			// branch and the method returns null.
			switch (viewType) {
				case 2:
					view = inflater.inflate(R.layout.lottery_tn_row_2, parent,
							shouldAttachToParentImmediately);
					return new KetQuaTNRow_2(view);
				case 3:
					view = inflater.inflate(R.layout.lottery_tn_row_3, parent,
							shouldAttachToParentImmediately);
					return new KetQuaTNRow_3(view);
				case 4:
					view = inflater.inflate(R.layout.lottery_tn_row_4, parent,
							shouldAttachToParentImmediately);
					return new KetQuaTNRow_4(view);
				case 0:
					view = inflater.inflate(R.layout.lottery_tn_row_title_adv,
							parent, shouldAttachToParentImmediately);
					return new KetQuaTNRow_HeadLoto(view);
				default:
					break;
			}
		} catch (Exception ex) {

			ex.printStackTrace();
		}

		return null;

	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		KetQuaTNRow m_KetQuaTNRow = array.get(position);
		// Null rows and rows of Type -1 or 20 are skipped, so their holder keeps whatever it
		// showed last.
		if (m_KetQuaTNRow != null && m_KetQuaTNRow.Type > -1
				&& m_KetQuaTNRow.Type != 20) {

			// The holder's view type equals the row's value count, so it also serves as the number
			// of columns to fill.
			int numOfProvinces = holder.getItemViewType();

			priceTextSize = 14;
			priceDBTextSize = 16;
			if (numOfProvinces > 0) {
				// Rebuilt on every bind so priceDB matches the current Type 1 row before any 21/22
				// row reads it.
				getPriceDB(numOfProvinces);
				// 16% for PriceLabel
				int labelWidth = screenWidth * 16 / 100;

				// the rest is shared among the PriceValues
				int valOfProvince = (screenWidth - labelWidth)
						/ numOfProvinces;
				// A stored preference other than 0 overrides the width rule, and the special prize
				// is then drawn two points larger. Otherwise, with screenWidth 360 dp and 3
				// columns, the label gets 360*16/100 = 57 and each column (360-57)/3 = 101, so the
				// sizes are 19 and 20.
				priceTextSize = PreferenceUtility.readInteger(context,
						"thamkhaoxs_text_size_tn", 0);

				if (priceTextSize == 0) {
					if (valOfProvince < 50) {
						priceTextSize = 13;
						priceDBTextSize = 13;
					} else if (valOfProvince < 80) {
						priceTextSize = 16;
						priceDBTextSize = 16;
					} else if (valOfProvince < 100) {
						priceTextSize = 17;
						priceDBTextSize = 17;
					} else {
						priceTextSize = 19;
						priceDBTextSize = 20;
					}
				} else {
					priceDBTextSize = priceTextSize + 2;
				}
			}

			LinearLayout price_value_layout;
			LinearLayout layout = new LinearLayout(context);
			TextView lblPriceLabel = new TextView(context);

			List<LinearLayout> price_values = new ArrayList<LinearLayout>();
			// Each branch takes the row container, the label and the ordered column list from its
			// holder type; the default branch uses the two-column holder.
			switch (numOfProvinces) {
				default:
					layout = ((KetQuaTNRow_2) holder).layout;
					lblPriceLabel = ((KetQuaTNRow_2) holder).priceLable;
					lblPriceLabel.setText(m_KetQuaTNRow.PriceLabel);

					price_values = ((KetQuaTNRow_2) holder).getPrice_values();
					break;
				case 3:
					layout = ((KetQuaTNRow_3) holder).layout;
					lblPriceLabel = ((KetQuaTNRow_3) holder).priceLable;
					lblPriceLabel.setText(m_KetQuaTNRow.PriceLabel);

					price_values = ((KetQuaTNRow_3) holder).getPrice_values();
					break;
				case 4:
					layout = ((KetQuaTNRow_4) holder).layout;
					lblPriceLabel = ((KetQuaTNRow_4) holder).priceLable;
					lblPriceLabel.setText(m_KetQuaTNRow.PriceLabel);

					price_values = ((KetQuaTNRow_4) holder).getPrice_values();
					break;
			}
			if (m_KetQuaTNRow.PriceValues != null) {
				// Runs once per column. An exception in any column, such as a value that is not
				// numeric, is logged and stops the remaining columns, which keep their cleared or
				// earlier content.
				for (int p = 0; p < numOfProvinces; p++) {
					try {
						price_value_layout = new LinearLayout(context);

						price_value_layout = price_values.get(p);
						// Holders are recycled and each bind appends new child views, so the
						// column is emptied first.
						price_value_layout.removeAllViews();

						// Types below 20 are prize rows: a value such as "123 - 456" is split on
						// '-' and each trimmed piece gets its own child view.
						if (m_KetQuaTNRow.Type < 20) {
							String[] strRanges = m_KetQuaTNRow.PriceValues
									.get(p).split("-");

							for (int r = 0; r < strRanges.length; r++) {
								String strRangeItem = "";
								strRangeItem = strRanges[r].trim();

								KQTNCustomViewValueDetail tvPrizeValueSingle = new KQTNCustomViewValueDetail(
										context);
								tvPrizeValueSingle.tvPriceValue_new
										.setText(strRangeItem);
								tvPrizeValueSingle.tvPriceValue_new
										.setTextColor(context.getResources()
												.getColor(R.color.black));

								// Types 1 and 9 are drawn bold at the larger size, red for 1 and
								// redplum for 9; all other types are black at the normal size.
								if (m_KetQuaTNRow.Type == 1
										|| m_KetQuaTNRow.Type == 9) {

									// Giai đặc biệt
									tvPrizeValueSingle.tvPriceValue_new
											.setTypeface(null, Typeface.BOLD);
									if (m_KetQuaTNRow.Type == 9) {
										tvPrizeValueSingle.tvPriceValue_new
												.setTextColor(context
														.getResources()
														.getColor(
																R.color.redplum));
									} else
										tvPrizeValueSingle.tvPriceValue_new
												.setTextColor(context
														.getResources()
														.getColor(
																R.color.red));

									tvPrizeValueSingle.tvPriceValue_new
											.setTextSize(priceDBTextSize);
								} else {
									tvPrizeValueSingle.tvPriceValue_new
											.setTextColor(context
													.getResources().getColor(
															R.color.black));
									tvPrizeValueSingle.tvPriceValue_new
											.setTextSize(priceTextSize);

								}
								tvPrizeValueSingle.tvPriceValue_new
										.setText(strRangeItem);

								price_value_layout.addView(tvPrizeValueSingle);
							}
						} else if (m_KetQuaTNRow.Type == 21
								|| m_KetQuaTNRow.Type == 22) {
							// Types 21 and 22 put the whole column value into a single view.
							KQTNCustomViewValueDetail tvPrizeValueSingle = new KQTNCustomViewValueDetail(
									context);

							int loto_2 = 0, loto_2_dau = -1, loto_2_duoi = -1;
							// Entry p of priceDB holds the last two digits of column p's special
							// prize; for example "45" gives head digit 4 and tail digit 5. A "..."
							// placeholder or a missing entry leaves the head at -1, so nothing is
							// highlighted.
							if (priceDB != null && priceDB.size() > 0
									&& priceDB.size() > p
									&& !priceDB.get(p).trim().equals("...")) {

								loto_2 = Integer.parseInt(priceDB.get(p)) % 100;
								loto_2_dau = loto_2 / 10;
								loto_2_duoi = loto_2 % 10;

							}

							// highlight the last digit of the special prize in its head row
							if (loto_2_dau > -1
									&& m_KetQuaTNRow.PriceLabel
									.matches("\\d+(?:\\.\\d+)?")
									&& Integer.parseInt(m_KetQuaTNRow.PriceLabel) == loto_2_dau) {
								// When the row label equals the head digit, the first occurrence
								// of the tail digit in the column text is wrapped in red bold
								// HTML; with tail 5, the first '5' in the text turns red.
								String strD = m_KetQuaTNRow.PriceValues.get(p);

								Spanned htmlAsSpanned = Html
										.fromHtml(strD
												.replaceFirst(
														loto_2_duoi + "",
														"<font color='#FF0000'><b>"
																+ loto_2_duoi
																+ "</b></font>"));
								tvPrizeValueSingle.tvPriceValue_new
										.setText(htmlAsSpanned);

							} else {
								tvPrizeValueSingle.tvPriceValue_new
										.setText(m_KetQuaTNRow.PriceValues
												.get(p));

							}
							// 3 dp of horizontal padding, converted to pixels for the current
							// screen density.
							int width = CommonUtility.convertDPToPix(3, context);

							tvPrizeValueSingle.tvPriceValue_new.setPadding(
									width, 0, width, 0);

							// Type 21 uses a fixed size of 15 and is centred; type 22 uses the
							// computed size and is left-aligned.
							if (m_KetQuaTNRow.Type == 21) {
								tvPrizeValueSingle.tvPriceValue_new
										.setTextSize(15);
								tvPrizeValueSingle.tvPriceValue_new
										.setGravity(Gravity.CENTER_HORIZONTAL);

							} else {
								tvPrizeValueSingle.tvPriceValue_new
										.setTextSize(priceTextSize);
								tvPrizeValueSingle.tvPriceValue_new
										.setGravity(Gravity.LEFT);
							}

							tvPrizeValueSingle.tvPriceValue_new
									.setTextColor(context.getResources()
											.getColor(R.color.black));

							price_value_layout.addView(tvPrizeValueSingle);

						}
					} catch (Exception ex) {
						ex.printStackTrace();
						break;
					}
				}
			}
			// Rows alternate background by Order, prize_color for even and white for odd. The
			// colour is set on every bind because a recycled row may carry the other colour.
			if (m_KetQuaTNRow != null && (m_KetQuaTNRow.Order % 2 == 0))
				layout.setBackgroundColor(context.getResources().getColor(
						R.color.prize_color));
			else
				layout.setBackgroundColor(context.getResources().getColor(
						R.color.white));
		}
	}

	/**
	 * Scans from the top for the first Type 1 row and replaces priceDB with the last two digits of
	 * each of its values. "..." placeholders are kept so indexes line up with columns; for example
	 * "98765" and "..." give ["65", "..."]. With no Type 1 row, priceDB keeps its previous
	 * contents, and a parse failure is logged and leaves the list partly filled.
	 */
	public void getPriceDB(int numOfProvinces) {
		try {
			for (KetQuaTNRow m_KetQuaTNRow : array) {
				if (m_KetQuaTNRow != null && m_KetQuaTNRow.Type == 1) {

					// last two digits of each special prize
					priceDB = new ArrayList<>();
					for (int xx = 0; xx < m_KetQuaTNRow.PriceValues.size(); xx++) {
						int loto_2 = 0;
						if (!m_KetQuaTNRow.PriceValues.get(xx).trim()
								.equals("...")) {
							loto_2 = Integer
									.parseInt(m_KetQuaTNRow.PriceValues.get(xx)) % 100;
							priceDB.add(loto_2 + "");

						} else
							priceDB.add("...");
					}

					break;
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public long getItemId(int position) {
		return super.getItemId(position);
	}

	/*
	 * Return number of items
	 */
	@Override
	public int getItemCount() {
		return array.size();
	}

	// endregion

	class KetQuaTNRow_3 extends RecyclerView.ViewHolder {
		/**
		 * Column containers in left-to-right order; onBindViewHolder indexes them by column
		 * number.
		 */
		private List<LinearLayout> price_values = new ArrayList<LinearLayout>();
		public TextView priceLable;
		public LinearLayout price_value1, price_value2, price_value3;
		public LinearLayout layout;

		/**
		 * The column layouts share the ids lblprice_lable, llprice_valueN_tn and loto_Row, so the
		 * holders differ only in how many columns they collect.
		 */
		public KetQuaTNRow_3(View view) {
			super(view);
			priceLable = (TextView) view.findViewById(R.id.lblprice_lable);
			price_value1 = (LinearLayout) view
					.findViewById(R.id.llprice_value1_tn);
			price_value2 = (LinearLayout) view
					.findViewById(R.id.llprice_value2_tn);
			price_value3 = (LinearLayout) view
					.findViewById(R.id.llprice_value3_tn);

			price_values = new ArrayList<LinearLayout>();
			price_values.add(price_value1);
			price_values.add(price_value2);
			price_values.add(price_value3);
			this.layout = (LinearLayout) view.findViewById(R.id.loto_Row);

		}

		/**
		 * @return the price_values
		 */
		public List<LinearLayout> getPrice_values() {
			return price_values;
		}
	}

	class KetQuaTNRow_4 extends RecyclerView.ViewHolder {
		/**
		 * Four column containers, in the order onBindViewHolder indexes them.
		 */
		private List<LinearLayout> price_values = new ArrayList<LinearLayout>();
		public TextView priceLable;
		public LinearLayout price_value1, price_value2, price_value3,
				price_value4;
		public LinearLayout layout;

		public KetQuaTNRow_4(View view) {
			super(view);
			priceLable = (TextView) view.findViewById(R.id.lblprice_lable);
			price_value1 = (LinearLayout) view
					.findViewById(R.id.llprice_value1_tn);
			price_value2 = (LinearLayout) view
					.findViewById(R.id.llprice_value2_tn);
			price_value3 = (LinearLayout) view
					.findViewById(R.id.llprice_value3_tn);
			price_value4 = (LinearLayout) view
					.findViewById(R.id.llprice_value4_tn);

			price_values = new ArrayList<LinearLayout>();
			price_values.add(price_value1);
			price_values.add(price_value2);
			price_values.add(price_value3);
			price_values.add(price_value4);
			this.layout = (LinearLayout) view.findViewById(R.id.loto_Row);
		}

		/**
		 * @return the price_values
		 */
		public List<LinearLayout> getPrice_values() {
			return price_values;
		}
	}

	class KetQuaTNRow_2 extends RecyclerView.ViewHolder {
		/**
		 * Two column containers; the default binding branch uses this holder.
		 */
		private List<LinearLayout> price_values = new ArrayList<LinearLayout>();
		public TextView priceLable;
		public LinearLayout price_value1, price_value2;
		public LinearLayout layout;

		public KetQuaTNRow_2(View view) {
			super(view);

			priceLable = (TextView) view.findViewById(R.id.lblprice_lable);
			price_value1 = (LinearLayout) view
					.findViewById(R.id.llprice_value1_tn);
			price_value2 = (LinearLayout) view
					.findViewById(R.id.llprice_value2_tn);

			price_values = new ArrayList<LinearLayout>();
			price_values.add(price_value1);
			price_values.add(price_value2);
			this.layout = (LinearLayout) view.findViewById(R.id.loto_Row);

		}

		/**
		 * @return the price_values
		 */
		public List<LinearLayout> getPrice_values() {
			return price_values;
		}
	}

	class KetQuaTNRow_HeadLoto extends RecyclerView.ViewHolder {
		private LinearLayout advContainer;

		/**
		 * A view can have only one parent, so the shared AdView is detached from its earlier
		 * container before it is added here; the cast requires that parent to be a LinearLayout.
		 * Only the title holder created last shows the ad. Without an AdView the container is
		 * emptied and hidden.
		 */
		public KetQuaTNRow_HeadLoto(View view) {
			super(view);
			this.advContainer = (LinearLayout) view
					.findViewById(R.id.advContainer);
			if (mAdView != null) {
				ViewParent mViewParent = mAdView.getParent();
				if (mViewParent != null) {
					((LinearLayout) mViewParent).removeView(mAdView);
				}
				advContainer.addView(mAdView);
			} else {
				advContainer.removeAllViews();
				advContainer.setVisibility(View.GONE);
			}
		}
	}
}
