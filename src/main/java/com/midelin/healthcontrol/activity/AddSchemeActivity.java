/*
 * Edits one drug entry of a medication scheme: the drug, whether it is taken every day or on
 * chosen weekdays, and a list of dose times, each with an amount. initView fills the form from a
 * serialized DrugRecipeBean when the isUpdate extra is "2", and from plain drug extras otherwise.
 * A drug picked in SearchMedicinalActivity comes back as an AddSchemeEventModel over EventBus, so
 * the activity stays registered from initView until onDestroy. save() reads the weekday grid and
 * the rows built inside llTimes, turns them into JSON and passes it to AddNewSchemeActivity.post.
 * A FinishSchemeMoudle event closes the screen.
 */
package com.midelin.healthcontrol.activity;

import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.adapter.SchemeDayGridviewAdapter;
import com.midelin.healthcontrol.base.BaseActivity;
import com.midelin.healthcontrol.model.AddSchemeEventModel;
import com.midelin.healthcontrol.model.FinishSchemeMoudle;
import com.midelin.healthcontrol.model.MedicineListModel.DataBean.ListBean.DrugRecipeBean;
import com.midelin.healthcontrol.model.SchemeDaysMoudle;
import com.midelin.healthcontrol.utils.AppStringUtils;
import com.midelin.healthcontrol.utils.DialogUtils;
import com.midelin.healthcontrol.utils.StringUtils;
import com.midelin.healthcontrol.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 添加/修改用药方案中的一种药物(旧模板): 每天或每周几, 各服药时间及片数
 */
