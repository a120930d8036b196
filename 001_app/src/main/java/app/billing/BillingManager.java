/*
 * Connects to Google Play Billing through one shared client, loads product details for two in-app
 * products, and turns the user's in-app purchases into an enabled or disabled flag pushed to every
 * registered listener. The singleton is the client's purchases-updated listener and its setup
 * listener, so setup results, disconnects and purchase updates all arrive here. A successful setup
 * starts a product-details query and a purchase query, and both purchase updates and query results
 * flow into processPurchases. Transient setup failures and disconnects go to retryConnection,
 * while fullPurchased and lastResponseCode hold static state between calls.
 */
package app.billing;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.zaldatra.projengmenu.PTApplication;

import coroutines.CoroutineLauncher;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import app.home.tv.AppSettings;
import app.reflect.AppUtils;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlinx.coroutines.Dispatchers;

public final class BillingManager implements BillingClientStateListener, PurchasesUpdatedListener {

    /**
     * Sole instance; the lazy client registers it as its listener, which is why it is declared
     * before billingClientLazy.
     */
    public static final BillingManager INSTANCE = new BillingManager();

    /**
     * Built once, on the first getBillingClient call; enabling pending purchases is what lets
     * processPurchases see the PENDING state.
     */
    public static final Lazy billingClientLazy = LazyKt.lazy(() -> BillingClient.newBuilder(PTApplication.getInstance()).setListener(INSTANCE).enablePendingPurchases().build());
    public static BillingClient billingClient;

    /**
     * Reset to false at the start of every onPurchasesUpdated call, and set to true only when
     * processPurchases meets a pending full purchase.
     */
    public static boolean fullPurchased = false;
    public static long reconnectDelay = 1000L;

    /**
     * Hands reconnection to ReconnectCoroutine on the IO dispatcher and returns at once; used both
     * after a disconnect and after a transient setup failure.
     */
    public static void retryConnection() {
        CoroutineLauncher.launch(CoroutineLauncher.scopeOf(Dispatchers.getIO()), null, new ReconnectCoroutine(), 3);
    }

    /**
     * Holds the latest setup code, or the latest purchase-update code other than OK and user
     * cancel, which leave it at 0.
     */
    public static int lastResponseCode = 0;

    public static final ArrayList<ProgramListListener> listeners = new ArrayList<>();

    /**
     * Calls onStateChanged on each listener in list order with the same flag; true comes only from
     * an acknowledged full purchase in processPurchases, and every other path passes false.
     */
    public static void notifyListeners(boolean enabled) {
        Iterator<ProgramListListener> it = listeners.iterator();
        while (it.hasNext()) {
            it.next().onStateChanged(enabled);
        }
    }

    public static BillingClient getBillingClient() {
        return (BillingClient) billingClientLazy.getValue();
    }

    @Override
    public final void onBillingServiceDisconnected() {
        // A dropped service connection is handled like a transient setup failure.
        retryConnection();
    }

    @Override
    public final void onBillingSetupFinished(BillingResult billingResult) {
        AppUtils.checkParameterNotNull("billingResult", billingResult);
        lastResponseCode = billingResult.getResponseCode();
        // Chooses one of three paths from the setup code: retry, load products and purchases, or
        // disable listeners.
        switch (billingResult.getResponseCode()) {
            // The library's service-timeout, service-disconnected, service-unavailable, error and
            // network-error codes, all given another connection attempt.
            case -3:
            case -1:
            case 2:
            case 6:
            case 12:
                retryConnection();
                return;
            case 0:
                // OK: both products, pt.full and pt.basic, are asked for in a single details
                // query.
                QueryProductDetailsParams.Product.Builder fullProductBuilder = QueryProductDetailsParams.Product.newBuilder();
                fullProductBuilder.setProductId("pt.full");
                fullProductBuilder.setProductType(BillingClient.ProductType.INAPP);
                QueryProductDetailsParams.Product fullProduct = fullProductBuilder.build();
                QueryProductDetailsParams.Product.Builder basicProductBuilder = QueryProductDetailsParams.Product.newBuilder();
                basicProductBuilder.setProductId("pt.basic");
                basicProductBuilder.setProductType(BillingClient.ProductType.INAPP);
                List<QueryProductDetailsParams.Product> productList = Arrays.asList(fullProduct, basicProductBuilder.build());
                QueryProductDetailsParams.Builder paramsBuilder = QueryProductDetailsParams.newBuilder();
                paramsBuilder.setProductList(productList);
                QueryProductDetailsParams params = paramsBuilder.build();
                // The details list goes to every listener's onProgramsLoaded whatever result code
                // the callback carries.
                getBillingClient().queryProductDetailsAsync(params, (result, productDetailsList) -> {
                    for (ProgramListListener listener : listeners) {
                        listener.onProgramsLoaded(productDetailsList);
                    }
                });
                // Started without waiting for the details query, so purchase state and product
                // details can reach listeners in either order.
                queryPurchases();
                return;
            default:
                // Any other setup code disables listeners and is not retried.
                notifyListeners(false);
                return;
        }
    }

