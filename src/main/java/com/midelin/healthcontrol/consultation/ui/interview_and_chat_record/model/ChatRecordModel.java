/*
 * Plain data holder for one page of chat records: status and error fields wrap a Data page, whose
 * list holds message entries that each carry a team name and sender details. Every nested type is
 * a non-static inner class, so each instance belongs to an instance of its enclosing class.
 */
package com.midelin.healthcontrol.consultation.ui.interview_and_chat_record.model;

import java.util.List;
import java.util.Map;

public class ChatRecordModel {

    public int code;
    public int error_code;
    public String error_msg;
    public Data data;

    public class Data {
        /**
         * Paging counters for the returned page, kept alongside the list rather than derived from
         * it.
         */
        public int total;
        public int page;
        public int pagesize;
        public List<MessageList> list;

        public class MessageList {
            public boolean isSelf;
            public String id;
            public String content_type;
            /**
             * Message content as string key/value pairs, whose meaning depends on content_type.
             */
            public Map<String, String> my_msg_content_detail;
            public String to_account;
            public String from_account;
            public String team_id;
            public String group_id;
            public String created_at;
            public String send_time;
            public TeamInfo team_info;
            public FromAccountInfo from_account_info;

            public class TeamInfo {
                public String name;
            }

            public class FromAccountInfo {
                public String from_account;
                public String avatar;
                public String nick_name;
                public String real_name;
            }
        }
    }
}
