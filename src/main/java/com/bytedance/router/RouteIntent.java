/*
 * Read-only to callers except for the request code; only the nested Builder writes the other
 * fields, and RouteManager reads them to build and start the Intent.
 */
package com.bytedance.router;

import android.content.Intent;
import android.net.Uri;

/**
 * One route as RouteBuilder describes it: the url, the Intent carrying its extras, flags,
 * animations (-1 for none) and uri. The request code stays Integer.MIN_VALUE, meaning "not for
 * result", until openForResult sets it.
 */
public class RouteIntent {
    private String url;
    /**
     * RouteManager reads the extras of this Intent, so callers set it with withIntent before
     * opening a route.
     */
    private Intent extra;
    /**
     * Added to the built Intent with addFlags; a value of 0 adds nothing.
     */
    private int flags;
    /**
     * A value of -1 in either animation turns the override off; withAnimation always sets both
     * values together.
     */
    private int enterAnim = -1;
    private int exitAnim = -1;
    private Uri uri;
    private int requestCode = Integer.MIN_VALUE;

    private RouteIntent() {
    }

    public String getUrl() {
        return url;
    }

    public Intent getExtra() {
        return extra;
    }

    public int getFlags() {
        return flags;
    }

    public int getEnterAnim() {
        return enterAnim;
    }

    public int getExitAnim() {
        return exitAnim;
    }

    public Uri getUri() {
        return uri;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public static class Builder {
        /**
         * Each call writes into one instance, and build returns it without copying, so later with
         * calls still change a route that is already built.
         */
        private final RouteIntent route = new RouteIntent();

        public Builder withUrl(String url) {
            route.url = url;
            return this;
        }

        public Builder withIntent(Intent intent) {
            route.extra = intent;
            return this;
        }

        public Builder withFlags(int flags) {
            route.flags = flags;
            return this;
        }

        public Builder withAnimation(int enterAnim, int exitAnim) {
            route.enterAnim = enterAnim;
            route.exitAnim = exitAnim;
            return this;
        }

        public Builder withUri(Uri uri) {
            route.uri = uri;
            return this;
        }

        public RouteIntent build() {
            return route;
        }
    }
}
