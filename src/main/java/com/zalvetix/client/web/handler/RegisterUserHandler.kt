/*
 * Result callback for a registration request; failures come via BaseHandler.
 */
package com.zalvetix.client.web.handler

import com.zalvetix.client.model.register.RegisterUserResponse

interface RegisterUserHandler : BaseHandler {
    fun onSuccess(response: RegisterUserResponse)
}
