package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.SurfaceTexture;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Surface;
import android.view.ViewGroup;

import androidx.media3.ui.PlayerView;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.material.motion.MaterialBackOrchestrator;
import com.google.android.material.search.SearchBar;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.timepicker.MaterialTimePicker;
import com.google.common.base.Ascii;
import com.google.common.collect.Streams;
import com.google.firebase.crashlytics.internal.metadata.UserMetadata;
import com.menu.maker.ui.view.rulerpicker.MM_RulerValuePicker;

import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.DoubleStream;
import java.util.stream.IntStream;
import java.util.stream.LongStream;
import java.util.stream.Stream;

/**
 * Runs one action chosen by actionId against target. Target must be of the type the matching case
 * casts it to, or run() throws ClassCastException. Any id not listed, including negative ones,
 * falls to the default case and is treated as a WorkInitializer.
 */
public final class DispatchRunnable implements Runnable {
    public final int actionId;
    public final Object target;

    public DispatchRunnable(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.actionId) {
            case 0:
                ((MyQrFragment) this.target).actionInProgress = false;
                return;
            case 1:
                RulerScrollView rulerScrollView = (RulerScrollView) this.target;
                int scrollX = rulerScrollView.getScrollX();
                if (scrollX != rulerScrollView.scrollX) {
                    // still scrolling: check again shortly
                    rulerScrollView.scrollX = scrollX;
                    rulerScrollView.scrollX = rulerScrollView.getScrollX();
                    rulerScrollView.postDelayed(new DispatchRunnable(rulerScrollView, 1), 50L);
                    return;
                }
                MM_RulerValuePicker rulerPicker = rulerScrollView.rulerPicker;
                if (rulerPicker != null) {
                    // snap to the nearest indicator
                    int interval = rulerPicker.rulerView.stepWidth;
                    // Snaps to the closer indicator: with interval 10, scrollX 47 gives offset 7,
                    // which is not below 5, so it scrolls +3 to 50; scrollX 43 scrolls -3 to 40.
                    // An offset of exactly half rounds up. An interval of 0 throws
                    // ArithmeticException.
                    int offset = rulerPicker.scrollView.getScrollX() % interval;
                    if (offset < interval / 2) {
                        rulerPicker.scrollView.scrollBy(-offset, 0);
                    } else {
                        rulerPicker.scrollView.scrollBy(interval - offset, 0);
                    }
                    // The listener runs after scrollBy, so the value it reads is taken after the
                    // snap.
                    SelectionListener onValueChangedListener = rulerPicker.onValueChangedListener;
                    if (onValueChangedListener != null) {
                        onValueChangedListener.onPageSelected(rulerPicker.getCurrentValue());
                    }
                    return;
                }
                return;
            case 2:
                MaterialTimePicker.H((MaterialTimePicker) this.target);
                return;
            case 3:
                ((MaterialBackOrchestrator) this.target).startListeningForBackCallbacksWithPriorityOverlay();
                return;
            case 4:
                ListenerHolder listenerHolder = (ListenerHolder) this.target;
                // If the referenced holder is gone, the update is skipped entirely.
                ConnectionHolder connectionHolder = (ConnectionHolder) listenerHolder.listenerRef.get();
                if (connectionHolder != null) {
                    int networkType = listenerHolder.networkTypeSource.getNetworkType();
                    CarrierState carrierState = connectionHolder.carrierState;
                    // All reads and resets of carrierState happen under its lock, so the sample
                    // counters are never half-reset when another holder of the lock sees them.
                    synchronized (carrierState) {
                        int previousType = carrierState.networkType;
                        // Applies only when no type is recorded yet (0) or reset is enabled, and
                        // then only if the type changed or no country code is resolved yet.
                        if ((previousType == 0 || carrierState.resetOnNetworkTypeChange)
                                && (previousType != networkType || carrierState.countryCode == null)) {
                            carrierState.networkType = networkType;
                            // For types 0, 1 and 8 the new type is recorded, but the estimate and
                            // sample state are left as they were.
                            if (networkType != 1 && networkType != 0 && networkType != 8) {
                                if (carrierState.countryCode == null) {
                                    // network country first, device locale as fallback
                                    Context context = carrierState.context;
                                    String countryCode;
                                    TelephonyManager telephonyManager;
                                    String networkCountryIso;
                                    if (context != null
                                            && (telephonyManager = (TelephonyManager) context.getSystemService("phone"))
                                            != null
                                            && !TextUtils.isEmpty(networkCountryIso = telephonyManager.getNetworkCountryIso())) {
                                        countryCode = Ascii.toUpperCase(networkCountryIso);
                                    } else {
                                        countryCode = Ascii.toUpperCase(Locale.getDefault().getCountry());
                                    }
                                    carrierState.countryCode = countryCode;
                                }
                                // Must come before the notify call, which reports the new
                                // estimate.
                                carrierState.bitrateEstimate = carrierState.getInitialBitrateEstimate(networkType);
                                long elapsedRealtime = SystemClock.elapsedRealtime();
                                // The pending sample is reported before its counters are zeroed;
                                // elapsed time counts only while a transfer is active, else 0 ms.
                                carrierState.notifyBandwidthSample(carrierState.activeTransferCount > 0 ? (int) (elapsedRealtime - carrierState.sampleStartTimeMs) : 0, carrierState.sampleBytesTransferred, carrierState.bitrateEstimate);
                                carrierState.sampleStartTimeMs = elapsedRealtime;
                                carrierState.sampleBytesTransferred = 0L;
                                carrierState.totalBytesTransferred = 0L;
                                carrierState.totalElapsedTimeMs = 0L;
                                // Clearing the buffer restarts the estimate from the initial value
                                // instead of mixing in samples taken on the old network type.
                                BufferState bufferState = carrierState.bufferState;
                                bufferState.samples.clear();
                                bufferState.currentSortOrder = -1;
                                bufferState.nextSampleIndex = 0;
                                bufferState.totalWeight = 0;
                            }
                        }
                    }
                    return;
                }
                return;
            case 5:
                ((Loader) this.target).execute();
                return;
            case 6:
                ((CounterHolder) this.target).pendingCount--;
                return;
            case 7:
                ((Refresher) this.target).refresh();
                return;
            case 8:
                ((PlayerView) this.target).invalidate();
                return;
            case 9:
                PreTrialEnableFragment preTrialEnableFragment = (PreTrialEnableFragment) ((FragmentWrapper) this.target).fragment;
                // Acts only while the activity is alive and the fragment is added; 8 is View.GONE.
                if (AppUtils.isContextAlive(preTrialEnableFragment.baseActivity) && preTrialEnableFragment.isAdded()) {
                    if (preTrialEnableFragment.lottieAnimation != null) {
                        preTrialEnableFragment.lottieAnimation.setVisibility(8);
                    }
                    if (AppUtils.isContextAlive(preTrialEnableFragment.baseActivity) && preTrialEnableFragment.isAdded()) {
                        PreTrialEnableFragment._access$300(preTrialEnableFragment);
                        return;
                    }
                    return;
                }
                return;
            case 10:
                ProcessLifecycleTracker lifecycleTracker = (ProcessLifecycleTracker) this.target;
                int resumedCount = lifecycleTracker.resumedCounter;
                androidx.lifecycle.a registry = lifecycleTracker.registry;
                // ON_PAUSE is dispatched before ON_STOP, and ON_STOP only after a pause was sent
                // and nothing is started.
                if (resumedCount == 0) {
                    lifecycleTracker.pauseSent = true;
                    registry.e(LifecycleEvent.ON_PAUSE);
                }
                if (lifecycleTracker.startedCounter == 0 && lifecycleTracker.pauseSent) {
                    registry.e(LifecycleEvent.ON_STOP);
                    lifecycleTracker.stopSent = true;
                    return;
                }
                return;
            case 11:
                FreeTrialFragment freeTrialFragment = (FreeTrialFragment) this.target;
                if (freeTrialFragment.closeButton != null) {
                    // 0 is View.VISIBLE.
                    freeTrialFragment.closeButton.setVisibility(0);
                    freeTrialFragment.enableCloseButton();
                    return;
                }
                return;
            case 12:
                PreTrialSuccessDialog preTrialSuccessDialog = (PreTrialSuccessDialog) this.target;
                if (AppUtils.isTablet(preTrialSuccessDialog.getActivity())) {
                    ViewGroup.LayoutParams layoutParams = preTrialSuccessDialog.rootLayout.getLayoutParams();
                    // Uses the system display width, not the activity window. With a width of 1600
                    // px, landscape gives 800 px and portrait gives 1066 px.
                    int widthPixels = Resources.getSystem().getDisplayMetrics().widthPixels;
                    if (AppUtils.isLandscape(preTrialSuccessDialog.getActivity())) {
                        layoutParams.width = (int) (widthPixels / 2.0f);
                    } else {
                        layoutParams.width = (int) (widthPixels / 1.5f);
                    }
                    preTrialSuccessDialog.rootLayout.setLayoutParams(layoutParams);
                    return;
                }
                return;
            case 13:
                SearchBar.q((SearchBar) this.target);
                return;
            case 14:
                SurfaceHolderRelease surfaceHolderRelease = (SurfaceHolderRelease) this.target;
                Surface surface = surfaceHolderRelease.surface;
                if (surface != null) {
                    // Each listener's player is detached from the surface before the surface is
                    // released, so no player keeps drawing into a released surface.
                    for (SurfaceListener surfaceListener : (CopyOnWriteArrayList<SurfaceListener>) surfaceHolderRelease.listeners) {
                        surfaceListener.player.setVideoSurface(null);
                    }
                }
                SurfaceTexture surfaceTexture = surfaceHolderRelease.surfaceTexture;
                if (surfaceTexture != null) {
                    surfaceTexture.release();
                }
                if (surface != null) {
                    surface.release();
                }
                // Both fields are nulled, so running this again finds nothing to release.
                surfaceHolderRelease.surfaceTexture = null;
                surfaceHolderRelease.surface = null;
                return;
            case 15:
                Streams.e((IntStream[]) this.target);
                return;
            case 16:
                ((IntStream) this.target).close();
                return;
            case 17:
                ((DoubleStream) this.target).close();
                return;
            case 18:
                ((LongStream) this.target).close();
                return;
            case 19:
                Streams.d((DoubleStream[]) this.target);
                return;
            case 20:
                Streams.f((LongStream[]) this.target);
                return;
            case 21:
                ((Stream) this.target).close();
                return;
            case 22:
                Streams.a((Stream[]) this.target);
                return;
            case 23:
                TextInputLayout.a((TextInputLayout) this.target);
                return;
            case 24:
                UserMetadata.a((UserMetadata) this.target);
                return;
            default:
                WorkInitializer.b((WorkInitializer) this.target);
                return;
        }
    }
}
