/*
 * Contract the register screen calls to start registering one user.
 */
package com.zalvetix.client.view.activities.register.presenter

import com.zalvetix.client.model.register.RegisterUserDetailToServer

interface RegisterActivityHandler {
    fun registerUser(registerUserDetailToServer: RegisterUserDetailToServer)
}
