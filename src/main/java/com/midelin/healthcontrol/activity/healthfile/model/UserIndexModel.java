/*
 * Holds a parsed health-index response in three levels: an envelope with codes and a message, a
 * data block with a total and a list, and rows that each describe one measured index with its
 * value, unit, limits, time and record details. TargetFragment checks error_code for zero before
 * reading the list. It also builds rows by hand to show blood-sugar values taken from another
 * endpoint and marks them with a flag. All three levels are Serializable, so a whole response or a
 * single row can go into an Intent or Bundle. The classes only store values; nothing here checks
 * or converts them.
 */
package com.midelin.healthcontrol.activity.healthfile.model;

import java.io.Serializable;
import java.util.List;

public class UserIndexModel implements Serializable {

   /**
    * Stored beside error_code; the fragment tests only error_code for success.
    */
   private int code;
   /**
    * The fragment treats zero as success; any other value makes it skip the list update.
    */
   private int error_code;
   private String error_msg;
   /**
    * Null when the payload has no data block; after a zero error_code the fragment calls
    * getData().getList() without a null check.
    */
   private DataBean data;

   public int getCode() {
      return code;
   }

   public void setCode(int code) {
      this.code = code;
   }

   public int getError_code() {
      return error_code;
   }

   public void setError_code(int error_code) {
      this.error_code = error_code;
   }

   public String getError_msg() {
      return error_msg;
   }

   public void setError_msg(String error_msg) {
      this.error_msg = error_msg;
   }

   public DataBean getData() {
      return data;
   }

   public void setData(DataBean data) {
      this.data = data;
   }

   /**
    * Body of the response; its list is what the adapters display.
    */
   public static class DataBean implements Serializable{

      /**
       * The count is kept as text, so a caller must parse it before doing arithmetic.
       */
      private String total;
      /**
       * Rows in the order the server sends them; the fragment relies on that order for blood
       * pressure, taking the first two entries.
       */
      private List<ListBean> list;

      public String getTotal() {
         return total;
      }

      public void setTotal(String total) {
         this.total = total;
      }

      public List<ListBean> getList() {
         return list;
      }

      public void setList(List<ListBean> list) {
         this.list = list;
      }




      /**
       * One measured index. Every value, numbers and times included, is a String, so empty text
       * and null can both appear and any comparison is textual.
       */
      public static class ListBean implements Serializable{

         /**
          * Key such as the ones the fragment requests, e.g. index_weight; a hand-built sugar row
          * uses index_fasting_blood, or empty text when its request failed.
          */
         private String index_name;
         /**
          * Display value as text; a sugar row copies the event's formatted value.
          */
         private String index_value;
         private String change;
         /**
          * Time as text; a sugar row copies the event's start_time.
          */
         private String occurred_time;
         /**
          * Unit text; a sugar row gets "mmol/L" on success and empty text otherwise.
          */
         private String index_unit;
         /**
          * Label shown to the user; for a sugar row it is the event's time-type text followed by
          * the blood-sugar suffix.
          */
         private String field_name;
         /**
          * Both limits are kept as text and never compared here; any range check happens in the
          * callers.
          */
         private String index_maximum;
         private String index_minimum;
         private String id;
         private String user_id;
         private String status;
         /**
          * index_type, cdate and index_source are the only value fields with no _custom
          * counterpart.
          */
         private String index_type;
         private String cdate;
         private String index_source;
         private String created_at;
         private String updated_at;
         private String deleted_at;

         /**
          * The _custom fields mirror the plain ones one for one but are separate storage: setting
          * either never changes the other, and only toString and their accessors touch them here.
          */
         private String index_name_custom;
         private String index_value_custom;
         private String change_custom;
         private String occurred_time_custom;
         private String index_unit_custom;
         private String field_name_custom;
         private String index_maximum_custom;
         private String index_minimum_custom;
         private String id_custom;
         private String user_id_custom;
         private String status_custom;
         private String created_at_custom;
         private String updated_at_custom;
         private String deleted_at_custom;





