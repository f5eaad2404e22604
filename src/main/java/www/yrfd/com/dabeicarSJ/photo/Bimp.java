/*
 * Keeps selected-image state in static lists shared by every caller, and decodes image files
 * scaled down by powers of two so that neither side exceeds a limit.
 */
package www.yrfd.com.dabeicarSJ.photo;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 选中图片的共享状态：drr 为图片路径，bmp 为已缩小的图片，max 为已处理到的下标。
 */
public class Bimp {

    /**
     * The decodeWithin parameter also named max hides this field; that method never reads or
     * changes it.
     */
    public static int max = 0;
    public static List<String> drr = new ArrayList<String>();
    public static List<Bitmap> bmp = new ArrayList<Bitmap>();

    /**
     * 按 2 的倍数缩小，直到宽高都不超过 1000 像素
     */
    public static Bitmap revitionImageSize(String path) throws IOException {
        return decodeWithin(path, 1000);
    }

    /**
     * 按 2 的倍数缩小读取图片，宽高都不超过 max 像素
     */
    public static Bitmap decodeWithin(String path, int max) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // This pass reads only the image size into options; no pixels are loaded. If the file
        // cannot be decoded the sizes are -1, the loop below keeps sample 1, and the second decode
        // returns null.
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // For a 3000x2000 image and max 1000: sample 2 gives 1500x1000, still too wide, so sample
        // becomes 4, giving 750x500, and the loop stops.
        while (options.outWidth / sample > max || options.outHeight / sample > max) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
