/*
 * Keeps a single shared coordinator for Google Play Billing: it opens and reopens the billing
 * service connection, loads product details, launches purchase flows, queries owned purchases and
 * consumes the ones not yet acknowledged, and reports every outcome to one BillingCallbacks
 * listener. Every public operation first checks isBillingClientConnected2; when the client is not
 * connected it hands the request to retryConnectionWithBackoff, which posts a delayed
 * ActivityCheckTask that carries the original request's origin and action. State is held in public
 * fields shared with the helper classes, chiefly busy, retryDelayMs, the product and purchase
 * lists and the client's connectionState (0 disconnected, 1 connecting, 2 connected, 3 closed).
 * initialize sets the listener and activity, and initProductList must run before
 * queryProductDetails, because the product-list fields stay null until then.
 */
package unnamed;

import androidx.browser.customtabs.CustomTabColorSchemeParams;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.View;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.play_billing.zzaa;
import com.google.android.gms.internal.play_billing.zzai;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzfz;
import com.google.android.gms.internal.play_billing.zzga;
import com.google.android.gms.internal.play_billing.zzgd;
import com.google.android.gms.internal.play_billing.zzge;
import com.google.android.gms.internal.play_billing.zzgg;
import com.google.android.gms.internal.play_billing.zzgk;
import com.google.android.gms.internal.play_billing.zzgz;
import com.google.android.gms.internal.play_billing.zzhb;
import com.google.common.collect.ImmutableList;
import com.menu.maker.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ExecutorService;

/**
 * All state lives in public mutable fields that the helper and callback classes read and write
 * directly, so renaming or re-typing a field affects code outside this class.
 */
public final class BillingManager {

  /**
   * Created by the first getInstance call and returned by every later call unless something
   * reassigns it.
   */
  public static BillingManager instance = null;
  /**
   * Null until startConnection builds a client, and set back to null by endConnection; a closed
   * client (state 3) cannot reconnect, so it has to be dropped before a new one is made.
   */
  public BillingBroadcast billingClient = null;
  /**
   * startConnection builds a new client only when this is non-null and, if it is an Activity, not
   * finishing or destroyed.
   */
  public Context context;
  public Activity activity;
  /**
   * Every call site checks this for null before using it, so removeListener can detach it between
   * operations.
   */
  public BillingCallbacks listener;
  public ProgressDialog progressDialog;
  public String waitMessage = "Please wait...";
  public String appName = "Video Effect Maker";
  /**
   * Set while a connection, query, purchase or dialog is in progress; queryProductDetails and
   * queryPurchases2 return without doing anything while it is set, so each path that finishes or
   * fails has to clear it.
   */
  public boolean busy = false;
  /**
   * Set just before launchBillingFlow is called; isPurchaseFlowIdle returns its inverse.
   */
  public boolean flowInProgress = false;
  public boolean pendingRetry = false;
  /**
   * Cached product details; queryProductDetails trusts this cache only when both this list and
   * productDetailsMap are non-empty and have the same size.
   */
  public List productDetailsList = null;
  /**
   * Built as synchronized lists by initProductList; both refresh methods replace their contents
   * while holding each list's lock.
   */
  public List inAppProductList = null;
  public List subsProductList = null;
  /**
   * queryProductDetails compares defaultPlanId with these ids to decide whether it queries in-app
   * products or subscriptions.
   */
  public String inAppPlanId = "";
  public String subsPlanId = "";
  public String otherPlanId = "";
  public String defaultPlanId = "";
  /**
   * Message handed to onPurchaseFlowLaunchingFailed whenever a launch cannot build its parameters
   * or finds no cached details.
   */
  public String purchaseErrorMessage = "";
  public Boolean pendingProductsFlag = Boolean.FALSE;
  /**
   * Title and message of the confirmation dialog built by showPurchaseDialog.
   */
  public String purchaseTitle = "";
  public String purchaseMessage = "";
  public HashMap productDetailsMap = new HashMap();
  /**
   * Configured product ids; a null or empty id is skipped when the query lists are rebuilt.
   */
  public String inAppSku = "";
  public String subsSku1 = "";
  public String subsSku2 = "";
  public String subsSku3 = "";
  public String subsSku4 = "";
  public String subsSku5 = "";
  /**
   * More subscription ids; null or empty entries are skipped, and the lists are read in the order
   * A, B, C, D after the six single ids.
   */
  public final ArrayList subsSkuListA = new ArrayList();
  public final ArrayList subsSkuListB = new ArrayList();
  public final ArrayList subsSkuListC = new ArrayList();
  public final ArrayList subsSkuListD = new ArrayList();
  public String subsSku6 = "";
  /**
   * Wait before the next reconnect attempt; it starts at 1000 ms and doubles after each attempt,
   * so attempts are posted after 1000, 2000 and 4000 ms, and the next call, at 8000 ms, reports
   * failure instead.
   */
  public long retryDelayMs = 1000L;
  /**
   * A no-argument Handler binds to the Looper of the thread that creates it, so the first
   * getInstance call needs a thread that has a Looper; retry tasks run on that thread.
   */
  public final Handler mainHandler = new Handler();
  public List inAppDetailsList = null;
  public List subsDetailsList = null;
  public List purchasesList = null;
  public ProductDetailsResult lastInAppResult = null;
  public ProductDetailsResult lastSubsResult = null;
  /**
   * Cursor over pendingPurchaseList: pendingPurchaseCount is fixed when the queue is built, and
   * pendingPurchaseIndex moves forward one item per consume result.
   */
  public int pendingPurchaseCount = 0;
  public int pendingPurchaseIndex = 0;
  public List pendingPurchaseList = null;
  public BillingRequestType retryFlow = BillingRequestType.NONE;
  /**
   * Records the action that started the current purchase flow, and is reset to
   * AUTO_SYNC_BY_PLAYSTORE once a purchase query has been reported.
   */
  public SyncReason2 syncReason = SyncReason2.AUTO_SYNC_BY_PLAYSTORE;
  /** Plan-type values of the purchase-type resources (QUERY_INVENTORY..., BOTH). */
  public String disablePlanId = "";
  public String bothPlanId = "";
  /** Product ids of the active weekly, monthly, six-monthly and yearly plans. */
  public ArrayList activeJSubscriptionList = new ArrayList();
  public ArrayList activeMSubscriptionList = new ArrayList();
  public ArrayList activeSxSubscriptionList = new ArrayList();
  public ArrayList activeYSubscriptionList = new ArrayList();
  /** A billing dialog is on screen. */
  public boolean dialogShowing = false;
  /** A success / thank-you dialog is to be shown once the paywall returns. */
  public boolean pendingSuccessDialog = false;
  public boolean pendingThanksDialog = false;

  /**
   * Lazy creation without a lock, so concurrent first calls from two threads could each create an
   * instance.
   */
  public static BillingManager getInstance() {
    if (instance == null) {
      instance = new BillingManager();
    }
    return instance;
  }

  /**
   * resetState runs before the activity is replaced, so its hideProgressDialog call goes to the
   * previous activity and dismisses that activity's dialog; it also clears busy and flowInProgress
   * and sets the retry delay back to 1000 ms. Neither argument is checked for null.
   */
  public final void initialize(final BillingCallbacks listener, Activity activity) {
    this.resetState();
    this.listener = listener;
    this.activity = activity;
    this.pendingPurchaseList = com.facebook.ads.a.i();
    this.inAppDetailsList = com.facebook.ads.a.i();
    this.subsDetailsList = com.facebook.ads.a.i();
    this.purchasesList = com.facebook.ads.a.i();
  }

  /**
   * Builds at most one query entry, typed "inapp", from inAppSku. The stored list is replaced only
   * when the new list is non-empty, so clearing inAppSku leaves the old entry in place; if
   * initProductList has not created the list, nothing is stored.
   */
  public final void refreshInAppProductIds() {
    ArrayList inAppProductIds = new ArrayList();
    if (this.inAppSku != null && !this.inAppSku.isEmpty()) {
      TaggedAdapter productBuilder = new TaggedAdapter(25, false);
      productBuilder.productId = this.inAppSku;
      productBuilder.productType = "inapp";
      inAppProductIds.add(productBuilder.build());
    }

    if (this.inAppProductList != null && inAppProductIds.size() > 0) {
      synchronized (this.inAppProductList) {
        this.inAppProductList.clear();
        this.inAppProductList.addAll(inAppProductIds);
      }
    }
  }

