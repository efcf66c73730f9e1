/*
 * Abstract base that passes the name, factory and version straight to SQLiteOpenHelper. Subclasses
 * still have to implement onUpgrade.
 */
package database.sqlite.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens a database that ships with the app, so there is no schema to create here.
 */
public abstract class DatabaseHelper extends SQLiteOpenHelper {
    public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    /**
     * Left empty, so a database that SQLiteOpenHelper has to create fresh gets no tables.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

    }
}
