package app.cards;

import app.home.tasks.FragmentCallback;
import app.home.tasks.HomeActionConsumer;
import app.home.tv.FragmentHost;
import app.home.tv.HomeMenuState;
import app.home.tv.ResultCallback;
import app.reflect.AppUtils;
import app.rows.ImageRequest;
import app.selection.SelectableView;
import app.ui.BaseActivity;

import c.k;

import com.zaldatra.projengmenu.ui.home.MainFragment;

import G8.m_2;

import j$.lang.Iterable$_EL;
import j$.util.function.Consumer$_CC;

import java.util.ArrayList;
import java.util.function.Consumer;

public final class ActionConsumer implements Consumer {
    public final int kind;

    public final Object target;

    public ActionConsumer(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object obj) {

        switch(this.kind) {

            case 0:

                SelectableView view = (SelectableView) this.target;

                ImageRequest request = (ImageRequest) obj;

                SelectableBase.bindRequest(view, request);

                return;

            case 1:

                Runnable callback = (Runnable) this.target;

                FragmentHost aul = (FragmentHost) obj;

                AppUtils.checkParameterNotNull("aul", aul);

                ArrayList categoryList = HomeMenuState.orderedCategoryItems;

                // On récupère l'instance réelle de MainFragment

                MainFragment fragment = (MainFragment) aul;

                AppUtils.checkParameterNotNull("categoryList", categoryList);

                if (fragment.z() && !fragment.d0) {

                    // Bloc synchronisé

                    synchronized (fragment) {

                        ArrayList finalList = new ArrayList();

                        Iterable$_EL.forEach(categoryList, new HomeActionConsumer(0, fragment, finalList));

                        if (fragment.w0().F.f.isEmpty()) {

                            fragment.w0().j(finalList, new FragmentCallback(2, fragment));

                        } else {

                            fragment.w0().j(finalList, callback);

                        }

                    }


                    k actSafe = fragment.n();

                    if (actSafe != null) {

                        fragment.R0.c(fragment.O0);

                        try {

                            actSafe.reportFullyDrawn();

                        } catch (SecurityException ignored) {

                        }

                    }

                }

                return;

            case 2:

                ResultCallback l = (ResultCallback) obj;

                AppUtils.checkParameterNotNull("l", l);

                l.onResult((m_2) this.target);

                return;

            default:

                ((Boolean) obj).getClass();

                BaseActivity observer = (BaseActivity) this.target;

                int nextTheme = observer.getThemeResource();

                // Sécurité : On vérifie si le thème est valide

                if (nextTheme != -1 && nextTheme != observer.currentTheme) {

                    observer.setTheme(nextTheme);

                    observer.currentTheme = nextTheme;

                }

                return;

        }

    }

    // --- Implémentation par défaut de andThen issue de l'interface Consumer ---

    @Override

    public final Consumer andThen(Consumer after) {

        switch(this.kind) {

            case 0:

                return Consumer$_CC.$default$andThen((Consumer) this, after);

            case 1:

                return Consumer$_CC.$default$andThen((Consumer) this, after);

            case 2:

                return Consumer$_CC.$default$andThen((Consumer) this, after);

            default:

                return Consumer$_CC.$default$andThen((Consumer) this, after);

        }

    }

}
