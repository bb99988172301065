// Stand-in for DBFlow's Operator: one condition with its value bound as a parameter.
package com.raizlabs.android.dbflow.sql.language;

public class Operator {
    final String selection;
    final String[] selectionArgs;

    public Operator(String selection, String value) {
        this.selection = selection;
        this.selectionArgs = new String[] {value};
    }
}
