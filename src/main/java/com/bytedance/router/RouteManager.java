package com.bytedance.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.bytedance.router.dynamic.DynamicCallback;
import com.bytedance.router.interceptor.Interceptor;
import com.bytedance.router.plugin.RoutePlugin;
import com.bytedance.router.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the schema map given to init (route url without its query -> activity class name), the
 * registered hooks, interceptors, plugins and global params, and turns a RouteIntent into the
 * Intent that starts the mapped activity.
 */
public class RouteManager {
    private static final RouteManager INSTANCE = new RouteManager();
    private Context context;
    private DynamicCallback dynamicCallback;
    private final Map<String, String> schemaMap = new HashMap<>();
    private final List<HookAgent> hookAgents = new ArrayList<>();
    private final List<Interceptor> interceptors = new ArrayList<>();
    private final List<RoutePlugin> plugins = new ArrayList<>();
    private final Map<String, String> globalParams = new HashMap<>();

    public static RouteManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, Map<String, String> schemaMap) {
        this.context = context;
        if (schemaMap != null) {
            this.schemaMap.putAll(schemaMap);
        }
    }

    public void initWithCallback(Context context, Map<String, String> schemaMap, DynamicCallback callback) {
        this.dynamicCallback = callback;
        init(context, schemaMap);
    }

    public void destroy() {
        context = null;
        dynamicCallback = null;
        schemaMap.clear();
        hookAgents.clear();
        interceptors.clear();
        plugins.clear();
        globalParams.clear();
    }

    public boolean canOpen(String url) {
        return findTarget(url) != null;
    }

    public void addHookAgent(HookAgent hookAgent) {
        hookAgents.add(hookAgent);
    }

    public void addInterceptor(Interceptor interceptor) {
        interceptors.add(interceptor);
    }

    public void addPlugin(RoutePlugin plugin) {
        plugins.add(plugin);
    }

    /**
     * Replaces every global param with the given ones.
     */
    public void setGlobalParams(Map<String, String> params) {
        globalParams.clear();
        if (params != null) {
            globalParams.putAll(params);
        }
    }

    public void setGlobalParam(String key, String value) {
        globalParams.put(key, value);
    }

    /**
     * An interceptor returning true consumes the route. Otherwise the target starts, for a result
     * when the route has a request code, and the route's animations replace the default ones.
     */
    public void open(Context context, RouteIntent route) {
        for (Interceptor interceptor : interceptors) {
            if (interceptor.onInterceptRoute(context, route)) {
                return;
            }
        }
        Intent intent = buildIntent(context, route);
        if (intent == null) {
            return;
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return;
        }
        Activity activity = (Activity) context;
        if (route.getRequestCode() != Integer.MIN_VALUE) {
            activity.startActivityForResult(intent, route.getRequestCode());
        } else {
            activity.startActivity(intent);
        }
        if (route.getEnterAnim() != -1 && route.getExitAnim() != -1) {
            activity.overridePendingTransition(route.getEnterAnim(), route.getExitAnim());
        }
    }

    /**
     * The Intent for the activity mapped to the route's url: global params first, then the
     * route's own extras (which win on equal names), its flags and its uri as data. Null when no
     * activity is mapped.
     */
    public Intent buildIntent(Context context, RouteIntent route) {
        String target = findTarget(route.getUrl());
        if (target == null) {
            Logger.e("SmartRoute#no activity is mapped to url " + route.getUrl());
            return null;
        }
        Intent intent = new Intent();
        intent.setClassName(this.context, target);
        for (Map.Entry<String, String> entry : globalParams.entrySet()) {
            intent.putExtra(entry.getKey(), entry.getValue());
        }
        Bundle extras = route.getExtra().getExtras();
        if (extras != null) {
            intent.putExtras(extras);
        }
        intent.addFlags(route.getFlags());
        if (route.getUri() != null) {
            intent.setData(route.getUri());
        }
        return intent;
    }

    private String findTarget(String url) {
        if (url == null) {
            return null;
        }
        int end = url.indexOf('?');
        return schemaMap.get(end < 0 ? url : url.substring(0, end));
    }
}
