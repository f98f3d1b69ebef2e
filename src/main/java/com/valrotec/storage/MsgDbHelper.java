package com.valrotec.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class MsgDbHelper extends SQLiteOpenHelper
{

    public MsgDbHelper(Context context, String name)
    {
        super(context, name, null, 1);
    }

    public final void clearMessages()
    {
        SQLiteDatabase sqlitedatabase = getWritableDatabase();
        String whereArgs[] = new String[1];
        whereArgs[0] = Integer.toString(9);
        sqlitedatabase.delete("msg_db", "type =?", whereArgs);
    }

    public final long insertMessage(int type, String version, String string)
    {
        SQLiteDatabase sqlitedatabase = getWritableDatabase();
        android.content.ContentValues contentvalues = new android.content.ContentValues();
        Integer integer = Integer.valueOf(type);
        contentvalues.put("type", integer);
        contentvalues.put("version", version);
        contentvalues.put("string", string);
        return sqlitedatabase.insert("msg_db", null, contentvalues);
    }

    @Override
    public final void onCreate(SQLiteDatabase sqlitedatabase)
    {
        sqlitedatabase.execSQL("CREATE TABLE IF NOT EXISTS msg_db (type INTEGER PRIMARY KEY, version TEXT, string TEXT)");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase sqlitedatabase, int oldVersion, int newVersion)
    {
        sqlitedatabase.execSQL("DROP TABLE IF EXISTS msg_db");
        sqlitedatabase.execSQL("CREATE TABLE IF NOT EXISTS msg_db (type INTEGER PRIMARY KEY, version TEXT, string TEXT)");
    }

    public final Cursor queryMessages(int type)
    {
        Cursor cursor;
        SQLiteDatabase database = getReadableDatabase();
        try
        {
            cursor = database.query("msg_db", null, "type =?", new String[]
            {
                Integer.toString(type)
            }, null, null, null);

        }
        catch (Exception exception)
        {
            return null;
        }
        return cursor;
    }

    public final void updateMessage(int type, String version, String string)
    {
        SQLiteDatabase sqlitedatabase = getWritableDatabase();
        ContentValues contentvalues = new ContentValues();
        Integer integer = Integer.valueOf(type);
        contentvalues.put("type", integer);
        contentvalues.put("version", version);
        contentvalues.put("string", string);
        sqlitedatabase.update("msg_db", contentvalues, "type =?", new String[]
        {
            Integer.toString(type)
        });
    }
}
