/*
 * Builds the menu header by inflating its layout into itself and filling the avatar, name and
 * status from the constructor arguments. Everything is set once in the constructor; no method
 * updates it afterwards, so changed user data needs a new header.
 */
package www.yrfd.com.dabeicarSJ.residemenu;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import www.yrfd.com.dabeicarSJ.R;

/**
 * Header of the side menu: the user's avatar (a placeholder when there is no URL), name and
 * certification status.
 */
public class ResideMenuInfo extends LinearLayout {

    public ResideMenuInfo(Context context, String avatarUrl, String name, String status) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.residemenu_info, this);
        ImageView avatar = (ImageView) findViewById(R.id.residemenu_info_avatar);
        // A null or empty URL skips Glide and leaves the layout's own image; otherwise the
        // placeholder shows while loading and on failure.
        if (!TextUtils.isEmpty(avatarUrl)) {
            Glide.with(context).load(avatarUrl).placeholder(R.drawable.ui_avatar)
                    .error(R.drawable.ui_avatar).into(avatar);
        }
        ((TextView) findViewById(R.id.residemenu_info_name)).setText(name);
        ((TextView) findViewById(R.id.residemenu_info_status)).setText(status);
        // 24dp converted to pixels, for example 72 px at density 3, as space below the header.
        setPadding(0, 0, 0, (int) (24 * getResources().getDisplayMetrics().density));
    }
}
