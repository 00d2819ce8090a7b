/*
 * Shows a list of Loto rows in a RecyclerView, choosing one of five row layouts from each row's
 * head string: section title, result title, guide text, single-digit head/tail rows with coloured
 * markup, and general rows whose tail numbers become tappable buttons. The constructor works out
 * once, from the screen width, how many buttons fit in a line, and every general row wraps its
 * buttons at that count. The lottery id and CauXoso list come from either a ViewThamkhaoContents
 * or a ViewThamkhaoMNContentsImp. For the second source, each row's province entry is found from
 * its position. A tap on a button either opens TKTongDauDuoiActivity for the Đầu, Đuôi and Tổng
 * rows or hands the matching CauXoso and lottery name to the OnClickHandler.
 */
package com.sysalin.xosotructiepv2.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torberel.liblotteries.object.base.CauXoso;
import com.torberel.liblotteries.object.base.Loto;
import com.torberel.liblotteries.vipservices.objects.base.ViewThamkhaoContents;
import com.torberel.liblotteries.vipservices.objects.base.ViewThamkhaoMNContents;
import com.torberel.liblotteries.vipservices.objects.imp.ViewThamkhaoMNContentsImp;
import com.sysalin.xosotructiepv2.utils.DeviceUtility;
import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.activities.thongkes.TKTongDauDuoiActivity;
import com.sysalin.xosotructiepv2.customview.TagLayout;

import java.util.ArrayList;
import java.util.List;

