/*
 * Bottom sheet listing menu themes read from the menu_theme.json asset, with close and how-to-use
 * buttons. onCreateView inflates the layout and finds the views. onViewCreated wires the clicks,
 * parses the asset, preloads each theme's fonts, builds the recycler adapter and creates the
 * handler and delayed task. sizeBottomSheet sets the sheet to 90% of the screen with a peek
 * height, positions the bottom container and keeps the results in static fields. onDestroyView,
 * onDestroy and onDetach drop view references and cancel the pending task.
 */
package unnamed;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.menu.maker.R;
import com.menu.maker.ui.user_guide.setting.MM_UserGuideSettingActivity;
import com.menu.maker.ui.user_guide.setting.MM_UserGuideSettingActivityTab;

import java.util.ArrayList;

public class ThemeBottomSheetFragment extends BottomSheetDialogFragment implements View.OnClickListener {
 /**
  * Static, so the values from the most recent sizeBottomSheet call are shared by every instance.
  * This one is the bottom container's top margin: the peek height minus the container height.
  */
 public static int collapsedOffset = 0;
 /**
  * Height of the bottom container when the sheet was last sized; it is 0 if the container had not
  * been laid out yet.
  */
 public static int contentHeight = 0;
 public static int sheetHeight = 0;
 public ViewGroup.MarginLayoutParams containerParams;
 public RelativeLayout bottomContainer;
 public ImageView howToUseButton;
 public ImageView closeButton;
 public RecyclerView themeRecycler;
 public TextView loadingIndicator;
 public View rootView;
 public Context context;
 public LinearLayout mainViewPager;
 /**
  * Set on the first how-to-use tap so later taps do nothing; nothing in this class clears it.
  */
 public boolean howToUseOpened;
 public EditorFragment sheetCallback;
 public ArrayList menuThemes = new ArrayList<>();
 public Handler handler;
 /**
  * Posted 500 ms after a how-to-use tap, and removed when the fragment is destroyed or detached.
  */
 public ActionRunnable2 delayedTask;
 public MultiViewAdapter adapter;
 /**
  * Does nothing unless the dialog's sheet frame, the bottom container and the main layout all
  * exist, so it only has an effect after onCreateView.
  */
 public final void sizeBottomSheet(BottomSheetDialog bottomSheetDialog) {
  FrameLayout frameLayout = (FrameLayout) bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
  if (frameLayout == null || bottomContainer == null || mainViewPager == null) {
   return;
  }
  this.containerParams = (ViewGroup.MarginLayoutParams) bottomContainer.getLayoutParams();
  BottomSheetBehavior.from(frameLayout).setState(BottomSheetBehavior.STATE_COLLAPSED);
  ViewGroup.LayoutParams layoutParams = frameLayout.getLayoutParams();
  int screenHeight = 0;
  // Above Android R the height comes from the activity's current window metrics; at R and below it
  // comes from UiUtils. A null window manager leaves the height at 0, which makes the sheet height
  // 0.
  if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
   WindowManager windowManager = ((Activity) requireContext()).getWindowManager();
   if (windowManager != null) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
     screenHeight = windowManager.getCurrentWindowMetrics().getBounds().height();
    } else {
     Display defaultDisplay = windowManager.getDefaultDisplay();
     DisplayMetrics displayMetrics = new DisplayMetrics();
     defaultDisplay.getRealMetrics(displayMetrics);
     screenHeight = displayMetrics.heightPixels;
    }
   } else {
    screenHeight = 0;
   }
  } else {
   DisplayMetrics displayMetrics2 = new DisplayMetrics();
   UiUtils.loadDisplayMetrics((Activity) requireContext(), displayMetrics2);
   screenHeight = displayMetrics2.heightPixels;
  }
  // The sheet takes 90% of the screen height
  int sheetHeightPx = (screenHeight * 90) / 100;
  // Integer arithmetic: a 2400 px screen gives a 2160 px sheet.
  layoutParams.height = sheetHeightPx;
  sheetHeight = sheetHeightPx;
  double d = (double) sheetHeightPx;
  // The peek height is a fixed fraction of the sheet: 2160 / 1.65 truncates to 1309 px, or 2160 /
  // 1.7 gives 1270 px at R and below.
  int peekHeight = (int) (d / 1.65d);
  if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
   peekHeight = (int) (d / 1.7d);
  }
  frameLayout.setLayoutParams(layoutParams);
  // With collapsing skipped and hiding allowed, dragging the expanded sheet down hides it instead
  // of stopping at the peek height.
  BottomSheetBehavior.from(frameLayout).setSkipCollapsed(true);
  BottomSheetBehavior.from(frameLayout).setPeekHeight(peekHeight);
  BottomSheetBehavior.from(frameLayout).setHideable(true);
  BottomSheetBehavior.from(frameLayout).setDraggable(true);
  // With a 300 px container and a 1309 px peek, the top margin is 1009. getHeight() is 0 before
  // the container is laid out, which gives a margin equal to the whole peek height.
  int topOffset = peekHeight - (contentHeight = bottomContainer.getHeight());
  collapsedOffset = topOffset;
  ViewGroup.MarginLayoutParams marginParams = this.containerParams;
  marginParams.topMargin = topOffset;
  bottomContainer.setLayoutParams(marginParams);
 }
 @Override
 public final void onAttach(@NonNull Context context) {
  super.onAttach(context);
  this.context = context;
 }
 @Override
 public final void onClick(View view) {
  int id = view.getId();
  // isAdded skips a sheet that is already removed. dismissAllowingStateLoss still closes after the
  // host's state has been saved, and any exception is only printed.
  if (id == R.id.btnClose) {
   try {
    if (isAdded()) {
     dismissAllowingStateLoss();
    }
   } catch (Exception e) {
    e.printStackTrace();
   }
  } else if (id == R.id.btnHowtoUse && !this.howToUseOpened) {
   this.howToUseOpened = true;
   Handler handler = this.handler;
   if (handler != null) {
    ActionRunnable2 actionRunnable = this.delayedTask;
    if (actionRunnable != null) {
     handler.postDelayed(actionRunnable, 500);
    }
   }
   // The delayed task is posted only if onViewCreated has created it, and no activity starts once
   // onDetach or onDestroy has cleared the context. Tablets open the tablet user guide; both
   // intents carry userguide=true.
   if (AppUtils.isContextAlive(this.context)) {
    if (AppUtils.isTablet(this.context)) {
     Intent intent = new Intent(this.context, MM_UserGuideSettingActivityTab.class);
     intent.putExtra("userguide", true);
     startActivity(intent);
     return;
    }
    Intent intent2 = new Intent(this.context, MM_UserGuideSettingActivity.class);
    intent2.putExtra("userguide", true);
    startActivity(intent2);
   }
  }
 }
 @Override
 public final void onConfigurationChanged(@NonNull Configuration configuration) {
  super.onConfigurationChanged(configuration);
  // Only tablets are resized on a configuration change, and only while the dialog is showing, so
  // that sizeBottomSheet reads the new screen height.
  if (AppUtils.isContextAlive(this.context) && AppUtils.isTablet(this.context) && getDialog() != null && getDialog().isShowing()) {
   sizeBottomSheet((BottomSheetDialog) getDialog());
  }
 }
 @Override
 public final void onCreate(@Nullable Bundle bundle) {
  super.onCreate(bundle);
  setStyle(0, R.style.BottomSheetDialog);
  this.menuThemes = new ArrayList<>();
 }
 @NonNull
 @Override
 public final Dialog onCreateDialog(Bundle bundle) {
  Dialog onCreateDialog = super.onCreateDialog(bundle);
  onCreateDialog.setOnShowListener(new OnShowHandler(this, 3));
  ((BottomSheetDialog) onCreateDialog).getBehavior().addBottomSheetCallback(new ThemeSheetSlideListener(this));
  return onCreateDialog;
 }
 @Nullable
 @Override
 public final View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
  // attachToRoot is false because the fragment manager adds the returned view to the container
  // itself.
  this.rootView = layoutInflater.inflate(R.layout.mm_fragment_bottom_menu_template, viewGroup, false);
  this.howToUseButton = this.rootView.findViewById(R.id.btnHowtoUse);
  this.closeButton = this.rootView.findViewById(R.id.btnClose);
  this.themeRecycler = this.rootView.findViewById(R.id.layMenuTheme);
  this.loadingIndicator = this.rootView.findViewById(R.id.loadingIndicator);
  this.mainViewPager = this.rootView.findViewById(R.id.layMainViewPager);
  this.bottomContainer = this.rootView.findViewById(R.id.bottomContainer);
  return this.rootView;
 }
 @Override
 public final void onDestroy() {
  super.onDestroy();
  if (this.context != null) {
   this.context = null;
  }
  // Same cleanup as onDetach, so whichever runs second finds the fields already null. Handler and
  // task are dropped only when both exist, and removing the task keeps it from running after the
  // fragment is gone.
  Handler handler = this.handler;
  if (handler != null) {
   ActionRunnable2 actionRunnable = this.delayedTask;
   if (actionRunnable != null) {
    handler.removeCallbacks(actionRunnable);
    this.handler = null;
    this.delayedTask = null;
   }
  }
 }
 @Override
 public final void onDestroyView() {
  super.onDestroyView();
  if (this.containerParams != null) {
   this.containerParams = null;
  }
  // Click listeners pointing back at this fragment are removed and the view references dropped;
  // containerParams is dropped with them since it came from bottomContainer.
  ImageView imageView = this.closeButton;
  if (imageView != null) {
   imageView.setOnClickListener(null);
   this.closeButton = null;
  }
  if (this.mainViewPager != null) {
   this.mainViewPager = null;
  }
  if (this.bottomContainer != null) {
   this.bottomContainer = null;
  }
  ImageView imageView2 = this.howToUseButton;
  if (imageView2 != null) {
   imageView2.setOnClickListener(null);
   this.howToUseButton = null;
  }
  if (this.themeRecycler != null) {
   this.themeRecycler = null;
  }
  if (this.loadingIndicator != null) {
   this.loadingIndicator = null;
  }
 }
 @Override
 public final void onDetach() {
  super.onDetach();
  if (this.context != null) {
   this.context = null;
  }
  Handler handler = this.handler;
  if (handler != null) {
   ActionRunnable2 actionRunnable = this.delayedTask;
   if (actionRunnable != null) {
    handler.removeCallbacks(actionRunnable);
    this.handler = null;
    this.delayedTask = null;
   }
  }
 }
 @Override
 public final void onStart() {
  super.onStart();
  // Any failure while styling the window is printed rather than thrown, so the sheet still starts.
  try {
   Dialog dialog = getDialog();
   if (dialog != null) {
    Window window = dialog.getWindow();
    if (window != null) {
     // Above Android R both bars are made transparent and a window flag is set; at R and below
     // only the navigation bar colour and the decor system UI flags are set.
     if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
      window.setStatusBarColor(0);
      window.setNavigationBarColor(0);
      window.setFlags(512, 512);
     } else {
      window.setNavigationBarColor(-1);
      window.getDecorView().setSystemUiVisibility(1792);
     }
     if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      WindowUtils.configureWindow(window);
     }
     window.clearFlags(1024);
     window.setSoftInputMode(16);
     if (window.getDecorView() != null) {
      View decorView = window.getDecorView();
      WindowInsetsControllerCompat windowInsetsControllerCompat = WindowCompat.getInsetsController(window, window.getDecorView());
      windowInsetsControllerCompat.setAppearanceLightStatusBars(false);
      windowInsetsControllerCompat.setAppearanceLightNavigationBars(true);
     }
    }
   }
   View view = this.rootView;
   if (view != null && Build.VERSION.SDK_INT > Build.VERSION_CODES.R && view.findViewById(R.id.sheet_constraint_layout) != null) {
    androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(this.rootView.findViewById(R.id.sheet_constraint_layout), new CallbackRouter(this, 7));
   }
  } catch (Throwable th) {
   th.printStackTrace();
  }
 }
 @Override
 public final void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
  super.onViewCreated(view, bundle);
  // Relies on onCreateView having found both buttons and the recycler, because these calls run
  // before the null checks below.
  this.howToUseButton.setOnClickListener(this);
  this.closeButton.setOnClickListener(this);
  this.themeRecycler.addOnItemTouchListener(new DisallowInterceptTouchListener(5));
  this.themeRecycler.setNestedScrollingEnabled(false);
  if (AppUtils.isContextAlive(this.context) && this.menuThemes != null && GsonProvider.getGson() != null && this.themeRecycler != null) {
   MenuLayoutResponse menuLayoutResponse = GsonProvider.getGson().fromJson(AssetReader.readAsset(this.context, "menu_theme.json"), MenuLayoutResponse.class);
   menuLayoutResponse.toString();
   // Cleared and refilled each time the view is created, so a recreated view does not duplicate
   // themes; a null or empty theme list leaves it empty.
   this.menuThemes.clear();
   if (menuLayoutResponse.getMenuThemeList() != null && menuLayoutResponse.getMenuThemeList().size() > 0) {
    this.menuThemes.addAll(menuLayoutResponse.getMenuThemeList());
   }
   this.menuThemes.size();
   Context context2 = this.context;
   ArrayList arrayList = this.menuThemes;
   DisplayMetrics displayMetrics = new DisplayMetrics();
   if (getContext() != null) {
    UiUtils.loadDisplayMetrics((Activity) getContext(), displayMetrics);
   }
   CallbackAdapter callbackAdapter = new CallbackAdapter(this, 3);
   // The adapter gets the context, theme list and callback through its fields; the list is the
   // same object as menuThemes, not a copy.
   MultiViewAdapter multiViewAdapter = new MultiViewAdapter(2);
   multiViewAdapter.host = context2;
   multiViewAdapter.extra = arrayList;
   multiViewAdapter.items = callbackAdapter;
   this.adapter = multiViewAdapter;
   // Preload the fonts used by each theme
   if (AppUtils.isContextAlive(this.context) && menuLayoutResponse.getMenuThemeList() != null && !menuLayoutResponse.getMenuThemeList().isEmpty()) {
    // Null themes and null styles are skipped, and each of the title, price and description fonts
    // is loaded only when its path is set.
    for (MenuThemeJson menuThemeJson : menuLayoutResponse.getMenuThemeList()) {
     if (!(menuThemeJson == null || menuThemeJson.getStyle() == null)) {
      if (menuThemeJson.getStyle().getTitleFontPath() != null) {
       AppUtils.loadTypeface(this.context, menuThemeJson.getStyle().getTitleFontPath());
      }
      if (menuThemeJson.getStyle().getPriceFontPath() != null) {
       AppUtils.loadTypeface(this.context, menuThemeJson.getStyle().getPriceFontPath());
      }
      if (menuThemeJson.getStyle().getDescFontPath() != null) {
       AppUtils.loadTypeface(this.context, menuThemeJson.getStyle().getDescFontPath());
      }
     }
    }
   }
   this.themeRecycler.setLayoutManager(UiUtils.createLinearManager(1));
   this.themeRecycler.setAdapter(this.adapter);
  }
  // Handler() binds to the looper of the thread running onViewCreated; the task is built here but
  // posted only by a how-to-use tap.
  this.handler = new Handler();
  this.delayedTask = new ActionRunnable2(this, 27);
 }
}
