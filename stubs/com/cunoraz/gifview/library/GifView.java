// Stand-in for GifView 1.2 (com.cunoraz:gifview-library), which no registry here serves: a view that
// plays a GIF resource, decoded with android.graphics.Movie and scaled to the view's size.
package com.cunoraz.gifview.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

public class GifView extends View {
    private Movie movie;
    private long start;

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayerType(LAYER_TYPE_SOFTWARE, null); // Movie draws only on a software canvas
    }

    public void setGifResource(int resId) {
        movie = Movie.decodeStream(getResources().openRawResource(resId));
        start = 0;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (movie == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            setMeasuredDimension(resolveSize(movie.width(), widthMeasureSpec), resolveSize(movie.height(), heightMeasureSpec));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (movie == null || movie.width() <= 0 || movie.height() <= 0) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        if (start == 0) {
            start = now;
        }
        int duration = movie.duration();
        movie.setTime(duration > 0 ? (int) ((now - start) % duration) : 0);
        canvas.save();
        canvas.scale(getWidth() / (float) movie.width(), getHeight() / (float) movie.height());
        movie.draw(canvas, 0, 0);
        canvas.restore();
        if (duration > 0) {
            postInvalidateOnAnimation();
        }
    }
}
