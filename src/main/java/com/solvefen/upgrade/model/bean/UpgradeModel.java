/*
 * Holds the version-check answer in public fields, its inner Data carrying the package details;
 * both are Serializable, so they can travel in Intent or Bundle extras. UpdateUtils names the
 * downloaded file after Data.package_url, and UpgradeUtil compares a stored length with the file
 * for that URL.
 */
package com.solvefen.upgrade.model.bean;

import java.io.Serializable;

/** The server's answer about the latest app version. */
public class UpgradeModel implements Serializable {

    public int code;
    public Data data;
    public int error_code;
    public String error_msg;

    public static class Data implements Serializable {

        public String latest_version;
        /** "1" may be put off, "2" forced. */
        public String upgrade_type;
        public String package_size;
        public String package_url;
        public String package_intro;

        public String getLatest_version() {
            return latest_version;
        }

        public String getUpgrade_type() {
            return upgrade_type;
        }

        public String getPackage_size() {
            return package_size;
        }

        public String getPackage_url() {
            return package_url;
        }

        public String getPackage_intro() {
            return package_intro;
        }
    }
}
