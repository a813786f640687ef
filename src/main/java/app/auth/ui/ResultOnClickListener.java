package app.auth.ui;

import android.content.DialogInterface;

import com.firebase.ui.auth.ui.email.EmailLinkCatcherActivity;

/**
 * Whichever button was pressed, the activity finishes with the stored result code and null
 * data.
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
        this.activity.finish(this.resultCode, null);
    }
}
