/*
 * Shows a loading view centered over this layout's area. setBuilder supplies the view and
 * showLoading clears the children, adds it and makes the layout visible. A Builder comes only from
 * createDefaultBuilder, and useDefaultLoadingView must run before showLoading or nothing is drawn.
 */
package com.bytedance.sdk.open.aweme.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Covers its area with a status view (loading) until it is hidden.
 */
public class CommonStatusView extends FrameLayout {
    private Builder builder;

    public CommonStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBuilder(Builder builder) {
        this.builder = builder;
    }

    public void showLoading() {
        // Clearing first lets a second call re-add the same loading view, since a View that
        // already has a parent cannot be added again.
        removeAllViews();
        if (builder != null && builder.loadingView != null) {
            addView(builder.loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        // The layout becomes visible even with no builder or loading view, leaving an empty layout
        // over the area.
        setVisibility(View.VISIBLE);
    }

    public static class Builder {
        private final Context context;
        private View loadingView;

        private Builder(Context context) {
            this.context = context;
        }

        public static Builder createDefaultBuilder(Context context) {
            return new Builder(context);
        }

        public Builder useDefaultLoadingView() {
            loadingView = new ProgressBar(context);
            return this;
        }
    }
}