  /**
   * Collects subscription query entries, typed "subs", from the six single ids and then the four
   * id lists, in that order. Duplicates are kept: with subsSku1 "a", subsSku2 "" and subsSkuListA
   * ["a", null], the result holds two entries for "a".
   */
  public final void refreshSubsProductIds() {
    ArrayList subsProductIds = new ArrayList();
    if (this.subsSku1 != null && !this.subsSku1.isEmpty()) {
      TaggedAdapter productBuilder = new TaggedAdapter(25, false);
      productBuilder.productId = this.subsSku1;
      productBuilder.productType = "subs";
      subsProductIds.add(productBuilder.build());
    }
    if (this.subsSku2 != null && !this.subsSku2.isEmpty()) {
      TaggedAdapter productBuilder = new TaggedAdapter(25, false);
      productBuilder.productId = this.subsSku2;
      productBuilder.productType = "subs";
      subsProductIds.add(productBuilder.build());
    }
    if (this.subsSku3 != null && !this.subsSku3.isEmpty()) {
      TaggedAdapter productBuilder = new TaggedAdapter(25, false);
      productBuilder.productId = this.subsSku3;
      productBuilder.productType = "subs";
      subsProductIds.add(productBuilder.build());
    }
    if (this.subsSku4 != null && !this.subsSku4.isEmpty()) {
      TaggedAdapter productBuilder = new TaggedAdapter(25, false);
      productBuilder.productId = this.subsSku4;
      productBuilder.productType = "subs";
      subsProductIds.add(productBuilder.build());
    }
    if (this.subsSku5 != null && !this.subsSku5.isEmpty()) {
      TaggedAdapter productBuilder = new TaggedAdapter(25, false);
      productBuilder.productId = this.subsSku5;
      productBuilder.productType = "subs";
      subsProductIds.add(productBuilder.build());
    }
    if (this.subsSku6 != null && !this.subsSku6.isEmpty()) {
      TaggedAdapter productBuilder = new TaggedAdapter(25, false);
      productBuilder.productId = this.subsSku6;
      productBuilder.productType = "subs";
      subsProductIds.add(productBuilder.build());
    }
    if (this.subsSkuListA != null && this.subsSkuListA.size() > 0) {
      for (int i = 0; i < this.subsSkuListA.size(); ++i) {
        // A null or empty entry is skipped rather than building an entry with a blank product id.
        if (this.subsSkuListA.get(i) != null && !((String) this.subsSkuListA.get(i)).isEmpty()) {
          TaggedAdapter productBuilder = new TaggedAdapter(25, false);
          productBuilder.productId = (String) this.subsSkuListA.get(i);
          productBuilder.productType = "subs";
          subsProductIds.add(productBuilder.build());
        }
      }
    }
    if (this.subsSkuListB != null && this.subsSkuListB.size() > 0) {
      for (int i = 0; i < this.subsSkuListB.size(); ++i) {
        if (this.subsSkuListB.get(i) != null && !((String) this.subsSkuListB.get(i)).isEmpty()) {
          TaggedAdapter productBuilder = new TaggedAdapter(25, false);
          productBuilder.productId = (String) this.subsSkuListB.get(i);
          productBuilder.productType = "subs";
          subsProductIds.add(productBuilder.build());
        }
      }
    }
    if (this.subsSkuListC != null && this.subsSkuListC.size() > 0) {
      for (int i = 0; i < this.subsSkuListC.size(); ++i) {
        if (this.subsSkuListC.get(i) != null && !((String) this.subsSkuListC.get(i)).isEmpty()) {
          TaggedAdapter productBuilder = new TaggedAdapter(25, false);
          productBuilder.productId = (String) this.subsSkuListC.get(i);
          productBuilder.productType = "subs";
          subsProductIds.add(productBuilder.build());
        }
      }
    }
    if (this.subsSkuListD != null && this.subsSkuListD.size() > 0) {
      for (int i = 0; i < this.subsSkuListD.size(); ++i) {
        if (this.subsSkuListD.get(i) != null && !((String) this.subsSkuListD.get(i)).isEmpty()) {
          TaggedAdapter productBuilder = new TaggedAdapter(25, false);
          productBuilder.productId = (String) this.subsSkuListD.get(i);
          productBuilder.productType = "subs";
          subsProductIds.add(productBuilder.build());
        }
      }
    }
    // The clear and addAll both run under the list's own lock, so any reader holding the same lock
    // never sees the list half-filled; an empty result leaves the previous contents unchanged.
    if (this.subsProductList != null && subsProductIds.size() > 0) {
      synchronized (this.subsProductList) {
        this.subsProductList.clear();
        this.subsProductList.addAll(subsProductIds);
      }
    }
  }

  /**
   * Shows the multiple-payments dialog whose positive button reads from btn_manage_subs and whose
   * cancel label is empty; SignInSuccessListener2 with tag 4 handles the answer. busy is set only
   * when the activity is alive and is cleared otherwise.
   */
  public final void showMultiPaymentDialog() {
    if (AppUtils.isContextAlive(this.activity)) {
      this.busy = true;
      ConfirmDialogFragment2 dialog = ConfirmDialogFragment2.ofOkCancel(this.activity.getString(R.string.multi_payment_dialog_title), this.activity.getString(R.string.multi_payment_dialog_msg), this.activity.getString(R.string.btn_manage_subs), "");
      dialog.callback = new SignInSuccessListener2(this, 4);
      if (AppUtils.isContextAlive(this.activity)) {
        ConfirmDialogFragment2.show(dialog, this.activity);
      }
    } else {
      this.busy = false;
    }
  }

  /**
   * Shows a confirmation dialog using purchaseTitle and purchaseMessage, passing the purchase to a
   * TaggedDispatcher with tag 3 that handles the answer; busy is set before the activity check and
   * is not cleared in this method.
   */
  public final void showPurchaseDialog(Purchase purchase) {
    this.busy = true;
    final ConfirmDialogFragment2 dialog = ConfirmDialogFragment2.ofOkCancel(this.purchaseTitle, this.purchaseMessage, "OK", "CANCEL");
    dialog.callback = new TaggedDispatcher(this, 3, purchase, false);
    if (isContextAlive(this.activity)) {
      ConfirmDialogFragment2.show(dialog, this.activity);
    }
  }

  /**
   * Closes the connection only when the client reports ready. In order, it logs event 12,
   * unregisters both broadcast receivers, clears the setup listener and marks the connection
   * disconnected under the connection's lock, unbinds the service if one is bound, and stops the
   * executor. Any exception is logged and swallowed.
   */
  public final void endConnection() {
    if (this.billingClient != null && this.billingClient.isReady()) {
      BillingBroadcast client = this.billingClient;
      client.logSuccess(BillingEventFactory.createSuccessEvent(12));
      try {
        if (client.broadcastManager != null) {
          BroadcastManager broadcastManager = client.broadcastManager;
          BroadcastReceiverWrapper purchasesReceiver = (BroadcastReceiverWrapper) broadcastManager.purchasesReceiver;
          Context receiverContext = (Context) broadcastManager.context;
          purchasesReceiver.unregister(receiverContext);
          ((BroadcastReceiverWrapper) broadcastManager.secondaryReceiver).unregister(receiverContext);
        }
        if (client.serviceConnection != null) {
          BillingServiceConnection connection = client.serviceConnection;
          Object lock = connection.lock;
          synchronized (lock) {
            connection.setupListener = null;
            connection.disconnected = true;
          }
        }
        // Unbinds only when both the connection and a service exist; the connection is nulled so
        // that a second close does not try to unbind again.
        if (client.serviceConnection != null && client.service != null) {
          zzb.zzj("BillingClient", "Unbinding from service.");
          client.applicationContext.unbindService(client.serviceConnection);
          client.serviceConnection = null;
        }
        client.service = null;
        ExecutorService executor = client.executorService;
        if (executor != null) {
          executor.shutdownNow();
          client.executorService = null;
        }
      } catch (Exception e) {
        zzb.zzl("BillingClient", "There was an exception while ending connection!", e);
      } finally {
        // In finally, so the client ends up in state 3 (closed) even when one of the teardown
        // steps throws.
        client.connectionState = 3;
      }
      // Dropping the closed client is what lets the next startConnection build a fresh one; a
      // closed client only answers SERVICE_DISCONNECTED.
      this.billingClient = null;
    }
  }

