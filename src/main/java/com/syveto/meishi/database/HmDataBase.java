/*
 * Keeps a local SQLite record of viewed topics in a single table. Each public method opens the
 * database on first use through the inner SQLiteOpenHelper, which creates the table with one TEXT
 * column per field plus an integer id. setLately writes a row only when getLatelyBrowse finds no
 * row with the same topicId. getLatelyBrowse and getLatelyBrowseTopic read the same rows into two
 * different bean types, and clearLatelyBrowse empties the table. Each instance holds one writable
 * connection and one reusable ContentValues, and all methods share them.
 */
package com.syveto.meishi.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.syveto.meishi.bean.HmTopicBean;
import com.syveto.meishi.bean.LatelyBrowseBean;

import java.util.ArrayList;

/**
 * 数据库操作类
 */
public class HmDataBase {

    /**
     * VERSION goes to SQLiteOpenHelper, which runs onCreate only when the file does not exist yet
     * and compares this number with the stored one to decide whether to call onUpgrade.
     */
    private static final String DB_NAME="hm_meishi.db";
    private static final String TB_LATELY_BROWSE="tb_lately_browse";
    private static final int VERSION=1;

    private HmDataBase hmDataBase;
    private Context mContext;
    private HmDatabaseHelper hmDatabaseHelper;
    private SQLiteDatabase database;

    /**
     * Reused for every insert; setLately clears it first so values from an earlier call never
     * carry into the next row.
     */
    private ContentValues contentValues=new ContentValues();

    public HmDataBase(Context context){
        mContext=context;
    }

    /**
     * 打开数据库
     */
    private void open(){
        // The helper is built once; getWritableDatabase opens the file, or creates it and runs
        // onCreate. Callers test database for null before calling, and this check stops a second
        // helper from being built.
        if(hmDatabaseHelper==null){
            hmDatabaseHelper=new HmDatabaseHelper(mContext,DB_NAME,null,VERSION);
            database=hmDatabaseHelper.getWritableDatabase();
        }
    }

    /**
     * 保存浏览足记
     * @param topicId
     * @param content
     * @param cover
     * @param createTime
     * @param nickName
     * @param personId
     * @param imgUrl
     */
    public void setLately(String topicId,String content,String cover,String createTime,String nickName,String personId,String imgUrl,String videoUrl,String categoryId,String abstractDesc,String title){
        if(database==null){
            open();
        }

        // Duplicates are found by reading the whole table and comparing topicId strings with
        // equals. For example, saving topic "42" twice writes one row, and the second call changes
        // nothing, not even the other columns.
        ArrayList<LatelyBrowseBean> mList=getLatelyBrowse();
        boolean bRecord=false;
        for(int i=0;i<mList.size();i++){
            if(mList.get(i).getTopicId().equals(topicId)){
                bRecord=true;
            }
        }

        if(!bRecord){

            contentValues.clear();
            contentValues.put("topicId",topicId);
            contentValues.put("content",content);
            contentValues.put("cover",cover);
            contentValues.put("createTime",createTime);
            contentValues.put("nickName",nickName);
            contentValues.put("personId",personId);
            contentValues.put("categoryId",categoryId);
            contentValues.put("imgUrl",imgUrl);
            contentValues.put("videoUrl",videoUrl);
            contentValues.put("abstractDesc",abstractDesc);
            contentValues.put("title",title);
            // No id is put, and id is an INTEGER PRIMARY KEY, so SQLite assigns it as the rowid.
            database.insert(TB_LATELY_BROWSE, null, contentValues);
        }
    }

