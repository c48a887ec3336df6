/*
 * Declares the one action the service screen asks of its presenter.
 */
package com.zalvetix.client.view.fragments.service.presenter

interface ServiceFragmentHandler{
    fun getCategories()
}
