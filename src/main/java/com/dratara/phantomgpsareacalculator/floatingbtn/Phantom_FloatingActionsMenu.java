package com.dratara.phantomgpsareacalculator.floatingbtn;

import android.animation.AnimatorSet;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.area.ui.fab.FabButton;
import app.ui.fab.RotatingMenuIcon;

/**
 * A floating action menu: a "+" button at the bottom that expands a column of buttons above it.
 * Children 0 to buttonCount - 2 are the buttons, child buttonCount - 1 is the "+", and any later
 * children are labels, each kept as the tag of its button.
 */
public class Phantom_FloatingActionsMenu extends ViewGroup {
    public int addButtonPlusColor = 0xFFFFFFFF;
    public int addButtonNormalColor = 0xFF1565C0;
    public int addButtonPressedColor = 0xFF0D47A1;
    public boolean addButtonStrokeVisible = true;
    public int buttonCount;
    /** Theme of the labels createLabels() adds; 0 means no labels. */
    public int labelStyle;
    public RotatingDrawable rotatingDrawable;
    /** Filled by the "+" button's getIconDrawable(), so they must exist before it. */
    public AnimatorSet expandAnimation = new AnimatorSet().setDuration(300);
    public AnimatorSet collapseAnimation = new AnimatorSet().setDuration(300);
    public boolean expanded;
    public RotatingMenuIcon addButton;
    public int spacing;
    public int maxButtonWidth;

    public Phantom_FloatingActionsMenu(Context context) {
        this(context, null);
    }

