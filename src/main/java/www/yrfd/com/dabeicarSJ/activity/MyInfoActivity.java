/*
 * A profile screen that shows avatar, nickname, gender and age, where each row opens an editor.
 * The avatar URL and gender are read from SPUtils at setup, and nickname and age are read on every
 * resume. A gender picked in an OptionPicker is saved locally and sent through sjUpdate. A new
 * photo is taken or chosen, compressed into customer.jpg in the external cache and uploaded off the
 * main thread. The URL that comes back becomes the avatar and is saved and sent through sjUpdate.
 */
package www.yrfd.com.dabeicarSJ.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.OptionPicker;

import com.google.gson.Gson;
import com.xingkong.xinkong_library.util.XKToast;
import com.xingkong.xinkong_library.widget.CircleImageView;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import net.bither.util.NativeUtil;

import www.yrfd.com.dabeicarSJ.R;
import www.yrfd.com.dabeicarSJ.base.BaseActivity;
import www.yrfd.com.dabeicarSJ.bean.UploadImageBean;
import www.yrfd.com.dabeicarSJ.customview.BottomDialog;
import www.yrfd.com.dabeicarSJ.http.HttpService;
import www.yrfd.com.dabeicarSJ.http.HttpUsage;
import www.yrfd.com.dabeicarSJ.util.GlideImageLoader;
import www.yrfd.com.dabeicarSJ.util.ImageHelper;
import www.yrfd.com.dabeicarSJ.util.SPUtils;

public class MyInfoActivity extends BaseActivity implements HttpUsage.ForResult {
    @BindView(R.id.img_user)
    CircleImageView img_user;
    @BindView(R.id.nick_name_tv)
    TextView nickNameTv;
    @BindView(R.id.sex_tv)
    TextView sex_tv;
    @BindView(R.id.age_tv)
    TextView ageTv;

    /**
     * Taken from the "flog" intent extra, and it is null when that extra is missing.
     */
    private String title ;
    private BottomDialog dialog ;

