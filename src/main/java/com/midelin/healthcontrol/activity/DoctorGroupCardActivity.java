/*
 * Shows the group cards of one doctor, opened with a doctor id and an encoded "content" value
 * passed in the Intent. onCreate reads both extras, wires the views through ButterKnife, then
 * requests the doctor's profile by the encoded value. Only when that request returns error_code 0
 * does it request the doctor's card list by id. Each card becomes one inflated page in the
 * ViewPager, with a sliding indicator kept in step with scrolling. A card's button either returns
 * to an already joined community through an EventBus event, or calls the join endpoint and reacts
 * to its result code.
 */
package com.midelin.healthcontrol.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.http_api.v2okhttp.HttpImpl;
import com.example.http_api.v2okhttp.base.OkHttpBaseRequest;
import com.example.http_api.v2okhttp.callback.OkRequestCallback;
import com.example.http_api.v2okhttp.tool.DefLoad;
import com.gyf.barlibrary.ImmersionBar;
import com.midelin.biz_api_service_lib.UrlConstant;
import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.activity.binddoctor.MyDoctorActivity;
import com.midelin.healthcontrol.adapter.NewDoctorCardAdapter;
import com.midelin.healthcontrol.biz_base_module.local_storage.BizSharedPreferencesUtils;
import com.midelin.healthcontrol.event.CloseDoctorCardEvent;
import com.midelin.healthcontrol.event.InitHealthTabEvent;
import com.midelin.healthcontrol.main.MyCommunityActivity;
import com.midelin.healthcontrol.model.DoctorGroupCardModel;
import com.midelin.healthcontrol.model.MyDoctorInfoModel;
import com.midelin.healthcontrol.model.RefreshBoundCommunityModel;
import com.midelin.healthcontrol.utils.BlueToothLogUpLoadUtils;
import com.midelin.healthcontrol.utils.GlideUtils;
import com.midelin.healthcontrol.utils.StringUtils;
import com.midelin.healthcontrol.view.MediumBoldButton;
import com.midelin.healthcontrol.view.MediumBoldTextView;
import com.midelin.healthcontrol.view.PoppinsSemiBoldTextView;
import com.midelin.healthcontrol.view.SlidingIndicator;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

//医生群名片二维码跳转界面
public class DoctorGroupCardActivity extends AppCompatActivity implements View.OnClickListener{
    /**
     * Kept so the transparent status bar with dark font set up in initView stays referenced for
     * the activity's lifetime.
     */
    private ImmersionBar immersionBar;
    @BindView(R.id.doctorviewpager)
    ViewPager doctorviewpager;
    @BindView(R.id.close_balck)
    RelativeLayout closeBalck;
    @BindView(R.id.no_card_layout)
    RelativeLayout no_card_layout;
    @BindView(R.id.doctor_image)
    ImageView doctorImage;
    @BindView(R.id.doctor_name)
    MediumBoldTextView doctorName;
    @BindView(R.id.doctor_infor)
    TextView doctorInfor;
    @BindView(R.id.doctor_post)
    TextView doctorPost;
    @BindView(R.id.sliding_indicator)
    SlidingIndicator slidingIndicator;
    /**
     * Pages handed to the pager adapter; initPerson appends one inflated card view per list entry,
     * in list order.
     */
    private List<View> viewList = new ArrayList<>();
    /**
     * Doctor id from the Intent, used both for the card-list request and in the scan log message.
     */
    private String doctor_id;
    /**
     * Encoded value from the Intent, sent as the "en" parameter to look up the doctor's profile.
     */
    private String content;

