package hooks;

import android.os.Bundle;
import android.widget.Toast;

import androidx.leanback.widget.GuidanceStylist;
import androidx.leanback.widget.GuidedAction;

import com.zaldatra.projengmenu.PTApplication;
import com.zaldatra.projengmenu.R;

import guided.GuidedPresenter;

import java.util.List;

import utils.Toaster;

/** The premium card (products pt.full / pt.basic of BillingManager). */
public final class PremiumCardHooks {

    /** The card's screen; the argument (null from PremiumCardActivity) is not used. */
    public static GuidedPresenter create(Object unused) {
        return new PremiumCard();
    }

    /** Paid or not, as the store last reported (PTApplication's theme mode); the buy action only tells that the store
     *  can not be reached: billing here never reaches a store, so nothing can be bought. */
    public static final class PremiumCard extends GuidedPresenter {

        @Override
        public GuidanceStylist.Guidance onCreateGuidance(Bundle bundle) {
            return new GuidanceStylist.Guidance(getString(R.string.premium_title),
                    getString(PTApplication.getInstance().isDarkTheme() ? R.string.premium_unpaid : R.string.premium_paid), null, null);
        }

        @Override
        public void onCreateActions(List<GuidedAction> actions, Bundle bundle) {
            if (PTApplication.getInstance().isDarkTheme()) {
                actions.add(new GuidedAction.Builder(requireContext()).id(0).title(R.string.premium_buy).build());
            }
        }

        @Override
        public void onGuidedActionClicked(GuidedAction action) {
            Toaster.showToast(getString(R.string.premium_store_unavailable), Toast.LENGTH_LONG);
        }
    }
}
