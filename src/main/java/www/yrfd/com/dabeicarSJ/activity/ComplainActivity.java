/*
 * Collects a written opinion and photos and submits them as feedback. The grid shows the photos
 * uploaded so far, followed by one fixed add-tile. Tapping the tile opens a bottom sheet to take
 * or pick a photo; onActivityResult compresses and uploads that photo, and parseJson puts it, with
 * its returned URL, at the front of both lists. Tapping a photo selects it, so its remove icon can
 * delete it from both lists. The title-bar action runs emtyData, which requires text and at least
 * one URL before it calls submitFeedback.
 */
package www.yrfd.com.dabeicarSJ.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.xingkong.xinkong_library.util.XKToast;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.bither.util.NativeUtil;

import www.yrfd.com.dabeicarSJ.R;
import www.yrfd.com.dabeicarSJ.base.BaseActivity;
import www.yrfd.com.dabeicarSJ.bean.UploadImageBean;
import www.yrfd.com.dabeicarSJ.http.HttpService;
import www.yrfd.com.dabeicarSJ.http.HttpUsage;
import www.yrfd.com.dabeicarSJ.util.ImageHelper;

public class ComplainActivity extends BaseActivity implements HttpUsage.ForResult {


    @BindView(R.id.iv_list)
    GridView ivList;
    @BindView(R.id.opinion_et)
    EditText opinionEt;

    /**
     * Index of the photo picked for removal, or -1 when none is picked; both getView and the
     * remove click read it.
     */
    private int selectedPosition = -1;
    /**
     * The add-tile decoded in doBusiness is the last entry, and photos are inserted at index 0, so
     * the tile stays last and photo i matches urls.get(i).
     */
    private List<Bitmap> bitmaps;
    private List<String> urls;
    private BaseAdapter adapter;
    private HttpUsage httpUsage;
    private String url;
    private boolean isUpload = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    public void initParms(Bundle parms) {
        setRootLayoutBackgruand(R.color.white);
        setTopTitle("我要反馈", R.color.black);
        setRightContent("提交", R.color.gray);
        bitmaps = new ArrayList<>();
        urls = new ArrayList<>();
        httpUsage = new HttpUsage(this);

    }

    private void emtyData() {
        url = null;
        // Joins the URLs, each followed by a comma, so ["a","b"] gives "a,b,", which the substring
        // below trims to "a,b"; with no URLs, url stays null.
        for (int i = 0; i < urls.size(); i++) {
            url = (url == null ? "" : url) + urls.get(i) + ",";
        }
        // An empty opinion stops the submit before any request is made, even when photos exist.
        if (TextUtils.isEmpty(opinionEt.getText().toString())){
            XKToast.showToastSafe("请输入意见");
            return;
        }
        if (url !=null){
            String url1 = url.substring(0, url.length() - 1);
            Map<String, String> map = new HashMap<>();
            map.put("image", url1);
            map.put("accessToken", HttpService.accessToken);
            map.put("content", opinionEt.getText().toString());
            httpUsage.submitFeedback(map, this);
        }else {
            XKToast.showToastSafe("请上传图片");
        }

    }
    @Override
    public void doBusiness(final Context mContext) {
        // The add-tile is added before the adapter exists, so the grid is never empty and position
        // count-1 is always the tile.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_identity);
        bitmaps.add(bitmap);
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return bitmaps.size();
            }

