package app.rows;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.channels.TvChannel;

/** A program of a TV app's preview channel (a TV channel row's card): its title and poster; it opens its intent. */
public final class TvChannelItem extends ImageRequest {
    public final TvChannel program;

    public TvChannelItem(int type, TvChannel program) {
        super(type, keyOf(program), program.a.getAsString("title"));
        this.program = program;
    }

    /** What tells two programs apart: what they open. */
    public static int keyOf(TvChannel program) {
        String key = program.getKey();
        return key != null ? key.hashCode() : 0;
    }

    @Override
    public Object getImage() {
        String poster = program.a.getAsString("poster_art_uri");
        if (poster == null) {
            poster = program.a.getAsString("thumbnail_uri");
        }
        return poster != null ? Uri.parse(poster) : null;
    }

    @Override
    public Intent getLaunchIntent(Context context) {
        String uri = program.getKey();
        if (uri == null) {
            return null;
        }
        try {
            return Intent.parseUri(uri, Intent.URI_INTENT_SCHEME).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
