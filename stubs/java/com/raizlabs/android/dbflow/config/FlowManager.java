// Stand-in for DBFlow's FlowManager: one app database on android.database.sqlite, named after its
// database class and made on first use by running assets/<that name>.sql.
package com.raizlabs.android.dbflow.config;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.raizlabs.android.dbflow.structure.ModelAdapter;

import java.io.IOException;
import java.util.Scanner;

public class FlowManager {
    private static Context context;
    private static SQLiteOpenHelper helper;

    public static void init(Context context) {
        FlowManager.context = context.getApplicationContext();
        if (helper != null) helper.close();
        helper = null;
    }

    public static SQLiteDatabase getDatabase(Class<?> database) {
        if (helper == null) {
            final String name = database.getSimpleName();
            helper = new SQLiteOpenHelper(context, name + ".db", null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    // Unlike DBFlow, which creates tables from generated definitions, this stub
                    // builds the database by running assets/<name>.sql, split wherever a semicolon
                    // ends a line.
                    try (Scanner statements = new Scanner(context.getAssets().open(name + ".sql"), "UTF-8")) {
                        statements.useDelimiter(";\\s*\\n");
                        while (statements.hasNext()) db.execSQL(statements.next());
                    } catch (IOException e) {
                        throw new SQLException("cannot read " + name + ".sql", e);
                    }
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        return helper.getWritableDatabase();
    }

    /** The database that getDatabase opened. */
    public static SQLiteDatabase getWritableDatabase() {
        return helper.getWritableDatabase();
    }

    public static <T> ModelAdapter<T> getModelAdapter(Class<T> table) {
        return new ModelAdapter<>(table);
    }
}
