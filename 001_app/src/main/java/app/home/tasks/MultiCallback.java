package app.home.tasks;

import P4.U0_2;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.view.animation.AccelerateInterpolator;

import app.billing.BillingManager;
import app.home.tv.AppSettings;

import com.google.android.gms.internal.measurement.H1;
import com.google.firebase.abt.component.AbtRegistrar;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.perf.FirebasePerfRegistrar;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;
import com.zaldatra.projengmenu.ui.home.MainActivity;

import h2.c0_2;
import h2.d0;
import h2.e0_2;

import java.nio.charset.Charset;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

public final class MultiCallback implements e.b_2, G4.f, G4.g_2, f5.a_2, d3.d_2, d0, A5.f {
    public final int kind;

    public MultiCallback(int i) {
        this.kind = i;
    }

    public static void processPurchases(List list) {
        BillingManager billingManager = BillingManager.INSTANCE;
        BillingManager.processPurchases(list);
    }

    public static void animateSplashExit(v2.d_2 splashScreenViewProvider) {
        MainActivityCompanion companion = MainActivity.companion;
        B7.l.f("splashScreenViewProvider", splashScreenViewProvider);
        splashScreenViewProvider.E().animate().withEndAction(new AnimationEndAction(1, splashScreenViewProvider)).setInterpolator(new AccelerateInterpolator()).scaleX(0.5f)
                .scaleY(0.5f).alpha(0.0f).setDuration(300L).start();
    }

    @Override
    public void a(c0_2 c0_2Var, e0_2 e0_2Var, boolean z) {
        switch (this.kind) {
            case 20:
                c0_2Var.e(e0_2Var, z);
                return;
            case 21:
                c0_2Var.b(e0_2Var, z);
                return;
            case 22:
                c0_2Var.g(e0_2Var);
                return;
            case 23:
                c0_2Var.c();
                return;
            default:
                c0_2Var.d();
                return;
        }
    }

    @Override
    public Object apply(Object obj) {
        U0_2 u0_2 = (U0_2) obj;
        T4.a_2.b.getClass();
        return Q4.b_2.a.A(u0_2).getBytes(Charset.forName("UTF-8"));
    }

    @Override
    public void b(f5.b_2 b_2Var) {
    }

    public String c(Context context) {
        switch (this.kind) {
            case 27:
                {
                    ApplicationInfo applicationInfo = context.getApplicationInfo();
                    return applicationInfo != null ? String.valueOf(applicationInfo.targetSdkVersion) : "";
                }
            default:
                {
                    ApplicationInfo applicationInfo2 = context.getApplicationInfo();
                    return (applicationInfo2 != null && Build.VERSION.SDK_INT >= 24) ? String.valueOf(H1.b(applicationInfo2)) : "";
                }
        }
    }

    @Override
    public List d(ComponentRegistrar componentRegistrar) {
        return componentRegistrar.getComponents();
    }

    @Override
    public Object e(W6.e_2 e_2Var) {
        switch (this.kind) {
            case 2:
                return AbtRegistrar.a(e_2Var);
            case 6:
                return FirebaseSessionsRegistrar.b(e_2Var);
            case 7:
                return FirebaseSessionsRegistrar.a(e_2Var);
            case 8:
                return (ScheduledExecutorService) ExecutorsRegistrar.a.get();
            case 9:
                return (ScheduledExecutorService) ExecutorsRegistrar.c.get();
            case 10:
                return (ScheduledExecutorService) ExecutorsRegistrar.b.get();
            case 11:
                {
                    G4.q_2 executor = ExecutorsRegistrar.a;
                    return H4.m_2.INSTANCE;
                }
            case 16:
                return TransportRegistrar.c(e_2Var);
            case 17:
                return TransportRegistrar.b(e_2Var);
            case 18:
                return TransportRegistrar.a(e_2Var);
            case 19:
                return FirebaseInstallationsRegistrar.a(e_2Var);
            default:
                return FirebasePerfRegistrar.a(e_2Var);
        }
    }

    @Override
    public void f(Object obj) {
        e.a_2 a_2Var = (e.a_2) obj;
        MainActivityCompanion companion = MainActivity.companion;
        B7.l.f("result", a_2Var);
        AppSettings.activityResultReceived.set(Boolean.TRUE);
    }
}
