/*
 * Contract through which the login screen submits credentials to its presenter.
 */
package com.zalvetix.client.view.activities.login.presenter

import com.zalvetix.client.model.login.LoginDetailToServer

interface LoginActivityHandler {

    fun loginUser(detailToServer: LoginDetailToServer)
}
