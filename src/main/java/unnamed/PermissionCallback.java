/*
 * Routes Dexter permission results to one of many screens. caseId fixes the runtime type that the
 * untyped target is cast to, so a mismatched pair fails with ClassCastException once the branch
 * casts it. The rationale callback always lets the request continue. In onPermissionsChecked, most
 * cases run the screen's pending work when every permission is granted. When any permission is
 * permanently denied, they build a confirm dialog offering settings, attach a listener bound to
 * the screen, and show it only while the host is alive. Any caseId outside 0 to 12 falls to a
 * notification-permission flow for PreTrialSuccessDialog that checks the permission directly.
 */
package unnamed;

import androidx.core.content.ContextCompat;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.menu.maker.R;
import com.menu.maker.core.obgallarylib.activity.PhotoPickerActivity;
import com.menu.maker.ui.activity.MM_EditActivity;
import com.menu.maker.ui.activity.MM_EditActivityTab;
import com.menu.maker.ui.activity.MM_EditActivity_v2;
import com.menu.maker.ui.activity.MM_EditActivity_v2Tab;
import com.optimumbrew.obfontpicker.ui.activity.ObFontMainActivity;
import com.optimumbrew.obfontpicker.ui.activity.ObFontMainActivityTab;
import com.optimumbrew.obshapecrop.ui.activity.ObCShapeMainActivity;
import com.optimumbrew.obshapecrop.ui.activity.ObCShapeMainActivityTab;

import java.util.List;

/**
 * Permission result handler shared by several screens; caseId selects which
 * screen the target object is and how the result is handled.
 */
public final class PermissionCallback implements MultiplePermissionsListener {
  /**
   * Selects the branch in both callbacks and, through it, the class that target must be an
   * instance of; 0 to 12 have their own branches and every other value takes the default.
   */
  public final int caseId;
  /**
   * Held as Object and only cast inside onPermissionsChecked, so the constructor accepts any type
   * and a wrong pairing surfaces only when a branch casts it.
   */
  public final Object target;

  public PermissionCallback(final Object target, final int caseId) {
    this.caseId = caseId;
    this.target = target;
  }

  @Override
  public void onPermissionRationaleShouldBeShown(final List<PermissionRequest> list,
      final PermissionToken permissionToken) {

    // Every branch, default included, calls continuePermissionRequest, so this listener never
    // shows its own rationale and Dexter goes on with the request; caseId makes no difference
    // here.
    switch (caseId) {
      case 0:
        permissionToken.continuePermissionRequest();
        break;

      case 1:
        permissionToken.continuePermissionRequest();
        break;

      case 2:
        permissionToken.continuePermissionRequest();
        break;

      case 3:
        permissionToken.continuePermissionRequest();
        break;

      case 4:
        permissionToken.continuePermissionRequest();
        break;

      case 5:
        permissionToken.continuePermissionRequest();
        break;

      case 6:
        permissionToken.continuePermissionRequest();
        break;

      case 7:
        permissionToken.continuePermissionRequest();
        break;

      case 8:
        permissionToken.continuePermissionRequest();
        break;

      case 9:
        permissionToken.continuePermissionRequest();
        break;

      case 10:
        permissionToken.continuePermissionRequest();
        break;

      case 11:
        permissionToken.continuePermissionRequest();
        break;

      case 12:
        permissionToken.continuePermissionRequest();
        break;

      default:
        permissionToken.continuePermissionRequest();
    }
  }

