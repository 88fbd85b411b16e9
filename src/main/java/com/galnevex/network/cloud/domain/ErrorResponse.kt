/*
 * Models an error body as request metadata plus a code, message and status.
 */
package com.galnevex.network.cloud.domain

data class ErrorResponse(val metadata: Metadata, val response: Response){
    data class Metadata(val request: String, val timestamp: Long)
    data class Response(val code: String, val message: String, val status: String)
}
