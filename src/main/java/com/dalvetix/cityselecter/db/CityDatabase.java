/*
 * onCreate runs only when city.db does not exist yet and fills it from the asset; onUpgrade drops
 * and rebuilds the table, so raising the version number reloads the file.
 */
package com.dalvetix.cityselecter.db;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * The city table (id, parent id, name, level), loaded from the assets' city.sql, one statement a
 * line. open() makes it the database CityDao reads.
 */
public class CityDatabase extends SQLiteOpenHelper {
    /**
     * Shared with CityDao; null before open() and again after close().
     */
    static SQLiteDatabase database;
    private final Context context;

    public CityDatabase(Context context) {
        super(context, "city.db", null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(context.getAssets().open("city.sql"), "UTF-8"))) {
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                // Blank lines are skipped; every other line must be one complete statement, since
                // execSQL gets each line on its own.
                if (!line.trim().isEmpty()) {
                    db.execSQL(line);
                }
            }
        } catch (IOException e) {
            // Rethrown as an unchecked exception because onCreate cannot declare IOException; the
            // helper's open then fails.
            throw new SQLException("city.sql can't be read", e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS city");
        onCreate(db);
    }

    public void open() {
        database = getReadableDatabase();
    }

    @Override
    public synchronized void close() {
        super.close();
        database = null;
    }
}
