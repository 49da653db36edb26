package com.menu.maker.ui.eraser;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.menu.maker.R;

import unnamed.ActivityTaskA;
import unnamed.ActivityTaskB;
import unnamed.AdEventListener;
import unnamed.AdManager;
import unnamed.AdTrigger;
import unnamed.AppSettings;
import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.DialogUtils;
import unnamed.EraserFragment;
import unnamed.InfoFragment;
import unnamed.UiUtils;

/**
 * Editor screen that hosts an EraserFragment and routes toolbar clicks to it. Save continues
 * through a task posted after 300 ms, either directly for ad-free users or from the interstitial
 * ad callbacks.
 */
public class MM_EraserActivity extends BaseActivity implements View.OnClickListener, AdEventListener {

    public static final int DEFAULT_VALUE = 0;

    // --- لوجيك دق الأزرار ---
    public Handler handler;
    public ActivityTaskB handlerTask;
    /**
     * Only back and info are gated by this flag. This class only ever sets it to true; the task
     * posted 500 ms later is the only other thing scheduled.
     */
    public boolean clickLocked = false;

    public ImageView undoButton;
    public ImageView redoButton;
    public ImageView resetButton;
    public ImageView backButton;

    public TextView undoCountView;
    public TextView redoCountView;
    public LinearLayout saveButton;

    public EraserFragment editorFragment = null;
    public ProgressDialog progressDialog;

    public MM_EraserActivity() {
        super(0);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mm_activity_function);
        DialogUtils.applyInsets(findViewById(R.id.rootView), findViewById(R.id.llToolbar), findViewById(R.id.content_main));

        // --- تفعيل حماية من دق الأزرار ---
        handler = new Handler();
        handlerTask = new ActivityTaskB(this, 27);

        undoButton = findViewById(R.id.img_undo);
        redoButton = findViewById(R.id.img_redo);
        resetButton = findViewById(R.id.img_reset);
        undoCountView = findViewById(R.id.undoCount);
        redoCountView = findViewById(R.id.redoCount);
        saveButton = findViewById(R.id.btnSave);
        backButton = findViewById(R.id.btnBack);
        ImageView btnInfo = findViewById(R.id.img_info);

        btnInfo.setOnClickListener(this);
        undoButton.setOnClickListener(this);
        redoButton.setOnClickListener(this);
        resetButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        backButton.setOnClickListener(this);

        // طلب إعلان جديد فقط إذا لم يكن التطبيق مشتريّاً
        if (!AppSettings.getInstance().isPurchaseAdFree() && AdManager.getInstance() != null) {
            AdManager.getInstance().requestNewInterstitialAd(AdTrigger.INSIDE_EDITOR);
        }

        Intent intent = getIntent();
        // The launching intent must carry extras. getExtras() can return null and is used without
        // a check, and the whole bundle becomes the fragment's arguments.
        Bundle extras = intent.getExtras();
        extras.getString("img_path");
        EraserFragment editorFragment = new EraserFragment();
        editorFragment.setArguments(extras);

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = UiUtils.beginTransaction(fm, fm);

        transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out, 0, 0);
        // The tag must stay EraserFragment's class name, because closeEditorFragment finds the
        // fragment by this exact tag.
        transaction.replace(R.id.content_main, editorFragment, EraserFragment.class.getName());
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnSave) {
            // Ad-free users skip the interstitial, and the save task runs 300 ms later. Everyone
            // else reaches the same task only through onAdClosed or onAdFailedToShow.
            if (AppSettings.getInstance().isPurchaseAdFree()) {
                // لو مشتري النسخة المدفوعة، نكمل مباشرة بدون إعلان
                new Handler().postDelayed(new ActivityTaskA(this, 29), 300L);
                return;
            }

            // If the context is no longer alive, the click is dropped: no ad is shown and no save
            // task is posted.
            if (!AppUtils.isContextAlive(this)){
                return;
            }

            // عرض إعلان بيني عند الضغط على حفظ
            AdManager.getInstance().showInterstitialAd(this, this, AdTrigger.INSIDE_EDITOR, false);
        } else if (id == R.id.btnBack) {
            // --- الحماية من دق الأزرار ---
            if (!clickLocked) {
                clickLocked = true;
                if (handler != null && handlerTask != null) {
                    handler.postDelayed(handlerTask, 500);
                }
                closeEditorFragment();
            }
        } else if (id == R.id.img_info) {
            // --- الحماية من دق الأزرار ---
            if (!clickLocked) {
                clickLocked = true;
                if (handler != null && handlerTask != null) {
                    handler.postDelayed(handlerTask, 500);
                }
                showInfoFragment();
            }
        } else if (id == R.id.img_undo) {
            // Undo, redo and reset are not gated by clickLocked, so repeated taps each reach the
            // fragment.
            if (editorFragment != null) {
                editorFragment.undo();
            }
        } else if (id == R.id.img_redo) {
            if (editorFragment != null) {
                editorFragment.redo();
            }
        } else if (id == R.id.img_reset) {
            if (editorFragment != null) {
                editorFragment.confirmReset();
            }
        }
    }

    /**
     * Closing always goes through the fragment's stop-editing dialog. If no fragment carries the
     * tag, nothing happens.
     */
    public final void closeEditorFragment() {
        EraserFragment fragment = (EraserFragment) getSupportFragmentManager().findFragmentByTag(EraserFragment.class.getName());
        if (fragment != null) {
            fragment.showStopEditingDialog();
        }
    }

    private void showInfoFragment() {
        FragmentManager fm = getSupportFragmentManager();
        InfoFragment mInfo = new InfoFragment();
        mInfo.activity = this;
        FragmentTransaction ft = UiUtils.beginTransaction(fm, fm);
        ft.add(mInfo, InfoFragment.class.getName());
        ft.commitAllowingStateLoss();
    }

    /**
     * super is not called, so back never finishes the activity directly. It only opens the
     * stop-editing dialog.
     */
    @Override
    public final void onBackPressed() {
        closeEditorFragment();
    }

    /**
     * Besides the count labels, the reset icon changes with the counts. Its click listener stays attached, so a tap
     * still reaches confirmReset. For example, (0, 0) shows the disabled icon, while (0, 1) shows
     * the enabled one.
     */
    public final void updateCounts(int undoCount, int redoCount) {
        // تحديث التكست
        if (undoCount <= 0) {
            undoCountView.setVisibility(View.GONE);
        } else {
            undoCountView.setVisibility(View.VISIBLE);
            undoCountView.setText(String.valueOf(undoCount));
        }
        if (redoCount <= 0) {
            redoCountView.setVisibility(View.GONE);
        } else {
            redoCountView.setVisibility(View.VISIBLE);
            redoCountView.setText(String.valueOf(redoCount));
        }

        // التغيير الديناميكي لأيقونة الـ reset
        if (this.resetButton != null) {
            if (undoCount <= 0 && redoCount <= 0) {
                this.resetButton.setImageResource(R.drawable.er_ic_reset_all_disable); // لو مفيش حاجة هتبقى معطلة
            } else {
                this.resetButton.setImageResource(R.drawable.er_ic_reset_all); // لو فيه حاجة هتبقى مفعلة
            }
        }
    }

    /**
     * Exact float equality: only 0.5f makes the button unclickable, and any other value, such as
     * 0.4f, leaves it clickable.
     */
    public final void setUndoAlpha(float alpha) {
        undoButton.setAlpha(alpha);
        undoButton.setClickable(alpha != 0.5f);
    }

    public final void setRedoAlpha(float alpha) {
        redoButton.setAlpha(alpha);
        redoButton.setClickable(alpha != 0.5f);
    }

    @Override public final void onDestroy() {
        super.onDestroy();
        if (AdManager.getInstance() != null) AdManager.getInstance().cancelTimer();
    }
    /**
     * Timer calls are wrapped so an ad-timer failure cannot crash pause or resume. onDestroy has
     * no such guard.
     */
    @Override public final void onPause() {
        super.onPause();
        try { if (AdManager.getInstance() != null) AdManager.getInstance().pauseTimer(); } catch (Throwable e) {e.printStackTrace();}
    }
    @Override public final void onResume() {
        super.onResume();
        try { if (AdManager.getInstance() != null) AdManager.getInstance().resumeTimer(); } catch (Throwable e) {e.printStackTrace();}
    }

    /**
     * Returns true without inflating any items.
     */
    @Override public boolean onCreateOptionsMenu(Menu menu) { return true; }
    /**
     * Home opens the stop-editing dialog and still falls through to super.
     */
    @Override public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            closeEditorFragment();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override public void onAdImpression() {}

    /**
     * Save continues 300 ms after the ad closes, the same path the ad-free branch takes.
     */
    @Override public void onAdClosed() {
        new Handler().postDelayed(new ActivityTaskA(this, 29), 300L);
    }

    @Override public void onAdFailedToShow() { new Handler().postDelayed(new ActivityTaskA(this, 29), 300L); }

    /**
     * The dialog is built once and then reused on later loads. It is not cancelable, so the user
     * cannot dismiss it with back.
     */
    @Override public void onAdLoaded() {
        String mStr = getString(R.string.loading_ad);
        if (progressDialog == null && !mStr.isEmpty())  {
            progressDialog = new ProgressDialog(this, R.style.RoundedProgressDialog);
            progressDialog.setMessage(mStr);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
            progressDialog.show();
        } else if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * The field is cleared even if dismiss throws, so the next load builds a fresh dialog.
     */
    @Override public void onAdClicked() {
        if (progressDialog != null) {
            try { progressDialog.dismiss(); } catch (Exception e) {
            } finally { progressDialog = null; }
        }
    }
}
