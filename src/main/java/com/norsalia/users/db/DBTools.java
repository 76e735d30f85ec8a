/*
 * Gives the rest of the app simple calls on the database from DBHelper. The database is opened
 * writable once in the constructor and shared by every method until setClose. One group of calls
 * reads and writes the city table. The other reads and writes the cart table. Cart rows keep all
 * values as text; goods_type is written with String.valueOf and parsed back with Integer.parseInt,
 * so a type like 2 is matched as "2". insertYouxuanCartData replaces an existing row instead of
 * updating it in place. saveYouxuanCartGoods builds on it, deleting the row when the count is zero
 * or less.
 */
package com.norsalia.users.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.norsalia.users.beans.YxGoodsListBean;
import com.norsalia.users.beans.YxGoodsSaveBean;

import java.util.ArrayList;

/**
 * 数据库工具
 */

public class DBTools {
    /**
     * Shared handle used by every method; it stays open until setClose.
     */
    private SQLiteDatabase db;
    private DBHelper dbHelper;

    /**
     * 创建数据库
     * @param context
     */
    public DBTools(Context context) {
        // The first getWritableDatabase call creates or upgrades the file through DBHelper's
        // onCreate or onUpgrade.
        dbHelper = new DBHelper(context);
        db = dbHelper.getWritableDatabase();
    }

    /**
     * 增加数据
     * @param key
     * @param obj
     */
    public void addData(String[] key, String[] obj) {
        ContentValues values = new ContentValues();
        // key and obj are parallel arrays: obj must be at least as long as key, or this loop
        // throws. Extra obj entries are ignored.
        for(int i=0;i<key.length;i++){
            /**设定数据*/
            values.put(key[i], obj[i]);
        }
        /**使用insert方法将数据插入到数据库当中*/
        db.insert(DBHelper.TABLE_T_USECITY, null, values);
        /**清理values*/
        values.clear();
    }

    /**
     * 删除数据
     * @return
     */
    public int delData(String whereClause,String[] whereArgs) {
        // Returns the number of rows removed. A null whereClause removes every row.
        return db.delete(DBHelper.TABLE_T_USECITY , whereClause, whereArgs);
    }

    /**
     * 修改数据
     */
    public void update(String attribute,String key,String[] obj){
        // attribute and key are raw SQL pieces whose ? marks are bound in order from obj. For
        // example, attribute "name = ?", key "code = ?" and obj {"A","B"} set name to A where code
        // is B.
        db.execSQL("update " + DBHelper.TABLE_T_USECITY + " set " + attribute + " where "+ key , obj);
    }

    /**
     * 获取优选商品信息
     * @param goodsType 商品类型
     * @return
     */
    public ArrayList<YxGoodsSaveBean> getYxGoodsList(int goodsType){
        ArrayList<YxGoodsSaveBean> list = new ArrayList<YxGoodsSaveBean>();
        // The type is compared as text, matching how insertYouxuanCartData stores it.
        Cursor cursor = db.query(DBHelper.TABLE_T_YOUXUAN_CART,null,"goods_type = ?",new String[]{String.valueOf(goodsType)},null,null,null);
        //游标移动
        while (cursor.moveToNext()){
            YxGoodsSaveBean bean = new YxGoodsSaveBean();
            String goodsId =cursor.getString(cursor.getColumnIndex("goods_id"));
            String goodsNum = cursor.getString(cursor.getColumnIndex("goods_num"));
            String goodsPrice = cursor.getString(cursor.getColumnIndex("goods_price"));
            String goodsOriginalPrice = cursor.getString(cursor.getColumnIndex("goods_original_price"));
            String goodsTypeText = cursor.getString(cursor.getColumnIndex("goods_type"));

            bean.setGoodsPirce(goodsPrice);
            bean.setGoodsOriginalPrice(goodsOriginalPrice);
            bean.setNum(goodsNum);
            // Throws NumberFormatException if the stored text is not an integer. Rows written by
            // insertYouxuanCartData always hold one.
            bean.setGoodsType(Integer.parseInt(goodsTypeText));
            bean.setGoodsId(goodsId);
            list.add(bean);
        }
        cursor.close();
        return list ;
    }

