/*
 * Result callback for a login request; failures come via BaseHandler.
 */
package com.zalvetix.client.web.handler

import com.zalvetix.client.model.login.LoginUserResponse

interface LoginUserHandler : BaseHandler {
    fun onSuccess(response: LoginUserResponse)
}
