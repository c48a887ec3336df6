/*
 * Result callback for a categories request; failures come via BaseHandler.
 */
package com.zalvetix.client.web.handler

import com.zalvetix.client.model.getCategoriesResponse.GetCategoriesResponse

interface GetCategoriesHandler : BaseHandler {
    fun onSuccess(getCategoriesResponse: GetCategoriesResponse)
}
