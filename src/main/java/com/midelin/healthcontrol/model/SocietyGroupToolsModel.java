/*
 * Models a response whose data is a list rather than a single object. Each DataBean carries an
 * s_type tag and two lists, social tools and social teams. A team entry pairs an is_joined flag
 * with team info: id, name, image and a separate IM group id. A tool entry has a social id, a tool
 * key and a display name. Only the tool key and name can be changed after parsing.
 */
package com.midelin.healthcontrol.model;

import java.util.List;

public class SocietyGroupToolsModel {
    private int code;
    private int error_code;
    private String error_msg;
    /**
     * Unlike sibling responses, data is a JSON array, so the JSON must hold an array here for Gson
     * to parse it.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public int getError_code() {
        return error_code;
    }

    public String getError_msg() {
        return error_msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * s_type is only a string tag; nothing in this class ties its value to which of the two
         * lists is filled.
         */
        private String s_type;
        private List<SocialToolsBean> social_tools;
        private List<SocialTeamsBean> social_teams;

        public String getS_type() {
            return s_type;
        }

        public List<SocialToolsBean> getSocial_tools() {
            return social_tools;
        }

        public List<SocialTeamsBean> getSocial_teams() {
            return social_teams;
        }

        /**
         * One team within a group, with its membership state and team details.
         */
        public static class SocialTeamsBean {
            /**
             * The join state is a String, not a boolean, so it is compared as text.
             */
            private String is_joined;
            private TeamInfoBean team_info;

            public String getIs_joined() {
                return is_joined;
            }

            public TeamInfoBean getTeam_info() {
                return team_info;
            }

            public static class TeamInfoBean {
                private String id;
                private String name;
                private String img_url;
                /**
                 * Separate from id: one identifies the team record, the other the chat group, and
                 * they are not interchangeable.
                 */
                private String im_group_id;

                public String getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public String getImg_url() {
                    return img_url;
                }

                public String getIm_group_id() {
                    return im_group_id;
                }
            }
        }

        /**
         * tool and tool_name have setters but social_id does not, so code can relabel a tool after
         * parsing while the id stays as received.
         */
        public static class SocialToolsBean {
            private String social_id;
            private String tool;
            private String tool_name;

            public String getSocial_id() {
                return social_id;
            }

            public String getTool() {
                return tool;
            }

            public void setTool(String tool) {
                this.tool = tool;
            }

            public String getTool_name() {
                return tool_name;
            }

            public void setTool_name(String tool_name) {
                this.tool_name = tool_name;
            }
        }
    }
}
