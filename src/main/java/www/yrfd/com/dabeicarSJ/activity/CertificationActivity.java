/*
 * Driver certification screen: the user fills personal, licence and vehicle fields and attaches
 * six document photos, then submits them in one request. Photos are picked or shot through a
 * bottom dialog, compressed, uploaded right away, and the returned URLs are kept in SPUtils under
 * six fixed keys that both the prefill path and the submit path read. The front sides of the ID,
 * driving licence and vehicle licence also trigger recognition requests whose replies fill the
 * text fields. Every network reply, including the prefill lookup and the submit result, comes back
 * through result(), which dispatches on the reply's class.
 */
package www.yrfd.com.dabeicarSJ.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;
import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.picker.OptionPicker;
import cn.qqtheme.framework.util.ConvertUtils;

import com.google.gson.Gson;
import com.xingkong.xinkong_library.util.XKToast;

import java.io.File;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import net.bither.util.NativeUtil;

import org.apache.http.util.TextUtils;
import org.json.JSONException;
import org.json.JSONObject;

import www.yrfd.com.dabeicarSJ.R;
import www.yrfd.com.dabeicarSJ.base.BaseActivity;
import www.yrfd.com.dabeicarSJ.bean.DrivingBean;
import www.yrfd.com.dabeicarSJ.bean.GetUserInfoResult;
import www.yrfd.com.dabeicarSJ.bean.IdentifyBean;
import www.yrfd.com.dabeicarSJ.bean.UploadImageBean;
import www.yrfd.com.dabeicarSJ.bean.VehicleBean;
import www.yrfd.com.dabeicarSJ.customview.BottomDialog;
import www.yrfd.com.dabeicarSJ.http.HttpService;
import www.yrfd.com.dabeicarSJ.http.HttpUsage;
import www.yrfd.com.dabeicarSJ.util.GlideImageLoader;
import www.yrfd.com.dabeicarSJ.util.ImageHelper;
import www.yrfd.com.dabeicarSJ.util.SPUtils;
import www.yrfd.com.dabeicarSJ.wheel.AddressPickTask;

/**
 * Registers itself as the HttpUsage.ForResult callback for every request, so result() must tell
 * replies apart by their runtime type alone.
 */
public class CertificationActivity extends BaseActivity implements HttpUsage.ForResult {


