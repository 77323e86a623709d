/*
 * Holds one chat message entry with ids, type, remark, dates, food or sport type, an index and a
 * long timestamp.
 */
package com.midelin.healthcontrol.model;

 public class LookChatMessageModel {
     public int index;
     public String id;
     public String group_id;
     public String from_user_id;
     public String type;
     public String remark;
     public String cdate;
     public String time;
     public String food_type;
     public String sport_type;
     public long time_stemp;
     /**
      * Prints only index and time_stemp, so two messages with different content can log
      * identically.
      */
     @Override
     public String toString() {
         return "LookChatMessageModel{" +
                 "index=" + index +
                 ", time_stemp=" + time_stemp +
                 '}';
     }
 }
