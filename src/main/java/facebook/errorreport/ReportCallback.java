package facebook.errorreport;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.internal.instrument.InstrumentData;
import com.facebook.internal.instrument.errorreport.ErrorReportData;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * kind picks the handler and fixes the payload type. Kind 0 needs an InstrumentData, and any other
 * kind needs an ArrayList. A mismatch throws ClassCastException when the request completes.
 */
public final class ReportCallback implements GraphRequest.Callback {

    public final int kind;
    public final Object payload;

    public ReportCallback(Object obj, int i) {
        this.kind = i;
        this.payload = obj;
    }

    /**
     * The Facebook SDK's report callbacks: a report upload that succeeded without error clears the
     * exception analysis data (kind 0) or every sent error report (other kinds).
     */
    @Override
    public void onCompleted(GraphResponse response) {
        switch (this.kind) {
            case 0:
                if (succeeded(response)) {
                    ((InstrumentData) this.payload).clear();
                }
                break;
            default:
                if (succeeded(response)) {
                    for (Object report : (ArrayList) this.payload) {
                        ((ErrorReportData) report).clear();
                    }
                }
                break;

        }
    }

    private static boolean succeeded(GraphResponse response) {
        JSONObject json = response.getJsonObject();
        try {
            return response.getError() == null && json != null && json.getBoolean("success");
        } catch (JSONException e) {
            // A missing or non-boolean "success" counts as a failed upload.
            return false;
        }
    }
}
