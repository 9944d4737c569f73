package sdk;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;

import org.json.JSONObject;

/** A Facebook Graph API request. */
public final class ApiRequest {
    public static final Companion Companion = new Companion();
    public final GraphRequest request;

    public ApiRequest(GraphRequest request) {
        this.request = request;
    }

    public static final class Companion {
        public ApiRequest newPostRequest(AccessToken token, String path, JSONObject body, GraphRequest.Callback callback) {
            return new ApiRequest(GraphRequest.Companion.newPostRequest(token, path, body, callback));
        }

        public void executeBatchAsync(RequestBatch batch) {
            GraphRequest.Companion.executeBatchAsync(batch.batch);
        }
    }
}
