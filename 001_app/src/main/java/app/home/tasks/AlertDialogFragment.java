/*
 * Builds a themed alert dialog from resource ids, resolving title, message and icon through the
 * application singleton as soon as the fragment is constructed. Buttons are queued with addButton.
 * onCreateView inflates a fixed layout, and onViewCreated fills it with the theme background,
 * HTML-rendered title and message, the optional icon and one child view per queued button. The
 * button list is read only in onViewCreated, so every addButton call must come before the view is
 * created.
 */
package app.home.tasks;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import app.reflect.AppUtils;
import app.util.TextHelper;
import com.zaldatra.projengmenu.PTApplication;

import java.util.ArrayList;

public final class AlertDialogFragment extends DialogFragment {
    /**
     * Returned by getTheme and also used in onViewCreated to resolve the background colour, so the
     * dialog style and the panel colour come from the same theme.
     */
    public final int themeResId = 2132149171;
    public final String title;
    public final String message;
    public Drawable icon;
    /**
     * Holds ButtonSpec entries in the order addButton was called, and that order maps one-to-one
     * onto the children of the button container.
     */
    public final ArrayList buttons = new ArrayList();
    public final boolean cancelable = true;
    public final boolean htmlEnabled = true;

    /**
     * Gives an empty title, an empty message and no icon; the framework needs a public no-argument
     * constructor when it recreates a fragment.
     */
    public AlertDialogFragment() {
        this(null, null, null);
    }

    /**
     * A null id gives an empty string, or no icon; non-null ids are looked up right away, so the
     * application instance must already exist.
     */
    public AlertDialogFragment(Integer titleResId, Integer messageResId, Integer iconResId) {
        String str;
        if (titleResId != null) {
            PTApplication pTApplication = PTApplication.instance;
            str = PTApplication.getInstance().getLocalizedString(titleResId);
        } else {
            str = "";
        }
        this.title = str;
        String string = "";
        if (messageResId != null) {
            string = PTApplication.getInstance().getLocalizedString(messageResId);
        }
        this.message = string;
        if (iconResId != null) {
            this.icon = ContextCompat.getDrawable(PTApplication.getInstance(), iconResId);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        AppUtils.checkParameterNotNull("inflater", inflater);
        return inflater.inflate(2131623998, container);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        AppUtils.checkParameterNotNull("view", view);
        // getDialog can return null when the fragment is not shown as a dialog, and then the
        // window step is skipped.
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setSoftInputMode(2);
            }
        }
        View rootView = view.findViewById(2131427575);
        PTApplication pTApplication = PTApplication.instance;
        // The colour is resolved from a wrapper around the application context with themeResId,
        // not from the host activity, so the background follows this fragment's theme.
        Resources.Theme theme = new ContextThemeWrapper(PTApplication.getInstance(), this.themeResId).getTheme();
        AppUtils.checkNotNullWithName("getTheme(...)", theme);
        TypedValue typedValue = new TypedValue();
        theme.resolveAttribute(android.R.attr.colorBackground, typedValue, true);
        rootView.setBackgroundColor(typedValue.data);
        TextView textView2 = (TextView) view.findViewById(2131427578);
        TextView textView3 = (TextView) view.findViewById(2131427576);
        ImageView imageView = (ImageView) view.findViewById(2131427577);
        TextView textView4 = (TextView) view.findViewById(2131427572);
        if (textView4 != null) {
            textView4.requestFocus();
            textView4.setOnClickListener(new ClickHandler(0, this));
        }
        if (textView2 != null) {
            textView2.setText(toSpanned(this.title));
        }
        if (textView3 != null) {
            textView3.setText(toSpanned(this.message));
            // A message built from a null resource id is empty, so its view is set to gone and
            // takes no space, instead of leaving a blank gap.
            textView3.setVisibility(this.message.length() > 0 ? 0 : 8);
        }
        if (imageView != null) {
            imageView.setImageDrawable(this.icon);
            imageView.setVisibility(this.icon != null ? 0 : 8);
        }
        ViewGroup viewGroup2 = (ViewGroup) view.findViewById(2131427571);
        if (viewGroup2 != null) {
            // Binds only as many buttons as there are child slots. With 3 queued buttons and 2
            // children, buttons 0 and 1 are bound; with 1 button and 2 children, the second child
            // is left as inflated.
            int count = Math.min(this.buttons.size(), viewGroup2.getChildCount());
            for (int i = 0; i < count; i++) {
                Object obj = this.buttons.get(i);
                AppUtils.checkNotNullWithName("get(...)", obj);
                ButtonSpec buttonSpec = (ButtonSpec) obj;
                View childAt = viewGroup2.getChildAt(i);
                if (childAt == null) {
                    StringBuilder message = TextHelper.newBuilderWith("Index: ", i, ", Size: ");
                    message.append(viewGroup2.getChildCount());
                    throw new IndexOutOfBoundsException(message.toString());
                }
                TextView textView5 = (TextView) childAt;
                textView5.setText(buttonSpec.label);
                textView5.setVisibility(0);
                textView5.setOnClickListener(new DialogConfirmListener(buttonSpec, this));
            }
        }
    }

    @Override
    public final int getTheme() {
        return this.themeResId;
    }

    /**
     * The label is resolved now, not when the view is built, and the spec is appended, so the
     * order of calls sets the button order.
     */
    public final void addButton(int labelResId, DialogInterface.OnClickListener onClickListener) {
        PTApplication pTApplication = PTApplication.instance;
        String label = PTApplication.getInstance().getLocalizedString(labelResId);
        this.buttons.add(new ButtonSpec(label, onClickListener));
    }

    public final Spanned toSpanned(String str) {
        // htmlEnabled is fixed to true, so text is always parsed as HTML; API 24 and later pass
        // the explicit legacy mode flag, while earlier versions use the single-argument form.
        if (this.htmlEnabled) {
            if (Build.VERSION.SDK_INT >= 24) {
                Spanned spanned = Html.fromHtml(str, Html.FROM_HTML_MODE_LEGACY);
                AppUtils.checkNotNull(spanned);
                return spanned;
            }
            Spanned legacySpanned = Html.fromHtml(str);
            AppUtils.checkNotNull(legacySpanned);
            return legacySpanned;
        }
        return new SpannableString(str);
    }
}
