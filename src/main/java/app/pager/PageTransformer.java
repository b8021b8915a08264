package app.pager;

import android.view.View;

/**
 * Shrinks the pages beside the current one as they slide away.
 */
public class PageTransformer extends BasePageTransformer {
    @Override
    protected void onTransform(View page, float position) {
        float scale = 1.0F - Math.min(Math.abs(position), 1.0F) * 0.25F;
        page.setPivotX(page.getWidth() / 2.0F);
        page.setPivotY(page.getHeight() / 2.0F);
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
