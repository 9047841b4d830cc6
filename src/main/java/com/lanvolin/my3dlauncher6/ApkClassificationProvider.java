/*
 * Keeps a local SQLite database of two tables, one mapping package names to a classification
 * number and one holding folder names keyed by cid, and offers direct read and write methods on
 * it. An instance opens the database in its constructor through the inner SQLiteOpenHelper
 * subclass, which drops and rebuilds both tables when the file is first made or its version
 * changes. Writes go through addRow or insert, and lookups go through three query methods that
 * catch their errors and fall back to -1, an empty string or a partly filled map. A classification
 * read by queryAppClassification can be passed to queryFolderName as a cid. The URI-based
 * ContentProvider callbacks answer only null or 0.
 */
package com.lanvolin.my3dlauncher6;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.net.Uri;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class ApkClassificationProvider extends ContentProvider {

	/** Debug flag, if this is enabled, some extra information is logged */
	private static final boolean DEBUGGABLE = true;

	/** Tag for this class */
	private static final String TAG = "ApkClassificationProvider";

	/** Database helper class */
	private ApkClassificationHelper mApkClassificationHelper;
	private Context mContext;

	// Name of the database file
	private static final String DATABASE_NAME = "launcherclassification.db";

	// Version of table structure
	private static final int DATABASE_VERSION = 2;

	// Database Table where the classification of each package is stored
	public static final String TABLE_APKCLASSIFICATION = "apkclassification";

	public static final String TABLE_FOLDERNAMES = "foldernames";	

	// Database object
	public SQLiteDatabase database;


	/** Constructor of the class */
	public ApkClassificationProvider(Context context) {
		// Opens the database at construction. A failure is only logged, which leaves database null
		// and possibly the helper set, while mContext is still assigned.
		try {
			if (mApkClassificationHelper == null || database == null) {
				mApkClassificationHelper = new ApkClassificationHelper(context);
				database = mApkClassificationHelper.getWritableDatabase();
				if (DEBUGGABLE) Log.i(TAG, " Database Created: " + database.toString());
			}
		} catch (SQLiteException e) {
			Log.e(TAG, "Error in Creating Database");
			e.printStackTrace();
		} catch (Exception e) {
			Log.e(TAG, "Unknown error occurred during Database creation");
			e.printStackTrace();
		}

		mContext = context;
	}

	/** Constructor of the class */
	public ApkClassificationProvider() {
		// Takes the same opening steps as the other constructor, but uses the context from
		// getContext() and writes no creation log.
		mContext = getContext();
		try {
			if (mApkClassificationHelper == null) {
				mApkClassificationHelper = new ApkClassificationHelper(mContext);
				database = mApkClassificationHelper.getWritableDatabase();
			}
		} catch (SQLiteException e) {
			Log.e(TAG, "Error in Creating Database");
			e.printStackTrace();
		} catch (Exception e) {
			Log.e(TAG, "Unknown error occurred during Database creation");
			e.printStackTrace();
		}
	}

	/**
	 * Get the database helper, creating it if needed
	 * 
	 * @return database helper
	 */
	private ApkClassificationHelper getDatabaseHelper() {
		if (mApkClassificationHelper == null) {
			mApkClassificationHelper = new ApkClassificationHelper(getContext());
		}
		return mApkClassificationHelper;
	}

	@Override
	public boolean onCreate() {
		mApkClassificationHelper = getDatabaseHelper();
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		// The URI operations here all answer null or 0, so data is reached through the direct
		// methods further down.
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	/**
	 * Class for managing database operations
	 */
	private class ApkClassificationHelper extends SQLiteOpenHelper {

		private Context controllerContext = null;

		public ApkClassificationHelper(Context context) {
			// On first open, the helper compares the file's stored version with DATABASE_VERSION
			// to decide whether to run onCreate or onUpgrade.
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
			if (DEBUGGABLE) Log.i(TAG, "Database helper Created");
			controllerContext = context;
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			Log.d(TAG, "creating new launcher database");
			// Dropping first means the CREATE statements below run against empty names, even if a
			// table was left over.
			db.execSQL("drop table if exists " + TABLE_APKCLASSIFICATION);
			db.execSQL("drop table if exists " + TABLE_FOLDERNAMES);

			createFolderNames(db, TABLE_FOLDERNAMES);
			createApkClassification(db, TABLE_APKCLASSIFICATION);			
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			if (DEBUGGABLE) Log.i(TAG, "Database onUpgrade");
			// Any version change discards both tables and all their rows before onCreate rebuilds
			// them empty, so a caller that seeds on an empty folder table refills them.
			db.execSQL("drop table if exists " + TABLE_APKCLASSIFICATION);
			db.execSQL("drop table if exists " + TABLE_FOLDERNAMES);			

			onCreate(db);
		}

	}

	/**
	 * Create Table where the package classifications are going to be stored
	 * 
	 * @param table - Table name
	 */
	public void createApkClassification(SQLiteDatabase db, String table) {
		// SQLite matches column names regardless of case, so the packagename used by the add and
		// query methods finds packageName. INTEGER affinity stores a text value like "1" as the
		// number 1.
		String queryTable = 
			"CREATE TABLE if not exists " 
				+ table + " ( "
				+ " _id INTEGER PRIMARY KEY autoincrement, "
				+ " packageName TEXT, "
				+ " classification INTEGER" 
				+ "); ";
		if (DEBUGGABLE) Log.i(TAG, queryTable);
		createTable(db, queryTable);
	}

	/**
	 * On a new table, cid numbers rows from 1, and with autoincrement a cid is never reused after
	 * deletes. Only the zh_CN column is written and read by this class.
	 */
	public void createFolderNames(SQLiteDatabase db, String table) {
		String queryTable = 
			"CREATE TABLE if not exists " 
				+ table + " ( "
				+ " cid INTEGER PRIMARY KEY autoincrement, "
				+ " en_US TEXT, "
				+ " zh_CN TEXT, "
				+ " zh_TW TEXT, "
				+ " ko TEXT "
				+ ");";
		if (DEBUGGABLE) Log.i(TAG, queryTable);
		createTable(db, queryTable);
	}	

	/**
	 * Failures are logged and swallowed, so the helper's onCreate still goes on to the second
	 * table if the first fails.
	 */
	public void createTable(SQLiteDatabase db, String queryTable) {
		try {
			db.execSQL(queryTable);
		} catch (SQLException e) {
			Log.e(TAG, "Error in creating Table => " + queryTable);
			e.printStackTrace();
		} catch (Exception e) {
			Log.e(TAG, "Unknown Exception in creating Table => " + queryTable);
			e.printStackTrace();
		}
	}

	/** Close the database */
	public void closeDatabase() {
		// After this, insert and the add methods reopen the database because they reload the field
		// from getWritableDatabase. The delete and query methods use the field as it is.
		database.close();
	}

	public long insert(String stmt) {
		// stmt is raw SQL compiled as given. executeInsert returns the new row ID, or -1 when
		// nothing was inserted, and the statement is closed in finally even if it throws, with the
		// exception passed on.
		database = mApkClassificationHelper.getWritableDatabase();
		SQLiteStatement dbStatement = database.compileStatement(stmt);
		try {
			return dbStatement.executeInsert();
		} finally {
			dbStatement.close();
		}
	}

	/**
	 * args[0] is the package name and args[1] the classification as text. With fewer than two
	 * entries, addRow throws ArrayIndexOutOfBoundsException. No uniqueness is enforced, so adding
	 * a package twice makes two rows.
	 */
	public void addApkClassificationRow(String args[]) {
		database = mApkClassificationHelper.getWritableDatabase();
		String tblName = TABLE_APKCLASSIFICATION;
		String[] columns = { "packagename", "classification" };
		addRow(database, tblName, columns, args);
	}

	/**
	 * args[0] becomes the zh_CN value, and autoincrement assigns the cid, so folders get ids in
	 * the order they are added.
	 */
	public void addFolderNamesRow(String args[]) {
		database = mApkClassificationHelper.getWritableDatabase();
		String tblName = TABLE_FOLDERNAMES;
		String[] columns = { "zh_CN" };
		addRow(database, tblName, columns, args);
	}

	/**
	 * Pairs columns[i] with args[i] for each column. SQLiteDatabase.insert reports a failed insert
	 * by returning -1 rather than throwing, and that value is not returned to the caller.
	 */
	public void addRow(SQLiteDatabase db, String tblName, String[] columns, String args[]) {
		ContentValues rowValues = new ContentValues();

		for (int i = 0; i < columns.length; i ++) {
			rowValues.put(columns[i], args[i]);
		}

		try {
			db.insert(tblName, null, rowValues);
		} catch (Exception ee) {
			Log.e(TAG, "DB ERROR", ee);
		}
	}

	public void deleteApkClassificationData(String where, String[] whereArgs) {
		Log.i(TAG, "Where condition :" + where);
		delete(TABLE_APKCLASSIFICATION, where, whereArgs);
	}

	public void deleteFolderNamesData(String where, String[] whereArgs) {
		Log.i(TAG, "Where condition :" + where);
		delete(TABLE_FOLDERNAMES, where, whereArgs);
	}

	private void delete(String tblName, String where, String[] whereArgs) {
		// A null where clears every row of the table; otherwise each ? in where is bound from
		// whereArgs in order.
		if (where == null) {
			database.delete(tblName, null, null);
		} else {
			database.delete(tblName, where, whereArgs);
		}
	}

	/**
	 * There is no argument array, so values must be written into whereCondition itself, and a null
	 * condition updates every row. Returns the number of changed rows.
	 */
	public int updateTable(SQLiteDatabase db, String table, ContentValues cv, String whereCondition) {
		int updatedRows = db.update(table, cv, whereCondition, null);
		Log.i(TAG, "Updated Rows: " + updatedRows);
		return updatedRows;
	}

	/**
	 * Returns -1 when no row matches or on any error, including a NULL classification, whose null
	 * string makes parseInt throw. With duplicate rows, only the first row the cursor yields
	 * counts. Example: after seeding, "com.lanvolin.3Dlauncher6" gives 1.
	 */
	public int queryAppClassification(String packagename) {
		String[] columns = { "classification" };
		Cursor cursor = null;
		int classification = -1;
		try {
			String where = " packagename = ? ";
			String[] whereArgs = { packagename };
			cursor = database.query(TABLE_APKCLASSIFICATION, columns, where, whereArgs, null, null, null);
			if (cursor != null && cursor.moveToFirst()) {
				classification = Integer.parseInt(cursor.getString(0));
			}
		} catch (SQLException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return classification;
	}

	/**
	 * cid is bound as its decimal string, so 3 becomes "3". Returns "" when no row matches or the
	 * query fails, and null when the row exists with a NULL zh_CN.
	 */
	public String queryFolderName(int cid) {
		String[] columns = { "zh_CN" };
		Cursor cursor = null;
		String folderName = "";
		try {
			String where = " cid = ? ";
			String[] whereArgs = { cid + "" };
			cursor = database.query(TABLE_FOLDERNAMES, columns, where, whereArgs, null, null, null);
			if (cursor != null && cursor.moveToFirst()) {
				folderName = cursor.getString(0);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return folderName;
	}

	public Map<Integer, String> queryFoldersMap() {
		// A single string names both columns. The query builder places it in the SELECT list as
		// written, so the cursor still has cid at index 0 and zh_CN at index 1.
		String[] columns = { "cid,zh_CN" };
		Cursor cursor = null;
		Map<Integer, String> map = new HashMap<Integer, String>();
		try {
			cursor = database.query(TABLE_FOLDERNAMES, columns, null, null, null, null, null);
			if (cursor != null && cursor.moveToFirst()) {
				do {
					// cid is a primary key, so no entry overwrites another. An error partway
					// through leaves the rows read so far in the map, and an empty table gives an
					// empty map.
					map.put(Integer.parseInt(cursor.getString(0)), cursor.getString(1));
				} while (cursor.moveToNext());
			}
		} catch (SQLException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return map;
	}
}
