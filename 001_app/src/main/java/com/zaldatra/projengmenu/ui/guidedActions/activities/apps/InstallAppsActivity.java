package com.zaldatra.projengmenu.ui.guidedActions.activities.apps;

import app.home.tasks.InstallPackage;

import R7.B_2;

import utils.BillingConfig;
import appcontent.FetchTask;
import appcontent.InstallAppContent;
import appcontent.InstallAppCoroutine;

import a7.f;
import a7.n_2;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;

import home.Toaster;

import n7.k;

import actions.ActionId;

import guided.GuidedActivity;

import fetch.FetchInitializer;

public final class InstallAppsActivity extends GuidedActivity {

    public final static ActionId ACTION_ID = new ActionId(9);

    public ProgressDialog progressDialog;

    public final k fetchLazy;
    public final n_2 fetchListener;

    public static String lastInstallMessage = "";

    public InstallAppsActivity() {
        super(new InstallAppContent());

        fetchLazy = new k(new FetchInitializer(20, this));
        fetchListener = new n_2(1, this);
    }

    public void installApp(InstallPackage installPackage) {
        B_2.H(B_2.c(W7.n_2.a), null, new InstallAppCoroutine(installPackage, this, null), 3);
    }

    public f getFetch() {
        return (f)this.fetchLazy.getValue();
    }

    public void openApkFile(File file, String str) {
        // gzip files go through a background task instead of an install intent
        if (J7.n_2.u(str, "gzip", true)) {
            new FetchTask(this).launchKeyed(new Boolean[]{false});
            return;
        }

        file.setReadable(true, false);
        try {
            if(BillingConfig.useFileProvider) {
                Uri uri = FileProvider.c(this, "com.zaldatra.projengmenu.provider").c(file);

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
            Toaster.show("An error occurred during app installation",
                    Toast.LENGTH_LONG);
        }
    }

    public void openUrl(String url) {
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
        try {
            startActivity(intent);
        }
        catch (Exception e) {
            Toaster.INSTANCE.showDefault(null);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // close the download client once, if still open
        if(!getFetch().c()) {
            getFetch().b();
            f fetch = getFetch();
            synchronized (fetch.f) {
                if (!fetch.g) {
                    fetch.g = true;
                    fetch.d.a("LibGlobalFetchLib closing/shutting down");
                    fetch.a.e(fetch.i);
                    fetch.a.d(new a7.c_2(fetch, 0));
                }
            }
        }
    }
}
