package com.bytedance.router.util;

import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class UrlUtils {

    /**
     * A route url needs both a scheme and a host, as in "scheme://host/path?query".
     */
    public static boolean isValidUrl(String url) {
        Uri uri = Uri.parse(url);
        return !TextUtils.isEmpty(uri.getScheme()) && !TextUtils.isEmpty(uri.getHost());
    }

    /**
     * Query parameters of the url, decoded; a name given more than once keeps its first value.
     */
    public static Map<String, String> parseQueryParams(String url) {
        Map<String, String> params = new HashMap<>();
        Uri uri = Uri.parse(url);
        if (uri.isHierarchical()) {
            for (String name : uri.getQueryParameterNames()) {
                params.put(name, uri.getQueryParameter(name));
            }
        }
        return params;
    }
}
