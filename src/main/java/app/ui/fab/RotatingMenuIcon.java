/*
 * Builds the main button icon for a floating actions menu and ties it to the menu's expand and
 * collapse animations. syncWithMenu copies the menu's colours and stroke setting into the base
 * fields before the base class uses them. getIconDrawable wraps the base icon in a rotating
 * drawable, stores it on the menu and adds rotation animators to the menu's animation sets.
 */
package app.ui.fab;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.animation.OvershootInterpolator;

import com.dratara.phantomgpsareacalculator.floatingbtn.Phantom_FloatingActionsMenu;

public class RotatingMenuIcon extends MenuIconBase {
    public final Phantom_FloatingActionsMenu Menu;

    public RotatingMenuIcon(Phantom_FloatingActionsMenu menu, Context context) {
        super(context);
        this.Menu = menu;
    }

    @Override
    public void syncWithMenu() {
        plusColor = Menu.addButtonPlusColor;
        normalColor = Menu.addButtonNormalColor;
        pressedColor = Menu.addButtonPressedColor;
        strokeVisible = Menu.addButtonStrokeVisible;
        super.syncWithMenu();
    }

    @Override
    public Drawable getIconDrawable() {
        Phantom_FloatingActionsMenu.RotatingDrawable rotatingDrawable = new Phantom_FloatingActionsMenu.RotatingDrawable(super.getIconDrawable());
        Menu.rotatingDrawable = rotatingDrawable;
        OvershootInterpolator overshoot = new OvershootInterpolator();

        ObjectAnimator collapseAnimator = ObjectAnimator.ofFloat(rotatingDrawable, "rotation", 135f, 0f);
        collapseAnimator.setInterpolator(overshoot);

        ObjectAnimator expandAnimator = ObjectAnimator.ofFloat(rotatingDrawable, "rotation", 0f, 135f);
        expandAnimator.setInterpolator(overshoot);

        Menu.expandAnimation.play(expandAnimator);
        Menu.collapseAnimation.play(collapseAnimator);

        return rotatingDrawable;
    }
}
