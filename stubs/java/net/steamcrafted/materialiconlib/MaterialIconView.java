// Stand-in for MaterialIconView: an ImageView whose setColor colours the shape it shows.
package net.steamcrafted.materialiconlib;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.ImageView;

public class MaterialIconView extends ImageView {
    public MaterialIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColor(int color) {
        setImageTintList(ColorStateList.valueOf(color));
    }
}
