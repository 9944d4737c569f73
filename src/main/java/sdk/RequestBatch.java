package sdk;

import com.facebook.GraphRequestBatch;

import java.util.List;

/** A batch of Graph API requests. */
public final class RequestBatch {
    public final GraphRequestBatch batch = new GraphRequestBatch();

    public RequestBatch(List<ApiRequest> requests) {
        for (ApiRequest request : requests) {
            batch.add(request.request);
        }
    }
}
