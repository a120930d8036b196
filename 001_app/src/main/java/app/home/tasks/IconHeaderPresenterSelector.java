/*
 * Returns the fragment's iconHeaderItemPresenter for every item, whatever the item is. The field
 * is read on each call, so it must be set before leanback asks for a presenter; otherwise
 * AppUtils.throwUninitialized runs.
 */
package app.home.tasks;

import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.PresenterSelector;

import app.header.IconHeaderItemPresenter;
import app.reflect.AppUtils;

import com.zaldatra.projengmenu.ui.home.MainFragment;

public final class IconHeaderPresenterSelector extends PresenterSelector {
    public final MainFragment fragment;

    public IconHeaderPresenterSelector(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Presenter getPresenter(Object obj) {
        IconHeaderItemPresenter presenter = this.fragment.iconHeaderItemPresenter;
        if (presenter != null) {
            return presenter;
        }
        AppUtils.throwUninitialized("iconHeaderItemPresenter");
        throw null;
    }
}
