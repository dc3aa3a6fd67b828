/*
 * Listens to the smile animator's start, repeat and end events. Each override only calls
 * AnimatorListenerAdapter's empty methods, so these events trigger nothing extra.
 */
package com.solravio.sdk.framework.view.loading;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class SmileAnimatorListener extends AnimatorListenerAdapter {
	final LoadingSmile smile;
 
	SmileAnimatorListener(LoadingSmile smile) {
		this.smile=smile;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		super.onAnimationEnd(animation);
	}

	@Override
	public void onAnimationRepeat(Animator animation) {
		super.onAnimationRepeat(animation);
	}

	@Override
	public void onAnimationStart(Animator animation) {
		super.onAnimationStart(animation);

	}

}