    /**
     * Matches on id alone, across all types. It returns the first row found, or null, and closes
     * the cursor on both paths. With no ordering, which row comes first is not fixed when one id
     * has several types.
     */
    public YxGoodsSaveBean getYxGoodsByGoodsId(String goodsId){
        Cursor cursor = db.query(DBHelper.TABLE_T_YOUXUAN_CART,null,"goods_id = ? ",new String[]{goodsId},null,null,null);
        //游标移动
        while (cursor.moveToNext()){
            YxGoodsSaveBean bean = new YxGoodsSaveBean();
            cursor.getInt(cursor.getColumnIndex("id"));
            String goodsIdValue =cursor.getString(cursor.getColumnIndex("goods_id"));
            String goodsNum = cursor.getString(cursor.getColumnIndex("goods_num"));
            String goodsPrice = cursor.getString(cursor.getColumnIndex("goods_price"));
            String goodsOriginalPrice = cursor.getString(cursor.getColumnIndex("goods_original_price"));
            String goodsType = cursor.getString(cursor.getColumnIndex("goods_type"));

            bean.setGoodsType(Integer.parseInt(goodsType));
            bean.setGoodsPirce(goodsPrice);
            bean.setGoodsOriginalPrice(goodsOriginalPrice);
            bean.setNum(goodsNum);
            bean.setGoodsId(goodsIdValue);
            cursor.close();
            return bean ;
        }
        cursor.close();
        return null ;
    }

    /**
     * Same lookup narrowed to one goods type. It returns null when that id has no row of that
     * type.
     */
    public YxGoodsSaveBean getYxGoodsByGoodsId(String goodsId,int goodsType){
        Cursor cursor = db.query(DBHelper.TABLE_T_YOUXUAN_CART,null,"goods_id = ? and goods_type= ?",new String[]{goodsId,String.valueOf(goodsType)},null,null,null);
        //游标移动
        while (cursor.moveToNext()){
            YxGoodsSaveBean bean = new YxGoodsSaveBean();
            cursor.getInt(cursor.getColumnIndex("id"));
            String goodsIdValue =cursor.getString(cursor.getColumnIndex("goods_id"));
            String goodsNum = cursor.getString(cursor.getColumnIndex("goods_num"));
            String goodsPrice = cursor.getString(cursor.getColumnIndex("goods_price"));
            String goodsOriginalPrice = cursor.getString(cursor.getColumnIndex("goods_original_price"));
            String goodsTypeText = cursor.getString(cursor.getColumnIndex("goods_type"));

            bean.setGoodsType(Integer.parseInt(goodsTypeText));
            bean.setGoodsPirce(goodsPrice);
            bean.setGoodsOriginalPrice(goodsOriginalPrice);
            bean.setNum(goodsNum);
            bean.setGoodsId(goodsIdValue);
            cursor.close();
            return bean ;
        }
        cursor.close();
        return null ;
    }

    /**
     * 根据code删除城市
     * @param code
     * @return
     */
    public int delData(String code) {
        // Removes every city row with this code and returns the count, 0 if none matched.
        int deleted = db.delete(DBHelper.TABLE_T_USECITY , "code = ?", new String[]{code});
        Log.e("--Main--","==============删除了======================"+deleted);
        return deleted;
    }

    /**
     * 根据goodsid删除商品
     * @param goodsId
     * @return
     */
    public int delYouCartGoods(String goodsId) {
        int deleted = db.delete(DBHelper.TABLE_T_YOUXUAN_CART , "goods_id = ?", new String[]{goodsId});
        Log.e("--Main--","==============删除了======================"+deleted);
        return deleted;
    }

