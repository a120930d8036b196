package app.header;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowHeaderPresenter;

import app.listrow.CategoryRow;
import app.rows.ChannelRow;

import com.zaldatra.projengmenu.ui.home.header.IconHeaderImageView;

/** A category's header on the home: its icon, tinted with its colour, and its title. */
public final class IconHeaderItemPresenter extends RowHeaderPresenter {
    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        Context context = parent.getContext();
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        IconHeaderImageView icon = new IconHeaderImageView(context, null);
        int size = (int) (32 * density);
        layout.addView(icon, new LinearLayout.LayoutParams(size, size));
        TextView title = new TextView(context);
        title.setPadding((int) (12 * density), 0, 0, 0);
        layout.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RowHeaderPresenter.ViewHolder(layout);
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        ChannelRow category = ((CategoryRow) item).category;
        LinearLayout layout = (LinearLayout) viewHolder.view;
        IconHeaderImageView icon = (IconHeaderImageView) layout.getChildAt(0);
        icon.setImageURI(category.getIconUri());
        icon.setTint(category.getColor());
        ((TextView) layout.getChildAt(1)).setText(category.getDisplayTitle());
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
        ((IconHeaderImageView) ((LinearLayout) viewHolder.view).getChildAt(0)).setImageDrawable(null);
    }

    @Override
    protected void onSelectLevelChanged(RowHeaderPresenter.ViewHolder holder) {
        holder.view.setAlpha(0.5f + holder.getSelectLevel() * 0.5f);
    }
}
