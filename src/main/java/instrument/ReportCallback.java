/*
 * Callback for the upload of one instrument report. It clears the report's data only when the
 * Graph API reply confirms success.
 */
package instrument;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.internal.instrument.InstrumentData;

import org.json.JSONObject;

/** Clears a sent instrument report once the server confirms it. */
public final class ReportCallback implements GraphRequest.Callback {
    public final InstrumentData data;

    public ReportCallback(InstrumentData data) {
        this.data = data;
    }

    @Override
    public void onCompleted(GraphResponse response) {
        JSONObject json = response.getJSONObject();
        // All three checks must pass: no error, a JSON body, and "success" set to true. optBoolean
        // gives false when the key is missing, so in that case the data is kept.
        if (response.getError() == null && json != null && json.optBoolean("success")) {
            data.clear();
        }
    }
}
