/*
 * Builds a 300 ms animation that moves a view from 250 pixels below its laid-out spot back to zero
 * offset; callers must start it themselves.
 */
package com.qs.huanpeng;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

public class SimpleAnimUtil {

    /** Slides the view up from below into its place. */
    public static AnimatorSet getDefaultSlideFromBottomAnimationSet(View view) {
        AnimatorSet set = new AnimatorSet();
        set.play(ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, 250, 0));
        set.setDuration(300);
        return set;
    }
}