    private HttpUsage httpUsage ;
    /**
     * One map serves every sjUpdate call, so keys from earlier updates stay in it. For example,
     * after a gender pick and then a photo upload, the second request carries both sex and
     * headimageurl.
     */
    private Map<String, String> map ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_info_my;
    }

    @Override
    public void initParms(Bundle parms) {
        title = getIntent().getStringExtra("flog") ;
        setTopTitle(title, R.color.black);
        dialog = new BottomDialog(this) ;
        // Shows the avatar saved under the "url" key, which parseJson writes after each upload.
        GlideImageLoader.displayImage(this,SPUtils.getInstance().getString("url"),img_user);

        httpUsage = new HttpUsage(this) ;
        map = new HashMap<>() ;

        sex_tv.setText(SPUtils.getInstance().getString("sex")) ;
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @Override
    public void result(Object result) {

    }

    @OnClick({R.id.img_user, R.id.nickname_ll, R.id.sex_ll, R.id.age_ll})
    public void onViewClick(View view) {
        Intent intent = new Intent();
        // NickNameActivity opens for two rows, and the "type" extra tells it which one: "0" from
        // the nickname row and "1" from the age row.
        switch (view.getId()) {
            case R.id.img_user:
                setUserPhoto() ;
                break;
            case R.id.nickname_ll:
                intent.setClass(this, NickNameActivity.class);
                intent.putExtra("type" , "0") ;
                startActivity(intent);
                break;
            case R.id.sex_ll:
                selectGender();
                break;
            case R.id.age_ll:
                intent.setClass(this , NickNameActivity.class) ;
                intent.putExtra("type" , "1") ;
                startActivity(intent);
                break;

        }
    }

    private void setUserPhoto() {
        // The listeners are attached after show, and each dismisses the dialog once its action has
        // been started.
        dialog.show();
        dialog.setOnTakePhotoListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePhoto() ;
                dialog.dismiss();
            }
        });
        dialog.setOnChoosePhotoListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choosePhoto();
                dialog.dismiss();
            }
        });
    }

    private void selectGender() {
        final String[] arr_gender = new String[]{"男", "女"};
        OptionPicker optionPicker = new OptionPicker(this, arr_gender);
        optionPicker.setCanceledOnTouchOutside(false);
        optionPicker.setDividerRatio(0.0F);
        optionPicker.setShadowColor(Color.WHITE, 40);
        // Index 1 preselects the second entry of arr_gender.
        optionPicker.setSelectedIndex(1);
        optionPicker.setCycleDisable(true);
        optionPicker.setTextSize(16);
        optionPicker.setCancelTextColor(this.getResources().getColor(R.color.gray));
        optionPicker.setDividerColor(this.getResources().getColor(R.color.gray));
        optionPicker.setSubmitTextColor(this.getResources().getColor(R.color.gray));
        optionPicker.setTopLineColor(this.getResources().getColor(R.color.gray));
        optionPicker.setTextColor(this.getResources().getColor(R.color.black));
        optionPicker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int position, String option) {
                // The label, the local copy and the server are all updated on pick. The local
                // value is written before the request returns, so it is kept whatever the server
                // answers.
                sex_tv.setText(option);
                map.put("sex", option) ;
                map.put("accessToken", HttpService.accessToken) ;
                SPUtils.getInstance().put("sex",option);
                httpUsage.sjUpdate(map, MyInfoActivity.this);
            }
        });
        optionPicker.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read on every resume rather than once in initParms, so that values changed in
        // NickNameActivity appear on return.
        nickNameTv.setText(SPUtils.getInstance().getString("nickName"));
        ageTv.setText(SPUtils.getInstance().getString("age"));
    }

    /**
     * Expects upload JSON whose list holds the image URL in its first item. That URL becomes the
     * shown avatar, the saved "url" and the headimageurl sent to sjUpdate. A failed upload (no
     * reply, or one without a URL) changes nothing and is told to the user.
     */
    private void parseJson(String json) {
        Gson gson = new Gson();
        UploadImageBean uploadImageBean = gson.fromJson(json, UploadImageBean.class);
        if (uploadImageBean == null || uploadImageBean.getList() == null || uploadImageBean.getList().size() == 0) {
            XKToast.showToastSafe("图片上传失败");
            return;
        }

        // The reply may come after the screen has closed, so the image loads through the application.
        GlideImageLoader.displayImage(getApplicationContext(), uploadImageBean.getList().get(0).getUrl(), img_user);
        SPUtils.getInstance().remove("url") ;
        SPUtils.getInstance().put("url",uploadImageBean.getList().get(0).getUrl());

        map.put("accessToken", HttpService.accessToken) ;
        map.put("headimageurl", uploadImageBean.getList().get(0).getUrl()) ;
        httpUsage.sjUpdate(map, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled or failed picks return here, so nothing is compressed or uploaded.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            // Request 1 gets the image path from the returned Uri, and request 2 gets it from
            // mImageHelper's camera file path.
            case 1:
                try {
                    Bitmap image = lessenUriImage(ImageHelper.getFilePathFromUri(data.getData()));
                    // Both cases write to the same customer.jpg, so each upload replaces the
                    // previous file.
                    File file = new File(this.getExternalCacheDir(), "customer.jpg");
                    NativeUtil.compressBitmap(image , file.getAbsolutePath());

                    // The upload runs on a thread of its own; its reply is parsed on the main thread.
                    HttpUsage.uploadFile(file, new HttpUsage.ForResult() {
                        @Override
                        public void result(Object o) {
                            parseJson((String) o);
                        }
                    });

                    // The bitmap is recycled only after compression has read it.
                    if (!image.isRecycled()) {
                        image.recycle();
                        System.gc();
                    }
                } catch (OutOfMemoryError e) {
                    e.fillInStackTrace();
                    XKToast.showToastSafe("图片上传失败");
                }
                break;
            case 2:
                try {
                    Bitmap image = lessenUriImage(mImageHelper.getCameraFilePath());
                    File file = new File(this.getExternalCacheDir(), "customer.jpg");
                    NativeUtil.compressBitmap(image , file.getAbsolutePath());

                    HttpUsage.uploadFile(file, new HttpUsage.ForResult() {
                        @Override
                        public void result(Object o) {
                            parseJson((String) o);
                        }
                    });

                    if (!image.isRecycled()) {
                        image.recycle();
                        System.gc();
                    }
                } catch (OutOfMemoryError e) {
                    e.fillInStackTrace();
                    XKToast.showToastSafe("图片上传失败");
                }
                break;

        }
    }

}
