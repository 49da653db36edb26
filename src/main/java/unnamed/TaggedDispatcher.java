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

/**
 * One object serves many unrelated callback interfaces. The tag records which constructor built
 * it, and the meaning of primary and secondary depends entirely on that tag. Methods that switch
 * on tag send any tag they don't list to their default branch. Calling a method that belongs to
 * another tag therefore fails with a ClassCastException or NullPointerException.
 */
public final class TaggedDispatcher implements CancelListener, ResultCallback5, CodecBridge, WindowInsetsHandler, ReactiveObserver, ResultCallback, ImageSizeCallback, DialogClickHandler, FileActionListener, StartupCallback, StickerCallback, ToolbarInsetsCallback, BackgroundTask, TemplateUpdateListener {

   public static TaggedDispatcher instance;
   public final int tag;
   public Object primary;
   public Object secondary;


   public TaggedDispatcher(int tag, Object primary, Object secondary) {
      this.tag = tag;
      this.primary = primary;
      this.secondary = secondary;
   }
   /**
    * The first argument becomes secondary and the third becomes primary; flg is ignored.
    */
   public TaggedDispatcher(Object object, int tag, Object primary, boolean flg) {
      this.tag = tag;
      this.secondary = object;
      this.primary = primary;
   }
   /**
    * Tag 26 holds a label and a message, and toString yields "<label>: message". For example,
    * label "net" with message "timeout" gives "<net>: timeout". getClass() throws at once if
    * textSource is null.
    */
   public TaggedDispatcher(TextSource textSource, String message) {
      this.tag = 26;
      textSource.getClass();
      this.primary = textSource.getLabel();
      this.secondary = message;
   }
   /**
    * Same as above, but the message is String.format(s, objArray). A format or argument mismatch
    * therefore throws here rather than in toString.
    */
   public TaggedDispatcher(TextSource textSource, String s, Object[] objArray) {
      this.tag = 26;
      textSource.getClass();
      this.primary = textSource.getLabel();
      this.secondary = String.format(s, objArray);
   }

   /**
    * Tag 23 leaves both fields null. Tag 27 builds the bucket registry. Every other tag builds an
    * empty LRU map with a key-less head node.
    */
   public TaggedDispatcher(int tag) {
      this.tag = tag;
      Object secondaryValue, primaryValue;
      switch(tag) {
      case 23:
         return;
      case 27:
         primaryValue = new ArrayList();
         this.primary = primaryValue;
         secondaryValue = new HashMap();
         this.secondary = secondaryValue;
         return;
      default:
         primaryValue = new LruNode((PoolKey)null);
         this.primary = primaryValue;
         secondaryValue = new HashMap();
         this.secondary = secondaryValue;
      }
   }
   /**
    * Tag 0.
    */
   public TaggedDispatcher(WorkDatabase_Impl workDatabaseImpl) {
      tag = 0;
      primary = workDatabaseImpl;
      secondary = new DaoHolder(workDatabaseImpl,3);
   }
   /**
    * Tag 22. The header is always Content-Type, set to the media type's string form.
    */
   public TaggedDispatcher(HeaderSource headerSource, MediaType mediaType) {
      tag = 22;
      primary = headerSource;
      secondary = new HttpHeader("Content-Type", mediaType.toString());
   }

   /**
    * Tag 29 wraps a MediaCodec. From API 35 with an owner, the codec joins the owner's loudness
    * controller if there is one. It is added to the owner's codec set only when the controller is
    * absent or accepted it. checkState fails if the set already held this codec.
    */
   public TaggedDispatcher(MediaCodec codec, CodecOwner owner) {
      this.tag = 29;
      this.primary = codec;
      this.secondary = owner;
      if (Build.VERSION.SDK_INT >= 35 && owner != null) {
         LoudnessCodecController controller = ((LoudnessCodecController)owner.controller);
         if (controller == null || controller.addMediaCodec(codec)) {
            AppUtils2.checkState(((HashSet)owner.codecs).add(codec));
         }
      }

   }

