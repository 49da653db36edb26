package unnamed;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The base of the app's screens (phone and tablet activities and the hosts of the library
 * screens). It is an AppCompatActivity, so the screens get the support fragment manager, the
 * activity-result API and the app-compat theme.
 */
public class BaseActivity extends AppCompatActivity {

    public BaseActivity() {
        super();
    }

    /** The screens pass 0: no layout here, each sets its own content view in onCreate. */
    public BaseActivity(int contentLayoutId) {
        super(contentLayoutId);
    }
}