    /**
     * 获取浏览足记
     * @return
     */
    public ArrayList<LatelyBrowseBean> getLatelyBrowse(){
        ArrayList<LatelyBrowseBean> browseBeen=new ArrayList<LatelyBrowseBean>();
        if(database==null){
            open();
        }
        // There is no ORDER BY, so rows come back in whatever order SQLite yields. An empty table
        // gives an empty list, not null.
        Cursor cursor=database.rawQuery("select * from "+TB_LATELY_BROWSE, null);
        while(cursor.moveToNext()){
            LatelyBrowseBean bean=new LatelyBrowseBean();
            bean.setTopicId(cursor.getString(cursor.getColumnIndex("topicId")));
            bean.setContent(cursor.getString(cursor.getColumnIndex("content")));
            bean.setCover(cursor.getString(cursor.getColumnIndex("cover")));
            bean.setCreateTime(cursor.getString(cursor.getColumnIndex("createTime")));
            bean.setNickName(cursor.getString(cursor.getColumnIndex("nickName")));
            bean.setPersonId(cursor.getString(cursor.getColumnIndex("personId")));
            bean.setImgUrl(cursor.getString(cursor.getColumnIndex("imgUrl")));
            bean.setVideoUrl(cursor.getString(cursor.getColumnIndex("videoUrl")));
            // categoryId is stored as TEXT but parsed to int here, so a row whose categoryId is
            // not a decimal integer string keeps the bean's default categoryId.
            try {
                // Integer.parseInt also throws NumberFormatException for a NULL column value, so a
                // NULL categoryId ends up in the catch as well; "12" becomes 12.
                bean.setCategoryId(Integer.parseInt(cursor.getString(cursor.getColumnIndex("categoryId"))));
            } catch (NumberFormatException e) {
                // leave the default categoryId
            }
            bean.setAbstractDesc(cursor.getString(cursor.getColumnIndex("abstractDesc")));
            bean.setTitle(cursor.getString(cursor.getColumnIndex("title")));
            browseBeen.add(bean);
        }
        cursor.close();
        return browseBeen;
    }

    /**
     * 获取浏览足记
     * @return
     */
    public ArrayList<HmTopicBean> getLatelyBrowseTopic(){
        ArrayList<HmTopicBean> browseBeen=new ArrayList<HmTopicBean>();
        if(database==null){
            open();
        }
        Cursor cursor=database.rawQuery("select * from "+TB_LATELY_BROWSE, null);
        while(cursor.moveToNext()){
            HmTopicBean bean=new HmTopicBean();
            // Same rows as getLatelyBrowse, mapped to HmTopicBean. topicId and personId go through
            // Long.parseLong, so a NULL or non-numeric value in either column throws
            // NumberFormatException out of this method. categoryId stays a String here.
            bean.setTopicId(Long.parseLong(cursor.getString(cursor.getColumnIndex("topicId"))));
            bean.setContent(cursor.getString(cursor.getColumnIndex("content")));
            bean.setCover(cursor.getString(cursor.getColumnIndex("cover")));
            bean.setCreateTime(cursor.getString(cursor.getColumnIndex("createTime")));
            // The column nickName fills setNickname and personId fills setUserId; the table and
            // this bean use different names.
            bean.setNickname(cursor.getString(cursor.getColumnIndex("nickName")));
            bean.setUserId(Long.parseLong(cursor.getString(cursor.getColumnIndex("personId"))));
            bean.setImgUrl(cursor.getString(cursor.getColumnIndex("imgUrl")));
            bean.setVideoUrl(cursor.getString(cursor.getColumnIndex("videoUrl")));
            bean.setCategoryId(cursor.getString(cursor.getColumnIndex("categoryId")));
            bean.setAbstractDesc(cursor.getString(cursor.getColumnIndex("abstractDesc")));
            bean.setTitle(cursor.getString(cursor.getColumnIndex("title")));
            browseBeen.add(bean);
        }
        cursor.close();
        return browseBeen;
    }

    /**
     * 清除浏览足记
     */
    public void clearLatelyBrowse(){
        if(database==null){
            open();
        }
        // Deletes every row but leaves the table, so setLately keeps working without onCreate
        // running again.
        String sql="delete from "+TB_LATELY_BROWSE;
        database.execSQL(sql);
    }

    /**
     * Non-static inner helper. Its constructor passes the outer DB_NAME and VERSION to the
     * superclass rather than its own name and version arguments.
     */
    private class HmDatabaseHelper extends SQLiteOpenHelper {

        public HmDatabaseHelper(Context context, String name,
                                SQLiteDatabase.CursorFactory factory, int version) {
            super(context, DB_NAME, factory, VERSION);

        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // IF NOT EXISTS lets the statement run against a file that already has the table.
            // Every data column is TEXT, which is why the readers parse categoryId, topicId and
            // personId.
            String latelyBrowseSQL="CREATE TABLE IF NOT EXISTS "+
                    TB_LATELY_BROWSE+"(id INTEGER NOT NULL PRIMARY KEY, topicId TEXT, content TEXT, cover TEXT, createTime TEXT, nickName TEXT, personId TEXT, imgUrl TEXT, videoUrl TEXT, categoryId TEXT, abstractDesc TEXT, title TEXT)";
            db.execSQL(latelyBrowseSQL);
        }

        @Override
        public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

        }
    }


}
