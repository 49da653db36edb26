/*
 * Shows a help layout in a dialog. The dialog closes when its OK button is tapped or when back is
 * pressed.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

public final class HelpDialog extends Dialog implements View.OnClickListener {

    public HelpDialog(Context context) {
        super(context);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(com.menu.maker.R.layout.ob_bg_remover_dialog_help);

        TextView dialogButtonOk = this.findViewById(com.menu.maker.R.id.btnOkHelpDialog);
        // If the layout lacks the button, no click listener is set and only back or cancel closes
        // the dialog.
        if (dialogButtonOk != null) {
            dialogButtonOk.setOnClickListener(this);
        }

    }

    @Override
    public final void onClick(View v) {
        if (v.getId() == com.menu.maker.R.id.btnOkHelpDialog) {
            this.dismiss();
        }
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed cancels only a cancelable dialog, so this dismiss also closes a
        // non-cancelable one and skips the call if the dialog is already gone.
        if (this.isShowing()) {
            this.dismiss();
        }

    }
}
