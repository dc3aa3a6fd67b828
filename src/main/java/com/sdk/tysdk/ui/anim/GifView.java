package com.sdk.tysdk.ui.anim;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.io.InputStream;

/**
 * 播放raw里的gif
 */
public class GifView extends View {
    private Movie mMovie;
    private long mStart;

    public GifView(Context context) {
        super(context);
    }

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMovieResource(int rawId) {
        try {
            InputStream in = getResources().openRawResource(rawId);
            try {
                mMovie = Movie.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            mMovie = null;
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = mMovie == null ? 0 : mMovie.width();
        int height = mMovie == null ? 0 : mMovie.height();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mMovie == null || mMovie.duration() <= 0) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        if (mStart == 0) {
            mStart = now;
        }
        mMovie.setTime((int) ((now - mStart) % mMovie.duration()));
        mMovie.draw(canvas, 0, 0);
        invalidate();
    }
}
