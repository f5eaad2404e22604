/*
 * Loads url into imageView with Glide's default options; Glide.with(context) ties the load to that
 * context's lifecycle.
 */
package www.yrfd.com.dabeicarSJ.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * 用 Glide 加载网络图片到 ImageView
 */
public class GlideImageLoader {

    public static void displayImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }
}
