// Stand-in for Tencent Cloud VOD, which the SuperPlayer module asks for a video before playing it: the files the
// vendor uploaded (here the host uploads the seed's course videos), with their name and length, by file id or URL.
package com.tencent.liteav.demo.play;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class TCVodCloud {
    private static final Map<String, Integer> SECONDS = new ConcurrentHashMap<>();
    private static final Map<String, String> NAMES = new ConcurrentHashMap<>();

    private TCVodCloud() {
    }

    public static void upload(String fileIdOrUrl, String name, int seconds) {
        SECONDS.put(fileIdOrUrl, seconds);
        NAMES.put(fileIdOrUrl, name);
    }

    /** The length in seconds of an uploaded file, or -1 for one the cloud doesn't have. */
    static int duration(String fileIdOrUrl) {
        Integer s = SECONDS.get(fileIdOrUrl);
        return s == null ? -1 : s;
    }

    /** The name given to an uploaded file, or null. */
    static String name(String fileIdOrUrl) {
        return NAMES.get(fileIdOrUrl);
    }
}
