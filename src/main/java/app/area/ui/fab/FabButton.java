package app.area.ui.fab;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageButton;

import app.ui.fab.GradientShaderFactory;

/**
 * A round floating action button: an icon on a circle filled with a vertical gradient of its
 * normal colour, darker while pressed, with a title the menu can show as a label.
 */
public class FabButton extends ImageButton {
    public String title;
    /**
     * Default blue. colorPressed is 80% of each channel, e.g. red 0x15, green 0x65, blue 0xC0
     * become 0x11, 0x51, 0x9A.
     */
    public int colorNormal = 0xFF1565C0;
    public int colorPressed = darken(0xFF1565C0);

    public FabButton(Context context) {
        this(context, null);
    }

    public FabButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 14 dp on each side leaves a 28 dp area for the icon inside the 56 dp button.
        int padding = dp(14);
        setPadding(padding, padding, padding, padding);
        setScaleType(ScaleType.FIT_CENTER);
        updateBackground();
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        setContentDescription(title);
    }

    /**
     * Reads the colour resource and repaints the background with it.
     */
    @SuppressWarnings("deprecation")
    public void setColorNormalResId(int resId) {
        colorNormal = getResources().getColor(resId);
        colorPressed = darken(colorNormal);
        updateBackground();
    }

    public void setIcon(int drawableRes) {
        setImageResource(drawableRes);
    }

    /**
     * The pressed state shows colorPressed, every other state colorNormal.
     */
    public void updateBackground() {
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[]{android.R.attr.state_pressed}, createCircle(colorPressed));
        // The empty state set matches every state, so it must come after the pressed one;
        // StateListDrawable uses the first match.
        states.addState(new int[0], createCircle(colorNormal));
        setBackground(states);
    }

    /**
     * A circle whose gradient runs from a lighter shade at the top to a darker one at the bottom.
     */
    public Drawable createCircle(int color) {
        ShapeDrawable circle = new ShapeDrawable(new OvalShape());
        // Five stops from 110% down to 90% of the colour. Channels near 255 clamp at the top, so
        // very light colours lose part of the highlight.
        circle.setShaderFactory(new GradientShaderFactory(this, shade(color, 1.1f), shade(color, 1.05f),
                color, shade(color, 0.95f), shade(color, 0.9f)));
        return circle;
    }

    /**
     * Always a 56 dp square, whatever the icon's size.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = dp(56);
        setMeasuredDimension(size, size);
    }

    public int dp(float value) {
        // Rounded to whole pixels, e.g. 14 dp at density 1.5 gives 21 px.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics()));
    }

    public static int darken(int color) {
        return shade(color, 0.8f);
    }

    /**
     * Multiplies each channel by factor, clamped to 255; alpha is kept.
     */
    public static int shade(int color, float factor) {
        // e.g. a channel of 200 with factor 1.1 gives 220, while 240 gives 264 and is clamped to
        // 255.
        return Color.argb(Color.alpha(color),
                Math.min(255, Math.round(Color.red(color) * factor)),
                Math.min(255, Math.round(Color.green(color) * factor)),
                Math.min(255, Math.round(Color.blue(color) * factor)));
    }
}
