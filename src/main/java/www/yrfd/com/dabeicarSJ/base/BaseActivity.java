/*
 * Base for screens that share a title bar: it builds the common frame, places the subclass layout
 * inside it, then hands control to the subclass hooks. Subclasses supply the layout and do their
 * setup in initParms and doBusiness. They use setTopTitle, setRightContent and showToast on the
 * frame. takePhoto and choosePhoto start picker activities whose results come back to the subclass
 * by request code.
 */
package www.yrfd.com.dabeicarSJ.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;

import butterknife.ButterKnife;
import www.yrfd.com.dabeicarSJ.R;
import www.yrfd.com.dabeicarSJ.photo.Bimp;
import www.yrfd.com.dabeicarSJ.util.ImageHelper;

/**
 * 带标题栏的页面基类。onCreate 依次：把 bindLayout() 的布局放进标题栏下方、ButterKnife 绑定、
 * initParms(extras)、doBusiness(this)。拍照的请求码为 2，相册为 1，结果由子类的 onActivityResult 处理。
 */
public abstract class BaseActivity extends Activity {

    /**
     * Evaluated per instance, so it holds the concrete subclass's simple name, such as
     * "NickNameActivity".
     */
    protected final String TAG = getClass().getSimpleName();

    protected TextView mTvTitleRight;
    protected ImageHelper mImageHelper;

    private TextView mTvTitle;
    private View mRootLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_activity);
        // Created before any hook runs, so subclasses can use it in initParms and doBusiness.
        mImageHelper = new ImageHelper(this);
        mRootLayout = findViewById(R.id.base_root);
        mTvTitle = (TextView) findViewById(R.id.base_title);
        mTvTitleRight = (TextView) findViewById(R.id.base_title_right);
        findViewById(R.id.base_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ViewGroup content = (ViewGroup) findViewById(R.id.base_content);
        // With attachToRoot set to true, the child layout goes directly inside base_content.
        LayoutInflater.from(this).inflate(bindLayout(), content, true);

        // Binding comes after inflation so ButterKnife can find the subclass's views; bound any
        // earlier, required bindings would throw.
        ButterKnife.bind(this);
        // getExtras() is null when the intent has no extras, and initParms must handle that.
        initParms(getIntent().getExtras());
        doBusiness(this);
    }

    /**
     * 子页面的布局
     */
    public abstract int bindLayout();

    /**
     * 读取传入参数（可能为 null）
     */
    public abstract void initParms(Bundle parms);

    /**
     * 业务处理，在 initParms 之后调用
     */
    public abstract void doBusiness(Context mContext);

    public void setTopTitle(String title) {
        mTvTitle.setText(title);
    }

    public void setTopTitle(String title, int colorRes) {
        mTvTitle.setText(title);
        // colorRes is a color resource id such as R.color.black, not a color value.
        mTvTitle.setTextColor(getResources().getColor(colorRes));
    }

    /**
     * 显示标题栏右侧文字，点击由子类设置 mTvTitleRight 的监听
     */
    public void setRightContent(String text, int colorRes) {
        mTvTitleRight.setText(text);
        mTvTitleRight.setTextColor(getResources().getColor(colorRes));
        mTvTitleRight.setVisibility(View.VISIBLE);
    }

    public void setRootLayoutBackgruand(int resId) {
        mRootLayout.setBackgroundResource(resId);
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 拍照，照片存到 mImageHelper.getCameraFilePath()，请求码 2
     */
    public void takePhoto() {
        File file = new File(mImageHelper.getCameraFilePath());
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(this, "www.yrfd.com.dabeicarSJ.fileprovider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Lets the camera app write to the content URI.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivityForResult(intent, 2);
    }

    /**
     * 从相册选图，请求码 1
     */
    public void choosePhoto() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, 1);
    }

    /**
     * 按 2 的倍数缩小读取图片，宽高都不超过 800 像素
     */
    public Bitmap lessenUriImage(String path) {
        return Bimp.decodeWithin(path, 800);
    }
}
