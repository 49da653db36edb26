/*
 * Decides which paywall screen to show and adds it as a non-cancelable fragment: the purchase
 * screen, the yearly offer or the free-trial promo. The choice rests on remote config, the ad-free
 * purchase state and the flow Bundle. showPaywall and showStartupPaywall choose between
 * showPurchaseScreen and showPromoScreen using getPaywallConfig and free-trial eligibility, while
 * showPaywallIfNeeded routes to showOfferScreen. Each show method guards against duplicates with a
 * static flag, the fragment it last created and a FragmentManager lookup by class-name tag, and
 * reports odd states to Crashlytics as non-fatals built with describeFlow.
 * reportFreeTrialTransaction separately posts a transaction id, gated by remote config and two
 * shared-preference flags.
 */
package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.android.volley.DefaultRetryPolicy;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.HashMap;
import java.util.Set;

public final class PaywallManager {
    /**
     * Created lazily by getInstance; it is public, so callers can also read it directly.
     */
    public static PaywallManager instance;
    // Flags set while the corresponding screen is being shown, to block duplicate opens
    public static boolean bsdShown=false;
    /**
     * Same role as bsdShown, but for showOfferScreen.
     */
    public static boolean offerShown=false;
    /**
     * Same role as bsdShown, but for showPromoScreen; this flag is cleared without any logging.
     */
    public static boolean promoShown=false;
    /**
     * Last fragment created by showPurchaseScreen, kept so the next call can compare its host
     * activity and state against the requested activity.
     */
    public PremiumFragment purchaseFragment;
    /**
     * Last fragment created by showOfferScreen, used the same way as purchaseFragment.
     */
    public YearlyOfferFragment offerFragment;
    /**
     * Last fragment created by showPromoScreen, used the same way as purchaseFragment.
     */
    public FreeTrialFragment promoFragment;


    /**
     * Returns null when the remote JSON is null or empty, or when Gson throws, since the exception
     * is only printed. The callers treat null as "no trial config" and fall back to the purchase
     * screen.
     */
    public static FreeTrialConfig getPaywallConfig() {
        FreeTrialConfig freeTrialConfig=null;
        try {
            String enableOption= RemoteConfigManager.getInstance().getPaywallConfigJson();
            if ((enableOption != null && !enableOption.isEmpty())) {
                freeTrialConfig= GsonProvider.getGson().fromJson(enableOption, FreeTrialConfig.class);

            }
        }catch (Exception e){e.printStackTrace();}
        return freeTrialConfig;
    }



