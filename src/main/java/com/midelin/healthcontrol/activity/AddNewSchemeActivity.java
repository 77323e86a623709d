/*
 * Edits one drug entry of a medication scheme: name, specification, unit, dose per time, usage
 * method and frequency. initView fills the fields from a DrugRecipeBean passed for editing, or
 * else from extras describing a catalogue drug. onDrugSelected applies a drug change that arrives
 * as an EventBus AddSchemeEventModel. Usage and frequency come back from
 * SelectMedicinalFrequencyActivity through onActivityResult. save checks the fields, builds JSON,
 * turns it into a DrugRecipeBean and posts it on EventBus; a FinishSchemeMoudle event then closes
 * this screen.
 */
package com.midelin.healthcontrol.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.activity.medicate.activity.SelectMedicinalFrequencyActivity;
import com.midelin.healthcontrol.base.BaseActivity;
import com.midelin.healthcontrol.event.UpdateMedicineListEvent;
import com.midelin.healthcontrol.model.AddSchemeEventModel;
import com.midelin.healthcontrol.model.FinishSchemeMoudle;
import com.midelin.healthcontrol.model.MedicineListModel.DataBean.ListBean.DrugRecipeBean;
import com.midelin.healthcontrol.utils.StringUtils;
import com.midelin.healthcontrol.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 添加/修改用药方案中的一种药物(新模板): 每次剂量、用药方法、用药频率
 */
