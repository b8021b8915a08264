/*
 * Each page is first reset (rotation, scale, pivot and vertical offset cleared, horizontal
 * position held in place), then given the subclass's own effect in onTransform, then an optional
 * extra step. The fade and translation hooks let a subclass change only the reset.
 */
package app.pager;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public abstract class BasePageTransformer implements ViewPager.PageTransformer {

    public BasePageTransformer() {
    }

    @Override
    public void transformPage(View page, float position) {
        this.applyBaseTransform(page, position);
        this.onTransform(page, position);
        this.applyExtraTransform(page, position);
    }

    protected abstract void onTransform(View page, float position);

    protected boolean isFadeEnabled() {
        return true;
    }

    protected boolean isTranslationDisabled() {
        return false;
    }

    protected void applyExtraTransform(View page, float position) {
    }

    // Resets the page and cancels the pager's own horizontal scroll offset
    protected void applyBaseTransform(View page, float position) {
        float width = page.getWidth();
        page.setRotationX(0.0F);
        page.setRotationY(0.0F);
        page.setRotation(0.0F);
        page.setScaleX(1.0F);
        page.setScaleY(1.0F);
        page.setPivotX(0.0F);
        page.setPivotY(0.0F);
        page.setTranslationY(0.0F);
        // With width 400 and position 0.5 this gives -200, which cancels the pager's slide so the
        // page stays put for the subclass to move.
        page.setTranslationX(this.isTranslationDisabled() ? 0.0F : -width * position);
        if (this.isFadeEnabled()) {
            // Pages one full width or more away are hidden, and any page nearer is fully opaque.
            page.setAlpha(position <= -1.0F || position >= 1.0F ? 0.0F : 1.0F);
        } else {
            page.setAlpha(1.0F);
        }

    }
}
