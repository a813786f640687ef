package app.auth.ui;

import android.content.DialogInterface;

import com.firebase.ui.auth.ui.email.EmailLinkCatcherActivity;

/**
 * Whichever button was pressed, the stored result code is handed to the activity's j method with
 * null data.
 */
public final class ResultOnClickListener implements DialogInterface.OnClickListener {
    public final EmailLinkCatcherActivity activity;
    public final int resultCode;

    public ResultOnClickListener(EmailLinkCatcherActivity activity, int resultCode) {
        this.activity = activity;
        this.resultCode = resultCode;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // reads a static field of the activity class; the value is not used
        int staticValue = EmailLinkCatcherActivity.f;
        this.activity.j(this.resultCode, null);
    }
}
