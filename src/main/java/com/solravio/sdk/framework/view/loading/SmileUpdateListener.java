/*
 * Turns the animator's value from 0 to 1 into the smile's drawing state and redraws the view each
 * frame.
 */
package com.solravio.sdk.framework.view.loading;

import android.animation.ValueAnimator;

class SmileUpdateListener implements ValueAnimator.AnimatorUpdateListener {
	final LoadingSmile smile;
 
	SmileUpdateListener(LoadingSmile smile) {
		this.smile=smile;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		smile.progress = (Float) animation.getAnimatedValue();
		if (smile.progress < 0.5) {
			smile.showEyes = false;
			// In the first half the arc turns twice: progress 0.25 gives 180 degrees and 0.5 would
			// give 360. After that it holds at 720, where the eyes appear.
			smile.rotation = 720 * smile.progress;
		} else {
			smile.rotation = 720;
			smile.showEyes = true;
		}
		smile.invalidate();
	}

}