    /**
     * Fetches the user's in-app purchases and passes the list to processPurchases, ignoring the
     * query's result code; used after setup, after an already-owned update and after a successful
     * acknowledgement.
     */
    public static void queryPurchases() {
        BillingClient client = getBillingClient();
        QueryPurchasesParams.Builder queryParamsBuilder = QueryPurchasesParams.newBuilder();
        queryParamsBuilder.setProductType(BillingClient.ProductType.INAPP);
        QueryPurchasesParams queryParams = queryParamsBuilder.build();
        client.queryPurchasesAsync(queryParams, (result, purchases) -> processPurchases(purchases));
    }

    @Override
    public final void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        AppUtils.checkParameterNotNull("billingResult", billingResult);
        // Both fields are reset before the switch, so each update starts from no pending full
        // purchase and a zero code.
        lastResponseCode = 0;
        fullPurchased = false;
        switch (billingResult.getResponseCode()) {
            case 0:
                processPurchases(purchases);
                return;
            // User cancel: nothing beyond the resets above, and no listener is told.
            case 1:
                return;
            // Item unavailable is recorded, but listeners are not notified.
            case 4:
                lastResponseCode = billingResult.getResponseCode();
                return;
            // Already owned: the code is kept and purchases are queried again so the owned item
            // goes through processPurchases.
            case 7:
                lastResponseCode = billingResult.getResponseCode();
                queryPurchases();
                return;
            default:
                lastResponseCode = billingResult.getResponseCode();
                notifyListeners(false);
                return;
        }
    }

    /**
     * Reports each purchase that names a known product, in list order; a null list does nothing.
     * Example: for [acknowledged pt.full, pt.basic] listeners get true then false, while for
     * [pt.basic, pt.full] they get only false.
     */
    public static void processPurchases(List list) {
        if (list != null) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                Purchase purchase = (Purchase) it.next();
                // A basic purchase ends the whole scan, so purchases after it are never examined.
                if (purchase.getProducts().contains("pt.basic")) {
                    notifyListeners(false);
                    return;
                }
                if (purchase.getProducts().contains("pt.full")) {
                    // Pending full purchase: flagged, and listeners are told false while it stays
                    // pending.
                    if (purchase.getPurchaseState() == Purchase.PurchaseState.PENDING) {
                        fullPurchased = true;
                        notifyListeners(false);
                    } else {
                        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                            if (purchase.isAcknowledged()) {
                                // Stores when an acknowledged full purchase was last confirmed,
                                // before enabling listeners.
                                AppSettings.purchaseCheckTime.set(System.currentTimeMillis());
                                notifyListeners(true);
                            } else {
                                // Unacknowledged purchase: acknowledge it first; on OK the fresh
                                // query finds it acknowledged and takes the branch above, while a
                                // failed acknowledgement tells listeners nothing.
                                AcknowledgePurchaseParams.Builder builder = AcknowledgePurchaseParams.newBuilder();
                                builder.setPurchaseToken(purchase.getPurchaseToken());
                                AcknowledgePurchaseParams acknowledgePurchaseParams = builder.build();
                                getBillingClient().acknowledgePurchase(acknowledgePurchaseParams, result -> {
                                    if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                                        queryPurchases();
                                    }
                                });
                            }
                        }
                    }
                }
            }
        }
    }
}
