package com.bytedance.router.interceptor;

import android.content.Context;

import com.bytedance.router.RouteIntent;

/**
 * Asked by RouteManager.open before a route starts. Returning true consumes the route, so no
 * activity is started for it.
 */
public interface Interceptor {
    boolean onInterceptRoute(Context context, RouteIntent routeIntent);
}