  /**
   * Posts ProgressDialogRunnable with tag 0 to the UI thread, so this can be called from billing
   * callback threads; throwables are printed and swallowed.
   */
  public final void showProgressDialog() {
    try {
      if (isContextAlive(this.activity) && !this.activity.isDestroyed() && !this.activity.isFinishing()) {
        this.activity.runOnUiThread(new ProgressDialogRunnable(this, 0));
      }
    } catch (Throwable e) {
      e.printStackTrace();
    }
  }

  /**
   * Same as showProgressDialog but posts tag 1; it does nothing when the activity is gone.
   */
  public final void hideProgressDialog() {
    try {
      if (isContextAlive(this.activity) && !this.activity.isDestroyed() && !this.activity.isFinishing()) {
        this.activity.runOnUiThread(new ProgressDialogRunnable(this, 1));
      }
    } catch (Throwable e) {
      e.printStackTrace();
    }
  }

  /**
   * A null context counts as dead, and an Activity counts as dead while finishing or destroyed;
   * any other non-null context, such as an application context, counts as alive.
   */
  public static boolean isContextAlive(final Context context) {
    if (context == null) {
      return false;
    }
    if (context instanceof Activity) {
      Activity activity = (Activity) context;
      return !activity.isDestroyed() && !activity.isFinishing();
    }
    return true;
  }

  /**
   * Decides whether another connection attempt is worth scheduling. A null client or state 0 is
   * retried; state 3 is closed through endConnection and then retried; states 1 and 2 schedule
   * nothing and leave the delay unchanged. Once the delay exceeds 4000 ms it gives up: the
   * progress dialog is hidden, busy is cleared, and the listener gets the reason string with the
   * request's origin and action.
   */
  public final void retryConnectionWithBackoff(final boolean forceRetry, final BillingRequestType retryComesFrom, final SyncReason2 actionType, final String reason) {
    // retries with a doubling delay until the delay passes 4000 ms
    if (this.retryDelayMs <= 4000L) {
      boolean shouldRetry = false;
      if (this.billingClient != null && this.billingClient.connectionState != 0) {
        if (this.billingClient.connectionState == 3) {
          this.endConnection();
          shouldRetry = true;
        }
      } else {
        shouldRetry = true;
      }

      if (shouldRetry) {
        if (this.mainHandler != null) {
          // The posted task carries the original forceRetry, origin and action, so the retried
          // request can be resumed after the wait.
          this.mainHandler.postDelayed(new ActivityCheckTask(this, forceRetry, retryComesFrom, actionType), this.retryDelayMs);
        }

        // Doubled only after an attempt is scheduled: 1000 becomes 2000, then 4000, then 8000,
        // which is past the limit.
        this.retryDelayMs *= 2L;
      }
    } else {
      this.hideProgressDialog();
      this.busy = false;
      if (this.listener != null) {
        this.listener.onBillingClientRetryFailed(reason, retryComesFrom, actionType);
      }
    }
  }

  /**
   * Starts or reuses the service connection and reports the outcome to a BillingSetupListener that
   * carries forceRetry, origin and action. A ready client gets OK immediately; a connecting client
   * gets CLIENT_CONNECTING; a closed client gets SERVICE_DISCONNECTED. Otherwise it binds to the
   * Play Store billing service, and the result then arrives asynchronously through
   * BillingServiceConnection.
   */
  public final void startConnection(final boolean forceRetry, final BillingRequestType retryComesFrom, final SyncReason2 actionType) {
    int errorCode = 1;
    this.busy = true;
    // The progress dialog appears only for forced retries, that is, user-started actions;
    // background syncs connect without it.
    if (forceRetry && AppUtils.isContextAlive(this.activity) && !this.activity.isFinishing()) {
      this.showProgressDialog();
    }

    // A client is built only when none exists and the context is alive; the purchases listener,
    // ActionDispatcher with tag 3, captures the action type of this call.
    if (this.billingClient == null && isContextAlive(this.context)) {
      Context ctx = this.context;
      CallbackHandler2 authDetailsProvider = new CallbackHandler2(23);
      ActionDispatcher purchasesListener = new ActionDispatcher(3, this, actionType);
      if (ctx == null) {
        throw new IllegalArgumentException("Please provide a valid Context.");
      }

      this.billingClient = new BillingBroadcast(authDetailsProvider, ctx, purchasesListener);
    }

    BillingBroadcast client = this.billingClient;
    BillingSetupListener setupListener = new BillingSetupListener(this, forceRetry, retryComesFrom, actionType);
    if (client.isReady()) {
      zzb.zzj("BillingClient", "Service connection is valid. No need to re-initialize.");
      client.logSuccess(BillingEventFactory.createSuccessEvent(6));
      setupListener.notifyResult(BillingResponses.OK);
    } else if (client.connectionState == 1) {
      zzb.zzk("BillingClient", "Client is already in the process of connecting to billing service.");
      ProductDetailsResult connecting = BillingResponses.CLIENT_CONNECTING;
      client.logFailure(BillingEventFactory.createFailureEvent(37, 6, connecting));
      setupListener.notifyResult(connecting);
    } else if (client.connectionState == 3) {
      zzb.zzk("BillingClient", "Client was already closed and can't be reused. Please create another instance.");
      ProductDetailsResult disconnected = BillingResponses.SERVICE_DISCONNECTED;
      client.logFailure(BillingEventFactory.createFailureEvent(38, 6, disconnected));
      setupListener.notifyResult(disconnected);
    } else {
      // Marked connecting before the bind, so a second startConnection arriving meanwhile takes
      // the CLIENT_CONNECTING branch instead of binding twice.
      client.connectionState = 1;
      zzb.zzj("BillingClient", "Starting in-app billing setup.");
      client.serviceConnection = new BillingServiceConnection(client, setupListener);
      Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
      intent.setPackage("com.android.vending");
      // Resolves the implicit bind action, accepts the first match only if it belongs to
      // com.android.vending, and then binds through an explicit component intent.
      List<ResolveInfo> services = client.applicationContext.getPackageManager().queryIntentServices(intent, 0);
      if (services != null && !services.isEmpty()) {
        ServiceInfo serviceInfo = services.get(0).serviceInfo;
        if (serviceInfo != null) {
          String packageName = serviceInfo.packageName;
          String className = serviceInfo.name;
          if ("com.android.vending".equals(packageName) && className != null) {
            ComponentName component = new ComponentName(packageName, className);
            Intent explicitIntent = new Intent(intent);
            explicitIntent.setComponent(component);
            explicitIntent.putExtra("playBillingLibraryVersion", client.libraryVersion);
            // A successful bind returns right away; the setup listener is called later from the
            // service connection, not here.
            if (client.applicationContext.bindService(explicitIntent, client.serviceConnection, 1)) {
              zzb.zzj("BillingClient", "Service was bonded successfully.");
              return;
            }
            zzb.zzk("BillingClient", "Connection to Billing service is blocked.");
            // Logged codes that tell the failures apart: 39 when the bind is refused, 40 when the
            // resolved service is not from com.android.vending, 41 when nothing resolves; a match
            // with null serviceInfo keeps the initial code 1.
            errorCode = 39;
          } else {
            zzb.zzk("BillingClient", "The device doesn't have valid Play Store.");
            errorCode = 40;
          }
        }
      } else {
        errorCode = 41;
      }
      // Any failed bind goes back to state 0, so a later retry builds a new bind instead of seeing
      // CONNECTING forever.
      client.connectionState = 0;
      zzb.zzj("BillingClient", "Billing service unavailable on device.");
      ProductDetailsResult unavailable = BillingResponses.BILLING_UNAVAILABLE;
      client.logFailure(BillingEventFactory.createFailureEvent(errorCode, 6, unavailable));
      setupListener.notifyResult(unavailable);
    }
  }

  /**
   * Hides the dialog, forgets it, clears busy and flowInProgress, and sets the retry delay back to
   * 1000 ms.
   */
  public final void resetState() {
    this.hideProgressDialog();
    this.progressDialog = null;
    this.busy = false;
    this.flowInProgress = false;
    this.retryDelayMs = 1000L;
  }

