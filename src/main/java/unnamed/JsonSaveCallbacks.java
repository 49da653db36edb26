/*
 * Forwards toggle events to ChangeMenuFragment, ignores index selections, and in runInBackground
 * saves the fragment's selected design as Gson JSON through its design repository.
 */
package unnamed;

import com.menu.maker.core.database.providers.MM_ContentProvider;

public final class JsonSaveCallbacks implements ShareCallback, CancelListener {

    public final ChangeMenuFragment host;


    public JsonSaveCallbacks(ChangeMenuFragment host) {
        this.host = host;
    }

    @Override
    public void onToggled(boolean isVisible) {
        host.showBottomToTopButton(isVisible);
    }

    @Override
    public void onIndexSelected(int value) {
    }

    @Override
    public void runInBackground() {
        ChangeMenuFragment changeMenuFragment = host;
        if (changeMenuFragment.selectedJsonListObj != null && changeMenuFragment.databaseUtils != null) {
            // A null or -1 re-edit id means the design has no stored row, so it is inserted.
            // Otherwise the provider is checked for a row with that id, and the row is updated if
            // present or inserted if not.
            if (changeMenuFragment.selectedJsonListObj.getReEdit_Id() != null && changeMenuFragment.selectedJsonListObj.getReEdit_Id().intValue() != -1) {
                if (ViewHelpers.existsInProvider(changeMenuFragment.selectedJsonListObj.getReEdit_Id().intValue(), changeMenuFragment.databaseUtils, MM_ContentProvider.CONTENT_URI, "id")) {
                    if (changeMenuFragment.selectedJsonListObj != null) {
                        changeMenuFragment.getDesignRepository().updateDesignJson(changeMenuFragment.selectedJsonListObj.getReEdit_Id(), GsonProvider.getGson().toJson(changeMenuFragment.selectedJsonListObj));
                    }
                } else if (changeMenuFragment.selectedJsonListObj != null) {
                    // The insert result is parsed only as a check and then discarded. A
                    // non-numeric result throws NumberFormatException out of this background call.
                    Integer.parseInt(changeMenuFragment.getDesignRepository().insertDesign(GsonProvider.getGson().toJson(changeMenuFragment.selectedJsonListObj)));
                }
            } else if (changeMenuFragment.selectedJsonListObj != null) {
                Integer.parseInt(changeMenuFragment.getDesignRepository().insertDesign(GsonProvider.getGson().toJson(changeMenuFragment.selectedJsonListObj)));
            }
        }
    }
}
