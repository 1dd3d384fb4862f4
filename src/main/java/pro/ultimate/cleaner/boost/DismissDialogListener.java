/*
 * Click listener that dismisses the AlertDialog given to its constructor; MainActivity attaches it
 * to the subscribe popup's close image.
 */
package pro.ultimate.cleaner.boost;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

final class DismissDialogListener implements View.OnClickListener {
    final AlertDialog dialog;

    DismissDialogListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View it) {
        this.dialog.dismiss();
    }
}