    @BindView(R.id.get_prvo_tv)
    TextView getPrvoTv;
    @BindView(R.id.period_tv)
    TextView periodTv;
    @BindView(R.id.car_date_tv)
    TextView carDateTv;
    @BindView(R.id.vehicle_iv)
    ImageView vehicle_iv;
    @BindView(R.id.driving_iv)
    ImageView driving_iv;
    @BindView(R.id.identity_iv)
    ImageView identity_iv;
    @BindView(R.id.gender_tv)
    TextView genderTv;
    @BindView(R.id.identity_et)
    EditText identifyEt;
    @BindView(R.id.name_car_et)
    EditText carNameEt;
    @BindView(R.id.car_num_et)
    EditText carNumEt;
    @BindView(R.id.car_brand_et)
    EditText carbrandEt;
    @BindView(R.id.name_et)
    EditText nameEt;
    @BindView(R.id.color_tv)
    TextView colorTv;
    @BindView(R.id.city_tv)
    TextView cityTv;
    @BindView(R.id.un_identity_iv)
    ImageView un_identity_iv;
    @BindView(R.id.un_driving_iv)
    ImageView un_driving_iv;
    @BindView(R.id.un_vehicle_iv)
    ImageView un_vehicle_iv;
    @BindView(R.id.sure_btn)
    Button sureBtn;
    private BottomDialog dialog;
    /**
     * Must be set before the picture comes back, because onActivityResult hands it to parseJson
     * with that picture's upload, to choose the SPUtils key, the ImageView and whether a
     * recognition request follows; it stays at the last value until another image view is tapped.
     */
    private int uploadImageType =  -1; // 0身份证正面1反面2驾驶证正面3反面4行驶证正面5反面
    private HttpUsage httpUsage;
    /**
     * Each of these three arrays holds the front and back image URLs of one document, filled by
     * splitting the server's comma-joined "front,back" value in setData.
     */
    private String[] cert1= new String[2];
    private String[] cert2= new String[2];
    private String[] cert3= new String[2];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_certification;
    }

    @Override
    public void initParms(Bundle parms) {
        setTopTitle("司机认证", R.color.black);
        dialog = new BottomDialog(this);
        // HttpUsage is built once and reused, and each of its calls passes this activity as the
        // listener that receives the reply.
        httpUsage = new HttpUsage(this);
    }

    @Override
    public void doBusiness(Context mContext) {
        // Existing data is only fetched when the state is "1" or "2"; for any other state the form
        // starts empty, and the reply is handled by the GetUserInfoResult branch of result().
        if (MainActivity.certificationState.equals("1") || MainActivity.certificationState.equals("2")){
            Map<String,String> m = new HashMap<String,String>();
            m.put("accessToken", HttpService.accessToken);
            httpUsage.getUserInfo(m,this);
        }
    }

    /**
     * Date fields map to selectTime codes 0, 1 and 2, which decide which TextView the chosen date
     * is written into.
     */
    @OnClick({R.id.get_prvo_tv,R.id.period_tv, R.id.car_date_tv, R.id.city_tv, R.id.color_tv, R.id.gender_tv, R.id.identity_iv,R.id.sure_btn,
            R.id.un_identity_iv, R.id.driving_iv,R.id.un_driving_iv,R.id.vehicle_iv  , R.id.un_vehicle_iv})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.get_prvo_tv:
                selectTime(0);
                break;
            case R.id.period_tv:
                selectTime(1);
                break;
            case R.id.car_date_tv:
                selectTime(2);
                break;
            case R.id.city_tv:
                selectCity();
                break;
            case R.id.color_tv:
                selectColor();  //选择颜色
                break;
            case R.id.gender_tv:
                selectGender();  //选择性别
                break;
            case R.id.identity_iv:
                // The type is assigned after the dialog is shown, which still works: the dialog
                // only returns once the user taps an option, and the photo result arrives even
                // later, so the type is in place before onActivityResult reads it.
                uploadImage();
                uploadImageType = 0;
                break;
            case R.id.driving_iv:
                uploadImage();
                uploadImageType = 2;
                break;
            case R.id.vehicle_iv:
                uploadImage();
                uploadImageType = 4;
                break;
            case R.id.un_identity_iv:
                uploadImage();
                uploadImageType = 1;
                break;
            case R.id.un_driving_iv:
                uploadImage();
                uploadImageType = 3;
                break;
            case R.id.un_vehicle_iv:
                uploadImage();
                uploadImageType = 5;
                break;
            case R.id.sure_btn:
                certification();
                break;
        }
    }

    /**
     * The positive button runs the caller's listener; the negative button only closes the dialog,
     * so cancelling does nothing.
     */
    public void showDialog(String title,String messsage,DialogInterface.OnClickListener sureClick){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(messsage);
        builder.setTitle(title);

        builder.setPositiveButton("确认",sureClick);
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Fills every field from a previous submission, so a resubmission starts from the saved values
     * rather than an empty form.
     */
    private void setData(GetUserInfoResult res){
        cityTv.setText(res.getData().getCity());
        colorTv.setText(res.getData().getColor());
        nameEt.setText(res.getData().getRealname());
        genderTv.setText(res.getData().getSex());
        identifyEt.setText(res.getData().getIdcard());
        getPrvoTv.setText(res.getData().getStartTime());
        periodTv.setText(res.getData().getEndTime());
        carNumEt.setText(res.getData().getVehicle());
        carNameEt.setText(res.getData().getOwner());
        carbrandEt.setText(res.getData().getCarBrand());
        carDateTv.setText(res.getData().getRegistrationDate());
        // The server joins both sides with a comma, so a value of "a,b" gives cert1[0] = "a"
        // (front) and cert1[1] = "b" (back); the third document comes from the field named cert4,
        // the same name isEmty sends it back under.
        cert1 = res.getData().getCert1().split(",");
        cert2 = res.getData().getCert2().split(",");
        cert3= res.getData().getCert4().split(",");


        /********修改url***********/

        SPUtils.getInstance().remove("identify");
        SPUtils.getInstance().put("identify",cert1[0]);
        SPUtils.getInstance().remove("unIdentify");
        SPUtils.getInstance().put("unIdentify", cert1[1]);
        SPUtils.getInstance().remove("driving");
        SPUtils.getInstance().put("driving", cert2[0]);
        SPUtils.getInstance().remove("undriving");
        SPUtils.getInstance().put("undriving", cert2[1]);

        SPUtils.getInstance().remove("vehicle");
        SPUtils.getInstance().put("vehicle", cert3[0]);
        SPUtils.getInstance().remove("unVehicle");
        SPUtils.getInstance().put("unVehicle", cert3[1]);

        /***********展示图片***************/

        GlideImageLoader.displayImage(this, cert1[0], identity_iv);
        GlideImageLoader.displayImage(this, cert1[1], un_identity_iv);
        GlideImageLoader.displayImage(this, cert2[0], driving_iv);
        GlideImageLoader.displayImage(this, cert2[1], un_driving_iv);
        GlideImageLoader.displayImage(this, cert3[0], vehicle_iv);
        GlideImageLoader.displayImage(this, cert3[1], un_vehicle_iv);
    }

    /**
     * 认证
     */
    private void certification(){
        if (MainActivity.certificationState.equals("1")){
            showDialog(null, "确认要重新提交司机资料审核认证吗？", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    isEmty();
                }
            });
        }else if(MainActivity.certificationState.equals("2")){
            XKToast.showToastSafe("正在审核，无法提交");
        }else {
            isEmty();
        }

    }

    /**
     * Reads every field and the six stored image URLs, then checks them in a fixed order; only the
     * first empty one produces a toast, so the user fixes one gap per tap and nothing is sent
     * until all of them are filled.
     */
    private void isEmty(){
        String city = cityTv.getText().toString();
        String color = colorTv.getText().toString();
        String realname = nameEt.getText().toString();
        String sex = genderTv.getText().toString();
        String idcard = identifyEt.getText().toString();
        String startTime = getPrvoTv.getText().toString();
        String endTime = periodTv.getText().toString();
        String vehicle = carNumEt.getText().toString();
        String owner = carNameEt.getText().toString();
        String carBrand = carbrandEt.getText().toString();
        String rd = carDateTv.getText().toString();

        // The image URLs come from SPUtils rather than from fields, so they carry over from the
        // prefill or from earlier uploads without being held by this activity.
        String url1 = SPUtils.getInstance().getString("identify");
        String url2= SPUtils.getInstance().getString("unIdentify");
        String url3= SPUtils.getInstance().getString("driving");
        String url4= SPUtils.getInstance().getString("undriving");
        String url5= SPUtils.getInstance().getString("vehicle");
        String url6= SPUtils.getInstance().getString("unVehicle");

        // TextUtils here is the Apache version; its isEmpty is true for null or a zero-length
        // string, so a value of only spaces, such as the trailing space the city and colour
        // pickers append, counts as filled.
        if (TextUtils.isEmpty(city)){
            XKToast.showToastSafe("请选择城市");
        }else if (TextUtils.isEmpty(color)){
            XKToast.showToastSafe("请选择颜色");
        }else if (TextUtils.isEmpty(realname)){
            XKToast.showToastSafe("请输入姓名");
        }else if (TextUtils.isEmpty(sex)){
            XKToast.showToastSafe("请选择性别");
        }else if (TextUtils.isEmpty(idcard)){
            XKToast.showToastSafe("请输入身份证号码");
        }else if (TextUtils.isEmpty(startTime)){
            XKToast.showToastSafe("请选择初次领证时间");
        }else if (TextUtils.isEmpty(endTime)){
            XKToast.showToastSafe("请选择驾驶证有效期限");
        }
        else if (TextUtils.isEmpty(vehicle)){
            XKToast.showToastSafe("请输入车牌号");
        }else if (TextUtils.isEmpty(owner)){
            XKToast.showToastSafe("请输入车辆所有人");
        }else if (TextUtils.isEmpty(carBrand)){
            XKToast.showToastSafe("请输入车辆品牌");
        }else if (TextUtils.isEmpty(rd)){
            XKToast.showToastSafe("请选择注册登记日期");
        }else if (TextUtils.isEmpty(url1)){
            XKToast.showToastSafe("请上传身份证正面");
        }else if (TextUtils.isEmpty(url2)){
            XKToast.showToastSafe("请上传身份证反面");
        }else if (TextUtils.isEmpty(url3)){
            XKToast.showToastSafe("请上传驾驶证正面");
        }else if (TextUtils.isEmpty(url4)){
            XKToast.showToastSafe("请上传驾驶证反面");
        }else if (TextUtils.isEmpty(url5)){
            XKToast.showToastSafe("请上传行驶证正面");
        }else if (TextUtils.isEmpty(url6)){
            XKToast.showToastSafe("请上传行驶证反面");
        }else{
            // Each image pair is joined back into the "front,back" form setData splits, e.g. url1
            // "a" and url2 "b" give cert1 = "a,b".
            Map<String,String> m = new HashMap<String,String>();
            m.put("accessToken", HttpService.accessToken);
            m.put("color", color);
            m.put("city",city);
            m.put("cert1",url1+","+url2);
            m.put("cert2",url3+","+url4);
            m.put("cert4",url5+","+url6);
            m.put("sex",sex);
            m.put("realname",realname);
            m.put("idcard",idcard);
            m.put("startTime",startTime);
            m.put("endTime",endTime);
            m.put("vehicle",vehicle);
            m.put("owner",owner);
            m.put("carBrand",carBrand);
            m.put("registrationDate",rd);

            // The reply arrives in result(); as a JSONObject it is treated as the submission
            // outcome, its message is shown and the screen closes.
            httpUsage.driverCertification(m,this);
        }
    }

    /**
     * 上传图片
     */
    private void uploadImage(){
        // The listeners are set again on every call, replacing the previous ones on the shared
        // dialog, and each dismisses the dialog after starting the camera or the gallery.
        dialog.show();
        dialog.setOnTakePhotoListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePhoto();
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

    /**
     * 选择日期
     */
    private void selectTime(int type){
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR); // 当前年
        int month = calendar.get(Calendar.MONTH) + 1; // 当前月(1-12)，日期选择器的月份从 1 开始
        int day = calendar.get(Calendar.DAY_OF_MONTH); // 当前天

        DatePicker picker = new DatePicker(this);
        picker.setCanceledOnTouchOutside(true);
        picker.setUseWeight(true);
        picker.setTopPadding(ConvertUtils.toPx(this, 10));
        // For a current year Y the picker allows Y-60 to Y+60 on today's month and day, wide
        // enough for both licence dates in the past and expiry dates in the future.
        picker.setRangeEnd(year + 60,month,day);  // 当前时间之后60年
        picker.setRangeStart(year - 60, month, day);  // 当前时间之前60年
        picker.setSelectedItem(year, month, day);
        picker.setResetWhileWheel(false);

        picker.setCancelTextColor(getResources().getColor(R.color.gray));
        picker.setDividerColor(getResources().getColor(R.color.gray));
        picker.setSubmitTextColor(getResources().getColor(R.color.gray));
        picker.setTopLineColor(getResources().getColor(R.color.gray));
        picker.setTextColor(getResources().getColor(R.color.black));
        picker.setLabelTextColor(getResources().getColor(R.color.black));
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // The type captured from onViewClick picks the target: 0 is the first-licence
                // date, 1 the licence expiry, and anything else the vehicle registration date.
                if(type == 0){
                    // The picked strings y, m and d become "y年-m月-d日"; this text is what isEmty
                    // later sends to the server unchanged.
                    getPrvoTv.setText(year+"年-"+month+"月-"+day+"日");
                }else if (type ==  1){
                    periodTv.setText(year+"年-"+month+"月-"+day+"日");
                }else {
                    carDateTv.setText(year+"年-"+month+"月-"+day+"日");
                }
            }
        });
        // While the wheels turn, the title shows the date being formed, combining the wheel that
        // moved with the current selection of the other two.
        picker.setOnWheelListener(new DatePicker.OnWheelListener() {
            @Override
            public void onYearWheeled(int index, String year) {
                picker.setTitleText(year + "-" + picker.getSelectedMonth() + "-" + picker.getSelectedDay());
            }

            @Override
            public void onMonthWheeled(int index, String month) {
                picker.setTitleText(picker.getSelectedYear() + "-" + month + "-" + picker.getSelectedDay());
            }

            @Override
            public void onDayWheeled(int index, String day) {
                picker.setTitleText(picker.getSelectedYear() + "-" + picker.getSelectedMonth() + "-" + day);
            }
        });
        picker.show();
    }

    /**
     * 选择性别
     */
    private void selectGender(){
        // Two fixed options; the picked label text itself is written into genderTv and later sent
        // as sex.
        OptionPicker picker = new OptionPicker(this, new String[]{
                "男", "女"
        });
        picker.setCanceledOnTouchOutside(false);
        picker.setDividerRatio(0.0F);
        picker.setShadowColor(Color.WHITE, 40);
        // Index 1 preselects the second entry.
        picker.setSelectedIndex(1);
        picker.setCycleDisable(true);
        picker.setTextSize(16);
        picker.setCancelTextColor(getResources().getColor(R.color.gray));
        picker.setDividerColor(getResources().getColor(R.color.gray));
        picker.setSubmitTextColor(getResources().getColor(R.color.gray));
        picker.setTopLineColor(getResources().getColor(R.color.gray));
        picker.setTextColor(getResources().getColor(R.color.black));
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                genderTv.setText(item);
            }
        });
        picker.show();
    }

    /**
     * 选择城市
     */
    private void selectCity(){
        AddressPickTask task = new AddressPickTask(this);
        // Only province and city are chosen, so the county passed to the callback is not used.
        task.setHideCounty(true);
        task.setCallback(new AddressPickTask.Callback() {
            @Override
            public void onAddressInitFailed() {
                showToast("数据初始化失败");
            }

            @Override
            public void onAddressPicked(Province province, City city, County county) {
                // The stored value is the province name followed directly by the city name plus a
                // trailing space, and that whole string is sent as city.
                cityTv.setText(province.getAreaName()+city.getAreaName()+" ");

            }
        });
        // These two names are handed to the task as the initial province and city when it starts.
        task.execute("贵州", "贵阳");
    }

    /**
     * 选择颜色
     */
    private void selectColor(){
        // Fourteen fixed colour labels; whichever is picked is written into colorTv with a
        // trailing space and later sent as color.
        OptionPicker picker = new OptionPicker(this, new String[]{
                "黑色", "白色", "银色", "灰色", "红色","粉红色","紫色"
                , "金色","黄色","棕色","橙色","蓝色","绿色","其他"
        });
        picker.setCanceledOnTouchOutside(false);
        picker.setDividerRatio(0.0F);
        picker.setShadowColor(Color.WHITE, 40);
        // Index 1 preselects the second colour in the list.
        picker.setSelectedIndex(1);
        picker.setCycleDisable(true);
        picker.setTextSize(16);
        picker.setCancelTextColor(getResources().getColor(R.color.gray));
        picker.setDividerColor(getResources().getColor(R.color.gray));
        picker.setSubmitTextColor(getResources().getColor(R.color.gray));
        picker.setTopLineColor(getResources().getColor(R.color.gray));
        picker.setTextColor(getResources().getColor(R.color.black));
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                colorTv.setText(item+" ");
            }
        });
        picker.show();
    }

    /**
     * Handles the image coming back from the gallery or the camera; the request code chooses where
     * the source path is read from, and both cases then follow the same compress, upload and parse
     * steps.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or shot leaves the stored URLs and uploadImageType untouched.
        if (resultCode == RESULT_OK){
            // Read now: another image view may be tapped before this upload's reply comes.
            final int type = uploadImageType;
            switch (requestCode){
                case 1: // 相册
                    try {
                        // Gallery images arrive as a content Uri, so the Uri is first turned into
                        // a file path before it is loaded.
                        Bitmap bitmap = lessenUriImage(ImageHelper.getFilePathFromUri(data.getData()));
                        // The compressed copy always goes to the same file in the external cache,
                        // so each upload overwrites the previous one.
                        File file = new File(getExternalCacheDir(),"user.png");
                        NativeUtil.compressBitmap(bitmap, file.getAbsolutePath());
                        // The upload runs on a thread of its own and its reply is parsed on the
                        // main thread; the bitmap is freed once compressed.
                        HttpUsage.uploadFile(file, new HttpUsage.ForResult() {
                            @Override
                            public void result(Object o) {
                                parseJson((String) o, type);
                            }
                        });
                        if (!bitmap.isRecycled()) {
                            bitmap.recycle();// 回收图片所占的内存
                            System.gc();// 提醒系统及时回收
                        }
                    }catch (OutOfMemoryError ex){
                        ex.fillInStackTrace();
                        XKToast.showToastSafe("图片上传失败");
                    }
                    break;
                case 2: // 拍照
                    try {
                        // The camera case reads the photo from the file path the image helper
                        // gives for the shot.
                        Bitmap bitmap = lessenUriImage(mImageHelper.getCameraFilePath());
                        // A different file name keeps camera shots apart from gallery picks,
                        // though each name is reused on every upload of its kind.
                        File file = new File(getExternalCacheDir(),"customer.jpg");
                        NativeUtil.compressBitmap(bitmap, file.getAbsolutePath());
                        HttpUsage.uploadFile(file, new HttpUsage.ForResult() {
                            @Override
                            public void result(Object o) {
                                parseJson((String) o, type);
                            }
                        });
                        if (!bitmap.isRecycled()) {
                            bitmap.recycle();// 回收图片所占的内存
                            System.gc();// 提醒系统及时回收
                        }
                    }catch (OutOfMemoryError ex){
                        ex.fillInStackTrace();
                        XKToast.showToastSafe("图片上传失败");
                    }
                    break;
            }
        }
    }

    /**
     * Only the first entry of the reply list is used; its URL is stored under the key for the
     * photo's type, replacing any earlier one, and shown in the matching view (through the
     * application, as the reply may come after the screen has closed).
     */
    private void parseJson(String json, int type){
        UploadImageBean bean = new Gson().fromJson(json, UploadImageBean.class);
        // A null reply or an empty list counts as a failed upload and nothing is stored.
        if (bean != null && bean.getList() != null && bean.getList().size() !=0 ){
            switch (type){
                case 0: //身份证正面
                    SPUtils.getInstance().remove("identify");
                    SPUtils.getInstance().put("identify",bean.getList().get(0).getUrl());
                    GlideImageLoader.displayImage(getApplicationContext(),bean.getList().get(0).getUrl(),identity_iv);  //展示图片
                    // Front-side uploads (types 0, 2 and 4) also send the new URL for recognition;
                    // the reply comes back to result(), which overwrites any fields the user has
                    // already typed.
                    Map<String,String> m = new HashMap<String,String>();
                    m.put("url",bean.getList().get(0).getUrl());
                    m.put("accessToken",HttpService.accessToken);
                    httpUsage.identify(m,this);
                    break;
                case 1: //身份证反面
                    // Back-side uploads (types 1, 3 and 5) are only stored and shown, with no
                    // recognition request.
                    SPUtils.getInstance().remove("unIdentify");
                    SPUtils.getInstance().put("unIdentify", bean.getList().get(0).getUrl());
                    GlideImageLoader.displayImage(getApplicationContext(),bean.getList().get(0).getUrl(),un_identity_iv);
                    break;
                case 2: //驾驶证正面
                    SPUtils.getInstance().remove("driving");
                    SPUtils.getInstance().put("driving",bean.getList().get(0).getUrl());
                    GlideImageLoader.displayImage(getApplicationContext(),bean.getList().get(0).getUrl(),driving_iv);

                    Map<String,String> m1 = new HashMap<String,String>();
                    m1.put("url",bean.getList().get(0).getUrl());
                    m1.put("accessToken",HttpService.accessToken);
                    httpUsage.driving(m1,this);
                    break;
                case 3: //驾驶证反面
                    SPUtils.getInstance().remove("undriving");
                    SPUtils.getInstance().put("undriving", bean.getList().get(0).getUrl());
                    GlideImageLoader.displayImage(getApplicationContext(),bean.getList().get(0).getUrl(),un_driving_iv);

                    break;
                case 4: //行驶证正面
                    SPUtils.getInstance().remove("vehicle");
                    SPUtils.getInstance().put("vehicle",bean.getList().get(0).getUrl());
                    GlideImageLoader.displayImage(getApplicationContext(),bean.getList().get(0).getUrl(),vehicle_iv);

                    Map<String,String> m2 = new HashMap<String,String>();
                    m2.put("url",bean.getList().get(0).getUrl());
                    m2.put("accessToken",HttpService.accessToken);
                    httpUsage.vehicle(m2,this);
                    break;
                case 5: //行驶证反面
                    SPUtils.getInstance().remove("unVehicle");
                    SPUtils.getInstance().put("unVehicle",  bean.getList().get(0).getUrl());
                    GlideImageLoader.displayImage(getApplicationContext(),bean.getList().get(0).getUrl(),un_vehicle_iv);
                    break;
            }
        }else{
            XKToast.showToastSafe("图片上传失败");
        }
    }

    @Override
    public void result(Object o) {
        if (o instanceof IdentifyBean){
            IdentifyBean bean = (IdentifyBean)o;
            nameEt.setText(bean.getData().getName());
            genderTv.setText(bean.getData().getSex());
            identifyEt.setText(bean.getData().getIdCard());
        }
        else if(o instanceof DrivingBean){
            DrivingBean bean = (DrivingBean)o;
            // Recognised licence dates are written into the same fields as the date pickers, so
            // they are sent in the form the server gave them, not the "年-月-日" format.
            getPrvoTv.setText(bean.getData().getStart_time());
            periodTv.setText(bean.getData().getEnd_time());
        }else if (o instanceof VehicleBean){
            VehicleBean bean = (VehicleBean)o;
            carNameEt.setText(bean.getData().getOwner());
            carbrandEt.setText(bean.getData().getBrand());
            carDateTv.setText(bean.getData().getRegistration_date());
            carNumEt.setText(bean.getData().getVehicle());
        }else if (o instanceof JSONObject){
            try {
                XKToast.showToastSafe(((JSONObject)o).getString("message"));
                finish();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else if (o instanceof GetUserInfoResult){
            // Prefill data from doBusiness also rewrites the six stored image URLs.
            setData((GetUserInfoResult)o);
        }

    }


}
