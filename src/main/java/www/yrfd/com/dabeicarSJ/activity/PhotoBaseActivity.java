/*
 * Collects pictures, saves a compressed copy of each to external storage, uploads each copy on its
 * own thread and then sends the profile update. Picture paths enter Bimp.drr, either from the
 * camera through photo and createFile or from elsewhere. GridAdapter.loading decodes them in the
 * background into Bimp.bmp and calls savaBitmap, which writes a JPEG, appends its path to
 * filenameArrayList and raises the static index_photo. Login stores the form fields in the static
 * contentMap and starts one worker per saved file; the k-th worker sends list entry k-1 together
 * with every contentMap field. Each worker reports 1 or 0 to PostHandler on the main thread. Once
 * index_photo successes have arrived, updateUser sends the collected URLs, the shared Bimp state
 * is cleared and the subclass gets the outcome through ListenersSucOrDel.
 */
package www.yrfd.com.dabeicarSJ.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import www.yrfd.com.dabeicarSJ.R;
import www.yrfd.com.dabeicarSJ.http.HttpUsage;
import www.yrfd.com.dabeicarSJ.photo.Bimp;

/**
 * 图片上传基类
 */
public abstract class PhotoBaseActivity extends Activity implements HttpUsage.ForResult {
    /**
     * Path of the latest file built by savaBitmap; it is assigned before the file is created, so
     * it stays set even when creation fails.
     */
    public String filename_1;
    /**
     * Created in onCreate and used only by updateUser, so it is null until onCreate has run.
     */
    private HttpUsage httpUsage;

    // 保存文件名的list
    public ArrayList<String> filenameArrayList = new ArrayList<String>();
    /**
     * Every upload worker posts here, because Login hands this value to each thread it starts.
     */
    public String upLoadServerUri = "https://files.example/zuul/api/file/upload";
    public GridView noScrollgridview;
    /**
     * Assigned by subclasses. onRestart calls update on it, and GridAdapter's handler refreshes
     * this field rather than the adapter that owns the handler.
     */
    public GridAdapter adapter;
    /**
     * Each submit_Data declares a local with this name, so nothing in this class changes the field
     * from 0.
     */
    public int responsecode = 0;
    /**
     * Camera target path set by createFile, whether or not the capture succeeded.
     */
    public String path = "";
    /**
     * Timestamp chosen by photo; createFile rebuilds the camera target from it, so for one picture
     * photo must run before createFile.
     */
    public String timeString;
    /**
     * Timestamp prefix of the last name built by savaBitmap, formatted as IMG_ followed by year to
     * seconds.
     */
    public String cutnameString;
    public ArrayList<String> textList = new ArrayList<String>();
    /**
     * Static, so every instance shares it. Login replaces it; the upload workers and updateUser
     * only read it, and updateUser needs its nine keys present with non-null values.
     */
    private static HashMap contentMap = new HashMap();
    private int contentSize = 0;

