package core;

import app.billing.BillingManager;

import com.zaldatra.projengmenu.PTApplication;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/** Launched by PTApplication.onCreate on Dispatchers.Default: registers the app for the purchase state and starts the billing connection. */
public final class BackgroundInitTask implements Function2<Object, Object, Object> {
	public final PTApplication app;

	public BackgroundInitTask(PTApplication app, Continuation continuation) {
		this.app = app;
	}

	@Override
	public final Object invoke(Object scope, Object continuation) {
		BillingManager.listeners.add(this.app);
		BillingManager.getBillingClient().startConnection(BillingManager.INSTANCE);
		return Unit.INSTANCE;
	}
}
