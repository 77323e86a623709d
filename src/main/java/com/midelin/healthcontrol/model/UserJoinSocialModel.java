/*
 * Lists the social circles a user has joined. DataBean holds a total and a list of ListBean
 * entries. Each entry has its own id, social id and status, a circle summary (title, cover, member
 * and content counts, doctor info), the current team's info, and a team list that holds only team
 * ids. The outer response is not Serializable, but ListBean and all its nested beans are, so a
 * single entry can be passed on its own.
 */
package com.midelin.healthcontrol.model;

import com.midelin.healthcontrol.consultation.model.DoctorInfoModel;
import java.io.Serializable;
import java.util.List;

public class UserJoinSocialModel {
    private int code;
    private int error_code;
    private String error_msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public int getError_code() {
        return error_code;
    }

    public String getError_msg() {
        return error_msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * total comes from the server and is not checked against list.size().
         */
        private int total;
        private List<ListBean> list;

        public int getTotal() {
            return total;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Serializing a ListBean also serializes every non-null nested object, including the
         * circle info, team info and each team_list element.
         */
        public static class ListBean implements Serializable {
            private String id;
            private String social_id;
            private String status;
            /**
             * Null when the JSON lacks this key; the getter returns it unchanged.
             */
            private SocialcircleInfoBean socialcircle_info;
            private TeamInfoBean team_info;
            private List<TeamListBean> team_list;

            public String getId() {
                return id;
            }

            public String getSocial_id() {
                return social_id;
            }

            public String getStatus() {
                return status;
            }

            public SocialcircleInfoBean getSocialcircle_info() {
                return socialcircle_info;
            }

            public TeamInfoBean getTeam_info() {
                return team_info;
            }

            public List<TeamListBean> getTeam_list() {
                return team_list;
            }

            public static class SocialcircleInfoBean implements Serializable {
                private String title;
                private String cover_img_url;
                /**
                 * Counts are strings, so numeric comparisons need parsing first.
                 */
                private String mem_num;
                private String content_num;
                /**
                 * The type comes from another package. A ListBean holding a non-null value here
                 * can be serialized only if DoctorInfoModel is Serializable. The JSON key is
                 * docker_info, spelled as the field.
                 */
                private DoctorInfoModel docker_info;

                public String getTitle() {
                    return title;
                }

                public String getCover_img_url() {
                    return cover_img_url;
                }

                public String getMem_num() {
                    return mem_num;
                }

                public String getContent_num() {
                    return content_num;
                }

                public DoctorInfoModel getDocker_info() {
                    return docker_info;
                }
            }

            /**
             * Carries the team's record id and its separate IM group id, which are different
             * identifiers.
             */
            public static class TeamInfoBean implements Serializable {
                private String id;
                private String name;
                private String im_group_id;

                public String getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public String getIm_group_id() {
                    return im_group_id;
                }
            }

            /**
             * Holds only a team id; fuller details for one team come from team_info.
             */
            public static class TeamListBean implements Serializable {
                private String team_id;

                public String getTeam_id() {
                    return team_id;
                }
            }
        }
    }
}
