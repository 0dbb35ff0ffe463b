/*
 * Builds Android property animators from one AnimationSet spec and plays them on a single View.
 * start() maps each entry's type to an AnimationProperty and makes one ObjectAnimator for each
 * supported entry, with that entry's own duration, delay, interpolator and repeat settings. It
 * puts them in one AnimatorSet, played in order or together. An end listener replays the whole set
 * to honour the set-level loop count. Entry loops therefore repeat inside their own animator,
 * while set loops replay everything.
 */
package dynamic.render.engine.core.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.List;

import sdk.ui.view.animation.effect.AnimationProperty;

/**
 * 在View上播放一个AnimationSet：ordering为"sequentially"时依次播放，否则同时播放
 */
public class AnimatorRunner {
    private final View view;
    private final AnimationSet animationSet;

    public AnimatorRunner(View view, AnimationSet animationSet) {
        this.view = view;
        this.animationSet = animationSet;
    }

    public void start() {
        List<Animator> animators = new ArrayList<>();
        for (AnimationSet.AnimatorInfo info : animationSet.getAnimators()) {
            AnimationProperty property = AnimationProperty.find(info.getType());
            // 无法在View上播放的属性跳过
            if (property != null) {
                animators.add(create(property, info));
            }
        }
        AnimatorSet set = new AnimatorSet();
        if ("sequentially".equals(animationSet.getOrdering())) {
            set.playSequentially(animators);
        } else {
            set.playTogether(animators);
        }
        // This delay applies to the first run only; the end listener sets it to 0 before each
        // replay.
        set.setStartDelay(animationSet.getStartDelay());
        // 整组的loop和loopMode：播完后再播（reverse时往返交替），-1为无限
        set.addListener(new AnimatorListenerAdapter() {
            // Counts replays of the whole set; each start() call makes a new listener, so counting
            // starts at zero.
            private int played;

            @Override
            public void onAnimationEnd(Animator animation) {
                // A negative loop never stops. With loop 2 the set plays once and then twice more:
                // played goes 0, 1, 2, and at 2 this check returns.
                if (animationSet.getLoop() >= 0 && played >= animationSet.getLoop()) {
                    return;
                }
                played++;
                set.setStartDelay(0);
                // With loopMode "reverse", odd replays run backwards and even ones forwards:
                // replay 1 reverses, replay 2 plays forwards again.
                if ("reverse".equals(animationSet.getLoopMode()) && played % 2 == 1) {
                    set.reverse();
                } else {
                    set.start();
                }
            }
        });
        set.start();
    }

    private ValueAnimator create(AnimationProperty property, AnimationSet.AnimatorInfo info) {
        // Explicit keyframe values take priority; otherwise the two-point range from valueFrom to
        // valueTo is used, such as 0 and 1 for a fade.
        float[] values = info.getValues() != null ? info.getValues() : new float[]{info.getValueFrom(), info.getValueTo()};
        ValueAnimator animator;
        if (property == AnimationProperty.BACKGROUND_COLOR) {
            // Color values come as floats, are cast to ints and animated with ofArgb, which blends
            // each channel rather than the raw number.
            int[] colors = new int[values.length];
            for (int i = 0; i < values.length; i++) {
                colors[i] = (int) values[i];
            }
            animator = ObjectAnimator.ofArgb(view, property.getProperty(), colors);
        } else {
            animator = ObjectAnimator.ofFloat(view, property.getProperty(), values);
        }
        // A duration of zero or less falls back to the set's duration.
        animator.setDuration(info.getDuration() > 0 ? info.getDuration() : animationSet.getDuration());
        animator.setStartDelay(info.getStartDelay());
        TimeInterpolator interpolator = interpolator(info.getInterpolator());
        if (interpolator != null) {
            animator.setInterpolator(interpolator);
        }
        // A negative loop repeats forever; otherwise loop is the number of extra runs after the
        // first, as ValueAnimator counts repeats.
        animator.setRepeatCount(info.getLoop() < 0 ? ValueAnimator.INFINITE : (int) info.getLoop());
        animator.setRepeatMode("reverse".equals(info.getLoopMode()) ? ValueAnimator.REVERSE : ValueAnimator.RESTART);
        return animator;
    }

    /**
     * Other names give null, so the caller leaves the animator's default interpolator.
     */
    private static TimeInterpolator interpolator(String name) {
        switch (name) {
            case "linear":
                return new LinearInterpolator();
            case "accelerate":
                return new AccelerateInterpolator();
            case "decelerate":
                return new DecelerateInterpolator();
            default:
                return null;
        }
    }
}
