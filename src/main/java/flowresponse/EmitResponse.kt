package flowresponse

import kotlinx.coroutines.channels.ProducerScope
import retrofit2.HttpException
import retrofit2.Response

/**
 * Sends a finished call into the flow and closes it: the whole Response, or with isBodyFlow its
 * body; an unsuccessful reply or a missing body then closes the flow with HttpException.
 */
fun ProducerScope<Any>.emitResponse(response: Response<Any>, isBodyFlow: Boolean) {
    val body = response.body()
    if (!isBodyFlow) {
        trySend(response)
    } else if (response.isSuccessful && body != null) {
        trySend(body)
    } else {
        close(HttpException(response))
        return
    }
    close()
}
