/*
 * Shapes the outline of a FocusableCardView as a rounded rectangle matching its size and corner
 * radius, and sets the outline alpha from the card's image and background colours. Views of any
 * other type, or a null outline, are left unchanged.
 */
package app.cards;

import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewOutlineProvider;

import app.home.tv.AppSettings;
import app.reflect.AppUtils;

public final class RoundedOutlineProvider extends ViewOutlineProvider {
    @Override
    public final void getOutline(View view, Outline outline) {
        AppUtils.checkParameterNotNull("view", view);
        if (view instanceof FocusableCardView && outline != null) {
            FocusableCardView card = (FocusableCardView) view;
            outline.setRoundRect(0, 0, card.getWidth(), card.getHeight(), (float) card.getCornerRadius());

            Drawable drawable = card.getMainImageView().getDrawable();
            // Alpha stays 0 when there is no drawable, or when the image has alpha and both
            // background colours are 0.
            float alpha = 0.0f;
            if (drawable != null) {
                int lastBgColor = card.lastBgColor;

                if (!card.getImageHasAlpha() || lastBgColor != 0 || card.lastBgArgb != 0) {
                    int bgColorCopy = card.lastBgColor;
                    // This is true when the image has alpha and either background colour is not
                    // fully opaque; for example, lastBgColor 0x80FFFFFF has alpha 128, which
                    // selects this branch.
                    boolean isDynamicTransparent = card.getImageHasAlpha() && (Color.alpha(bgColorCopy) != 255 || Color.alpha(card.lastBgArgb) != 255);

                    if (isDynamicTransparent) {
                        // A nonzero imageAlpha setting gives 0.99 instead of 1.
                        boolean hasImgAlpha = ((Number) AppSettings.imageAlpha.get()).floatValue() != 0.0f;

                        if (hasImgAlpha) {
                            alpha = 0.99F;
                        } else {
                            alpha = 1.0F;
                        }
                    } else {
                        alpha = 1.0F;
                    }
                }
            }
            outline.setAlpha(alpha);
        }
    }
}
