/*
 * Shows one Vietlott draw result for the date and game type passed in the launching intent, and
 * shows Keno results as a paged, endless list. onCreate reads the extras, builds the views and
 * starts loading. For game types 1 to 4, getData sends one Retrofit request, and its callbacks
 * fill a result list and call showContent, showNotFound or showError. Type 5 goes through
 * GetDataSearchKeno and PrepareData instead, plus a scroll listener that asks for the next page
 * near the end of the list. The isLoading flag is shared by every request path and blocks a second
 * request while one is in flight.
 */
package com.sysalin.xosotructiepv2.activities.ketqua;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.adapters.keno.KenoAdapter;
import com.sysalin.xosotructiepv2.adapters.ketqua.Max3DAdapter;
import com.sysalin.xosotructiepv2.adapters.ketqua.Max4DAdapter;
import com.sysalin.xosotructiepv2.adapters.ketqua.MegaAdapter;
import com.sysalin.xosotructiepv2.adapters.ketqua.PowerAdapter;
import com.sysalin.xosotructiepv2.apiimps.APIService;
import com.sysalin.xosotructiepv2.apiimps.VietlotService;
import com.sysalin.xosotructiepv2.objects.LotteryKeno;
import com.sysalin.xosotructiepv2.objects.ResponseObj;
import com.sysalin.xosotructiepv2.objects.VietlottMax3D;
import com.sysalin.xosotructiepv2.objects.VietlottMax4D;
import com.sysalin.xosotructiepv2.objects.VietlottMegaPower;
import com.sysalin.xosotructiepv2.objects.locals.RowListDataViewModel;
import com.sysalin.xosotructiepv2.utils.AdViewHelper;
import com.sysalin.xosotructiepv2.utils.SecurityHelper;
import com.sysalin.xosotructiepv2.utils.StringHelper;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements OnClickListener only so that the reload button on the error view can call getData
 * again.
 */
public class VietlottByDateActivity extends AppCompatActivity implements View.OnClickListener {

	/**
	 * Intent extra keys read by getParams2: the date string goes under DAY and the game id under
	 * TYPE, where initComponets maps 1 to Mega, 2 to Power, 3 to Max3D, 4 to Max4D and 5 to Keno.
	 */
	String ARG_DAY = "DAY";
	String ARG_TYPE = "TYPE";


	/**
	 * date is what the service receives, and for Keno its dash-separated parts are reversed.
	 * displayDate holds the same reversed parts joined by slashes; it is used in titles and to
	 * test whether a result belongs to the requested day.
	 */
	String date = "";
	String displayDate = "";
	int lotteryTypeId = 0;
	/**
	 * Set just before a request is enqueued and read by getData, GetDataSearchKeno and the Keno
	 * scroll listener, so at most one request runs at a time.
	 */
	boolean isLoading = false;

	List<VietlottMax3D> l_VietlottMax3Ds = new ArrayList<VietlottMax3D>();
	List<VietlottMax4D> l_VietlottMax4Ds = new ArrayList<VietlottMax4D>();
	/**
	 * Mega/Power result as received. It is both added to l_VietlottMegaPowers and handed to the
	 * adapters as their separate next-draw argument.
	 */
	VietlottMegaPower next_VietlottMegaPower = new VietlottMegaPower();
	List<VietlottMegaPower> l_VietlottMegaPowers = new ArrayList<VietlottMegaPower>();


	String title = "";
	/**
	 * Built when the first result's date does not contain displayDate, telling the user that the
	 * nearest draw is shown instead.
	 */
	String nearestMessage = "";

	AdView adView;
	MegaAdapter m_MegaAdapter;
	PowerAdapter m_PowerAdapter;
	Max3DAdapter m_Max3DAdapter;
	Max4DAdapter m_Max4DAdapter;
	KenoAdapter mKenoAdapter;


