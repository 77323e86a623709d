/*
 * Screen that creates a delivery address or edits a stored one, and deletes it in edit mode. On
 * start, getIntentData picks the mode from the "isEdit" extra. Edit mode loads the address from
 * the server, add mode fills in the user's cached phone, and both modes refresh the cached city
 * list. The user enters the recipient through a text dialog, the phone in place, the region
 * through a district picker and the detail text. The save button checks these inputs and hands
 * them to saveAddress, which also carries deletes. On success the result goes back through
 * setResult when the caller passed "isEvent", or otherwise as a SaveAddressEvent on EventBus. Back
 * navigation compares the current input with the loaded values and isChange, and asks for
 * confirmation when they differ.
 */
package com.midelin.healthcontrol.consultation.ui.address;

import android.content.Intent;
import android.text.InputType;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;

import com.example.http_api.v2okhttp.HttpImpl;
import com.example.http_api.v2okhttp.base.OkHttpBaseRequest;
import com.example.http_api.v2okhttp.callback.OkRequestCallback;
import com.example.http_api.v2okhttp.tool.DefLoad;
import com.midelin.biz_api_service_lib.UrlConstant;
import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.base.BaseActivity;
import com.midelin.healthcontrol.biz_base_module.local_storage.BizSharedPreferencesUtils;
import com.midelin.healthcontrol.consultation.model.AddressDetailsModel;
import com.midelin.healthcontrol.event.SaveAddressEvent;
import com.midelin.healthcontrol.model.CityListModel;
import com.midelin.healthcontrol.utils.StringUtils;
import com.midelin.healthcontrol.utils.ToastUtils;
import com.midelin.healthcontrol.view.MediumBoldTextView;
import com.midelin.healthcontrol.view.dialog.ChangeNameDialog;
import com.midelin.healthcontrol.view.dialog.QuitClockInDialog;
import com.midelin.healthcontrol.view.dialog.SelectDistrictDialog;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

import static com.midelin.healthcontrol.utils.StringUtils.safeString;

/**
 * @Description:新增编辑配送地址
 */

