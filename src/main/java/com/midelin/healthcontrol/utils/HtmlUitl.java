/*
 * Turns rich-text HTML into plain text. Whole script and style blocks are removed first, then
 * every remaining tag. Five common entities are then decoded and the result is trimmed.
 */
package com.midelin.healthcontrol.utils;

/**
 * description ： 去掉富文本中的 html 标签
 */
public class HtmlUitl {

    private static final String REGEX_SCRIPT = "<script[^>]*?>[\\s\\S]*?</script>";
    private static final String REGEX_STYLE = "<style[^>]*?>[\\s\\S]*?</style>";
    private static final String REGEX_HTML = "<[^>]+>";

    public static String delHTMLTag(String html) {
        if (html == null) {
            return "";
        }
        String text = html.replaceAll("(?i)" + REGEX_SCRIPT, "")
                .replaceAll("(?i)" + REGEX_STYLE, "")
                .replaceAll(REGEX_HTML, "");
        // &amp; is decoded last, so the text "&amp;lt;" becomes "&lt;" rather than "<".
        text = text.replace("&nbsp;", " ").replace("&lt;", "<").replace("&gt;", ">")
                .replace("&quot;", "\"").replace("&amp;", "&");
        return text.trim();
    }
}
