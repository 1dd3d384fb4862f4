/*
 * Click listener that dismisses the AlertDialog given to its constructor; MainActivity attaches it
 * to the review dialog's close image.
 */
package pro.ultimate.cleaner.boost;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

final class DismissReviewListener implements View.OnClickListener {
    final AlertDialog dialog;

    DismissReviewListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View it) {
        this.dialog.dismiss();
    }
}
