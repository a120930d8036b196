package appcontent;

import android.widget.Toast;

import billing.StorageType;

import com.zaldatra.projengmenu.ui.guidedActions.activities.apps.InstallAppsActivity;
import com.zaldatra.projengmenu.utils.PTUtils;

import app.billing.KeyedCoroutineTask;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.GZIPInputStream;

import utils.Toaster;

/**
 * A downloaded gzip archive is no app: it is unpacked in the background into the files dir (where RootShell looks for
 * its tools, such as busybox), each downloads/NAME.gz to NAME. Its Boolean argument is not used.
 */
public final class FetchTask extends KeyedCoroutineTask {
    public final InstallAppsActivity activity;
    // the archives that could not be unpacked (their part written is removed)
    public int failed;

    public FetchTask(InstallAppsActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object doInBackground(Object... params) {
        File[] files = new File(activity.getCacheDir(), "downloads").listFiles((dir, name) -> name.endsWith(".gz"));
        int unpacked = 0;
        for (File file : files != null ? files : new File[0]) {
            File dest = new File(PTUtils.getDirectory(StorageType.FILES), file.getName().substring(0, file.getName().length() - 3));
            try (InputStream in = new GZIPInputStream(new FileInputStream(file)); OutputStream out = new FileOutputStream(dest)) {
                in.transferTo(out);
                dest.setExecutable(true, false);
                file.delete();
                unpacked++;
            } catch (Exception e) {
                e.printStackTrace();
                dest.delete();
                failed++;
            }
        }
        return unpacked;
    }

    @Override
    public void onResult(Object result) {
        // the listener has closed the progress already: only a failure is told
        if (failed > 0) {
            Toaster.showToast("An error occurred during app installation", Toast.LENGTH_LONG);
        }
    }
}