    public Phantom_FloatingActionsMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        // One 16 dp gap is used between stacked buttons and between the button column and the
        // labels.
        spacing = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics()));
        addButton = new RotatingMenuIcon(this, context);
        addButton.setContentDescription("Menu");
        addButton.syncWithMenu();
        addButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });
        addView(addButton);
        // Counts the "+" alone. Children at index buttonCount or later are treated as labels and
        // never laid out as buttons.
        buttonCount = 1;
    }

    /**
     * A button added while the menu is collapsed starts hidden.
     */
    @Override
    public void addView(View child, int index, LayoutParams params) {
        // The "+" is never hidden; any other child added while collapsed starts GONE. createLabels
        // calls super.addView, so labels skip this.
        if (child != addButton && !expanded) {
            child.setVisibility(GONE);
        }
        super.addView(child, index, params);
    }

    public void toggle() {
        if (expanded) {
            collapse();
        } else {
            expand();
        }
    }

    public void expand() {
        // Does nothing when already expanded, so repeated calls neither restart the animation nor
        // toggle twice.
        if (!expanded) {
            expanded = true;
            // The opposite animation is cancelled first so the two never run at once.
            collapseAnimation.cancel();
            expandAnimation.start();
            setButtonsVisibility(VISIBLE);
        }
    }

    public void collapse() {
        if (expanded) {
            expanded = false;
            expandAnimation.cancel();
            collapseAnimation.start();
            setButtonsVisibility(GONE);
        }
    }

    /**
     * Shows or hides every button but the "+", and their labels.
     */
    public void setButtonsVisibility(int visibility) {
        // Stops before index buttonCount - 1, the "+", so the toggle button always stays visible;
        // the getChildCount bound keeps the loop within the children.
        for (int i = 0; i < buttonCount - 1 && i < getChildCount(); i++) {
            View button = getChildAt(i);
            button.setVisibility(visibility);
            if (button.getTag() instanceof TextView) {
                ((TextView) button.getTag()).setVisibility(visibility);
            }
        }
    }

    /**
     * Adds a label styled by labelStyle beside every titled button that has none yet.
     */
    public void createLabels() {
        for (int i = 0; i < buttonCount && i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Skips children that are not FabButtons and buttons already labelled, so calling this
            // again adds no duplicate labels.
            if (!(child instanceof FabButton) || child.getTag() instanceof TextView) {
                continue;
            }
            String title = ((FabButton) child).getTitle();
            // Buttons without a title get no label.
            if (TextUtils.isEmpty(title)) {
                continue;
            }
            TextView label = new TextView(new ContextThemeWrapper(getContext(), labelStyle));
            label.setText(title);
            // A label starts with its button's visibility, so labels made while collapsed stay
            // hidden.
            label.setVisibility(child.getVisibility());
            child.setTag(label);
            // Appended after the "+", so the buttons keep their indexes.
            super.addView(label, -1, generateDefaultLayoutParams());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Every child is measured, labels included, because label widths are read through the tags
        // below.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        maxButtonWidth = 0;
        int maxLabelWidth = 0;
        int height = 0;
        for (int i = 0; i < buttonCount && i < getChildCount(); i++) {
            View button = getChildAt(i);
            if (button.getVisibility() == GONE) {
                continue;
            }
            maxButtonWidth = Math.max(maxButtonWidth, button.getMeasuredWidth());
            // Spacing goes only between visible buttons, e.g. three 56 px buttons with 16 px
            // spacing give 3 × 56 + 2 × 16 = 200 px.
            height += (height > 0 ? spacing : 0) + button.getMeasuredHeight();
            if (button.getTag() instanceof TextView) {
                maxLabelWidth = Math.max(maxLabelWidth, ((TextView) button.getTag()).getMeasuredWidth());
            }
        }
        // The button column plus the widest label and one spacing, e.g. 56 + 120 + 16 = 192 px;
        // with no labels, the column alone.
        int width = maxButtonWidth + (maxLabelWidth > 0 ? maxLabelWidth + spacing : 0);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    /**
     * The "+" sits at the bottom end; each visible button above the previous one, centred on the
     * same column, with its label to its start side.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The column centre sits maxButtonWidth / 2 from the right edge, leaving the space to its
        // left for the labels.
        int centerX = (r - l) - maxButtonWidth / 2;
        int bottom = b - t;
        // Walks down from the "+" at index buttonCount - 1, stacking each visible button above the
        // previous one from the bottom.
        for (int i = Math.min(buttonCount, getChildCount()) - 1; i >= 0; i--) {
            View button = getChildAt(i);
            if (button.getVisibility() == GONE) {
                continue;
            }
            int w = button.getMeasuredWidth();
            int h = button.getMeasuredHeight();
            int top = bottom - h;
            button.layout(centerX - w / 2, top, centerX + w / 2, bottom);
            if (button.getTag() instanceof TextView) {
                View label = (View) button.getTag();
                // Every label ends half a spacing left of the column edge, whatever its own
                // button's width.
                int labelRight = centerX - maxButtonWidth / 2 - spacing / 2;
                // Centres the label vertically on its button.
                int labelTop = top + (h - label.getMeasuredHeight()) / 2;
                label.layout(labelRight - label.getMeasuredWidth(), labelTop, labelRight, labelTop + label.getMeasuredHeight());
            }
            // The next button's bottom is one spacing above this button's top.
            bottom = top - spacing;
        }
    }

    /**
     * Wraps one drawable and draws it turned by rotation degrees about its centre.
     */
    public static class RotatingDrawable extends LayerDrawable {
        public float rotation;

        public RotatingDrawable(Drawable drawable) {
            super(new Drawable[]{drawable});
        }

        public float getRotation() {
            return rotation;
        }

        public void setRotation(float rotation) {
            this.rotation = rotation;
            // invalidateSelf redraws with the new angle; without it a changed rotation would not
            // show until something else redraws.
            invalidateSelf();
        }

        @Override
        public void draw(Canvas canvas) {
            Rect bounds = getBounds();
            // save and restore keep the rotation from affecting later drawing on the same canvas.
            canvas.save();
            canvas.rotate(rotation, bounds.centerX(), bounds.centerY());
            super.draw(canvas);
            canvas.restore();
        }
    }
}