  /**
   * Sets the delay back to 1000 ms only when there is no client, the client is disconnected, or it
   * is closed (it is closed through endConnection first); while connecting or connected, the delay
   * is kept.
   */
  public final void resetRetryDelay() {
    boolean shouldReset = true;
    if (this.billingClient != null && this.billingClient.connectionState != 0) {
      if (this.billingClient.connectionState == 3) {
        this.endConnection();
      } else {
        shouldReset = false;
      }
    }

    if (shouldReset) {
      this.retryDelayMs = 1000L;
    }
  }

  /**
   * Maps connectionState to a name for logs; a missing client, or a state outside 0 to 3, gives
   * "NULL".
   */
  public final String getConnectionStateName() {
    BillingBroadcast client = this.billingClient;
    if (client != null) {
      int state = client.connectionState;
      if (state == 0) {
        return "DISCONNECTED";
      }
      if (state == 1) {
        return "CONNECTING";
      }
      if (state == 2) {
        return "CONNECTED";
      }
      if (state == 3) {
        return "CLOSED";
      }
    }
    return "NULL";
  }

  /**
   * Passes an empty current plan id, so this entry point never takes the plan-replacement branch;
   * its last argument arrives in startPurchaseFlow as selectedOfferId.
   */
  public final void launchPurchaseFlow(final Activity activity, final String planType, final String planId, final String oldPurchaseToken, final SyncReason2 actionType, final PlanType purchasePlanType, final String purchasePlanId) {
    this.startPurchaseFlow(activity, planType, planId, "", oldPurchaseToken, actionType, purchasePlanType, purchasePlanId);
  }

  /**
   * Launches a purchase after these checks, in order: connection (otherwise a retry tagged by
   * action type), subscription support, cached details for planId, and an offer token. Each
   * failure clears busy and usually calls onPurchaseFlowLaunchingFailed. For subscriptions, a
   * non-empty purchasePlanId that differs from planId switches to a replacement purchase that
   * requires oldPurchaseToken.
   */
  public final void startPurchaseFlow(Activity activity, final String planType, final String planId, String purchasePlanId, final String oldPurchaseToken, final SyncReason2 actionType, PlanType purchasePlanType, final String selectedOfferId) {
    this.busy = true;
    // A launch while disconnected becomes a forced retry whose origin comes from the action:
    // PURCHASE_IN_APP maps to PURCHASE_FLOW_IN_APP, PURCHASE_SUBS to PURCHASE_FLOW_SUBS, and
    // anything else to NONE.
    if (!isBillingClientConnected2()) {
      BillingRequestType retryComesFrom = BillingRequestType.NONE;
      if (actionType == SyncReason2.PURCHASE_IN_APP) {
        retryComesFrom = BillingRequestType.PURCHASE_FLOW_IN_APP;
      } else if (actionType == SyncReason2.PURCHASE_SUBS) {
        retryComesFrom = BillingRequestType.PURCHASE_FLOW_SUBS;
      }

      this.retryConnectionWithBackoff(true, retryComesFrom, actionType, "Flow: initiatePurchaseFlow() \n> Action_Type: " + actionType + " \n> Purchase Plan Id: " + planId + " \n> PURCHASE_PLAN_TYPE: " + purchasePlanType + "\n> RetryComeFrom: " + retryComesFrom);
      return;
    }

    if ("subs".equals(planType) && !getInstance().isSubsSupportedCheck(actionType)) {
      this.busy = false;
      if (this.listener != null) {
        this.listener.onPurchaseFlowLaunchingFailed("Subscriptions are not supported on your device yet. Sorry!", actionType);
      }

      return;
    }

    ProductDetailsData productDetails = null;
    // Details come only from the cache filled by a product query, so calling this before
    // queryProductDetails has succeeded ends in the no-details failure below.
    if (planId != null && !planId.isEmpty() && this.productDetailsMap != null && this.productDetailsMap.size() > 0) {
      productDetails = (ProductDetailsData) this.productDetailsMap.get(planId);
    }

    if (productDetails != null) {
      productDetails.toString();
      String offerToken;
      if ("subs".equals(planType)) {
        // Only the first two PlanType constants look up an offer token through PriceFormatter; any
        // other gives an empty token, and the launch fails with purchaseErrorMessage.
        switch (purchasePlanType.ordinal()) {
          case 0:
            offerToken = PriceFormatter.findOfferToken(planId, purchasePlanType, selectedOfferId, "initiatePurchaseFlow() \n > > ItemType: " + planType + "\n> Purchase Plan Type: " + purchasePlanType + "\n> Action_Type: " + actionType + " \n> Purchase Plan Id: " + planId + " \n", this.activity);
            break;
          case 1:
            offerToken = PriceFormatter.findOfferToken(planId, purchasePlanType, selectedOfferId, "initiatePurchaseFlow() \n > > ItemType: " + planType + "\n> Purchase Plan Type: " + purchasePlanType + "\n> Action_Type: " + actionType + " \n> Purchase Plan Id: " + planId + " \n", this.activity);
            break;
          default:
            offerToken = "";
        }

        if (!offerToken.isEmpty()) {
          // CallbackHandler with tag 2 serves as the product parameters holder: primary holds the
          // details, secondary the offer token; the selected token overwrites the default token
          // set just before.
          CallbackHandler auth = new CallbackHandler(2, false);
          auth.primary = productDetails;
          if (productDetails.getOfferDetails() != null) {
            String defaultOfferToken = productDetails.getOfferDetails().offerToken;
            if (defaultOfferToken != null) {
              auth.secondary = defaultOfferToken;
            }
          }

          if (TextUtils.isEmpty(offerToken)) {
            throw new IllegalArgumentException("offerToken can not be empty");
          }
          auth.secondary = offerToken;
          zzaa.zzc((ProductDetailsData) auth.primary, "ProductDetails is required for constructing ProductDetailsParams.");
          if (((ProductDetailsData) auth.primary).subscriptionOfferDetails != null) {
            zzaa.zzc((String) auth.secondary, "offerToken is required for constructing ProductDetailsParams for subscriptions.");
          }

          ImmutableList productDetailsParamsList = ImmutableList.of(new ProductParams(auth));
          LoadedResult updateParamsBuilder;
          ApiResult billingFlowParams;
          UpdateParams updateParams;
          // Replacement path: oldPurchaseToken must be non-empty, because the external transaction
          // id is always null here. For example, purchasePlanId "monthly", planId "yearly" and an
          // empty token reach the second IllegalArgumentException, which this method does not
          // catch.
          if (!purchasePlanId.isEmpty() && !purchasePlanId.equals(planId)) {
            updateParamsBuilder = new LoadedResult(1);
            updateParams = new UpdateParams();
            updateParams.replacementMode = 0;
            updateParams.prorationEnabled = true;
            updateParamsBuilder.updateParams = updateParams;

            updateParamsBuilder.productParams = new ArrayList(productDetailsParamsList);
            int hasOldPurchaseInfo;
            if (TextUtils.isEmpty(oldPurchaseToken) && TextUtils.isEmpty((CharSequence) null)) {
              hasOldPurchaseInfo = 0;
            } else {
              hasOldPurchaseInfo = 1;
            }

            boolean isOldTransactionIdEmpty = TextUtils.isEmpty((CharSequence) null);
            if (hasOldPurchaseInfo != 0 && !isOldTransactionIdEmpty) {
              throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
            }

            if (hasOldPurchaseInfo == 0 && isOldTransactionIdEmpty) {
              throw new IllegalArgumentException("Old SKU purchase information(token/id) or original external transaction id must be provided.");
            }

            // The old token and a replacement mode of 1 replace the first UpdateParams, so the
            // proration setting made a few lines up is discarded on this path.
            OldPurchaseInfo oldPurchaseInfo = new OldPurchaseInfo();
            oldPurchaseInfo.oldToken = oldPurchaseToken;
            oldPurchaseInfo.replacementMode = 1;

            updateParams = new UpdateParams();
            updateParams.oldPurchaseToken = oldPurchaseInfo.oldToken;
            updateParams.replacementMode = oldPurchaseInfo.replacementMode;
            updateParamsBuilder.updateParams = updateParams;

            updateParamsBuilder.offerTokenEnabled = true;
            billingFlowParams = updateParamsBuilder.build();
          } else {
            updateParamsBuilder = new LoadedResult(1);
            updateParams = new UpdateParams();
            updateParams.replacementMode = 0;
            updateParams.prorationEnabled = true;
            updateParamsBuilder.updateParams = updateParams;

            updateParamsBuilder.productParams = new ArrayList(productDetailsParamsList);

            updateParamsBuilder.offerTokenEnabled = true;

            billingFlowParams = updateParamsBuilder.build();
          }

          // flowInProgress, pendingRetry and syncReason are set before launchBillingFlow, so the
          // purchase listener already sees the right action when results arrive; with a dead
          // activity this branch only clears busy, without calling the listener.
          if (isContextAlive(activity)) {
            this.flowInProgress = true;
            this.pendingRetry = false;
            this.syncReason = actionType;
            this.billingClient.launchBillingFlow(activity, planType, planId, billingFlowParams);
          } else {
            this.busy = false;
          }
        } else {
          this.busy = false;
          if (this.listener != null) {
            this.listener.onPurchaseFlowLaunchingFailed(this.purchaseErrorMessage, actionType);
          }
        }
      } else {
        // In-app products need the default offer details with a token; without them the launch
        // fails with purchaseErrorMessage.
        if (productDetails.getOfferDetails() != null && productDetails.getOfferDetails().offerToken != null) {
          CallbackHandler auth = new CallbackHandler(2, false);
          auth.primary = productDetails;
          if (productDetails.getOfferDetails() != null) {
            String defaultOfferToken = productDetails.getOfferDetails().offerToken;
            if (defaultOfferToken != null) {
              auth.secondary = defaultOfferToken;
            }
          }

          zzaa.zzc((ProductDetailsData) auth.primary, "ProductDetails is required for constructing ProductDetailsParams.");
          if (((ProductDetailsData) auth.primary).subscriptionOfferDetails != null) {
            zzaa.zzc((String) auth.secondary, "offerToken is required for constructing ProductDetailsParams for subscriptions.");
          }

          ProductParams productParams = new ProductParams(auth);
          ImmutableList productDetailsParamsList = ImmutableList.of(productParams);
          LoadedResult updateParamsBuilder = new LoadedResult(1);
          UpdateParams updateParams = new UpdateParams();
          updateParams.replacementMode = 0;
          updateParams.prorationEnabled = true;
          updateParamsBuilder.updateParams = updateParams;

          updateParamsBuilder.productParams = new ArrayList(productDetailsParamsList);
          ApiResult billingFlowParams = updateParamsBuilder.build();

          // As in the subscription branch, the flow fields are set before launching; a dead
          // activity here also clears flowInProgress and notifies the listener.
          if (isContextAlive(activity)) {
            this.flowInProgress = true;
            this.pendingRetry = false;
            this.syncReason = actionType;
            this.billingClient.launchBillingFlow(activity, planType, planId, billingFlowParams);
          } else {
            this.busy = false;
            this.flowInProgress = false;
            if (this.listener != null) {
              this.listener.onPurchaseFlowLaunchingFailed(this.purchaseErrorMessage, actionType);
            }
          }
        } else {
          this.busy = false;
          this.flowInProgress = false;
          if (this.listener != null) {
            this.listener.onPurchaseFlowLaunchingFailed(this.purchaseErrorMessage, actionType);
          }
        }
      }
    } else {
      this.busy = false;
      this.flowInProgress = false;
      if (this.listener != null) {
        this.listener.onPurchaseFlowLaunchingFailed(this.purchaseErrorMessage, actionType);
      }
    }
  }

