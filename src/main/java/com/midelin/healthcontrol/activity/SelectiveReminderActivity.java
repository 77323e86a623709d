/*
 * Loads every member of a chat group through the Tencent IM SDK and shows them in two parts:
 * members whose identity code is 1, 2, 3, 4, 8 or 9 sit in a fixed-height list inside the main
 * list's header, and all others fill the main list, sorted by pinyin initial and indexed by a
 * letter sidebar. Loading runs initView, then initData, which calls itself once per page until the
 * paging cursor is 0, then one getUsersInfo call for all collected IDs, then setNoIdentityList,
 * which builds both lists. The flag read from the launching intent picks the mode: with 1 the
 * current user is left out, an "everyone" row appears, and tapping a member returns its ID and
 * name as the activity result; with 2 the title shows the member count. The callbacks share state
 * through the activity's list fields, so the lists and the adapter exist only after the last page
 * and the profile lookup have returned.
 */
package com.midelin.healthcontrol.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.promeg.pinyinhelper.Pinyin;
import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.base.BaseNoStatusBarActivity;
import com.midelin.healthcontrol.biz_base_module.local_storage.BizSharedPreferencesUtils;
import com.midelin.healthcontrol.utils.GlideUtils;
import com.midelin.healthcontrol.view.pinyinsort.CharacterParser;
import com.midelin.healthcontrol.view.pinyinsort.PinyinComparator;
import com.midelin.healthcontrol.view.pinyinsort.SideBar;
import com.midelin.healthcontrol.view.pinyinsort.SortAdapter;
import com.midelin.healthcontrol.view.pinyinsort.SortModel;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.utils.UserCustomInfoUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 选择提醒人
 */

