package com.valrotec;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.CallLog;

import org.robolectric.Robolectric;

/**
 * Test data as a user's phone holds it: the call log ({@code call_log}) and the contacts
 * ({@code com.android.contacts}: contacts, their raw contacts and phone rows) in SQLite, served to the app's
 * content queries. Raw-contact ids differ from contact ids, as on a phone with synced accounts.
 */
public class PhoneData extends ContentProvider {
	static SQLiteDatabase db;
	private static final String PHONES = "(SELECT p._id AS _id, c.display_name AS display_name, p.data1 AS data1,"
			+ " c.sort_key AS sort_key, c.photo_id AS photo_id, c._id AS contact_id FROM phones p"
			+ " JOIN raw_contacts r ON p.raw_contact_id = r._id JOIN contacts c ON r.contact_id = c._id)";
	private static final String CONTACTS = "(SELECT * FROM contacts WHERE _id IN (SELECT contact_id FROM raw_contacts))";

	/** A fresh, empty phone. */
	static void install() {
		db = SQLiteDatabase.create(null);
		db.execSQL("CREATE TABLE calls (_id INTEGER PRIMARY KEY, number TEXT, date INTEGER, duration INTEGER,"
				+ " type INTEGER, name TEXT, numbertype INTEGER, numberlabel TEXT, new INTEGER)");
		db.execSQL("CREATE TABLE contacts (_id INTEGER PRIMARY KEY, display_name TEXT, sort_key TEXT, lookup TEXT,"
				+ " photo_id INTEGER)");
		db.execSQL("CREATE TABLE raw_contacts (_id INTEGER PRIMARY KEY, contact_id INTEGER)");
		db.execSQL("CREATE TABLE phones (_id INTEGER PRIMARY KEY, raw_contact_id INTEGER, data1 TEXT)");
		Robolectric.setupContentProvider(PhoneData.class, CallLog.AUTHORITY);
		Robolectric.setupContentProvider(PhoneData.class, "com.android.contacts");
	}

	/** A call-log row; type 1 incoming, 2 outgoing, 3 missed. */
	static void call(String number, String name, int type, long minutesAgo, int seconds) {
		ContentValues row = new ContentValues();
		row.put("number", number);
		row.put("name", name);
		row.put("type", type);
		row.put("date", System.currentTimeMillis() - minutesAgo * 60000L);
		row.put("duration", seconds);
		db.insert("calls", null, row);
	}

	/** A contact with its sort key (its name's pinyin, as the phone gives it) and numbers. */
	static void contact(String name, String sortKey, String... numbers) {
		ContentValues row = new ContentValues();
		row.put("display_name", name);
		row.put("sort_key", sortKey);
		row.put("photo_id", 0);
		long id = db.insert("contacts", null, row);
		db.execSQL("UPDATE contacts SET lookup = '0r" + id + "' WHERE _id = " + id);
		db.execSQL("INSERT INTO raw_contacts (_id, contact_id) VALUES (" + (id + 40) + ", " + id + ")");
		for (String number : numbers) {
			db.execSQL("INSERT INTO phones (raw_contact_id, data1) VALUES (?, ?)", new Object[] { id + 40, number });
		}
	}

	static int count(String table, String where) {
		Cursor c = db.rawQuery("SELECT count(*) FROM " + table + (where == null ? "" : " WHERE " + where), null);
		c.moveToFirst();
		int n = c.getInt(0);
		c.close();
		return n;
	}

	private static String table(Uri uri, boolean reading) {
		String path = uri.getPath();
		if (uri.getAuthority().equals(CallLog.AUTHORITY)) {
			return "calls";
		}
		if (path.startsWith("/data/phones")) {
			return PHONES;
		}
		if (path.startsWith("/raw_contacts")) {
			return "raw_contacts";
		}
		return reading ? CONTACTS : "contacts";
	}

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
		String sort = order == null ? null : order.replace(" COLLATE LOCALIZED", "");
		return db.query(table(uri, true), columns, where, args, null, null, sort);
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return Uri.withAppendedPath(uri, String.valueOf(db.insert(table(uri, false), null, values)));
	}

	@Override
	public int delete(Uri uri, String where, String[] args) {
		return db.delete(table(uri, false), where, args);
	}

	@Override
	public int update(Uri uri, ContentValues values, String where, String[] args) {
		return db.update(table(uri, false), values, where, args);
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}
}