    /**
     * 根据goodsid和商品类型删除商品
     * @param goodsId
     * @return
     */
    public int delYouCartGoods(String goodsId,int goodsType) {
        // Removes only the row for this id and type. Rows for the same id under other types
        // remain.
        int deleted = db.delete(DBHelper.TABLE_T_YOUXUAN_CART , "goods_id = ? and goods_type=?", new String[]{goodsId,String.valueOf(goodsType)});
        Log.e("--Main--","==============删除了======================"+deleted);
        return deleted;
    }

    /**
     *优选购物车插入数据，已存在的商品先删除
     * @param yxGoodsSaveBean
     * @return
     */
    public long insertYouxuanCartData(YxGoodsSaveBean yxGoodsSaveBean){
        // The existence check looks at the id alone, but the delete also filters by type. If the
        // id exists only under another type, nothing is removed and a second row for that id is
        // added.
        if(selectGoodsIsExist(yxGoodsSaveBean.getGoodsId())){
            delYouCartGoods(yxGoodsSaveBean.getGoodsId(),yxGoodsSaveBean.getGoodsType());
        }
        ContentValues values = new ContentValues();
        values.put("goods_id",yxGoodsSaveBean.getGoodsId());
        values.put("goods_num",yxGoodsSaveBean.getNum());
        values.put("goods_price",yxGoodsSaveBean.getGoodsPirce());
        values.put("goods_original_price",yxGoodsSaveBean.getGoodsOriginalPrice());
        // Stored as text so the String.valueOf(goodsType) lookups match it.
        values.put("goods_type",String.valueOf(yxGoodsSaveBean.getGoodsType()));

        // Returns the new row id, or -1 if the insert failed.
        return db.insert(DBHelper.TABLE_T_YOUXUAN_CART, null, values);
    }

    /**
     * 优选商品按它的购物车数量记入购物车，数量为 0 时删除
     * @param goodsType 商品类型
     */
    public void saveYouxuanCartGoods(YxGoodsListBean bean, int goodsType) {
        // A count of zero or less removes the row for this id and type and stores nothing.
        if (bean.getCartNum() <= 0) {
            delYouCartGoods(bean.getGoodsId(), goodsType);
            return;
        }
        YxGoodsSaveBean saveBean = new YxGoodsSaveBean();
        saveBean.setGoodsId(bean.getGoodsId());
        saveBean.setNum(String.valueOf(bean.getCartNum()));
        // The sale price is stored only when isSeckill is exactly "1". For example, with isSeckill
        // "1", seckillPrice "9.9" and price "12", the stored price is "9.9". A null isSeckill
        // falls back to the regular price.
        saveBean.setGoodsPirce("1".equals(bean.getIsSeckill()) ? bean.getSeckillPrice() : bean.getPrice());
        saveBean.setGoodsOriginalPrice(bean.getOriginalPrice());
        saveBean.setGoodsType(goodsType);
        insertYouxuanCartData(saveBean);
    }

    /**
     * 查询城市是否已存在
     * @return
     */
    public boolean selectisData(String cityName){
        // Matches the cityname column, not name. It returns true as soon as one row exists.
        Cursor cursor = db.query(DBHelper.TABLE_T_USECITY,null,"cityname = ?",new String[]{cityName},null,null,null);
        //游标移动
        while (cursor.moveToNext()){
            cursor.close();
            return true;
        }
        cursor.close();
        return false;
    }

    /**
     * 查询商品表中是否存在指定商品
     * @param goodsId
     * @return true  存在该商品
     */
    public boolean selectGoodsIsExist(String goodsId){
        // Checks the id across all goods types.
        Cursor cursor = db.query(DBHelper.TABLE_T_YOUXUAN_CART,null,"goods_id = ?",new String[]{goodsId},null,null,null);
        //游标移动
        while (cursor.moveToNext()){
            cursor.close();
            return true;
        }
        cursor.close();
        return false;
    }

    /**
     * 关闭数据库
     */
    public void setClose(){
        // After this, calls through this object use a closed database and fail. Create a new
        // DBTools instead.
        if(db!= null){
            db.close();
        }
    }
}