public class AddSchemeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Order matters: position i stands for weekday number i+1, so the first entry is 1 and 日 is 7.
     * initView relies on this when restoring days, and save() relies on it when writing them.
     */
    private static final String[] DAYS = {"一", "二", "三", "四", "五", "六", "日"};
    private EditText etDrugName;
    private TextView tvNorm;
    private TextView tvEveryDay;
    private TextView tvEveryWeek;
    private GridView gvDays;
    private LinearLayout llTimes;
    private SchemeDayGridviewAdapter dayAdapter;
    /**
     * Holds one selectable entry per DAYS element, in the same order. The grid adapter, the grid
     * click listener and save() all share this same list.
     */
    private List<SchemeDaysMoudle> days = new ArrayList<>();

    /**
     * An empty value means no catalogue drug is chosen; setDrug then leaves the name field
     * editable so a name can be typed in.
     */
    private String drugId = "";
    private String id = "";
    private String caseId;
    private String norm = "";
    private String unit = "";
    private String drugType = "";
    /**
     * "1" means every day and "2" means chosen weekdays. Change it only through setFrequencyType
     * so the tabs and the grid stay in step with it.
     */
    private String frequencyType = "1";
    /**
     * The list position and the edit flag are forwarded to AddNewSchemeActivity.post. position is
     * read from the intent only in edit mode; otherwise it stays 0.
     */
    private int position;
    private boolean isUpdate;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_scheme;
    }

    @Override
    protected void initView() {
        // Registers before any drug search can be started, so the AddSchemeEventModel that comes
        // back is not missed.
        EventBus.getDefault().register(this);
        etDrugName = findViewById(R.id.et_drug_name);
        tvNorm = findViewById(R.id.tv_norm);
        tvEveryDay = findViewById(R.id.tv_every_day);
        tvEveryWeek = findViewById(R.id.tv_every_week);
        gvDays = findViewById(R.id.gv_days);
        llTimes = findViewById(R.id.ll_times);
        findViewById(R.id.ll_back).setOnClickListener(this);
        findViewById(R.id.rl_drug).setOnClickListener(this);
        findViewById(R.id.tv_add_time).setOnClickListener(this);
        findViewById(R.id.btn_save).setOnClickListener(this);
        tvEveryDay.setOnClickListener(this);
        tvEveryWeek.setOnClickListener(this);
        for (String day : DAYS) {
            days.add(new SchemeDaysMoudle(day, false));
        }
        dayAdapter = new SchemeDayGridviewAdapter(this, days);
        gvDays.setAdapter(dayAdapter);
        gvDays.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long itemId) {
                // Toggles the tapped day. Any number of days, from none to all seven, may be
                // selected.
                days.get(pos).setSelect(!days.get(pos).isSelect());
                dayAdapter.notifyDataSetChanged();
            }
        });

        caseId = getIntent().getStringExtra("case_id");
        // Only the exact string "2" turns on edit mode. Any other value, or no value, opens the
        // add flow.
        isUpdate = "2".equals(getIntent().getStringExtra("isUpdate"));
        DrugRecipeBean bean = (DrugRecipeBean) getIntent().getSerializableExtra("bean");
        // Edit mode also needs a bean; if the bean is null, the screen falls through to the add
        // branch even when isUpdate is true.
        if (isUpdate && bean != null) {
            ((TextView) findViewById(R.id.tv_title)).setText("修改药物");
            position = getIntent().getIntExtra("position", 0);
            id = StringUtils.safeString(getIntent().getStringExtra("id"));
            // Takes the diabetes type from drug_info, and uses an empty string when the bean has
            // no drug_info.
            String type = bean.getDrug_info() == null ? "" : bean.getDrug_info().getDiabetes_type();
            setDrug(bean.getDrug_name(), bean.getDrug_specification(), bean.getDrug_unit(), bean.getDrug_id(), type);
            if ("2".equals(bean.getFrequency_type())) {
                // frequency_value is a comma-separated list of weekday numbers. For example,
                // "1,3,7" selects 一, 三 and 日. Matching is by exact string, so every other day is
                // cleared.
                List<String> values = Arrays.asList(StringUtils.safeString(bean.getFrequency_value()).split(","));
                for (int i = 0; i < days.size(); i++) {
                    days.get(i).setSelect(values.contains(String.valueOf(i + 1)));
                }
            }
            // Any frequency type other than "2" is shown as every day.
            setFrequencyType(StringUtils.safeString(bean.getFrequency_type()).equals("2") ? "2" : "1");
            if (bean.getHad_time_arr() != null) {
                for (DrugRecipeBean.HadTimeArrBean item : bean.getHad_time_arr()) {
                    // Only times flagged as selected become rows. Because save() builds its output
                    // from the rows alone, unselected entries are not sent back.
                    if (item.isSelected()) {
                        addTimeRow(item.getTime(), item.getPiece());
                    }
                }
            }
        } else {
            ((TextView) findViewById(R.id.tv_title)).setText("添加药物");
            setDrug(getIntent().getStringExtra("yao_name"), getIntent().getStringExtra("norm"),
                    getIntent().getStringExtra("init"), getIntent().getStringExtra("yao_id"),
                    getIntent().getStringExtra("dosage_from"));
            setFrequencyType("1");
        }
    }

    /**
     * Stores the drug id, norm, unit and type that save() sends. The name field is locked whenever
     * a drug id is present and unlocked when the id is empty, as after the flag-3 event clears the
     * selection.
     */
    private void setDrug(String name, String drugNorm, String drugUnit, String yaoId, String type) {
        drugId = StringUtils.safeString(yaoId);
        norm = StringUtils.safeString(drugNorm);
        unit = StringUtils.safeString(drugUnit);
        drugType = StringUtils.safeString(type);
        etDrugName.setText(StringUtils.safeString(name));
        etDrugName.setEnabled(TextUtils.isEmpty(drugId));
        tvNorm.setText(norm);
    }

    /**
     * The single place that keeps frequencyType, the two tab highlights and the weekday grid's
     * visibility consistent. Hiding the grid does not clear the selected days; save() simply
     * ignores them for every-day schemes.
     */
    private void setFrequencyType(String type) {
        frequencyType = type;
        tvEveryDay.setSelected("1".equals(type));
        tvEveryWeek.setSelected("2".equals(type));
        tvEveryDay.setTextColor(getResources().getColor("1".equals(type) ? R.color.colorLoginBtn : R.color.color_text_99));
        tvEveryWeek.setTextColor(getResources().getColor("2".equals(type) ? R.color.colorLoginBtn : R.color.color_text_99));
        gvDays.setVisibility("2".equals(type) ? View.VISIBLE : View.GONE);
    }

    /**
     * 一行服药时间: 时间、片数、删除
     */
    private void addTimeRow(String time, String piece) {
        // save() reads each row by child index: the time text must stay at 0 and the amount field
        // at 1. Inserting a view ahead of them would break saving.
        final LinearLayout row = new LinearLayout(this);
        row.setPadding(0, 10, 0, 10);
        TextView tvTime = new TextView(this);
        tvTime.setText(time);
        row.addView(tvTime, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        EditText etPiece = new EditText(this);
        etPiece.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        etPiece.setHint("数量");
        etPiece.setText(StringUtils.safeString(piece));
        // The amount field has a fixed width of 200 pixels; the time text takes the remaining
        // weight.
        row.addView(etPiece, new LinearLayout.LayoutParams(200, LinearLayout.LayoutParams.WRAP_CONTENT));
        TextView tvUnit = new TextView(this);
        // The unit is copied when the row is created, so rows that already exist keep their old
        // unit label after a later setDrug.
        tvUnit.setText(unit);
        row.addView(tvUnit);
        TextView tvDel = new TextView(this);
        tvDel.setText("  删除");
        tvDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removing the view is enough, because save() rebuilds everything from llTimes's
                // children and there is no separate list to update.
                llTimes.removeView(row);
            }
        });
        row.addView(tvDel);
        llTimes.addView(row);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDrugSelected(AddSchemeEventModel model) {
        // Flag 3 clears the current drug and unlocks the name field. Any other flag applies the
        // picked drug's name, norm, unit, id and type.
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
                // The picked drug returns through onDrugSelected on EventBus, not through an
                // activity result.
                Intent search = new Intent(this, SearchMedicinalActivity.class);
                search.putExtra("flag", 2);
                search.putExtra("type", 1);
                search.putExtra("isShow", 1);
                search.putExtra("case_id", caseId);
                startActivity(search);
                break;
            case R.id.tv_every_day:
                setFrequencyType("1");
                break;
            case R.id.tv_every_week:
                setFrequencyType("2");
                break;
            case R.id.tv_add_time:
                DialogUtils.showTimeDialog(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View view) {
                        // A new time row defaults to an amount of 1, with the time formatted as
                        // HH:mm, for example 08:30.
                        addTimeRow(AppStringUtils.dateToString(date, "HH:mm"), "1");
                    }
                }, "服药时间");
                break;
            case R.id.btn_save:
                save();
                break;
            default:
                break;
        }
    }

    /**
     * Reads the time rows first. A row with an empty amount stops the save with its own message,
     * before any other check runs. After that, the name, the weekdays (checked only when
     * frequencyType is "2") and at least one time row are required, in that order, and only the
     * first failing message is shown.
     */
    private void save() {
        String name = etDrugName.getText().toString().trim();
        List<String> weekDays = new ArrayList<>();
        for (int i = 0; i < days.size(); i++) {
            if (days.get(i).isSelect()) {
                // Converts grid positions back to weekday numbers. For example, ticking 一 and 三
                // gives ["1","3"], which becomes frequency_value "1,3".
                weekDays.add(String.valueOf(i + 1));
            }
        }
        JsonArray times = new JsonArray();
        List<String> hadTime = new ArrayList<>(); // "HH:mm_片数"
        for (int i = 0; i < llTimes.getChildCount(); i++) {
            LinearLayout row = (LinearLayout) llTimes.getChildAt(i);
            String piece = ((EditText) row.getChildAt(1)).getText().toString().trim();
            if (TextUtils.isEmpty(piece)) {
                ToastUtils.showShort(this, "请输入每次服药数量");
                return;
            }
            JsonObject item = new JsonObject();
            item.addProperty("time", ((TextView) row.getChildAt(0)).getText().toString());
            item.addProperty("piece", piece);
            // Every saved time is marked as selected, which matches initView restoring only
            // selected times.
            item.addProperty("selected", true);
            times.add(item);
            // Builds had_time entries as "time_amount". For example, rows 08:00 with 1 and 20:00
            // with 0.5 end up as "08:00_1,20:00_0.5".
            hadTime.add(item.get("time").getAsString() + "_" + piece);
        }
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showShort(this, "请输入药物名称");
        } else if ("2".equals(frequencyType) && weekDays.isEmpty()) {
            ToastUtils.showShort(this, "请选择每周服药的日子");
        } else if (times.size() == 0) {
            ToastUtils.showShort(this, "请添加服药时间");
        } else {
            JsonObject json = AddNewSchemeActivity.baseJson(id, caseId, drugId, name, unit, norm, drugType);
            json.addProperty("frequency_type", frequencyType);
            // An every-day scheme sends an empty frequency_value, even if some days are still
            // ticked in the hidden grid.
            json.addProperty("frequency_value", "2".equals(frequencyType) ? TextUtils.join(",", weekDays) : "");
            json.addProperty("had_time", TextUtils.join(",", hadTime));
            json.add("had_time_arr", times);
            // This screen does not finish itself after posting; it waits for a FinishSchemeMoudle
            // event.
            AddNewSchemeActivity.post(json, isUpdate, position, 1);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinish(FinishSchemeMoudle model) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters to match the registration in initView, so this finished activity receives no
        // further events.
        EventBus.getDefault().unregister(this);
    }
}
