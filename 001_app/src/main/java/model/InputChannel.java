package model;

import android.content.Context;
import android.content.Intent;
import android.media.tv.TvContract;

import app.home.tv.TvInputHelper;
import app.home.tv.TvSource;

/** A hardware input source as something to launch: the TV app showing its passthrough channel. */
public final class InputChannel {
    public final TvSource source;

    public InputChannel(TvSource source) {
        this.source = source;
    }

    /** The key of the source's settings (visibility). */
    public String getKey() {
        return source.key;
    }

    /** Shows the input; false when the device has no TV input for it or nothing can show it. */
    public boolean launch(Context context) {
        String inputId = TvInputHelper.findMatchingInputId(source);
        if (inputId == null) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, TvContract.buildChannelUriForPassthroughInput(inputId));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
