package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Shared by the home activity and its template lists (activity scope): the home screen posts to
 * tooltipData once the "choose a template" tooltip has not been seen yet, and the first template
 * list, which observes it, answers the home screen.
 */
public final class TooltipViewModel extends ViewModel {
    public final MutableLiveData<String> tooltipData = new MutableLiveData<>();
}
