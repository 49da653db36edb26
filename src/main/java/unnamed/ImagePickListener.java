package unnamed;

import java.util.ArrayList;

/**
 * Results of the image chooser for an image that is cropped next: the chosen images
 * (ChooseResult entries, the first is used), or the chooser was cancelled.
 */
public interface ImagePickListener {
    void onImagesChosen(ArrayList chosen);

    void onPickCancelled();
}
