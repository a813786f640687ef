package facebook.errorreport;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.internal.instrument.ExceptionAnalyzer;
import com.facebook.internal.instrument.InstrumentData;
import com.facebook.internal.instrument.errorreport.ErrorReportHandler;

import java.util.ArrayList;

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

    @Override
    public void onCompleted(GraphResponse response) {
        switch (this.kind) {
            case 0:
                ExceptionAnalyzer.a((InstrumentData) this.payload, response);
                break;
            default:
                ErrorReportHandler.a((ArrayList) this.payload, response);
                break;

        }
    }
}
