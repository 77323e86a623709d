package com.midelin.healthcontrol.main.view_model;

import android.os.Parcel;
import android.os.Parcelable;

import com.midelin.healthcontrol.model.SocialTeamModel;
import com.midelin.healthcontrol.utils.ListUtils;
import com.midelin.healthcontrol.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class TeamDoctorViewModel implements Parcelable {

    /**
     * 社群成员 - 头像
     */
    private String avatar;
    /**
     * 社群成员 - 姓名
     */
    private String name;
    /**
     * 社群成员 - 头像下部展示的文本
     */
    private String title;
    /**
     * 社群成员 - 详细身份
     */
    private String identity;

    public TeamDoctorViewModel() {
    }

    protected TeamDoctorViewModel(Parcel in) {
        avatar = in.readString();
        name = in.readString();
        title = in.readString();
        identity = in.readString();
    }

    public static final Creator<TeamDoctorViewModel> CREATOR = new Creator<TeamDoctorViewModel>() {
        @Override
        public TeamDoctorViewModel createFromParcel(Parcel in) {
            return new TeamDoctorViewModel(in);
        }

        @Override
        public TeamDoctorViewModel[] newArray(int size) {
            return new TeamDoctorViewModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(StringUtils.safeString(avatar));
        parcel.writeString(StringUtils.safeString(name));
        parcel.writeString(StringUtils.safeString(title));
        parcel.writeString(StringUtils.safeString(identity));
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public static List<TeamDoctorViewModel> wrapSocialTeamModelToViewModel(List<SocialTeamModel> sourceList) {
        if (ListUtils.isEmpty(sourceList)) {
            return null;
        }
        ArrayList<TeamDoctorViewModel> updateSocialMemberList = new ArrayList<>();
        for (SocialTeamModel model : sourceList) {
            TeamDoctorViewModel teamDoctorViewModel = new TeamDoctorViewModel();
            teamDoctorViewModel.setAvatar(StringUtils.safeString(model.getUser_info().getAvatar()));
            teamDoctorViewModel.setName(StringUtils.safeString(model.getUser_info().getNick_name()));
            String identity = model.getUser_info().getIdentity();
            if (!StringUtils.isEmpty(identity)) {
                if (identity.equals("8")) {
                    teamDoctorViewModel.setTitle(model.getDoctor_info().getDoctor_professional_title());
                    // 只有医生的时候特殊修改为医生头像
                    teamDoctorViewModel.setAvatar(StringUtils.safeString(model.getDoctor_info().getAvatar()));
                }else if (identity.equals("9")){
                    teamDoctorViewModel.setTitle("助理");
                }else if (identity.equals("7")){
                    teamDoctorViewModel.setTitle("点评师");
                }else if (identity.equals("6")){
                    teamDoctorViewModel.setTitle("健康顾问");
                }else if (identity.equals("5")){
                    teamDoctorViewModel.setTitle("健康小助手");
                }else if (identity.equals("4")){
                    teamDoctorViewModel.setTitle("健康管理师");
                }else if (identity.equals("3")){
                    teamDoctorViewModel.setTitle("运动处方师");
                }else if (identity.equals("2")){
                    teamDoctorViewModel.setTitle("营养师");
                }else if (identity.equals("1")){
                    teamDoctorViewModel.setTitle("医生");
                }else{
                    teamDoctorViewModel.setTitle("");
                }
            } else {
                teamDoctorViewModel.setTitle("");
            }
            if ("8".equals(identity)){
                teamDoctorViewModel.setIdentity(model.getDoctor_info().getDoctor_hospital()+"  "+model.getDoctor_info().getDoctor_department());
            }else if ("1".equals(identity)){
                teamDoctorViewModel.setIdentity("安禾互联网医院");
            }else{
                teamDoctorViewModel.setIdentity("安禾官方认证");
            }
            updateSocialMemberList.add(teamDoctorViewModel);
        }
        return updateSocialMemberList;
    }
}
