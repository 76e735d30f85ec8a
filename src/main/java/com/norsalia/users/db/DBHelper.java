/*
 * Opens the app's SQLite database and defines its two tables: one for cities and one for cart
 * goods. On first creation both tables are built. When the stored version differs, both are
 * dropped and rebuilt, so every saved row is lost.
 */
package com.norsalia.users.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 数据库的辅助类，DBHelper继承SQLiteOpenHelper
 */
public class DBHelper extends SQLiteOpenHelper {

    public static final String TABLE_T_USECITY = "t_usecity";
    public static final String TABLE_T_YOUXUAN_CART = "t_youxuan_cart";
    private static final String DATABASE_NAME = "xfcs.db";
    /**
     * Raising this number makes the next open run onUpgrade, which wipes both tables.
     */
    private static final int DATABASE_VERSION = 4;

    /**
     * Lets the caller choose the file name and version, in place of the defaults used below.
     */
    public DBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    public DBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        //创建城市表
        db.execSQL("CREATE TABLE t_usecity(id varchar(10) primary key , name text ," +
                "code text ,cityname text)");

        //优选购物车数据库
        db.execSQL("CREATE TABLE "+TABLE_T_YOUXUAN_CART+"(id varchar(10) primary key , goods_id varchar," +
                "goods_num varchar,goods_price varchar,goods_original_price varchar,goods_type varchar)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if(newVersion!=oldVersion){
            // IF EXISTS keeps the drop from failing when a table was never created, so onCreate
            // can rebuild both either way.
            db.execSQL("DROP TABLE IF EXISTS t_usecity");
            db.execSQL("DROP TABLE IF EXISTS t_youxuan_cart");
            onCreate(db);
        }
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
    }
}
