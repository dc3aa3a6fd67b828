/*
 * Draws a white half-circle arc that spins and then shows two eye dots, driven by a ValueAnimator
 * that loops from 0 to 1 every 1500 ms. SmileUpdateListener turns each animated value into
 * rotation, showEyes and progress, then invalidates the view. onDraw reads those fields. onMeasure
 * sets the square size and the insets that drawing depends on.
 */
package com.solravio.sdk.framework.view.loading;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * 加载动画
 */
public class LoadingSmile extends View {

	/**
	 * The arc's start angle in degrees, from 0 to 720. Android measures it clockwise from the 3
	 * o'clock position.
	 */
	float rotation = 0;
	boolean showEyes = false;

	private float padding = 0;

	ValueAnimator animator;

	private float size = 0, dotRadius = 0;

	private Paint paint;

	RectF arcBounds = new RectF();

	float progress = 0;

	public LoadingSmile(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initPaint();

	}

	public LoadingSmile(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public LoadingSmile(Context context) {
		this(context, null);
	}

	/**
	 * Each call replaces the animator field with a new animator that has its own listeners. A new
	 * animator is never running, so it always starts here.
	 */
	private ValueAnimator startAnimator(float from, float to, long duration) {
		animator = ValueAnimator.ofFloat(from, to);
		animator.setDuration(duration);
		animator.setInterpolator(new LinearInterpolator());
		animator.setRepeatCount(ValueAnimator.INFINITE);
		animator.setRepeatMode(ValueAnimator.RESTART);
		animator.addUpdateListener(new SmileUpdateListener(this));
		animator.addListener(new SmileAnimatorListener(this));
		if (!animator.isRunning())
			animator.start();
		return animator;
	}

	private void initPaint() {
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStyle(Style.STROKE);
		paint.setColor(Color.WHITE);
		paint.setStrokeWidth(dp2px(2));
	}

	/**
	 * Rounds to the nearest pixel. With density 1.5 and 3 dp: 4.5 + 0.5 = 5.0, giving 5 px.
	 */
	public int dp2px(float dp) {
		return (int) (getContext().getResources().getDisplayMetrics().density * dp + 0.5f);
	}

	/**
	 * start
	 */
	public void start() {
		// Stops any earlier animator first so two animators cannot update the same fields at once.
		stop();
		startAnimator(0, 1, 1500);

	}

	/**
	 * 清除界面动画
	 */
	public void stop() {
		if (animator != null) {
			clearAnimation();
			// Resets the drawing state so a later frame shows the plain arc at angle 0 without
			// eyes.
			showEyes = false;
			progress = 0;
			rotation = 0;
			animator.setRepeatCount(0);
			animator.cancel();
			animator.end();

		}

	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// 绘制弧形
		arcBounds = new RectF(padding, padding, size - padding, size - padding);
		paint.setStyle(Style.STROKE);
		// Sweeps 180 degrees without joining to the centre. At rotation 0 or 720 that is the lower
		// half of the circle, the smile.
		canvas.drawArc(arcBounds, rotation, 180, false, paint);
		// 绘制眼睛
		paint.setStyle(Style.FILL);
		if (showEyes) {
			// 画左边的眼睛
			canvas.drawCircle(padding + dotRadius + dotRadius / 2, size / 3, dotRadius, paint);
			// 画右边的眼睛
			canvas.drawCircle(size - padding - dotRadius - dotRadius / 2, size / 3, dotRadius, paint);

		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// size takes the smaller measured side, so the drawing stays square and fits both
		// dimensions.
		if (getMeasuredWidth() > getMeasuredHeight()) {
			size = getMeasuredHeight();
		} else {
			size = getMeasuredWidth();
		}

		padding = dp2px(10);
		dotRadius = dp2px(3);
	}
}
