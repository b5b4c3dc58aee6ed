/*
 * Draws an expanding ripple of four circles centered in a RelativeLayout, configured from styled
 * attributes. The constructors read the attributes. The circles and their animators are built
 * lazily on the first onLayout, so startRippleAnimation works only after the view has been laid
 * out. Each circle scales from 1 to maxScale and fades from startAlpha to endAlpha in an endlessly
 * restarting loop, with start delays staggered by singleDelay so the rings follow one another.
 * Start and stop toggle circle visibility and the shared AnimatorSet, guarded by animationRunning.
 */
package com.elderex.j1yungame.component;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.elderex.j1yungame.R;
import com.elderex.j1yungame.utils.RippleAnimUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RippleAnimCircleRelativeLayout extends RelativeLayout {

    private int rippleType;
    private int strokeWidth;
    private int rippleColor;
    private float startAlpha;
    private float endAlpha;
    private float maxScale;
    private int rippleDuration;
    private int singleDelay;
    private int radius;
    /**
     * Guards initDraw, which onLayout calls on every layout pass, so the circles and animators are
     * created only once.
     */
    private boolean initialized = false;

    private Paint paint;

    private AnimatorSet animatorSet;

    /**
     * Tracks the start and stop state, so a repeated start or stop call is ignored.
     */
    private boolean animationRunning;

    private List<RippleCircleView> viewList = new ArrayList<>();

    /**
     *动画参数设置
     */
    public RippleAnimCircleRelativeLayout(Context context) {
        // Delegates with null attributes, so every attribute takes its default.
        this(context, null);
    }

    public RippleAnimCircleRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        initAttrs(context, attrs);
    }

    public RippleAnimCircleRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
    }


    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RippleAnimCircleView);

        // Attributes are read from R.styleable.RippleAnimCircleView; a default applies when an
        // attribute is absent.
        rippleType = typedArray.getInt(R.styleable.RippleAnimCircleView_ripple_type, 1);

        strokeWidth = typedArray.getInteger(R.styleable.RippleAnimCircleView_ripple_stroke_width, 2);//镂空扩散条的宽度

        rippleColor = typedArray.getColor(R.styleable.RippleAnimCircleView_ripple_color, ContextCompat.getColor(context, R.color.red));//扩散颜色

        maxScale = typedArray.getFloat(R.styleable.RippleAnimCircleView_ripple_max_scale, 5f);//扩散最大的倍数

        // The default duration is 3500 ms, which makes the default single delay a quarter of it,
        // 875 ms.
        rippleDuration = typedArray.getInteger(R.styleable.RippleAnimCircleView_ripple_duration, 3500);

        //每个扩散区域即水波纹的延迟
        singleDelay = typedArray.getInteger(R.styleable.RippleAnimCircleView_ripple_single_delay, rippleDuration / 4);

        //圆的半径
        radius = typedArray.getInteger(R.styleable.RippleAnimCircleView_ripple_radius, 50);

        // Alpha runs from startAlpha to endAlpha; the defaults fade from fully opaque to fully
        // transparent.
        startAlpha =  typedArray.getFloat(R.styleable.RippleAnimCircleView_ripple_start_alpha, 1f);
        endAlpha = typedArray.getFloat(R.styleable.RippleAnimCircleView_ripple_end_alpha, 0f);

        // The TypedArray must be recycled once all values are read.
        typedArray.recycle();
    }

    private void initDraw() {
        if (initialized) {
            return;
        }

        initialized = true;
        paint = RippleAnimUtil.initPaint(strokeWidth, rippleType, rippleColor);
        //初始化属性动画参数
        RippleCircleView rippleCircleView;
        // A single LayoutParams, sized radius + strokeWidth in both dimensions (52 by default), is
        // shared by all four circles, and each circle is centered in the parent.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(radius + strokeWidth, radius + strokeWidth);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        List<Animator> animators = new ArrayList<>();
        // With the defaults, the four rings start at 0, 875, 1750 and 2625 ms. The start delay
        // applies only before the first run; after that, RESTART replays each animator from its
        // start value.
        for (int i = 0; i < 4; i++) {
            rippleCircleView = new RippleCircleView(getContext(), strokeWidth, paint);
            addView(rippleCircleView, layoutParams);
            viewList.add(rippleCircleView);

            ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(rippleCircleView, "ScaleX", 1.0f, maxScale);
            scaleXAnim.setRepeatCount(ObjectAnimator.INFINITE);
            scaleXAnim.setRepeatMode(ObjectAnimator.RESTART);
            scaleXAnim.setStartDelay(i * singleDelay);
            scaleXAnim.setDuration(rippleDuration);
            animators.add(scaleXAnim);

            ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(rippleCircleView, "ScaleY", 1.0f, maxScale);
            scaleYAnim.setRepeatCount(ObjectAnimator.INFINITE);
            scaleYAnim.setRepeatMode(ObjectAnimator.RESTART);
            scaleYAnim.setStartDelay(i * singleDelay);
            scaleYAnim.setDuration(rippleDuration);
            animators.add(scaleYAnim);

            ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(rippleCircleView, "Alpha", startAlpha, endAlpha);
            alphaAnim.setRepeatCount(ObjectAnimator.INFINITE);
            alphaAnim.setRepeatMode(ObjectAnimator.RESTART);
            alphaAnim.setStartDelay(i * singleDelay);
            alphaAnim.setDuration(rippleDuration);
            animators.add(alphaAnim);

        }
        // The layout pass that added the circles clears their layout request when it ends.
        post(this::requestLayout);

        //为所有动画设置层叠类型
        animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        // playTogether starts all twelve animators at once, each still honoring its own start
        // delay. The set-wide interpolator is applied to every child animator.
        animatorSet.playTogether(animators);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // initDraw runs after the superclass has laid out the children; on later passes the guard
        // makes it return at once.
        initDraw();
    }

    public void startRippleAnimation() {
        // animatorSet is null until the first layout, so this must not be called before the view
        // has been laid out.
        if (!isAnimationRunning()) {
            for (RippleCircleView rippleCircleView : viewList) {
                rippleCircleView.setVisibility(VISIBLE);
            }
            animatorSet.start();
            animationRunning = true;
        }
    }

    public void stopRippleAnimation() {
        if (isAnimationRunning()) {
            // The list is reversed in place on every stop, before the circles are hidden.
            Collections.reverse(viewList);
            for (RippleCircleView rippleCircleView : viewList) {
                rippleCircleView.setVisibility(INVISIBLE);
            }
            // end() jumps each animator to its final values instead of pausing it.
            animatorSet.end();
            animationRunning = false;
        }
    }

    public int getStrokeWidth() {
        return strokeWidth;
    }

    public Paint getPaint() {
        return paint;
    }

    public boolean isAnimationRunning() {
        return animationRunning;
    }
}
