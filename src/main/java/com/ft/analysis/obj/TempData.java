/*
 * Plain bean for one temperature reading, as passed to ExchangeInterface.onTempChanged, with a
 * value, a time, a device id and three integer codes.
 */
package com.ft.analysis.obj;

public class TempData {

    private int style;
    private int type;
    private int state;
    /**
     * The reading as a float; no unit is fixed by this class.
     */
    private float temp;
    private long time;
    private int deviceId;

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public float getTemp() {
        return temp;
    }

    public void setTemp(float temp) {
        this.temp = temp;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(int deviceId) {
        this.deviceId = deviceId;
    }
}