    /**
     * Uses INVISIBLE rather than GONE, so a hidden view still keeps its layout space; a null view
     * is ignored.
     */
    public static void updateViewVisibility(View view) {
        if (view != null) {
            boolean isAdFreePurchased = AppSettings.getInstance().isPurchaseAdFree();
            if (isAdFreePurchased) {
                view.setVisibility(View.INVISIBLE);
            } else {
                view.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Lazy creation with no locking, so the first call creates the shared instance.
     */
    public static PaywallManager getInstance() {
        if (instance == null) {
            instance = new PaywallManager();
        }
        return instance;
    }


    /**
     * The paywall must be enabled remotely and ad-free must not be purchased. It passes no
     * callback, and showOfferScreen returns at once for a null flow, so such a call shows nothing.
     */
    public final void showPaywallIfNeeded(FragmentActivity activity, Bundle flow) {
        boolean isPaywallEnabled = RemoteConfigManager.getInstance().isPaywallEnabled();
        if(isPaywallEnabled && !AppSettings.getInstance().isPurchaseAdFree()){
            showOfferScreen(activity,flow,null);
        }
    }



    /**
     * Synchronized on this instance, which showOfferScreen also locks. The duplicate check runs in
     * three steps: a tag lookup in the activity's FragmentManager, then a comparison with the last
     * created fragment, then bsdShown. Only when all three pass is a new PremiumFragment added.
     */
    public final synchronized void showPurchaseScreen(FragmentActivity activity, Bundle flow, OnFinishedListener listener) {

        // A dead or null activity is logged and the method returns without touching bsdShown.
        if (!AppUtils.isContextAlive(activity)) {
            try{
                final StringBuilder logMessage = new StringBuilder();
                logMessage.append("Title: ACTIVITY NULL");
                logMessage.append("\nNon-fatal Version: 1");
                logMessage.append("\nFunction Name: openMainPurchaseScreen");
                logMessage.append("\nCause: ").append(activity == null ? "AppCompatActivity is null!" : "AppCompatActivity class name: " + activity.getClass().getSimpleName()).append("\n");
                logMessage.append(activity == null ? "" : "AppCompatActivity Status: Destroyed = " + activity.isDestroyed() + ", Finished = " +activity.isFinishing());
                logMessage.append("\nFlow: ").append(describeFlow(flow));
                logMessage.append("\nImpact on User: Purchase Screen is not shown.");
                FirebaseCrashlytics.getInstance().recordException(new Throwable(logMessage.toString()));
            }catch (Throwable t){
                t.printStackTrace();
            }
            return;
        }

        // show only one Purchase Fragment on any Activity at a time
        FragmentManager fm = activity.getSupportFragmentManager();
        // The tag is the class name, the same tag used by the add below, so this finds a purchase
        // fragment still held by this manager.
        Fragment fragment = fm.findFragmentByTag(PremiumFragment.class.getName());
        // Any match ends the call without showing a new screen. If the fragment belongs to another
        // activity and is visible or state-saved, it is removed first; in both cases the details
        // are logged.
        if(fragment != null && fragment.isAdded()){
            final FragmentActivity shownActivity = fragment.getActivity();
            String isBothActivitySame;
            if(!activity.equals(shownActivity)){
                isBothActivitySame = "NO";
                if(fragment.isVisible() || fragment.isStateSaved()){
                    FragmentTransaction transaction = fm.beginTransaction();
                    transaction.remove(fragment);
                    transaction.commitAllowingStateLoss();
                }
            }else{
                isBothActivitySame = "YES";
            }
            try{
                final StringBuilder logMessage = new StringBuilder();
                logMessage.append("Title: FRAGMENT ADDED");
                logMessage.append("\nNon-fatal Version: 1");
                logMessage.append("\nFunction Name: openMainPurchaseScreen");
                logMessage.append("\nCause: When Purchase Screen is already added.");
                logMessage.append("\nFragment Details: PurchaseAppFragment isAdded() =").append(fragment.isAdded()).append(", isVisible() =").append(fragment.isVisible()).append(", isStateSaved() =").append(fragment.isStateSaved()).append(", isHidden() =").append(fragment.isHidden()).append(", Last Activity =").append(fragment.getActivity() == null ? "NULL" : fragment.getActivity().getClass().getSimpleName());
                logMessage.append("\nRequested AppCompatActivity classname: ").append(activity.getClass().getSimpleName());
                logMessage.append("\nAlready Shown FragmentActivity classname: ").append(shownActivity == null ? "NULL" : shownActivity.getClass().getSimpleName());
                logMessage.append("\nIs Both Activity Same: ").append(isBothActivitySame);
                logMessage.append("\nIS_BSD_SHOWN = ").append(PaywallManager.bsdShown);
                logMessage.append("\nDetails: If Purchase Screen is already added and try to add multiple times then this non-fatal throw. Now if Requested Activity & Already shown Activity both are same then no need to remove Purchase Fragment. If Both are different and isVisible() OR isStateSaved() both are TRUE then remove Fragment from Already ");
                logMessage.append("\nFlow: ").append(describeFlow(flow));
                logMessage.append("\nImpact on User: If Both Activity is SAME and isAdded() is TRUE, isStateSaved is TRUE then user is click but purchase screen is not shown.");
                FirebaseCrashlytics.getInstance().recordException(new Throwable(logMessage.toString()));
            }catch (Throwable t){
                t.printStackTrace();
            }
            // Clearing the flag means the next call is not blocked by it. If the fragment stays
            // under the tag, as in the same-activity case, that next call still returns here.
            PaywallManager.bsdShown = false;
            return;
        }

        // Separates a stale flag from a real duplicate. Example: bsdShown is true and
        // purchaseFragment has lost its activity (getActivity null), so the flag is reset and a
        // new fragment is added. If the fragment sits in another live activity and is added and
        // visible or state-saved, the flag is also reset. If it is in the same activity, the flag
        // is kept.
        boolean isAddingNewFragment = true;
        if(purchaseFragment != null){
            final FragmentActivity shownActivity = purchaseFragment.getActivity();
            if(shownActivity != null && activity.equals(shownActivity)){
                isAddingNewFragment = true;
            }else{
                if(shownActivity == null){
                    if(PaywallManager.bsdShown){
                        PaywallManager.bsdShown = false;
                        isAddingNewFragment = false;
                    }
                }else{
                    if(PaywallManager.bsdShown){
                        if(purchaseFragment.isAdded() && (purchaseFragment.isVisible() || purchaseFragment.isStateSaved())) {
                            PaywallManager.bsdShown = false;
                            isAddingNewFragment = false;
                        }
                    }
                }
            }
        }
        // Only a flag that survived the checks above is logged here as a repeated tap; the return
        // follows below.
        if(PaywallManager.bsdShown && isAddingNewFragment){
            try{
                final StringBuilder logMessage = new StringBuilder();
                logMessage.append("Title: IS_BSD_SHOWN");
                logMessage.append("\nNon-fatal Version: 1");
                logMessage.append("\nFunction Name: openMainPurchaseScreen");
                logMessage.append("\nCause: IS_BSD_SHOWN Tag is TRUE.");
                logMessage.append("\nFragmentManager Details: ").append(fragment == null ? "PurchaseAppFragment not find from FragmentManager." : "PurchaseAppFragment isAdded() =" + fragment.isAdded() + ", isVisible() =" + fragment.isVisible() + ", isStateSaved() =" + fragment.isStateSaved() + ", Last Activity =" + (fragment.getActivity() == null ? "NULL" : fragment.getActivity().getClass().getSimpleName()));
                logMessage.append("\nFramgent Details: ").append(purchaseFragment == null ? "PurchaseAppFragment not find from FragmentManager." : "PurchaseAppFragment isAdded() =" + purchaseFragment.isAdded() + ", isVisible() =" + purchaseFragment.isVisible() + ", isHidden() =" + purchaseFragment.isHidden() + ", isStateSaved() =" + purchaseFragment.isStateSaved() + ", Last Activity =" + (purchaseFragment.getActivity() == null ? "NULL" : purchaseFragment.getActivity().getClass().getSimpleName()));
                logMessage.append("\nDetails: Already Purchase screen is open and try to open purchase screen again and again with multiple tap that time this non-fatal occurred. As When user prevent multiple tap on single time fragment is not created but When create First time at that time this TAG become TRUE.");
                logMessage.append("\nRequested AppCompatActivity class name: ").append(activity.getClass().getSimpleName());
                logMessage.append("\nFlow: ").append(describeFlow(flow));
                logMessage.append("\nImpact on User: Multiple Purchase Screen not open and only 1 purchase is shown.");
                FirebaseCrashlytics.getInstance().recordException(new Throwable(logMessage.toString()));
            }catch(Throwable t){
                t.printStackTrace();
            }
        }
        if (PaywallManager.bsdShown) {
            return;
        }
        // The flag is set before the asynchronous commit, so a second tap while the add is pending
        // is stopped by the check above.
        PaywallManager.bsdShown = true;


        purchaseFragment = new PremiumFragment();
        purchaseFragment.hostActivity = activity;
        purchaseFragment.subsController = listener;
        purchaseFragment.setCancelable(false);
        // The flow Bundle itself becomes the fragment arguments and may be null here.
        purchaseFragment.setArguments(flow);

        FragmentTransaction transaction = fm.beginTransaction();
        transaction.add(purchaseFragment, PremiumFragment.class.getName());
        // commitAllowingStateLoss lets the add go through even after the activity saved its state,
        // but that transaction may then be lost on restore.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Builds a one-line dump of the Bundle for the log messages. Example: {is_onboarding=true}
     * gives "Flow = is_onboarding=true . ". An empty Bundle gives "Flow =  . " because the length
     * stays 7 and nothing is trimmed. Key order follows keySet.
     */
    public static String describeFlow(Bundle flow) {
        if (flow == null) {
            return "Flow not set.";
        } else {
            StringBuilder b = new StringBuilder();
            b.append("Flow = ");
            Set<String> allKeys = flow.keySet();
            for (String key : allKeys) {
                Object value = flow.get(key);
                b.append(key).append("=").append(value != null ? value.toString() : "null").append(", ");
            }
            // The length 7 is that of "Flow = ", so only a string with at least one entry loses
            // its trailing ", ".
            if (b.length() > 7) b.setLength(b.length() - 2);
            b.append(" . ");
            return b.toString();
        }
    }

    /**
     * Returns silently for a dead activity or a null flow before it takes the lock. The logged
     * dead-activity branch inside only runs if the activity dies between the two checks. After
     * that it follows the same three-step guard as showPurchaseScreen, using offerShown,
     * offerFragment and the YearlyOfferFragment tag.
     */
    public final void showOfferScreen(FragmentActivity activity, Bundle flow, OfferDismissCallback callback) {
        if (!AppUtils.isContextAlive(activity)) {
            return;
        }
        if(flow == null) return;
        // Locks the same monitor as the synchronized showPurchaseScreen, so the two screens'
        // checks and adds never interleave.
        synchronized (this) {

        if (!AppUtils.isContextAlive(activity)) {
            try {
                final StringBuilder logMessage = new StringBuilder();
                logMessage.append("Title: ACTIVITY NULL");
                logMessage.append("\nNon-fatal Version: 1");
                logMessage.append("\nFunction Name: openMainPurchaseScreen");
                logMessage.append("\nCause: ").append(activity == null ? "AppCompatActivity is null!" : "AppCompatActivity class name: " + activity.getClass().getSimpleName()).append("\n");
                logMessage.append(activity == null ? "" : "AppCompatActivity Status: Destroyed = " + activity.isDestroyed() + ", Finished = " + activity.isFinishing());
                logMessage.append("\nFlow: ").append(describeFlow(flow));
                logMessage.append("\nImpact on User: Purchase Screen is not shown.");
                FirebaseCrashlytics.getInstance().recordException(new Throwable(logMessage.toString()));
            } catch (Throwable t) {
                t.printStackTrace();
            }
            return;
        }


        // show only one Purchase Fragment on any Activity at a time
        final FragmentManager fm = activity.getSupportFragmentManager();
        Fragment fragment = fm.findFragmentByTag(YearlyOfferFragment.class.getName());
        // A match ends the call; a fragment held by another activity that is visible or
        // state-saved is removed first.
        if (fragment != null && fragment.isAdded()) {
            final FragmentActivity shownActivity = fragment.getActivity();
            String isBothActivitySame;
            if (!activity.equals(shownActivity)) {
                isBothActivitySame = "NO";
                if (fragment.isVisible() || fragment.isStateSaved()) {
                    FragmentTransaction transaction = fm.beginTransaction();
                    transaction.remove(fragment);
                    transaction.commitAllowingStateLoss();
                }
            } else {
                isBothActivitySame = "YES";
            }
            try {
                final StringBuilder logMessage = new StringBuilder();
                logMessage.append("Title: FRAGMENT ADDED");
                logMessage.append("\nNon-fatal Version: 1");
                logMessage.append("\nFunction Name: openMainPurchaseScreen");
                logMessage.append("\nCause: When Purchase Screen is already added.");
                logMessage.append("\nFragment Details: PurchaseAppFragment isAdded() =").append(fragment.isAdded()).append(", isVisible() =").append(fragment.isVisible()).append(", isStateSaved() =").append(fragment.isStateSaved()).append(", isHidden() =").append(fragment.isHidden()).append(", Last Activity =").append(fragment.getActivity() == null ? "NULL" : fragment.getActivity().getClass().getSimpleName());
                logMessage.append("\nRequested AppCompatActivity classname: ").append(activity.getClass().getSimpleName());
                logMessage.append("\nAlready Shown FragmentActivity classname: ").append(shownActivity == null ? "NULL" : shownActivity.getClass().getSimpleName());
                logMessage.append("\nIs Both Activity Same: ").append(isBothActivitySame);
                logMessage.append("\nIS_OFFER_SHOWN = ").append(PaywallManager.offerShown);
                logMessage.append("\nDetails: If Purchase Screen is already added and try to add multiple times then this non-fatal throw. Now if Requested Activity & Already shown Activity both are same then no need to remove Purchase Fragment. If Both are different and isVisible() OR isStateSaved() both are TRUE then remove Fragment from Already ");
                logMessage.append("\nFlow: ").append(describeFlow(flow));
                logMessage.append("\nImpact on User: If Both Activity is SAME and isAdded() is TRUE, isStateSaved is TRUE then user is click but purchase screen is not shown.");
                FirebaseCrashlytics.getInstance().recordException(new Throwable(logMessage.toString()));
            } catch (Throwable t) {
                t.printStackTrace();
            }
            // Clears the flag so that the next request is judged only by the tag lookup and the
            // fragment state.
            PaywallManager.offerShown = false;
            return;
        }

        // Same stale-flag logic as in showPurchaseScreen: a detached fragment, or one still shown
        // in another activity, resets offerShown and allows a new add.
        boolean isAddingNewFragment = true;
        if (offerFragment != null) {
            final FragmentActivity shownActivity = offerFragment.getActivity();
            if (shownActivity != null && activity.equals(shownActivity)) {
                isAddingNewFragment = true;
            } else {
                if (shownActivity == null) {
                    if (PaywallManager.offerShown) {
                        PaywallManager.offerShown = false;
                        isAddingNewFragment = false;
                    }
                } else {
                    if (PaywallManager.offerShown) {
                        if (offerFragment.isAdded() && (offerFragment.isVisible() || offerFragment.isStateSaved())) {
                            PaywallManager.offerShown = false;
                            isAddingNewFragment = false;
                        }
                    }
                }
            }
        }
        if (PaywallManager.offerShown && isAddingNewFragment) {
            try {
                final StringBuilder logMessage = new StringBuilder();
                logMessage.append("Title: IS_OFFER_SHOWN");
                logMessage.append("\nNon-fatal Version: 1");
                logMessage.append("\nFunction Name: openMainPurchaseScreen");
                logMessage.append("\nCause: IS_OFFER_SHOWN Tag is TRUE.");
                logMessage.append("\nFragmentManager Details: ").append(fragment == null ? "PurchaseAppFragment not find from FragmentManager." : "PurchaseAppFragment isAdded() =" + fragment.isAdded() + ", isVisible() =" + fragment.isVisible() + ", isStateSaved() =" + fragment.isStateSaved() + ", Last Activity =" + (fragment.getActivity() == null ? "NULL" : fragment.getActivity().getClass().getSimpleName()));
                logMessage.append("\nFramgent Details: ").append(offerFragment == null ? "PurchaseAppFragment not find from FragmentManager." : "PurchaseAppFragment isAdded() =" + offerFragment.isAdded() + ", isVisible() =" + offerFragment.isVisible() + ", isHidden() =" + offerFragment.isHidden() + ", isStateSaved() =" + offerFragment.isStateSaved() + ", Last Activity =" + (offerFragment.getActivity() == null ? "NULL" : offerFragment.getActivity().getClass().getSimpleName()));
                logMessage.append("\nDetails: Already Purchase screen is open and try to open purchase screen again and again with multiple tap that time this non-fatal occurred. As When user prevent multiple tap on single time fragment is not created but When create First time at that time this TAG become TRUE.");
                logMessage.append("\nRequested AppCompatActivity class name: ").append(activity.getClass().getSimpleName());
                logMessage.append("\nFlow: ").append(describeFlow(flow));
                logMessage.append("\nImpact on User: Multiple Purchase Screen not open and only 1 purchase is shown.");
                FirebaseCrashlytics.getInstance().recordException(new Throwable(logMessage.toString()));
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
        if (PaywallManager.offerShown) {
            return;
        }
        // Set before the commit so that repeated taps are stopped while the add is pending.
        PaywallManager.offerShown = true;


        offerFragment = new YearlyOfferFragment();
        offerFragment.fragmentActivity = activity;
        offerFragment.dismissListener = callback;
        offerFragment.setCancelable(false);
        // Unlike the purchase screen, flow is never null here because of the early return above.
        offerFragment.setArguments(flow);

        FragmentTransaction transaction = fm.beginTransaction();
        transaction.add(offerFragment, YearlyOfferFragment.class.getName());
        transaction.commitAllowingStateLoss();

        }
    }


    /**
     * Makes the same decision as showPaywall, but each branch passes StartupPaywallCallback a
     * distinct integer from 0 to 6 that identifies the branch taken. An ad-free purchase still
     * leads to the purchase screen (0).
     */
    public final void showStartupPaywall(FragmentActivity activity, Bundle flow) {
        if(!AppUtils.isContextAlive(activity)){
            return;
        }

        if(AppSettings.getInstance().isPurchaseAdFree()){
            showPurchaseScreen(activity, flow, new StartupPaywallCallback(this,  activity,flow,0));
            return;
        }

        FreeTrialConfig freeTrialConfig = getPaywallConfig();
        if (freeTrialConfig == null) {
            showPurchaseScreen(activity, flow, new StartupPaywallCallback(this,  activity,flow,1));
            return;
        }

        boolean disabled = true;
        boolean isTwoPlanPaywall = false;
        // From here on flow must be non-null, because getBoolean is called on it; the two earlier
        // branches pass it through unread.
        boolean isOnboarding = flow.getBoolean("is_onboarding", false);

        // is_start_up is checked first, so it wins when both keys are true.
        if(flow.getBoolean("is_start_up", false)){
            // The config flags are numeric: 0 means off and any other value means on. Example:
            // start-up with the yearly trial flag 0 and the two-plan flag 1 gives disabled true
            // and two-plan true, so the promo screen opens with 3.
            disabled = freeTrialConfig.getIs_show_yearly_trial_on_app_startup() == 0;
            isTwoPlanPaywall = freeTrialConfig.getIs_show_two_plan_paywall_app_startup() != 0;
        } else if(isOnboarding){
            disabled = freeTrialConfig.getIs_show_yearly_trial_on_onboarding() == 0;
            isTwoPlanPaywall = freeTrialConfig.getIs_show_two_plan_paywall_onboarding() != 0;
        } else {
            disabled = freeTrialConfig.getIs_show_trial_paywall_common() == 0;
            isTwoPlanPaywall = freeTrialConfig.getIs_show_two_plan_paywall_common() != 0;
        }

        if (disabled) {
            if (!isTwoPlanPaywall) {
                showPurchaseScreen(activity, flow, new StartupPaywallCallback(this,  activity,flow,2));
                return;
            } else {
                showPromoScreen(activity, flow, new StartupPaywallCallback(this,  activity,flow,3));
                return;
            }
        }

        // Eligibility is checked only when the trial is enabled for this context; an eligible user
        // gets the promo screen whatever the two-plan setting.
        boolean isEligible = BillingManager.getInstance().isUserEligibleForFreeTrial2(activity);
        if (isEligible) {
            showPromoScreen(activity, flow, new StartupPaywallCallback(this,  activity,flow,4));
            return;
        }

        // If the purchase dialog is to be shown (either one-time purchase or two plan)
        if (!isTwoPlanPaywall) {
            showPurchaseScreen(activity, flow, new StartupPaywallCallback(this,  activity,flow,5));
        } else {
            showPromoScreen(activity, flow, new StartupPaywallCallback(this,  activity,flow,6));
        }
    }

    /**
     * Simpler guard than the other screens: a tagged match clears promoShown and returns without
     * logging, and the method is not synchronized.
     */
    public final void showPromoScreen(FragmentActivity activity, Bundle flow, DialogClickListener listener) {
        if (!AppUtils.isContextAlive(activity)) {
            return;
        }

        // show only one Promo Fragment on any Activity at a time
        final FragmentManager fm = activity.getSupportFragmentManager();
        Fragment fragment = fm.findFragmentByTag(FreeTrialFragment.class.getName());
        if(fragment != null && fragment.isAdded()){
            PaywallManager.promoShown = false;
            return;
        }

        if(promoFragment != null){
            final FragmentActivity shownActivity = promoFragment.getActivity();
            // Only a fragment that has lost its activity, or lives in another activity, can reset
            // the flag; a same-activity fragment leaves promoShown as it is.
            if(shownActivity == null || !activity.equals(shownActivity)){
                if(shownActivity == null){
                    if(PaywallManager.promoShown){
                        PaywallManager.promoShown = false;
                    }
                }else{
                    if(PaywallManager.promoShown){
                        if(promoFragment.isAdded() && (promoFragment.isVisible() || promoFragment.isStateSaved())) {
                            PaywallManager.promoShown = false;
                        }
                    }
                }
            }
        }

        if (PaywallManager.promoShown) {
            return;
        }
        // Set before the add, so repeated taps return at the check above.
        PaywallManager.promoShown = true;

        promoFragment = new FreeTrialFragment();
        promoFragment.setCancelable(false);
        promoFragment.setArguments(flow);
        promoFragment.dismissListener = listener;
        promoFragment.hostActivity = activity;
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.add(promoFragment, FreeTrialFragment.class.getName());
        transaction.commitAllowingStateLoss();
    }



    /**
     * Decision order: ad-free purchased or no config shows the purchase screen. If the trial is
     * disabled for this context, the two-plan flag picks the purchase or promo screen. An eligible
     * user gets the promo screen, and otherwise the two-plan flag picks again. The promo screen
     * takes a DialogClickListener, so the caller's listener is wrapped in a DismissListener.
     */
    public final void showPaywall(FragmentActivity activity, Bundle flow, OnFinishedListener listener) {
        if(!AppUtils.isContextAlive(activity)){
            return;
        }
        if(AppSettings.getInstance().isPurchaseAdFree()){
            showPurchaseScreen(activity, flow, listener);
            return;
        }

        FreeTrialConfig freeTrialConfig = getPaywallConfig();
        if (freeTrialConfig == null) {
            showPurchaseScreen(activity, flow, listener);
            return;
        }

        boolean disabled = true;
        boolean isTwoPlanPaywall = false;
        // flow must be non-null once a config exists, because getBoolean is called on it.
        final boolean isOnboarding = flow.getBoolean("is_onboarding", false);

        // is_start_up takes priority over is_onboarding; when neither is set the common flags
        // apply.
        if (flow.getBoolean("is_start_up", false)){
            disabled=freeTrialConfig.getIs_show_yearly_trial_on_app_startup() == 0;
            isTwoPlanPaywall=freeTrialConfig.getIs_show_two_plan_paywall_app_startup() != 0;
        }else if(isOnboarding){
            disabled = freeTrialConfig.getIs_show_yearly_trial_on_onboarding() == 0;
            isTwoPlanPaywall = freeTrialConfig.getIs_show_two_plan_paywall_onboarding() != 0;
        } else {
            disabled = freeTrialConfig.getIs_show_trial_paywall_common() == 0;
            isTwoPlanPaywall = freeTrialConfig.getIs_show_two_plan_paywall_common() != 0;
        }

        if (disabled) {
            if (!isTwoPlanPaywall) {
                showPurchaseScreen(activity, flow, listener);
                return;
            } else {
                showPromoScreen(activity, flow, new DismissListener(listener));
                return;
            }
        }

        // Consulted only when the trial is enabled for the chosen context.
        boolean isEligible = BillingManager.getInstance().isUserEligibleForFreeTrial2(activity);
        if (isEligible) {

            showPromoScreen(activity, flow, new DismissListener(listener));
            return;
        }

        if (!isTwoPlanPaywall) {
            showPurchaseScreen(activity, flow, listener);
        } else {
            showPromoScreen(activity, flow, new DismissListener(listener));
        }
    }

    /**
     * activity must be non-null, because getApplicationContext is called before any check. The
     * remote switch must be exactly the string "1". The call is skipped when either the done flag
     * or the in-progress flag is already true in preferences.
     */
    public static void reportFreeTrialTransaction(Activity activity,String transactionId) {
        if (!AppUtils.isContextAlive(activity.getApplicationContext())) {
            return;
        }
        if(transactionId == null || transactionId.isEmpty()) return;

        FirebaseRemoteConfig config = RemoteConfigManager.getInstance().remoteConfig;
        if (config == null) return;
        if (!config.getString("free_trial_transaction_api_call_enable").equals("1")) return;
        boolean api_already_called = ((SharedPreferences) AppSettings.getInstance().preferences).getBoolean("app_instance_id_api_called", false);
        if (api_already_called) return;
        boolean api_call_wait = ((SharedPreferences) AppSettings.getInstance().preferences).getBoolean("app_instance_id_api_in_progress", false);
        if (api_call_wait) return;
        ((SharedPreferences.Editor) AppSettings.getInstance().editor).putBoolean("app_instance_id_api_in_progress", true);
        ((SharedPreferences.Editor) AppSettings.getInstance().editor).apply();


        final String app_instance_id = ((SharedPreferences) AppSettings.getInstance().preferences).getString("app_instance_id", "");
        AppInstanceRequest ra = new AppInstanceRequest();
        ra.setApp_instance_id(app_instance_id);
        ra.setDeviceUuid(MultiTypeHelper.getEmptyInstance().getAndroidId());
        ra.setPlatform(AppConstants.platform);
        ra.setOriginal_transaction_id(transactionId);
        // The JSON body is serialized by Gson from the request object, with the instance id,
        // device id, platform and transaction id.
        final String requestBodyStr = GsonProvider.getGson().toJson(ra, AppInstanceRequest.class);
        // No extra headers are sent.
        final HashMap<String, String> headers = new HashMap<>();
        final String url = AppConstants.apiUrl;
        final ApiRequest request = new ApiRequest(url, requestBodyStr, AppInstanceResponse.class, headers, new AppInstanceSuccessListener(), new AppInstanceErrorListener(activity));
        if (!AppUtils.isContextAlive(activity.getApplicationContext())) {
            return;
        }
        // Volley is told not to cache this response.
        request.setShouldCache(false);
        int timeout = AppConstants.timeoutMs;
        // One retry with backoff 1.0: Volley grows the timeout by itself times the multiplier, so
        // if timeoutMs were 5000 the retry would wait 10000 ms.
        request.setRetryPolicy(new DefaultRetryPolicy(timeout, 1, 1.0f));
        // The request goes to the holder obtained for the application context rather than the
        // activity.
        final ObjectHolder holder = ObjectHolder.getInstance(activity.getApplicationContext());
        holder.addRequest(request);

    }
}