            @Override
            public Object getItem(int position) {
                return bitmaps.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A new view is inflated for every position and convertView is not reused, so each
                // remove icon starts from the visibility set in the layout.
                View view1 = LayoutInflater.from(ComplainActivity.this).inflate(R.layout.upload_item, null);

                ImageView subIv = (ImageView) view1.findViewById(R.id.sub_iv);
                ImageView getIv = (ImageView) view1.findViewById(R.id.get_iv);
                if (selectedPosition == position) {
                    subIv.setVisibility(View.VISIBLE);
                }
                // This check runs after the one above, so a selection on the add-tile's index
                // never shows a remove icon.
                if (selectedPosition == bitmaps.size() - 1) {
                    subIv.setVisibility(View.GONE);
                }
                BitmapFactory.Options options = new BitmapFactory.Options();
                getIv.setImageBitmap(bitmaps.get(position));
                subIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes the photo at the same index from both lists, which keeps them
                        // aligned, then clears the selection and redraws.
                        bitmaps.remove(selectedPosition);
                        urls.remove(selectedPosition);
                        selectedPosition = -1;
                        adapter.notifyDataSetChanged();
                    }
                });
                return view1;
            }
        };

        ivList.setAdapter(adapter);
        ivList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                isUpload = true;
                // The last position is the add-tile, so tapping it opens the photo sheet; any
                // other position becomes the selection, and the redraw shows its remove icon.
                if (position == bitmaps.size() - 1) {
                    dialogShow();
                } else {
                    selectedPosition = position;
                    adapter.notifyDataSetChanged();
                }


            }
        });

        // mTvTitleRight is the right title-bar label set in initParms; tapping it runs the checks
        // and the submit in emtyData.
        mTvTitleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emtyData();
            }
        });
    }

    /**
     * Each choice dismisses the sheet after starting its action; the photo then comes back in
     * onActivityResult.
     */
    private void dialogShow() {
        final Dialog bottomDialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_content_normal, null);
        TextView takePhoto = (TextView) contentView.findViewById(R.id.take_photo);
        TextView choosePhoto = (TextView) contentView.findViewById(R.id.choose_photo);
        TextView cancle = (TextView) contentView.findViewById(R.id.dismiss);

        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();

            }
        });

        takePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePhoto();
                bottomDialog.dismiss();
            }
        });

        choosePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choosePhoto();
                bottomDialog.dismiss();
            }
        });

        bottomDialog.setContentView(contentView);
        // Stretches the content to the full screen width and anchors the window at the bottom, so
        // the sheet runs along the lower edge of the screen.
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.show();
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_complain;
    }

    /**
     * Receives the reply to submitFeedback only, since the uploads use their own callbacks; the
     * screen closes after the toast whatever the reply says.
     */
    @Override
    public void result(Object o) {
        XKToast.showToastSafe(o.toString());
        finish();
    }


    private void parseJson(String json, Bitmap image) {
        // Only the first URL in the response is kept, since each upload sends a single file. It
        // goes to the front together with its image, so both lists keep the same order; a failed
        // upload (no reply, or one without a URL) adds neither.
        UploadImageBean uploadImageBean = new Gson().fromJson(json, UploadImageBean.class);
        if (uploadImageBean == null || uploadImageBean.getList() == null || uploadImageBean.getList().size() == 0) {
            XKToast.showToastSafe("图片上传失败");
            return;
        }
        bitmaps.add(0, image);
        urls.add(0, uploadImageBean.getList().get(0).getUrl());
        adapter.notifyDataSetChanged();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled picker or camera gives a result code other than RESULT_OK, and nothing is
        // added.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    //相册返回的照片
                    try {
                        Bitmap bitmap = lessenUriImage(ImageHelper.getFilePathFromUri(data.getData()));
                        // Both branches write to the same cache file, so each new photo overwrites
                        // the previous compressed copy.
                        File dir = new File(getExternalCacheDir(), "customer.jpg");
                        NativeUtil.compressBitmap(bitmap,dir.getAbsolutePath());
                        Bitmap compress = BitmapFactory.decodeFile(dir.getAbsolutePath());
                        // The upload runs on a thread of its own; the image joins the grid when
                        // its reply, parsed on the main thread, brings its URL.
                        HttpUsage.uploadFile(dir, new HttpUsage.ForResult() {
                            @Override
                            public void result(Object o) {
                                parseJson((String) o, compress);
                            }
                        });
                        // The scaled source is not needed once the file is written; compress is a
                        // separate bitmap and is kept for the grid.
                        if (!bitmap.isRecycled()) {
                            //回收单张的Bitmap
                            bitmap.recycle();
                            System.gc();
                        }
                    } catch (OutOfMemoryError error) {
                        // Scaling or decoding a large photo can run out of memory, and the user
                        // then sees the same toast as for a failed upload.
                        error.fillInStackTrace();
                        XKToast.showToastSafe("图片上传失败");
                    }
                    break;
                case 2:
                    //拍照返回的照片
                    try {
                        Bitmap bitmap2 = lessenUriImage(mImageHelper.getCameraFilePath());
                        // Same steps as the album branch, but the source is the file the camera
                        // wrote at mImageHelper's path.
                        File dir = new File(getExternalCacheDir(), "customer.jpg");
                        NativeUtil.compressBitmap(bitmap2,dir.getAbsolutePath());
                        Bitmap compress = BitmapFactory.decodeFile(dir.getAbsolutePath());
                        HttpUsage.uploadFile(dir, new HttpUsage.ForResult() {
                            @Override
                            public void result(Object o) {
                                parseJson((String) o, compress);
                            }
                        });
                        if (!bitmap2.isRecycled()) {
                            bitmap2.recycle();
                            System.gc();
                        }
                    } catch (OutOfMemoryError error) {
                        error.fillInStackTrace();
                        XKToast.showToastSafe("图片上传失败");
                    }
                    break;
            }
        }
    }
}
