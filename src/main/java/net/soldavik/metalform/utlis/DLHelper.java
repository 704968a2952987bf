/*
 * Opens the app's SQLite database with the name and version from SLConstants, through one shared
 * helper built on the application context. On first creation it makes the favourites table with a
 * single integer id column.
 */
package net.soldavik.metalform.utlis;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DLHelper extends SQLiteOpenHelper {

    private static DLHelper mInstance;

    public static DLHelper getInstance(Context context){
        if(mInstance == null){
            mInstance = new DLHelper(context.getApplicationContext());
        }

        return mInstance;
    }

    public DLHelper(Context context) {
        super(context, SLConstants.DBNAME, null, SLConstants.DB_VERSION);
    }



    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL("CREATE TABLE "+SLConstants.TN_FAV+" ("
                + SLConstants.CN_ID+" INTEGER );");
    }

    /**
     * Left empty, so raising DB_VERSION leaves an existing database's tables as they are.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }
}
