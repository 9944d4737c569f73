package app.scanner.adapter;

import com.obmeria.qr.http.adapter.FlowCallAdapter;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import kotlinx.coroutines.flow.Flow;

import retrofit2.CallAdapter;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Builds a FlowCallAdapter for service methods that return Flow; every other return type (the
 * suspend methods included) is left to Retrofit's own adapters. A null isBodyFlow sends the body
 * unless the method asks for Flow of Response.
 */
public final class ResponseCallAdapterFactory extends CallAdapter.Factory {
    private final boolean isAsync;
    private final Boolean isBodyFlow;

    public ResponseCallAdapterFactory(boolean isAsync, Boolean isBodyFlow) {
        this.isAsync = isAsync;
        this.isBodyFlow = isBodyFlow;
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        if (getRawType(returnType) != Flow.class || !(returnType instanceof ParameterizedType)) {
            return null;
        }
        Type type = getParameterUpperBound(0, (ParameterizedType) returnType);
        boolean isResponse = getRawType(type) == Response.class && type instanceof ParameterizedType;
        boolean bodyFlow = isBodyFlow != null ? isBodyFlow : !isResponse;
        return new FlowCallAdapter<>(isResponse ? getParameterUpperBound(0, (ParameterizedType) type) : type, isAsync, bodyFlow);
    }
}
