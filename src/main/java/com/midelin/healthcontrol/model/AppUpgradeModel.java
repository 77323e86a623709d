/*
 * Response describing an upgrade package: latest_version, upgrade_type, package_size, package_url
 * and package_intro, all strings.
 */
package com.midelin.healthcontrol.model;

import java.io.Serializable;

public class AppUpgradeModel implements Serializable {

    public int code;
    public Data data;
    public int error_code;
    public String error_msg;

    /**
     * Data must be Serializable too. Serializing the outer model writes the data field, and a
     * non-serializable value there would throw NotSerializableException.
     */
    public static class Data implements Serializable{

        public String latest_version;
        public String upgrade_type;
        public String package_size;
        public String package_url;
        public String package_intro;
    }
}
