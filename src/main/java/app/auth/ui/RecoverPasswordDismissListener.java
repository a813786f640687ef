/*
 * Dialog dismiss handler whose action depends on kind. Kind 0 finishes the owning
 * RecoverPasswordActivity with result code -1 and an empty Intent; any other kind hands the owner
 * and the dialog to getAdditionalDetails.a.
 */
package app.auth.ui;

import android.content.DialogInterface;
import android.content.Intent;

import atd.a.getAdditionalDetails;

import com.firebase.ui.auth.ui.HelperActivityBase;
import com.firebase.ui.auth.ui.email.RecoverPasswordActivity;

public final class RecoverPasswordDismissListener implements DialogInterface.OnDismissListener {
    public final int kind;
    public final Object owner;

    public RecoverPasswordDismissListener(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        Object obj = this.owner;
        switch (kind) {
            case 0:
                HelperActivityBase host = (RecoverPasswordActivity) obj;
                // Throws NullPointerException before finishing when owner is null; an owner of
                // another type already fails at the cast.
                host.getClass();
                host.finish(-1, new Intent());
                return;
            default:
                getAdditionalDetails.a((getAdditionalDetails) obj, dialogInterface);
                return;
        }
    }
}
