package lannerix.selfiecameraphotoeffect;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows a bitmap fitted in the view; one finger drags it, two fingers pinch to scale it and turn
 * to rotate it.
 */
public class SandboxView extends View {

    Bitmap bitmap;
    Matrix matrix = new Matrix();
    float lastX, lastY, lastDistance, lastAngle;
    int lastPointers;

    public SandboxView(Context context, Bitmap bitmap) {
        super(context);
        this.bitmap = bitmap;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        matrix.setRectToRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()),
                new RectF(0, 0, w, h), Matrix.ScaleToFit.CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawBitmap(bitmap, matrix, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        int pointers = event.getPointerCount();
        float x = event.getX(0), y = event.getY(0);
        // Moves count only while the number of fingers stays the same, so the picture does not
        // jump when a finger is added or lifted.
        boolean move = event.getActionMasked() == MotionEvent.ACTION_MOVE && pointers == lastPointers;

        if (pointers > 1) {

            float dx = event.getX(1) - x, dy = event.getY(1) - y;
            float distance = (float) Math.hypot(dx, dy);
            float angle = (float) Math.toDegrees(Math.atan2(dy, dx));
            x += dx / 2;
            y += dy / 2;
            if (move) {
                matrix.postTranslate(x - lastX, y - lastY);
                matrix.postScale(distance / lastDistance, distance / lastDistance, x, y);
                matrix.postRotate(angle - lastAngle, x, y);
            }
            lastDistance = distance;
            lastAngle = angle;

        } else if (move) {

            matrix.postTranslate(x - lastX, y - lastY);
        }

        lastX = x;
        lastY = y;
        lastPointers = pointers;
        invalidate();
        return true;
    }
}
