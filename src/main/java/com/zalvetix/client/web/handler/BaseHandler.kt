/*
 * Two failure callbacks extended by the request-specific handler interfaces here.
 */
package com.zalvetix.client.web.handler

interface BaseHandler {
    fun onServerError(message: String)
    fun onError(message: String)
}