         /**
          * Prints every stored field, plain and custom, then both flags. Note that it includes
          * user_id and the measured values, so its output carries personal health data.
          */
         @Override
         public String toString() {
            return "ListBean{" +
                    "index_name='" + index_name + '\'' +
                    ", index_value='" + index_value + '\'' +
                    ", change='" + change + '\'' +
                    ", occurred_time='" + occurred_time + '\'' +
                    ", index_unit='" + index_unit + '\'' +
                    ", field_name='" + field_name + '\'' +
                    ", index_maximum='" + index_maximum + '\'' +
                    ", index_minimum='" + index_minimum + '\'' +
                    ", id='" + id + '\'' +
                    ", user_id='" + user_id + '\'' +
                    ", status='" + status + '\'' +
                    ", created_at='" + created_at + '\'' +
                    ", updated_at='" + updated_at + '\'' +
                    ", deleted_at='" + deleted_at + '\'' +
                    ", index_type='" + index_type + '\'' +
                    ", index_source='" + index_source + '\'' +
                    ", cdate='" + cdate + '\'' +
                    ", index_name_custom='" + index_name_custom + '\'' +
                    ", index_value_custom='" + index_value_custom + '\'' +
                    ", change_custom='" + change_custom + '\'' +
                    ", occurred_time_custom='" + occurred_time_custom + '\'' +
                    ", index_unit_custom='" + index_unit_custom + '\'' +
                    ", field_name_custom='" + field_name_custom + '\'' +
                    ", index_maximum_custom='" + index_maximum_custom + '\'' +
                    ", index_minimum_custom='" + index_minimum_custom + '\'' +
                    ", id_custom='" + id_custom + '\'' +
                    ", user_id_custom='" + user_id_custom + '\'' +
                    ", status_custom='" + status_custom + '\'' +
                    ", created_at_custom='" + created_at_custom + '\'' +
                    ", updated_at_custom='" + updated_at_custom + '\'' +
                    ", deleted_at_custom='" + deleted_at_custom + '\'' +
                    ", isBloodPressureFlag=" + isBloodPressureFlag +
                    ", isSugarFlag=" + isSugarFlag +
                    '}';
         }

         /**
          * These three accessors sit apart from the rest but work the same way, storing and
          * returning the given reference.
          */
         public String getIndex_type() {
            return index_type;
         }

         public void setIndex_type(String index_type) {
            this.index_type = index_type;
         }

         public String getCdate() {
            return cdate;
         }

         public void setCdate(String cdate) {
            this.cdate = cdate;
         }

         public String getIndex_source() {
            return index_source;
         }

         public void setIndex_source(String index_source) {
            this.index_source = index_source;
         }

         /**
          * Defaults to false on a new row.
          */
         private boolean isBloodPressureFlag;

         /**
          * The fragment sets this to true on every sugar row it builds, whether the event request
          * succeeded or not; a new row starts as false.
          */
         private boolean isSugarFlag;

         /**
          * Bean-style naming: the property is sugarFlag, read by isSugarFlag and written by
          * setSugarFlag.
          */
         public boolean isSugarFlag() {
            return isSugarFlag;
         }

         public void setSugarFlag(boolean sugarFlag) {
            isSugarFlag = sugarFlag;
         }

         /**
          * Accessors for the _custom fields; each works on its own field only.
          */
         public String getIndex_name_custom() {
            return index_name_custom;
         }

         public void setIndex_name_custom(String index_name_custom) {
            this.index_name_custom = index_name_custom;
         }

         public String getIndex_value_custom() {
            return index_value_custom;
         }

         public void setIndex_value_custom(String index_value_custom) {
            this.index_value_custom = index_value_custom;
         }

         public String getChange_custom() {
            return change_custom;
         }

         public void setChange_custom(String change_custom) {
            this.change_custom = change_custom;
         }

         public String getOccurred_time_custom() {
            return occurred_time_custom;
         }

         public void setOccurred_time_custom(String occurred_time_custom) {
            this.occurred_time_custom = occurred_time_custom;
         }

         public String getIndex_unit_custom() {
            return index_unit_custom;
         }