	Toolbar toolbar;
	RecyclerView rcvLotteries;
	ContentLoadingProgressBar pbLoading;
	LinearLayout layoutError;
	Button btnReload;
	ImageView imgErroIcon;
	TextView tvErrorMessage;
	TextView tvMessage;
	LinearLayoutManager layoutManager;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_vietlott_by_date);


		// Order matters: initComponets builds the title from lotteryTypeId and displayDate set
		// here, and getData uses the views found by initComponets.
		getParams2();
		initComponets();
		getData();
	}

	protected void getParams2() {
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			// Without extras, date stays empty and the type stays 0, so no title is built and
			// getData sends no request.
			this.date = extras.getString(ARG_DAY, "");
			this.lotteryTypeId = extras.getInt(ARG_TYPE, 0);

			// Reordered date (dd-MM-yyyy) is only used as the request date for Keno
			String date = this.date;
			// Example: "A-B-C" splits into three parts, giving displayDate "C/B/A" and a reversed
			// request date "C-B-A". Any other part count leaves displayDate empty.
			if (date.length() > 0) {
				String[] arrDate = date.split("-");
				if (arrDate.length == 3) {
					this.displayDate = arrDate[2] + "/" + arrDate[1] + "/" + arrDate[0];
					date = arrDate[2] + "-" + arrDate[1] + "-" + arrDate[0];
				}
			}

			// Only Keno sends the reversed date; the other games send the date exactly as it
			// arrived in the extras.
			if (this.lotteryTypeId == 5) {
				this.date = date;
			}

		}
	}


	protected void initComponets() {
		toolbar = (Toolbar) findViewById(R.id.toolbar);

		// A type outside 1 to 5 leaves title empty.
		if (this.lotteryTypeId == 1)
			this.title = "XS Mega 6/45 ngày " + this.displayDate;
		else if (this.lotteryTypeId == 2)
			this.title = "XS Power 6/55 ngày " + this.displayDate;
		else if (this.lotteryTypeId == 3)
			this.title = "XS Max3D ngày " + this.displayDate;
		else if (this.lotteryTypeId == 4)
			this.title = "XS Max4D ngày " + this.displayDate;
		else if (this.lotteryTypeId == 5)
			this.title = "XS Keno ngày " + displayDate;

		toolbar.setTitle(title);
		setSupportActionBar(toolbar);

		// Get the ActionBar here to configure the way it behaves.
		final ActionBar ab = getSupportActionBar();
		if (ab != null) {
			ab.setDisplayHomeAsUpEnabled(true); // show or hide the default home button
			ab.setHomeButtonEnabled(true);
		}

		//Recycle
		rcvLotteries = (RecyclerView) findViewById(R.id.rcvLotteries);
		pbLoading = (ContentLoadingProgressBar) findViewById(R.id.pbLoading);
		layoutError = (LinearLayout) findViewById(R.id.layoutError);
		btnReload = (Button) findViewById(R.id.btnReload);
		imgErroIcon = (ImageView) findViewById(R.id.imgErroIcon);
		tvErrorMessage = (TextView) findViewById(R.id.tvErrorMessage);
		tvMessage = (TextView) findViewById(R.id.tvMessage);
		layoutManager = new LinearLayoutManager(this);
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		rcvLotteries.setLayoutManager(layoutManager);

		// Only the Keno list gets row dividers, drawn from R.drawable.divider.
		if(this.lotteryTypeId == 5){
			DividerItemDecoration itemDecor = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
			itemDecor.setDrawable(ContextCompat.getDrawable(this, R.drawable.divider));
			rcvLotteries.addItemDecoration(itemDecor);
		}

		//Events
		btnReload.setOnClickListener(this);

		//AD
		this.adView = AdViewHelper.getAdView(this, 2);

	}


	@Override
	public void onClick(View view) {
		// Reload restarts the same request that getData chose for the current game type, and for
		// Keno it restarts from the first page.
		if (view.getId() == R.id.btnReload) {
			getData();
		}
	}


	@Override
	public boolean onSupportNavigateUp() {
		// The toolbar's up arrow behaves like the back button and closes this screen.
		onBackPressed();
		return true;
	}


	protected  void showLoading(){
		rcvLotteries.setVisibility(View.GONE);
		layoutError.setVisibility(View.GONE);
		pbLoading.setVisibility(View.VISIBLE);
	}
	protected void showError()
	{
		rcvLotteries.setVisibility(View.GONE);
		layoutError.setVisibility(View.VISIBLE);
		imgErroIcon.setVisibility(View.VISIBLE);
		btnReload.setVisibility(View.VISIBLE);
		pbLoading.setVisibility(View.GONE);
		tvErrorMessage.setText(getString(R.string.connect_error));
	}
	/**
	 * Differs from showError by hiding the icon and the reload button, and by naming the searched
	 * title instead of the connection error text.
	 */
	protected void showNotFound()
	{
		rcvLotteries.setVisibility(View.GONE);
		layoutError.setVisibility(View.VISIBLE);
		imgErroIcon.setVisibility(View.GONE);
		btnReload.setVisibility(View.GONE);
		pbLoading.setVisibility(View.GONE);
		tvErrorMessage.setText("Không tìm thấy KQ" + title);
	}
	protected void showContent() {
		rcvLotteries.setVisibility(View.VISIBLE);
		layoutError.setVisibility(View.GONE);
		pbLoading.setVisibility(View.GONE);
		// Reached only after the caller has put at least one item into the matching list, because
		// each branch reads element 0. If that item's date text does not contain displayDate, for
		// example "C/B/A", the message above the list says that another day's draw is shown.
		if (this.lotteryTypeId == 1) {
			if (!l_VietlottMegaPowers.get(0).getCrDateTime().contains(this.displayDate)) {
				nearestMessage = "Không tìm thấy KQ" + title + ". Dưới đây là kết quả mở thưởng ngày " + l_VietlottMegaPowers.get(0).getCrDateTime();
				tvMessage.setText(nearestMessage);
				tvMessage.setVisibility(View.VISIBLE);
			}
			m_MegaAdapter = new MegaAdapter(this, l_VietlottMegaPowers, next_VietlottMegaPower, this.adView, null, null, null);
			rcvLotteries.setAdapter(m_MegaAdapter);

		} else if (this.lotteryTypeId == 2) {
			if (!l_VietlottMegaPowers.get(0).getCrDateTime().contains(this.displayDate)) {
				nearestMessage = "Không tìm thấy KQ" + title + ". Dưới đây là kết quả mở thưởng ngày " + l_VietlottMegaPowers.get(0).getCrDateTime();
				tvMessage.setText(nearestMessage);
				tvMessage.setVisibility(View.VISIBLE);
			}
			m_PowerAdapter = new PowerAdapter(this, l_VietlottMegaPowers, next_VietlottMegaPower, this.adView, null, null, null);
			rcvLotteries.setAdapter(m_PowerAdapter);

		} else if (this.lotteryTypeId == 3) {
			if (!l_VietlottMax3Ds.get(0).getOpenDateTime().contains(this.displayDate)) {
				nearestMessage = "Không tìm thấy KQ" + title + ". Dưới đây là kết quả mở thưởng ngày " + l_VietlottMax3Ds.get(0).getOpenDateTime();
				tvMessage.setText(nearestMessage);
				tvMessage.setVisibility(View.VISIBLE);
			}
			// Max3D and Max4D adapters take no next-draw object; the trailing nulls fill the
			// remaining constructor arguments.
			m_Max3DAdapter = new Max3DAdapter(this, l_VietlottMax3Ds, this.adView, null, null);
			rcvLotteries.setAdapter(m_Max3DAdapter);

		} else if (this.lotteryTypeId == 4) {
			if (!l_VietlottMax4Ds.get(0).getCrDateTime().contains(this.displayDate)) {
				nearestMessage = "Không tìm thấy KQ" + title + ". Dưới đây là kết quả mở thưởng ngày " + l_VietlottMax4Ds.get(0).getCrDateTime();
				tvMessage.setText(nearestMessage);
				tvMessage.setVisibility(View.VISIBLE);
			}
			m_Max4DAdapter = new Max4DAdapter(this, l_VietlottMax4Ds, this.adView, null, null);
			rcvLotteries.setAdapter(m_Max4DAdapter);
		}
	}


	protected void getData() {

		// For Keno, GetDataSearchKeno sets isLoading before its request is sent, so the check
		// below returns and none of the type branches run.
		if (this.lotteryTypeId == 5)
		{
			GetDataSearchKeno(this.startPageIndex);
		}

		if (isLoading)
			return;

		showLoading();

		this.isLoading = true;
		// A fresh authorization value is built for every request.
		String auth = SecurityHelper.MakeAuthorization();
		VietlotService vietlotservice = APIService.getVietlotService();

		if (lotteryTypeId == 1) {
			vietlotservice.getLotteryKQPageMegaPowerByDate(auth, "Mega645", this.date, "current").enqueue(new Callback<ResponseObj<VietlottMegaPower>>() {
				@Override
				public void onResponse(Call<ResponseObj<VietlottMegaPower>> call, Response<ResponseObj<VietlottMegaPower>> response) {
					isLoading = false;
					if (response.isSuccessful()) {
						ResponseObj<VietlottMegaPower> result = response.body();
						// Status 1 is the only value treated as success; any other status or an
						// unsuccessful HTTP response shows the connection error.
						if (result.getStatus().intValue() == 1) {
							if (result.getData().getLotPrizes().size() > 0 || result.getData().getLotPrizes().size() > 0) {
								next_VietlottMegaPower = result.getData();
								// The draw's own time is stored as its next-open date before the
								// same object serves as both list item and next-draw argument.
								next_VietlottMegaPower.setNextDateOpen(next_VietlottMegaPower.getCrDateTime());
								next_VietlottMegaPower.setNextJackpotPrizeValue(next_VietlottMegaPower.getNextJackpotPrizeValue());
								next_VietlottMegaPower.setNextJackpotPrizeValue2(next_VietlottMegaPower.getNextJackpotPrizeValue2());
								// Mega and Power append one object, so showContent finds it at
								// index 0 after this first load.
								l_VietlottMegaPowers.add(next_VietlottMegaPower);
								showContent();

							} else {
								showNotFound();
							}

						} else {
							showError();
						}

					} else {
						showError();
					}
				}

				@Override
				public void onFailure(Call<ResponseObj<VietlottMegaPower>> call, Throwable t) {
					isLoading = false;
					showError();
				}
			});

		} else if (lotteryTypeId == 2) {
			vietlotservice.getLotteryKQPageMegaPowerByDate(auth, "Power655", this.date, "current").enqueue(new Callback<ResponseObj<VietlottMegaPower>>() {
				@Override
				public void onResponse(Call<ResponseObj<VietlottMegaPower>> call, Response<ResponseObj<VietlottMegaPower>> response) {
					isLoading = false;
					if (response.isSuccessful()) {
						ResponseObj<VietlottMegaPower> result = response.body();
						if (result.getStatus().intValue() == 1) {
							if (result.getData().getPrizeValues().size() > 0 || result.getData().getPrizeValues().size() > 0) {
								next_VietlottMegaPower = result.getData();
								next_VietlottMegaPower.setNextDateOpen(next_VietlottMegaPower.getCrDateTime());
								next_VietlottMegaPower.setNextJackpotPrizeValue(next_VietlottMegaPower.getNextJackpotPrizeValue());
								next_VietlottMegaPower.setNextJackpotPrizeValue2(next_VietlottMegaPower.getNextJackpotPrizeValue2());
								l_VietlottMegaPowers.add(next_VietlottMegaPower);
								showContent();

							} else {
								showNotFound();
							}

						} else {
							showError();
						}

					} else {
						showError();
					}
				}

				@Override
				public void onFailure(Call<ResponseObj<VietlottMegaPower>> call, Throwable t) {
					isLoading = false;
					showError();
				}
			});

		} else if (lotteryTypeId == 3) {
			vietlotservice.getLotteryKQPageMax3DByDate(auth, this.date).enqueue(new Callback<ResponseObj<List<VietlottMax3D>>>() {
				@Override
				public void onResponse(Call<ResponseObj<List<VietlottMax3D>>> call, Response<ResponseObj<List<VietlottMax3D>>> response) {
					isLoading = false;

					if (response.isSuccessful()) {
						ResponseObj<List<VietlottMax3D>> result = response.body();
						if (result.getStatus().intValue() == 1) {
							if (result.getData().size() > 0) {
								// Max3D replaces the whole list with the returned one, while the
								// other games append a single returned object.
								l_VietlottMax3Ds = result.getData();
								showContent();

							} else {
								showNotFound();
							}

						} else {
							showError();
						}

					} else {
						showError();
					}

				}

				@Override
				public void onFailure(Call<ResponseObj<List<VietlottMax3D>>> call, Throwable t) {
					isLoading = false;
					showError();
				}
			});

		} else if (lotteryTypeId == 4) {

			vietlotservice.getLotteryKQPageMax4DByDate(auth, "Max4D", this.date, "current").enqueue(new Callback<ResponseObj<VietlottMax4D>>() {
				@Override
				public void onResponse(Call<ResponseObj<VietlottMax4D>> call, Response<ResponseObj<VietlottMax4D>> response) {

					isLoading = false;
					if (response.isSuccessful()) {
						ResponseObj<VietlottMax4D> result = response.body();
						if (result.getStatus().intValue() == 1) {
							// An empty prize list counts as "not found", not as an error.
							if (result.getData().getLotPrizes().size() > 0) {
								l_VietlottMax4Ds.add(result.getData());
								showContent();

							} else {
								showNotFound();
							}

						} else {
							showError();
						}
					} else {
						showError();
					}
				}

				@Override
				public void onFailure(Call<ResponseObj<VietlottMax4D>> call, Throwable t) {
					isLoading = false;
					showError();
				}
			});

		}

	}





	/********************************************Keno*********************************************/
	int totalItemCount;
	int lastVisibleItem;
	/**
	 * Loading of the next page starts once the last visible position is within this many rows of
	 * the end.
	 */
	int visibleThreshold = 3;
	int startPageIndex = 1;
	/**
	 * Last page that loaded successfully; the scroll listener asks for pageIndex + 1.
	 */
	int pageIndex = startPageIndex;
	int pageSize = 10;
	List<LotteryKeno> lLotteryKenos = new ArrayList<LotteryKeno>();
	List<RowListDataViewModel> rowListDataViewModels = new ArrayList<>();
	/**
	 * Added only after the first Keno page is shown, so every later-page request happens after
	 * mKenoAdapter exists.
	 */
	RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
		@Override
		public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
			super.onScrolled(recyclerView, dx, dy);
			totalItemCount = layoutManager.getItemCount();
			lastVisibleItem = layoutManager.findLastVisibleItemPosition();
			Log.e("OnScroll", totalItemCount + " - " + lastVisibleItem);
			// Example: with 10 rows and the last visible position at 7, 10 <= 7 + 3 holds, so page
			// 2 is requested.
			if (pageIndex >= startPageIndex && !isLoading
					&& (totalItemCount <= (lastVisibleItem + visibleThreshold))) {

				GetDataSearchKeno(pageIndex + 1);
			}
		}
	};


	private void GetDataSearchKeno(final int page) {
		try {
			if (isLoading == true)
				return;

			// Only the first page replaces the screen with the progress view; later pages show an
			// inline row instead.
			if (page == startPageIndex)
				showLoading();

			isLoading = true;

			// A load-more row is appended at the end so the user sees progress while the next page
			// is fetched.
			if (page > startPageIndex) {
				// Row type 4: "load more" indicator
				RowListDataViewModel row = new RowListDataViewModel();
				row.setTypeId(RowListDataViewModel.KENO_ROW_LOAD_MORE);
				rowListDataViewModels.add(row);
				mKenoAdapter.setKenoDataViewModels(rowListDataViewModels);
				// The insert notification is posted so it runs after the current scroll callback
				// returns, because RecyclerView rejects adapter change notifications made while it
				// is scrolling or laying out.
				rcvLotteries.post(new Runnable() {
					@Override
					public void run() {
						mKenoAdapter.notifyItemInserted(rowListDataViewModels.size() - 1);
					}
				});
			}

			String auth = SecurityHelper.MakeAuthorization();
			VietlotService vietlotservice = APIService.getVietlotService();
			// Asks for one page of pageSize items for the request date; the final argument is
			// passed through unchanged.
			vietlotservice.SearchKeno(auth, page, pageSize, date, 0).enqueue(new Callback<ResponseObj<List<LotteryKeno>>>() {
				@Override
				public void onResponse(Call<ResponseObj<List<LotteryKeno>>> call, Response<ResponseObj<List<LotteryKeno>>> response) {
					if (response.isSuccessful()) {
						ResponseObj<List<LotteryKeno>> result = response.body();
						if (result.getStatus().intValue() == 1) {
							if (result.getData() != null && result.getData().size() > 0) {
								pageIndex = page;
								// PrepareData clears isLoading in its finally block, so this
								// branch does not clear it here.
								PrepareData(page, result.getData());

							} else {
								if (page > startPageIndex)
									RemoveRowLoadMore();

								// An empty page ends paging: with the listener removed, scrolling
								// sends no more requests.
								rcvLotteries.removeOnScrollListener(mOnScrollListener);
								if (page == startPageIndex) {
									showNotFound();
								}
							}

						} else {
							// A failed later page only removes its load-more row and shows no
							// error view. The listener stays attached, so further scrolling tries
							// that page again.
							isLoading = false;
							if (page > startPageIndex)
								RemoveRowLoadMore();
							if (page == startPageIndex) {
								showError();
							}
						}

					} else {
						isLoading = false;
						if (page > startPageIndex)
							RemoveRowLoadMore();
						if (page == startPageIndex) {
							showError();
						}
					}
				}

				@Override
				public void onFailure(Call<ResponseObj<List<LotteryKeno>>> call, Throwable t) {
					isLoading = false;
					if (page > startPageIndex)
						RemoveRowLoadMore();
					if (page == startPageIndex) {
						showError();

					}
				}
			});

		} catch (Exception ex) {
			ex.printStackTrace();
			isLoading = false;
			if (page == startPageIndex)
				showError();
		}
	}

	/**
	 * Removes the last row only when it is a load-more row (type 4), so calling this twice, once
	 * from a callback and again in PrepareData, removes nothing extra.
	 */
	private void RemoveRowLoadMore() {
		try {
			int size = rowListDataViewModels.size();
			if (size > 0 & rowListDataViewModels.get(size - 1).getTypeId() == 4) {
				rowListDataViewModels.remove(size - 1);
				mKenoAdapter.setKenoDataViewModels(rowListDataViewModels);
				mKenoAdapter.notifyItemRemoved(size - 1);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}


	}

	private void PrepareData(int page, List<LotteryKeno> kenos) {
		try {
			// Stays -1 on the first page, where a new adapter is created and no range insert is
			// sent.
			int positionStart = -1;
			if (page == this.startPageIndex) {
				this.lLotteryKenos = new ArrayList<LotteryKeno>();
				rowListDataViewModels = new ArrayList<RowListDataViewModel>();

				if (kenos != null && kenos.size() > 0) {
					// The first row of page one is the newest result; if its open date lacks
					// displayDate, the nearest-draw message is shown above the list.
					if (!kenos.get(0).get_OpenDate().contains(this.displayDate)) {
						nearestMessage = "Không tìm thấy KQ" + title + ". Dưới đây là kết quả mở thưởng ngày " + kenos.get(0).get_OpenDate();
						tvMessage.setText(nearestMessage);
						tvMessage.setVisibility(View.VISIBLE);
					}
				}
			} else {
				RemoveRowLoadMore();
				// Read after the load-more row is removed, so it is the index where the new rows
				// begin.
				positionStart = mKenoAdapter.getItemCount();
			}

			pageIndex = page;
			// lastDate carries the previous page's last open date so date headers continue across
			// pages. Example: page one ends on day D and page two starts with two D rows then an E
			// row; only the E row gets a title.
			String lastDate = "";
			int lsize = lLotteryKenos.size();
			if (lsize > 0) {
				LotteryKeno oLotteryKeno = lLotteryKenos.get(lsize - 1);
				lastDate = oLotteryKeno.get_OpenDate();
			}

			lLotteryKenos.addAll(kenos);
			lsize = kenos.size();
			for (int i = 0; i < lsize; i++) {
				LotteryKeno oLotteryKeno = kenos.get(i);
				// Row type 2: Keno result row
				RowListDataViewModel row = new RowListDataViewModel();
				row.setTypeId(RowListDataViewModel.KENO_ROW);

				if (!lastDate.equals(oLotteryKeno.get_OpenDate())) {
					lastDate = oLotteryKeno.get_OpenDate();
					// Only the first row of each new open date gets a date heading; the others
					// show just the time and draw number.
					row.setTitle(StringHelper.getDateWithDayOfWeek(oLotteryKeno.get_OpenDateTime()));
				}

				row.setDescription(StringHelper.getTimeWithDayOfWeek(oLotteryKeno.get_OpenDateTime()) + " - Kỳ #" + oLotteryKeno.getRollingNo());
				row.setData(oLotteryKeno);
				rowListDataViewModels.add(row);
			}

			if (pageIndex == this.startPageIndex) {

				// The first page creates the adapter, starts paging and reveals the list itself,
				// because showContent handles only types 1 to 4.
				mKenoAdapter = new KenoAdapter(this, rowListDataViewModels);
				rcvLotteries.setAdapter(mKenoAdapter);
				rcvLotteries.addOnScrollListener(mOnScrollListener);
				pbLoading.hide();
				layoutError.setVisibility(View.GONE);
				rcvLotteries.setVisibility(View.VISIBLE);

			} else {
				mKenoAdapter.setKenoDataViewModels(rowListDataViewModels);
				// lsize now counts only this page's rows. Example: ten existing rows plus ten new
				// ones inserts ten rows from position 10.
				mKenoAdapter.notifyItemRangeInserted(positionStart, lsize);
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			// Cleared even if building the rows throws, so a bad page does not block later
			// requests.
			isLoading = false;
		}
	}


}
