package app.rows;

import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadata;
import android.media.session.MediaController;

import app.billing.LauncherUtils;

/** What a media session plays (the now playing category): its title and art; it opens the session's activity. */
public final class MediaSessionItem extends ImageRequest {
    public final MediaController controller;

    public MediaSessionItem(MediaController controller) {
        super(8, controller.getSessionToken().toString().hashCode(), titleOf(controller));
        this.controller = controller;
    }

    static String titleOf(MediaController controller) {
        MediaMetadata metadata = controller.getMetadata();
        String title = metadata != null ? metadata.getString(MediaMetadata.METADATA_KEY_TITLE) : null;
        return title != null ? title : LauncherUtils.getApkLabel(controller.getPackageName());
    }

    @Override
    public Object getImage() {
        MediaMetadata metadata = controller.getMetadata();
        return metadata != null ? metadata.getBitmap(MediaMetadata.METADATA_KEY_ART) : null;
    }

    @Override
    public Intent getLaunchIntent(Context context) {
        return LauncherUtils.getLaunchIntent(context, controller.getPackageName());
    }

    @Override
    public boolean launch(Context context) {
        try {
            if (controller.getSessionActivity() != null) {
                controller.getSessionActivity().send();
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.launch(context);
    }
}
