package app.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.zaldatra.projengmenu.PTApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = PTApplication.class)
public class BillingStartTest {
    @Test
    public void appStartsUnpaidAndOnlyATestsOwnPurchaseUnlocks() throws Exception {
        PTApplication app = PTApplication.getInstance();
        // PTApplication.onCreate launched BackgroundInitTask on Dispatchers.Default: it registers the app, starts billing
        for (int i = 0; i < 500 && !BillingManager.listeners.contains(app); i++) Thread.sleep(10);
        List<Boolean> states = new ArrayList<>();
        BillingManager.listeners.add(new ProgramListListener() {
            public void onStateChanged(boolean state) { states.add(state); }
            public void onProgramsLoaded(List programs) { }
        });
        // the billing answer comes on the main thread, as Play Billing's does
        for (int i = 0; i < 500 && states.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(Collections.singletonList(false), states);
        assertEquals(BillingClient.BillingResponseCode.BILLING_UNAVAILABLE, BillingManager.lastResponseCode);
        assertTrue(app.isDarkTheme());

        Purchase full = new Purchase("{\"productId\":\"pt.full\",\"purchaseState\":0,\"acknowledged\":true}", "");
        BillingManager.processPurchases(Collections.singletonList(full));
        assertEquals(Arrays.asList(false, true), states);
        assertFalse(app.isDarkTheme());
    }
}
