/*
 * Contract a service screen fulfils for its presenter: feedback messages, a progress dialog, and
 * delivery of loaded home data.
 */
package com.zalvetix.client.view.fragments.service.view

import com.zalvetix.client.model.getHomeData.GetHomeDataResponse

interface ServiceFragmentView {

    fun showFeedBackMessage(mesage : String)
    fun showProgressDialog()
    fun hideProgressDialog()
    fun onSuccessfullyGetHomeData(getHomeDataResponse: GetHomeDataResponse)

}