  /**
   * Returns true only when connected and the client's subscriptionsSupported flag is set. When
   * disconnected, it starts a background retry with origin NONE and returns false right away, so
   * the caller sees "not supported" while the reconnect runs. Each check is logged as a success or
   * failure event.
   */
  public final boolean isSubsSupportedCheck(SyncReason2 actionType) {
    if (!this.isBillingClientConnected2()) {
      this.retryConnectionWithBackoff(false, BillingRequestType.NONE, actionType, "Flow : areSubscriptionsSupported() > isBillingClientConnected() = FALSE");
      return false;
    }

    BillingBroadcast client = this.billingClient;
    ProductDetailsResult result;
    if (!client.isReady()) {
      result = BillingResponses.SERVICE_DISCONNECTED;
      // This disconnected result is a fixed failure code, so only the failure log branch runs
      // here.
      if (result.responseCode != 0) {
        client.logFailure(BillingEventFactory.createFailureEvent(2, 5, result));
      } else {
        client.logSuccess(BillingEventFactory.createSuccessEvent(5));
      }
    } else {
      ProductDetailsResult defaultResult = BillingResponses.DEFAULT_RESULT;
      if (client.subscriptionsSupported) {
        result = BillingResponses.OK;
      } else {
        result = BillingResponses.SUBSCRIPTIONS_NOT_SUPPORTED;
      }
      if (result.responseCode != 0) {
        int level = BillingEventFactory.defaultLevel;
        zzga failureEvent = null;
        try {
          zzfz eventBuilder = zzga.zzy();
          zzgg reasonBuilder = zzgk.zzy();
          reasonBuilder.zzn(result.responseCode);
          reasonBuilder.zzm(result.debugMessage);
          reasonBuilder.zzo(9);
          eventBuilder.zzl(reasonBuilder);
          eventBuilder.zzn(5);
          zzgz detailsBuilder = zzhb.zzy();
          detailsBuilder.zzl(2);
          eventBuilder.zzm((zzhb) detailsBuilder.zzf());
          failureEvent = (zzga) eventBuilder.zzf();
        } catch (Exception e) {
          zzb.zzl("BillingLogger", "Unable to create logging payload", e);
        }
        client.logFailure(failureEvent);
      } else {
        int level = BillingEventFactory.defaultLevel;
        zzge successEvent = null;
        try {
          zzgd eventBuilder = zzge.zzy();
          eventBuilder.zzm(5);
          zzgz detailsBuilder = zzhb.zzy();
          detailsBuilder.zzl(2);
          eventBuilder.zzl((zzhb) detailsBuilder.zzf());
          successEvent = (zzge) eventBuilder.zzf();
        } catch (Exception e) {
          zzb.zzl("BillingLogger", "Unable to create logging payload", e);
        }
        client.logSuccess(successEvent);
      }
    }

    return result.responseCode == 0;
  }

  /**
   * Serves cached details at once when the cache is complete, without looking at busy. Otherwise
   * it starts one query unless busy is set, in which case the call is dropped with no callback.
   * The query type follows defaultPlanId: with every plan id left at "", the first comparison
   * matches and an in-app query runs.
   */
  public final void queryProductDetails(final boolean canReload, final SyncReason2 actionType) {
    boolean hasCachedDetails = false;
    // A size mismatch, for example three map entries against two list entries, counts as
    // incomplete and triggers a fresh query.
    if (this.productDetailsMap != null && !this.productDetailsMap.isEmpty() && this.productDetailsList != null && !this.productDetailsList.isEmpty() && this.productDetailsMap.size() == this.productDetailsList.size()) {
      hasCachedDetails = true;
    }

    if (!hasCachedDetails) {
      if (!this.busy) {
        this.busy = true;
        if (canReload && AppUtils.isContextAlive(this.activity) && !this.activity.isFinishing()) {
          this.showProgressDialog();
        }

        if (this.productDetailsList == null) {
          this.productDetailsList = com.facebook.ads.a.i();
        }

        if (this.defaultPlanId.equals(this.inAppPlanId)) {
          this.queryProductDetailsInternal(canReload, "inapp", this.inAppProductList, actionType);
        } else if (this.defaultPlanId.equals(this.subsPlanId)) {
          this.queryProductDetailsInternal(canReload, "subs", this.subsProductList, actionType);
        } else if (this.isOtherPlan()) {
          // The other-plan case clears pendingProductsFlag before starting with the in-app query.
          this.pendingProductsFlag = false;
          this.queryProductDetailsInternal(canReload, "inapp", this.inAppProductList, actionType);
        }
      }
    } else {
      // The listener gets a synchronized copy, so changes it makes do not touch the cache, and the
      // copy is taken while holding the cache list's lock.
      synchronized (this.productDetailsList) {
        if (this.listener != null) {
          List list = Collections.synchronizedList(new ArrayList(this.productDetailsList));
          this.listener.onProductDetailsResponse(list, actionType, canReload);
        }
      }
    }
  }

