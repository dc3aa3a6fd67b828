package com.solravio.sdk.m.views.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 带百分比文字的下载进度条
 */
public class LoadingLineWithText extends View {
	private int value = 0;
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public LoadingLineWithText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 设置进度 0-100
	 */
	public void setValue(int value) {
		this.value = Math.max(0, Math.min(100, value));
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		String text = value + "%";
		paint.setTextSize(getHeight() * 0.6f);
		float textWidth = paint.measureText(text);
		float lineEnd = (getWidth() - textWidth) * value / 100f;
		paint.setColor(Color.parseColor("#FF9900"));
		paint.setStrokeWidth(getHeight() * 0.2f);
		canvas.drawLine(0, getHeight() / 2f, lineEnd, getHeight() / 2f, paint);
		paint.setColor(Color.GRAY);
		canvas.drawText(text, lineEnd, getHeight() * 0.7f, paint);
	}
}
