// Stand-in for DBFlow's From and Where: the rows of one table, all or those matching one condition,
// read as new model objects or deleted; values are bound as parameters.
package com.raizlabs.android.dbflow.sql.language;

import android.database.Cursor;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

import java.util.ArrayList;
import java.util.List;

public class From<T> {
    private final ModelAdapter<T> adapter;
    private String selection;
    private String[] selectionArgs;

    From(Class<T> table) {
        adapter = FlowManager.getModelAdapter(table);
    }

    public From<T> where(Operator condition) {
        selection = condition.selection;
        selectionArgs = condition.selectionArgs;
        return this;
    }

    public List<T> queryList() {
        List<T> models = new ArrayList<>();
        try (Cursor cursor = FlowManager.getWritableDatabase()
                .query(adapter.getTableName(), null, selection, selectionArgs, null, null, null)) {
            while (cursor.moveToNext()) models.add(adapter.loadFromCursor(cursor));
        }
        return models;
    }

    public void execute() {
        FlowManager.getWritableDatabase().delete(adapter.getTableName(), selection, selectionArgs);
    }
}
