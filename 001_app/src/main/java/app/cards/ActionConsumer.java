/*
 * A single Consumer whose behaviour is picked by the kind code given at construction, with target
 * holding the object that branch needs. Kind 0 binds an incoming image request to a selectable
 * view. Kind 1 rebuilds the home rows from the ordered category list, submits them and starts the
 * entrance transition. Kind 2 hands a wallpaper to a result callback, and any other kind reapplies
 * the activity theme if it changed. The runtime types of target and of the accepted argument must
 * match the kind, or the casts throw ClassCastException.
 */
package app.cards;

import app.home.tasks.HomeActionConsumer;
import app.home.tv.FragmentHost;
import app.home.tv.HomeMenuState;
import app.home.tv.ResultCallback;
import app.reflect.AppUtils;
import app.rows.ImageRequest;
import app.selection.SelectableView;
import app.ui.BaseActivity;

import androidx.fragment.app.FragmentActivity;

import com.zaldatra.projengmenu.ui.home.MainFragment;

import wallpaper.Wallpaper;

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

                // Rows are rebuilt only while the fragment is attached and not being removed, so
                // its adapter and activity are still usable.
                if (fragment.isAdded() && !fragment.isRemoving()) {

                    // Bloc synchronisé

                    synchronized (HomeMenuState.class) {

                        // The list is built and submitted while holding the HomeMenuState class
                        // lock; each category item goes through a HomeActionConsumer of kind 0
                        // together with the fragment and this list.
                        ArrayList finalList = new ArrayList();

                        categoryList.forEach(new HomeActionConsumer(0, fragment, finalList));

                        fragment.getRowsAdapter().submitList(finalList, callback);

                    }


                    FragmentActivity actSafe = fragment.getActivity();

                    if (actSafe != null) {

                        fragment.startEntranceTransition();

                        // On some platform versions reportFullyDrawn can throw SecurityException;
                        // it is swallowed so that the transition already started is not affected.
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

                l.onResult((Wallpaper) this.target);

                return;

            default:

                ((Boolean) obj).getClass();

                BaseActivity observer = (BaseActivity) this.target;

                int nextTheme = observer.getThemeResId();

                // Sécurité : On vérifie si le thème est valide

                if (nextTheme != -1 && nextTheme != observer.currentTheme) {

                    // The theme is set only when the id is not -1 and differs from currentTheme;
                    // storing it afterwards makes repeated calls with the same id do nothing.
                    observer.setTheme(nextTheme);

                    observer.currentTheme = nextTheme;

                }

                return;

        }

    }

}
