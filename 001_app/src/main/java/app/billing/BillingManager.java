package app.billing;

import A2.I_2;
import A2.h_2;
import A2.s_2;

import R7.K_2;

import Y7.e_2;

import android.text.TextUtils;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.play_billing.A;
import com.google.android.gms.internal.play_billing.D_2;
import com.google.android.gms.internal.play_billing.p0_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.home.tv.AppSettings;

import org.json.JSONObject;

import u4.a0_2;

public final class BillingManager {

    public static final BillingManager INSTANCE = new BillingManager();

    public static final n7.k billingClientLazy = n7.a_2.e(new A6.P_2(11));
    public static A2.k billingClient;

    public static boolean fullPurchased = false;
    public static long reconnectDelay = 1000L;

    public static void retryConnection() {
        e_2 dispatcher = K_2.a;
        R7.B_2.H(R7.B_2.c(Y7.d_2.E), null, new ReconnectCoroutine(), 3);
    }

    public static int lastResponseCode = 0;

    public static final ArrayList<ProgramListListener> listeners = new ArrayList<>();

    public static void notifyListeners(boolean enabled) {
        Iterator<ProgramListListener> it = listeners.iterator();
        while (it.hasNext()) {
            it.next().onStateChanged(enabled);
        }
    }

    public static A2.d_2 getBillingClient() {
        return (A2.d_2) billingClientLazy.getValue();
    }

    public final void onBillingSetupFinished(h_2 billingResult) {
        B7.l.f("billingResult", billingResult);
        lastResponseCode = billingResult.a;
        switch (billingResult.a) {
            case -3:
            case -1:
            case 2:
            case 6:
            case 12:
                retryConnection();
                return;
            case 0:
                A2.l fullProductBuilder = new A2.l();
                fullProductBuilder.d("pt.full");
                fullProductBuilder.e();
                A2.m_2 fullProduct = fullProductBuilder.a();
                A2.l basicProductBuilder = new A2.l();
                basicProductBuilder.d("pt.basic");
                basicProductBuilder.e();
                a0_2 productList = u4.I_2.u(fullProduct, basicProductBuilder.a());
                B7.l.e("of(...)", productList);
                v2.d_2 paramsBuilder = A5.d_2.J();
                paramsBuilder.S(productList);
                A5.d_2 params = paramsBuilder.u();
                getBillingClient().d(params, new Q0.b_2(10));
                queryPurchases();
                return;
            default:
                notifyListeners(false);
                return;
        }
    }

    public static void queryPurchases() {
        A2.d_2 client = getBillingClient();
        A2.b_2 queryParamsBuilder = A2.n_2.g();
        queryParamsBuilder.g();
        A2.n_2 queryParams = queryParamsBuilder.a();
        A6.m_2 callback = new A6.m_2(12);
        client.getClass();
        String productType = queryParams.i();
        if (!client.b()) {
            client.u(2, 9, I_2.k);
            A empty = D_2.D;
            A6.m_2.g(com.google.android.gms.internal.play_billing.S_2.G);
            return;
        }
        if (TextUtils.isEmpty(productType)) {
            p0_2.f("BillingClient", "Please provide a valid product type.");
            client.u(50, 9, I_2.f);
            A empty = D_2.D;
            A6.m_2.g(com.google.android.gms.internal.play_billing.S_2.G);
            return;
        }
        if (A2.d_2.f(new s_2(client, productType, callback), 30000L, new A2.o_2(client, callback, 0), client.s(), client.j()) == null) {
            client.u(25, 9, client.g());
            A empty = D_2.D;
            A6.m_2.g(com.google.android.gms.internal.play_billing.S_2.G);
        }
    }

    public final void onPurchasesUpdated(h_2 billingResult, List purchases) {
        B7.l.f("billingResult", billingResult);
        lastResponseCode = 0;
        fullPurchased = false;
        switch (billingResult.a) {
            case 0:
                processPurchases(purchases);
                return;
            case 1:
                return;
            case 4:
                lastResponseCode = billingResult.a;
                return;
            case 7:
                lastResponseCode = billingResult.a;
                queryPurchases();
                return;
            default:
                lastResponseCode = billingResult.a;
                notifyListeners(false);
                return;
        }
    }

    public static void processPurchases(List list) {
        if (list != null) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                Purchase purchase = (Purchase) it.next();
                if (purchase.a().contains("pt.basic")) {
                    notifyListeners(false);
                    return;
                }
                if (purchase.a().contains("pt.full")) {
                    final JSONObject json = purchase.c;
                    if ((json.optInt("purchaseState", 1) != 4 ? 1 : 2) == 2) {
                        fullPurchased = true;
                        notifyListeners(false);
                    } else {
                        if (json.optInt("purchaseState", 1) != 4) {
                            if (json.optBoolean("acknowledged", true)) {
                                AppSettings.purchaseCheckTime.set(System.currentTimeMillis());
                                notifyListeners(true);
                            } else {
                                A2.a_2 builder = A2.b_2.e();
                                builder.f(json.optString("token", json.optString("purchaseToken")));
                                A2.b_2 acknowledgePurchaseParams = builder.b();
                                getBillingClient().a(acknowledgePurchaseParams, new Q0.b_2(9));
                            }
                        }
                    }
                }
            }
        }
    }
}
