/*
 * Routes callbacks from many unrelated screens through one object: the int tag picks which branch
 * runs in methods that switch on it, and the two Object slots primary and secondary carry that
 * branch's payload and its host (activity, fragment, view or manager). Each method casts the slots
 * to the types it expects, so the constructor arguments must match the callback the instance is
 * later handed to, or the cast throws ClassCastException. Methods that do not switch on tag use
 * the slots directly whatever the tag is. Most handlers do their work only while the host activity
 * or fragment is still alive, and otherwise return without effect.
 */
package unnamed;

import androidx.core.view.WindowInsetsCompat;
import androidx.core.graphics.Insets;

import android.animation.Animator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.pdf.PdfDocument;
import android.media.LoudnessCodecController;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Surface;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.Toast;

import androidx.work.impl.WorkDatabase_Impl;

import com.android.billingclient.api.Purchase;
import com.menu.maker.R;
import com.menu.maker.core.database.providers.MM_ContentProvider;
import com.menu.maker.ui.activity.MM_EditActivity_v2Tab;
import com.menu.maker.ui.activity.MM_HomeCardMainActivity;
import com.menu.maker.ui.activity.MM_ShareImgActivityTab;
import com.menu.maker.ui.view.sticker.MM_CustomImageView;
import com.menu.maker.ui.view.sticker.MM_StickerView;
import com.optimumbrew.obshapecrop.ui.activity.ObCShapeMainActivityTab;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.nio.ByteBuffer;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Stack;
import java.util.concurrent.atomic.AtomicBoolean;

public final class TaggedDispatcher implements CancelListener, ResultCallback5, InsetsHandler, ReactiveSubscriber, ResultCallback, DialogButtonCallback, OnFinishedListener, ToolbarInsetsCallback, TemplateUpdateListener {

   public static TaggedDispatcher instance;
   /**
    * Tags switched on below are 11 in onFinished, 17 in onResult, and 12, 14 and 15 in
    * runInBackground; any other tag, including the 9 set by the animation constructors, takes each
    * method's default branch.
    */
   public final int tag;
   public Object primary;
   public Object secondary;


   public TaggedDispatcher(int tag, Object primary, Object secondary) {
      this.tag = tag;
      this.primary = primary;
      this.secondary = secondary;
   }
   /**
    * The argument order differs from the three-argument form: the first object becomes secondary
    * and the third becomes primary.
    */
   public TaggedDispatcher(Object object, int tag, Object primary, boolean flg) {
      this.tag = tag;
      this.secondary = object;
      this.primary = primary;
   }
   /**
    * Stores the Animation in primary and leaves secondary null, while the Animator overload below
    * stores the reverse.
    */
   public TaggedDispatcher(Animation animation) {
      this.tag = 9;
      this.primary = animation;
      this.secondary = null;
   }
   public TaggedDispatcher(Animator animator) {
      this.tag = 9;
      this.primary = null;
      this.secondary = animator;
   }

   /**
    * setData changes the Intent held in primary, so each call replaces the Uri that an earlier
    * call set; the Bundle in secondary is passed as the launch options.
    */
   public void launchWithData(Context context, Uri uri) {
      Intent tempIntent = (Intent)this.primary;
      tempIntent.setData(uri);
      androidx.core.content.ContextCompat.startActivity(context, tempIntent, (Bundle) this.secondary);
   }

   /**
    * The failure counterpart of onSizeReady: it logs and lets the crop activity in secondary
    * handle the failed image load.
    */
   public void onSizeFailed() {
      int mode = ObCShapeMainActivityTab.currentMode;
      LogUtils.v();
      ((ObCShapeMainActivityTab)this.secondary).onImageLoadFailed();
   }

