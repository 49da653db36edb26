package unnamed;

import java.util.ArrayList;

/**
 * Results of the image chooser: the chosen images (ChooseResult entries, usually one), or the
 * chooser closed without a choice.
 */
public interface ImagePickerListener {
    void onImagesChosen(ArrayList chosen);

    void onPickerClosed();
}
