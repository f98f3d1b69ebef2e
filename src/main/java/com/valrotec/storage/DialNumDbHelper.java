package com.valrotec.storage;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class DialNumDbHelper extends SQLiteOpenHelper
{

    public SQLiteDatabase database;

    public DialNumDbHelper(Context context, String name)
    {
        super(context, name, null, 1);
    }

    public final void deleteDialNums()
    {
        database = getWritableDatabase();
        String whereArgs[] = new String[1];
        whereArgs[0] = Integer.toString(1);
        database.delete("dial_num", "status =?", whereArgs);
    }

    public final long insertDialNum(String phone, String data)
    {
        database = getWritableDatabase();
        android.content.ContentValues contentvalues = new android.content.ContentValues();
        contentvalues.put("phone", phone);
        contentvalues.put("data", data);
        contentvalues.put("status", Integer.valueOf(1));
        return database.insert("dial_num", null, contentvalues);
    }

    @Override
    public final void onCreate(SQLiteDatabase sqlitedatabase)
    {
        StringBuilder stringbuilder = (new StringBuilder("CREATE TABLE dial_num ( ")).append(" id  INTEGER  PRIMARY KEY AUTOINCREMENT  NOT NULL UNIQUE,");
        stringbuilder.append(" phone  VARCHAR( 50 ),");
        stringbuilder.append(" data   VARCHAR( 50 )  NOT NULL,");
        stringbuilder.append(" status INTEGER  NOT NULL");
        stringbuilder.append(");");
        sqlitedatabase.execSQL(stringbuilder.toString());
    }

    @Override
    public final void onUpgrade(SQLiteDatabase sqlitedatabase, int oldVersion, int newVersion)
    {
    }

    public final Cursor queryDialNums()
    {
        Cursor cursor;
        database = getReadableDatabase();
        try
        {
            cursor = database.query("dial_num", null, null, null, null, null, null);
        }
        catch (Exception exception)
        {
            return null;
        }
        return cursor;
    }

}