    /**
     * The extras must be read before initView, because initView starts the profile request that
     * uses content and later doctor_id.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_doctor_card);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        doctor_id = intent.getStringExtra("doctor_id");
        content = intent.getStringExtra("content");
        initView();

        // Runs right after the requests are started, so the scan is logged whether or not they
        // succeed.
        uploadQRCodeStatistic();

    }

    /**
     * Sets up the status bar, the close button and pager scrolling, and starts the profile
     * request.
     */
    protected void initView() {
        immersionBar = ImmersionBar.with(this).transparentBar().statusBarDarkFont(true);
        immersionBar.init();
        closeBalck.setOnClickListener(this);
        getDoctorInfo();
        doctorviewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                // Passes the current page index and the fractional drag offset so the indicator
                // moves with the finger, not only on page change.
                slidingIndicator.setViewLayoutParams(position,positionOffset);
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * First of two chained requests: the card list is fetched only from this success path, so a
     * non-zero error_code or a failed request leaves the header empty and the card list never
     * loads.
     */
    public void getDoctorInfo(){
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("en",content);

        HttpImpl.get(UrlConstant.DOCTOR_INFO_EN).bind(DoctorGroupCardActivity.this).load(DefLoad.use(DoctorGroupCardActivity.this)).request(new OkHttpBaseRequest(hashMap)).enqueue(new OkRequestCallback<MyDoctorInfoModel>() {
            @Override
            public void onResponse(MyDoctorInfoModel myDoctorInfoModel) {
                // Only code 0 fills the header; hospital and department share one line, separated
                // by three spaces.
                if (myDoctorInfoModel.error_code == 0) {
                    GlideUtils.showHeadImg(DoctorGroupCardActivity.this,doctorImage,myDoctorInfoModel.data.avatar);
                    doctorName.setText(myDoctorInfoModel.data.real_name);
                    doctorInfor.setText(myDoctorInfoModel.data.doctor_hospital + "   " + myDoctorInfoModel.data.doctor_department);
                    doctorPost.setText(myDoctorInfoModel.data.doctor_professional_title);
                    // Uses the id from the Intent, not one from the response.
                    requeseClockInDetails(doctor_id);
                }
            }

            @Override
            public void onError(Exception e) {

            }
        });
    }

    /**
     * The indicator count is set from list.size() before the pages are built, so dots and pages
     * match one to one.
     */
    public void initPerson(List<DoctorGroupCardModel.DataBean.ListBean> list) {

        slidingIndicator.setNumber(list.size());
        slidingIndicator.slidingIndicatorShow();


        for (int i = 0; i < list.size(); i++) {
            DoctorGroupCardModel.DataBean.ListBean listBean = list.get(i);
            viewList.add(setViewListData(null, listBean, i));
        }

        NewDoctorCardAdapter pagerAdapter = new NewDoctorCardAdapter(DoctorGroupCardActivity.this, viewList);
        // Sets a 30-pixel gap between adjacent cards before the adapter is attached.
        doctorviewpager.setPageMargin(30);
        doctorviewpager.setAdapter(pagerAdapter);

    }


//item的界面数据
    public View setViewListData(View v, DoctorGroupCardModel.DataBean.ListBean listModel, int i) {
        // Inflates a fresh card with no parent and fills it from one list entry; the v and i
        // arguments are not read.
        View itemView = LayoutInflater.from(this).inflate(R.layout.doctor_card_activity_item, null);
        LinearLayout linearLayout_group_info = itemView.findViewById(R.id.item_info_layout);
        LinearLayout linearLayout_group_video = itemView.findViewById(R.id.item_video_layout);
        RelativeLayout linearLayout_group_useful = itemView.findViewById(R.id.item_tools_layout);
        ImageView item_avat = itemView.findViewById(R.id.item_avat);
        MediumBoldTextView socialcircle_item_name = itemView.findViewById(R.id.socialcircle_item_name);
        PoppinsSemiBoldTextView socialcircle_item_number = itemView.findViewById(R.id.socialcircle_item_number);
        PoppinsSemiBoldTextView item_content_num = itemView.findViewById(R.id.item_content_num);
        TextView item_group_info = itemView.findViewById(R.id.item_group_info);
        TextView tool_text1 = itemView.findViewById(R.id.tool_text1);
        TextView tool_text2 = itemView.findViewById(R.id.tool_text2);
        TextView tool_text3 = itemView.findViewById(R.id.tool_text3);
        TextView item_video_title = itemView.findViewById(R.id.item_video_title);
        TextView tv_useful_num = itemView.findViewById(R.id.toolsAllNumber);
        ImageView tool_image1 = itemView.findViewById(R.id.tool_image1);
        ImageView tool_image2 = itemView.findViewById(R.id.tool_image2);
        ImageView tool_image3 = itemView.findViewById(R.id.tool_image3);
        LinearLayout tool_layout1 = itemView.findViewById(R.id.tool_layout1);
        LinearLayout tool_layout2 = itemView.findViewById(R.id.tool_layout2);
        LinearLayout tool_layout3 = itemView.findViewById(R.id.tool_layout3);
        View view_1 = itemView.findViewById(R.id.view_1);
        View view_2 = itemView.findViewById(R.id.view_2);
        MediumBoldButton item_join_btn = itemView.findViewById(R.id.item_join_btn);
        // All three tool slots start hidden, and only slots with a matching tool index are shown
        // again below.
        tool_layout1.setVisibility(View.GONE);
        tool_layout2.setVisibility(View.GONE);
        tool_layout3.setVisibility(View.GONE);
        GlideUtils.showHeadImg(this, item_avat, listModel.getCover_img_url());
        socialcircle_item_name.setText(listModel.getTitle());
        socialcircle_item_number.setText(listModel.getMem_num());
        String info = listModel.getInfo();
        // An empty info string hides the description text; a non-empty one is shown as is.
        if(info.equals("")){
            item_group_info.setVisibility(View.GONE);
        }else{
            item_group_info.setVisibility(View.VISIBLE);
            item_group_info.setText(info);
        }
        List<DoctorGroupCardModel.DataBean.ListBean.ToolsBean> tools = listModel.getTools();
        // With no tools, the info section and its divider follow the info text. For example, empty
        // info hides both, and non-empty info shows both.
        if(tools.size()<=0){
            linearLayout_group_useful.setVisibility(View.GONE);
            if(info.equals("")){
                view_1.setVisibility(View.GONE);
                linearLayout_group_info.setVisibility(View.GONE);
            }else{
                view_1.setVisibility(View.VISIBLE);
                linearLayout_group_info.setVisibility(View.VISIBLE);
            }
        }else {
            linearLayout_group_useful.setVisibility(View.VISIBLE);
            // Only the first three tools get a slot. Indexes 0, 1 and 2 fill slots 1, 2 and 3, and
            // later tools are skipped.
            for(int h=0;h<tools.size();h++){
                String tool_content = tools.get(h).getTool();
                if(h == 0){
                    tool_layout1.setVisibility(View.VISIBLE);
                    setToolsContent(tool_content,tool_image1,tool_text1);
                }else if(h == 1){
                    tool_layout2.setVisibility(View.VISIBLE);
                    setToolsContent(tool_content,tool_image2,tool_text2);
                }else if(h == 2){
                    tool_layout3.setVisibility(View.VISIBLE);
                    setToolsContent(tool_content,tool_image3,tool_text3);
                }
            }

            // The total count label appears only past three tools. For example, 5 tools shows
            // three slots plus a label with 5, and 3 tools shows three slots and no label.
            if(tools.size()>3){
                tv_useful_num.setVisibility(View.VISIBLE);
                tv_useful_num.setText("共"+tools.size()+"个哈哈哈");
            }else{
                tv_useful_num.setVisibility(View.GONE);
            }

        }



        List<DoctorGroupCardModel.DataBean.ListBean.ContentsBean> contents = listModel.getContents();
        // The video section shows the total content count and the title of the first content item
        // only.
        if (contents.size()<=0){
            linearLayout_group_video.setVisibility(View.GONE);
        }else {
            linearLayout_group_video.setVisibility(View.VISIBLE);
            item_content_num.setText(""+listModel.getContent_num());
            item_video_title.setText(contents.get(0).getTitle());
        }
        // If both the video and info sections end up hidden, view_1 is forced visible. For
        // example, empty info, no tools and no contents first hide view_1, then show it again
        // here.
        if(linearLayout_group_video.getVisibility()!=View.VISIBLE&&linearLayout_group_info.getVisibility()!=View.VISIBLE){
            view_1.setVisibility(View.VISIBLE);
        }



        //1:已经加入
        final String is_joined = listModel.getIs_joined();
        // The string "1" marks a joined group; any other value shows the join label.
        if(is_joined.equals("1")){
            item_join_btn.setText("立即前往");
        }
        else{
            item_join_btn.setText("+ 立即加入");
        }
        item_join_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String id = listModel.getId();
                // A joined group posts a refresh event with type 2 and the group id, then closes
                // this screen; otherwise a join request is sent.
                if(is_joined.equals("1")){
                    EventBus.getDefault().post(new RefreshBoundCommunityModel(2,id));
                    finish();
                }else{
                    joinCircle(id);
                }
            }
        });

        return itemView;

    }


    /**
     * Maps a tool key to its icon and label. An unrecognised key leaves the slot's inflated image
     * and text unchanged, although the caller has already made the slot visible.
     */
    protected void setToolsContent(String tool_content,ImageView tool_image,TextView tool_name){
        if(tool_content.equals("remember_blood")){
            tool_image.setImageResource(R.mipmap.blood);
            tool_name.setText("记血糖");
        }else if(tool_content.equals("diet_record")){
            tool_image.setImageResource(R.mipmap.doctor_item_food);
            tool_name.setText("饮食打卡");
        }else if(tool_content.equals("sport_record")){
            tool_image.setImageResource(R.mipmap.doctor_item_sport);
            tool_name.setText("运动打卡");
        }else if(tool_content.equals("blood_instrument")){
            tool_image.setImageResource(R.mipmap.doctor_item_sugar);
            tool_name.setText("动态血糖");
        }else if(tool_content.equals("blood_diary")){
            tool_image.setImageResource(R.mipmap.doctor_item_diary);
            tool_name.setText("健康日记");
        }else if(tool_content.equals("medical_record")){
            tool_image.setImageResource(R.mipmap.doctor_item_medical);
            tool_name.setText("传病历");
        }else if(tool_content.equals("health_records")){
            tool_image.setImageResource(R.mipmap.doctor_item_health);
            tool_name.setText("健康档案");
        }else if(tool_content.equals("remember_blood_pressure")){
            tool_image.setImageResource(R.mipmap.doctor_item_blood_pressure);
            tool_name.setText("记血压");
        }else if(tool_content.equals("remember_weight")){
            tool_image.setImageResource(R.mipmap.doctor_item_weight);
            tool_name.setText("记体重");
        }else if(tool_content.equals("online_drservice")){
            tool_image.setImageResource(R.mipmap.icon_consultation_gray);
            tool_name.setText("在线问诊");
        }
    }


    //获取医生的群名片列表
    private void requeseClockInDetails(String doctor_id) {

        // Card list request keyed by the doctor id from the Intent, called only after the profile
        // loaded.
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("doctor_id", doctor_id);

        HttpImpl.get().url(UrlConstant.DOCTOR_CARD_LIST).request(new OkHttpBaseRequest(hashMap)).load(DefLoad.use(this)).build().enqueue(new OkRequestCallback<DoctorGroupCardModel>() {
            @Override
            public void onResponse(DoctorGroupCardModel doctorGroupCardModel) {
                // Code 0 shows the pager and indicator and builds pages from the list. Code 1003
                // swaps them for the no-card layout. Any other code changes nothing.
                if (doctorGroupCardModel.getError_code() == 0) {
                    no_card_layout.setVisibility(View.GONE);
                    doctorviewpager.setVisibility(View.VISIBLE);
                    slidingIndicator.setVisibility(View.VISIBLE);
                    DoctorGroupCardModel.DataBean data = doctorGroupCardModel.getData();

                    initPerson(data.getList());
                }else if(doctorGroupCardModel.getError_code() == 1003){
                    doctorviewpager.setVisibility(View.GONE);
                    slidingIndicator.setVisibility(View.GONE);
                    no_card_layout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Exception e) {

            }
        });

    }

    @Override
    public void onClick(View v) {
        // Only the close button is registered with this listener, and it just finishes the
        // activity.
        switch (v.getId()) {
            case R.id.close_balck:
                finish();
                break;
        }
    }

    /**
     * Sends the group id as social_id. Each known error code maps to its own short message, and
     * unlisted codes produce no feedback.
     */
    private void joinCircle(String id){

        HashMap<String, Object> paramMap =  new HashMap();
        paramMap.put("social_id",  id);

        HttpImpl.get(UrlConstant.USE_JOIN_SOCIAL_CIRCLE).bind(this).load(DefLoad.use(this)).request(new OkHttpBaseRequest(paramMap)).enqueue(new OkRequestCallback<MyDoctorInfoModel>() {
            @Override
            public void onResponse(MyDoctorInfoModel myDoctorInfoModel) {
                // On success, two EventBus events are posted before the screen finishes, so
                // subscribers can close related card screens and rebuild the health tab.
                if(myDoctorInfoModel.error_code ==0) {
                    ToastUtil.toastShortMessage("加入成功");
                    EventBus.getDefault().post(new CloseDoctorCardEvent());
                    EventBus.getDefault().post(new InitHealthTabEvent());
                    // Only when the launching Intent carried origin value 2 does the community
                    // screen open, with a flag asking it to show a success dialog.
                    if(getIntent().getIntExtra(MyDoctorActivity.WHRER_FROM,0)==2){
                        Intent intent = new Intent(DoctorGroupCardActivity.this, MyCommunityActivity.class);
                        intent.putExtra("isShowSuccessDialog",1);
                        startActivity(intent);
                    }
                    finish();

                }else if(myDoctorInfoModel.error_code ==1014){
                    ToastUtil.toastShortMessage("您已绑定医生，暂不支持加入社群");
                }else if(myDoctorInfoModel.error_code ==1009){
                    ToastUtil.toastShortMessage("您已加入该社群");
                }else if(myDoctorInfoModel.error_code ==15005){
                    ToastUtil.toastShortMessage("您是该社群的管理员，无法加入");
                }else if(myDoctorInfoModel.error_code ==15006){
                    ToastUtil.toastShortMessage("您是该社群的服务团队成员，无法加入");
                }
            }

            @Override
            public void onError(Exception e) {

            }
        });
    }

    /**
     * Adds nothing beyond the superclass teardown.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Logs one QR-scan event through the app log uploader.
     */
    private void uploadQRCodeStatistic()
    {
        // The message has the form "userId:<user id>,doctorId:<doctor id>", using the stored user
        // info and the id from the Intent.
        String msg = "userId:"+StringUtils.safeString(BizSharedPreferencesUtils.getUserInfo().user_id)+",doctorId:"+doctor_id;
        BlueToothLogUpLoadUtils.uploadAppLog("QRCodeScan","","","",msg,"0","","","","QRCode");
    }


}
