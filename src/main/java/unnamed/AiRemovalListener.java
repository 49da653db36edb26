package unnamed;

/**
 * Callbacks of the background remover to the screen that launched it (BgRemoverConfig.listener,
 * here the eraser): a user without the purchase asks for AI background removal (the screen opens
 * the paywall), a message to show, a support mail to write, and the picked or finished image.
 */
public interface AiRemovalListener {

    void onAiRemovalRequested(BaseActivity activity);

    void onMessage(String message);

    void showSupportDialog(int type, String message);

    void onImageSelected(String path);

    void onUriPicked(String path);
}
