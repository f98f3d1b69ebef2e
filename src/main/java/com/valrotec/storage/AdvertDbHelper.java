package com.valrotec.storage;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public final class AdvertDbHelper extends SQLiteOpenHelper
{

    private static byte[] bitmapToBytes(Bitmap bitmap)
    {
        if (bitmap == null)
        {
            return null;
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
        byte bytes[] = byteArrayOutputStream.toByteArray();

        return bytes;
    }

    public SQLiteDatabase database;

    public AdvertDbHelper(Context context, String name)
    {
        super(context, name, null, 8); //dbname
    }

    public final void deleteAdvertByNameAndType(String name, int type)
    {
        database = getWritableDatabase();
        String whereArgs[] = new String[2];
        whereArgs[0] = name;
        whereArgs[1] = String.valueOf(type);
        database.delete("advert", "name =? and type=?", whereArgs);
    }

    public final void deleteAdvertsByType(int type)
    {
        database = getWritableDatabase();
        String whereArgs[] = new String[1];
        whereArgs[0] = String.valueOf(type);
        database.delete("advert", "type=?", whereArgs);
    }

    public final long insertAdvert(String name, Bitmap bitmap, int type)
    {
        database = getWritableDatabase();
        android.content.ContentValues contentvalues = new android.content.ContentValues();
        contentvalues.put("name", name);
        contentvalues.put("bitmap", bitmapToBytes(bitmap));
        contentvalues.put("type", Integer.valueOf(type));
        return database.insert("advert", null, contentvalues);
    }

    public final long insertAdvertWithLink(String name, Bitmap bitmap, int type, String link)
    {
        database = getWritableDatabase();
        android.content.ContentValues contentvalues = new android.content.ContentValues();
        contentvalues.put("name", name);
        contentvalues.put("bitmap", bitmapToBytes(bitmap));
        contentvalues.put("type", Integer.valueOf(type));
        contentvalues.put("bitmap_link", link);
        return database.insert("advert", null, contentvalues);
    }

    @Override
    public final void onCreate(SQLiteDatabase sqlitedatabase)
    {
        StringBuilder stringbuilder = (new StringBuilder("CREATE TABLE advert ( ")).append(" id  INTEGER  PRIMARY KEY AUTOINCREMENT  NOT NULL UNIQUE,");
        stringbuilder.append(" name  VARCHAR( 50 ),");
        stringbuilder.append(" bitmap BLOB  NOT NULL,");
        stringbuilder.append(" type INTEGER  NOT NULL,");
        stringbuilder.append(" bitmap_link TEXT");
        stringbuilder.append(");");
        sqlitedatabase.execSQL(stringbuilder.toString());
    }

    @Override
    public final void onUpgrade(SQLiteDatabase sqlitedatabase, int oldVersion, int newVersion)
    {
        sqlitedatabase.execSQL("DROP TABLE IF EXISTS advert");
        onCreate(sqlitedatabase);
    }

    public final Cursor queryAdvertsByType(int type)
    {
        database = getWritableDatabase();
        return database.query("advert", null, (new StringBuilder("type =")).append(type).toString(), null, null, null, null);
    }

    public final void updateAdvertLink(String name, String link)
    {
        database = getWritableDatabase();
        android.content.ContentValues contentvalues = new android.content.ContentValues();
        contentvalues.put("bitmap_link", link);
        String whereArgs[] = new String[1];
        whereArgs[0] = name;
        database.update("advert", contentvalues, "name =?", whereArgs);
    }

}
