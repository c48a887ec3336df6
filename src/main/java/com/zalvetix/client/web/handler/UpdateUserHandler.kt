/*
 * Result callback for a profile update; failures come via BaseHandler.
 */
package com.zalvetix.client.web.handler

import com.zalvetix.client.model.updateUser.UpdateUserResponse

interface UpdateUserHandler : BaseHandler {
    fun onSuccess(updateUserResponse: UpdateUserResponse)
}
