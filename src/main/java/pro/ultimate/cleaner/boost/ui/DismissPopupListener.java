/*
 * Click listener that closes the AlertDialog it was given; the review dialog uses it for its close
 * icon.
 */
package pro.ultimate.cleaner.boost.ui;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

final class DismissPopupListener implements View.OnClickListener {
   final AlertDialog dialog;

   DismissPopupListener(AlertDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      this.dialog.dismiss();
   }
}
