package app.home.tasks;

import androidx.leanback.widget.t0_2;
import androidx.leanback.widget.u0;

import app.header.IconHeaderItemPresenter;
import app.reflect.AppUtils;

import com.zaldatra.projengmenu.ui.home.MainFragment;

public final class IconHeaderPresenterSelector extends u0 {
    public final MainFragment fragment;

    public IconHeaderPresenterSelector(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final t0_2 a(Object obj) {
        IconHeaderItemPresenter presenter = this.fragment.iconHeaderItemPresenter;
        if (presenter != null) {
            return presenter;
        }
        AppUtils.throwUninitialized("iconHeaderItemPresenter");
        throw null;
    }
}