public class AddNewSchemeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code for both picker launches; onActivityResult checks the result code against this
     * same value.
     */
    private static final int REQUEST_SELECT = 66;
    private EditText etDrugName;
    private TextView tvNorm;
    private EditText etDosage;
    private TextView tvUnit;
    private TextView tvUsage;
    private TextView tvFrequency;

    /**
     * Current drug and selection values; an empty string means not chosen, which save checks for
     * usageMethod and frequencyValue.
     */
    private String drugId = "";
    /**
     * Record id of the entry being edited, empty when adding; baseJson sends a single space for
     * empty.
     */
    private String id = "";
    private String caseId;
    private String norm = "";
    private String unit = "";
    private String drugType = "";
    private String usageMethod = "";
    private String usageName = "";
    private String frequencyValue = "";
    private String frequencyName = "";
    /**
     * Index of the edited entry, carried into the bean through setUpDatePosition; it stays 0 in
     * add mode.
     */
    private int position;
    /**
     * True only when the isUpdate extra is the string "2".
     */
    private boolean isUpdate;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_new_scheme;
    }

    @Override
    protected void initView() {
        // Registered first so that drug changes and finish events reach this screen for its whole
        // life; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        ((TextView) findViewById(R.id.tv_title)).setText("添加药物");
        etDrugName = findViewById(R.id.et_drug_name);
        tvNorm = findViewById(R.id.tv_norm);
        etDosage = findViewById(R.id.et_dosage);
        tvUnit = findViewById(R.id.tv_unit);
        tvUsage = findViewById(R.id.tv_usage);
        tvFrequency = findViewById(R.id.tv_frequency);
        findViewById(R.id.ll_back).setOnClickListener(this);
        findViewById(R.id.rl_drug).setOnClickListener(this);
        findViewById(R.id.rl_usage).setOnClickListener(this);
        findViewById(R.id.rl_frequency).setOnClickListener(this);
        findViewById(R.id.btn_save).setOnClickListener(this);

        caseId = getIntent().getStringExtra("case_id");
        // Edit mode needs both isUpdate "2" and a bean. With "2" but no bean, the fields load as
        // in add mode while save still marks the entry as an update.
        isUpdate = "2".equals(getIntent().getStringExtra("isUpdate"));
        DrugRecipeBean bean = (DrugRecipeBean) getIntent().getSerializableExtra("bean");
        if (isUpdate && bean != null) {
            ((TextView) findViewById(R.id.tv_title)).setText("修改药物");
            position = getIntent().getIntExtra("position", 0);
            id = StringUtils.safeString(getIntent().getStringExtra("id"));
            drugType = StringUtils.safeString(getIntent().getStringExtra("drugType"));
            // drugType is taken from its own extra, not from the bean.
            setDrug(bean.getDrug_name(), bean.getDrug_specification(), bean.getDrug_unit(), bean.getDrug_id(), drugType);
            etDosage.setText(StringUtils.safeString(bean.getDosage_value()));
            usageMethod = StringUtils.safeString(bean.getUsage_method());
            usageName = StringUtils.safeString(bean.getUsage_method_name());
            frequencyValue = StringUtils.safeString(bean.getFrequency_value());
            frequencyName = StringUtils.safeString(bean.getFrequency_name());
            tvUsage.setText(usageName);
            tvFrequency.setText(frequencyName);
        } else {
            // Add mode reads the catalogue screen's keys: init holds the unit and dosage_from the
            // drug type, and every value passes through safeString in setDrug.
            setDrug(getIntent().getStringExtra("yao_name"), getIntent().getStringExtra("norm"),
                    getIntent().getStringExtra("init"), getIntent().getStringExtra("yao_id"),
                    getIntent().getStringExtra("dosage_from"));
        }
    }

    /**
     * Replaces the drug's id, specification, unit, type and name together, so switching drugs
     * leaves nothing of the old one behind.
     */
    private void setDrug(String name, String drugNorm, String drugUnit, String yaoId, String type) {
        drugId = StringUtils.safeString(yaoId);
        norm = StringUtils.safeString(drugNorm);
        unit = StringUtils.safeString(drugUnit);
        drugType = StringUtils.safeString(type);
        etDrugName.setText(StringUtils.safeString(name));
        // 目录中的药物不可改名, 自定义药物手动输入
        etDrugName.setEnabled(TextUtils.isEmpty(drugId));
        tvNorm.setText(norm);
        tvUnit.setText(unit);
    }

    /**
     * 由搜索药物页面(flag=2)换药后返回
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDrugSelected(AddSchemeEventModel model) {
        // Flag 3 clears the drug, leaving an empty and editable name for a custom entry; any other
        // flag takes the chosen drug.
        if (model.getMyFlag() == 3) {
            setDrug("", "", "", "", "");
        } else {
            setDrug(model.getYaoName(), model.getNorm(), model.getInit(), model.getYaoID(), model.getType());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.rl_drug:
                // flag 2, type 2 and isShow 1 select the search screen's mode. Its choice comes
                // back through onDrugSelected, not onActivityResult.
                Intent search = new Intent(this, SearchMedicinalActivity.class);
                search.putExtra("flag", 2);
                search.putExtra("type", 2);
                search.putExtra("isShow", 1);
                search.putExtra("case_id", caseId);
                startActivity(search);
                break;
            case R.id.rl_usage:
                // Type 11 is the usage method and 22 the frequency; the current name goes along
                // under selectMedicationContentKey.
                selectFrequency(11, usageName);
                break;
            case R.id.rl_frequency:
                selectFrequency(22, frequencyName);
                break;
            case R.id.btn_save:
                save();
                break;
            default:
                break;
        }
    }

    private void selectFrequency(int type, String current) {
        Intent intent = new Intent(this, SelectMedicinalFrequencyActivity.class);
        intent.putExtra("typeKey", type);
        intent.putExtra("selectMedicationContentKey", current);
        startActivityForResult(intent, REQUEST_SELECT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result is applied only when the result code equals REQUEST_SELECT (66) and data is
        // present, so a cancelled picker, whose code is 0, is ignored.
        if (resultCode != REQUEST_SELECT || data == null) {
            return;
        }
        String code = StringUtils.safeString(data.getStringExtra("medicationIdKey"));
        String name = StringUtils.safeString(data.getStringExtra("medicationContentKey"));
        // typeKey 11 sets the usage method; any other value, including a missing key (-1), sets
        // the frequency.
        if (data.getIntExtra("typeKey", -1) == 11) {
            usageMethod = code;
            usageName = name;
            tvUsage.setText(name);
        } else {
            frequencyValue = code;
            frequencyName = name;
            tvFrequency.setText(name);
        }
    }

    private void save() {
        // Trimmed, so a name or dose made only of spaces counts as empty.
        String name = etDrugName.getText().toString().trim();
        String dosage = etDosage.getText().toString().trim();
        // Checks run in field order, and only the first missing item is reported.
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showShort(this, "请输入药物名称");
        } else if (TextUtils.isEmpty(dosage)) {
            ToastUtils.showShort(this, "请输入每次剂量");
        } else if (TextUtils.isEmpty(usageMethod)) {
            ToastUtils.showShort(this, "请选择用药方法");
        } else if (TextUtils.isEmpty(frequencyValue)) {
            ToastUtils.showShort(this, "请选择用药频率");
        } else {
            // The name is taken from the text field, so a custom drug's typed name is saved; the
            // dose is sent as text.
            JsonObject json = baseJson(id, caseId, drugId, name, unit, norm, drugType);
            json.addProperty("dosage_value", dosage);
            json.addProperty("usage_method", usageMethod);
            json.addProperty("usage_method_name", usageName);
            json.addProperty("frequency_value", frequencyValue);
            json.addProperty("frequency_name", frequencyName);
            // Template version 2 goes into the UpdateMedicineListEvent along with the bean.
            post(json, isUpdate, position, 2);
        }
    }

    /**
     * 药物的公共字段 (药物信息的内部类没有 setter, 经 Gson 生成)
     */
    static JsonObject baseJson(String id, String caseId, String drugId, String name, String unit, String norm, String drugType) {
        JsonObject json = new JsonObject();
        // An empty id is sent as a single space rather than as an empty string.
        json.addProperty("id", TextUtils.isEmpty(id) ? " " : id);
        json.addProperty("case_id", StringUtils.safeString(caseId));
        json.addProperty("drug_id", drugId);
        json.addProperty("drug_name", name);
        json.addProperty("drug_unit", unit);
        json.addProperty("drug_specification", norm);
        JsonObject info = new JsonObject();
        // dosage_form is always empty, and the drug type is stored as drug_info.diabetes_type.
        info.addProperty("dosage_form", "");
        info.addProperty("diabetes_type", drugType);
        json.add("drug_info", info);
        return json;
    }

    /**
     * 交给用药方案页面显示, 由其统一保存; 关闭搜索页
     */
    static void post(JsonObject json, boolean isUpdate, int position, int templateVersion) {
        // JSON keys must match the bean's field names, because Gson leaves a field with no
        // matching key at its default.
        DrugRecipeBean bean = new Gson().fromJson(json, DrugRecipeBean.class);
        // These flags travel with the event: a local entry, whether it replaces an existing one,
        // and its list position.
        bean.setLocal(true);
        bean.set_isUpdateFix(isUpdate);
        bean.setUpDatePosition(position);
        EventBus.getDefault().post(new UpdateMedicineListEvent(bean, templateVersion));
        // Posted after the update event, so subscribers receive the new entry before the finish
        // signal that closes this screen through onFinish.
        EventBus.getDefault().post(new FinishSchemeMoudle());
    }

    /**
     * Fires after this screen's own save as well as when another screen posts the finish event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinish(FinishSchemeMoudle model) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so that EventBus no longer holds a reference to the destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