  /**
   * Queries details for one product type. Disconnected: a retry tagged QUERY_INVENTORY. Null or
   * empty list (initProductList not run, or all ids empty): busy cleared, dialog hidden,
   * onProductDetailsFailed called with null. Otherwise the request goes to
   * BillingSetupListener.notifyResultWithItems, which also receives each immediate failure paired
   * with an empty list.
   */
  public final void queryProductDetailsInternal(boolean canReload, final String planType, final List productListToQuery, final SyncReason2 actionType) {
    if (!this.isBillingClientConnected2()) {
      BillingRequestType retryComesFrom = BillingRequestType.QUERY_INVENTORY;
      this.retryConnectionWithBackoff(canReload, retryComesFrom, actionType, "Flow: queryInventory() \n> queryProductDetailsAsync()\n> Action_Type: " + actionType + " \n> Plan Type: " + planType + " \n> RetryComeFrom: " + retryComesFrom);
    } else if (productListToQuery != null && productListToQuery.size() != 0) {
      ProductQueryRequest productQueryRequestBuilder = new ProductQueryRequest(10);
      if (productListToQuery.isEmpty()) {
        throw new IllegalArgumentException("Product list cannot be empty.");
      }

      // Every entry must share one product type, ignoring "play_pass_subs"; mixing "inapp" and
      // "subs" throws IllegalArgumentException, which this method does not catch.
      HashSet productTypesSet = new HashSet();
      for (ProductQuery productQuery : (List<ProductQuery>) productListToQuery) {
        if (!"play_pass_subs".equals(productQuery.productType)) {
          productTypesSet.add(productQuery.productType);
        }
      }

      if (productTypesSet.size() > 1) {
        throw new IllegalArgumentException("All products should be of the same product type.");
      }

      productQueryRequestBuilder.products = zzai.zzj(productListToQuery);
      ProductListRequest request = new ProductListRequest();
      request.products = (zzai) productQueryRequestBuilder.products;
      BillingBroadcast client = this.billingClient;
      BillingSetupListener listener = new BillingSetupListener(this, canReload, actionType, planType);
      if (!client.isReady()) {
        ProductDetailsResult result = BillingResponses.SERVICE_DISCONNECTED;
        client.logFailure(BillingEventFactory.createFailureEvent(2, 7, result));
        listener.notifyResultWithItems(result, new ArrayList());
      } else if (!client.productDetailsSupported) {
        zzb.zzk("BillingClient", "Querying product details is not supported.");
        ProductDetailsResult result = BillingResponses.PRODUCT_DETAILS_NOT_SUPPORTED;
        client.logFailure(BillingEventFactory.createFailureEvent(20, 7, result));
        listener.notifyResultWithItems(result, new ArrayList());
      } else if (client.runAsync(new ServiceRequest(client, 2, request, listener), 30000L, new TaskRunnable(client, 25, listener, false), client.getCallbackHandler()) == null) {
        ProductDetailsResult result = client.getStateResult();
        client.logFailure(BillingEventFactory.createFailureEvent(25, 7, result));
        listener.notifyResultWithItems(result, new ArrayList());
      }
    } else {
      this.busy = false;
      if (this.listener != null) {
        this.listener.onProductDetailsFailed(null, "Flow: queryInventory() \n> queryProductDetailsAsync()\n> Action_Type: " + actionType + " \n> Plan Type: " + planType + " \n> InAppProductList: " + this.inAppProductList + "\n> SubsProductList: " + this.subsProductList + "\n> Reason: List<QueryProductDetailsParams.Product> = NULL || 0", actionType);
      }

      this.hideProgressDialog();
    }
  }

  /**
   * Returns the cached details' own subscription offer list rather than a copy, so changes made by
   * the caller reach the cache; an unknown id or an in-app product gives a new empty list, never
   * null.
   */
  public final ArrayList getSkuDetails(final String planId) {
    if (this.productDetailsMap != null && this.productDetailsMap.size() > 0 && this.productDetailsMap.get(planId) != null) {
      ProductDetailsData skuDetails = (ProductDetailsData) this.productDetailsMap.get(planId);
      if (skuDetails != null) {
        ArrayList subscriptionOfferDetailsList = skuDetails.subscriptionOfferDetails;
        if (subscriptionOfferDetailsList != null) {
          return subscriptionOfferDetailsList;
        }
      }
    }

    return new ArrayList();
  }

  /**
   * Snapshot of the cached product ids in HashMap order, which is unspecified; empty before any
   * details are loaded.
   */
  public final ArrayList getProductIds() {
    ArrayList products = new ArrayList();
    if (this.productDetailsMap != null && this.productDetailsMap.size() > 0) {
      products.addAll(this.productDetailsMap.keySet());
    }

    return products;
  }