   @Override
   public void onButtonClick(DialogInterface dialogInterface, int requestCode) {
      BillingManager bm = (BillingManager) this.secondary;
      switch (requestCode) {
      // The -1 case leaves the dialog open and only opens the store page, while every other code
      // dismisses it; both paths then clear dialogShowing.
      case -1:
         Purchase tPurchase = (Purchase) this.primary;
         String subsProdID = "";
         // Picks the first product id that is neither null nor empty; for products ["",
         // "pro_monthly"] the result is "pro_monthly", and if none qualifies the id stays empty
         // and no page opens.
         if (BundleUtils2.getProductCount(tPurchase) > 0) {
            for (String pid : tPurchase.getProducts()) {
               if (pid != null && !pid.isEmpty()) {
                  subsProdID = pid;
                  break;
               }
            }
         }
         if (!subsProdID.isEmpty() && BillingManager.isContextAlive(bm.activity)) {
            // An auto-renewing purchase opens the store's subscription page for that product and
            // this app's package, and any other purchase opens the order history page; if no app
            // can open the link, a toast is shown instead.
            if (tPurchase.isAutoRenewing()) {
               try {
                  AppUtils.openUrl(bm.activity,
                      "https://play.google.com/store/account/subscriptions?sku=" + subsProdID + "&package="
                          + bm.activity.getPackageName());
               } catch (Throwable t) {
                  Toast.makeText(bm.activity, R.string.err_no_app_found, Toast.LENGTH_LONG).show();
               }
            } else {
               try {
                  AppUtils.openUrl(bm.activity,
                      "https://play.google.com/store/account/orderhistory");
               } catch (Throwable t) {
                  Toast.makeText(bm.activity, R.string.err_no_app_found, Toast.LENGTH_LONG).show();
               }
            }
         }
         break;
      default:
         dialogInterface.dismiss();
      }
      bm.dialogShowing = false;
   }

   /**
    * A finished image download (the file named by primary under rootPath): resolves image paths again.
    * Nothing happens once the activity is gone.
    */
   public void onActionDone() {
      MM_EditActivity_v2Tab houseKeeper = (MM_EditActivity_v2Tab) this.secondary;
      if (MM_EditActivity_v2Tab.isActivityAlive(houseKeeper)) {
         // The path joins the activity's root path and the file name with a slash, so "/data/x"
         // and "a.png" give "/data/x/a.png".
         FileUtils.resolvePath(houseKeeper.rootPath + "/" + (String) this.primary);
         houseKeeper.onImageDownloaded(true);
      }
   }
   @Override
   public void onFinished() {
      switch (this.tag) {
      case 11: {
         // The paywall of a locked template of SampleImageListFragment closed (secondary the list's
         // MultiTypeHandler, primary the template); the preview it opens keeps its own pro lock.
         SampleImageListFragment frag = (SampleImageListFragment) ((MultiTypeHandler) this.secondary).value;
         frag.template= (MenuTemplate) this.primary;
         frag.openTemplate();
         break;
      }
      default:
         // The offer screen is shown only when remote config enables the paywall and the user has
         // not bought ad-free; the listener built here wraps this dispatcher so the offer's result
         // can reach it.
         boolean enabled=RemoteConfigManager.getInstance().isPaywallEnabled();
         HomeStartupTask holder = (HomeStartupTask) this.secondary;
         if (enabled && !AppSettings.getInstance().isPurchaseAdFree()) {
            PaywallManager pm = PaywallManager.getInstance();
            MM_HomeCardMainActivity activity = holder.activity;
            SignInSuccessListener2 resultscb = new SignInSuccessListener2(this, 25);
            pm.showOfferScreen(activity, (Bundle) this.primary, resultscb);
         } else {
            // With no paywall to show, the billing progress bar is hidden and startup continues to
            // the intro the first time, then to home once the intro has been shown.
            MM_HomeCardMainActivity h = holder.activity;
            String activityTag = MM_HomeCardMainActivity.TAG;
            h.hideProgressBarForBillingValidator();
            boolean introShown = AppSettings.getInstance().isIntroShown();
            MM_HomeCardMainActivity act = holder.activity;
            if (!introShown) {
               act.showIntro();
            } else {
               act.openHome();
            }
         }
         break;
      }
   }

   @Override
   public void onStickerUpdated() {
      // Reports a touch state of true to the sticker view's listener; nothing happens when no
      // listener is set.
      StickerListener listener = ((MM_StickerView)this.secondary).operationListener;
      if(listener != null) {
         listener.onStickerTouchStateChanged(true);
      }
   }
   @Override
   public void onInsetsChanged(int topPadding, int bottomMargin) {
   }

   @Override
   public void onStickerImageClicked() {
      int flag = MM_StickerView.DEFAULT_FLAG;
      StickerListener listener = ((MM_StickerView)this.secondary).operationListener;
      if(listener != null) {
         // The clicked image view comes from primary, not from the sticker view itself.
         listener.onImageClicked((MM_CustomImageView) this.primary);
      }

   }

