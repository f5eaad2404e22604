/*
 * Inflates the item layout into itself and sets the icon resource and title once in the
 * constructor; there is no setter, so changing an entry means building a new item.
 */
package www.yrfd.com.dabeicarSJ.residemenu;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import www.yrfd.com.dabeicarSJ.R;

/**
 * One entry of the side menu: an icon and a title.
 */
public class ResideMenuItem extends LinearLayout {

    public ResideMenuItem(Context context, int icon, String title) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.residemenu_item, this);
        ((ImageView) findViewById(R.id.residemenu_item_icon)).setImageResource(icon);
        ((TextView) findViewById(R.id.residemenu_item_title)).setText(title);
    }
}
