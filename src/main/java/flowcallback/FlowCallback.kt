package flowcallback

import flowresponse.emitResponse
import kotlinx.coroutines.channels.ProducerScope
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Passes an enqueued call's outcome into the flow: a reply through emitResponse, a failure closes
 * the flow with its cause.
 */
class FlowCallback(private val scope: ProducerScope<Any>, private val isBodyFlow: Boolean) : Callback<Any> {
    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        scope.emitResponse(response, isBodyFlow)
    }

    override fun onFailure(call: Call<Any>, t: Throwable) {
        scope.close(t)
    }
}
