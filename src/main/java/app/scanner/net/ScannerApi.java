package app.scanner.net;

import com.obmeria.qr.http.model.IpJsonModel;
import com.obmeria.qr.http.model.ObtainConf;
import com.obmeria.qr.http.model.VpsListModel;

import com.google.gson.JsonObject;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit service in which every call is a POST carrying a JsonObject body. Each method is a
 * suspend function seen from Java, so the Continuation parameter receives the ApiResponse.
 */
public interface ScannerApi {

    @POST("obtainConf")
    Object fetchConfig(
        @Body JsonObject payload,
        kotlin.coroutines.Continuation<? super ApiResponse<ObtainConf>> continuation
    );

    @POST("scanner/servers")
    Object fetchServers(
        @Body JsonObject payload,
        kotlin.coroutines.Continuation<? super ApiResponse<Object>> continuation
    );

    @POST("util/scanner/ipJson")
    Object fetchIpJson(
        @Body JsonObject payload,
        kotlin.coroutines.Continuation<? super ApiResponse<IpJsonModel>> continuation
    );

    @POST("scanner/useserver")
    Object useServer(
        @Body JsonObject payload,
        kotlin.coroutines.Continuation<? super ApiResponse<Object>> continuation
    );

    @POST("scanner/vpslist")
    Object fetchVpsList(
        @Body JsonObject payload,
        kotlin.coroutines.Continuation<? super ApiResponse<VpsListModel>> continuation
    );
}