    protected ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Source URL from the first worker's response, sent as headimageurl. The worker writes it
     * before posting its success message, so the main thread sees it when the batch completes.
     */
    private String imageUrl_result;
    /**
     * Static count of files savaBitmap has written since the last fully successful batch. It
     * decides how many workers Login starts (1 to 6) and how many successes PostHandler waits for,
     * and only a full success resets it to 0.
     */
    public static int index_photo = 0;
    /**
     * URLs returned to workers two to six, in that order, for updateUser. A worker that does not
     * run or does not succeed leaves its field as it was, which may be null.
     */
    private String cert1, cert2, cert3, cyzgz, jdk;
    // 本批已上传成功的图片数
    private int uploadedCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Android accepts this only before a content view is set, so subclasses must call
        // super.onCreate before setting their layout.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The activity passes itself in, since it implements HttpUsage.ForResult.
        httpUsage = new HttpUsage(this);
    }

    /**
     * 将图片压缩保存为本地文件，并记录文件路径
     *
     * @param name
     *            追加在文件名后的名字
     */
    public void savaBitmap(Bitmap bitmap, String name) {
        // Names have one-second resolution, so the name suffix is what keeps files made within the
        // same second apart. For example, loading passes "kid" plus the source base name, so
        // source .../IMG_A.jpg becomes <external root>/IMG_<stamp>kidIMG_A.jpg.
        Date date = new Date(System.currentTimeMillis());
        cutnameString = new SimpleDateFormat("'IMG'_yyyyMMddHHmmss").format(date);
        filename_1 = Environment.getExternalStorageDirectory().getPath() + "/" + cutnameString + name + ".jpg";
        // The path is recorded before the file exists so the failure branch can take it back out.
        // Every path that stays in the list also raises index_photo below, which keeps the count
        // and the list length in step.
        filenameArrayList.add(filename_1);
        Log.i("FILENAME+++++++", filename_1);
        FileOutputStream fos = null;
        File fff = new File(filename_1);
        try {
            fff.createNewFile();
            // FileOutputStream实例化
            fos = new FileOutputStream(fff);
        } catch (Exception e) {
            e.printStackTrace();
            // 文件建不成：不记录、不上传
            filenameArrayList.remove(filename_1);
            // Returning here also skips index_photo++, so the count does not include the missing
            // file.
            return;
        }
        // The quality-50 JPEG copy, not the original picture, is the file the upload workers send.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, fos);
        try {
            fos.flush();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Login and PostHandler both rely on this count matching the number of entries in
        // filenameArrayList.
        index_photo++;
    }

    public String getString(String str) {
        if (str == null)
            return "";
        for (int i = str.length() - 1; i > 0; i--) {
            char charAt = str.charAt(i);
        }
        return null;
    }

    /**
     * 创建SDCard下的文件夹
     */
    public void createSDCardDir() {
        // If external storage is not mounted, nothing is created.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            // photo aims the camera at a file in this directory, so the directory should exist
            // before a capture starts.
            String SDPath = Environment.getExternalStorageDirectory().getPath() + "/ReadMusic/Camera";
            File file = new File(SDPath);
            if (!file.exists()) {
                // 创建一个文件夹
                file.mkdirs();
            }
        }
    }

    /**
     * 拍照选择
     */
    public void photo() {
        Date date = new Date(System.currentTimeMillis());
        // Kept in a field because createFile runs after the camera returns and has to rebuild the
        // same path from it.
        timeString = new SimpleDateFormat("'IMG'_yyyyMMddHHmmss").format(date);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory()
                + "/ReadMusic/Camera", timeString + ".jpg")));
        // Request code 1 marks this capture when the result comes back to onActivityResult.
        startActivityForResult(intent, 1);
    }

    /**
     * 生成相应的图像文件
     *
     * @param resultCode
     *            Activity中其他类传入的值，从而来判断是否要将图像存储为文件
     */
    public void createFile(int resultCode) {
        // Uses timeString from the last photo call, so the path always refers to the most recent
        // capture request.
        File file = new File(Environment.getExternalStorageDirectory() + "/ReadMusic/Camera", timeString + ".jpg");
        path = file.getPath();
        // A capture is queued only on RESULT_OK and only while fewer than five paths are queued.
        // For example, with five already queued the new photo stays on disk but is not added.
        if (Bimp.drr.size() < 5 && resultCode == RESULT_OK) {
            Bimp.drr.add(path);
        }
    }

    /**
     * 更新用户信息
     */
    private void updateUser() {
        // Each contentMap value is converted with toString, so any of these nine keys that is
        // missing or null makes this throw on the main thread.
        Map<String, String> map = new HashMap<String, String>();
        map.put("accessToken", contentMap.get("accessToken").toString());
        map.put("vehicle", contentMap.get("vehicle").toString());
        map.put("realname", contentMap.get("realname").toString());
        map.put("carBrand", contentMap.get("carBrand").toString());
        map.put("idcard", contentMap.get("idcard").toString());
        map.put("nickname", contentMap.get("nickname").toString());
        map.put("sex", contentMap.get("sex").toString());
        map.put("age", contentMap.get("age").toString());
        map.put("driverType", contentMap.get("driverType").toString());
        // These six values come from the upload workers, and any a worker never set goes in as
        // null.
        map.put("headimageurl", imageUrl_result);
        map.put("cert1", cert1);
        map.put("cert2", cert2);
        map.put("cert3", cert3);
        map.put("cyzgz", cyzgz);
        map.put("jdk", jdk);
        httpUsage.sjUpdate(map, this);
        // The activity finishes as soon as sjUpdate returns; nothing here waits for the update's
        // result.
        finish();
    }

    /**
     * 保存用户信息，并按已保存的图片数量启动上传线程
     */
    public void Login(HashMap buddle) {
        // Replaces the static map that the workers and updateUser read, so it has to hold the keys
        // updateUser needs.
        contentMap = buddle;
        // Starting the success count at zero makes a new call count only the threads it starts
        // now.
        uploadedCount = 0;
        // Thread k uploads filenameArrayList entry k-1, so index_photo decides how many entries go
        // out. For example, 3 starts the first three threads for entries 0, 1 and 2. With 0 or
        // more than 6, no thread starts and the handler never receives a result.
        if (PhotoBaseActivity.index_photo == 1) {
            new Thread(new PostImageThread(filenameArrayList, upLoadServerUri)).start();
        } else if (PhotoBaseActivity.index_photo == 2) {
            new Thread(new PostImageThread(filenameArrayList, upLoadServerUri)).start();
            new Thread(new PostImageThread2(filenameArrayList, upLoadServerUri)).start();
        } else if (PhotoBaseActivity.index_photo == 3) {
            new Thread(new PostImageThread(filenameArrayList, upLoadServerUri)).start();
            new Thread(new PostImageThread2(filenameArrayList, upLoadServerUri)).start();
            new Thread(new PostImageThread3(filenameArrayList, upLoadServerUri)).start();
        } else if (PhotoBaseActivity.index_photo == 4) {
            new Thread(new PostImageThread(filenameArrayList, upLoadServerUri)).start();
            new Thread(new PostImageThread2(filenameArrayList, upLoadServerUri)).start();
            new Thread(new PostImageThread3(filenameArrayList, upLoadServerUri)).start();
            new Thread(new PostImageThread4(filenameArrayList, upLoadServerUri)).start();
        } else if (PhotoBaseActivity.index_photo == 5) {
            new Thread(new PostImageThread(filenameArrayList, upLoadServerUri)).start();
            new Thread(new PostImageThread2(filenameArrayList, upLoadServerUri)).start();
            new Thread(new PostImageThread3(filenameArrayList, upLoadServerUri)).start();
            new Thread(new PostImageThread4(filenameArrayList, upLoadServerUri)).start();
            new Thread(new PostImageThread5(filenameArrayList, upLoadServerUri)).start();
        } else if (PhotoBaseActivity.index_photo == 6) {
            new Thread(new PostImageThread(filenameArrayList, upLoadServerUri)).start();
            new Thread(new PostImageThread2(filenameArrayList, upLoadServerUri)).start();
            new Thread(new PostImageThread3(filenameArrayList, upLoadServerUri)).start();
            new Thread(new PostImageThread4(filenameArrayList, upLoadServerUri)).start();
            new Thread(new PostImageThread5(filenameArrayList, upLoadServerUri)).start();
            new Thread(new PostImageThread6(filenameArrayList, upLoadServerUri)).start();
        }
    }

    /**
     * 在PostImageThread中请求服务器返回的数据
     */
    Handler PostHandler = new Handler() {
        // Built without a Looper argument, so it is bound to the thread that constructs the
        // activity. handleMessage and uploadedCount therefore stay on the main thread, and workers
        // only post messages.
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    // 每个上传线程各报一次，全部成功后才更新用户信息并开始新的一批
                    if (++uploadedCount < index_photo) {
                        break;
                    }
                    // Runs before the shared state is cleared, while contentMap and the URL fields
                    // still hold this batch's values.
                    updateUser();
                    // Clears the queue, bitmaps, counter and file list so the next selection
                    // starts empty; each worker has already deleted its own file.
                    Bimp.max = 0;
                    Bimp.drr.clear();
                    Bimp.bmp.clear();
                    index_photo = 0;
                    filenameArrayList.clear();
                    ListenersSucOrDel(true);
                    break;
                case 0:
                    // Sent once per failed worker, so two failures call this twice. Files from
                    // failed workers stay on disk and in filenameArrayList.
                    ListenersSucOrDel(false);
                    break;
            }
        }
    };

    /**
     * The subclass must set adapter before the activity can be restarted. update re-runs loading,
     * which handles any paths in Bimp.drr beyond Bimp.max.
     */
    protected void onRestart() {
        adapter.update();
        super.onRestart();
    }

    /**
     * 监听成功失败
     *
     * @param b
     */
    public abstract void ListenersSucOrDel(Boolean b);

    /**
     * Shows the bitmaps in Bimp.bmp plus one trailing add-picture tile. loading fills Bimp.bmp on
     * a worker thread, and the inner handler refreshes the grid on the thread that created the
     * adapter.
     */
    @SuppressLint("HandlerLeak")
    public class GridAdapter extends BaseAdapter {
        private LayoutInflater inflater; // 视图容器
        /**
         * -1 means no selection; this class only stores and returns the value.
         */
        private int selectedPosition = -1;// 选中的位置
        private boolean shape;
        /**
         * Must not be null, because getView calls equals on it.
         */
        private String iconUrl;

        public GridAdapter(Context context, String iconUrl) {
            inflater = LayoutInflater.from(context);
            this.iconUrl = iconUrl;
        }

        public boolean isShape() {
            return shape;
        }

        public void setShape(boolean shape) {
            this.shape = shape;
        }

        public void update() {
            loading();
        }

        public int getCount() {
            // One extra cell for the add tile, so three pictures give four cells.
            return (Bimp.bmp.size() + 1);
        }

        public Object getItem(int arg0) {
            return null;
        }

        public long getItemId(int arg0) {
            return 0;
        }

        public void setSelectedPosition(int position) {
            selectedPosition = position;
        }

        public int getSelectedPosition() {
            return selectedPosition;
        }

        /**
         * ListView Item设置
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // Reuses the holder stored in the tag so a recycled cell skips the inflate and
            // findViewById.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_published_grida, parent, false);
                holder = new ViewHolder();
                holder.image = (ImageView) convertView.findViewById(R.id.item_grida_image);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The cell after the last bitmap is the add tile, and both branches give it the same
            // icon whatever iconUrl holds.
            if (position == Bimp.bmp.size()) {
                if (iconUrl.equals("")) {
                    holder.image.setImageBitmap(BitmapFactory.decodeResource(getResources(),
                            R.drawable.icon_addpic_unfocused));
                } else {
                    holder.image.setImageBitmap(BitmapFactory.decodeResource(getResources(),
                            R.drawable.icon_addpic_unfocused));
                }
                // Once six pictures fill positions 0 to 5, the add tile at position 6 is hidden.
                if (position == 6) {
                    holder.image.setVisibility(View.GONE);
                }
            } else {
                // Positions below the bitmap count map directly to Bimp.bmp, whose order follows
                // Bimp.drr as loading processed it.
                holder.image.setImageBitmap(Bimp.bmp.get(position));
            }
            return convertView;
        }

        public class ViewHolder {
            public ImageView image;
        }

        /**
         * Created along with the adapter, so it runs on the constructing thread. It refreshes the
         * outer adapter field, not necessarily this instance.
         */
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        adapter.notifyDataSetChanged();
                        break;
                }
                super.handleMessage(msg);
            }
        };

        public void loading() {
            // The worker walks Bimp.drr from index Bimp.max to its end. Bimp.max therefore counts
            // the queued paths that already have a bitmap and a saved copy, so a later call
            // handles only new paths.
            new Thread(new Runnable() {
                public void run() {
                    while (true) {
                        // Checking first means a fully processed queue only posts one refresh and
                        // stops.
                        if (Bimp.max == Bimp.drr.size()) {
                            Message message = new Message();
                            message.what = 1;
                            handler.sendMessage(message);
                            break;
                        } else {
                            try {
                                // 获取原图
                                String path = Bimp.drr.get(Bimp.max);
                                System.out.println(path);
                                // The decoded bitmap goes both to the grid and, through
                                // savaBitmap, into the upload list.
                                Bitmap bm = Bimp.revitionImageSize(path);
                                Bimp.bmp.add(bm);
                                // Takes the text between the last slash and the last dot:
                                // .../Camera/IMG_A.jpg gives IMG_A, saved under a name ending
                                // kidIMG_A.jpg.
                                String newStr = path.substring(path.lastIndexOf("/") + 1, path.lastIndexOf("."));
                                savaBitmap(bm, "kid" + newStr);
                                // Advances only after the decode and the save, so an IOException
                                // leaves max where it was.
                                Bimp.max += 1;
                                Message message = new Message();
                                message.what = 1;
                                // Posts one refresh per picture so the grid grows as pictures are
                                // decoded.
                                handler.sendMessage(message);
                            } catch (IOException e) {
                                // Removing at max shifts the next path into the same index, so the
                                // loop tries that slot again. For example, drr [a, b, c] with b
                                // unreadable becomes [a, c], c is processed at index 1, and the
                                // loop ends with max 2.
                                e.printStackTrace();
                                // 读不出的图片移出选择，继续下一张
                                Bimp.drr.remove(Bimp.max);
                            }
                        }
                    }
                }
            }).start();
        }
    }

    /**
     * First upload worker: it sends entry 0 of the list and keeps the returned URL as the head
     * image.
     */
    class PostImageThread implements Runnable {
        /**
         * This is the activity's own list object, so it must not be cleared while the worker still
         * has to read its entry.
         */
        private ArrayList<String> picpathlist;
        private String url;

        public PostImageThread(ArrayList<String> picpathlist, String url) {
            this.url = url;
            this.picpathlist = picpathlist;
        }

        public void run() {
            // The network work runs on this thread; only the 0 or 1 result goes to the handler,
            // which handles all batch state.
            int re = submit_Data(picpathlist, url);
            System.out.println("在run()方法中打印服务器端返回的数据" + PostHandler);
            Message msg = PostHandler.obtainMessage();
            msg.what = re;
            PostHandler.sendMessage(msg);
        }

        public int submit_Data(ArrayList<String> filelist, String url) {
            // This local shadows the public field of the same name and stays 0 unless the server
            // answers 200.
            int responsecode = 0; // 本线程的结果：1 成功，0 失败
            List<NameValuePair> parameters = new ArrayList<NameValuePair>();
            // Every contentMap entry becomes a text field of the request. The toString calls run
            // before the try, so a null key or value ends the thread without any message to
            // PostHandler.
            for (Object o : contentMap.entrySet()) {
                HashMap.Entry entry = (HashMap.Entry) o;
                parameters.add(new BasicNameValuePair(entry.getKey().toString(), entry.getValue().toString()));
                System.out.println(entry.getKey());
                contentSize++;
            }
            for (int i = 0; i < filelist.size(); i++) {
            }
            // get(0) also runs outside the try, so an empty list ends the thread the same way.
            parameters.add(new BasicNameValuePair("file", filelist.get(0)));
            HttpClient client = new DefaultHttpClient();
            HttpContext httpContext = new BasicHttpContext();
            HttpPost post = new HttpPost(url);
            try {
                MultipartEntity multipartEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
                for (int index = 0; index < parameters.size(); index++) {
                    // The comparison ignores case, so a contentMap key such as "File" would also
                    // go out as a file part, with its value read as a path.
                    if (parameters.get(index).getName().equalsIgnoreCase("file")) {
                        System.out.println("post - if");
                        // If the key equals to "file", we use FileBody to
                        // transfer the data
                        multipartEntity.addPart(parameters.get(index).getName(), new FileBody(new File(parameters.get(
                                index).getValue())));
                    } else {
                        System.out.println("输出数据的值" + parameters.get(index).getName());
                        // Normal string data
                        multipartEntity.addPart(
                                parameters.get(index).getName(),
                                new StringBody(parameters.get(index).getValue(),
                                        Charset.forName("UTF-8")));
                    }
                }
                System.out.println("post - done" + multipartEntity);
                post.setEntity(multipartEntity);
                HttpResponse response = client.execute(post, httpContext);
                // Any other status leaves the result at 0 and the file on disk.
                if (response.getStatusLine().getStatusCode() == 200) { // 响应状态码
                    String sResponse = EntityUtils.toString(response.getEntity());
                    Log.i("Response.............:", sResponse);
                    try {
                        JSONObject jsonObject = new JSONObject(sResponse);
                        JSONArray jsonArray = jsonObject.getJSONArray("list");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Each element is read as a string and parsed again, which accepts
                            // both nested objects and JSON-encoded strings. The last element's
                            // source is the value kept.
                            JSONObject obj = new JSONObject(jsonArray.getString(i));
                            imageUrl_result = obj.getString("source");
                            // The URL is also stored as usericon in the private UserInfo
                            // preferences, once per element.
                            SharedPreferences userInfo = getSharedPreferences("UserInfo", MODE_PRIVATE);
                            SharedPreferences.Editor editor = userInfo.edit();
                            editor.putString("usericon", imageUrl_result);
                            editor.commit();
                        }
                    } catch (JSONException e) {
                        // A malformed body is only logged: the file is still deleted and 1
                        // returned, with imageUrl_result unchanged.
                        e.printStackTrace();
                    }
                    // 只删本线程的文件，其他线程可能还在发送它们的
                    File f = new File(filelist.get(0));
                    if (f.exists()) {
                        f.delete();
                    }
                    responsecode = 1;
                }
            } catch (Exception e) {
                System.out.println("上传出错啦！");
                e.printStackTrace();
                // Network and entity errors land here and report 0, keeping the file.
                return responsecode;
            }
            return responsecode;
        }
    }

    /**
     * Second worker: the same flow as PostImageThread for entry 1, with the URL going to cert1 and
     * nothing written to preferences.
     */
    class PostImageThread2 implements Runnable {
        private ArrayList<String> picpathlist;
        private String url;

        public PostImageThread2(ArrayList<String> picpathlist, String url) {
            this.url = url;
            this.picpathlist = picpathlist;
        }

        public void run() {
            int re = submit_Data(picpathlist, url);
            System.out.println("在run()方法中打印服务器端返回的数据" + PostHandler);
            Message msg = PostHandler.obtainMessage();
            msg.what = re;
            PostHandler.sendMessage(msg);
        }

        public int submit_Data(ArrayList<String> filelist, String url) {
            // Login starts this only when index_photo is at least 2, which keeps get(1) inside the
            // list while the count and the list agree.
            int responsecode = 0; // 本线程的结果：1 成功，0 失败
            List<NameValuePair> parameters = new ArrayList<NameValuePair>();
            // All started workers read this static map at the same time. Login is the only code
            // here that replaces it.
            for (Object o : contentMap.entrySet()) {
                HashMap.Entry entry = (HashMap.Entry) o;
                parameters.add(new BasicNameValuePair(entry.getKey().toString(), entry.getValue().toString()));
                System.out.println(entry.getKey());
                contentSize++;
            }
            for (int i = 0; i < filelist.size(); i++) {
            }
            // Entry 1 is the second file that savaBitmap saved, which is the second picture
            // loading processed.
            parameters.add(new BasicNameValuePair("file", filelist.get(1)));
            HttpClient client = new DefaultHttpClient();
            HttpContext httpContext = new BasicHttpContext();
            HttpPost post = new HttpPost(url);
            try {
                MultipartEntity multipartEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
                for (int index = 0; index < parameters.size(); index++) {
                    if (parameters.get(index).getName().equalsIgnoreCase("file")) {
                        System.out.println("post - if");
                        // If the key equals to "file", we use FileBody to
                        // transfer the data
                        multipartEntity.addPart(parameters.get(index).getName(), new FileBody(new File(parameters.get(
                                index).getValue())));
                    } else {
                        System.out.println("输出数据的值" + parameters.get(index).getName());
                        // Normal string data
                        multipartEntity.addPart(
                                parameters.get(index).getName(),
                                new StringBody(parameters.get(index).getValue(),
                                        Charset.forName("UTF-8")));
                    }
                }
                System.out.println("post - done" + multipartEntity);
                post.setEntity(multipartEntity);
                HttpResponse response = client.execute(post, httpContext);
                // A 200 with an unparsable body still counts as success and leaves cert1 as it
                // was.
                if (response.getStatusLine().getStatusCode() == 200) { // 响应状态码
                    String sResponse = EntityUtils.toString(response.getEntity());
                    Log.i("Response.............:", sResponse);
                    try {
                        JSONObject jsonObject = new JSONObject(sResponse);
                        JSONArray jsonArray = jsonObject.getJSONArray("list");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject obj = new JSONObject(jsonArray.getString(i));
                            // Overwritten for each element, so cert1 ends as the last element's
                            // source.
                            cert1 = obj.getString("source");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // 只删本线程的文件，其他线程可能还在发送它们的
                    File f = new File(filelist.get(1));
                    if (f.exists()) {
                        f.delete();
                    }
                    responsecode = 1;
                }
            } catch (Exception e) {
                System.out.println("上传出错啦！");
                e.printStackTrace();
                return responsecode;
            }
            return responsecode;
        }
    }

    /**
     * Third worker: uploads entry 2 and records the URL in cert2.
     */
    class PostImageThread3 implements Runnable {
        private ArrayList<String> picpathlist;
        private String url;

        public PostImageThread3(ArrayList<String> picpathlist, String url) {
            this.url = url;
            this.picpathlist = picpathlist;
        }

        public void run() {
            int re = submit_Data(picpathlist, url);
            System.out.println("在run()方法中打印服务器端返回的数据" + PostHandler);
            Message msg = PostHandler.obtainMessage();
            msg.what = re;
            PostHandler.sendMessage(msg);
        }

        public int submit_Data(ArrayList<String> filelist, String url) {
            int responsecode = 0; // 本线程的结果：1 成功，0 失败
            List<NameValuePair> parameters = new ArrayList<NameValuePair>();
            for (Object o : contentMap.entrySet()) {
                HashMap.Entry entry = (HashMap.Entry) o;
                parameters.add(new BasicNameValuePair(entry.getKey().toString(), entry.getValue().toString()));
                System.out.println(entry.getKey());
                contentSize++;
            }
            for (int i = 0; i < filelist.size(); i++) {
            }
            // Needs at least three list entries; Login starts this only when index_photo is 3 or
            // more.
            parameters.add(new BasicNameValuePair("file", filelist.get(2)));
            HttpClient client = new DefaultHttpClient();
            HttpContext httpContext = new BasicHttpContext();
            HttpPost post = new HttpPost(url);
            try {
                MultipartEntity multipartEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
                for (int index = 0; index < parameters.size(); index++) {
                    if (parameters.get(index).getName().equalsIgnoreCase("file")) {
                        System.out.println("post - if");
                        // If the key equals to "file", we use FileBody to
                        // transfer the data
                        multipartEntity.addPart(parameters.get(index).getName(), new FileBody(new File(parameters.get(
                                index).getValue())));
                    } else {
                        System.out.println("输出数据的值" + parameters.get(index).getName());
                        // Normal string data
                        multipartEntity.addPart(
                                parameters.get(index).getName(),
                                new StringBody(parameters.get(index).getValue(),
                                        Charset.forName("UTF-8")));
                    }
                }
                System.out.println("post - done" + multipartEntity);
                post.setEntity(multipartEntity);
                HttpResponse response = client.execute(post, httpContext);
                if (response.getStatusLine().getStatusCode() == 200) { // 响应状态码
                    String sResponse = EntityUtils.toString(response.getEntity());
                    Log.i("Response.............:", sResponse);
                    try {
                        JSONObject jsonObject = new JSONObject(sResponse);
                        JSONArray jsonArray = jsonObject.getJSONArray("list");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject obj = new JSONObject(jsonArray.getString(i));
                            // updateUser reads cert2 only after every worker in the batch has
                            // reported success.
                            cert2= obj.getString("source");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // 只删本线程的文件，其他线程可能还在发送它们的
                    File f = new File(filelist.get(2));
                    if (f.exists()) {
                        f.delete();
                    }
                    responsecode = 1;
                }
            } catch (Exception e) {
                System.out.println("上传出错啦！");
                e.printStackTrace();
                return responsecode;
            }
            return responsecode;
        }
    }
    /**
     * Fourth worker: uploads entry 3 and records the URL in cert3.
     */
    class PostImageThread4 implements Runnable {
        private ArrayList<String> picpathlist;
        private String url;

        public PostImageThread4(ArrayList<String> picpathlist, String url) {
            this.url = url;
            this.picpathlist = picpathlist;
        }

        public void run() {
            int re = submit_Data(picpathlist, url);
            System.out.println("在run()方法中打印服务器端返回的数据" + PostHandler);
            Message msg = PostHandler.obtainMessage();
            msg.what = re;
            PostHandler.sendMessage(msg);
        }

        public int submit_Data(ArrayList<String> filelist, String url) {
            int responsecode = 0; // 本线程的结果：1 成功，0 失败
            List<NameValuePair> parameters = new ArrayList<NameValuePair>();
            for (Object o : contentMap.entrySet()) {
                HashMap.Entry entry = (HashMap.Entry) o;
                parameters.add(new BasicNameValuePair(entry.getKey().toString(), entry.getValue().toString()));
                System.out.println(entry.getKey());
                contentSize++;
            }
            for (int i = 0; i < filelist.size(); i++) {
            }
            // Needs at least four entries, which matches Login starting it only for index_photo 4
            // to 6.
            parameters.add(new BasicNameValuePair("file", filelist.get(3)));
            HttpClient client = new DefaultHttpClient();
            HttpContext httpContext = new BasicHttpContext();
            HttpPost post = new HttpPost(url);
            try {
                // Each worker builds its own multipart body. Text fields are sent as UTF-8, so
                // non-ASCII form values keep their characters.
                MultipartEntity multipartEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
                for (int index = 0; index < parameters.size(); index++) {
                    if (parameters.get(index).getName().equalsIgnoreCase("file")) {
                        System.out.println("post - if");
                        // If the key equals to "file", we use FileBody to
                        // transfer the data
                        multipartEntity.addPart(parameters.get(index).getName(), new FileBody(new File(parameters.get(
                                index).getValue())));
                    } else {
                        System.out.println("输出数据的值" + parameters.get(index).getName());
                        // Normal string data
                        multipartEntity.addPart(
                                parameters.get(index).getName(),
                                new StringBody(parameters.get(index).getValue(),
                                        Charset.forName("UTF-8")));
                    }
                }
                System.out.println("post - done" + multipartEntity);
                post.setEntity(multipartEntity);
                HttpResponse response = client.execute(post, httpContext);
                if (response.getStatusLine().getStatusCode() == 200) { // 响应状态码
                    String sResponse = EntityUtils.toString(response.getEntity());
                    Log.i("Response.............:", sResponse);
                    try {
                        JSONObject jsonObject = new JSONObject(sResponse);
                        JSONArray jsonArray = jsonObject.getJSONArray("list");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject obj = new JSONObject(jsonArray.getString(i));
                            // Like the other workers, cert3 keeps only the last element's source.
                            cert3 = obj.getString("source");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // 只删本线程的文件，其他线程可能还在发送它们的
                    File f = new File(filelist.get(3));
                    if (f.exists()) {
                        f.delete();
                    }
                    responsecode = 1;
                }
            } catch (Exception e) {
                System.out.println("上传出错啦！");
                e.printStackTrace();
                return responsecode;
            }
            return responsecode;
        }
    }
    /**
     * Fifth worker: uploads entry 4, and its URL goes to cyzgz.
     */
    class PostImageThread5 implements Runnable {
        private ArrayList<String> picpathlist;
        private String url;

        public PostImageThread5(ArrayList<String> picpathlist, String url) {
            this.url = url;
            this.picpathlist = picpathlist;
        }

        public void run() {
            int re = submit_Data(picpathlist, url);
            System.out.println("在run()方法中打印服务器端返回的数据" + PostHandler);
            Message msg = PostHandler.obtainMessage();
            msg.what = re;
            PostHandler.sendMessage(msg);
        }

        public int submit_Data(ArrayList<String> filelist, String url) {
            int responsecode = 0; // 本线程的结果：1 成功，0 失败
            List<NameValuePair> parameters = new ArrayList<NameValuePair>();
            for (Object o : contentMap.entrySet()) {
                HashMap.Entry entry = (HashMap.Entry) o;
                parameters.add(new BasicNameValuePair(entry.getKey().toString(), entry.getValue().toString()));
                System.out.println(entry.getKey());
                contentSize++;
            }
            for (int i = 0; i < filelist.size(); i++) {
            }
            // Needs at least five entries; Login starts this only when index_photo is 5 or 6.
            parameters.add(new BasicNameValuePair("file", filelist.get(4)));
            HttpClient client = new DefaultHttpClient();
            HttpContext httpContext = new BasicHttpContext();
            HttpPost post = new HttpPost(url);
            try {
                MultipartEntity multipartEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
                for (int index = 0; index < parameters.size(); index++) {
                    if (parameters.get(index).getName().equalsIgnoreCase("file")) {
                        System.out.println("post - if");
                        // If the key equals to "file", we use FileBody to
                        // transfer the data
                        multipartEntity.addPart(parameters.get(index).getName(), new FileBody(new File(parameters.get(
                                index).getValue())));
                    } else {
                        System.out.println("输出数据的值" + parameters.get(index).getName());
                        // Normal string data
                        multipartEntity.addPart(
                                parameters.get(index).getName(),
                                new StringBody(parameters.get(index).getValue(),
                                        Charset.forName("UTF-8")));
                    }
                }
                System.out.println("post - done" + multipartEntity);
                post.setEntity(multipartEntity);
                // Each worker creates its own DefaultHttpClient and context, so the concurrent
                // requests share no client or context object.
                HttpResponse response = client.execute(post, httpContext);
                if (response.getStatusLine().getStatusCode() == 200) { // 响应状态码
                    String sResponse = EntityUtils.toString(response.getEntity());
                    Log.i("Response.............:", sResponse);
                    try {
                        JSONObject jsonObject = new JSONObject(sResponse);
                        JSONArray jsonArray = jsonObject.getJSONArray("list");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject obj = new JSONObject(jsonArray.getString(i));
                            // cyzgz reaches the server only through updateUser, after the whole
                            // batch has succeeded.
                            cyzgz = obj.getString("source");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // 只删本线程的文件，其他线程可能还在发送它们的
                    File f = new File(filelist.get(4));
                    if (f.exists()) {
                        f.delete();
                    }
                    responsecode = 1;
                }
            } catch (Exception e) {
                System.out.println("上传出错啦！");
                e.printStackTrace();
                return responsecode;
            }
            return responsecode;
        }
    }
    /**
     * Sixth worker: uploads entry 5, and its URL goes to jdk. It runs only when index_photo is 6,
     * the largest count Login handles.
     */
    class PostImageThread6 implements Runnable {
        private ArrayList<String> picpathlist;
        private String url;

        public PostImageThread6(ArrayList<String> picpathlist, String url) {
            this.url = url;
            this.picpathlist = picpathlist;
        }

        public void run() {
            int re = submit_Data(picpathlist, url);
            System.out.println("在run()方法中打印服务器端返回的数据" + PostHandler);
            Message msg = PostHandler.obtainMessage();
            msg.what = re;
            PostHandler.sendMessage(msg);
        }

        public int submit_Data(ArrayList<String> filelist, String url) {
            int responsecode = 0; // 本线程的结果：1 成功，0 失败
            List<NameValuePair> parameters = new ArrayList<NameValuePair>();
            for (Object o : contentMap.entrySet()) {
                HashMap.Entry entry = (HashMap.Entry) o;
                parameters.add(new BasicNameValuePair(entry.getKey().toString(), entry.getValue().toString()));
                System.out.println(entry.getKey());
                contentSize++;
            }
            for (int i = 0; i < filelist.size(); i++) {
            }
            // Entry 5 is the last index a full batch of six files can have.
            parameters.add(new BasicNameValuePair("file", filelist.get(5)));
            HttpClient client = new DefaultHttpClient();
            HttpContext httpContext = new BasicHttpContext();
            HttpPost post = new HttpPost(url);
            try {
                MultipartEntity multipartEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
                for (int index = 0; index < parameters.size(); index++) {
                    if (parameters.get(index).getName().equalsIgnoreCase("file")) {
                        System.out.println("post - if");
                        // If the key equals to "file", we use FileBody to
                        // transfer the data
                        multipartEntity.addPart(parameters.get(index).getName(), new FileBody(new File(parameters.get(
                                index).getValue())));
                    } else {
                        System.out.println("输出数据的值" + parameters.get(index).getName());
                        // Normal string data
                        multipartEntity.addPart(
                                parameters.get(index).getName(),
                                new StringBody(parameters.get(index).getValue(),
                                        Charset.forName("UTF-8")));
                    }
                }
                System.out.println("post - done" + multipartEntity);
                post.setEntity(multipartEntity);
                HttpResponse response = client.execute(post, httpContext);
                // Only a 200 makes this worker report success and delete its file.
                if (response.getStatusLine().getStatusCode() == 200) { // 响应状态码
                    String sResponse = EntityUtils.toString(response.getEntity());
                    Log.i("Response.............:", sResponse);
                    try {
                        JSONObject jsonObject = new JSONObject(sResponse);
                        JSONArray jsonArray = jsonObject.getJSONArray("list");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject obj = new JSONObject(jsonArray.getString(i));
                            // Kept from the last list element, as in the other workers.
                            jdk = obj.getString("source");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // 只删本线程的文件，其他线程可能还在发送它们的
                    File f = new File(filelist.get(5));
                    if (f.exists()) {
                        f.delete();
                    }
                    responsecode = 1;
                }
            } catch (Exception e) {
                System.out.println("上传出错啦！");
                e.printStackTrace();
                return responsecode;
            }
            return responsecode;
        }
    }
}
