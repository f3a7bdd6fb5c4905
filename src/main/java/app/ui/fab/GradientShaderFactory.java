/*
 * Supplies a shader that paints a five-colour gradient from the top to the bottom edge of whatever
 * size the drawable is given. The colours are fixed at construction, and resize builds a new
 * gradient for each new size.
 */
package app.ui.fab;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;

import app.area.ui.fab.FabButton;

/**
 * Paints a vertical five-stop gradient, ignoring the FabButton argument.
 */
public class GradientShaderFactory extends ShapeDrawable.ShaderFactory {
    public final int firstColor;
    public final int secondColor;
    public final int thirdColor;
    public final int fourthColor;
    public final int fifthColor;

    public GradientShaderFactory(FabButton colorGradient, int firstColor, int secondColor, int thirdColor, int fourthColor, int fifthColor) {
        super();
        this.firstColor = firstColor;
        this.secondColor = secondColor;
        this.thirdColor = thirdColor;
        this.fourthColor = fourthColor;
        this.fifthColor = fifthColor;
    }

    @Override
    public Shader resize(int width, int height) {
        // The gradient runs down the horizontal centre line, with stops at 0, 20, 50, 80 and 100
        // percent of the height; CLAMP repeats the end colours outside that range.
        return new LinearGradient(width / 2, 0, width / 2, height, new int[]{
                firstColor,
                secondColor,
                thirdColor,
                fourthColor,
                fifthColor,
        }, new float[]{0, 0.2f, 0.5f, 0.8f, 1}, Shader.TileMode.CLAMP);
    }

}
