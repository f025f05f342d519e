/*
 * Reads City rows from the shared CityDatabase.database, so open() must have run first.
 */
package com.dalvetix.cityselecter.db;

import android.database.Cursor;

import com.dalvetix.cityselecter.model.City;

import java.util.ArrayList;
import java.util.List;

public class CityDao {

    /** Level 1: provinces, 2: cities, 3: the sub-regions of a city. */
    public static List<City> queryByLevel(int level) {
        return query("level = ?", level);
    }

    public static List<City> queryByParent(int parentId) {
        return query("pid = ?", parentId);
    }

    private static List<City> query(String where, int value) {
        List<City> cities = new ArrayList<City>();
        // Rows are ordered by id, and the int is bound as a string argument.
        Cursor cursor = CityDatabase.database.query("city", new String[] {"id", "pid", "name"}, where,
                new String[] {String.valueOf(value)}, null, null, "id");
        while (cursor.moveToNext()) {
            // Columns are read by their place in the projection: id, pid, name.
            cities.add(new City(cursor.getInt(0), cursor.getInt(1), cursor.getString(2)));
        }
        cursor.close();
        return cities;
    }
}
