/*
 * Wraps an SQLite database that ships as an app asset: it is copied into the app's database path
 * on first use, then read and written for lottery results, provinces and schedules, point-loto
 * types, dreams, saved number sets and notification sounds. The constructor copies the asset only
 * when no database file exists, and a version change deletes the file and copies it again. Most
 * queries go through the static mDataBase handle, which open() and many methods reassign and
 * close() shuts, so the plain wrappers and the InsertHelper methods need open() first. Result JSON
 * is encrypted with Encryptor on insert and decrypted when rows become LotteryDate objects.
 */
package com.sysalin.xosotructiepv2.database;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.media.RingtoneManager;
import android.net.Uri;
import android.util.Log;

import com.torberel.liblotteries.object.base.ViewLotteries;
import com.torberel.liblotteries.statistic.objects.base.LotoTypesList;
import com.torberel.libutility.DateTimeUtility;
import com.torberel.libutility.Encryptor;
import com.torberel.utilityobject.Dreams;
import com.sysalin.xosotructiepv2.common.Config;
import com.sysalin.xosotructiepv2.lottery.objects.base.LocationLoto;
import com.sysalin.xosotructiepv2.lottery.objects.base.LotteryDate;
import com.sysalin.xosotructiepv2.lottery.objects.base.Loxien;
import com.sysalin.xosotructiepv2.lottery.objects.base.SotayLoto;
import com.sysalin.xosotructiepv2.lottery.objects.base.Sound;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * SQLiteOpenHelper is used for its version check and open/close handling; onCreate is empty
 * because every table comes from the copied asset.
 */
@SuppressLint("NewApi")
public class DataBaseManager extends SQLiteOpenHelper {

	/**
	 * Column names of the Lotteries table. The province readers below read columns by position (0,
	 * 3, 4, 5), so these names and those positions must both match the asset schema.
	 */
	public static final String PROVINCE_LOTTERYID = "LotteryId";
	public static final String PROVINCE_LOTTERYGROUPID = "LotteryGroupId";
	public static final String PROVINCE_LOTTERYCODE = "LotteryCode";
	public static final String PROVINCE_LOTTERYNAME = "LotteryName";
	public static final String PROVINCE_LOTTERYDESCRIPTION = "LotteryDesc";
	private static final String PROVINCE_TABLE = "Lotteries";
	public static final String PROVINCE_OPENPRIZETIME = "OpenPrizeTime";

	/**
	 * Column names of the LotteryDates table. cursorToLotteryDate reads positions 0 to 6 as
	 * LotteryDateId, LotteryId, LotteryGroupId, CrdateTime, LastUpdateTime, FinalSend and the
	 * encrypted JSON text.
	 */
	public static final String LOTTERYDATE_LOTTERYID = "LotteryId";
	public static final String LOTTERYDATE_GROUPID = "LotteryGroupId";
	public static final String LOTTERYDATE_LOTTERYDATEID = "LotteryDateId";
	public static final String LOTTERYDATE_LASTUPDATETIME = "LastUpdateTime";
	public static final String LOTTERYDATE_FINALSEND = "FinalSend";
	public static final String LOTTERYDATE_CRDATETIME = "CrdateTime";
	public static final String LOTTERYDATE_MSGCONTENTS = "MsgContents";
	public static final String LOTTERYDATE_JSONMSGCONTENTS = "JSONMsgContents";
	private static final String LOTTERYDATE_TABLE = "LotteryDates";

	public static final String SOKET_TABLE = "SoKet";

	public static final String DREAM_TABLE = "Dreams";

	/**
	 * Columns of the PointLoto table, read back by position 0 to 4 in this same order.
	 */
	public static final String POINTLOTO_ID = "PointID";
	public static final String POINTLOTO_NAME = "PointName";
	public static final String POINTLOTO_DES = "PointDes";
	public static final String POINTLOTO_BET = "PointBet";
	public static final String POINTLOTO_WIN = "PointWin";

	private static final String TABLE_POINTLOTO = "PointLoto";
	/**
	 * Static, so it is shared by every DataBaseManager instance. open(), delete() and most query
	 * methods reassign it, close() shuts it, and select, insert, update, sqlCommand,
	 * insertLotteryDream and insertLoxien use it as they find it.
	 */
	private static SQLiteDatabase mDataBase;

	private SQLiteDatabase database;
	private List<LotoTypesList> listPointLoto;
	private List<LocationLoto> listlocation;
	private List<Sound> listsound;
	private List<SotayLoto> lstloto;
	private List<SotayLoto> lstloto2;
	private String myPath;
	private Context ctx;
	/**
	 * Held by instance(). It is replaced when the Dreams table can no longer be seen.
	 */
	private static DataBaseManager sInstance = null;
	/**
	 * File name under the app's database directory, and the name SQLiteOpenHelper opens.
	 */
	private static String DB_NAME = "thamkhaoxs_DB";

