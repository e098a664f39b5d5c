/*
 * Keeps saved logos in one SQLite table, one row per logo holding its data text, a key and a
 * thumbnail path. SQLiteOpenHelper runs onCreate on first open and onUpgrade when the version
 * passed to the constructor rises. Add and update open a writable database per call and close it
 * afterwards. The two single-row lookups return an open Cursor to the caller, while
 * getAllLogosData copies every row into a map keyed by logo key.
 */
package com.example.nameart.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.example.nameart.model.DbDataModel;

import java.util.HashMap;
import java.util.Map;

public class DBHelper extends SQLiteOpenHelper
{
    /**
     * The id column is generated by SQLite, so inserts supply only the three text columns.
     */
    public static final String create_query = "create table mylogos (id integer primary key autoincrement, logodata text,logokey text,logothumbnail text)";
    public static final String drop_query = "DROP TABLE IF EXISTS mylogos";
    public static final String DATABASE_NAME = "logomakerdb.sqlite";
    public static final String LOGOS_TABLE_NAME = "mylogos";
    public static final String LOGOS_COLUMN_ID = "id";
    public static final String LOGOS_COLUMN_LOGODATA = "logodata";
    public static final String LOGOS_COLUMN_LOGOKEY = "logokey";
    public static final String LOGOS_COLUMN_LOGOTHUMBNAIL = "logothumbnail";
    private HashMap hp;

    public DBHelper(Context context , int database_version)
    {
        // Raising database_version above the stored version triggers onUpgrade on the next open.
        super( context , DATABASE_NAME , null , database_version );
    }

    public void onCreate( SQLiteDatabase db )
    {
        db.execSQL(create_query);
    }

    public void onUpgrade( SQLiteDatabase db , int oldVersion , int newVersion )
    {
        // Dropping the table discards every saved logo before the schema is recreated.
        db.execSQL(drop_query);
        onCreate(db);
    }

    public boolean addLogoData( String logo_key , String logo_string , String logoThumbnail )
    {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(LOGOS_COLUMN_LOGODATA, logo_string);
        contentValues.put(LOGOS_COLUMN_LOGOKEY, logo_key);
        contentValues.put(LOGOS_COLUMN_LOGOTHUMBNAIL, logoThumbnail);
        db.insert(LOGOS_TABLE_NAME, null, contentValues);
        db.close();
        return true;
    }

    public boolean updateLogoData( Integer id , String logo_data , String logoKey , String logoThumbnail )
    {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(LOGOS_COLUMN_LOGODATA, logo_data);
        contentValues.put(LOGOS_COLUMN_LOGOKEY, logoKey);
        contentValues.put(LOGOS_COLUMN_LOGOTHUMBNAIL, logoThumbnail);
        // The id is bound through the placeholder, so only the row with that primary key changes.
        db.update( LOGOS_TABLE_NAME, contentValues, "id = ?", new String[] { Integer.toString(id)});
        db.close();
        return true;
    }

    public Integer deleteLogoData( Integer id )
    {
        SQLiteDatabase db = this.getWritableDatabase();
        // Returns the count of rows removed, which is 0 when no row has that id.
        return db.delete( LOGOS_TABLE_NAME, "id = ?", new String[] { Integer.toString(id)});
    }

    /**
     * The caller owns the returned Cursor and must close it.
     */
    public Cursor getDataWithPrimaryKey( int id )
    {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.rawQuery( "Select * from mylogos where id = " + id, null );
    }

    public Cursor getDataWithLogoKey( int logoKey )
    {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.rawQuery( "Select * from mylogos where logokey = " + logoKey, null );
    }

    public int numberOfRows()
    {
        SQLiteDatabase db = this.getWritableDatabase();
        return (int)DatabaseUtils.queryNumEntries( db, LOGOS_TABLE_NAME );
    }

    public Map<String, DbDataModel> getAllLogosData()
    {
        Map<String, DbDataModel> dbDataModelMap = new HashMap<String, DbDataModel>();
        Cursor res = this.getReadableDatabase().rawQuery( "Select * from mylogos", null );
        if( res.moveToFirst())
        {
            do
            {
                String logoKey = res.getString(res.getColumnIndex(LOGOS_COLUMN_LOGOKEY));
                String logoThumbnailPath = res.getString(res.getColumnIndex(LOGOS_COLUMN_LOGOTHUMBNAIL));
                String logoData = res.getString(res.getColumnIndex(LOGOS_COLUMN_LOGODATA));
                int logoId = res.getInt(res.getColumnIndex(LOGOS_COLUMN_ID));
                // Rows sharing a logo key collapse to one entry, and the row read later replaces
                // the earlier one.
                dbDataModelMap.put(logoKey, new DbDataModel(logoThumbnailPath, logoData, logoId));

            } while(res.moveToNext());
        }
        // An empty table skips the loop because moveToFirst is false, giving an empty map.
        res.close();
        return dbDataModelMap;
    }
}
