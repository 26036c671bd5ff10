// A small working replacement for the simplecropimage crop screen, which is not served here. It shows
// the picture at IMAGE_PATH with a free-shape crop rectangle (the scale and aspect extras are not
// used): drag inside to move it, an edge or corner to resize it. Save writes the part back to the
// same path as a JPEG and returns RESULT_OK with IMAGE_PATH; Back returns RESULT_CANCELED.
package eu.janmuller.android.simplecropimage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import java.io.FileOutputStream;

public class CropImage extends Activity {

    public static final String IMAGE_PATH = "image-path";
    public static final String SCALE = "scale";
    public static final String ASPECT_X = "aspectX";
    public static final String ASPECT_Y = "aspectY";

    String path;
    Bitmap bitmap;
    CropView cropView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        path = getIntent().getStringExtra(IMAGE_PATH);
        bitmap = BitmapFactory.decodeFile(path);
        cropView = new CropView(this);

        Button save = new Button(this);
        save.setText("Save");
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(cropView, new LinearLayout.LayoutParams(-1, 0, 1));
        root.addView(save);
        setContentView(root);
    }

    void save() {
        RectF r = cropView.crop;
        Bitmap part = Bitmap.createBitmap(bitmap, (int) r.left, (int) r.top, (int) r.width(), (int) r.height());
        try {
            FileOutputStream out = new FileOutputStream(path);
            part.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
            setResult(RESULT_OK, new Intent().putExtra(IMAGE_PATH, path));
        } catch (Exception e) {
            e.printStackTrace();
        }
        finish();
    }

    /** The picture fitted in the view, with the crop rectangle kept in picture pixels. */
    class CropView extends View {

        RectF crop = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        Paint paint = new Paint();
        float scale = 1, left, top, lastX, lastY;
        boolean moveLeft, moveTop, moveRight, moveBottom;

        CropView(Context context) {
            super(context);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(4);
            paint.setColor(Color.YELLOW);
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            scale = Math.min(w / (float) bitmap.getWidth(), h / (float) bitmap.getHeight());
            left = (w - bitmap.getWidth() * scale) / 2;
            top = (h - bitmap.getHeight() * scale) / 2;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.translate(left, top);
            canvas.scale(scale, scale);
            canvas.drawBitmap(bitmap, 0, 0, null);
            canvas.drawRect(crop, paint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            float x = (event.getX() - left) / scale, y = (event.getY() - top) / scale;
            float near = 32 / scale, min = 2 * near;
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                moveLeft = Math.abs(x - crop.left) < near;
                moveRight = !moveLeft && Math.abs(x - crop.right) < near;
                moveTop = Math.abs(y - crop.top) < near;
                moveBottom = !moveTop && Math.abs(y - crop.bottom) < near;
                if (!(moveLeft || moveRight || moveTop || moveBottom) && crop.contains(x, y)) {
                    moveLeft = moveRight = moveTop = moveBottom = true;
                }
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                float dx = x - lastX, dy = y - lastY;
                if (moveLeft && moveRight) {
                    // Moves the whole rectangle, kept inside the picture.
                    dx = Math.max(-crop.left, Math.min(dx, bitmap.getWidth() - crop.right));
                    dy = Math.max(-crop.top, Math.min(dy, bitmap.getHeight() - crop.bottom));
                    crop.offset(dx, dy);
                } else {
                    if (moveLeft) crop.left = Math.max(0, Math.min(crop.left + dx, crop.right - min));
                    if (moveRight) crop.right = Math.min(bitmap.getWidth(), Math.max(crop.right + dx, crop.left + min));
                    if (moveTop) crop.top = Math.max(0, Math.min(crop.top + dy, crop.bottom - min));
                    if (moveBottom) crop.bottom = Math.min(bitmap.getHeight(), Math.max(crop.bottom + dy, crop.top + min));
                }
                invalidate();
            }
            lastX = x;
            lastY = y;
            return true;
        }
    }
}