	/**
	 * When the file on disk has an older version than this, SQLiteOpenHelper calls onUpgrade,
	 * which replaces the file with the asset copy.
	 */
	private static final int DATABASE_VERSION = 2;
	private String pathstr;
	private Context context;
	/**
	 * Asset file copied byte for byte to the database path when no database file exists.
	 */
	private static String DB_ASSETS = "LiveXoso";

	@SuppressLint("SdCardPath")
	public DataBaseManager(Context ctx) {
		super(ctx, DB_NAME, null, DATABASE_VERSION);
		this.ctx = ctx;
		try {
			// The path must be set before createDataBase, because checkDataBase and copyDataBase
			// both read myPath.
			myPath = ctx.getDatabasePath(DB_NAME).getPath();
			createDataBase();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Returns the shared helper and builds it on the first call. It is synchronized so two threads
	 * cannot both build the first instance.
	 */
	public static synchronized DataBaseManager instance(Context context) {
		if (sInstance == null)
			sInstance = new DataBaseManager(context);
		else {
			// isTableExists with openDb true opens the handle if needed and then looks up Dreams
			// in sqlite_master. If the table is missing, a new helper is built, whose constructor
			// copies the asset again only if the file does not exist.
			if (!sInstance.isTableExists(DREAM_TABLE, true)) {
				sInstance = new DataBaseManager(context);
			}
		}

		return sInstance;
	}

	private void createDataBase() throws IOException {
		boolean dbExist = checkDataBase();

		if (dbExist == false) {
			// Opening through the helper creates the empty file and its directory. Closing it
			// releases the file before copyDataBase writes over it.
			this.getReadableDatabase();
			this.close();
			try {
				copyDataBase();
				Log.e("Điểm chết", "createDatabase database created");
			} catch (IOException e) {
				// copyDataBase catches its own exceptions and only prints them, so errors from the
				// copy reach this point only if they escape that method.
				throw new Error("ErrorCopyingDataBase");
			}
		}

	}

	/**
	 * Checks only that the file exists. A file that exists but is empty or incomplete still counts
	 * as present.
	 */
	private boolean checkDataBase() {
		File dbFile = new File(myPath);
		return dbFile.exists();
	}

	public void copyDataBase() throws IOException {
		try {

			// Streams the asset in 1024-byte chunks into myPath, overwriting whatever is there.
			// read returns -1 at the end of the asset, which ends the loop.
			InputStream myInput = ctx.getAssets().open(DB_ASSETS);

			// Path to the just created empty db
			String outFileName = myPath;

			// Open the empty db as the output stream
			OutputStream myOutput = new FileOutputStream(outFileName);

			// transfer bytes from the inputfile to the outputfile
			byte[] buffer = new byte[1024];
			int length;
			while ((length = myInput.read(buffer)) > 0) {
				myOutput.write(buffer, 0, length);
			}

			// Close the streams
			myOutput.flush();
			myOutput.close();
			myInput.close();
			Log.d("CopyDB", "End");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Points the shared handle at the writable database and returns this, so calls can be chained.
	 * It must run before select, insert, update or sqlCommand, and again after any close().
	 */
	public DataBaseManager open() throws SQLException {

		mDataBase = this.getWritableDatabase();
		return this;
	}

	/**
	 * Runs raw SQL with no bound arguments, so any values must already be written into the string.
	 */
	public Cursor select(String SQL) throws SQLException {
		return mDataBase.rawQuery(SQL, null);
	}

	public void insert(String table, ContentValues args) throws SQLException {
		mDataBase.insert(table, null, args);
	}

	/**
	 * Unlike the other wrappers, this one opens the writable database itself. A null where deletes
	 * every row of the table.
	 */
	public void delete(String table, String where) throws SQLException {

		mDataBase = this.getWritableDatabase();
		mDataBase.delete(table, where, null);
	}

	public void update(String table, ContentValues args, String where) {

		mDataBase.update(table, args, where, null);
	}

	public void sqlCommand(String command) {
		mDataBase.execSQL(command);
	}

	@Override
	public synchronized void close() {
		if (mDataBase != null) {
			mDataBase.close();
		}
		super.close();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.d("delete", DB_NAME);
		ctx.deleteDatabase(DB_NAME);
		try {
			copyDataBase();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns the first row with this LotteryId, or a new empty ViewLotteries when there is no
	 * match or the query fails.
	 */
	public ViewLotteries getLotteryProvincebyLotteryId(String lotteryId) {
		String strSQL = "SELECT * FROM " + PROVINCE_TABLE + " WHERE "
				+ PROVINCE_LOTTERYID + " = ?";
		ArrayList<ViewLotteries> arrayListLtProvince = new ArrayList<ViewLotteries>();
		try {
			open();
			Cursor cursor = mDataBase.rawQuery(strSQL, new String[] { lotteryId });

			if (cursor != null) {
				for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor
						.moveToNext()) {
					ViewLotteries obj = cursorToLotteryProvince(cursor);
					arrayListLtProvince.add(obj);
				}
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return arrayListLtProvince.size() > 0 ? arrayListLtProvince.get(0)
				: new ViewLotteries();
	}

	/**
	 * Maps position 0 to the id (cast to short), 3 to the group id, 4 to the name and 5 to the
	 * latest date.
	 */
	private ViewLotteries cursorToLotteryProvince(Cursor cursor) {
		ViewLotteries obj = new ViewLotteries();
		obj.setLotteryName(cursor.getString(4));
		obj.setDateLatest(cursor.getString(5));
		obj.setLotteryId((short) cursor.getInt(0));
		obj.setLotteryGroupId(cursor.getInt(3));
		return obj;
	}

	/**
	 * Takes the date as dd-MM-yyyy and matches it against CrdateTime stored as yyyy-MM-dd. If that
	 * date has no rows, it returns the rows for the group's most recent stored date instead.
	 */
	public ArrayList<LotteryDate> getLotteryByGroupIdandDate(String groupId,
			String date) {
		ArrayList<LotteryDate> listLotteryDate = new ArrayList<LotteryDate>();
		try {
			String sqlCmd = "SELECT * FROM " + LOTTERYDATE_TABLE + " WHERE "
					+ LOTTERYDATE_GROUPID + " = ? AND "
					+ LOTTERYDATE_CRDATETIME + " = ?";
			open();
			Cursor cursor = mDataBase.rawQuery(sqlCmd, new String[] { groupId,
					DateTimeUtility.convertDateTimeFormat(date, "dd-MM-yyyy", "yyyy-MM-dd") });
			if (cursor.getCount() == 0) {
				cursor.close();
				// Fallback: the newest CrdateTime for the group. That value is already in the
				// stored format, so it is used as is without conversion.
				sqlCmd = "SELECT " + LOTTERYDATE_CRDATETIME + " FROM "
						+ LOTTERYDATE_TABLE + " WHERE " + LOTTERYDATE_GROUPID
						+ " = ? Order By  "
						+ LOTTERYDATE_CRDATETIME + " Desc Limit 1";
				cursor = mDataBase.rawQuery(sqlCmd, new String[] { groupId });
				if (cursor.getCount() != 0) {
					cursor.moveToFirst();
					// If the group has no rows at all, date keeps the caller's dd-MM-yyyy text,
					// and the second query then returns nothing.
					date = cursor.getString(0);
				}
				// Neu khong co thi lay date gan nhat
				cursor.close();
				sqlCmd = "SELECT * FROM " + LOTTERYDATE_TABLE + " WHERE "
						+ LOTTERYDATE_GROUPID + " = ? AND "
						+ LOTTERYDATE_CRDATETIME + " = ?";
				cursor = mDataBase.rawQuery(sqlCmd, new String[] { groupId, date });
			}
			if (cursor != null) {
				for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor
						.moveToNext()) {
					LotteryDate obj = cursorToLotteryDate(cursor);
					listLotteryDate.add(obj);
				}
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return listLotteryDate;
	}

	/**
	 * Same exact-date lookup as getLotteryByGroupIdandDate, but with no fallback. A date with no
	 * rows gives an empty list.
	 */
	public ArrayList<LotteryDate> getLotteryByGroupIdandDateForLive(
			String groupId, String date) {
		ArrayList<LotteryDate> listLotteryDate = new ArrayList<LotteryDate>();
		try {
			String sqlCmd = "SELECT * FROM " + LOTTERYDATE_TABLE + " WHERE "
					+ LOTTERYDATE_GROUPID + " = ? AND "
					+ LOTTERYDATE_CRDATETIME + " = ?";
			open();
			Cursor cursor = mDataBase.rawQuery(sqlCmd, new String[] { groupId,
					DateTimeUtility.convertDateTimeFormat(date, "dd-MM-yyyy", "yyyy-MM-dd") });
			if (cursor != null) {
				for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor
						.moveToNext()) {
					LotteryDate obj = cursorToLotteryDate(cursor);
					listLotteryDate.add(obj);
				}
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return listLotteryDate;
	}

	/**
	 * Matches one lottery on one date (dd-MM-yyyy converted to yyyy-MM-dd), keeping only rows
	 * whose FinalSend is 1.
	 */
	public ArrayList<LotteryDate> getLotteryByLotteryIdnDate(String lotteryId,
			String date) {
		ArrayList<LotteryDate> listLotteryDate = new ArrayList<LotteryDate>();
		try {
			String sqlCmd = "SELECT * FROM " + LOTTERYDATE_TABLE + " WHERE "
					+ LOTTERYDATE_LOTTERYID + " = ? AND "
					+ LOTTERYDATE_CRDATETIME + " = ? AND FinalSend = 1";
			mDataBase = this.getWritableDatabase();
			open();
			Cursor cursor = mDataBase.rawQuery(sqlCmd, new String[] { lotteryId,
					DateTimeUtility.convertDateTimeFormat(date, "dd-MM-yyyy", "yyyy-MM-dd") });
			if (cursor != null) {
				for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor
						.moveToNext()) {
					LotteryDate obj = cursorToLotteryDate(cursor);
					listLotteryDate.add(obj);
				}
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return listLotteryDate;
	}

	/**
	 * Pages through results newest first. lotteryId "0" selects group 1 instead of a single
	 * lottery. For example, limit "10" and offset "20" give the 21st to 30th newest rows, cut
	 * short as the loop below notes.
	 */
	public ArrayList<LotteryDate> getLotterybyPage(String lotteryId, String limit,
			String offset) {
		ArrayList<LotteryDate> listLotteryDate = new ArrayList<LotteryDate>();
		try {
			mDataBase = this.getWritableDatabase();
			String sqlCmd = "";
			String[] args;
			if (lotteryId.equals("0")) {
				String groupId = "1";
				sqlCmd = "SELECT * FROM " + LOTTERYDATE_TABLE + " WHERE "
						+ LOTTERYDATE_GROUPID + " = ?"
						+ " ORDER BY CrDateTime DESC" + " LIMIT ?"
						+ " OFFSET ?";
				args = new String[] { groupId, limit, offset };
			} else {
				sqlCmd = "SELECT * FROM " + LOTTERYDATE_TABLE + " WHERE "
						+ LOTTERYDATE_LOTTERYID + " = ?"
						+ " ORDER BY CrDateTime DESC" + " LIMIT ?"
						+ " OFFSET ?";
				args = new String[] { lotteryId, limit, offset };
			}
			open();
			Cursor cursor = mDataBase.rawQuery(sqlCmd, args);
			if (cursor != null) {
				// stops at the first row that is not final
				for (cursor.moveToFirst(); !cursor.isAfterLast()
						&& cursor.getInt(5) == 1; cursor.moveToNext()) {
					LotteryDate obj = cursorToLotteryDate(cursor);
					listLotteryDate.add(obj);
				}
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return listLotteryDate;
	}

	/**
	 * Encrypts the JSON with Config.PASSWORD() before storing it, so cursorToLotteryDate must
	 * decrypt with the same password. Any failure, in encryption or in SQL, is only printed.
	 */
	public void insertLotteryDate(LotteryDate obj) {
		try {
			String str = Encryptor.Encrypt(obj.getJSONMsgContents(),
					Config.PASSWORD());

			// INSERT OR REPLACE deletes and rewrites a row that clashes with a unique or primary
			// key, rather than failing. LotteryDateId and MsgContents are not supplied.
			String sqlCmd = "INSERT OR REPLACE INTO " + LOTTERYDATE_TABLE + "("
					+ LOTTERYDATE_LOTTERYID + ", " + LOTTERYDATE_GROUPID + ", "
					+ LOTTERYDATE_CRDATETIME + ", "
					+ LOTTERYDATE_LASTUPDATETIME + ", " + LOTTERYDATE_FINALSEND
					+ ", " + LOTTERYDATE_JSONMSGCONTENTS
					+ ") VALUES (?,?,?,?,?,?)";
			Log.d("sqlCmd", sqlCmd);
			open();
			mDataBase.execSQL(sqlCmd, new Object[] { obj.getLotteryId(),
					obj.getGroupId(), obj.getCrdateTime(),
					obj.getLastUpdateTime(), obj.getFinalSend(), str });
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Reads columns by position. If decryption fails, the JSON is left as an empty string. Any
	 * other failure returns the object filled up to that point.
	 */
	private LotteryDate cursorToLotteryDate(Cursor cursor) {
		LotteryDate obj = new LotteryDate();
		try {
			obj.setLotteryDateId(cursor.getInt(0));
			obj.setLotteryId(cursor.getInt(1));
			obj.setGroupId(cursor.getInt(2));
			obj.setCrdateTime(cursor.getString(3));
			obj.setLastUpdateTime(cursor.getString(4));
			obj.setFinalSend(cursor.getInt(5));
			String str = "";
			try {
				str = Encryptor.Decrypt(cursor.getString(6), Config.PASSWORD());
			} catch (Exception e) {
				e.printStackTrace();
			}
			obj.setJSONMsgContents(str);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return obj;
	}

	/**
	 * CONFLICT_IGNORE leaves an existing row with the same key unchanged and stores nothing new,
	 * so changing an existing type needs updateLotoTypeList.
	 */
	public void insertLotoTypeList(LotoTypesList pointloto) {
		ContentValues contentValues = new ContentValues();

		// Get reference of writable DB
		SQLiteDatabase db = this.getWritableDatabase();

		// Create query arguments
		contentValues.put(POINTLOTO_ID, pointloto.getLotoTypeId());
		contentValues.put(POINTLOTO_NAME, pointloto.getLotoTypeName());
		contentValues.put(POINTLOTO_DES, pointloto.getLotoTypeDesc());
		contentValues.put(POINTLOTO_BET, pointloto.getBetLotoPrice());
		contentValues.put(POINTLOTO_WIN, pointloto.getWinPrice());

		// Perform insert operation
		db.insertWithOnConflict(TABLE_POINTLOTO, null, contentValues,
				SQLiteDatabase.CONFLICT_IGNORE);
	}

	/**
	 * Rewrites every column of the row whose PointID equals the object's type id. If no row
	 * matches, nothing changes.
	 */
	public void updateLotoTypeList(LotoTypesList pointloto) {
		ContentValues contentValues = new ContentValues();

		// Get reference of writable DB
		SQLiteDatabase db = this.getWritableDatabase();

		// Create query arguments
		contentValues.put(POINTLOTO_ID, pointloto.getLotoTypeId());
		contentValues.put(POINTLOTO_NAME, pointloto.getLotoTypeName());
		contentValues.put(POINTLOTO_DES, pointloto.getLotoTypeDesc());
		contentValues.put(POINTLOTO_BET, pointloto.getBetLotoPrice());
		contentValues.put(POINTLOTO_WIN, pointloto.getWinPrice());
		db.update(TABLE_POINTLOTO, contentValues, POINTLOTO_ID + " = ?",
				new String[] { String.valueOf(pointloto.getLotoTypeId()) });
	}

	/**
	 * Parses the id, bet and win columns as text into ints. If parsing or the query fails, the
	 * message is logged and the rows read so far are returned. The result is also kept in
	 * listPointLoto.
	 */
	public List<LotoTypesList> getAllLotoTypeList() {
		List<LotoTypesList> list = null;
		SQLiteDatabase dbsqlite = this.getReadableDatabase();
		listPointLoto = new ArrayList<LotoTypesList>();
		try {
			Cursor c = dbsqlite.rawQuery("SELECT * FROM " + TABLE_POINTLOTO,
					null);

			if (c == null) {
				return list;
			}

			else if (c != null) {

				// Get the first row
				if (c.moveToFirst())
				// Add to list until the end
				do {
					LotoTypesList ltotypelist = new LotoTypesList();
					ltotypelist.setLotoTypeId(Integer.parseInt(c.getString(0)));
					ltotypelist.setLotoTypeName(c.getString(1));
					ltotypelist.setLotoTypeDesc(c.getString(2));
					ltotypelist.setBetLotoPrice(Integer.parseInt(c.getString(3)));
					ltotypelist.setWinPrice(Integer.parseInt(c.getString(4)));
					listPointLoto.add(ltotypelist);
				}

				while (c.moveToNext());
				c.close();
			}
		}

		catch (Exception ex) {
			Log.e("tle99", ex.getMessage());
		}
		// Closes the helper's database after reading, including the handle the shared mDataBase
		// may point to.
		dbsqlite.close();
		list = listPointLoto;
		return list;
	}

	/**
	 * Looks up a type by its PointDes text. When several rows match, the loop overwrites the same
	 * object each time, so the last row wins. It returns null when nothing matches or on error.
	 */
	public LotoTypesList getLotoTypeByType(String type) {
		SQLiteDatabase dbsqlite = this.getReadableDatabase();
		LotoTypesList ltotype = new LotoTypesList();
		try {
			Cursor c = dbsqlite.rawQuery("SELECT * FROM " + TABLE_POINTLOTO
					+ " Where " + POINTLOTO_DES + " = ?",
					new String[] { String.valueOf(type) });
			if (c == null) {
				return null;
			}

			else if (c != null) {
				if (!c.moveToFirst()) {
					c.close();
					dbsqlite.close();
					return null;
				}
				do {
					ltotype.setLotoTypeId(Integer.parseInt(c.getString(0)));
					ltotype.setLotoTypeName(c.getString(1));
					ltotype.setLotoTypeDesc(c.getString(2));
					ltotype.setBetLotoPrice(Integer.parseInt(c.getString(3)));
					ltotype.setWinPrice(Integer.parseInt(c.getString(4)));
				}

				while (c.moveToNext());
				c.close();
			}
		}

		catch (Exception ex) {
			Log.e("tle99", ex.getMessage());
			return null;
		}
		dbsqlite.close();
		return ltotype;
	}

	/**
	 * Inserts all dreams in one transaction on the shared handle, which must already be open.
	 * Column indexes are looked up once before the loop.
	 */
	public void insertLotteryDream(List<Dreams> arrayLotteryDream) {

		DatabaseUtils.InsertHelper ih = new DatabaseUtils.InsertHelper(mDataBase, DREAM_TABLE);
		try {
			mDataBase.beginTransaction();

			final int DreamNameColumn = ih.getColumnIndex("DreamName");
			final int DreamNumbersColumn = ih.getColumnIndex("DreamNumbers");
			final int DreamFirstCharColumn = ih.getColumnIndex("DreamFirstChar");
			final int DreamNameUnsignedColumn = ih.getColumnIndex("DreamNameUnsigned");

			for (int i = 0; i < arrayLotteryDream.size(); i++) {
				ih.prepareForInsert();
				ih.bind(DreamNameColumn, arrayLotteryDream.get(i).getDreamName());
				ih.bind(DreamNumbersColumn, arrayLotteryDream.get(i).getDreamNumbers());
				ih.bind(DreamFirstCharColumn, arrayLotteryDream.get(i).getDreamFirstChar());
				ih.bind(DreamNameUnsignedColumn, arrayLotteryDream.get(i).getDreamNameUnsigned());
				ih.execute();
			}

			// Marked successful only after every row is executed. An SQLException returns early,
			// and endTransaction in finally then rolls back all rows of the batch.
			mDataBase.setTransactionSuccessful();
		} catch (SQLException e) {
			return;
		} finally {
			mDataBase.endTransaction();
			ih.close();
		}

	}

	/**
	 * Lists every lottery outside group 1, ordered by group and then id. It closes the helper when
	 * done, so later wrapper calls need open() again.
	 */
	public ArrayList<ViewLotteries> getAllProvince() {
		ArrayList<ViewLotteries> arrayLotteryProvince = new ArrayList<ViewLotteries>();
		try {
			mDataBase = this.getWritableDatabase();
			String query = "SELECT * FROM " + PROVINCE_TABLE
					+ " WHERE " + PROVINCE_LOTTERYGROUPID + " != '1' "
					+ " ORDER BY " + PROVINCE_LOTTERYGROUPID+ ", " + PROVINCE_LOTTERYID;

			Cursor cursor = mDataBase.rawQuery(query, null);
			if (cursor != null) {
				while (cursor.moveToNext()) {
					ViewLotteries mLotteryProvince = new ViewLotteries();
					// The id column is read as text and parsed with Short.valueOf, so a
					// non-numeric id throws and ends the list at that row.
					mLotteryProvince.setLotteryId(Short.valueOf(cursor.getString(0)));
					mLotteryProvince.setLotteryGroupId(cursor.getInt(3));
					mLotteryProvince.setLotteryName(cursor.getString(4));
					arrayLotteryProvince.add(mLotteryProvince);
				}
			}
			cursor.close();
			close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return arrayLotteryProvince;
	}

	/**
	 * Same as getAllProvince, but without the group filter, so group 1 rows are included.
	 */
	public ArrayList<ViewLotteries> getAllProvinceAndMB() {
		ArrayList<ViewLotteries> arrayLotteryProvince = new ArrayList<ViewLotteries>();
		try {
			mDataBase = this.getWritableDatabase();
			String query = "SELECT * FROM " + PROVINCE_TABLE + " "
					+ " ORDER BY " + PROVINCE_LOTTERYGROUPID + ", " + PROVINCE_LOTTERYID;
			
			Cursor cursor = mDataBase.rawQuery(query, null);
			if (cursor != null) {
				while (cursor.moveToNext()) {
					ViewLotteries mLotteryProvince = new ViewLotteries();
					mLotteryProvince.setLotteryId(Short.valueOf(cursor.getString(0)));
					mLotteryProvince.setLotteryGroupId(cursor.getInt(3));
					mLotteryProvince.setLotteryName(cursor.getString(4));
					arrayLotteryProvince.add(mLotteryProvince);
				}
			}
			cursor.close();
			close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return arrayLotteryProvince;
	}

	/**
	 * Lists the lotteries of one group, ordered by LotteryCode instead of id.
	 */
	public ArrayList<ViewLotteries> getAllProvinceByGroupId(String groupId) {
		ArrayList<ViewLotteries> arrayLotteryProvince = new ArrayList<ViewLotteries>();
		try {
			mDataBase = this.getWritableDatabase();
			String query = "SELECT * FROM " + PROVINCE_TABLE
					+ " WHERE " + PROVINCE_LOTTERYGROUPID + " = ? "
					+ " ORDER BY " + PROVINCE_LOTTERYCODE;
			Cursor cursor = mDataBase.rawQuery(query,
					new String[] { String.valueOf(groupId) });
			if (cursor != null) {
				while (cursor.moveToNext()) {
					ViewLotteries mLotteryProvince = new ViewLotteries();
					mLotteryProvince.setLotteryId(Short.valueOf(cursor.getString(0)));
					mLotteryProvince.setLotteryGroupId(cursor.getInt(3));
					mLotteryProvince.setLotteryName(cursor.getString(4));
					arrayLotteryProvince.add(mLotteryProvince);
				}
			}
			cursor.close();
			close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return arrayLotteryProvince;
	}

	/**
	 * Joins LotterySchedules on LotteryId to list the lotteries scheduled for dayId. Rows of group
	 * 1 get the fixed name "Miền Bắc" in place of their stored name.
	 */
	public ArrayList<ViewLotteries> getProvinceByDay(int dayId) {
		ArrayList<ViewLotteries> arrayLotteryProvince = new ArrayList<ViewLotteries>();

		try {
			mDataBase = this.getWritableDatabase();
			String query = "SELECT L.LotteryId,L.LotteryName,L.LotteryGroupId "
					+ " FROM "
					+ PROVINCE_TABLE
					+ " L, "
					+ "LotterySchedules"
					+ " S WHERE L.LotteryId = S.LotteryId AND S.DayId = '" + dayId + "' ORDER BY "
					+ "L."+PROVINCE_LOTTERYGROUPID + ", L." + PROVINCE_LOTTERYID;
			Cursor cursor = mDataBase.rawQuery(query, null);
			if (cursor != null) {
				while (cursor.moveToNext()) {
					ViewLotteries mLotteryProvince = new ViewLotteries();
					mLotteryProvince.setLotteryId(Short.valueOf(cursor.getString(0)));
					int group = cursor.getInt(2);
					if (group==1) {
						mLotteryProvince.setLotteryName("Miền Bắc");
					} else {
						mLotteryProvince.setLotteryName(cursor.getString(1));
					}
					mLotteryProvince.setLotteryGroupId(group);
					arrayLotteryProvince.add(mLotteryProvince);
				}
			}
			cursor.close();
			close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return arrayLotteryProvince;
	}

	/**
	 * Counts the lotteries of one group scheduled on dayId. COUNT yields a single row, and it
	 * returns 0 if the query fails.
	 */
	public int getProvincebyDay(int dayId, String groupId) {
		int count = 0;
		try {
			mDataBase = this.getWritableDatabase();
			String query = "SELECT COUNT(S.LotteryId) FROM "
					+ PROVINCE_TABLE
					+ " L , "
					+ "LotterySchedules"
					+ " S WHERE L.LotteryId= S.LotteryId AND S.DayId = "
					+ dayId+" AND L.LotteryGroupId = ?";

			Cursor cursor = mDataBase.rawQuery(query, new String[] { groupId });
			if (cursor != null) {
				while (cursor.moveToNext()) {
					count = cursor.getInt(0);
				}
			}
			cursor.close();
			close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return count;
	}

	/**
	 * Same as getProvinceByDay, restricted to one group through the bound groupId.
	 */
	public ArrayList<ViewLotteries> getProvincebyDayAndGroupId(int dayId,
			String groupId) {
		ArrayList<ViewLotteries> arrayLotteryProvince = new ArrayList<ViewLotteries>();

		try {
			mDataBase = this.getWritableDatabase();
			String query = "SELECT L.LotteryId,L.LotteryName,L.LotteryGroupId "
					+ " FROM "
					+ PROVINCE_TABLE
					+ " L, "
					+ "LotterySchedules"
					+ " S WHERE L.LotteryId= S.LotteryId AND S.DayId = " + dayId
					+ " AND L.LotteryGroupId = ? ORDER BY " + "L."
					+ PROVINCE_LOTTERYGROUPID + ", L." + PROVINCE_LOTTERYID;

			Cursor cursor = mDataBase.rawQuery(query, new String[] { groupId });
			if (cursor != null) {
				while (cursor.moveToNext()) {
					ViewLotteries mLotteryProvince = new ViewLotteries();
					mLotteryProvince.setLotteryId(Short.valueOf(cursor.getString(0)));
					int group = cursor.getInt(2);
					if (group == 1) {
						mLotteryProvince.setLotteryName("Miền Bắc");
					} else {
						mLotteryProvince.setLotteryName(cursor.getString(1));
					}
					mLotteryProvince.setLotteryGroupId(group);
					arrayLotteryProvince.add(mLotteryProvince);
				}
			}
			cursor.close();
			close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return arrayLotteryProvince;
	}

	/**
	 * Counts the result rows stored for one lottery. It returns 0 on error.
	 */
	public int getRowCountByLotterId(String lotteryId) {
		int row = 0;
		try {
			mDataBase = this.getWritableDatabase();
			String query = "SELECT COUNT(" + LOTTERYDATE_LOTTERYDATEID
					+ ") FROM " + LOTTERYDATE_TABLE + " WHERE "
					+ LOTTERYDATE_LOTTERYID + " = ?";
			Cursor cursor = mDataBase.rawQuery(query, new String[] { lotteryId });
			if (cursor != null) {
				while (cursor.moveToNext()) {
					row = cursor.getInt(0);
				}
			}
			cursor.close();
			close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return row;
	}

	/**
	 * Returns the newest CrdateTime for a lottery, or an empty string when it has none. Sorting
	 * the text column gives the newest date first for values in the yyyy-MM-dd form the other
	 * queries match against.
	 */
	public String getLastDate(int lotteryId) {
		String lastDate = "";

		try {
			mDataBase = this.getWritableDatabase();
			String sqlCmd = "SELECT " + LOTTERYDATE_CRDATETIME + " FROM "
					+ LOTTERYDATE_TABLE + " WHERE " + LOTTERYDATE_LOTTERYID
					+ " = " + lotteryId + " Order By  " + LOTTERYDATE_CRDATETIME
					+ " Desc Limit 1";
			Cursor cursor = mDataBase.rawQuery(sqlCmd, null);
			if (cursor != null) {
				while (cursor.moveToNext()) {
					lastDate = cursor.getString(0);
				}
			}
			cursor.close();
			close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return lastDate;
	}

	/**
	 * Returns the group id as text, or an empty string when the lottery is unknown. Unlike most
	 * readers here, it leaves the database open.
	 */
	public String getGroupId(String lotteryId) {
		String groupId = "";

		try {
			mDataBase = this.getWritableDatabase();
			String sqlCmd = "SELECT " + PROVINCE_LOTTERYGROUPID + " FROM " + PROVINCE_TABLE + " WHERE "
					+ PROVINCE_LOTTERYID + " = ?";
			Cursor cursor = mDataBase.rawQuery(sqlCmd, new String[] { lotteryId });
			if (cursor != null) {
				while (cursor.moveToNext()) {
					groupId = cursor.getString(0);
				}
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return groupId;
	}

	/**
	 * Stores one SoKet row per call on the shared handle, which must already be open.
	 */
	public void insertLoxien(Loxien loxien) {

		DatabaseUtils.InsertHelper ih = new DatabaseUtils.InsertHelper(mDataBase, SOKET_TABLE);
		try {
			mDataBase.beginTransaction();

			final int CrDateColumn = ih.getColumnIndex("CrDate");
			final int NumberColumn = ih.getColumnIndex("Number");
			final int typeColumn = ih.getColumnIndex("type");

			String temp = "";

			// Joins the numbers with a trailing comma, so the numbers 12 and 34 are stored as
			// "12,34,".
			for (int j = 0; j < loxien.getNumber().size(); j++) {
				temp += loxien.getNumber().get(j) + ",";
			}

			ih.prepareForInsert();
			ih.bind(CrDateColumn, loxien.getCrDate());
			ih.bind(NumberColumn, temp);
			ih.bind(typeColumn, loxien.getType());
			ih.execute();
			mDataBase.setTransactionSuccessful();
		} catch (SQLException e) {
			return;
		} finally {
			mDataBase.endTransaction();
			ih.close();
		}

	}

	/**
	 * Starts at true and returns true when no stored row has the same CrDate and type, or on
	 * error. Each matching row sets the result to false and then back to true if any given number
	 * is not found in its text, so the last row examined decides.
	 */
	public boolean checkLoxien(Loxien loxien) {
		boolean result = true;

		try {
			mDataBase = this.getWritableDatabase();
			String sqlCmd = "SELECT Number FROM " + SOKET_TABLE
					+ " WHERE CrDate = ? AND type = ?";
			Cursor cursor = mDataBase.rawQuery(sqlCmd, new String[] {
					String.valueOf(loxien.getCrDate()),
					String.valueOf(loxien.getType()) });
			if (cursor != null) {
				while (cursor.moveToNext()) {
					result = false;
					for (int i = 0; i < loxien.getNumber().size(); i++) {
						// contains is a substring test on the joined text. With "12,34," stored,
						// the numbers 12 and 34 give false, 12 and 56 give true, and "2" counts as
						// found.
						if (cursor.getString(0).contains((CharSequence) loxien.getNumber().get(i))) {
							// With type "1", a single number found in any matching row ends the
							// check with false at once.
							if (loxien.getType().equals("1")) {
								cursor.close();
								return false;
							}
						} else {
							result = true;
						}
					}
				}
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
			result = true;
		}

		return result;
	}

	public void deleteLoxien(String condition) {
		// A null where clause makes delete remove every row of SoKet.
		delete(SOKET_TABLE, null);

	}

	/**
	 * With openDb true, it opens a readable handle when mDataBase is null or closed, and calls
	 * getReadableDatabase again when the handle is writable. With openDb false, it uses mDataBase
	 * as it is.
	 */
	public boolean isTableExists(String tableName, boolean openDb) {
		if (openDb) {
			if (mDataBase == null || !mDataBase.isOpen()) {
				mDataBase = getReadableDatabase();
			}

			if (!mDataBase.isReadOnly()) {
				mDataBase = getReadableDatabase();
			}
		}

		// sqlite_master lists each table. DISTINCT plus a count above zero means the name exists.
		Cursor cursor = mDataBase
				.rawQuery(
						"select DISTINCT tbl_name from sqlite_master where tbl_name = ?",
						new String[] { tableName });
		if (cursor != null) {
			if (cursor.getCount() > 0) {
				cursor.close();
				return true;
			}
			cursor.close();
		}
		return false;
	}

	public List<Sound> getListSound() {
		// Builds the list of notification sounds. It is not a database query; the result is also
		// kept in listsound.
		RingtoneManager mRingtoneManager = new RingtoneManager(ctx);
		mRingtoneManager.setType(RingtoneManager.TYPE_NOTIFICATION);
		Cursor mCursor = mRingtoneManager.getCursor();
		listsound = new ArrayList<Sound>();
		Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
		// The first entry is always the system default notification sound, with id 0 and the title
		// "Mặc định". The device's notification ringtones follow in cursor order.
		listsound.add(new Sound(0, "Mặc định", notification.toString()));
		while (mCursor.moveToNext()) {
			Sound sound = new Sound();
			// RingtoneManager's cursor holds the id in column 0 and the title in column 1; the
			// sound's own uri comes from getRingtoneUri for the cursor position.
			sound.setId(mCursor.getInt(0));
			sound.setTitle(mCursor.getString(1));
			sound.setUri(mRingtoneManager.getRingtoneUri(mCursor.getPosition()).toString());
			listsound.add(sound);
		}
		return listsound;
	}
}
