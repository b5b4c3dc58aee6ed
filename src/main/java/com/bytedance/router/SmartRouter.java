/*
 * Static entry point to the router. Each method forwards to the RouteManager singleton,
 * SmartIntent, SmartBundle, Logger or AutowireManager, or creates a RouteBuilder for one
 * navigation. Setup goes through init or initWithCallback, and destroy hands teardown to
 * RouteManager. Register, addInterceptor, addPlugin and the global-parameter setters add to
 * RouteManager's shared state. The only state kept here is the static autowire handler.
 */
package com.bytedance.router;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.bytedance.router.autowire.AutowireManager;
import com.bytedance.router.util.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Map;

public class SmartRouter {
    /**
     * Static hook for the PatchProxy checks in this class; each proxied method here passes null as
     * the instance and true as the static flag.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Touched only by setAutowireHandler and getAutowireHandler; null until set.
     */
    private static com.bytedance.router.autowire.AutowireHandler autowireHandler;

    /**
     * context must be non-null, since getApplicationContext is called on it; only the application
     * context reaches RouteManager.
     */
    public static void init(Context context, Map<String, String> schemaMap) {
        if (PatchProxy.proxy(new Object[]{context, schemaMap}, null, changeQuickRedirect, true, "8a9beb8f0891ae038e6e64a6dc4b5cd6") == null) {
            RouteManager.getInstance().init(context.getApplicationContext(), schemaMap);
        }
    }

    /**
     * Unlike init, the context is forwarded as given rather than converted to the application
     * context.
     */
    public static void initWithCallback(Context context, Map<String, String> schemaMap, com.bytedance.router.dynamic.DynamicCallback callback) {
        if (PatchProxy.proxy(new Object[]{context, schemaMap, callback}, null, changeQuickRedirect, true, "48aeda0f7b19d7a3fd263dfeb6a64567") == null) {
            RouteManager.getInstance().initWithCallback(context, schemaMap, callback);
        }
    }

    public static void destroy() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, "721c4ef946f631cd02c021197dba8936") == null) {
            RouteManager.getInstance().destroy();
        }
    }

    /**
     * The url is not checked here, so empty or malformed input gets whatever answer
     * RouteManager.canOpen gives.
     */
    public static boolean canOpen(String url) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, "2b86f0c561278a37a20b071fde05cf6e");
        return proxy != null ? ((Boolean) proxy.result).booleanValue() : RouteManager.getInstance().canOpen(url);
    }

    /**
     * The flag is boxed as a Byte of 1 or 0 for the proxy check; Logger holds the setting that
     * isDebug reads back.
     */
    public static void setDebug(boolean open) {
        if (PatchProxy.proxy(new Object[]{new Byte(open ? (byte) 1 : 0)}, null, changeQuickRedirect, true, "581808856d536cc8f1e9ac46b9fa7865") == null) {
            Logger.setDebug(open);
        }
    }

    public static boolean isDebug() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, "d0a8b3e4f1815056f293f8d60b97c187");
        return proxy != null ? ((Boolean) proxy.result).booleanValue() : Logger.isDebug();
    }

    /**
     * Each call creates a new HookAgent, so registering one schema twice adds two agents; the
     * instance returned is the same one RouteManager received.
     */
    public static HookAgent register(String schema) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{schema}, null, changeQuickRedirect, true, "0047fb84d8d1461bc9ee9a8c97a7ed52");
        if (proxy != null) {
            return (HookAgent) proxy.result;
        }
        HookAgent hookAgent = new HookAgent(schema);
        RouteManager.getInstance().addHookAgent(hookAgent);
        return hookAgent;
    }

    public static Intent toSmartIntent(Intent origin) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{origin}, null, changeQuickRedirect, true, "ecdcf817098ac66ca1dac66f91d0f2ca");
        return proxy != null ? (Intent) proxy.result : SmartIntent.toSmartIntent(origin);
    }

    public static boolean isSmartIntent(Intent origin) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{origin}, null, changeQuickRedirect, true, "e5574a492269911e16d12de934038e94");
        return proxy != null ? ((Boolean) proxy.result).booleanValue() : SmartIntent.isSmartIntent(origin);
    }

    public static SmartBundle fromBundle(Bundle bundle) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{bundle}, null, changeQuickRedirect, true, "559a714f8423c5f6ebd8068835740810");
        return proxy != null ? (SmartBundle) proxy.result : new SmartBundle(bundle);
    }

    /**
     * Creates a fresh builder per call with the url already set; nothing is validated until a
     * terminal call on the builder.
     */
    public static RouteBuilder with(Context context, String url) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, url}, null, changeQuickRedirect, true, "ed03cb2baf40b9fc17efbcfafa70507b");
        return proxy != null ? (RouteBuilder) proxy.result : new RouteBuilder(context).setUrl(url);
    }

    public static RouteBuilder with(Fragment fragment, String url) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{fragment, url}, null, changeQuickRedirect, true, "c6791e56a75487f56579634d3d0a08b7");
        // fragment.getActivity() is null when the fragment is not attached, in which case open and
        // openForResult on the returned builder log a null context and do nothing.
        return proxy != null ? (RouteBuilder) proxy.result : new RouteBuilder(fragment.getActivity()).setUrl(url);
    }

    public static void addInterceptor(com.bytedance.router.interceptor.Interceptor interceptor) {
        if (PatchProxy.proxy(new Object[]{interceptor}, null, changeQuickRedirect, true, "02aa46f1ed3aa9441115b267ef15e148") == null) {
            RouteManager.getInstance().addInterceptor(interceptor);
        }
    }

    /**
     * Runs with no PatchProxy check and goes straight to RouteManager.
     */
    @Deprecated
    public static void setGlobalParams(Map<String, String> globalParams) {
        RouteManager.getInstance().setGlobalParams(globalParams);
    }

    /**
     * Sets one key at a time on RouteManager's global parameters.
     */
    public static void setGlobalParam(String key, String value) {
        if (PatchProxy.proxy(new Object[]{key, value}, null, changeQuickRedirect, true, "bb817bae6a6e058cfa0a389a79fc5a41") == null) {
            RouteManager.getInstance().setGlobalParam(key, value);
        }
    }

    public static void addPlugin(com.bytedance.router.plugin.RoutePlugin plugin) {
        if (PatchProxy.proxy(new Object[]{plugin}, null, changeQuickRedirect, true, "da4c7d0902219779e0d30698df9aa041") == null) {
            RouteManager.getInstance().addPlugin(plugin);
        }
    }

    /**
     * Injection is delegated whole to the AutowireManager singleton for the given object.
     */
    public static void inject(Object realObject) {
        if (PatchProxy.proxy(new Object[]{realObject}, null, changeQuickRedirect, true, "999cb26964a8d9612593674cb04a10e6") == null) {
            AutowireManager.getInstance().inject(realObject);
        }
    }

    /**
     * Plain static assignment with no patch check; a later call replaces the earlier handler, and
     * null is accepted.
     */
    public static void setAutowireHandler(com.bytedance.router.autowire.AutowireHandler handler) {
        autowireHandler = handler;
    }

    public static com.bytedance.router.autowire.AutowireHandler getAutowireHandler() {
        return autowireHandler;
    }
}
