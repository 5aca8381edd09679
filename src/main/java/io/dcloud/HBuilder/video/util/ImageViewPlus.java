/*
 * Draws the view's drawable inside a circle: each onDraw rebuilds one reused Path as the largest
 * centred circle, clips the canvas to it, lets ImageView draw, then restores the canvas.
 */
package io.dcloud.HBuilder.video.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * A round avatar: the image is drawn clipped to the largest circle that fits the view.
 */
public class ImageViewPlus extends ImageView {

    private final Path circle = new Path();

    public ImageViewPlus(Context context) {
        super(context);
    }

    public ImageViewPlus(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageViewPlus(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With no drawable the image drawing is skipped entirely; the view's background is still
        // drawn.
        if (getDrawable() == null) {
            return;
        }
        float width = getWidth();
        float height = getHeight();
        circle.reset();
        // Example: a 200 x 100 view gets a circle at (100, 50) with radius 50.
        circle.addCircle(width / 2, height / 2, Math.min(width, height) / 2, Path.Direction.CW);
        // The save and restore pair keeps the clip off anything drawn after onDraw.
        canvas.save();
        canvas.clipPath(circle);
        super.onDraw(canvas);
        canvas.restore();
    }
}