public class EditShippingAddressActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_righttitle)
    TextView tvRightTitle;
    @BindView(R.id.title_bottom_line)
    View titieBottomLine;
    @BindView(R.id.rl_name)
    RelativeLayout rlName;
    @BindView(R.id.rl_phone)
    RelativeLayout rlPhone;
    @BindView(R.id.rl_city)
    RelativeLayout rlCity;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.switch_btn)
    Switch switchSetDefult;
    @BindView(R.id.tv_name_input)
    TextView tvName;
    @BindView(R.id.tv_phone_num)
    EditText tvPhoneNum;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.tv_del)
    MediumBoldTextView tvDel;

    private SelectDistrictDialog selectDistrictDialog;
    /**
     * Set from the flag argument of inputDialog when its dialog is confirmed; only 4 sends the
     * entered text to the recipient name, and any other value sends it to the phone.
     */
    private int flag = 0;//4:input name
    private QuitClockInDialog delAddressDialog;
    /**
     * Region codes from the loaded address or the district picker; an empty provinceCode blocks
     * saving.
     */
    private String provinceCode = "", cityCode = "", distinguishCode = "";
    private ChangeNameDialog changeNameDialog;
    private QuitClockInDialog exitEditDialog;
    private boolean isHasData;
    /**
     * name, phoneNum and detailsAddress hold the last loaded or confirmed values, and backConfirm
     * compares the live input against them.
     */
    private String city, name = "", phoneNum = "", detailsAddress = "";
    /**
     * Assigned only in edit mode, so it stays null when adding and is still sent as the "id"
     * parameter.
     */
    private String id;
    private int isEdit;//判断是编辑还是新增 1:编辑；0:新增
    /**
     * Assigned only in add mode; whether it is null alone decides if saveAddress returns a result
     * or posts an event.
     */
    private String isEvent;//判断从哪里过去来
    /**
     * "1" or "0", kept in step with the switch by its listener, and sent as is_default.
     */
    private String isDefult = "0";
    /**
     * Set only by user actions: a pressed switch, a picked district or a confirmed name dialog.
     * Edits to the typed fields are detected by comparing text instead.
     */
    private boolean isChange = false;//判断用户是否更改过页面中的数据

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_shipping_address;
    }

    @Override
    protected void initView() {
        // Turns the toolbar's right title into the save button.
        tvRightTitle.setVisibility(View.VISIBLE);
        tvRightTitle.setText(getString(R.string.save));
        tvRightTitle.setTextColor(getColor(R.color.white));
        tvRightTitle.setBackgroundResource(R.drawable.bg_2b5ac_radius_4);
        tvRightTitle.setGravity(Gravity.CENTER);
        titieBottomLine.setVisibility(View.GONE);
        // Delete confirmation dialog. Confirming sends status "9" with empty fields, so
        // saveAddress posts only status and id.
        delAddressDialog = new QuitClockInDialog(this, R.style.MyDialog, 7);
        delAddressDialog.setOnButtonClickListener(new QuitClockInDialog.OnDialogButtonClickListener() {
            @Override
            public void okButtonClick(int flag2) {
                saveAddress("9", "", "", "", "", "", "", "", id);
            }
        });
        // getIntentData runs before initListener, so a setChecked made while reading the extras
        // happens before the switch listener exists.
        getIntentData();
        initListener();
    }

    private void getIntentData() {
        // With no extra this defaults to 0, which means add mode.
        isEdit = getIntent().getIntExtra("isEdit", 0);
        requestCityList();
        if (isEdit == 1) {
            rlBottom.setVisibility(View.VISIBLE);
            id = getIntent().getStringExtra("id");
            tvTitle.setText(getString(R.string.edit_address));
            getAddress(id);
        } else {
            rlBottom.setVisibility(View.GONE);
            // Add mode keeps both values empty; backConfirm then treats any non-empty detail text
            // as a change.
            phoneNum = "";
            detailsAddress = "";
            isEvent = getIntent().getStringExtra("isEvent");
            isHasData = getIntent().getBooleanExtra("isHasData", false);
            Log.e(TAG, "isHasData:" + isHasData);
            if (isHasData) {
                switchSetDefult.setChecked(true);
                // Set by hand because the switch listener is not registered yet at this point.
                isDefult = "1";
            }
            // Prefills the phone field. backConfirm compares it against the same cached value,
            // while phoneNum stays empty until the user saves.
            tvPhoneNum.setText(BizSharedPreferencesUtils.getUserInfo().phone_num);
            tvTitle.setText(getString(R.string.new_address));
            Log.e(TAG, "isDefult:" + isDefult);
        }
    }

    private void getAddress(String addressId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", addressId);//地址id
        HttpImpl.get(UrlConstant.ADDRESS_DETAILS)
                .bind(this)
                .load(DefLoad.use(this))
                .request(new OkHttpBaseRequest(map))
                .enqueue(new OkRequestCallback<AddressDetailsModel>() {
                    @Override
                    public void onResponse(AddressDetailsModel model) {
                        // On a non-zero error_code or an exception the form stays empty with no
                        // message.
                        if (model.error_code == 0) {
                            EditShippingAddressActivity.this.name = safeString(model.data.name);
                            tvName.setText(name);
                            EditShippingAddressActivity.this.phoneNum = safeString(model.data.phone_num);
                            tvPhoneNum.setText(phoneNum);
                            // The region names are shown only; the codes stored below are what
                            // gets saved.
                            tvCity.setText(model.data.province_name + model.data.city_name + model.data.district_name);
                            provinceCode = safeString(model.data.province);
                            cityCode = safeString(model.data.city);
                            distinguishCode = safeString(model.data.district);
                            detailsAddress = model.data.detail_address;
                            etAddress.setText(detailsAddress);
                            // Any value other than "1" turns the switch off. isDefult is not set
                            // here but through the switch listener, which does not mark the form
                            // as changed.
                            if (safeString(model.data.is_default).equals("1")) {
                                switchSetDefult.setChecked(true);
                            } else {
                                switchSetDefult.setChecked(false);
                            }
                        }
                    }

                    @Override
                    public void onError(Exception error) {
                    }
                });
    }

    /**
     * Runs in one of two modes chosen by status. An empty status sends every address field for a
     * save, and any other status sends only itself. Example: the delete dialog produces a map
     * holding just status "9" and the id.
     */
    private void saveAddress(String status, String name1, String phone, String province, String
            city, String district, String is_default, String detail_address, String id) {
        HashMap<String, Object> map = new HashMap<>();
        if (status.equals("")) {
            map.put("name", name1);
            map.put("phone_num", phone);
            map.put("province", province);
            map.put("city", city);
            map.put("district", district);
            map.put("is_default", is_default);
            map.put("detail_address", detail_address);
        } else {
            map.put("status", status);
        }
        map.put("id", id);
        HttpImpl.postParams()
                .url(UrlConstant.SAVE_ADDRESS)
                .load(DefLoad.use(this))
                .request(new OkHttpBaseRequest(map))
                .build()
                .enqueue(new OkRequestCallback<AddressDetailsModel>() {
                    @Override
                    public void onResponse(AddressDetailsModel model) {
                        // The toast wording depends on the same status test as the request map.
                        if (model.error_code == 0) {//保存成功
                            if (status.equals("")) {
                                ToastUtils.showShort(EditShippingAddressActivity.this, "保存成功");
                            } else {
                                if (delAddressDialog != null) {
                                    delAddressDialog.dismiss();
                                }
                                ToastUtils.showShort(EditShippingAddressActivity.this, "删除成功");
                            }
                            // Result code 1001 carries name1 and phone as passed in, so both are
                            // empty after a delete. The address text and address_id come from the
                            // response data.
                            if (isEvent != null) {
                                String address = StringUtils.safeString(model.data.province_name) + StringUtils.safeString(model.data.city_name)
                                        + StringUtils.safeString(model.data.district_name) + StringUtils.safeString(model.data.detail_address);
                                // Reuses the launch intent as result data, so its original extras
                                // travel back too.
                                Intent intent = getIntent();
                                intent.putExtra("name", name1);
                                intent.putExtra("phone", phone);
                                intent.putExtra("address", address);
                                intent.putExtra("address_id", model.data.id);
                                setResult(1001, intent);
                            } else {
                                EventBus.getDefault().post(new SaveAddressEvent());
                            }

                            // Finishes only on success; a server error shows error_msg and keeps
                            // the form open.
                            EditShippingAddressActivity.this.finish();
                        } else {
                            ToastUtils.showShort(EditShippingAddressActivity.this, model.error_msg);
                        }
                    }

                    @Override
                    public void onError(Exception error) {
                    }
                });
    }

    private void initListener() {
        llBack.setOnClickListener(this);
        rlCity.setOnClickListener(this);
        rlName.setOnClickListener(this);
        rlPhone.setOnClickListener(this);
        tvRightTitle.setOnClickListener(this);
        tvDel.setOnClickListener(this);
        switchSetDefult.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // isPressed tells a user tap apart from a setChecked call in code, so loading an
                // address does not count as a change.
                if (switchSetDefult.isPressed()) {
                    isChange = true;
                }
                if (b) {
                    isDefult = "1";
                } else {
                    isDefult = "0";
                }
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (delAddressDialog != null) {
            delAddressDialog = null;
        }
    }

    /**
     * Sends the cached version flag and stores the flag returned by the server. The region list is
     * replaced only when the response holds a non-empty one, so an empty list keeps the cached
     * copy.
     */
    private void requestCityList() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("version_flag", BizSharedPreferencesUtils.getCityVersionFlag());
        HttpImpl.get().url(UrlConstant.GET_CITY_LIST)
                .request(new OkHttpBaseRequest(map))
                .build()
                .enqueue(new OkRequestCallback<CityListModel>() {
                    @Override
                    public void onResponse(CityListModel model) {
                        if (model.error_code == 0) {//返回成功
                            BizSharedPreferencesUtils.setCityVersionFlag(model.data.version_flag);
                            if (model.data.regions != null && model.data.regions.size() != 0) {
                                BizSharedPreferencesUtils.setCityList(model.data.regions);
                            }
                        } else {
                            int error_code = model.error_code;
                        }
                    }

                    @Override
                    public void onError(Exception error) {
                    }
                });
    }

    /**
     * 用户选择是否返回
     */
    private void exitAct() {
        // A new dialog is built on every call. Confirming it discards the input by finishing the
        // screen.
        exitEditDialog = new QuitClockInDialog(this, R.style.MyDialog, 6);
        exitEditDialog.show();
        exitEditDialog.setOnButtonClickListener(new QuitClockInDialog.OnDialogButtonClickListener() {
            @Override
            public void okButtonClick(int flag) {
                exitEditDialog.dismiss();
                finish();
            }
        });
    }

    /**
     * Edit mode compares against the loaded phone and detail text, and add mode against the cached
     * user phone and an empty detail. Example: in add mode, typed detail text "Room 5" differs
     * from "", so the confirmation dialog opens.
     */
    private void backConfirm() {
        if (isEdit == 1) {//编辑
            if (isChange || !etAddress.getText().toString().equals(detailsAddress) || !tvPhoneNum.getText().toString().equals(phoneNum)) {//更改过数据
                exitAct();
            } else {//没有改数据
                finish();
            }
        } else {//新增
            if (isChange || !etAddress.getText().toString().equals(detailsAddress) || !tvPhoneNum.getText().toString().equals(BizSharedPreferencesUtils.getUserInfo().phone_num)) {//更改过数据
                exitAct();
            } else {//没有改数据
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        backConfirm();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                backConfirm();
                break;
            case R.id.rl_name:
                String content = "";
                // The placeholder text counts as empty, so the dialog opens blank for a new name.
                if (!tvName.getText().toString().equals("请填写")) {
                    content = tvName.getText().toString();
                }
                inputDialog(content, 4);
                break;
            case R.id.rl_phone:
                // The phone field becomes editable only after its row is tapped; then the cursor
                // moves to the end and the keyboard is forced open.
                tvPhoneNum.setFocusable(true);
                tvPhoneNum.setFocusableInTouchMode(true);
                tvPhoneNum.requestFocus();
                tvPhoneNum.setInputType(InputType.TYPE_CLASS_PHONE);
                tvPhoneNum.setSelection(tvPhoneNum.getText().toString().length());
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                break;
            case R.id.rl_city://城市
                // A new picker is built on every tap. Confirming replaces all three codes and the
                // shown region text, and marks the form as changed.
                selectDistrictDialog = new SelectDistrictDialog(this);
                selectDistrictDialog.show(getSupportFragmentManager(), "");
                selectDistrictDialog.setOnButtonClickListener(new SelectDistrictDialog.OnDialogButtonClickListener() {
                    @Override
                    public void okButtonClick(String province, String city, String district, String provinceName, String cityName, String districtName) {
                        isChange = true;
                        provinceCode = safeString(province);
                        cityCode = safeString(city);
                        distinguishCode = safeString(district);
                        tvCity.setText(safeString(provinceName) + safeString(cityName) + safeString(districtName));
                        selectDistrictDialog.dismiss();
                    }
                });
                break;
            case R.id.tv_del://删除
                // delAddressDialog is built in initView, so it exists before any tap on delete.
                delAddressDialog.show();
                break;
            case R.id.tv_righttitle://保存
                // phoneNum is overwritten before validation, so even a failed save moves the
                // baseline that backConfirm uses in edit mode.
                phoneNum = tvPhoneNum.getText().toString();
                if (!safeString(name).equals("")) {
                    if (!safeString(phoneNum).equals("")) {//手机号
                        // Needs at least 11 characters with "1" first. For example, "13800000000"
                        // passes, "1380000" fails on length and "23800000000" fails on the first
                        // digit; longer strings are not rejected.
                        if (safeString(phoneNum).length() < 11 || !safeString(phoneNum).substring(0, 1).equals("1")) {
                            ToastUtils.showShort(this, "手机号格式不正确，请正确填写手机号");
                            return;
                        }
                        if (provinceCode.equals("")) {
                            ToastUtils.showShort(this, "请选择城市区域");
                            return;
                        }
                        // Trimming is used only for this check; the untrimmed text is what gets
                        // sent.
                        if (etAddress.getText().toString().trim().equals("")) {
                            ToastUtils.showShort(this, "请填写详细地址");
                            return;
                        }
                        saveAddress("", name, phoneNum, provinceCode, cityCode, distinguishCode, isDefult, etAddress.getText().toString(), id);
                    } else {
                        ToastUtils.showShort(this, "请填写手机号");
                    }
                } else {
                    ToastUtils.showShort(this, "请填写收件人");
                }
                break;
        }
    }

    /**
     * 输入姓名编辑 弹窗
     */
    private void inputDialog(String content, int flag) {
        // flag is handed to the dialog and stored on confirm, and it decides which field receives
        // the text.
        changeNameDialog = new ChangeNameDialog(this, R.style.MyDialog, content, flag);
        changeNameDialog.setOnButtonClickListener(new ChangeNameDialog.OnDialogButtonClickListener() {
            @Override
            public void okButtonClick(String name) {
                isChange = true;
                EditShippingAddressActivity.this.flag = flag;
                if (EditShippingAddressActivity.this.flag == 4) {//输入姓名编辑
                    EditShippingAddressActivity.this.name = name;
                    tvName.setText(EditShippingAddressActivity.this.name);
                } else {//其它情况
                    phoneNum = name;
                    tvPhoneNum.setText(phoneNum);
                }
                changeNameDialog.dismiss();
            }

            @Override
            public void cancelButtonClick() {
                changeNameDialog.dismiss();
            }
        });
        // Shown only after the listener is attached, so a confirmation is never missed.
        changeNameDialog.show();
    }
}
