/*
 * Stand-in for the hot-fix runtime's result of a patched call.
 */
package com.meituan.robust;

public class PatchProxyResult {
    public Object result;
}
