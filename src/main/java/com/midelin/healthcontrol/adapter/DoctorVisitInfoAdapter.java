/*
 * Shows a doctor's visit schedule as seven day cells starting at the given today date, each with a
 * day label, a short date and an icon for that day's booked time slots. The constructor builds
 * three parallel seven-entry date lists. Each bind groups the entries in lastDaysInfo by cdate,
 * turns each date's set of time slots into a code string, lines those codes up against the seven
 * dates, and styles the cell from the entry at its position. setDoctorInfo only stores doctor
 * fields, which a cell click sends with the doctor id to DoctorVisitTimeActivity.
 */
package com.midelin.healthcontrol.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.activity.doctorvisits.DoctorVisitTimeActivity;
import com.midelin.healthcontrol.model.DoctorVistiInfoModel;
import com.midelin.healthcontrol.utils.TimeUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DoctorVisitInfoAdapter extends RecyclerView.Adapter<DoctorVisitInfoAdapter.DoctorInfoHolder> {
    /**
     * Per-day entries built by dealWithLocalList and read by position in updateItemUI and
     * displayIcon; a day with no schedule entry gets a placeholder whose time_slot and code are
     * empty.
     */
    private List<DoctorVistiInfoModel.Data.LastDaysInfo> localList = new ArrayList<>();
    /**
     * One summary entry per distinct date, built by setLocalList from hashMap.
     */
    private List<DoctorVistiInfoModel.Data.LastDaysInfo> dataList = new ArrayList<>();
    /**
     * Maps each distinct cdate to every time_slot value listed for it, duplicates included.
     */
    private HashMap<String, List<String>> hashMap = new HashMap<>();
    /**
     * cdate values copied from lastDaysInfo during binding; used for grouping in setLocalMap and
     * for the membership test in dealWithLocalList.
     */
    private List<String> interfaceDateList = new ArrayList<>();
    /**
     * Parallel lists indexed by day offset 0 to 6 from mToday: dayList holds the label shown on
     * top, dateList the formatted date shown below it, and monthList the raw addDateTime strings
     * that are compared with cdate values.
     */
    private List<String> dayList = new ArrayList<>();
    private List<String> dateList = new ArrayList<>();
    private List<String> monthList = new ArrayList<>();
    private Context mContext;
    private String mToday;
    private String doctorInfo;
    private String doctorTitle;
    private String doctorName;
    private String doctorAvatar;
    /**
     * Schedule entries from the caller; when null or empty, a bind sets only the day and date text
     * and leaves the icon views as they are.
     */
    private List<DoctorVistiInfoModel.Data.LastDaysInfo> lastDaysInfo;
    private String mDoctorId;

    public DoctorVisitInfoAdapter(Context context, String today, List<DoctorVistiInfoModel.Data.LastDaysInfo> lastDaysInfo, String doctorId) {
        this.mContext = context;
        this.mToday = today;
        this.lastDaysInfo = lastDaysInfo;
        this.mDoctorId = doctorId;
        setDayList();
    }

    /**
     * Fills the three day lists for offsets 0 to 6 from mToday, so each list has exactly seven
     * entries before the first bind; the first two labels are fixed strings and the rest come from
     * TimeUtil.addDayTime.
     */
    private void setDayList() {

        dateList.add(TimeUtil.getFormatDayInfo(TimeUtil.addDateTime(mToday, 0)));
        dateList.add(TimeUtil.getFormatDayInfo(TimeUtil.addDateTime(mToday, 1)));
        dateList.add(TimeUtil.getFormatDayInfo(TimeUtil.addDateTime(mToday, 2)));
        dateList.add(TimeUtil.getFormatDayInfo(TimeUtil.addDateTime(mToday, 3)));
        dateList.add(TimeUtil.getFormatDayInfo(TimeUtil.addDateTime(mToday, 4)));
        dateList.add(TimeUtil.getFormatDayInfo(TimeUtil.addDateTime(mToday, 5)));
        dateList.add(TimeUtil.getFormatDayInfo(TimeUtil.addDateTime(mToday, 6)));

        dayList.add("今天");
        dayList.add("明天");
        dayList.add(TimeUtil.addDayTime(TimeUtil.addDateTime(mToday, 2)));
        dayList.add(TimeUtil.addDayTime(TimeUtil.addDateTime(mToday, 3)));
        dayList.add(TimeUtil.addDayTime(TimeUtil.addDateTime(mToday, 4)));
        dayList.add(TimeUtil.addDayTime(TimeUtil.addDateTime(mToday, 5)));
        dayList.add(TimeUtil.addDayTime(TimeUtil.addDateTime(mToday, 6)));

        monthList.add(TimeUtil.addDateTime(mToday, 0));
        monthList.add(TimeUtil.addDateTime(mToday, 1));
        monthList.add(TimeUtil.addDateTime(mToday, 2));
        monthList.add(TimeUtil.addDateTime(mToday, 3));
        monthList.add(TimeUtil.addDateTime(mToday, 4));
        monthList.add(TimeUtil.addDateTime(mToday, 5));
        monthList.add(TimeUtil.addDateTime(mToday, 6));
    }

    @Override
    public DoctorInfoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.fragment_doctor_visit_info, null, false);
        return new DoctorInfoHolder(v);
    }


    @Override
    public void onBindViewHolder(DoctorInfoHolder holder, int position) {
        // Both lists already hold seven entries from the constructor, so position indexes them
        // directly.
        if (dayList.size() > 0 && dateList.size() > 0) {
            holder.doctorDayTv.setText(dayList.get(position));
            String date = dateList.get(position);
            // Keeps only the text after the first slash: a value such as 03/15 shows as 15, and a
            // value with no slash is shown whole because indexOf returns -1 and the substring
            // starts at 0.
            holder.doctorDateTv.setText(date.substring(date.indexOf("/") + 1));
        }
        holder.doctorBottomLayout.setVisibility(View.GONE);
        // The four steps must run in this order: grouping fills hashMap, classification turns it
        // into dataList, alignment builds localList, and only then can updateItemUI read localList
        // at position.
        if (lastDaysInfo != null && lastDaysInfo.size() > 0) {
            for (int i = 0; i < lastDaysInfo.size(); i++) {
                interfaceDateList.add(lastDaysInfo.get(i).cdate);
            }
            setLocalMap();
            setLocalList();
            dealWithLocalList();
            updateItemUI(holder.doctorEmptyIv, holder.doctorContentIv, position, holder.doctorDateTv);
        } else {
            holder.doctorBottomLayout.setVisibility(View.GONE);
        }

        // Doctor fields are read when the click happens, not at bind time, so values passed to
        // setDoctorInfo after binding still reach the activity; fields never set go out as null
        // extras.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, DoctorVisitTimeActivity.class);
                intent.putExtra("doctorId", mDoctorId);
                intent.putExtra("doctorAvatar", doctorAvatar);
                intent.putExtra("doctorName", doctorName);
                intent.putExtra("doctorInfo", doctorInfo);
                intent.putExtra("doctorTitle", doctorTitle);
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Stores the fields that the cell click forwards; the adapter does not display them itself.
     */
    public void setDoctorInfo(String doctorInfo, String doctorName, String doctorTitle, String doctorAvatar) {
        this.doctorAvatar = doctorAvatar;
        this.doctorInfo = doctorInfo;
        this.doctorTitle = doctorTitle;
        this.doctorName = doctorName;
    }


    class DoctorInfoHolder extends RecyclerView.ViewHolder {
        TextView doctorDayTv;
        TextView doctorDateTv;
        View doctorEmptyIv;
        ImageView doctorContentIv;
        RelativeLayout doctorBottomLayout;

        public DoctorInfoHolder(View itemView) {
            super(itemView);
            doctorDayTv = itemView.findViewById(R.id.doctor_day_tv);
            doctorDateTv = itemView.findViewById(R.id.doctor_date_tv);
            // Saves the layout's original text colors so updateItemUI can restore them when a
            // recycled cell moves from a booked day to an empty one.
            doctorDateTv.setTag(doctorDateTv.getTextColors());
            doctorEmptyIv = itemView.findViewById(R.id.doctor_empty_iv);
            doctorContentIv = itemView.findViewById(R.id.doctor_content_iv);
            doctorBottomLayout = itemView.findViewById(R.id.doctor_bottom_layout);
        }
    }

    @Override
    public int getItemCount() {
        // dateList is filled in the constructor, so this returns seven; the fallback also yields
        // seven.
        return dateList.size() == 0 ? 7 : dateList.size();

    }


    /**
     * Groups slots by date: for each distinct cdate it scans all of lastDaysInfo and collects
     * every matching time_slot, so two entries (D, morning) and one entry (D, night) give D ->
     * [morning, morning, night].
     */
    private void setLocalMap() {
        Set<String> noDuplicationList = new HashSet<>(interfaceDateList);
        for (String item : noDuplicationList) {
            List<String> localStringList = new ArrayList<>();
            for (int i = 0; i < lastDaysInfo.size(); i++) {
                if (TextUtils.equals(item, lastDaysInfo.get(i).cdate)) {
                    localStringList.add(lastDaysInfo.get(i).time_slot);
                }
            }
            hashMap.put(item, localStringList);
        }

    }

    /**
     * Turns each date's slot list into one code chosen by list size and by which of the morning,
     * afternoon and night strings it holds: [morning, night] gives morningNightVisit, any three
     * values give allDayVisit, and an empty list, more than three values, or a pair matching no
     * combination such as [night, night] leaves the code empty.
     */
    private void setLocalList() {

        for (Map.Entry<String, List<String>> entry : hashMap.entrySet()) {
            String key = entry.getKey();
            DoctorVistiInfoModel.Data.LastDaysInfo lastDaysInfo = new DoctorVistiInfoModel.Data.LastDaysInfo();
            List<String> strValues = entry.getValue();
            String customVisit = "";
            if (strValues.size() == 1) {
                if (strValues.contains(mContext.getString(R.string.moring))) {
                    customVisit = "morningVisit";
                } else if (strValues.contains(mContext.getString(R.string.afternoon))) {
                    customVisit = "afternoonVisit";
                } else if (strValues.contains(mContext.getString(R.string.night))) {
                    customVisit = "nightVisit";
                }
            } else if (strValues.size() == 2) {
                if (strValues.contains(mContext.getString(R.string.moring)) && strValues.contains(mContext.getString(R.string.afternoon))) {
                    customVisit = "morningAfterVisit";
                } else if (strValues.contains(mContext.getString(R.string.moring)) && strValues.contains(mContext.getString(R.string.night))) {
                    customVisit = "morningNightVisit";
                } else if (strValues.contains(mContext.getString(R.string.afternoon)) && strValues.contains(mContext.getString(R.string.night))) {
                    customVisit = "afternoonNightVisit";
                }
            } else if (strValues.size() == 3) {
                customVisit = "allDayVisit";
            }
            // time_slot gets the morning string for every date with entries, whatever its real
            // slots; updateItemUI only tests whether time_slot is empty, and the actual
            // combination travels in doctorVisitCustom.
            lastDaysInfo.time_slot = mContext.getString(R.string.moring);
            lastDaysInfo.cdate = key;
            lastDaysInfo.doctorVisitCustom = customVisit;
            dataList.add(lastDaysInfo);
        }
    }

    /**
     * Walks the seven monthList dates in day order, copying the dataList summary for dates that
     * have entries and adding an empty placeholder for the rest. Matching needs monthList strings
     * and cdate values in exactly the same text form.
     */
    private void dealWithLocalList() {
        for (int i = 0; i < monthList.size(); i++) {
            DoctorVistiInfoModel.Data.LastDaysInfo lastDaysInfo = new DoctorVistiInfoModel.Data.LastDaysInfo();
            // A date found here always has a dataList entry, because dataList keys come from these
            // same cdate values.
            if (interfaceDateList.contains(monthList.get(i))) {
                for (int j = 0; j < dataList.size(); j++) {
                    if (TextUtils.equals(monthList.get(i), dataList.get(j).cdate)) {
                        lastDaysInfo.cdate = dataList.get(j).cdate;
                        lastDaysInfo.time_slot = dataList.get(j).time_slot;
                        lastDaysInfo.doctorVisitCustom = dataList.get(j).doctorVisitCustom;
                        localList.add(lastDaysInfo);
                    }
                }
            } else {
                lastDaysInfo.cdate = monthList.get(i);
                lastDaysInfo.time_slot = "";
                lastDaysInfo.doctorVisitCustom = "";
                localList.add(lastDaysInfo);
            }
        }
    }

    /**
     * Maps the code from setLocalList to its icon; an empty or unknown code sets no image.
     */
    private void displayIcon(ImageView imageView, int position) {
        if (TextUtils.equals(localList.get(position).doctorVisitCustom, "morningVisit")) {
            imageView.setImageResource(R.mipmap.morning_icon);
        } else if (TextUtils.equals(localList.get(position).doctorVisitCustom, "afternoonVisit")) {
            imageView.setImageResource(R.mipmap.afternoon_icon);
        } else if (TextUtils.equals(localList.get(position).doctorVisitCustom, "nightVisit")) {
            imageView.setImageResource(R.mipmap.night_icon);
        } else if (TextUtils.equals(localList.get(position).doctorVisitCustom, "morningAfterVisit")) {
            imageView.setImageResource(R.mipmap.morning_afternoon_icon);
        } else if (TextUtils.equals(localList.get(position).doctorVisitCustom, "morningNightVisit")) {
            imageView.setImageResource(R.mipmap.moring_night_icon);
        } else if (TextUtils.equals(localList.get(position).doctorVisitCustom, "afternoonNightVisit")) {
            imageView.setImageResource(R.mipmap.afternoon_night_icon);
        } else if (TextUtils.equals(localList.get(position).doctorVisitCustom, "allDayVisit")) {
            imageView.setImageResource(R.mipmap.all_day_icon);
        }
    }

    /**
     * An empty time_slot marks a day without visits. In that case the empty marker shows, and the
     * date text loses its background and gets back the colors saved in the holder's tag. Otherwise
     * the slot icon shows and the date gets a highlighted background with white text. Both
     * branches set each of these properties, which a recycled holder needs.
     */
    private void updateItemUI(View doctorEmptyIv, ImageView doctorContentIv, int position, TextView doctorDateTv) {
        if (TextUtils.isEmpty(localList.get(position).time_slot)) {
            doctorEmptyIv.setVisibility(View.VISIBLE);
            doctorContentIv.setVisibility(View.GONE);
            doctorDateTv.setBackgroundResource(0);
            doctorDateTv.setTextColor((ColorStateList) doctorDateTv.getTag());
        } else {
            doctorEmptyIv.setVisibility(View.GONE);
            doctorContentIv.setVisibility(View.VISIBLE);
            displayIcon(doctorContentIv, position);
            doctorDateTv.setBackgroundResource(R.drawable.bg_02b5ac_radius_4);
            doctorDateTv.setTextColor(mContext.getResources().getColor(R.color.white));
        }
    }

}
