/*
 * Releases the owning controller's presentation when its dialog is dismissed.
 */
package app.printer;

import android.content.DialogInterface;

public final class PresentationDismissListener implements DialogInterface.OnDismissListener {
    public final CustomerDisplayController owner;
    public final FlutterPresentation dialog;

    public PresentationDismissListener(CustomerDisplayController owner, FlutterPresentation dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onDismiss(DialogInterface unused) {
        // The identity check ignores dismissals of a dialog the controller has already replaced.
        if (this.owner.presentation == this.dialog) {
            this.owner.dismissAndRelease();
        }
    }
}
