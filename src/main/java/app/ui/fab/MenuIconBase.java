/*
 * Draws the menu's main button from its four public fields. syncWithMenu copies the colours into
 * FabButton, rebuilds the background, optionally layers a ring on top and sets the plus icon, so
 * fields changed later take effect only at the next sync.
 */
package app.ui.fab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.graphics.drawable.shapes.Shape;

import app.area.ui.fab.FabButton;

/**
 * The menu's "+" button. The fields are filled in before syncWithMenu() applies them.
 */
public class MenuIconBase extends FabButton {
    public int plusColor;
    public int normalColor;
    public int pressedColor;
    public boolean strokeVisible;

    public MenuIconBase(Context context) {
        super(context);
    }

    /**
     * Paints the background in normalColor (pressedColor while pressed), with a thin dark ring
     * when strokeVisible, and shows getIconDrawable().
     */
    public void syncWithMenu() {
        colorNormal = normalColor;
        colorPressed = pressedColor;
        // updateBackground must run before the ring is added, because the ring is layered over the
        // background it has just set.
        updateBackground();
        if (strokeVisible) {
            ShapeDrawable stroke = new ShapeDrawable(new OvalShape());
            stroke.getPaint().setStyle(Paint.Style.STROKE);
            stroke.getPaint().setStrokeWidth(dp(1));
            // The ring is black at an alpha of 0x40, which is 64 out of 255.
            stroke.getPaint().setColor(0x40000000);
            setBackground(new LayerDrawable(new Drawable[]{getBackground(), stroke}));
        }
        setImageDrawable(getIconDrawable());
    }

    /**
     * A 24 dp "+" of two bars in plusColor.
     */
    public Drawable getIconDrawable() {
        final float thickness = dp(3);
        ShapeDrawable plus = new ShapeDrawable(new Shape() {
            @Override
            public void draw(Canvas canvas, Paint paint) {
                // The bars span the drawable's current bounds, not the 24 dp size, so a larger
                // icon gets longer bars of the same thickness; in a 72 px square with a 9 px
                // thickness the horizontal bar runs from y 31.5 to 40.5.
                float w = getWidth();
                float h = getHeight();
                canvas.drawRect(0, (h - thickness) / 2, w, (h + thickness) / 2, paint);
                canvas.drawRect((w - thickness) / 2, 0, (w + thickness) / 2, h, paint);
            }
        });
        plus.setIntrinsicWidth(dp(24));
        plus.setIntrinsicHeight(dp(24));
        plus.getPaint().setColor(plusColor);
        return plus;
    }
}
