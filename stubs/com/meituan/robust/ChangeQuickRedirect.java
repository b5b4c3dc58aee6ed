/*
 * Stand-in for the hot-fix runtime's patch hook type. No patch is ever installed here.
 */
package com.meituan.robust;

public interface ChangeQuickRedirect {
}