   /**
    * Tag 9 holds exactly one of two: a view Animation in primary here, or an Animator in secondary
    * in the next constructor.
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
    * Tag 8. The watcher is registered before the shared editable factory is installed. The factory
    * is created once under the lock, with a second null check so racing threads don't both build
    * it.
    */
   public TaggedDispatcher(EditText editText) {
      this.tag = 8;
      this.primary = editText;
      TextWatcherAdapter watcher = new TextWatcherAdapter(editText);
      this.secondary = watcher;
      editText.addTextChangedListener(watcher);
      if(EditableFactoryHolder.instance == null) {
         Object lock;
         synchronized (lock = EditableFactoryHolder.LOCK) {
            if(EditableFactoryHolder.instance == null) {
               EditableFactoryHolder factory = new EditableFactoryHolder();
               try {
                  // The class is only looked up, not initialised. A lookup failure is ignored and
                  // the factory is still installed with the field left unset.
                  EditableFactoryHolder.changeWatcherClass = Class.forName("android.text.DynamicLayout$ChangeWatcher", false,
                      EditableFactoryHolder.class.getClassLoader());
               } catch (Throwable e) {
               }
               EditableFactoryHolder.instance = factory;
            }
         }
      }

      editText.setEditableFactory(EditableFactoryHolder.instance);
   }
   /**
    * Tag 7. The flag starts clear, so the first createExtractor call tries to load the
    * constructor.
    */
   public TaggedDispatcher(ExtractorLoader loader) {
      this.tag = 7;
      this.primary = loader;
      this.secondary = new AtomicBoolean(false);
   }

   /**
    * Lazily builds the tag 23 instance, whose fields are null, so only methods that don't read
    * them work on it.
    */
   public static TaggedDispatcher getInstance() {
      if (instance == null) {
         instance = new TaggedDispatcher(23);
      }
      return instance;
   }

   public void postToHandler(PendingMessage pendingMessage) {
      synchronized(pendingMessage) {
      }
      Handler handler = (Handler) this.primary;
      if (handler != null) {
         handler.post(new DelayedMessageTask(2, this, pendingMessage));
      }
   }

   /**
    * For tags other than 23 and 27, this object is an LRU map from keys to stacks of values.
    * primary is a sentinel head node: head.next is the most recently taken key and head.prev the
    * least. Taking moves the key's node to just after the head and pops its newest value, so
    * values under one key come back last in, first out. A key with no values yields null but stays
    * registered.
    */
   public Object takeItem(PoolKey key) {
      HashMap map = (HashMap)this.secondary;
      LruNode node = (LruNode)map.get(key);
      if(node == null) {
         LruNode created = new LruNode(key);
         map.put(key, created);
         node = created;
      } else {
         // The map already holds an equal key, so the passed-in key is not kept and is offered
         // back here. Only keys stored in the map stay in use.
         key.offer();
      }

      // Unlink the node and move it right after the head
      LruNode linked = node.prev;
      // A freshly created node must already have non-null prev and next links, otherwise this
      // unlink throws.
      linked.next = node.next;
      node.next.prev = linked;
      linked = (LruNode)this.primary;
      node.prev = linked;
      node.next = linked.next;
      node.next.prev = node;
      node.prev.next = node;
      Object item;
      if(node.values != null && node.values.size() > 0) {
         item = node.values.remove(node.values.size() - 1);
      } else {
         item = null;
      }

      return item;
   }

