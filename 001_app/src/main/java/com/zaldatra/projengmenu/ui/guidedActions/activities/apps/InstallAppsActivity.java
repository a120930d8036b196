/*
 * A guided install screen that downloads packages and hands the resulting files to the system for
 * installation. installApp starts an InstallAppCoroutine bound to this activity. Downloads run
 * through a lazily made Downloader whose events go to an InstallListener. openApkFile then turns a
 * finished file into a view intent, or passes gzip content to FetchTask. openUrl opens links, and
 * onDestroy cancels and closes the download client.
 */
package com.zaldatra.projengmenu.ui.guidedActions.activities.apps;

import app.home.tasks.InstallPackage;

import coroutines.CoroutineLauncher;

import android.os.Build;
import appcontent.FetchTask;
import appcontent.InstallAppContent;
import appcontent.InstallAppCoroutine;

import fetch.DownloadListener;
import fetch.Downloader;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;

import utils.Toaster;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.text.StringsKt;
import kotlinx.coroutines.Dispatchers;

import actions.ActionId;

import guided.GuidedActivity;

import appcontent.InstallListener;

public final class InstallAppsActivity extends GuidedActivity {

    public final static ActionId ACTION_ID = new ActionId(9);

    /**
     * Public and unset here, so outside code creates and shows this dialog.
     */
    public ProgressDialog progressDialog;

    public final Lazy fetchLazy;
    public final DownloadListener fetchListener;

    /**
     * Static, so the value is shared by every instance of this screen and survives after one is
     * destroyed.
     */
    public static String lastInstallMessage = "";

    public InstallAppsActivity() {
        super(new InstallAppContent());

        // The lambda defers getCacheDir(), which needs the activity's base context, and that
        // context is not yet attached while the constructor runs.
        fetchListener = new InstallListener(this);
        // the download client, made on first use: files go to the cache dir
        fetchLazy = LazyKt.lazy(() -> new Downloader(new File(getCacheDir(), "downloads"), fetchListener));
    }

    public void installApp(InstallPackage installPackage) {
        // Each call launches a separate coroutine on a scope bound to the main dispatcher, so two
        // calls can overlap.
        CoroutineLauncher.launch(CoroutineLauncher.scopeOf(Dispatchers.getMain()), null, new InstallAppCoroutine(installPackage, this, null), 3);
    }

    public Downloader getFetch() {
        // The first call creates the Downloader and later calls return that same instance.
        return (Downloader)this.fetchLazy.getValue();
    }

    /**
     * The second argument is used as the MIME type of the view intent.
     */
    public void openApkFile(File file, String str) {
        // gzip files go through a background task instead of an install intent
        if (StringsKt.contains(str, "gzip", true)) {
            new FetchTask(this).launchKeyed(new Boolean[]{false});
            return;
        }

        // Makes the file readable by every user, not only its owner, so another app handling the
        // intent can read it by path.
        file.setReadable(true, false);
        try {
            if(Build.VERSION.SDK_INT >= 24) {
                Uri uri = FileProvider.getUriForFile(this, "com.zaldatra.projengmenu.provider", file);

                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setDataAndType(uri, str);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(intent);
            }
            else {
                Uri uri = Uri.fromFile(file);

                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setDataAndType(uri, str);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
            Toaster.showToast("An error occurred during app installation",
                    Toast.LENGTH_LONG);
        }
    }

    /**
     * When no app can start the view for the URL, Toaster's default message is shown instead.
     */
    public void openUrl(String url) {
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
        try {
            startActivity(intent);
        }
        catch (Exception e) {
            Toaster.showDefault();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // close the download client once, if still open
        if(!getFetch().isClosed()) {
            getFetch().cancelAll();
            getFetch().close();
        }
    }
}
