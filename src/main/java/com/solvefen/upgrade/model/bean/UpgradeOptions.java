package com.solvefen.upgrade.model.bean;

import java.io.File;

/** What to download and where: built with {@link Builder}. */
public class UpgradeOptions {

    private final String url;
    private final File storage;
    private final String oldVersion;

    private UpgradeOptions(Builder builder) {
        url = builder.url;
        storage = builder.storage;
        oldVersion = builder.oldVersion;
    }

    public String getUrl() {
        return url;
    }

    /** The file the package is saved to; null for the default (UpdateUtils.getApkFile). */
    public File getStorage() {
        return storage;
    }

    /** The version name of the running app. */
    public String getOldVersion() {
        return oldVersion;
    }

    public static class Builder {
        private String url;
        private File storage;
        private String oldVersion;

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setStorage(File storage) {
            this.storage = storage;
            return this;
        }

        public Builder setOldVersion(String oldVersion) {
            this.oldVersion = oldVersion;
            return this;
        }

        public UpgradeOptions build() {
            return new UpgradeOptions(this);
        }
    }
}