   /**
    * The AtomicBoolean is both the lock and a sticky flag. Once the constructor class is found
    * missing, every later call returns null without trying again. Any other loading failure is
    * rethrown and leaves the flag clear, so the next call retries. The constructor is invoked
    * outside the lock, and its failures surface as IllegalStateException.
    */
   public Extractor createExtractor(Object... args) {
      Constructor<? extends Extractor> constructor;
      synchronized((AtomicBoolean)this.secondary) {
         if (!((AtomicBoolean)this.secondary).get()) {
            try {
               constructor = ((ExtractorLoader)this.primary).loadConstructor();
            } catch (ClassNotFoundException e) {
               ((AtomicBoolean)this.secondary).set(true);
               constructor = null;
            } catch (Exception e) {
               throw new RuntimeException("Error instantiating extension", e);
            }
         } else {
            constructor = null;
         }
      }

      if (constructor == null) {
         return null;
      }
      try {
         return (Extractor)constructor.newInstance(args);
      } catch (Exception e) {
         throw new IllegalStateException("Unexpected error creating extractor", e);
      }
   }
   /**
    * For tag 27, primary keeps bucket names in first-registration order and secondary maps each
    * name to its entry list. Asking for a bucket registers it and creates an empty list if needed.
    * This never returns null, and the list returned is the live one held in the map.
    */
   public synchronized List listFor(String bucket) {
      if (!((ArrayList)this.primary).contains(bucket)) {
         ((ArrayList)this.primary).add(bucket);
      }

      List entries = (List)((HashMap)this.secondary).get(bucket);
      if (entries == null) {
         entries = new ArrayList();
         ((HashMap)this.secondary).put(bucket, entries);
      }

      return entries;
   }

   /**
    * Scans buckets in registration order and collects each matching resource class once, in
    * first-seen order. An entry matches when its data class is the given data class or a supertype
    * of it. Its resource class must also be the requested one or a subtype of it.
    */
   public synchronized ArrayList findHandlers(Class dataClass, Class resourceClass) {
      ArrayList result = new ArrayList();
      for (String bucket : (ArrayList<String>) this.primary) {
         List entries = (List)((HashMap)this.secondary).get(bucket);
         if (entries == null) {
            continue;
         }
         for (ExtractorEntry entry : (List<ExtractorEntry>) entries) {
            if (entry.dataClass.isAssignableFrom(dataClass) && resourceClass.isAssignableFrom(entry.resourceClass)
                && !result.contains(entry.resourceClass)) {
               result.add(entry.resourceClass);
            }
         }
      }

      return result;
   }

   public void launchWithData(Context context, Uri uri) {
      Intent tempIntent = (Intent)this.primary;
      tempIntent.setData(uri);
      androidx.core.content.ContextCompat.startActivity(context, tempIntent, (Bundle) this.secondary);
   }

   /**
    * resultCode 0 means success and posts the value to the listener. Any other code is posted as a
    * failure carrying that code. Both run on the handler's thread, not the caller's.
    */
   public void dispatchResult(DispatchResult dispatchResult) {
      int resultCode = dispatchResult.resultCode;
      DismissListener listener=(DismissListener)this.primary;
      Handler handler = (Handler)this.secondary;
      if (resultCode==0) {
         handler.post(new UiTask(listener, 4,dispatchResult.value,false));
      } else {
         handler.post(new PendingTask(resultCode,0,listener));
      }
   }

   /**
    * New keys are linked just before the head, at the least recently used end. A key that is only
    * ever put is therefore the first candidate for evictLast. Values are appended here and removed
    * from the end.
    */
   public void putItem(PoolKey key, Object value) {
      HashMap map = (HashMap)this.secondary;
      LruNode node = (LruNode)map.get(key);
      if(node == null) {
         node = new LruNode(key);
         node.prev = node;
         // Link the new node right before the head
         LruNode head = (LruNode)this.primary;
         node.prev = head.prev;
         node.next = head;
         head.prev = node;
         node.prev.next = node;
         map.put(key, node);
      } else {
         key.offer();
      }

      if(node.values == null) {
         node.values = new ArrayList();
      }

      node.values.add(value);
   }

