package unnamed;

import android.media.AudioTimestamp;
import android.media.AudioTrack;
import android.os.Handler;
import android.os.SystemClock;

import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * Countdown that shows the interstitial ad when it finishes; the other constructor
 * holds an AudioTrack together with an AudioTimestamp instead.
 */
public final class InterstitialTimer {
    // MessageHandler of the countdown, or the AudioTrack
    public final Object handlerOrTrack;
    // InterstitialAdHandler of the countdown, or the AudioTimestamp
    public final Object ownerOrTimestamp;
    public long pendingMillis;
    public long millisInFuture;
    public long countDownInterval;
    public long stopTimeMillis;
    // Set at construction: the countdown starts as soon as AdManager.showInterstitialAd arms it.
    public boolean runAtStart;

    /**
     * Audio use: the countdown fields stay at 0.
     */
    public InterstitialTimer(AudioTrack audioTrack) {
        this.handlerOrTrack = audioTrack;
        this.ownerOrTimestamp = new AudioTimestamp();
    }

    /**
     * Defaults to a 2000 ms countdown with 1000 ms ticks that runs as soon as it is armed.
     */
    public InterstitialTimer(InterstitialAdHandler adHandler) {
        this.ownerOrTimestamp = adHandler;
        this.handlerOrTrack = new MessageHandler(this);
        this.millisInFuture = 2000L;
        this.countDownInterval = 1000L;
        this.runAtStart = true;
    }

    /**
     * onAdClicked fires before the show attempt. After that, either the ad is shown or
     * onAdFailedToShow is called, never both.
     */
    public void onFinish() {
        PriceFormatter.log("x80", " onFinish : ");
        // Throws ClassCastException on an instance made with the AudioTrack constructor.
        InterstitialAdHandler adHandler = (InterstitialAdHandler)this.ownerOrTimestamp;
        AdEventListener listener = adHandler.listener;
        if(listener != null) {
            listener.onAdClicked();
        }
        PriceFormatter.log("x80", " showAd : ");
        if(AppUtils.isContextAlive(adHandler.activity)) {
            InterstitialAd interstitialAd = adHandler.interstitialAd;
            // Shows the ad only with a valid activity, a loaded ad and non-null loadedInfo.
            if(interstitialAd != null && adHandler.loadedInfo != null && InterstitialAdHandler.isLoaded(interstitialAd)) {
                adHandler.interstitialAd.show(adHandler.activity);
                PriceFormatter.log("x80", " showAd : interstitialAd : " + adHandler.loadedInfo.toString());
                return;
            }
        }
        if(adHandler.listener != null) {
            PriceFormatter.log("x80", " showAd : notLoadedYetGoAhead CALLBACK SEND");
            adHandler.listener.onAdFailedToShow();
        }
    }

    /**
     * Starts only when pendingMillis is above 0, then resets it to 0, so a second call does
     * nothing until it is set again.
     */
    public void startTimer() {
        long pending = this.pendingMillis;
        if(pending > 0L) {
            this.millisInFuture = pending;
            // elapsedRealtime is unaffected by wall-clock changes. For example, 3000 ms pending at
            // 10000 gives a stop time of 13000.
            this.stopTimeMillis = SystemClock.elapsedRealtime() + this.millisInFuture;
            Handler handler = (MessageHandler)this.handlerOrTrack;
            handler.sendMessage(handler.obtainMessage(1));
            this.pendingMillis = 0L;
        }
    }
}
