/*
 * Rewrites each outgoing request body before it is sent. The body is written into a buffer, read
 * as UTF-8 text, passed through FooTools.method01 and logged at debug level. The result is then
 * gzip-compressed and set as the new body, keeping the original content type. A request without a
 * body goes on unchanged, and headers always come from the original request.
 */
package app.scanner.net;

import com.goodl.aes.FooTools;
import com.orhanobut.logger.Logger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPOutputStream;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

public final class GzipRequestInterceptor implements Interceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request originalRequest = chain.request();
        Request.Builder builder = originalRequest.newBuilder();
        RequestBody body = originalRequest.body();

        if (body != null) {
            Buffer sink = new Buffer();
            body.writeTo(sink);

            String encoded = FooTools.method01(sink.readUtf8());

            Logger.d(encoded, new Object[0]);

            Charset charset = StandardCharsets.UTF_8;

            byte[] bytes = encoded.getBytes(charset);
            byte[] compressedBytes;

            // An empty result is sent as zero bytes rather than as a gzip stream, so an empty body
            // stays empty.
            if (bytes.length == 0) {
                compressedBytes = new byte[0];
            } else {
                ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
                GZIPOutputStream gzip = new GZIPOutputStream(byteStream);
                gzip.write(bytes);
                gzip.close();
                compressedBytes = byteStream.toByteArray();
            }

            // Whatever the original method was, a request with a body is sent as POST.
            builder.method("POST", RequestBody.create(body.contentType(), compressedBytes));
        }

        return chain.proceed(builder.build());
    }
}
