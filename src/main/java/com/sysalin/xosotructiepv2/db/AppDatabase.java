/*
 * Defines the Room database over four entity tables and hands out one shared instance of it. The
 * two-argument getInstance builds it with migrations and a create callback, then raises a created
 * flag that callers observe through getDatabaseCreated. The one-argument getInstance builds a
 * plain instance with neither. Both store into the same static field, so whichever runs first
 * fixes the configuration for the rest of the process.
 */
package com.sysalin.xosotructiepv2.db;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.sysalin.xosotructiepv2.db.dao.DataPageDAO;
import com.sysalin.xosotructiepv2.db.dao.GroupLotMsgDAO;
import com.sysalin.xosotructiepv2.db.dao.LoKetDAO;
import com.sysalin.xosotructiepv2.db.dao.LotMsgDAO;
import com.sysalin.xosotructiepv2.db.entity.DataPageEntity;
import com.sysalin.xosotructiepv2.db.entity.GroupLotMsgEntity;
import com.sysalin.xosotructiepv2.db.entity.LoKetEntity;
import com.sysalin.xosotructiepv2.db.entity.LotMsgEntity;

/**
 * Migrations registered in buildDatabase must lead up to this version number.
 */
@Database(entities = {DataPageEntity.class, LoKetEntity.class, LotMsgEntity.class, GroupLotMsgEntity.class},
		version = 6, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
	private static final String LOG_TAG = "AppDatabase";
	private static final Object LOCK = new Object();
	public static final String DATABASE_NAME = "xosolive-v3-db";

	private static AppDatabase sInstance;

	public abstract DataPageDAO dataPageDAO();
	public abstract LoKetDAO loKetDAO();
	public abstract LotMsgDAO lotMsgDAO();
	public abstract GroupLotMsgDAO groupLotMsgDAO();

	// Stays without a value until setDatabaseCreated posts true; DataRepository treats any value
	// as the signal to start forwarding query results.
	private final MutableLiveData<Boolean> mIsDatabaseCreated = new MutableLiveData<>();

	// Builds from the application context, so the singleton never holds an Activity.
	public static AppDatabase getInstance(final Context context, final AppExecutors executors) {
		if (sInstance == null) {
			synchronized (AppDatabase.class) {
				if (sInstance == null) {
					sInstance = buildDatabase(context.getApplicationContext(), executors);
					// An existing file from an earlier run never triggers onCreate, so this check
					// is what raises the flag. On a fresh install the file is absent here because
					// Room opens the database lazily, and the callback raises the flag instead.
					sInstance.updateDatabaseCreated(context.getApplicationContext());
				}
			}
		}

		return sInstance;
	}

	// An instance built here has no callback and no migrations, and nothing calls
	// updateDatabaseCreated, so its created flag is never set.
	public static AppDatabase getInstance(Context context) {
		if (sInstance == null) {
			synchronized (AppDatabase.class) {
				if (sInstance == null) {
					Log.d(LOG_TAG, "Creating new database instance");
					sInstance = Room.databaseBuilder(context.getApplicationContext(),
							AppDatabase.class, DATABASE_NAME)
							.build();
				}
			}
		}
		Log.d(LOG_TAG, "Getting the database instance");
		return sInstance;
	}

	private static AppDatabase buildDatabase(final Context appContext, final AppExecutors executors) {
		// Only the 1→2 and 5→6 steps have migrations, and any other step drops and recreates every
		// table. For example, a version-3 file upgrading to 6 has no path and comes back empty,
		// while a version-5 file keeps its rows and gains two tables.
		return Room.databaseBuilder(appContext, AppDatabase.class, DATABASE_NAME)
				.addCallback(new Callback() {
					@Override
					public void onCreate(@NonNull SupportSQLiteDatabase db) {
						super.onCreate(db);
						// onCreate runs on whichever thread first opened the database. The wait is
						// moved to the disk IO executor so that thread is not held for four
						// seconds.
						executors.diskIO().execute(() -> {
							addDelay();
							// Looks the singleton up rather than capturing it. By now sInstance is
							// assigned, because the database is only opened after build has
							// returned.
							AppDatabase.getInstance(appContext, executors).setDatabaseCreated();
						});
					}
				})
				.addMigrations(MIGRATION_1_2)
				.fallbackToDestructiveMigration()
				.addMigrations(MIGRATION_5_6)
				.fallbackToDestructiveMigration()
				.build();
	}

	private static final Migration MIGRATION_1_2 = new Migration(1, 2) {
		@Override
		public void migrate(SupportSQLiteDatabase database) {
			// Existing rows get NULL in the new column.
			database.execSQL("ALTER TABLE dataPages ADD COLUMN data TEXT");
		}
	};

	private static final Migration MIGRATION_5_6 = new Migration(5, 6) {
		@Override
		public void migrate(SupportSQLiteDatabase database) {
			// A failure here is printed rather than thrown, so the upgrade itself does not stop on
			// it.
			try {
				// Column names, types and NOT NULL flags must match what Room expects for the
				// entity. IF NOT EXISTS lets the statement run over a table that is already
				// present.
				database.execSQL("CREATE TABLE IF NOT EXISTS 'LotMsgs' ('LotMsgId' INTEGER PRIMARY KEY NOT NULL, " +
						"'LotteryId' INTEGER NOT NULL, " +
						"'CrDateTime' INTEGER NOT NULL, " +
						"'CrDateTimeStr' TEXT," +
						"'UpdateDateTime' INTEGER NOT NULL, " +
						"'UpdateDateTimeStr' TEXT, " +
						"'JsonData' TEXT)");

				database.execSQL("CREATE TABLE IF NOT EXISTS 'GroupLotMsgs' ('GroupLotMsgId' INTEGER PRIMARY KEY NOT NULL, " +
						"'LotteryGroupId' INTEGER NOT NULL, " +
						"'CrDateTime' INTEGER NOT NULL, " +
						"'CrDateTimeStr' TEXT, " +
						"'UpdateDateTime' INTEGER NOT NULL, " +
						"'UpdateDateTimeStr' TEXT, " +
						"'JsonData' TEXT)");
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	};

	// Holds the created flag back by 4000 ms. An interrupt ends the wait early and is otherwise
	// ignored.
	private static void addDelay() {
		try {
			Thread.sleep(4000);
		} catch (InterruptedException ignored) {
		}
	}


	public LiveData<Boolean> getDatabaseCreated() {
		return mIsDatabaseCreated;
	}

	private void updateDatabaseCreated(final Context context) {
		// Only the file's presence is checked, not its schema or contents.
		if (context.getDatabasePath(DATABASE_NAME).exists()) {
			setDatabaseCreated();
		}
	}

	private void setDatabaseCreated() {
		// postValue is used because this can run on the disk IO thread; observers receive the
		// value on the main thread.
		mIsDatabaseCreated.postValue(true);
	}
}
