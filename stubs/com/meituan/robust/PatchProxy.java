/*
 * Stand-in for the hot-fix runtime's dispatcher. With no patch installed it answers
 * null, which tells every guarded method to run its own body.
 */
package com.meituan.robust;

public final class PatchProxy {
    private PatchProxy() {
    }

    public static PatchProxyResult proxy(Object[] args, Object receiver, ChangeQuickRedirect redirect,
                                         boolean isStatic, String methodId) {
        return null;
    }
}