public class SelectiveReminderActivity extends BaseNoStatusBarActivity {
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.sidebar)
    SideBar sidebar;
    @BindView(R.id.tv_title)
    TextView tv_title;
    /**
     * Created in setNoIdentityList once member data has loaded; the sidebar listener reads its
     * section positions.
     */
    private SortAdapter adapter;
    private CharacterParser characterParser;
    /**
     * Every loaded member profile, with the current user left out when flag is 1; it is filled in
     * the getUsersInfo callback.
     */
    private List<SortModel> SourceDateList;
    /**
     * Filled by setIdentity with members that carry one of the six identity codes; backs the
     * header list after sortList orders it.
     */
    private List<SortModel> IdentityList;
    /**
     * Members without those identity codes, rebuilt by filledData with sort letters and
     * pinyin-sorted; it backs the main adapter and item clicks.
     */
    private List<SortModel> NoIdentityList;
    /**
     * User IDs collected across all member-list pages; the combined list is sent to getUsersInfo
     * in one call.
     */
    private List<String> userList;
    private PinyinComparator pinyinComparator;
    /**
     * Result extras written when a member is picked: KEY_CID carries the user ID and KEY_NAME the
     * display name.
     */
    public static final String KEY_CID = "key_id";
    public static final String KEY_NAME = "key_name";
    /**
     * Intent extra key whose int value becomes flag.
     */
    public static String WHERE_FROM = "where_from";
    /**
     * 1 means pick-someone mode with results returned, and 2 means the title shows the member
     * count; any other value shows the lists with no selection.
     */
    private int flag;
    /**
     * Paging cursor for getGroupMemberList: 0 starts from the first page, and a returned 0 means
     * no pages remain.
     */
    private  long  nextseq=0;

    @Override
    protected void styleBar() {
        // Sets the status bar colour before the base class's own styling runs.
        immersionBar.barColor(R.color.white_color).init();
        super.styleBar();
    }

    @Override
    protected void initView() {
        // Defaults to 0 when the caller passes no extra.
        flag = getIntent().getIntExtra(WHERE_FROM, 0);
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();
         if (flag == 1) {
            tv_title.setText("选择提醒的人");
        }
        initListener();
        SourceDateList = new ArrayList<>();
        IdentityList = new ArrayList<>();
        userList = new ArrayList<>();
        // Starts paging at cursor 0, the first page.
        initData(nextseq,true);
    }

    private void initListener() {
        sidebar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                Log.e(TAG, "onTouchingLetterChanged: 回调过来的指--" + s);
                // 该字母首次出现的位置
                int position = adapter.getPositionForSection(s.charAt(0));
                // -1 means no entry has this letter, so the list does not move.
                if (position != -1) {
                    // +1 skips the header view at list position 0.
                    listview.setSelection(position + 1);
                }
            }
        });
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // ListView positions include the header at 0, so subtracting one maps a row to its
                // NoIdentityList index; a tap on the header gives -1 and is ignored.
                int pos = position - 1;
                if (flag == 1 && pos >= 0) {
                    Intent intent = new Intent();
                    intent.putExtra(KEY_CID, NoIdentityList.get(pos).getId());
                    intent.putExtra(KEY_NAME, NoIdentityList.get(pos).getName());
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    //处理数据
    private List<SortModel> filledData(List<SortModel> date) {
        // Copies each model rather than changing the input, and adds a sort letter taken from the
        // first pinyin character, upper-cased.
        List<SortModel> mSortList = new ArrayList<>();
        for (int i = 0; i < date.size(); i++) {

            SortModel sortModel = new SortModel();
            sortModel.setName(date.get(i).getName());
            sortModel.setId(date.get(i).getId());
            sortModel.setUrl(date.get(i).getUrl());
            sortModel.setIdentity(date.get(i).getIdentity());
            //汉字转换成拼音
            String pinyin = Pinyin.toPinyin(date.get(i).getName(), "");
            // An empty name gives an empty pinyin string, which fails the letter test below and
            // gets "#"; a name such as "9abc" keeps its digit as pinyin and also gets "#".
            String sortString = pinyin.isEmpty() ? "" : pinyin.substring(0, 1).toUpperCase();
            if (sortString.matches("[A-Z]")) {
                sortModel.setSortLetters(sortString.toUpperCase());
            } else {
                sortModel.setSortLetters("#");
            }
            mSortList.add(sortModel);
        }
        return mSortList;
    }



    /**
     * 获取到群成员
     */
    private void initData(final long seq,final boolean b) {
     // Group ID comes from the "group_id" intent extra.
     String groupid=getIntent().getStringExtra("group_id");
        V2TIMManager.getGroupManager().getGroupMemberList(groupid, 0, seq, new V2TIMValueCallback<V2TIMGroupMemberInfoResult>() {
            @Override
            public void onSuccess(V2TIMGroupMemberInfoResult v2TIMGroupMemberInfoResult) {
                // Saved to the field so the next request continues from this page.
                nextseq=v2TIMGroupMemberInfoResult.getNextSeq();
                List<V2TIMGroupMemberFullInfo> v2TIMGroupMemberFullInfo = v2TIMGroupMemberInfoResult.getMemberInfoList();
                for (int i = 0; i < v2TIMGroupMemberFullInfo.size(); i++) {
                    // IDs are appended across pages; userList is never cleared between calls.
                    userList.add(v2TIMGroupMemberFullInfo.get(i).getUserID());
                }
                Log.e(TAG, "nextseq>>>>>" + nextseq + ">>>>>userList>>>> " + userList.size());
                // A non-zero cursor triggers the next page request; only the final page goes on to
                // the profile lookup.
                if (nextseq != 0) {
                    initData(nextseq,false);
                } else {
                    //获取到详细信息
                    V2TIMManager.getInstance().getUsersInfo(userList, new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
                        @Override
                        public void onSuccess(List<V2TIMUserFullInfo> v2TIMUserFullInfos) {
                            for (int i = 0; i < v2TIMUserFullInfos.size(); i++) {
                                V2TIMUserFullInfo v2TIMUserFullInfo = v2TIMUserFullInfos.get(i);
                                // In selection mode the current user, matched by the stored
                                // user_id, is left out so they cannot remind themselves.
                                if (flag == 1) {
                                    //过滤掉自己
                                    if (!(v2TIMUserFullInfo.getUserID()).equals(BizSharedPreferencesUtils.getUserInfo().user_id)) {
                                        SortModel sortModel = new SortModel();
                                        sortModel.setId(v2TIMUserFullInfo.getUserID());
                                        sortModel.setName(v2TIMUserFullInfo.getNickName());
                                        sortModel.setUrl(v2TIMUserFullInfo.getFaceUrl());
                                        sortModel.setIdentity(UserCustomInfoUtil.getUserIdentity(v2TIMUserFullInfo));
                                        SourceDateList.add(sortModel);
                                    }
                                } else {
                                    SortModel sortModel = new SortModel();
                                    sortModel.setId(v2TIMUserFullInfo.getUserID());
                                    sortModel.setName(v2TIMUserFullInfo.getNickName());
                                    sortModel.setUrl(v2TIMUserFullInfo.getFaceUrl());
                                    sortModel.setIdentity(UserCustomInfoUtil.getUserIdentity(v2TIMUserFullInfo));
                                    SourceDateList.add(sortModel);

                                }

                            }
                            // The count reflects SourceDateList; in mode 2 nobody is filtered out.
                            if (flag == 2) {
                                tv_title.setText("群成员 (" + SourceDateList.size() + "人)");
                            }
                            // Called once, after every page and profile has arrived, to build both
                            // lists and their adapters.
                            setNoIdentityList(SourceDateList);
                        }

                        @Override
                        public void onError(int i, String s) {
                        }
                    });
                }
            }

            @Override
            public void onError(int i, String s) {

            }
        });


    }

    /**
     * 将有身份的人员集合加入到HeadListView中
     *
     * @param date
     * @param lv
     */
    private void setIdentity(List<SortModel> date, ListView lv) {
        // Each member's identity must be non-null here, because equals is called on it.
        for (int i = 0; i < date.size(); i++) {
            if (date.get(i).getIdentity().equals("1") || date.get(i).getIdentity().equals("2") || date.get(i).getIdentity().equals("3")
                    || date.get(i).getIdentity().equals("4") || date.get(i).getIdentity().equals("8") || date.get(i).getIdentity().equals("9")) {
                IdentityList.add(date.get(i));
            }
        }
        // The header list shows members in sortList's order, not in load order.
        HeaderListViewAdapter headerAdapter = new HeaderListViewAdapter(sortList(IdentityList));
        lv.setAdapter(headerAdapter);
        // This ListView sits in another ListView's header and cannot scroll itself, so its height
        // is set to fit every row.
        setListViewHeightBasedOnChildren(lv);
    }

    /**
     * 按身份排序，顺序为 8、1、4、2、3、9，同一身份内按uid从小到大排序
     *
     * @param identityList
     */
    private List<SortModel> sortList(List<SortModel> identityList) {
        // Buckets members by identity code and sorts each bucket by numeric ID; members with any
        // other code are dropped from the result.
        List<SortModel> resultList = new ArrayList<>();
        List<SortModel> admin1List = new ArrayList<>();
        List<SortModel> doctorList = new ArrayList<>(); //医生
        List<SortModel> dietitianList = new ArrayList<>();//营养师
        List<SortModel> Trainer2List = new ArrayList<>();
        List<SortModel> sportList = new ArrayList<>();//运动处方师
        List<SortModel> interestList = new ArrayList<>();//健康管理师
        for (int i = 0; i < identityList.size(); i++) {
            if (identityList.get(i).getIdentity().equals("8")) {
                doctorList.add(identityList.get(i));
            }
        }
        Log.e(TAG, "医生：" + doctorList.size());
        uidSort(doctorList);//此身份用户按uid从小到大排序
        for (int i = 0; i < identityList.size(); i++) {
            if (identityList.get(i).getIdentity().equals("1")) {
                admin1List.add(identityList.get(i));
            }
        }
        uidSort(admin1List);//此身份用户按uid从小到大排序
        for (int i = 0; i < identityList.size(); i++) {
            if (identityList.get(i).getIdentity().equals("9")) {
                Trainer2List.add(identityList.get(i));
            }
        }
        uidSort(Trainer2List);//此身份用户按uid从小到大排序
        for (int i = 0; i < identityList.size(); i++) {
            if (identityList.get(i).getIdentity().equals("4")) {
                interestList.add(identityList.get(i));
            }
        }
        uidSort(interestList);//此身份用户按uid从小到大排序
        for (int i = 0; i < identityList.size(); i++) {
            if (identityList.get(i).getIdentity().equals("3")) {
                sportList.add(identityList.get(i));
            }
        }
        uidSort(sportList);//此身份用户按uid从小到大排序
        for (int i = 0; i < identityList.size(); i++) {
            if (identityList.get(i).getIdentity().equals("2")) {
                dietitianList.add(identityList.get(i));
            }
        }
        uidSort(dietitianList);//此身份用户按uid从小到大排序
        // The append order gives the final ranking; for example, members (code 2, id 5), (code 8,
        // id 7), (code 2, id 3) come out as 8/7, then 2/3, then 2/5.
        resultList.addAll(doctorList);
        resultList.addAll(admin1List);
        resultList.addAll(interestList);
        resultList.addAll(dietitianList);
        resultList.addAll(sportList);
        resultList.addAll(Trainer2List);
        return resultList;
    }

    /**
     * 按uid从小到大排序
     *
     * @param identity
     */
    private void uidSort(List<SortModel> identity) {
        Collections.sort(identity, new Comparator<SortModel>() {
            @Override
            public int compare(SortModel o1, SortModel o2) {
                // Every ID must parse as an int, or Integer.parseInt throws NumberFormatException
                // and the sort fails.
                return Integer.parseInt(o1.getId()) - Integer.parseInt(o2.getId());
            }
        });
    }


    /**
     * 获取没有身份的人集合
     *
     * @param date
     */
    private void setNoIdentityList(List<SortModel> date) {
        // A fresh list on each call, holding exactly the members that setIdentity does not pick
        // up.
        NoIdentityList = new ArrayList<>();
        for (int i = 0; i < date.size(); i++) {
            if (!date.get(i).getIdentity().equals("1") && !date.get(i).getIdentity().equals("2") && !date.get(i).getIdentity().equals("3")
                    && !date.get(i).getIdentity().equals("4") && !date.get(i).getIdentity().equals("8") && !date.get(i).getIdentity().equals("9")) {
                NoIdentityList.add(date.get(i));
            }
        }
        // Replaced with copies that carry sort letters, which the pinyin comparator and the
        // sidebar then use.
        NoIdentityList = filledData(NoIdentityList);
        // 根据a-z进行排序源数据
        Collections.sort(NoIdentityList, pinyinComparator);
        // The sidebar receives the sorted members, so its letters match the list's contents.
        sidebar.setPaintDraw(NoIdentityList);
        adapter = new SortAdapter(this, NoIdentityList, false, "");
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent because ListView.addHeaderView sets the header's layout
        // params itself.
        View view = inflater.inflate(R.layout.layout_group_members_header, null);
        LinearLayout ll_all = (LinearLayout) view.findViewById(R.id.ll_all);
        ListView rv_identity = (ListView) view.findViewById(R.id.rv_identity);
        View line = (View) view.findViewById(R.id.line);
        // The "everyone" row and its divider appear only in selection mode.
        if (flag == 1) {
            ll_all.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
        } else {
            ll_all.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }
        ll_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Picking "everyone" returns the fixed ID "999" in place of a member ID.
                intent.putExtra(KEY_CID, "999");
                intent.putExtra(KEY_NAME, "所有人");
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        // setIdentity is given the full member list, not NoIdentityList, so it can find the
        // members with identity codes.
        setIdentity(date, rv_identity);
        // The header is added before setAdapter; older Android versions reject addHeaderView once
        // an adapter is set.
        listview.addHeaderView(view);
        listview.setAdapter(adapter);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields after super.onCreate has run.
        ButterKnife.bind(this);
    }


    //获取外布局头部：即有身份的人集合
    class HeaderListViewAdapter extends BaseAdapter {
        /**
         * Already ordered by sortList when handed in.
         */
        List<SortModel> list;

        public HeaderListViewAdapter(List<SortModel> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as its ID, since the rows have no stable IDs.
            return position;
        }


        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            HeaderViewHolder headerViewHolder;
            if (convertView == null) {
                headerViewHolder = new HeaderViewHolder();
                convertView = LayoutInflater.from(SelectiveReminderActivity.this).inflate(R.layout.item_selective_reminder, null);
                headerViewHolder.iv_identity = (ImageView) convertView.findViewById(R.id.user_identity);
                headerViewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
                headerViewHolder.tv_letter = (TextView) convertView.findViewById(R.id.tv_letter);
                headerViewHolder.iv_head = (ImageView) convertView.findViewById(R.id.img_head);
                headerViewHolder.view_line = convertView.findViewById(R.id.view_line);
                headerViewHolder.rl_content = (RelativeLayout) convertView.findViewById(R.id.rl_content);
                convertView.setTag(headerViewHolder);
            } else {
                headerViewHolder = (HeaderViewHolder) convertView.getTag();
            }
            // Header rows show an identity badge in place of the alphabet letter used by the main
            // list.
            headerViewHolder.tv_letter.setVisibility(View.GONE);
            headerViewHolder.iv_identity.setVisibility(View.VISIBLE);
            GlideUtils.showHeadImg(SelectiveReminderActivity.this, headerViewHolder.iv_head, list.get(position).getUrl());
            // Names longer than 10 characters are cut; for example, a 12-character name shows its
            // first 10 characters followed by "...".
            headerViewHolder.tv_name.setText(list.get(position).getName().length() > 10 ? list.get(position).getName().substring(0, 10) + "..." : list.get(position).getName());
                 // Hides the separator under the last row.
                 if (position == list.size() - 1) {
                headerViewHolder.view_line.setVisibility(View.GONE);
            }
            // Codes 8 and 1 share the same badge icon.
            if (list.get(position).getIdentity().equals("8") || list.get(position).getIdentity().equals("1")) {
                headerViewHolder.iv_identity.setImageResource(R.mipmap.icon_doctor);
            } else if (list.get(position).getIdentity().equals("2")) {
                headerViewHolder.iv_identity.setImageResource(R.drawable.icon_a_dietitian);
            } else if (list.get(position).getIdentity().equals("3")) {
                headerViewHolder.iv_identity.setImageResource(R.drawable.icon_exercise_prescriber);
            } else if (list.get(position).getIdentity().equals("4")) {
                headerViewHolder.iv_identity.setImageResource(R.drawable.icon_healthmanager);
            } else if (list.get(position).getIdentity().equals("9")) {
                headerViewHolder.iv_identity.setImageResource(R.drawable.icon_assistant);
            }
            // The click listener is attached on every bind and captures this row's position; it
            // returns a result only when flag is 1.
            headerViewHolder.rl_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (flag == 1) {
                        Intent intent = new Intent();
                        intent.putExtra(KEY_CID, list.get(position).getId());
                        intent.putExtra(KEY_NAME, list.get(position).getName());
                        setResult(RESULT_OK, intent);
                        finish();
                    }

                }
            });
            return convertView;
        }


    }

    //外布局辅助
    class HeaderViewHolder {
        /**
         * Holds the row's child views, stored with setTag so a recycled row skips findViewById.
         */
        TextView tv_letter;
        TextView tv_name;
        ImageView iv_identity;
        ImageView iv_head;
        View view_line;
        RelativeLayout rl_content;
    }

    /**
     * 目的：为了限制ListView的高，使他能正好完全装在所有孩子，适应不同移动设备
     *
     * @param listView
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        // With no adapter there is nothing to measure, so the height stays as it is.
        if (listAdapter == null) {
            // pre-condition
            return;
        }

        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
            // A null convertView makes the adapter build a fresh row view for each measurement.
            View listItem = listAdapter.getView(i, null, listView);
            // measure(0, 0) passes UNSPECIFIED for both sides, so each row reports its natural
            // height.
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Row heights plus one divider between each pair of rows; for example, 3 rows of 120 px
        // with a 2 px divider give 360 + 2 × 2 = 364 px.
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);
    }

    @Override
    protected int getLayoutId() {
        // Layout inflated by the base activity.
        return R.layout.activity_selective_reminder;
    }


}