   @Override
   public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
      WindowInsetsCompat impl = insets;
      // Two insets type masks are read: the top value of one becomes the top view's padding, and
      // the bottom value of the other becomes the bottom view's margin.
      Insets bottomInsets = impl.getInsets(130);
      Insets topInsets = impl.getInsets(129);
      View topView = (View) this.primary;
      if(topView != null) {
         // This replaces all of the view's padding, so a top inset of 63 gives padding (0, 63, 0,
         // 0) and clears any left, right or bottom padding.
         topView.setPadding(0, Math.max(topInsets.top, 0), 0, 0);
      }
      View bottomView = (View)this.secondary;
      if(bottomView != null) {
         android.view.ViewGroup.LayoutParams params = bottomView.getLayoutParams();
         // The bottom view's layout params must be MarginLayoutParams, or this cast throws
         // ClassCastException.
         android.view.ViewGroup.MarginLayoutParams marginParams = (android.view.ViewGroup.MarginLayoutParams) params;
         marginParams.bottomMargin = Math.max(bottomInsets.bottom, 0);
         bottomView.setLayoutParams(marginParams);
      }

      // The insets are returned unconsumed, so child views still receive them.
      return insets;
   }

   @Override
   public void onComplete() {
      PdfDocument pdfDocument = (PdfDocument) this.primary;
      EditorFragment editor = (EditorFragment) this.secondary;
      // The background bitmap is recycled before the PDF is written; the document already holds
      // the drawn pages.
      if(editor.backgroundBitmap != null) {
         editor.backgroundBitmap.recycle();
         editor.backgroundBitmap = null;
      }
      // currentTitle acts as the output destination, and the whole write-and-share step runs only
      // when it is non-empty.
      if(editor.currentTitle != null && !editor.currentTitle.isEmpty()) {
         String shareDataImagePath = "";
         MenuTemplate origTemplate = editor.templateJson;
         if (origTemplate != null && origTemplate.getSampleImg() != null && !editor.templateJson.getSampleImg().isEmpty()) {
            shareDataImagePath = editor.templateJson.getSampleImg();
         } else {
            shareDataImagePath = "";
         }

         boolean written = false;
         try {
            if (AppUtils.isActivityAlive(editor.hostActivity) && editor.isAdded()) {
               if (editor.currentTitle.startsWith("content://")) {
                  try (OutputStream out = editor.hostActivity.getContentResolver().openOutputStream(Uri.parse(editor.currentTitle))) {
                     pdfDocument.writeTo(out);
                  }
               } else {
                  File outputFile = new File(editor.currentTitle);
                  try (FileOutputStream out = new FileOutputStream(outputFile)) {
                     pdfDocument.writeTo(out);
                  }
               }
               written = true;
            }
         } catch (Throwable e) {
            e.toString();
         }
         // The document is closed whether or not the write succeeded, so it cannot be written
         // again after this point.
         pdfDocument.close();

         if (editor.editorCallback != null) {
            if (written) {
               editor.editorCallback.sharePdf(editor.currentTitle, editor.editorCallback.reEditId2, false);
            } else {
               editor.editorCallback.hideProgressBar();
            }
         }

         // The file is shared as written; its page count is not read back.
      }

   }

   @Override
   public void onError(Throwable error) {
   }

   @Override
   public void onNext(Object obj) {
      Boolean value = (Boolean)obj;
   }

   @Override
   public void onResult(Object obj) {
      switch (this.tag) {
      case 17: {
         Boolean value = (Boolean) obj;
         MM_ShareImgActivityTab shareActivity = (MM_ShareImgActivityTab) this.secondary;
         // The share activity's data is replaced only when both edit ids are non-null and equal;
         // ids 5 and 5 replace it, while 5 and 7 keep the old data.
         if (shareActivity.qrCodeData == null || shareActivity.qrCodeData.getReEdit_Id() == null) {
            break;
         }
         MultiPageJsonList origTemplate = (MultiPageJsonList) this.primary;
         if (origTemplate.getReEdit_Id() == null || !shareActivity.qrCodeData.getReEdit_Id().equals(origTemplate.getReEdit_Id())) {
            break;
         }
         shareActivity.qrCodeData = origTemplate;
         break;
      }
      default: {
         Boolean value = (Boolean) obj;
         EditorFragment editor = (EditorFragment) this.secondary;
         // Hides the progress indicator before applying the template in primary to the editor in
         // secondary.
         EditorFragment.hideProgress(editor);
         editor.applyTemplate((MenuTemplate) this.primary);
         break;
      }
      }
   }

   @Override
   public void onSubscribe(Subscription subscriber) {
   }

   public void onSizeReady(android.util.Size sizeSource) {
      int mode=ObCShapeMainActivityTab.currentMode;
      LogUtils.v();
      int width = sizeSource.getWidth();
      int height = sizeSource.getHeight();
      // Each side is clamped to 1920, and a zero side becomes 1920 as well, so 4000x0 becomes
      // 1920x1920 while 800x600 passes through unchanged.
      if(width > 1920 || width == 0) {
         width = 1920;
      }
      if(height > 1920 || height == 0) {
         height = 1920;
      }
      String path = (String) this.primary;
      ((ObCShapeMainActivityTab)this.secondary).startCrop(width, height, path);
   }

   @Override
   public void runInBackground() {
      switch (tag) {
      case 12:
         // The finished template-image download (ImageRequest.start of MM_EditActivity_v2Tab).
         onActionDone();
         break;
      case 14: {
         // Loads a typeface for every font file of every non-null family through the fragment,
         // using each file's URL; the first error stops the remaining loads and is printed, and
         // fonts not yet reached keep their earlier typeface.
         ArrayList<FontFamily> list = (ArrayList) primary;
         if (list != null) {
            try {
               if (list.size() > 0) {
                  for (FontFamily fontFamily : list) {
                     if (fontFamily != null) {
                        for (FontFile fontItem : fontFamily.getFontList()) {
                           fontItem.setTypeface(((FontListFragment)secondary).getTypeFace(fontItem.getFontUrl()));
                        }
                     }
                  }
               }
            } catch (Throwable th) {
               th.printStackTrace();
            }
         }
         break;
      }
      case 15: {
         MultiPageJsonList holder = (MultiPageJsonList) this.primary;
         if (holder != null) {
            MyQrFragment fragment = (MyQrFragment) this.secondary;
            if (fragment.qrLocalStore != null && fragment.qrDatabase != null) {
               // Works as an upsert: an edit id other than -1 whose row exists in the content
               // provider is updated in place, and any other case inserts the design as new JSON.
               if (holder.getReEdit_Id().intValue() != -1) {
                  if (ViewHelpers.existsInProvider(holder.getReEdit_Id().intValue(), fragment.qrLocalStore, MM_ContentProvider.CONTENT_URI, "id")) {
                     fragment.qrDatabase.updateDesignJson(holder.getReEdit_Id(), GsonProvider.getGson().toJson(holder));
                  } else {
                     // The id that insertDesign returns is parsed as an int and then discarded, so
                     // a non-numeric return throws NumberFormatException.
                     Integer.parseInt(fragment.qrDatabase.insertDesign(GsonProvider.getGson().toJson(holder)));
                  }
               } else {
                  Integer.parseInt(fragment.qrDatabase.insertDesign(GsonProvider.getGson().toJson(holder)));
               }
            }
         }
         break;
      }
      // Runs the same upsert as tag 15 but against the dialog's stores; here primary must be
      // non-null because it is used without a check.
      default: {
         MultiPageJsonList holder = (MultiPageJsonList) this.primary;
         QrCodeDialog dialog = (QrCodeDialog) this.secondary;
         if (dialog.templateStore != null && dialog.qrStore != null) {
            if (holder.getReEdit_Id().intValue() != -1) {
               if (ViewHelpers.existsInProvider(holder.getReEdit_Id().intValue(), dialog.templateStore, MM_ContentProvider.CONTENT_URI, "id")) {
                  dialog.qrStore.updateDesignJson(holder.getReEdit_Id(), GsonProvider.getGson().toJson(holder));
               } else {
                  Integer.parseInt(dialog.qrStore.insertDesign(GsonProvider.getGson().toJson(holder)));
               }
            } else {
               Integer.parseInt(dialog.qrStore.insertDesign(GsonProvider.getGson().toJson(holder)));
            }
         }
         break;
      }
      }
   }
   /**
    * Reports a failed download only while the edit activity is alive, and the result argument is
    * not read.
    */
   public void onActionFailed(Object result) {
      MM_EditActivity_v2Tab houseKeeper = (MM_EditActivity_v2Tab) this.secondary;
      if (MM_EditActivity_v2Tab.isActivityAlive(houseKeeper)) {
         houseKeeper.onImageDownloaded(false);
      }

   }

}