  @Override
  public void onPermissionsChecked(final MultiplePermissionsReport report) {
    final Object target = this.target;

    switch (caseId) {
      case 0: {
        final int initialZero = MM_EditActivity.INITIAL_ZERO;
        // Cases 0 and 1 react only to permanent denial; a fully granted result leaves the screen
        // untouched.
        if (report.isAnyPermissionPermanentlyDenied()) {
          final MM_EditActivity target1 = (MM_EditActivity) target;
          // getClass() throws NullPointerException when target is null, so a null target fails
          // here before any dialog is built.
          target1.getClass();
          // Liveness is checked before building the dialog and again before showing it, so a
          // screen that finishes in between gets no dialog.
          if (AppUtils.isContextAlive(target1)) {
            final AppDialog appDialogFragment = ConfirmDialogFragment2.ofOkCancelNeutral("Need Permissions !",
                "This app needs permission to use this feature. You can grant them in app settings.", "GOTO SETTINGS",
                "Cancel", "");
            // The callback is assigned before show so it is already in place once the dialog is
            // visible; 18 is passed to the handler unchanged.
            appDialogFragment.callback = new ImageCategoryHandler(target1, 18);
            if (AppUtils.isContextAlive(target1)) {
              AppDialog.show(appDialogFragment, target1);
            }
          }
        }
        break;
      }

      case 1: {
        final int defaultValue = MM_EditActivityTab.DEFAULT_VALUE;
        if (report.isAnyPermissionPermanentlyDenied()) {
          // Same flow as case 0 for the tab activity, with a TaggedHolder callback.
          final MM_EditActivityTab target2 = (MM_EditActivityTab) target;
          target2.getClass();
          if (AppUtils.isContextAlive(target2)) {
            final AppDialog appDialog = ConfirmDialogFragment2.ofOkCancelNeutral("Need Permissions !",
                "This app needs permission to use this feature. You can grant them in app settings.",
                "GOTO SETTINGS", "Cancel", "");
            appDialog.callback = new TaggedHolder(target2, 25);
            if (AppUtils.isContextAlive(target2)) {
              AppDialog.show(appDialog, target2);
            }
          }
        }
        break;
      }

      case 2: {
        final int zeroValue = MM_EditActivity_v2.zeroValue;
        // Granted and permanently denied outcomes are tested separately, so the sample-image work
        // runs first and the denial dialog is decided independently afterwards.
        final boolean areAllPermissionsGranted = report.areAllPermissionsGranted();
        final MM_EditActivity_v2 target3 = (MM_EditActivity_v2) target;
        if (areAllPermissionsGranted) {
          target3.collectSampleImages();
        }

        if (report.isAnyPermissionPermanentlyDenied()) {
          target3.getClass();

          // Unlike cases 0 and 1, the dialog is built without a prior liveness check, and
          // ofOkCancel takes no neutral label.
          final AppDialog appDialog = ConfirmDialogFragment2.ofOkCancel("Need Permissions",
              "This app needs permission to use this feature. You can grant them in app settings.",
              "GOTO SETTINGS", "Cancel");
          appDialog.callback = new SignInSuccessListener2(target3, 21);
          if (AppUtils.isContextAlive(target3)) {
            AppDialog.show(appDialog, target3);
          }
        }
        break;
      }


      case 3: {
        final int zeroValue = MM_EditActivity_v2Tab.INITIAL_STATE;
        final boolean areAllPermissionsGranted = report.areAllPermissionsGranted();
        // Mirror of case 2 for the tab activity, calling prepareSampleImages on grant.
        final MM_EditActivity_v2Tab target4 = (MM_EditActivity_v2Tab) target;
        if (areAllPermissionsGranted) {
          target4.prepareSampleImages();
        }

        if (report.isAnyPermissionPermanentlyDenied()) {
          target4.getClass();
          AppDialog alertDialogFragment =
              ConfirmDialogFragment2.ofOkCancel("Need Permissions",
                  "This app needs permission to use this feature. You can grant them in app settings.",
                  "GOTO SETTINGS", "Cancel");
          alertDialogFragment.callback = new ObjectHolder(target4, 26);
          if (AppUtils.isContextAlive(target4)) {
            AppDialog.show(alertDialogFragment, target4);
          }
        }
        break;
      }

      case 4: {
        final boolean areAllPermissionsGranted = report.areAllPermissionsGranted();
        // A fragment is judged by its stored context plus isAdded, and both must hold when the
        // dialog is built and again when it is shown.
        final PickerFragment myArtFragment = (PickerFragment) target;
        if (areAllPermissionsGranted) {
          myArtFragment.openFilePicker();
        }
        if (report.isAnyPermissionPermanentlyDenied()) {
          if (AppUtils.isContextAlive(myArtFragment.context) && myArtFragment.isAdded()) {
            final AppDialog appDialog = ConfirmDialogFragment2.ofOkCancelNeutral("Need Permissions !",
                "This app needs permission to use this feature. You can grant them in app settings.",
                "GOTO SETTINGS", "Cancel", "");
            appDialog.callback = new CallbackRouter(myArtFragment, 8);
            if (AppUtils.isContextAlive(myArtFragment.context) && myArtFragment.isAdded()) {
              AppDialog.show(appDialog, myArtFragment.context);
            }
          }
        }
        break;
      }

      case 5: {
        final float zoomScale = MenuEditorFragment.zoomScale;
        final boolean areAllPermissionsGranted1 = report.areAllPermissionsGranted();
        // Case 5 repeats case 4 for the menu editor, using its activity field as host and opening
        // the multi-page dialog on grant.
        final MenuEditorFragment menuEditorFragment = (MenuEditorFragment) target;
        if (areAllPermissionsGranted1) {
          menuEditorFragment.showMultiPageDialog();
        }

        if (report.isAnyPermissionPermanentlyDenied()) {
          if (AppUtils.isContextAlive(menuEditorFragment.activity) && menuEditorFragment.isAdded()) {
            final AppDialog appDialog = ConfirmDialogFragment2.ofOkCancelNeutral("Need Permissions !",
                "This app needs permission to use this feature. You can grant them in app settings.",
                "GOTO SETTINGS", "Cancel", "");
            appDialog.callback = new DialogClickListener6(menuEditorFragment, 0);
            if (AppUtils.isContextAlive(menuEditorFragment.activity) && menuEditorFragment.isAdded()) {
              AppDialog.show(appDialog, menuEditorFragment.activity);
            }
          }
        }
        break;
      }

      case 6: {
        final boolean areAllPermissionsGranted = report.areAllPermissionsGranted();
        final PhotoPickerFragment fragment = (PhotoPickerFragment) target;
        if (areAllPermissionsGranted) {
          final View grantPermissionButton = fragment.btnGrantPermission;
          // The int flags joined with & equal 1 only when txtNumberCounter and
          // relLayGrantPermission are both non-null, so with the other tests all five views must
          // exist; if any is null no visibility changes.
          if (grantPermissionButton != null && ((fragment.txtNumberCounter != null ? 1 : 0) & (fragment.relLayGrantPermission != null
              ? 1
              : 0)) != 0 && fragment.btnAdd != null && fragment.relLayMain != null) {
            // Hides the grant button and reveals the counter, grant panel, add button and main
            // layout.
            grantPermissionButton.setVisibility(View.GONE);
            fragment.txtNumberCounter.setVisibility(View.VISIBLE);
            fragment.relLayGrantPermission.setVisibility(View.VISIBLE);
            fragment.btnAdd.setVisibility(View.VISIBLE);
            fragment.relLayMain.setVisibility(View.VISIBLE);
          }

          // The gallery is rebuilt only when the activity is alive, the fragment is added, and
          // every view and holder used below is present.
          if (AppUtils.isContextAlive(fragment.activity) && fragment.isAdded() && fragment.recyclerView != null &&
              fragment.selectionHolder != null && fragment.txtProgressIndicator != null && fragment.relLayGrantPermission != null
              && fragment.albumNameView != null && fragment.lvAlbums != null) {
            final ResourceReleaser resultHolder = fragment.resultHolder;
            // A null resultHolder skips the whole rebuild, so no album or image loading starts
            // from this callback in that state.
            if (resultHolder != null) {
              // Both old holders are cleared before fresh instances replace them, so the loaders
              // wired below work on the new holders.
              resultHolder.clear();
              fragment.selectionHolder.clear();
              fragment.resultHolder = new ResourceReleaser();
              fragment.selectionHolder = new SelectionManager();
              // fragment.maxCount serves as the grid's span count and is also passed to the
              // ImageGridAdapter constructor; for example, a maxCount of 3 gives three columns.
              final GridLayoutManager gridLayoutManager = new GridLayoutManager(fragment.activity, fragment.maxCount);
              fragment.recyclerView.setLayoutManager(gridLayoutManager);
              // Walking backwards keeps the indexes of not-yet-visited decorations stable during
              // removal, and clearing every GridSpacingDecoration first stops repeated grants from
              // stacking spacing.
              for (int i = fragment.recyclerView.getItemDecorationCount() - 1; i >= 0; i--) {
                if (fragment.recyclerView.getItemDecorationAt(i) instanceof GridSpacingDecoration) {
                  fragment.recyclerView.removeItemDecorationAt(i);
                }
              }
              fragment.recyclerView.addItemDecoration(new GridSpacingDecoration());
              final SelectionManager selectionManager = fragment.selectionHolder;
              final Activity activity = fragment.activity;
              final RecyclerView recyclerView = fragment.recyclerView;
              final int totalCount = fragment.totalCount;
              final int maxCount = fragment.maxCount;
              final int mode = fragment.mode;
              // The selection manager gets its activity, loader manager and listener before the
              // adapter is made; the adapter's listener is copied from selectionListener just
              // below, so that assignment must come first.
              selectionManager.activity = activity;
              selectionManager.loaderManager = activity.getLoaderManager();
              selectionManager.selectionListener = fragment.delayedTask;
              final ImageGridAdapter imageGridAdapter = new ImageGridAdapter(activity, mode, maxCount);
              selectionManager.adapter = imageGridAdapter;
              imageGridAdapter.listener = selectionManager.selectionListener;
              // The adapter's maxCount field is overwritten with totalCount right after
              // construction, so the constructor's maxCount value does not remain in that field.
              imageGridAdapter.maxCount = totalCount;
              recyclerView.setAdapter(imageGridAdapter);
              // init runs only after the adapter is attached to the recycler view, so the manager
              // already holds its adapter when it starts.
              fragment.selectionHolder.init(fragment.activity);
              fragment.txtProgressIndicator.setVisibility(View.GONE);
              // The grant panel made visible earlier in this branch is hidden again once the
              // rebuild runs.
              fragment.relLayGrantPermission.setVisibility(View.GONE);
              fragment.albumNameView.setVisibility(View.VISIBLE);
              final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(fragment.activity);
              fragment.lvAlbums.setLayoutManager(linearLayoutManager);
              // This reads the fresh resultHolder created above; its adapter is assigned before
              // the adapter's listener is set, since that listener is reached through the adapter
              // field.
              final ResourceReleaser resourceReleaser = fragment.resultHolder;
              final Activity albumActivity = fragment.activity;
              final RecyclerView albumListView = fragment.lvAlbums;
              final CallbackRouter2 albumCallback = new CallbackRouter2(fragment, 5);
              resourceReleaser.activity = albumActivity;
              resourceReleaser.loaderManager = albumActivity.getLoaderManager();
              final AlbumAdapter albumAdapter = new AlbumAdapter(albumActivity);
              resourceReleaser.adapter = albumAdapter;
              albumListView.setAdapter(albumAdapter);
              resourceReleaser.adapter.listener = new PageBinder(1, resourceReleaser, albumCallback);
              // The album list starts hidden, and the fragment itself becomes the click listener
              // of the album name view.
              fragment.lvAlbums.setVisibility(View.GONE);
              final TextView albumNameView = fragment.albumNameView;
              if (albumNameView != null) {
                albumNameView.setText(R.string.obgallerylib_album_recent);
                fragment.albumNameView.setOnClickListener(fragment);
              }

              final ResourceReleaser currentHolder = fragment.resultHolder;
              if (currentHolder != null) {
                // Starts loader id 2 with resultHolder as its own callbacks; initLoader reuses an
                // existing loader with that id if the LoaderManager already has one.
                currentHolder.loaderManager.initLoader(2, null, currentHolder);
              }
            }
          }
        } else {
          // When not every permission is granted, the grant panel is shown and the gallery content
          // hidden, again only if all six views exist.
          final View progressIndicator = fragment.txtProgressIndicator;
          if (progressIndicator != null && ((fragment.relLayGrantPermission != null ? 1 : 0) & (fragment.relLayMain == null
              ? 0
              : 1)) != 0 && fragment.txtNumberCounter != null && fragment.btnAdd != null && fragment.emptyView != null) {
            progressIndicator.setVisibility(View.GONE);
            fragment.relLayGrantPermission.setVisibility(View.VISIBLE);
            fragment.relLayMain.setVisibility(View.GONE);
            fragment.txtNumberCounter.setVisibility(View.GONE);
            fragment.btnAdd.setVisibility(View.GONE);
            fragment.emptyView.setVisibility(View.GONE);
          }
        }

        if (report.isAnyPermissionPermanentlyDenied()) {
          fragment.getClass();

          // This case alone wraps the dialog in try/catch, logging any Throwable so the callback
          // still returns normally.
          try {
            if (AppUtils.isContextAlive(fragment.activity) && fragment.isAdded()) {
              final AppDialog appDialog = ConfirmDialogFragment2.ofOkCancelNeutral("Need Permissions !",
                  "This app needs permission to use this feature. You can grant them in app settings.",
                  "GOTO SETTINGS", "Cancel", "");
              appDialog.callback = new ListenerDispatcher(fragment, 10);
              // The second check tests only the activity, not isAdded.
              if (AppUtils.isContextAlive(fragment.activity)) {
                AppDialog.show(appDialog, fragment.activity);
              }
            }
          } catch (final Throwable e) {
            e.printStackTrace();
          }
        }
        break;
      }

      case 7: {
        // Case 7 repeats the fragment pattern with hostActivity as host; StickerEditorListener2
        // takes only the fragment.
        final boolean areAllPermissionsGranted = report.areAllPermissionsGranted();
        final EditorFragment editorFragment = (EditorFragment) target;
        if (areAllPermissionsGranted) {
          editorFragment.dispatchPendingAction();
        }

        if (report.isAnyPermissionPermanentlyDenied()) {
          if (AppUtils.isContextAlive(editorFragment.hostActivity) && editorFragment.isAdded()) {
            final AppDialog alertDialogFragment = ConfirmDialogFragment2.ofOkCancelNeutral("Need Permissions !",
                "This app needs permission to use this feature. You can grant them in app settings.",
                "GOTO SETTINGS", "Cancel", "");
            alertDialogFragment.callback = new StickerEditorListener2(editorFragment);
            if (AppUtils.isContextAlive(editorFragment.hostActivity) && editorFragment.isAdded()) {
              AppDialog.show(alertDialogFragment, editorFragment.hostActivity);
            }
          }
        }
        break;
      }

      case 8: {
        final int requestCode = ObCShapeMainActivity.REQUEST_CODE;
        // ensureReady is called before the report is read and again when the dialog cannot be
        // created.
        AppServiceConfig.ensureReady();
        final boolean areAllPermissionsGranted = report.areAllPermissionsGranted();
        final ObCShapeMainActivity obCShapeMainActivity = (ObCShapeMainActivity) target;
        if (areAllPermissionsGranted) {
          // The activity's pendingShape field is passed to handlePendingShape once every
          // permission is granted.
          obCShapeMainActivity.handlePendingShape(obCShapeMainActivity.pendingShape);
        }

        if (report.isAnyPermissionPermanentlyDenied()) {
          obCShapeMainActivity.getClass();
          // This case uses ConfirmDialogFragment, takes a plain Dialog from createDialog and shows
          // it directly instead of going through AppDialog.show; validity is judged by
          // AppState.isValidContext.
          final ConfirmDialogFragment confirmDialogFragment = ConfirmDialogFragment.newInstance("Need Permissions",
              "This app needs permission to use this feature. You can grant them in app settings.",
              "GOTO SETTINGS", "Cancel");
          confirmDialogFragment.listener = new ObCShapeMainListener(obCShapeMainActivity);
          if (AppState.isValidContext(obCShapeMainActivity)) {
            final Dialog createDialog = confirmDialogFragment.createDialog(obCShapeMainActivity);
            // A null dialog is not shown; ensureReady runs instead.
            if (createDialog != null) {
              createDialog.show();
            } else {
              AppServiceConfig.ensureReady();
            }
          }
        }
        break;
      }

      case 9: {
        // Same flow as case 8 for the tab activity.
        final int requestCode = ObCShapeMainActivityTab.REQUEST_CODE;
        AppServiceConfig.ensureReady();
        final boolean areAllPermissionsGranted = report.areAllPermissionsGranted();
        final ObCShapeMainActivityTab obCShapeMainActivityTab = (ObCShapeMainActivityTab) target;
        if (areAllPermissionsGranted) {
          obCShapeMainActivityTab.handlePendingShape(obCShapeMainActivityTab.pendingShape);
        }

        if (report.isAnyPermissionPermanentlyDenied()) {
          obCShapeMainActivityTab.getClass();
          final ConfirmDialogFragment confirmDialogFragment = ConfirmDialogFragment.newInstance("Need Permissions",
              "This app needs permission to use this feature. You can grant them in app settings.",
              "GOTO SETTINGS", "Cancel");
          confirmDialogFragment.listener = new ObCShapeMainListener(obCShapeMainActivityTab);
          if (AppState.isValidContext(obCShapeMainActivityTab)) {
            final Dialog createDialog = confirmDialogFragment.createDialog(obCShapeMainActivityTab);
            if (createDialog != null) {
              createDialog.show();
            } else {
              AppServiceConfig.ensureReady();
            }
          }
        }
        break;
      }

      case 10: {
        DebugLog.logInfo(ObFontMainActivity.TAG, "onPermissionsChecked: ");
        final ObFontMainActivity fontActivity = (ObFontMainActivity) target;
        // All grant handling depends on loadingView: when it is null, fonts are not loaded and
        // nothing is toggled, though the denial dialog below still runs.
        if (fontActivity.loadingView != null) {
          if (report.areAllPermissionsGranted()) {
            fontActivity.loadingView.setVisibility(View.GONE);
            fontActivity.loadFonts(fontActivity.pendingFont);
          } else {
            // Any result short of a full grant leaves the loading view visible.
            fontActivity.loadingView.setVisibility(View.VISIBLE);
          }
        }

        if (report.isAnyPermissionPermanentlyDenied() && AppState.isValidContext(fontActivity)) {
          // Texts come from string resources here, unlike the literal texts of other cases, and
          // the listener field is set instead of callback.
          final ConfirmDialogFragment2 alertDialogFragment = ConfirmDialogFragment2.ofOkCancel(
              fontActivity.getString(R.string.ob_font_need_permission),
              fontActivity.getString(R.string.ob_font_permission_mgs),
              fontActivity.getString(R.string.ob_font_go_to_setting),
              fontActivity.getString(R.string.ob_font_cancel));
          alertDialogFragment.listener = new ImageSelectionListener(fontActivity);
          if (AppState.isValidContext(fontActivity)) {
            ConfirmDialogFragment2.show(alertDialogFragment, fontActivity);
          }
        }
        break;
      }

      case 11: {
        // Tab copy of case 10, differing only in the listener object.
        DebugLog.logInfo(ObFontMainActivityTab.TAG, "onPermissionsChecked: ");
        final ObFontMainActivityTab fontActivityTab = (ObFontMainActivityTab) target;
        if (fontActivityTab.loadingView != null) {
          if (report.areAllPermissionsGranted()) {
            fontActivityTab.loadingView.setVisibility(View.GONE);
            fontActivityTab.loadFonts(fontActivityTab.pendingFont);
          } else {
            fontActivityTab.loadingView.setVisibility(View.VISIBLE);
          }
        }

        if (report.isAnyPermissionPermanentlyDenied() && AppState.isValidContext(fontActivityTab)) {
          ConfirmDialogFragment2 alertDialogFragment =
              ConfirmDialogFragment2.ofOkCancel(fontActivityTab.getString(R.string.ob_font_need_permission),
                  fontActivityTab.getString(R.string.ob_font_permission_mgs),
                  fontActivityTab.getString(R.string.ob_font_go_to_setting),
                  fontActivityTab.getString(R.string.ob_font_cancel));
          alertDialogFragment.listener = new CallbackRouter2(fontActivityTab, 28);
          if (AppState.isValidContext(fontActivityTab)) {
            ConfirmDialogFragment2.show(alertDialogFragment, fontActivityTab);
          }
        }
        break;
      }

      case 12: {
        final boolean areAllPermissionsGranted = report.areAllPermissionsGranted();
        final PhotoPickerActivity photoPickerActivity = (PhotoPickerActivity) target;
        if (areAllPermissionsGranted) {
          final int defaultIndex = PhotoPickerActivity.DEFAULT_INDEX;
          // The break inside the grant branch leaves the switch, so the denial check below is
          // reached only when not everything was granted.
          photoPickerActivity.setupGrid();
          break;
        }

        if (report.isAnyPermissionPermanentlyDenied()) {
          final int defaultIndex = PhotoPickerActivity.DEFAULT_INDEX;
          photoPickerActivity.getClass();
          if (AppUtils.isContextAlive(photoPickerActivity)) {
            final AppDialog appDialog = ConfirmDialogFragment2.ofOkCancelNeutral("Need Permissions !",
                "This app needs permission to use this feature. You can grant them in app settings.",
                "GOTO SETTINGS", "Cancel", "");
            appDialog.callback = new MultiEventListener(photoPickerActivity, 28);
            // Unlike most cases, the dialog is shown without a second liveness check.
            AppDialog.show(appDialog, photoPickerActivity);
          }
        }
        break;
      }

      default: {
        // Every caseId outside 0 to 12 lands here, so target must be a PreTrialSuccessDialog; the
        // report is ignored and POST_NOTIFICATIONS is checked directly.
        final PreTrialSuccessDialog preTrialSuccessDialog = (PreTrialSuccessDialog) target;
        if (AppUtils.isContextAlive(preTrialSuccessDialog.activity)) {
          final int selfPermission = ContextCompat.checkSelfPermission(preTrialSuccessDialog.activity,
              "android.permission.POST_NOTIFICATIONS");
          // 0 is PackageManager.PERMISSION_GRANTED.
          if (selfPermission == 0) {
            // On grant the helper starts, the dialog dismisses without needing saved state, the
            // optional dismiss callback fires, and the granted flag is stored in settings.
            new PurchaseHelper(preTrialSuccessDialog.activity).start();
            preTrialSuccessDialog.dismissAllowingStateLoss();
            final ImageSelectionListener dismissCallback = preTrialSuccessDialog.dismissCallback;
            if (dismissCallback != null) {
              dismissCallback.onSuccess();
            }
            AppSettings.getInstance().setNotificationPermissionGranted();
          } else {
            // Any non-granted state, not only permanent denial, shows this settings prompt.
            final AppDialog alertDialogFragment =ConfirmDialogFragment2.ofOkCancel("Don't miss out",
                "Turn on notifications to get updates about your projects and tips for boosting engagement.",
                "GOTO SETTINGS", "Cancel");
            alertDialogFragment.callback = new DismissListener(preTrialSuccessDialog);
            final androidx.fragment.app.FragmentActivity activity = preTrialSuccessDialog.activity;
            if (AppUtils.isContextAlive(activity)) {
              AppDialog.show(alertDialogFragment, activity);
            }
          }
        }
        break;
      }
    }
  }
}
