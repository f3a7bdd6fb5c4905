package com.dratara.phantomgpsareacalculator;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

/**
 * An ImageView that clips its content with a rounded-corner mask.
 */
public class Phantom_Roundcorner extends ImageView {

    /**
     * Built from the size of the canvas drawn, and reused on later draws of the same size.
     */
    public Bitmap mask;

    public Paint clearPaint;
    public Paint bitmapPaint;

    public Phantom_Roundcorner(Context context) {
        super(context);

        initPaints(context);
    }

    // Constructor
    public Phantom_Roundcorner(Context context, AttributeSet attrs) {
        super(context, attrs);

        initPaints(context);
    }

    // Constructor
    public Phantom_Roundcorner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initPaints(context);
    }

    public final void initPaints(Context context) {



        float radiusInPx = (float) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, context.getResources().getDisplayMetrics());
        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        // Without this, ImageView subclasses with no background may skip draw, and the mask would
        // never be applied.
        setWillNotDraw(false);
    }

    /**
     * Draws the view's content, then clears everything outside a rounded rectangle.
     */
    @Override public void draw(Canvas canvas) {
        // Create a blank image (transparent) with the same size of the current view
        Bitmap bitmap = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas tempCanvas = new Canvas(bitmap);

        // Create a normal widget content inside my transparent Canvas ( tempCanvas )
        super.draw(tempCanvas);

        if (mask != null && (mask.getWidth() != canvas.getWidth() || mask.getHeight() != canvas.getHeight())) {
            mask = null;
        }
        // A white mask with a rounded rectangle cut out of it
        if (mask == null) {
            int w = canvas.getWidth();
            int h = canvas.getHeight();
            // White everywhere, with a 90 px rounded rectangle cleared out of it. Only the corner
            // areas keep alpha.
            Bitmap tmp = Bitmap.createBitmap(w, h, Bitmap.Config.ALPHA_8);
            Canvas maskCanvas = new Canvas(tmp);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.WHITE);
            maskCanvas.drawRect(0, 0, w, h, paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            maskCanvas.drawRoundRect(new RectF(0, 0, w, h), 90, 90, paint);
            mask = tmp;
        }
        // The CLEAR paint erases the content wherever the mask has alpha, which leaves rounded
        // corners.
        tempCanvas.drawBitmap(mask, 0, 0, clearPaint);

        // Draw the modified content inside my Canvas with a Rounded corners
        canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);
    }
}
