/*
 * A text switcher that flips between two text views it creates itself, rotating them about the
 * horizontal axis. init builds four flip animations once, a forward pair and a reverse pair, and
 * installs the forward pair. showForwardAnimation and showReverseAnimation swap which pair the
 * switcher uses, so callers pick the direction before changing the text with an animated call.
 * Each FlipAnimation combines a rotation with a vertical camera shift of half the view height,
 * pivoting on the view's centre.
 */
package com.cyvodex.ruyi.patient.ui.control;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.cyvodex.ruyi.patient.R;

public class NewsRollTextView extends TextSwitcher implements
        ViewSwitcher.ViewFactory{
    private float textSize;
    private Context context;

    public NewsRollTextView(Context context) {
        this(context, null);
    }

    public NewsRollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Text size comes from the attribute at index 1 of the auto3d styleable, in pixels, with
        // 36 used when it is absent.
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.auto3d);
        textSize = typedArray.getDimension(1, 36);
        typedArray.recycle();
        this.context = context;
        init();
    }

    private void init() {
        // The factory must be set before any text is shown; the switcher calls makeView for both
        // of its children.
        setFactory(this);
        // Forward: the incoming view turns from -90 to 0 degrees and the outgoing one from 0 to
        // 90; the reverse pair mirrors the angles and flips the shift direction.
        enterAnimation = createAnim(-90, 0, true, true);
        exitAnimation = createAnim(0, 90, false, true);
        reverseEnterAnimation = createAnim(90, 0, true, false);
        reverseExitAnimation = createAnim(0, -90, false, false);
        setInAnimation(enterAnimation);
        setOutAnimation(exitAnimation);
    }

    private FlipAnimation enterAnimation;
    private FlipAnimation exitAnimation;
    private FlipAnimation reverseEnterAnimation;
    private FlipAnimation reverseExitAnimation;

    private FlipAnimation createAnim(float start, float end,
                                     boolean turnIn, boolean turnUp) {
        FlipAnimation rotation = new FlipAnimation(start, end, turnIn, turnUp);
        // Each flip lasts 300 ms and accelerates; without fill-after the view returns to its
        // untransformed state once the flip ends.
        rotation.setDuration(300);
        rotation.setFillAfter(false);
        rotation.setInterpolator(new AccelerateInterpolator());
        return rotation;
    }

    @Override
    public View makeView() {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        // The size is already in pixels, so it is applied as pixels rather than scaled again; text
        // is capped at two lines.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        tv.setMaxLines(2);
        return tv;
    }

    public void showReverseAnimation() {
        // Comparing by identity avoids setting the same animation object again when the reverse
        // pair is already in place.
        if (getInAnimation() != reverseEnterAnimation) {
            setInAnimation(reverseEnterAnimation);
        }
        if (getOutAnimation() != reverseExitAnimation) {
            setOutAnimation(reverseExitAnimation);
        }
    }

    public void showForwardAnimation() {
        if (getInAnimation() != enterAnimation) {
            setInAnimation(enterAnimation);
        }
        if (getOutAnimation() != exitAnimation) {
            setOutAnimation(exitAnimation);
        }
    }

    class FlipAnimation extends Animation {

        private final float fromDegrees;
        private final float toDegrees;
        private float pivotX;
        private float pivotY;
        private Camera camera;
        private final boolean invertTranslation;
        private final boolean positiveDirection;

        public FlipAnimation(float from, float to,
                             boolean invertTranslation, boolean flipReverse) {
            this.fromDegrees = from;
            this.toDegrees = to;
            this.invertTranslation = invertTranslation;
            this.positiveDirection = flipReverse;
        }

        @Override
        public void initialize(int width, int height, int parentWidth,
                               int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            // The camera and the centre pivot are set up here because the view's size is known
            // only once the animation is initialised.
            camera = new Camera();
            pivotY = getHeight() / 2;
            pivotX = getWidth() / 2;
        }

        @Override
        protected void applyTransformation(float interpolatedTime,
                                           Transformation t) {
            // The angle moves linearly with time, so an entering flip from -90 to 0 sits at -45
            // degrees when t is 0.5.
            final float degrees = fromDegrees
                    + (toDegrees - fromDegrees) * interpolatedTime;
            final float centerX = pivotX;
            final float centerY = pivotY;
            final Camera camera = this.camera;

            final int flipReverseFactor = positiveDirection ? 1 : -1;

            final Matrix matrix = t.getMatrix();

            camera.save();
            // Entering views shift by pivotY*(t-1), going from -pivotY to 0; leaving views shift
            // by pivotY*t, going from 0 to pivotY; positiveDirection false reverses both signs.
            if (invertTranslation) {
                camera.translate(0, flipReverseFactor * pivotY
                        * (interpolatedTime - 1f), 0);
            } else {
                camera.translate(0, flipReverseFactor * pivotY
                        * interpolatedTime, 0);
            }
            camera.rotateX(degrees);
            camera.getMatrix(matrix);
            camera.restore();

            // Shifting before and after the camera transform makes the rotation turn about the
            // view's centre instead of its top-left corner.
            matrix.preTranslate(-centerX, -centerY);
            matrix.postTranslate(centerX, centerY);

        }
    }
}
