/*
 * Callback that receives the URL of a tapped agreement link.
 */
package com.bytedance.sdk.open.tt;

public interface AgreementClickListener {
    void onLinkClick(String url);
}
