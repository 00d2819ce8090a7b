/*
 * Gives one access point over AppDatabase's four DAOs: LiveData queries, AsyncTask-run writes,
 * blocking loaders and age-based purges. LoKet and data-page lists pass through MediatorLiveData
 * that forwards an emission only once the database's created flag holds a value. Writes, purges
 * and the two blocking loaders all go through AsyncTask.execute, whose default executor is serial,
 * so they run in the order submitted. The List-returning getters query on the caller's thread, and
 * the purge tasks call them from their background thread.
 */
package com.sysalin.xosotructiepv2.db;

import android.os.AsyncTask;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.sysalin.xosotructiepv2.db.dao.DataPageDAO;
import com.sysalin.xosotructiepv2.db.dao.GroupLotMsgDAO;
import com.sysalin.xosotructiepv2.db.dao.LoKetDAO;
import com.sysalin.xosotructiepv2.db.dao.LotMsgDAO;
import com.sysalin.xosotructiepv2.db.entity.DataPageEntity;
import com.sysalin.xosotructiepv2.db.entity.GroupLotMsgEntity;
import com.sysalin.xosotructiepv2.db.entity.LoKetEntity;
import com.sysalin.xosotructiepv2.db.entity.LotMsgEntity;
import com.sysalin.xosotructiepv2.objects.GroupLotMsg;
import com.sysalin.xosotructiepv2.objects.LotMsg;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class DataRepository {
	private static DataRepository sInstance;
	
	private final AppDatabase mDatabase;
	/**
	 * Wraps the DAO's LiveData so nothing reaches observers before the created flag exists.
	 */
	private MediatorLiveData<List<LoKetEntity>> mObservableLoKets;
	private MediatorLiveData<List<DataPageEntity>> mObservableDataPages;
	
	private DataRepository(final AppDatabase database) {
		mDatabase = database;

		mObservableLoKets = new MediatorLiveData<>();
		// Emissions that arrive before the flag has a value are dropped, not replayed later.
		mObservableLoKets.addSource(mDatabase.loKetDAO().loadLoKets(), loKetEntities -> {
			if (mDatabase.getDatabaseCreated().getValue() != null) {
				mObservableLoKets.postValue(loKetEntities);
			}
		});

		mObservableDataPages = new MediatorLiveData<>();
		mObservableDataPages.addSource(mDatabase.dataPageDAO().loadDataPageAlls(), entities -> {
			if (mDatabase.getDatabaseCreated().getValue() != null) {
				mObservableDataPages.postValue(entities);
			}
		});
	}

	/**
	 * Only the first call's database is used; arguments passed to later calls are ignored.
	 */
	public static DataRepository getInstance(final AppDatabase database) {
		if (sInstance == null) {
			synchronized (DataRepository.class) {
				if (sInstance == null) {
					sInstance = new DataRepository(database);
				}
			}
		}

		return sInstance;
	}

	public LiveData<List<DataPageEntity>> getDataPages() {
		return mObservableDataPages;
	}

	/**
	 * Returns the DAO's LiveData directly, so unlike getDataPages it is not held back by the
	 * created flag.
	 */
	public LiveData<DataPageEntity> loadDataPage(final String url) {
		return mDatabase.dataPageDAO().loadDataPageSync(url);
	}
	
	/**
	 * Fire-and-forget: the caller gets no result, and no error from the insert is reported back.
	 */
	public void insert(DataPageEntity dataPageEntity) {
		new insertDataPageAsyncTask(mDatabase.dataPageDAO()).execute(dataPageEntity);
	}

	public LiveData<List<DataPageEntity>> loadDataPageByUrl(String url) {

		try {
			// get() blocks the calling thread until this task, and any tasks queued before it on
			// the serial executor, have finished.
			return new loadDataPageAsyncTask(mDatabase.dataPageDAO()).execute(url).get();
		} catch (ExecutionException e) {
			e.printStackTrace();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		// Reached only when the wait was interrupted or the task threw, so callers must handle
		// null.
		return null;
	}

	/**
	 * Same blocking wait as loadDataPageByUrl, but yields a plain list instead of LiveData.
	 */
	public List<DataPageEntity> loadDataPageByUrl2(String url) {

		try {
			return new loadDataPageAsyncTask2(mDatabase.dataPageDAO()).execute(url).get();
		} catch (ExecutionException e) {
			e.printStackTrace();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		return null;
	}

	private static class insertDataPageAsyncTask extends AsyncTask<DataPageEntity, Void, Void> {
		private DataPageDAO mAsyncTaskDao;

		insertDataPageAsyncTask(DataPageDAO dao) {
			mAsyncTaskDao = dao;
		}

		@Override
		protected Void doInBackground(final DataPageEntity... params) {
			// Only the first argument is inserted; any extra entities passed to execute are
			// ignored.
			mAsyncTaskDao.insert(params[0]);
			return null;
		}
	}

	private static class loadDataPageAsyncTask extends AsyncTask<String, Void, LiveData<List<DataPageEntity>>> {
		private DataPageDAO mAsyncTaskDao;

		loadDataPageAsyncTask(DataPageDAO dao) {
			mAsyncTaskDao = dao;
		}

		@Override
		protected LiveData<List<DataPageEntity>> doInBackground(final String... params) {
			return mAsyncTaskDao.loadDataPages(params[0]);
		}
	}

	private static class loadDataPageAsyncTask2 extends AsyncTask<String, Void, List<DataPageEntity>> {
		private DataPageDAO mAsyncTaskDao;

		loadDataPageAsyncTask2(DataPageDAO dao) {
			mAsyncTaskDao = dao;
		}

		@Override
		protected List<DataPageEntity> doInBackground(final String... params) {
			return mAsyncTaskDao.loadDataPages2(params[0]);
		}
	}

	public LiveData<List<LoKetEntity>> loadLoKets() {
		return mObservableLoKets;
	}

	public LiveData<List<LoKetEntity>> loadLoKetInfo(int customerId, String strDate, int lotteryId, String type) {
		// Bypasses the created-flag gate, like loadDataPage.
		return mDatabase.loKetDAO().loadLoKetsByInfo(customerId, strDate, lotteryId, type);
	}

	public LiveData<List<LoKetEntity>> loadLoKetToDay(int customerId, String strDate) {
		return mDatabase.loKetDAO().loadLoKetsByToDay(customerId, strDate);
	}

	public void insert(LoKetEntity loKetEntity) {
		new insertLoKetAsyncTask(mDatabase.loKetDAO()).execute(loKetEntity);
	}

	private static class insertLoKetAsyncTask extends AsyncTask<LoKetEntity, Void, Void> {
		private LoKetDAO mAsyncTaskDao;

		insertLoKetAsyncTask(LoKetDAO dao) {
			mAsyncTaskDao = dao;
		}

		@Override
		protected Void doInBackground(final LoKetEntity... params) {
			mAsyncTaskDao.insert(params[0]);
			return null;
		}
	}

	public List<LotMsgEntity> getAllLotMsgEntity() {
		// Runs the query on the caller's thread and returns its result as is.
		return mDatabase.lotMsgDAO().getAll();
	}

	public List<LotMsgEntity> getLotMsgEntityByLottery(int lotteryId) {
		return mDatabase.lotMsgDAO().getAllByLottery(lotteryId);
	}

	public List<LotMsgEntity> getLotMsgEntityByLotteryPaging(int lotteryId, int startIndex, int pageSize) {
		// startIndex and pageSize go to the DAO unchanged; no range check is made here.
		return mDatabase.lotMsgDAO().getAllByLotteryPaging(lotteryId, startIndex, pageSize);
	}

	public List<LotMsgEntity> getLotMsgEntityOlder(long olderTime) {
		return mDatabase.lotMsgDAO().getAllOlder(olderTime);
	}

	public List<LotMsgEntity> getLotMsgEntityOlderByLottery(int lotteryId, long olderTime) {
		return mDatabase.lotMsgDAO().getAllOlderByLottery(lotteryId, olderTime);
	}

	public void insertLotMsgEntity(LotMsgEntity lotMsgEntity) {
		new insertLotMsgAsyncTask(mDatabase.lotMsgDAO()).execute(lotMsgEntity);
	}

	public void insertAllLotMsgEntity(List<LotMsgEntity> lotMsgEntities) {
		new insertAllLotMsgAsyncTask(mDatabase.lotMsgDAO()).execute(lotMsgEntities);
	}

	public void deletelotMsgEntityOlder(int lotteryId, long olderTime) {
		// A positive olderTime is used as the cutoff unchanged; zero or negative means a default
		// age counted back from now.
		if (olderTime <= 0) {
			Calendar calendar = Calendar.getInstance();
			int days = 365;
			// For example, lotteryId 6 gives now minus 61 days, lotteryId 14 gives now minus 200
			// days, and any other id, including 0, gives now minus 365 days. The result is in
			// epoch milliseconds.
			if (lotteryId == 6) {
				days = 61;
			} else if (lotteryId == 14) {
				days = 200;
			}
			calendar.add(Calendar.DATE, days * -1);
			olderTime = calendar.getTime().getTime();
		}
		// The task is built per call with the lottery id, and the age cutoff goes in as the
		// execute argument.
		new deleteAllLotMsgAsyncTask(mDatabase.lotMsgDAO(), lotteryId).execute(olderTime);
	}

	private static class insertLotMsgAsyncTask extends AsyncTask<LotMsgEntity, Void, Void> {
		private LotMsgDAO mAsyncTaskDao;
		insertLotMsgAsyncTask(LotMsgDAO dao) {
			mAsyncTaskDao = dao;
		}

		@Override
		protected Void doInBackground(final LotMsgEntity... params) {
			mAsyncTaskDao.insert(params[0]);
			return null;
		}
	}

	private static class insertAllLotMsgAsyncTask extends AsyncTask<List<LotMsgEntity>, Void, Void> {
		private LotMsgDAO mAsyncTaskDao;
		insertAllLotMsgAsyncTask(LotMsgDAO dao) {
			mAsyncTaskDao = dao;
		}

		@Override
		protected Void doInBackground(final List<LotMsgEntity>... params) {
			// The whole list is handed to the DAO in one call.
			mAsyncTaskDao.insertAll(params[0]);
			return null;
		}
	}

	/**
	 * This class is not static because it reads through the repository's
	 * getLotMsgEntityOlder(ByLottery). Matching rows are deleted one at a time.
	 */
	private class deleteAllLotMsgAsyncTask extends AsyncTask<Long, Void, Void> {
		private LotMsgDAO mAsyncTaskDao;
		private int lotteryId;

		deleteAllLotMsgAsyncTask(LotMsgDAO dao, int lotId) {
			mAsyncTaskDao = dao;
			this.lotteryId = lotId;
		}

		@Override
		protected Void doInBackground(final Long... params) {
			long time = params[0];
			// Rows of this lotteryId older than the cutoff are removed; lotteryId 0 (SplashActivity's
			// purge) takes every lottery's.
			List<LotMsgEntity> list = lotteryId == 0 ? getLotMsgEntityOlder(time) : getLotMsgEntityOlderByLottery(lotteryId, time);
			for (int i = 0; i < list.size(); i++) {
				// Removes matching rows one DAO call at a time, in the order the query returned
				// them.
				mAsyncTaskDao.delete(list.get(i));
			}
			return null;
		}
	}

	public void insertAllLotMsg(List<LotMsg> lotMsgs) {
		try {
			// A null or empty input returns before any task is started.
			if (lotMsgs == null || lotMsgs.size() <= 0)
				return;
			List<LotMsgEntity> list = new ArrayList<>();
			for (int i = 0; i < lotMsgs.size(); i++) {
				// If converting any element throws, nothing is inserted, since the batch is
				// submitted only after the whole loop completes.
				LotMsgEntity entity = new LotMsgEntity(lotMsgs.get(i));
				list.add(entity);
			}
			// The exception from a failed conversion is printed here and not passed to the caller.
			insertAllLotMsgEntity(list);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	//GroupLotMsg
	public List<GroupLotMsgEntity> getAllGroupLotMsgEntity() {
		return mDatabase.groupLotMsgDAO().getAll();
	}

	public List<GroupLotMsgEntity> getGroupLotMsgEntityByGroup(int groupLotId) {
		return mDatabase.groupLotMsgDAO().getAllByGroup(groupLotId);
	}

	public List<GroupLotMsgEntity> getGroupLotMsgEntityByGroupPaging(int groupLotId, int startIndex, int pageSize) {
		return mDatabase.groupLotMsgDAO().getAllByGroupPaging(groupLotId, startIndex, pageSize);
	}

	public List<GroupLotMsgEntity> getGroupLotMsgEntityOlder(long olderTime) {
		return mDatabase.groupLotMsgDAO().getAllOlder(olderTime);
	}

	public void insertGroupLotMsgEntity(GroupLotMsgEntity groupLotMsgEntity) {
		new insertGroupLotMsgAsyncTask(mDatabase.groupLotMsgDAO()).execute(groupLotMsgEntity);
	}

	public void insertAllGroupLotMsgEntity(List<GroupLotMsgEntity> groupLotMsgEntities) {
		new insertAllGroupLotMsgAsyncTask(mDatabase.groupLotMsgDAO()).execute(groupLotMsgEntities);
	}

	public void deleteGroupLotMsgEntityOlder(long olderTime) {
		// The default cutoff is a fixed 61 days back from now, with no per-group choice.
		if (olderTime <= 0) {
			Calendar calendar = Calendar.getInstance();
			calendar.add(Calendar.DATE, 61 * -1);
			olderTime = calendar.getTime().getTime();
		}
		new deleteAllGroupLotMsgAsyncTask(mDatabase.groupLotMsgDAO()).execute(olderTime);
	}

	private static class insertGroupLotMsgAsyncTask extends AsyncTask<GroupLotMsgEntity, Void, Void> {
		private GroupLotMsgDAO mAsyncTaskDao;
		insertGroupLotMsgAsyncTask(GroupLotMsgDAO dao) {
			mAsyncTaskDao = dao;
		}

		@Override
		protected Void doInBackground(final GroupLotMsgEntity... params) {
			mAsyncTaskDao.insert(params[0]);
			return null;
		}
	}

	private static class insertAllGroupLotMsgAsyncTask extends AsyncTask<List<GroupLotMsgEntity>, Void, Void> {
		private GroupLotMsgDAO mAsyncTaskDao;
		insertAllGroupLotMsgAsyncTask(GroupLotMsgDAO dao) {
			mAsyncTaskDao = dao;
		}

		@Override
		protected Void doInBackground(final List<GroupLotMsgEntity>... params) {
			mAsyncTaskDao.insertAll(params[0]);
			return null;
		}
	}

	private class deleteAllGroupLotMsgAsyncTask extends AsyncTask<Long, Void, Void> {
		private GroupLotMsgDAO mAsyncTaskDao;

		deleteAllGroupLotMsgAsyncTask(GroupLotMsgDAO dao) {
			mAsyncTaskDao = dao;
		}

		@Override
		protected Void doInBackground(final Long... params) {
			long time = params[0];
			// Reads through the repository getter on this background thread. A null result is
			// skipped, so nothing is deleted.
			List<GroupLotMsgEntity> list = getGroupLotMsgEntityOlder(time);
			if (list != null) {
				for (int i = 0; i < list.size(); i++) {
					mAsyncTaskDao.delete(list.get(i));
				}
			}
			return null;
		}
	}

	/**
	 * Unlike insertAllLotMsg there is no catch here, so an exception thrown while converting an
	 * element reaches the caller.
	 */
	public void insertAllGroupLotMsg(List<GroupLotMsg> groupLotMsgs) {
		if (groupLotMsgs == null || groupLotMsgs.size() <= 0)
			return;
		List<GroupLotMsgEntity> list = new ArrayList<>();
		for (int i = 0; i < groupLotMsgs.size(); i++) {
			GroupLotMsgEntity entity = new GroupLotMsgEntity(groupLotMsgs.get(i));
			list.add(entity);
		}
		// Queued on the serial executor after any earlier writes.
		insertAllGroupLotMsgEntity(list);
	}
}
