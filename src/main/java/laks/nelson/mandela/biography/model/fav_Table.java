// Written by hand: DBFlow's annotation processor would generate this from fav.
package laks.nelson.mandela.biography.model;

import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class fav_Table {
    /**
     * The string must be the name of the fav table's id column.
     */
    public static final Property<Integer> id = new Property<>("id");
}
