/*
 * Supplies file paths for images: a fixed file for the camera to write and a local path for an
 * image picked by Uri. getCameraFilePath uses the helper's stored application context, while the
 * static getFilePathFromUri takes its context from MyApplication instead.
 */
package www.yrfd.com.dabeicarSJ.util;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import www.yrfd.com.dabeicarSJ.application.MyApplication;

/**
 * 图片路径工具：拍照保存位置，以及把相册返回的 Uri 换成文件路径。
 */
public class ImageHelper {

    private final Context context;

    public ImageHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * 拍照图片的保存路径，每次拍照覆盖同一文件。API 24 起相机经 FileProvider 写入应用内部文件目录；
     * 更早的版本相机直接写文件，只能写外部文件目录（没有外部存储时仍用内部目录）。
     */
    public String getCameraFilePath() {
        File dir = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? null : context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return new File(dir, "camera.jpg").getAbsolutePath();
    }

    /**
     * file:// 直接取路径；content:// 复制到缓存目录的 picked.jpg 再返回它的路径。失败返回 null。
     */
    public static String getFilePathFromUri(Uri uri) {
        if (uri == null) {
            return null;
        }
        // A file Uri already names a local path, so nothing is copied.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        Context context = MyApplication.getInstense();
        // Fixed name: each pick overwrites the previous copy, so the returned path must be used
        // before the next pick.
        File file = new File(context.getCacheDir(), "picked.jpg");
        try {
            // openInputStream can throw for an unknown or unreadable Uri; any exception here
            // yields null.
            copy(context.getContentResolver().openInputStream(uri), file);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return file.getAbsolutePath();
    }

    /**
     * 把 in 的内容写进 file，写完关闭两者。
     */
    public static void copy(InputStream in, File file) throws IOException {
        OutputStream out = new FileOutputStream(file);
        byte[] buf = new byte[8192];
        int n;
        // read returns -1 at end of stream, which ends the loop.
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        // Both streams are closed only after a complete copy; if read or write throws, the
        // exception leaves this method before these lines.
        out.close();
        in.close();
    }
}