         public void setIndex_unit_custom(String index_unit_custom) {
            this.index_unit_custom = index_unit_custom;
         }

         public String getField_name_custom() {
            return field_name_custom;
         }

         public void setField_name_custom(String field_name_custom) {
            this.field_name_custom = field_name_custom;
         }

         public String getIndex_maximum_custom() {
            return index_maximum_custom;
         }

         public void setIndex_maximum_custom(String index_maximum_custom) {
            this.index_maximum_custom = index_maximum_custom;
         }

         public String getIndex_minimum_custom() {
            return index_minimum_custom;
         }

         public void setIndex_minimum_custom(String index_minimum_custom) {
            this.index_minimum_custom = index_minimum_custom;
         }

         public String getId_custom() {
            return id_custom;
         }

         public void setId_custom(String id_custom) {
            this.id_custom = id_custom;
         }

         public String getUser_id_custom() {
            return user_id_custom;
         }

         public void setUser_id_custom(String user_id_custom) {
            this.user_id_custom = user_id_custom;
         }

         public String getStatus_custom() {
            return status_custom;
         }

         public void setStatus_custom(String status_custom) {
            this.status_custom = status_custom;
         }

         public String getCreated_at_custom() {
            return created_at_custom;
         }

         public void setCreated_at_custom(String created_at_custom) {
            this.created_at_custom = created_at_custom;
         }

         public String getUpdated_at_custom() {
            return updated_at_custom;
         }

         public void setUpdated_at_custom(String updated_at_custom) {
            this.updated_at_custom = updated_at_custom;
         }

         public String getDeleted_at_custom() {
            return deleted_at_custom;
         }

         public void setDeleted_at_custom(String deleted_at_custom) {
            this.deleted_at_custom = deleted_at_custom;
         }

         /**
          * Same bean-style naming as the sugar flag: the property is bloodPressureFlag.
          */
         public boolean isBloodPressureFlag() {
            return isBloodPressureFlag;
         }

         public void setBloodPressureFlag(boolean bloodPressureFlag) {
            isBloodPressureFlag = bloodPressureFlag;
         }

         /**
          * Accessors for the plain fields below return exactly what was last set, with no trimming
          * or defaults.
          */
         public String getIndex_name() {
            return index_name;
         }

         public void setIndex_name(String index_name) {
            this.index_name = index_name;
         }

         public String getIndex_value() {
            return index_value;
         }

         public void setIndex_value(String index_value) {
            this.index_value = index_value;
         }

         public String getChange() {
            return change;
         }

         public void setChange(String change) {
            this.change = change;
         }

         public String getOccurred_time() {
            return occurred_time;
         }

         public void setOccurred_time(String occurred_time) {
            this.occurred_time = occurred_time;
         }

         public String getIndex_unit() {
            return index_unit;
         }

         public void setIndex_unit(String index_unit) {
            this.index_unit = index_unit;
         }

         public String getField_name() {
            return field_name;
         }

         public void setField_name(String field_name) {
            this.field_name = field_name;
         }

         public String getIndex_maximum() {
            return index_maximum;
         }

         public void setIndex_maximum(String index_maximum) {
            this.index_maximum = index_maximum;
         }

         public String getIndex_minimum() {
            return index_minimum;
         }

         public void setIndex_minimum(String index_minimum) {
            this.index_minimum = index_minimum;
         }

         public String getId() {
            return id;
         }

         public void setId(String id) {
            this.id = id;
         }

         public String getUser_id() {
            return user_id;
         }

         public void setUser_id(String user_id) {
            this.user_id = user_id;
         }

         public String getStatus() {
            return status;
         }

         public void setStatus(String status) {
            this.status = status;
         }

         public String getCreated_at() {
            return created_at;
         }

         public void setCreated_at(String created_at) {
            this.created_at = created_at;
         }

         public String getUpdated_at() {
            return updated_at;
         }

         public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
         }

         public String getDeleted_at() {
            return deleted_at;
         }

         public void setDeleted_at(String deleted_at) {
            this.deleted_at = deleted_at;
         }
      }


   }
}
