package model;

import android.content.Context;
import android.content.Intent;

import app.billing.LauncherUtils;
import app.home.tv.TvInputHelper;
import app.home.tv.TvSource;
import app.rows.ImageRequest;

/** An input source's card (the inputs category): its label and icon; it shows the input. */
public class InputItem extends ImageRequest {
    public final TvSource source;
    public final InputChannel row;
    public final int icon;

    // position: the source's place among the TvSource constants; icon: its drawable
    public InputItem(String title, int titleRes, Object data, int color, int position, int icon) {
        this(TvSource.values()[position], title, icon);
    }

    private InputItem(TvSource source, String title, int icon) {
        super(1, new InputChannel(source).getKey().hashCode(), title);
        this.source = source;
        this.row = new InputChannel(source);
        this.icon = icon;
    }

    @Override
    public Object getImage() {
        return LauncherUtils.getIconUriForPackage("com.zaldatra.projengmenu", this.icon);
    }

    // an input is shown through the TV app, not by an intent of its own
    @Override
    public Intent getLaunchIntent(Context context) {
        return null;
    }

    @Override
    public boolean launch(Context context) {
        return TvInputHelper.launchSource(context, this.source);
    }
}
