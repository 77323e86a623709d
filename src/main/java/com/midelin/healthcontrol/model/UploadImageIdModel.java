/*
 * Mutable, Serializable image reference holding an id, a source string and a flag for whether the
 * image is local.
 */
package com.midelin.healthcontrol.model;

import java.io.Serializable;

public class UploadImageIdModel implements Serializable {
    private String id;
    private String src;
    /**
     * Defaults to false, like any boolean field, until setLocal(true) is called.
     */
    private boolean local;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public boolean isLocal() {
        return local;
    }

    public void setLocal(boolean local) {
        this.local = local;
    }
}