  /**
   * True only when PriceFormatter finds an offer for subsSku5 whose offer details have at least
   * one pricing phase; a missing offer, missing details, or empty phases give false.
   */
  public final boolean isUserEligibleForFreeTrial2(Activity activity) {
    ProductOffer acknowledgementData = PriceFormatter.findSubscriptionOffer(activity, this.subsSku5, "PURCHASE_FREE_TRIAL_SCREEN_Billing", "> isUserEligibleForFreeTrial() \n");
    if (acknowledgementData != null) {
      OfferDetails details = acknowledgementData.offerDetails;
      if (details != null) {
        ArrayList pricingPhases = details.pricingPhases;
        if (pricingPhases != null && !pricingPhases.isEmpty()) {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * Rebuilds the queue of purchases to consume from purchasesList. If any exist,
   * consumePendingPurchase starts a chain that reports to the listener only after the last item is
   * done. Otherwise the listener gets a copy of all purchases right away and syncReason returns to
   * AUTO_SYNC_BY_PLAYSTORE. Throwables are printed and swallowed.
   */
  public final void processQueriedPurchases(final SyncReason2 actionType) {
    try {
      if (this.pendingPurchaseList == null) {
        this.pendingPurchaseList = Collections.synchronizedList(new ArrayList());
      }

      if (this.pendingPurchaseList != null) {
        synchronized (this.pendingPurchaseList) {
          this.pendingPurchaseList.clear();
        }
      }

      // Counters are reset before filtering, so a queue from an earlier query never mixes with
      // this one.
      this.pendingPurchaseCount = 0;
      this.pendingPurchaseIndex = 0;
      if (this.purchasesList != null && this.purchasesList.size() > 0) {
        this.purchasesList.size();
        synchronized (this.purchasesList) {
          for (int i = 0; i < this.purchasesList.size(); ++i) {
            // Keeps only purchases in state 1, which the billing library's PurchaseState defines
            // as PURCHASED, that are not yet acknowledged; pending or acknowledged purchases are
            // reported but never consumed.
            if (this.purchasesList.get(i) != null && ((Purchase) this.purchasesList.get(i)).getPurchaseState() == 1
                && !((Purchase) this.purchasesList.get(i)).isAcknowledged()) {
              boolean purchaseAcknowledgedState = ((Purchase) this.purchasesList.get(i)).isAcknowledged();
              this.pendingPurchaseList.add((Purchase) this.purchasesList.get(i));
            }
          }
        }

        // The count is fixed here; advancePurchaseQueue compares the index against it, not against
        // the live list size.
        this.pendingPurchaseCount = this.pendingPurchaseList.size();
        if (this.pendingPurchaseCount > 0) {
          this.consumePendingPurchase(actionType);
        } else {
          // For purchase and restore actions with a linked account the dialog stays visible, so
          // the follow-up work keeps it up.
          if (!isPurchaseOrRestore(actionType)) {
            this.hideProgressDialog();
          }

          this.busy = false;
          if (this.purchasesList == null) {
            this.purchasesList = Collections.synchronizedList(new ArrayList());
          }

          synchronized (this.purchasesList) {
            List queryPurchasesResponseList = Collections.synchronizedList(new ArrayList(this.purchasesList));
            if (this.listener != null) {
              this.listener.onQueryPurchasesResponse(queryPurchasesResponseList, actionType);
            }
          }

          this.syncReason = SyncReason2.AUTO_SYNC_BY_PLAYSTORE;
        }
      } else {
        if (!isPurchaseOrRestore(actionType)) {
          this.hideProgressDialog();
        }

        this.busy = false;
        if (this.purchasesList == null) {
          this.purchasesList = Collections.synchronizedList(new ArrayList());
        }

        synchronized (this.purchasesList) {
          List queryPurchasesResponseList = Collections.synchronizedList(new ArrayList(this.purchasesList));
          if (this.listener != null) {
            this.listener.onQueryPurchasesResponse(queryPurchasesResponseList, actionType);
          }
        }

        this.syncReason = SyncReason2.AUTO_SYNC_BY_PLAYSTORE;
      }
    } catch (Throwable e) {
      e.printStackTrace();
    }
  }

  /**
   * Merges the two query results into purchasesList and then processes them. Both OK: in-app
   * purchases followed by subscriptions. Only one OK: that list alone, and the other failure is
   * not reported. For example, in-app code 6 with subs code 0 keeps only subscriptions. If both
   * fail, onQueryPurchasesFailed reports the in-app code first, otherwise the subs code, otherwise
   * -100.
   */
  public final void handleQueryPurchasesResult(ProductDetailsResult inAppResult, List inAppPurchases, ProductDetailsResult subsResult, List subsPurchases, final SyncReason2 actionType) {
    if (inAppResult != null && subsResult != null && inAppResult.responseCode == 0 && subsResult.responseCode == 0) {
      if (this.purchasesList == null) {
        this.purchasesList = com.facebook.ads.a.i();
      }
      List purchases = this.purchasesList;
      if (purchases != null) {
        synchronized (purchases) {
          this.purchasesList.clear();
          this.purchasesList.addAll(inAppPurchases);
          this.purchasesList.addAll(subsPurchases);
        }
      }
      this.processQueriedPurchases(actionType);
    } else if (inAppResult != null && inAppResult.responseCode == 0) {
      if (this.purchasesList == null) {
        this.purchasesList = com.facebook.ads.a.i();
      }
      List purchases = this.purchasesList;
      if (purchases != null) {
        synchronized (purchases) {
          this.purchasesList.clear();
          this.purchasesList.addAll(inAppPurchases);
        }
      }
      this.processQueriedPurchases(actionType);
    } else if (subsResult != null && subsResult.responseCode == 0) {
      if (this.purchasesList == null) {
        this.purchasesList = com.facebook.ads.a.i();
      }
      List purchases = this.purchasesList;
      if (purchases != null) {
        synchronized (purchases) {
          this.purchasesList.clear();
          this.purchasesList.addAll(subsPurchases);
        }
      }
      this.processQueriedPurchases(actionType);
    } else {
      // The dialog stays visible only for a purchase or restore with a linked account, both
      // results present and at least one code equal to 3; every other failure hides it.
      if (!isPurchaseOrRestore(actionType) || subsResult == null || inAppResult == null
          || inAppResult.responseCode != 3 && subsResult.responseCode != 3) {
        this.hideProgressDialog();
      }
      this.busy = false;
      if (this.listener != null) {
        if (inAppResult != null) {
          int responseCode = inAppResult.responseCode;
          this.listener.onQueryPurchasesFailed(responseCode, getResponseMessage(responseCode), 1, actionType);
        } else if (subsResult != null) {
          int responseCode = subsResult.responseCode;
          this.listener.onQueryPurchasesFailed(responseCode, getResponseMessage(responseCode), 1, actionType);
        } else {
          this.listener.onQueryPurchasesFailed(-100, "Both result getting null !!", 1, actionType);
        }
      }
    }
  }

  public final boolean isPurchaseFlowIdle() {
    return !this.flowInProgress;
  }

  /**
   * Consumes the purchase at pendingPurchaseIndex and leaves the result to the TaggedAdapter with
   * tag 3. A null purchase or a lost connection skips straight to advancePurchaseQueue with false.
   * An index past the end does nothing, and no callback follows.
   */
  public final void consumePendingPurchase(final SyncReason2 actionType) {
    List pendingList = this.pendingPurchaseList;
    if (pendingList != null && this.pendingPurchaseIndex < pendingList.size()) {
      Purchase purchase;
      synchronized (this.pendingPurchaseList) {
        purchase = (Purchase) this.pendingPurchaseList.get(this.pendingPurchaseIndex);
      }

      if (this.isBillingClientConnected2() && purchase != null) {
        String purchaseToken = purchase.getPurchaseToken();
        // A null token throws IllegalArgumentException, which is not caught here; an empty token
        // is reported below as INVALID_PURCHASE_TOKEN instead.
        if (purchaseToken == null) {
          throw new IllegalArgumentException("Purchase token must be set");
        }

        ConsumeRequest consumeParams = new ConsumeRequest();
        consumeParams.purchaseToken = purchaseToken;
        TaggedAdapter consumeResponseListener = new TaggedAdapter(3, this, actionType);
        if (this.isBillingClientConnected2()) {
          BillingBroadcast client = this.billingClient;
          if (client != null) {
            // Each immediate failure (not ready, empty token, consume unsupported, scheduling
            // failure) is logged with its code and given to the same listener that would receive
            // the real consume result.
            if (!client.isReady()) {
              ProductDetailsResult result = BillingResponses.SERVICE_DISCONNECTED;
              client.logFailure(BillingEventFactory.createFailureEvent(2, 3, result));
              consumeResponseListener.notifyResult(result);
            } else if (TextUtils.isEmpty(consumeParams.purchaseToken)) {
              zzb.zzk("BillingClient", "Please provide a valid purchase token.");
              ProductDetailsResult result = BillingResponses.INVALID_PURCHASE_TOKEN;
              client.logFailure(BillingEventFactory.createFailureEvent(26, 3, result));
              consumeResponseListener.notifyResult(result);
            } else if (!client.consumeSupported) {
              ProductDetailsResult result = BillingResponses.CONSUME_NOT_SUPPORTED;
              client.logFailure(BillingEventFactory.createFailureEvent(27, 3, result));
              consumeResponseListener.notifyResult(result);
            } else if (client.runAsync(new ServiceRequest(client, 5, consumeParams, consumeResponseListener), 30000L, new TaskRunnable(client, 27, consumeResponseListener, false), client.getCallbackHandler()) == null) {
              ProductDetailsResult result = client.getStateResult();
              client.logFailure(BillingEventFactory.createFailureEvent(25, 3, result));
              consumeResponseListener.notifyResult(result);
            }
          }
        }
      } else {
        this.advancePurchaseQueue(false, actionType);
      }
    }
  }

  /**
   * Moves to the next queued purchase until the last index is reached; with a count of 3 the index
   * goes 0, 1, 2, and at 2 the queue ends. At the end the dialog is hidden unless the action is a
   * purchase or restore with a linked account, busy is cleared, and the listener gets a copy of
   * the whole purchasesList.
   */
  public final void advancePurchaseQueue(boolean processingSuccess, final SyncReason2 actionType) {
    if (this.pendingPurchaseIndex < this.pendingPurchaseCount - 1) {
      ++this.pendingPurchaseIndex;
      this.consumePendingPurchase(actionType);
    } else {
      if (!isPurchaseOrRestore(actionType)) {
        this.hideProgressDialog();
      }

      this.busy = false;
      if (this.purchasesList == null) {
        this.purchasesList = com.facebook.ads.a.i();
      }

      synchronized (this.purchasesList) {
        List queryPurchasesResponseList = Collections.synchronizedList(new ArrayList(this.purchasesList));
        if (this.listener != null) {
          this.listener.onQueryPurchasesResponse(queryPurchasesResponseList, actionType);
        }
      }

      this.syncReason = SyncReason2.AUTO_SYNC_BY_PLAYSTORE;
    }
  }

  /**
   * Ignored while busy. Otherwise it shows the progress dialog if asked, retries the connection
   * with origin QUERY_PURCHASE, or starts the in-app purchase query whose result goes to a
   * LoadedResult holding showProgress and the action.
   */
  public final void queryPurchases2(boolean showProgress, final SyncReason2 actionType) {
    if (!this.busy) {
      this.busy = true;
      if (showProgress && AppUtils.isContextAlive(this.activity) && !this.activity.isFinishing()) {
        this.showProgressDialog();
      }

      if (!this.isBillingClientConnected2()) {
        BillingRequestType retryComesFrom = BillingRequestType.QUERY_PURCHASE;
        this.retryConnectionWithBackoff(showProgress, retryComesFrom, actionType, "Flow: queryPurchases() \n> inAppQueryPurchases()  \n> Action_Type: " + actionType + " \n> RetryComeFrom: " + retryComesFrom);
      } else {
        BillingBroadcast client = this.billingClient;
        client.queryPurchasesAsync("inapp", new LoadedResult(this, showProgress, actionType));
      }
    }
  }

  /**
   * Shows Play in-app messages over the current activity. It sends the content view's window token
   * and visible bounds, the library version, and category id 2 to the service with a 5000 ms
   * limit; the answer goes through BillingResultReceiver to TaggedHolder with tag 6. When the
   * client is not ready or the feature is missing, it only logs, and busy stays set.
   */
  public final void launchInAppMessaging(SyncReason2 actionType) {
    this.busy = true;
    if (!this.isBillingClientConnected2()) {
      BillingRequestType retryComesFrom = BillingRequestType.NONE;
      this.retryConnectionWithBackoff(true, retryComesFrom, actionType, "Flow: callInAppMessagingDialog() \n> Action_Type: " + actionType + "\n> RetryComeFrom: " + retryComesFrom);
    } else if (isContextAlive(this.activity)) {
      HashSet categorySet = new HashSet();
      categorySet.add(2);
      ArrayList categoryIds = new ArrayList(Collections.unmodifiableList(new ArrayList(categorySet)));
      BillingBroadcast client = this.billingClient;
      Activity act = this.activity;
      TaggedHolder listener = new TaggedHolder(this, 6);
      if (!client.isReady()) {
        zzb.zzk("BillingClient", "Service disconnected.");
        ProductDetailsResult result = BillingResponses.DEFAULT_RESULT;
      } else if (!client.inAppMessagingSupported) {
        zzb.zzk("BillingClient", "Current client doesn't support showing in-app messages.");
        ProductDetailsResult result = BillingResponses.DEFAULT_RESULT;
      } else {
        // The window token and on-screen rectangle come from the content view, so the activity
        // must be laid out and attached for the message to be placed.
        View decorView = act.findViewById(android.R.id.content);
        IBinder windowToken = decorView.getWindowToken();
        Rect rect = new Rect();
        decorView.getGlobalVisibleRect(rect);
        Bundle extraParams = new Bundle();
        extraParams.putBinder("KEY_WINDOW_TOKEN", windowToken);
        extraParams.putInt("KEY_DIMEN_LEFT", rect.left);
        extraParams.putInt("KEY_DIMEN_TOP", rect.top);
        extraParams.putInt("KEY_DIMEN_RIGHT", rect.right);
        extraParams.putInt("KEY_DIMEN_BOTTOM", rect.bottom);
        extraParams.putString("playBillingLibraryVersion", client.libraryVersion);
        extraParams.putIntegerArrayList("KEY_CATEGORY_IDS", categoryIds);
        Handler handler = client.uiHandler;
        BillingResultReceiver resultReceiver = new BillingResultReceiver(handler, listener);
        ServiceCallTask onError = new ServiceCallTask(client, extraParams, act, resultReceiver);
        client.runAsync(onError, 5000L, null, handler);
        ProductDetailsResult result = BillingResponses.DEFAULT_RESULT;
      }
    }
  }

  public final boolean isBillingClientConnected2() {
    // Connected means state 2 exactly; connecting (1) and closed (3) both count as not connected.
    return this.billingClient != null && (this.billingClient != null ? this.billingClient.connectionState : -1) == 2;
  }

  /**
   * Compares defaultPlanId with otherPlanId; a null defaultPlanId would throw, and both start as
   * "".
   */
  public final boolean isOtherPlan() {
    return this.defaultPlanId.equals(this.otherPlanId);
  }

  /**
   * True when purchases can be made here: the billing client is connected, or the Play Store that
   * serves billing is installed and enabled.
   */
  public final boolean isBillingAvailable(Context context) {
    if (this.isBillingClientConnected2()) {
      return true;
    }
    return context != null && AppUtils.isPackageEnabled(context.getPackageManager(), "com.android.vending");
  }

  /**
   * Detaches the screen that registered for billing callbacks; the connection stays open.
   */
  public final void removeListener() {
    this.listener = null;
  }

  /**
   * Rebuilds the in-app and subscription product lists from the configured product ids, before a
   * product details query.
   */
  public final void initProductList() {
    if (this.inAppProductList == null) {
      this.inAppProductList = Collections.synchronizedList(new ArrayList());
    }
    if (this.subsProductList == null) {
      this.subsProductList = Collections.synchronizedList(new ArrayList());
    }
    this.refreshInAppProductIds();
    this.refreshSubsProductIds();
  }

  /**
   * Opens a URL in a Custom Tab with the title shown and the default share state. Play Store
   * links, http or https on play.google.com, go to the com.android.vending app when it is enabled;
   * everything else goes to com.android.chrome when enabled, or else to the system's default
   * handler.
   */
  public static void openUrlInBrowser(final Activity activity, final Uri url) {
    if (AppUtils.isContextAlive(activity)) {
      CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
      builder.setShowTitle(true);
      builder.setShareState(CustomTabsIntent.SHARE_STATE_DEFAULT);
      // The OR forces full opacity on the toolbar colour: 0x003366CC becomes 0xFF3366CC, so a
      // translucent resource colour is never used.
      int colorInt = ContextCompat.getColor(activity, R.color.colorStart) | 0xff000000;
      builder.setDefaultColorSchemeParams(new CustomTabColorSchemeParams.Builder().setToolbarColor(colorInt).build());
      CustomTabsIntent customTabsIntent = builder.build();
      boolean isPlayStoreUrl = url.toString().startsWith("http://play.google.com/");
      Intent intent = customTabsIntent.intent;
      if (!isPlayStoreUrl && !url.toString().startsWith("https://play.google.com/")
          || !AppUtils.isPackageEnabled(activity.getPackageManager(), "com.android.vending")) {
        if (AppUtils.isPackageEnabled(activity.getPackageManager(), "com.android.chrome")) {
          intent.setPackage("com.android.chrome");
          customTabsIntent.launchUrl(activity, url);
        } else {
          customTabsIntent.launchUrl(activity, url);
        }
      } else {
        intent.setPackage("com.android.vending");
        customTabsIntent.launchUrl(activity, url);
      }
    }
  }

  /**
   * True only when a Google account is linked and the action is RESTORE, PURCHASE_IN_APP,
   * PURCHASE_SUBS or PURCHASE_CONSUME; callers keep the progress dialog up in that case.
   */
  public static boolean isPurchaseOrRestore(SyncReason2 actionType) {
    return SignInSyncManager.isGoogleAccountLinked()
        && (actionType == SyncReason2.RESTORE || actionType == SyncReason2.PURCHASE_IN_APP
            || actionType == SyncReason2.PURCHASE_SUBS || actionType == SyncReason2.PURCHASE_CONSUME);
  }

  /**
   * Turns billing response codes into readable messages, used by handleQueryPurchasesResult. Codes
   * not listed, such as 9, 10 or 11, give "Unknown error".
   */
  public static String getResponseMessage(int resultCode) {
    switch (resultCode) {
      case -2:
        return "Requested feature is not supported by Play Store on the current device.";
      case -1:
        return "Play Store service is not connected now-potentially transient state.";
      case 0:
        return "Success.";
      case 1:
        return "User pressed back or canceled a dialog.";
      case 2:
        return "Network connection is down.";
      case 3:
        return "Billing API version is not supported for the type requested.";
      case 4:
        return "Requested product is not available for purchase.";
      case 5:
        return "Invalid arguments provided to the API.";
      case 6:
        return "Fatal error during the API action.";
      case 7:
        return "Failure to purchase since item is already owned.";
      case 8:
        return "Failure to consume since item is not owned.";
      case 12:
        return "A network error occurred during the operation.";
      default:
        return "Unknown error";
    }
  }
}
