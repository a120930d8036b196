package serviceactions;

import android.media.SoundPool;

/** Plays the sound once it is loaded (the idle warning's). */
public enum LoadListeners implements SoundPool.OnLoadCompleteListener {
    DEFAULT;

    @Override
    public final void onLoadComplete(SoundPool pool, int sampleId, int status) {
        pool.play(sampleId, 1f, 1f, 0, 0, 1f);
    }
}