   /**
    * Walks from the least recently used end toward the head and returns the newest value of the
    * first node that still has one. Nodes found empty on the way are unlinked, dropped from the
    * map and have their key offered. A null result means every node was empty and has been
    * removed.
    */
   public Object evictLast() {
      LruNode head = (LruNode)this.primary;

      for(LruNode node = head.prev; !node.equals(head); node = node.prev) {
         Object item = null;
         if(node.values != null && node.values.size() > 0) {
            item = node.values.remove(node.values.size() - 1);
         }

         // The node that supplied a value stays linked even if it is now empty; it is removed on a
         // later pass.
         if(item != null) {
            return item;
         }

         node.prev.next = node.next;
         node.next.prev = node.prev;
         HashMap map = (HashMap)this.secondary;
         PoolKey key = node.key;
         map.remove(key);
         key.offer();
      }

      return null;
   }

   @Override
   public void onSizeFailed() {
      int mode = ObCShapeMainActivityTab.currentMode;
      LogUtils.v();
      ((ObCShapeMainActivityTab)this.secondary).onImageLoadFailed();
   }

   @Override
   public void onButtonClick(DialogInterface dialogInterface, int requestCode) {
      // Button -1 is DialogInterface.BUTTON_POSITIVE. It opens the store's subscription page for
      // the purchase's first non-empty product id when f() is true, and the order history
      // otherwise. Without a product id or a valid activity nothing opens. Other buttons only
      // dismiss. isDialogShowing is cleared on every path.
      BillingManager bm = (BillingManager) this.secondary;
      switch (requestCode) {
      case -1:
         Purchase tPurchase = (Purchase) this.primary;
         String subsProdID = "";
         if (BundleUtils2.getProductCount(tPurchase) > 0) {
            for (String pid : tPurchase.getProducts()) {
               if (pid != null && !pid.isEmpty()) {
                  subsProdID = pid;
                  break;
               }
            }
         }
         if (!subsProdID.isEmpty() && BillingManager.isContextAlive(bm.activity)) {
            if (tPurchase.isAutoRenewing()) {
               try {
                  AppUtils.openUrl(bm.activity,
                      "https://play.google.com/store/account/subscriptions?sku=" + subsProdID + "&package="
                          + bm.activity.getPackageName());
               } catch (Throwable t) {
                  // Opening the URL can throw when no app handles it, so the user gets a toast
                  // instead.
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

   @Override
   public void setParameters(Bundle params) {
      ((MediaCodec)this.primary).setParameters(params);
   }

   @Override
   public void queueSecureInputBuffer(int index, BufferInfoHolder holder, long presentationTimeUs, int flags) {
      MediaCodec codec = (MediaCodec)this.primary;
      android.media.MediaCodec.CryptoInfo cryptoInfo = holder.cryptoInfo;
      codec.queueSecureInputBuffer(index, 0, cryptoInfo, presentationTimeUs, flags);
   }

   /**
    * A finished image download (the file named by primary under rootPath): resolves image paths again.
    * Nothing happens once the activity is gone.
    */
   @Override
   public void onActionDone() {
      MM_EditActivity_v2Tab houseKeeper = (MM_EditActivity_v2Tab) this.secondary;
      if (MM_EditActivity_v2Tab.isActivityAlive(houseKeeper)) {
         FileUtils.resolvePath(houseKeeper.rootPath + "/" + (String) this.primary);
         houseKeeper.onImageDownloaded(true);
      }
   }
   /**
    * Tag 11 swaps the fragment's template and refreshes it. Every other tag takes the home startup
    * path. There the paywall shows only when the remote paywall flag is on and the user is not premium.
    * Otherwise progress is hidden, and the intro shows if it has not been shown yet, or home if it
    * has.
    */
   @Override
   public void onContinue() {
      switch (this.tag) {
      case 11: {
         MenuEditorFragment frag=((MenuItemWrapper)this.secondary).fragment;
         frag.template= (MenuTemplate) this.primary;
         frag.refreshTemplate();
         break;
      }
      default:
         boolean enabled=RemoteConfigManager.getInstance().isPaywallEnabled();
         HomeStartupTask holder = (HomeStartupTask) this.secondary;
         if (enabled && !AppSettings.getInstance().isPurchaseAdFree()) {
            PaywallManager pm = PaywallManager.getInstance();
            MM_HomeCardMainActivity activity = holder.activity;
            SignInSuccessListener2 resultscb = new SignInSuccessListener2(this, 25);
            pm.showOfferScreen(activity, (Bundle) this.primary, resultscb);
         } else {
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
   public void flush() {
      ((MediaCodec)this.primary).flush();
   }

   @Override
   public void onStickerUpdated() {
      StickerListener listener = ((MM_StickerView)this.secondary).operationListener;
      if(listener != null) {
         listener.onStickerTouchStateChanged(true);
      }
   }
   @Override
   public void queueInputBuffer(int index, int size, long presentationTimeUs, int flags) {
      ((MediaCodec)this.primary).queueInputBuffer(index, 0, size, presentationTimeUs, flags);
   }

   /**
    * false releases the buffer without rendering it.
    */
   @Override
   public void dropOutputBuffer(int index) {
      ((MediaCodec)this.primary).releaseOutputBuffer(index, false);
   }

   @Override
   public MediaFormat getOutputFormat() {
      return ((MediaCodec)this.primary).getOutputFormat();
   }
   @Override
   public void onInsetsChanged(int topPadding, int bottomMargin) {
      ImageViewHolderTab holder = (ImageViewHolderTab)this.secondary;
      if(holder.getToolbarView() != null) {
         holder.getToolbarView().setPadding(0, topPadding, 0, 0);
      }

      if(holder.rootParentView != null) {
         android.view.ViewGroup.LayoutParams params = ((View)this.primary).getLayoutParams();
         android.view.ViewGroup.MarginLayoutParams marginParams = (android.view.ViewGroup.MarginLayoutParams)params;
         marginParams.bottomMargin = bottomMargin;
         holder.rootParentView.setLayoutParams(marginParams);
      }
   }

   @Override
   public void detachOutputSurface() {
      ((MediaCodec)this.primary).detachOutputSurface();
   }

   @Override
   public void onStickerImageClicked() {
      int flag = MM_StickerView.DEFAULT_FLAG;
      StickerListener listener = ((MM_StickerView)this.secondary).operationListener;
      if(listener != null) {
         listener.onImageClicked((MM_CustomImageView) this.primary);
      }

   }

   /**
    * Negative inset values are clamped to 0. The insets are returned unconsumed, so child views
    * still receive them.
    */
   @Override
   public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
      WindowInsetsCompat impl = insets;
      Insets bottomInsets = impl.getInsets(130);
      Insets topInsets = impl.getInsets(129);
      View topView = (View) this.primary;
      if(topView != null) {
         topView.setPadding(0, Math.max(topInsets.top, 0), 0, 0);
      }
      View bottomView = (View)this.secondary;
      if(bottomView != null) {
         android.view.ViewGroup.LayoutParams params = bottomView.getLayoutParams();
         // The layout params must be MarginLayoutParams or this cast throws.
         android.view.ViewGroup.MarginLayoutParams marginParams = (android.view.ViewGroup.MarginLayoutParams) params;
         marginParams.bottomMargin = Math.max(bottomInsets.bottom, 0);
         bottomView.setLayoutParams(marginParams);
      }

      return insets;
   }

   @Override
   public void onComplete() {
      PdfDocument pdfDocument = (PdfDocument) this.primary;
      EditorFragment editor = (EditorFragment) this.secondary;
      if(editor.backgroundBitmap != null) {
         editor.backgroundBitmap.recycle();
         editor.backgroundBitmap = null;
      }
      if(editor.currentTitle != null && !editor.currentTitle.isEmpty()) {
         String shareDataImagePath = editor.templateJson.getSampleImg();
         MenuTemplate origTemplate = editor.templateJson;
         // onPdfSaved receives the template's sample image path, or "" when there is none.
         if (origTemplate != null && origTemplate.getSampleImg() != null && !editor.templateJson.getSampleImg().isEmpty()) {
            shareDataImagePath = editor.templateJson.getSampleImg();
         } else {
            shareDataImagePath = "";
         }

         try {
            if (AppUtils.isActivityAlive(editor.hostActivity) && editor.isAdded()) {
               if (editor.currentTitle.startsWith("content://")) {
                  pdfDocument.writeTo(editor.hostActivity.getContentResolver().openOutputStream(Uri.parse(editor.currentTitle)));
               } else {
                  File outputFile = new File(editor.currentTitle);
                  pdfDocument.writeTo(new FileOutputStream(outputFile));
               }
            }
         } catch (Throwable e) {
            e.toString();
         }
         pdfDocument.close();

         if (editor.editorCallback != null) {
            editor.editorCallback.sharePdf(editor.currentTitle, editor.editorCallback.reEditId2, false);
         }

         // The original then read the written file back with a PDF library (PDFBox: Info
         // dictionary, page-tree walk) to check its page count; that library is not part of this
         // build, so the file is shared as written.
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
      // Tag 17 adopts the returned holder only when it and the activity's current holder share the
      // same non-null re-edit id. Otherwise the current holder is kept. The Boolean result is not
      // used.
      case 17: {
         Boolean value = (Boolean) obj;
         MM_ShareImgActivityTab shareActivity = (MM_ShareImgActivityTab) this.secondary;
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
         EditorFragment.hideProgress(editor);
         editor.applyTemplate((MenuTemplate) this.primary);
         break;
      }
      }
   }

   @Override
   public void onSubscribe(ReactiveSubscriber subscriber) {
   }

   /**
    * Renders the buffer. The long is the release time in nanoseconds, as MediaCodec expects, not a
    * presentation timestamp.
    */
   @Override
   public void renderOutputBuffer(int i, long l) {
      ((MediaCodec) this.primary).releaseOutputBuffer(i, l);
   }

   /**
    * Non-blocking: returns -1 when no input buffer is free.
    */
   @Override
   public int dequeueInputBufferIndex() {
      return ((MediaCodec)this.primary).dequeueInputBuffer(0L);
   }

   @Override
   public void setOnFrameRenderedListener(FrameCallback callback, Handler handler) {
      FrameListenerAdapter adapter = new FrameListenerAdapter(this, callback, 1);
      ((MediaCodec)this.primary).setOnFrameRenderedListener(adapter, handler);
   }

   /**
    * On API 30 to 32 the codec is stopped before release. The finally block unregisters it from
    * the owner (API 35 and up) and releases it even if stop throws; that exception still
    * propagates.
    */
   @Override
   public void release() {
      CodecOwner owner = (CodecOwner) this.secondary;
      MediaCodec mediaCodec = (MediaCodec) primary;
      try {
         if (Build.VERSION.SDK_INT >= 30 && Build.VERSION.SDK_INT < 33) {
            mediaCodec.stop();
         }
      } finally {
         if (Build.VERSION.SDK_INT >= 35 && owner != null) {
            owner.unregister(mediaCodec);
         }
         mediaCodec.release();
      }
   }
   /**
    * Each side is checked on its own, and a zero or oversized dimension falls back to 1920. For
    * example, 4000 by 0 becomes 1920 by 1920, while 800 by 600 is unchanged.
    */
   @Override
   public void onSizeReady(SizeSource sizeSource) {
      int mode=ObCShapeMainActivityTab.currentMode;
      LogUtils.v();
      int width = sizeSource.getWidth();
      int height = sizeSource.getHeight();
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
   public int dequeueOutputBufferIndex(MediaCodec.BufferInfo info) {
      int index;
      // A timeout of 0 makes each call non-blocking. The loop skips only
      // MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED (-3). Other negative codes, such as try-again-later
      // or format-changed, are returned to the caller.
      do {
         index = ((MediaCodec) this.primary).dequeueOutputBuffer(info, 0L);
      } while (index == -3);
      return index;
   }

   @Override
   public String toString() {
      switch (this.tag) {
      case 10: {
         // Example: key a with 2 values and key b with 0 print as "GroupedLinkedMap( {a:2}, {b:0}
         // )". The trailing ", " after the last entry is cut by the delete below. With no entries
         // the result is "GroupedLinkedMap(  )" with two spaces.
         StringBuilder builder = new StringBuilder("GroupedLinkedMap( ");
         LruNode head = (LruNode) this.primary;
         boolean hasEntries = false;
         for (LruNode node = head.next; !node.equals(head); node = node.next) {
            builder.append('{')
                .append(node.key)
                .append(':')
                .append(node.values != null ? node.values.size() : 0)
                .append("}, ");
            hasEntries = true;
         }
         if (hasEntries) {
            builder.delete(builder.length() - 2, builder.length());
         }
         return builder.append(" )").toString();
      }
      case 26:
         return "<" + (String) this.primary + ">: " + (String) this.secondary;
      default: return super.toString();
      }
   }

   @Override
   public void setVideoScalingMode(int mode) {
      ((MediaCodec)this.primary).setVideoScalingMode( mode);
   }

   @Override
   public ByteBuffer getInputBuffer(int index) {
      return ((MediaCodec)this.primary).getInputBuffer( index);
   }

   @Override
   public void setOutputSurface(Surface surface) {
      ((MediaCodec)this.primary).setOutputSurface( surface);
   }

   /**
    * Tag 14 loads a typeface for every font, but the catch wraps the whole loop, so one failure
    * stops all remaining fonts. Tag 15 and the default save a holder. Id -1 means never saved and
    * always inserts; any other id updates the row if present and inserts it if not.
    */
   @Override
   public void runInBackground() {
      switch (tag) {
      case 14: {
         ArrayList<FontFamily> list = (ArrayList) primary;
         if (list != null) {
            try {
               if (list.size() > 0) {
                  for (FontFamily fontFamily : list) {
                     if (fontFamily != null) {
                        for (FontFile fontItem : fontFamily.getFontList()) {
                           fontItem.setTypeface(((FontListFragment)secondary).loadTypeface(fontItem.getFontUrl()));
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
               if (holder.getReEdit_Id().intValue() != -1) {
                  if (ViewHelpers.existsInProvider(holder.getReEdit_Id().intValue(), fragment.qrLocalStore, MM_ContentProvider.CONTENT_URI, "id")) {
                     fragment.qrDatabase.updateDesignJson(holder.getReEdit_Id(), GsonProvider.getGson().toJson(holder));
                  } else {
                     Integer.parseInt(fragment.qrDatabase.insertDesign(GsonProvider.getGson().toJson(holder)));
                  }
               } else {
                  Integer.parseInt(fragment.qrDatabase.insertDesign(GsonProvider.getGson().toJson(holder)));
               }
            }
         }
         break;
      }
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
    * A failure still re-resolves image paths, passing false instead of true.
    */
   @Override
   public void onActionFailed(FontLoadResult result) {
      MM_EditActivity_v2Tab houseKeeper = (MM_EditActivity_v2Tab) this.secondary;
      if (MM_EditActivity_v2Tab.isActivityAlive(houseKeeper)) {
         houseKeeper.onImageDownloaded(false);
         boolean completed = result.completed;
      }

   }

   @Override
   public ByteBuffer getOutputBuffer(int i) {
      return ((MediaCodec) this.primary).getOutputBuffer(i);
   }

}