public class Vip_ThamKhaoRecycleViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	/**
	 * Used to build buttons, text views and colours at bind time. The activity field is used to
	 * read the screen width and to start activities.
	 */
	Context context;
	Activity activity;
	int resource;
	ArrayList<Loto> array;
	/**
	 * Each constructor sets only one of these two sources. Binding checks mThamKhaoMBImp first, so
	 * it wins if a setter later makes both non-null.
	 */
	ViewThamkhaoContents mThamKhaoMBImp;
	ViewThamkhaoMNContentsImp mThamKhaoTNImp;
	DisplayMetrics mDisplayMetrics;
    /**
     * screenWidth is in dp. marginLeft, buttonWidth and buttonHeight are also dp values, fixed in
     * the constructors.
     */
    int screenWidth, marginLeft, buttonWidth, buttonHeight;
    /**
     * numOfButtons is how many buttons go in one line. The other three fields are the dp sizes
     * converted to pixels for LayoutParams.
     */
    int numOfButtons, widthInPx, heightInPx,marginLeftInPx;
	/**
	 * Set only by the second constructor and null otherwise. A number found in arr_ve_db is drawn
	 * red and bold; one found in arr_ve_loto is drawn blue and bold.
	 */
	List<String> arr_ve_db,arr_ve_loto;
	/**
	 * Receives taps on number buttons, except in rows headed Đầu, Đuôi or Tổng.
	 */
	private final OnClickHandler mClickHandler;

	/**
	 * Used for view type 1 and for view type 5, the guide, so both inflated layouts need a view
	 * with id lblTitle.
	 */
	class Vip_ThamKhaoTN_Title_ViewHolder extends RecyclerView.ViewHolder {
		public TextView lblTitle;

		public Vip_ThamKhaoTN_Title_ViewHolder(View view) {
			super(view);
			lblTitle = (TextView) view.findViewById(R.id.lblTitle);
		}
	}

	/**
	 * Holder for view type 2. main_layout is emptied and refilled with lines of buttons on every
	 * bind.
	 */
	class Vip_ThamKhao_ViewHolder extends RecyclerView.ViewHolder {
		public TextView lblHead;
		public TextView lblTail;
		public RelativeLayout layoutRow;
		public LinearLayout main_layout,main_layout2;
		public TagLayout tagLayoutTags;

		public Vip_ThamKhao_ViewHolder(View view) {
			super(view);
			lblHead = (TextView) view.findViewById(R.id.lblHead);
			lblTail = (TextView) view.findViewById(R.id.lblTail);
			layoutRow = (RelativeLayout) view.findViewById(R.id.layoutRow);
			main_layout = (LinearLayout) view.findViewById(R.id.main_layout);
			main_layout2 = (LinearLayout) view.findViewById(R.id.main_layout2);
			tagLayoutTags = (TagLayout) view.findViewById(R.id.tagLayoutTags);
		}
	}

	/**
	 * Holder for view type 4. Of its extra views, only l2 is changed; it is shown on the
	 * second-to-last item alone.
	 */
	class LotoHeadTail_ViewHolder extends RecyclerView.ViewHolder {
		public TextView lblHead;
		public TextView lblTail;
		public TextView l1, l2;
		public RelativeLayout layoutRow;

		public LotoHeadTail_ViewHolder(View view) {
			super(view);
			lblHead = (TextView) view.findViewById(R.id.lblHead);
			lblTail = (TextView) view.findViewById(R.id.lblTail);
			this.l1 = (TextView) view.findViewById(R.id.l1);
			this.l2 = (TextView) view.findViewById(R.id.l2);
			this.layoutRow = (RelativeLayout) view.findViewById(R.id.layoutRow);
		}
	}

	/**
	 * Holder for view type 3. Its layout is static, so nothing is bound to it.
	 */
	class LotoHeadTail_Title_ViewHolder extends RecyclerView.ViewHolder {

		public LotoHeadTail_Title_ViewHolder(View view) {
			super(view);
		}
	}

	public ViewThamkhaoContents getmThamKhaoMBImp() {
		return mThamKhaoMBImp;
	}

	/**
	 * Only rows bound after this call see the new source, since nothing here triggers a rebind.
	 */
	public void setmThamKhaoMBImp(ViewThamkhaoContents mThamKhaoMBImp) {
		this.mThamKhaoMBImp = mThamKhaoMBImp;
	}

	/**
	 * Constructor for a ViewThamkhaoContents source without highlight lists, so every number
	 * button is drawn black.
	 */
	public Vip_ThamKhaoRecycleViewAdapter(Context context,Activity activity, int textViewResourceId,
			ArrayList<Loto> objects,ViewThamkhaoContents mThamKhaoMBImp,DisplayMetrics mDisplayMetrics, OnClickHandler clickHandler) {
		super();
		this.context = context;
		this.activity = activity;
		this.resource = textViewResourceId;
		this.array = objects;
		this.mThamKhaoMBImp = mThamKhaoMBImp;
		this.mDisplayMetrics = mDisplayMetrics;
		this.mClickHandler = clickHandler;

		screenWidth = DeviceUtility.getScreenWidthDP(activity);
		marginLeft = 5;
		buttonWidth = 45;
		buttonHeight = 36;
		// Divides 70% of the screen width by 50 dp, one button plus its margin. For example, a
		// width of 360 dp gives 252 / 50 = 5 buttons per line. Below 72 dp the result is 0, and
		// because count is at least 1 when compared, every button then goes into one line.
		numOfButtons = ((screenWidth * 70) / 100) / (buttonWidth + marginLeft);
		// Converts dp to pixels with the display density. At density 2.0, this gives 90 px wide,
		// 72 px high and a 10 px margin.
		widthInPx = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, buttonWidth, mDisplayMetrics));
		heightInPx = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, buttonHeight, mDisplayMetrics));
		marginLeftInPx = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, marginLeft, mDisplayMetrics));
	}

	/**
	 * Same as the first constructor, but also takes the two highlight lists used to colour
	 * matching numbers.
	 */
	public Vip_ThamKhaoRecycleViewAdapter(Context context,Activity activity, int textViewResourceId,
										  ArrayList<Loto> objects,ViewThamkhaoContents mThamKhaoMBImp,DisplayMetrics mDisplayMetrics,List<String> arr_ve_db,List<String> arr_ve_loto, OnClickHandler clickHandler) {
		super();
		this.context = context;
		this.activity = activity;
		this.resource = textViewResourceId;
		this.array = objects;
		this.mThamKhaoMBImp = mThamKhaoMBImp;
		this.mDisplayMetrics = mDisplayMetrics;
		this.arr_ve_db = arr_ve_db;
		this.arr_ve_loto = arr_ve_loto;
		this.mClickHandler = clickHandler;

		screenWidth = DeviceUtility.getScreenWidthDP(activity);
		marginLeft = 5;
		buttonWidth = 45;
		buttonHeight = 36;
		numOfButtons = ((screenWidth * 70) / 100) / (buttonWidth + marginLeft);
		widthInPx = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, buttonWidth, mDisplayMetrics));
		heightInPx = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, buttonHeight, mDisplayMetrics));
		marginLeftInPx = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, marginLeft, mDisplayMetrics));
	}

	/**
	 * Constructor for a ViewThamkhaoMNContentsImp source. Binding then finds each row's lottery id
	 * and name from its position.
	 */
	public Vip_ThamKhaoRecycleViewAdapter(Context context,Activity activity, int textViewResourceId,
										  ArrayList<Loto> objects,ViewThamkhaoMNContentsImp mThamKhaoTNImp,DisplayMetrics mDisplayMetrics, OnClickHandler clickHandler) {
		super();
		this.context = context;
		this.activity = activity;
		this.resource = textViewResourceId;
		this.array = objects;
		this.mThamKhaoTNImp = mThamKhaoTNImp;
		this.mDisplayMetrics = mDisplayMetrics;
		this.mClickHandler = clickHandler;

		screenWidth = DeviceUtility.getScreenWidthDP(activity);
		marginLeft = 5;
		buttonWidth = 45;
		buttonHeight = 36;
		numOfButtons = ((screenWidth * 70) / 100) / (buttonWidth + marginLeft);
		widthInPx = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, buttonWidth, mDisplayMetrics));
		heightInPx = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, buttonHeight, mDisplayMetrics));
		marginLeftInPx = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, marginLeft, mDisplayMetrics));
	}


	/**
	 * Returns RecyclerView's default id, so items have no stable ids.
	 */
	@Override
	public long getItemId(int position) {
		return super.getItemId(position);
	}

	@Override
	public int getItemCount() {
		// The array must not be null, since its size is read directly.
		return array.size();
	}

	/**
	 * Maps the head marker to a view type; onCreateViewHolder and onBindViewHolder rely on these
	 * same numbers.
	 */
	@Override
	public int getItemViewType(int position) {
		try {
			// If the element or its head is null, the exception falls through to type 2.
			// onBindViewHolder then skips a null element.
			Loto mLotos = array.get(position);
			if (mLotos.getHead().equals("TK_TITLE")) {
				return 1;
			} else if (mLotos.getHead().equals("KQLOTO")) {
				return 3;
			} else if (mLotos.getHead().equals("GUIDE")) {
				return 5;
			} else if (mLotos.getHead().equals("0") || mLotos.getHead().equals("1") || mLotos.getHead().equals("2") || mLotos.getHead().equals("3") || mLotos.getHead().equals("4") || mLotos.getHead().equals("5") || mLotos.getHead().equals("6") || mLotos.getHead().equals("7") || mLotos.getHead().equals("8") || mLotos.getHead().equals("9")) {
				return 4;
			} else {
				return 2;
			}
		}catch(Exception ex){
			ex.printStackTrace();
			return 2;
		}
	}

	/**
	 * Any view type other than 1 to 5, or a failure while inflating, leads to a null return.
	 */
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		try{
		// Create a new view.
		Context context = parent.getContext();
		LayoutInflater inflater = LayoutInflater.from(context);
		View v;
		switch (viewType) {
			case 1:
				v = inflater.inflate(R.layout.vip_thamkhaotn_title_customview, parent, false);
				return new Vip_ThamKhaoTN_Title_ViewHolder(v);
			case 2:
				v = inflater.inflate(R.layout.vip_thamkhao_customview, parent, false);
				return new Vip_ThamKhao_ViewHolder(v);
			case 3:
				v = inflater.inflate(R.layout.vip_lotoheadtail_title_customview, parent, false);
				return new LotoHeadTail_Title_ViewHolder(v);
			case 4:
				v = inflater.inflate(R.layout.vip_lotoheadtail_tk_customview, parent, false);
				return new LotoHeadTail_ViewHolder(v);
			case 5:
				v = inflater.inflate(R.layout.vip_thamkhao_guide, parent, false);
				// The guide layout reuses the title holder, so only its lblTitle is bound.
				return new Vip_ThamKhaoTN_Title_ViewHolder(v);
			default:
				return null;
		}
			}catch(Exception ex){
				ex.printStackTrace();
			}
		return null;
	}

	/**
	 * Binds by the holder's view type, which getItemViewType derived from the same element.
	 */
	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
		final Loto mLotos = array.get(position);
		if (mLotos != null) {
			switch (holder.getItemViewType()) {
				case 1:
					Vip_ThamKhaoTN_Title_ViewHolder vip_thamKhaoTN_title_viewHolder = (Vip_ThamKhaoTN_Title_ViewHolder) holder;
					// The head holds the marker "TK_TITLE", so the title text shown comes from the
					// tail.
					vip_thamKhaoTN_title_viewHolder.lblTitle.setText(mLotos.getTail());
					break;
				case 2:
					if(mLotos!=null){
						Vip_ThamKhao_ViewHolder vip_thamKhao_viewHolder = (Vip_ThamKhao_ViewHolder)holder;
						vip_thamKhao_viewHolder.lblHead.setText(mLotos.getHead());
						// Holders are recycled, so buttons from the row previously bound here must
						// be cleared before new ones are added.
						vip_thamKhao_viewHolder.main_layout.removeAllViews();
						try {
							// Buttons are built only when the tail is not blank and either the
							// ViewThamkhaoContents source is set, or the other source is set and
							// the head is not "Đặc biệt". Otherwise the tail is shown as plain
							// text.
							if(mLotos.getTail()!=null && mLotos.getTail().trim().length()>0
									&& (mThamKhaoMBImp!=null || (mThamKhaoTNImp !=null && !mLotos.getHead().equals("Đặc biệt")))) {
								int lotteryId = 0;
								String lotteryName = "";
								List<CauXoso> cauXosoList = new ArrayList<>();
								if (mThamKhaoMBImp != null) {
									lotteryId = mThamKhaoMBImp.getLotteryId();
									cauXosoList = mThamKhaoMBImp.getListJsonCauXoso();
								} else if (mThamKhaoTNImp != null) {
									// Positions are grouped seven to a province, shifted by one
									// from position 7 onward. For example, positions 0 to 7 give
									// 0, 8 to 14 give 1 (8 → 7/7), and 15 gives 14/7 = 2. An index
									// past the list leaves lotteryId at 0 and the name empty.
									int index = position >= 7 ? position - 1 : position;
									index = index / 7;
									if (index < mThamKhaoTNImp.getViewThamkhaoMNContentsList().size()) {
										ViewThamkhaoMNContents mThamKhaoTN = mThamKhaoTNImp.getViewThamkhaoMNContentsList().get(index);
										if (mThamKhaoTN != null) {
											lotteryId = mThamKhaoTN.getLotteryId();
											lotteryName = mThamKhaoTN.getLotteryName();
										}
									}
									// The whole CauXoso list is used; the lookup below narrows it
									// by the tapped number and lotteryId.
									cauXosoList = mThamKhaoTNImp.getListJsonCauXoso();
								}
								final String final_lotteryName = lotteryName;
								// Splitting on single spaces yields empty tokens where spaces
								// repeat; those tokens are skipped by the checks below.
								String[] lTail = mLotos.getTail().split(" ");
								vip_thamKhao_viewHolder.main_layout2.setVisibility(View.GONE);
								if (lTail != null && lTail.length > 0) {
									vip_thamKhao_viewHolder.main_layout.setVisibility(View.VISIBLE);
									vip_thamKhao_viewHolder.lblTail.setVisibility(View.GONE);
									LinearLayout rowLayout;
									// count is the number of items in the current line and goes
									// back to 0 each time a full line is attached.
									int count = 0;
									rowLayout = new LinearLayout(context);
									LayoutParams rowLayoutParam = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
									rowLayout.setOrientation(LinearLayout.HORIZONTAL);
									LayoutParams layoutParam = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
									// Only the first line gets a 10 px margin above it; later
									// lines get only a bottom margin.
									layoutParam.setMargins(0, 10, 0, 10);
									rowLayout.setLayoutParams(layoutParam);
									for (int i = 0; i < lTail.length; i++) {
										String itemTail = lTail[i].toString().trim();
										// Only all-digit tokens become buttons. For example, "27"
										// becomes a button, "(Tài)" goes to the next branch, and
										// "2a" is dropped.
										if ((!itemTail.isEmpty() && itemTail.length() > 0 && itemTail.matches("\\d+")) || (mThamKhaoMBImp != null && !itemTail.isEmpty() && itemTail.length() == 1 && itemTail.matches("\\d+"))) {
											count++;
											final Button btnLoto = new Button(context);
											final CauXoso cauXoso = CauXoso.getCauXoSo(cauXosoList, itemTail, lotteryId);
											btnLoto.setBackgroundResource(R.drawable.loto_button_tk);
											// Membership in arr_ve_db is checked first, so a
											// number in both lists is drawn red.
											if(arr_ve_db!=null && arr_ve_db.size()>0 && arr_ve_db.indexOf(itemTail)>-1){
												btnLoto.setTextColor(context.getResources().getColor(R.color.red));
												btnLoto.setTypeface(null, Typeface.BOLD);
											}else if(arr_ve_loto!=null && arr_ve_loto.size()>0 && arr_ve_loto.indexOf(itemTail)>-1){
												btnLoto.setTextColor(context.getResources().getColor(R.color.blue));
												btnLoto.setTypeface(null, Typeface.BOLD);
											}else {
												btnLoto.setTextColor(context.getResources().getColor(R.color.black));
												btnLoto.setTypeface(null, Typeface.NORMAL);
											}
											LayoutParams btnParams = new LayoutParams(widthInPx, heightInPx);
											btnLoto.setText(itemTail);
											// The first button in each line gets half the left
											// margin, so the line starts closer to the edge.
											if (count > 1) {
												btnParams.setMargins(marginLeftInPx, 0, 0, 0);
											} else {
												btnParams.setMargins(marginLeftInPx / 2, 0, 0, 0);
											}
											btnLoto.setLayoutParams(btnParams);
											// mLotos, cauXoso and final_lotteryName are captured
											// when the row is bound, so a tap reports the values
											// from that bind.
											btnLoto.setOnClickListener(new OnClickListener() {
												@Override
												public void onClick(View v) {
													if(mLotos.getHead().equals("Đầu")){
														Intent i = new Intent(context, TKTongDauDuoiActivity.class);
														i.putExtra("ARG_TYPENAME", "Dau");
														activity.startActivity(i);
													}else if(mLotos.getHead().equals("Đuôi")){
														Intent i = new Intent(context, TKTongDauDuoiActivity.class);
														i.putExtra("ARG_TYPENAME", "Duoi");
														activity.startActivity(i);
													}else if(mLotos.getHead().equals("Tổng")){
														Intent i = new Intent(context, TKTongDauDuoiActivity.class);
														i.putExtra("ARG_TYPENAME", "Tong");
														activity.startActivity(i);
													}else {
														mClickHandler.onClick(cauXoso, final_lotteryName);
													}
												}
											});
											// With i = 2 and lotteryId = 5, the id is 20207.
											btnLoto.setId(i * 10101 + lotteryId);
											rowLayout.addView(btnLoto);
											// A full line is attached right away and a new empty
											// line starts. If no items follow, that empty line is
											// never added.
											if (count == numOfButtons) {
												count = 0;
												vip_thamKhao_viewHolder.main_layout.addView(rowLayout);
												rowLayout = new LinearLayout(context);
												LayoutParams rowLayoutParam2 = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
												rowLayoutParam2.setMargins(0, 0, 0, 10);
												rowLayout.setLayoutParams(rowLayoutParam2);
											}
										} else if (mThamKhaoTNImp != null && !itemTail.isEmpty() && (itemTail.trim().equals("(Xỉu)") || itemTail.trim().equals("(Tài)"))) {
											count++;
											TextView tvLogo = new TextView(context);
											tvLogo.setTextColor(context.getResources().getColor(R.color.black));
											tvLogo.setText(itemTail);
											tvLogo.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
											tvLogo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
											LayoutParams btnParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
											btnParams.setMargins(0, 0, 0, 0);
											tvLogo.setPadding(5, 0, 0, 0);
											tvLogo.setLayoutParams(btnParams);
											rowLayout.addView(tvLogo);
											if (count == numOfButtons) {
												count = 0;
												vip_thamKhao_viewHolder.main_layout.addView(rowLayout);
												rowLayout = new LinearLayout(context);
												LayoutParams rowLayoutParam2 = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
												rowLayoutParam2.setMargins(0, 0, 0, 10);
												rowLayout.setLayoutParams(rowLayoutParam2);
											}
										}
									}
									// Attaches the last, partly filled line. When count is 0, that
									// line was already attached or nothing was made.
									if (count > 0) {
										vip_thamKhao_viewHolder.main_layout.addView(rowLayout);
									}
								}
							}else{
								// Falls back to showing the tail as HTML text and hides both
								// button containers.
								vip_thamKhao_viewHolder.lblTail.setVisibility(View.VISIBLE);
								vip_thamKhao_viewHolder.main_layout.setVisibility(View.GONE);
								vip_thamKhao_viewHolder.main_layout2.setVisibility(View.GONE);
							}
						} catch (Exception e) {
							e.printStackTrace();
							// On any failure, both the text and the button area are hidden. The
							// text is still set below but stays invisible.
							vip_thamKhao_viewHolder.lblTail.setVisibility(View.GONE);
							vip_thamKhao_viewHolder.main_layout.setVisibility(View.GONE);
						}

						// The text is set even when lblTail is hidden. A null tail becomes an
						// empty string.
						vip_thamKhao_viewHolder.lblTail.setText(Html.fromHtml(mLotos.getTail() != null ? mLotos.getTail() : ""));
						// A tap on the text is only wired for the ViewThamkhaoContents source when
						// the tail is a single digit. It only opens the statistics screen for the
						// Đầu, Đuôi and Tổng heads.
						if ((mThamKhaoMBImp!=null && mLotos.getTail()!=null && mLotos.getTail().trim().length() == 1 && mLotos.getTail().trim().matches("\\d+"))) {
							vip_thamKhao_viewHolder.lblTail.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									if(mLotos.getHead().equals("Đầu")){
										Intent i = new Intent(context, TKTongDauDuoiActivity.class);
										i.putExtra("ARG_TYPENAME", "Dau");
										activity.startActivity(i);
									}else if(mLotos.getHead().equals("Đuôi")){
										Intent i = new Intent(context, TKTongDauDuoiActivity.class);
										i.putExtra("ARG_TYPENAME", "Duoi");
										activity.startActivity(i);
									}else if(mLotos.getHead().equals("Tổng")){
										Intent i = new Intent(context, TKTongDauDuoiActivity.class);
										i.putExtra("ARG_TYPENAME", "Tong");
										activity.startActivity(i);
									}
								}
							});
						}
					}
					break;
				case 4:
					if (mLotos != null) {
						LotoHeadTail_ViewHolder lotoHeadTail_viewHolder4 = (LotoHeadTail_ViewHolder) holder;
						lotoHeadTail_viewHolder4.lblHead.setText(mLotos.getHead());
						String tail = mLotos.getTail();
						// Double parentheses must be replaced before single ones; otherwise "(("
						// would become two blue openings. For example, "((12)) (34)" shows 12 in
						// red and 34 in blue, both bold.
						tail = tail.replace("((","" + "<font color='red'>" + "<b>");
						tail = tail.replace("))","</b>" + "</font>");
						tail = tail.replace("(","" + "<font color='blue' font-weight='bold'>" + "<b>");
						tail = tail.replace(")","</b></font>");
						lotoHeadTail_viewHolder4.lblTail.setText(Html.fromHtml(tail));
					}
					// Rows alternate: odd positions get color_account_yalow_row, even positions
					// get white.
					if (position % 2 > 0) {
						((LotoHeadTail_ViewHolder) holder).layoutRow.setBackgroundColor(context.getResources().getColor(R.color.color_account_yalow_row));
					} else {
						((LotoHeadTail_ViewHolder) holder).layoutRow.setBackgroundColor(context.getResources().getColor(R.color.white));
					}
					// l2 is shown only on the second-to-last item in the list.
					if (position == array.size() - 2) {
						((LotoHeadTail_ViewHolder) holder).l2.setVisibility(View.VISIBLE);
					} else {
						((LotoHeadTail_ViewHolder) holder).l2.setVisibility(View.GONE);
					}
					break;
				case 5:
					Vip_ThamKhaoTN_Title_ViewHolder vip_guide_viewHolder = (Vip_ThamKhaoTN_Title_ViewHolder) holder;
					// Like the title, the guide text is taken from the tail.
					vip_guide_viewHolder.lblTitle.setText(mLotos.getTail());
					break;
			}
		}
	}
	
	/**
	 * Gets the CauXoso looked up for the tapped number and the lottery name. The name is empty
	 * unless the ViewThamkhaoMNContentsImp source supplied one.
	 */
	public static interface OnClickHandler {
        public void onClick(CauXoso item, String diaDanh);
    }
}
