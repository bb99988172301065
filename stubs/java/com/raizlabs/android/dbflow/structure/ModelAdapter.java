// Stand-in for DBFlow's ModelAdapter: a model class is a table of the same name, each of its
// instance fields a column (int or text).
package com.raizlabs.android.dbflow.structure;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.FlowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class ModelAdapter<T> {
    private final Class<T> table;
    private final List<Field> columns = new ArrayList<>();

    public ModelAdapter(Class<T> table) {
        this.table = table;
        for (Field field : table.getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers())) continue;
            field.setAccessible(true);
            columns.add(field);
        }
    }

    public String getTableName() {
        return table.getSimpleName();
    }

    public long insert(T model) {
        ContentValues values = new ContentValues();
        try {
            for (Field column : columns) {
                Object value = column.get(model);
                values.put(column.getName(), value == null ? null : value.toString());
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return FlowManager.getWritableDatabase().insert(getTableName(), null, values);
    }

    public T loadFromCursor(Cursor cursor) {
        try {
            T model = table.getDeclaredConstructor().newInstance();
            for (Field column : columns) {
                int index = cursor.getColumnIndexOrThrow(column.getName());
                // Int fields are read as numbers and all other fields as strings, unlike DBFlow's
                // generated adapters, which read each column by its declared type.
                column.set(model, column.getType() == int.class ? (Object) cursor.getInt(index) : cursor.getString(index));
            }
            return model;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
