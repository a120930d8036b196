/*
 * Leanback grid fragment that, after its view setup, sets the VerticalGridView in A0 to the screen
 * width minus the horizontal margin, copies that width to the root view and sets 16-unit item
 * spacing.
 */
package app.home.tasks;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.leanback.app.H_2;
import androidx.leanback.widget.VerticalGridView;

import app.display.ScreenMetrics;
import app.lazy.Lazies;
import app.lazy.LazyValue;
import app.reflect.AppUtils;
import app.units.Dimensions;

public final class MainGridFragment extends H_2 {
    public static final LazyValue LAZY_HOLDER = Lazies.create(new LazyInitializer(0));

    @Override
    public final void Q(View view, Bundle bundle) {
        AppUtils.checkParameterNotNull("view", view);
        // The superclass Q runs before the width update.
        super.Q(view, bundle);
        updateGridWidth(view);
    }

    public final void updateGridWidth(View view) {
        VerticalGridView verticalGridView = A0;
        // When A0 is null, nothing is resized and the root view keeps its width.
        if (verticalGridView != null) {
            // Only the margin goes through Dimensions.toPixels; the screen width is used as
            // returned. Example: width 1920 and a margin converting to 120 give 1800.
            int width = ScreenMetrics.getScreenWidth() - Dimensions.toPixels(ScreenMetrics.getHorizontalMargin());
            verticalGridView.getLayoutParams().width = width;
            if (view != null) {
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                if (layoutParams != null) {
                    // The root view matches the grid's width so the two stay the same size.
                    layoutParams.width = verticalGridView.getLayoutParams().width;
                }
            }
            verticalGridView.setItemSpacing(Dimensions.toPixels(16));
        }
    }
}
