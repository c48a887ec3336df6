/*
 * Result callback for sending a service type; failures via BaseHandler.
 */
package com.zalvetix.client.web.handler

import com.zalvetix.client.model.serviceType.ServiceTypeResponse

interface ServiceTypeHandler : BaseHandler {
    fun onSuccess(serviceTypeResponse: ServiceTypeResponse)
}
