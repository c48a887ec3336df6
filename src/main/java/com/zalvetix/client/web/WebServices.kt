/*
 * Wraps a shared Retrofit interface so that each call runs its network work on a background thread
 * and reports back to a handler on the Android main thread. Construction builds three Retrofit
 * clients from one OkHttp builder with the same timeouts. Each client is bound to its own base URL
 * but uses the same Api interface, and the constructor publishes itself in the companion's
 * mInstance. Each public method picks one client, invokes one Api endpoint and subscribes. Most
 * methods then send a response with a true success flag to onSuccess, a false flag to onError with
 * the server's message, and a transport or parsing failure to onServerError; a few methods route
 * results differently, as noted on them.
 */
package com.zalvetix.client.web

import android.util.Log

import com.zalvetix.client.model.acceptDeclineCustomOffer.AcceptDeclineCustomOfferDetailToServer
import com.zalvetix.client.model.createJob.CreateJobDetailToServer
import com.zalvetix.client.model.deleteJob.DeleteJobDetailToServer
import com.zalvetix.client.model.editJob.EditJobDetailtoServer
import com.zalvetix.client.model.getWorkers.GetWorkersDetailToServer
import com.zalvetix.client.model.giveFeedBack.GiveFeedBackDetailToServer
import com.zalvetix.client.model.login.LoginDetailToServer
import com.zalvetix.client.model.paymentWithStripe.StripeDetailToServer
import com.zalvetix.client.model.promoCode.PromoCodeDetailToServer
import com.zalvetix.client.model.register.RegisterUserDetailToServer
import com.zalvetix.client.model.serviceType.ServiceTypeDetailToServer
import com.zalvetix.client.model.signature.SignatureResponse
import com.zalvetix.client.model.userTransaction.UserTransactionDetailToServer
import com.zalvetix.client.utils.Constants
import com.zalvetix.client.web.handler.AcceptDeclineOfferHandler
import com.zalvetix.client.web.handler.CheckTransactionStatusHandler
import com.zalvetix.client.web.handler.ContactUsHandler
import com.zalvetix.client.web.handler.CreateJobHandler
import com.zalvetix.client.web.handler.DeleteJobHandler
import com.zalvetix.client.web.handler.EditJobHandler
import com.zalvetix.client.web.handler.ForgotPasswordHandler
import com.zalvetix.client.web.handler.GetAllJobHandler
import com.zalvetix.client.web.handler.GetAllOffersHandler
import com.zalvetix.client.web.handler.GetHomeDataHandler
import com.zalvetix.client.web.handler.GetWalletAmountHandler
import com.zalvetix.client.web.handler.GetWorkerHandler
import com.zalvetix.client.web.handler.GetWorkerLatLongHandler
import com.zalvetix.client.web.handler.GiveFeedBackHandler
import com.zalvetix.client.web.handler.LoginUserHandler
import com.zalvetix.client.web.handler.PaymentWithStripeHandler
import com.zalvetix.client.web.handler.PromoCodeHandler
import com.zalvetix.client.web.handler.RegisterUserHandler
import com.zalvetix.client.web.handler.RequestPaymentHandler
import com.zalvetix.client.web.handler.ServiceTypeHandler
import com.zalvetix.client.web.handler.SignatureHandler
import com.zalvetix.client.web.handler.UpdateUserHandler
import com.zalvetix.client.web.handler.UserTransactionHandler
import com.zalvetix.professional.model.contactUs.ContactUsDetailToServer
import com.zalvetix.professional.model.forgotPassword.ForgotPasswordDetailToServer

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.util.concurrent.TimeUnit

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.RequestBody

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Holds the three Api clients and one method per endpoint; every method returns immediately and
 * delivers its outcome only through the handler passed in.
 */
class WebServices {

    /**
     * Client for Constants.BASE_URL; apart from getSignature, requestPayment and
     * checkTransactionStatusResponse, every method here goes through it.
     */
    var api:Api
    /**
     * This client sends payment requests and transaction status checks to
     * Constants.PAYMENT_URL.
     */
    var paymentApi:Api
    /**
     * Client for Constants.SIGNATURE_URL, used only by getSignature.
     */
    var singnatureApi:Api

    /**
     * Each construction overwrites mInstance, so code reading the companion always sees the most
     * recently created WebServices.
     */
    init {
        mInstance = this
        // build() is called once per client below, so each Retrofit instance gets its own
        // OkHttpClient; all of them share the timeouts set on this one builder, and a change here
        // affects every endpoint.
        val okHttpClient = OkHttpClient.Builder()
        // Connect, read and write limits are set separately at 60 seconds each; a request that
        // exceeds any of them fails into the error branch of its subscription.
        okHttpClient.connectTimeout(60, TimeUnit.SECONDS)
        okHttpClient.readTimeout(60, TimeUnit.SECONDS)
        okHttpClient.writeTimeout(60, TimeUnit.SECONDS)
        // The RxJava2 call adapter lets Api methods return Rx streams, and the Gson converter
        // turns JSON bodies into the model classes that the handlers receive.
        this.api = Retrofit.Builder()
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .client(okHttpClient.build())
            .baseUrl(Constants.BASE_URL).build().create(Api::class.java)
        this.singnatureApi = Retrofit.Builder()
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .client(okHttpClient.build())
            .baseUrl(Constants.SIGNATURE_URL).build().create(Api::class.java)
        this.paymentApi = Retrofit.Builder()
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .client(okHttpClient.build())
            .baseUrl(Constants.PAYMENT_URL).build().create(Api::class.java)

    }

    companion object {
        /**
         * lateinit means that reading mInstance before any WebServices has been constructed throws
         * UninitializedPropertyAccessException rather than returning null.
         */
        lateinit var mInstance: WebServices
    }

    /**
     * Sends the registration model to api.registerUser and reports the parsed reply through the
     * handler; the methods that follow repeat this same shape for their own endpoints.
     */
    fun registerUser(registerUserDetailToServer: RegisterUserDetailToServer,
                     handler: RegisterUserHandler){
        // subscribeOn(io) puts the HTTP call on an IO thread no matter where it appears in the
        // chain, while observeOn(mainThread) moves both result lambdas onto the UI thread so
        // handlers can update views.
        this.api.registerUser(registerUserDetailToServer)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                // A false success flag is still a completed HTTP exchange, so it goes to onError
                // with the server text, not to onServerError.
                if(it.success){
                    handler.onSuccess(it)
                }else{
                    handler.onError(it.message)
                }
            },{
                // Some throwables carry no message; the fallback to toString() still gives the
                // handler a non-null string such as the exception class name.
                handler.onServerError(it.message ?: it.toString())
            })
    }

    /**
     * Same flow as registerUser, using the login model and LoginUserHandler.
     */
    fun loginUser(loginDetailToServer: LoginDetailToServer, handler: LoginUserHandler){
        this.api.loginUser(loginDetailToServer)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                if(it.success){
                    handler.onSuccess(it)
                }else{
                    handler.onError(it.message)
                }
            },{
                handler.onServerError(it.message ?: it.toString())
            })
    }

    /**
     * The endpoint takes no arguments, so the request depends only on what the client and base URL
     * supply.
     */
    fun getHomeData(handler:GetHomeDataHandler){
        this.api.getHomeData()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                if(it.success){
                    handler.onSuccess(it)
                }else{
                    handler.onError(it.message)
                }
            },{
                handler.onServerError(it.message ?: it.toString())
            })
    }

    /**
     * The worker query model is passed through unchanged to api.getWorkersList.
     */
    fun getWorkerList(detailToServer: GetWorkersDetailToServer, handler: GetWorkerHandler){
        this.api.getWorkersList(detailToServer)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                if(it.success){
                    handler.onSuccess(it)
                }else{
                    handler.onError(it.message)
                }
            },{
                handler.onServerError(it.message ?: it.toString())
            })
    }

    fun createJob(detailToServer: CreateJobDetailToServer, handler: CreateJobHandler){
        this.api.createJob(detailToServer)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                if(it.success){
                    handler.onSuccess(it)
                }else{
                    handler.onError(it.message)
                }
            },{
                handler.onServerError(it.message ?: it.toString())
            })
    }

    /**
     * Only the user id string is sent; the result follows the success/onError/onServerError split.
     */
    fun getAllJob(userId:String,handler: GetAllJobHandler){
        this.api.getUserAllJOb(userId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                if(it.success){
                    handler.onSuccess(it)
                }else{
                    handler.onError(it.message)
                }
            },{
                handler.onServerError(it.message ?: it.toString())
            })

    }

    /**
     * Sends the delete model to api.deleteJob; the handler cannot tell a refused deletion from a
     * completed one except through onError versus onSuccess.
     */
    fun deleteJob(detailToServer: DeleteJobDetailToServer,handler: DeleteJobHandler){
        this.api.deleteJob(detailToServer)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                if(it.success){
                    handler.onSuccess(it)
                }else{
                    handler.onError(it.message)
                }
            },{
                handler.onServerError(it.message ?: it.toString())
            })

    }

    /**
     * Same flow as createJob, but using the edit model and EditJobHandler.
     */
    fun editJob(detailToServer: EditJobDetailtoServer, handler: EditJobHandler){
        this.api.editJob(detailToServer)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                if(it.success){
                    handler.onSuccess(it)
                }else{
                    handler.onError(it.message)
                }
            },{
                handler.onServerError(it.message ?: it.toString())
            })


    }

    /**
     * Builds a multipart request from an optional image and a required data string, then follows
     * the usual success split; the handler parameter is named hander here.
     */
    fun updateProfile(imageFile: File?, data: String, hander: UpdateUserHandler){
        // Stays null when there is no image, and the null part is passed as is to
        // api.updateProfile.
        var part: MultipartBody.Part? = null

        if (imageFile != null) {
            // The whole file becomes the body and is sent under form field "pic" with its own file
            // name, for example "avatar.jpg" for a file at /cache/avatar.jpg.
            val photoBody = RequestBody.create(MediaType.parse("multipart/form-data"), imageFile)
            part = MultipartBody.Part.createFormData("pic", imageFile.name, photoBody)
        }

        // The data string is always sent, even when no image is attached.
        val dataBody = RequestBody.create(MediaType.parse("multipart/form-data"), data)
        Log.e("userDetail",dataBody.toString())
        Log.e("userImage",part.toString())
        this.api.updateProfile(dataBody,part)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                if(it.success){
                    hander.onSuccess(it)
                }else{
                    hander.onError(it.message)
                }
            },{
                hander.onServerError(it.message ?: it.toString())
            })
    }

    /**
     * Feedback model goes to api.giveFeedBack with the standard three-way result routing.
     */
    fun giveFeedBack(detailToServer: GiveFeedBackDetailToServer,handler: GiveFeedBackHandler){
        this.api.giveFeedBack(detailToServer)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                if(it.success){
                    handler.onSuccess(it)
                }else{
                    handler.onError(it.message)
                }
            },{
                handler.onServerError(it.message ?: it.toString())
            })

    }

    /**
     * Fetches the offers for one user id; an empty list still arrives through onSuccess if the
     * server marks it successful.
     */
    fun getAllOffersList(userId:String,handler: GetAllOffersHandler){
        this.api.getAllOffers(userId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                if(it.success){
                    handler.onSuccess(it)
                }else{
                    handler.onError(it.message)
                }
            },{
                handler.onServerError(it.message ?: it.toString())
            })
    }

    /**
     * Sends the accept/decline model for a custom offer; the choice is carried inside the model,
     * not by separate methods.
     */
    fun acceptDeclineOffer(acceptDeclineCustomOfferDetailToServer:AcceptDeclineCustomOfferDetailToServer,handler: AcceptDeclineOfferHandler){
        this.api.acceptDeclineCustomOffer(acceptDeclineCustomOfferDetailToServer)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                if(it.success){
                    handler.onSuccess(it)
                }else{
                    handler.onError(it.message)
                }
            },{
                handler.onServerError(it.message ?: it.toString())
            })
    }

    /**
     * Requests the position of one worker by id; each call is a single request, and this method
     * does no repeating.
     */
    fun getWorkerLatLongResponse(workerId:String,handler:GetWorkerLatLongHandler){
        this.api.getWorkerLatLong(workerId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                if(it.success){
                    handler.onSuccess(it)
                }else{
                    handler.onError(it.message)
                }
            },{
                handler.onServerError(it.message ?: it.toString())
            })
    }

    /**
     * The request model type comes from the professional package, while the handler comes from
     * this client package.
     */
    fun forgotPassword(detailToServer: ForgotPasswordDetailToServer,handler:ForgotPasswordHandler){
        this.api.forgotPassword(detailToServer)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                if(it.success){
                    handler.onSuccess(it)
                }else{
                    handler.onError(it.message)
                }
            },{
                handler.onServerError(it.message ?: it.toString())
            })
    }

    /**
     * Uses singnatureApi; there is no success-flag check, so any parsed reply reaches onSuccess,
     * and every failure goes to onError with the throwable's localizedMessage instead of
     * onServerError.
     */
    fun getSignature(dusupay_merchantId: String,
                     dusupay_amount: String,
                     dusupay_customerPhone: String,
                     account_name: String,
                     dusupay_currency: String,
                     dusupay_transactionReference: String,
                     dusupay_itemId: String,
                     dusupay_itemName: String,
                     dusupay_transactionTimestamp: String,handler: SignatureHandler){
        // All nine arguments are Strings passed by position, so their order must match
        // Api.signature exactly; swapping two still compiles but sends the wrong values.
        this.singnatureApi.signature(dusupay_merchantId,dusupay_amount,dusupay_customerPhone,account_name,dusupay_currency,dusupay_transactionReference,dusupay_itemId,dusupay_itemName,dusupay_transactionTimestamp)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                handler.onSuccess(it)
            },{
                handler.onError(it.localizedMessage)
            })
    }

    /**
     * The request body is a SignatureResponse model rather than a DetailToServer model.
     */
    fun requestPayment(detailToServer: SignatureResponse,handler: RequestPaymentHandler){
        // This goes through the paymentApi client, whose base URL is Constants.PAYMENT_URL
        // rather than Constants.BASE_URL.
        this.paymentApi.requestPayment(detailToServer)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                // Success is read from the nested response.status; if response or status is null,
                // the !! throws, and RxJava's lambda observer passes that throwable to the error
                // lambda below.
                if(it.response!!.status!!){
                    handler.onSuccess(it)
                }else{
                    handler.onError(it.response!!.message!!)
                }
            },{
                // Both a refused payment and a transport failure arrive through onError, so the
                // handler receives a message string in either case and cannot tell them apart by
                // callback.
                handler.onError(it.localizedMessage)
            })
    }

    /**
     * Transaction model goes to api.userTransaction on the base URL, not to paymentApi.
     */
    fun userTransaction(detailToServer: UserTransactionDetailToServer,handler: UserTransactionHandler){
        this.api.userTransaction(detailToServer)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                if(it.success){
                    handler.onSuccess(it)
                }else{
                    handler.onError(it.message)
                }
            },{
                handler.onServerError(it.message ?: it.toString())
            })
    }

    /**
     * There is no success-flag check here, so the handler gets every parsed reply, valid or
     * invalid code alike, and must inspect it itself; only transport or parsing failures reach
     * onServerError.
     */
    fun applyPromoCode(detailToServer: PromoCodeDetailToServer,handler: PromoCodeHandler){
        this.api.applyPromoCode(detailToServer)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                handler.onSuccess(it)
            },{
                handler.onServerError(it.message ?: it.toString())
            })
    }

    /**
     * Reads the wallet amount for one user id with the standard three-way routing.
     */
    fun getWalletResponse(userId:String,handler:GetWalletAmountHandler){
        this.api.getWalletAmount(userId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                if(it.success){
                    handler.onSuccess(it)
                }else{
                    handler.onError(it.message)
                }
            },{
                handler.onServerError(it.message ?: it.toString())
            })
    }

    /**
     * Like forgotPassword, the request model comes from the professional package.
     */
    fun contactUs(detailToServer:ContactUsDetailToServer,handler:ContactUsHandler){
        this.api.contactUs(detailToServer)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                if(it.success){
                    handler.onSuccess(it)
                }else{
                    handler.onError(it.message)
                }
            },{
                handler.onServerError(it.message ?: it.toString())
            })
    }

    /**
     * Sends the service type model to api.sendServiceType; the parameter name detialToServer is
     * used as is.
     */
    fun sendServiceType(detialToServer:ServiceTypeDetailToServer,handler: ServiceTypeHandler){
        this.api.sendServiceType(detialToServer)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                if(it.success){
                    handler.onSuccess(it)
                }else{
                    handler.onError(it.message)
                }
            },{
                handler.onServerError(it.message ?: it.toString())
            })
    }

    /**
     * Despite being a payment, this call uses the base-URL client, not paymentApi.
     */
    fun paymentWithStripe(detialToServer: StripeDetailToServer,handler: PaymentWithStripeHandler){
        this.api.paymentWithStripe(detialToServer)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                if(it.success){
                    handler.onSuccess(it)
                }else{
                    handler.onError(it.message)
                }
            },{
                handler.onServerError(it.message ?: it.toString())
            })
    }

    /**
     * Any parsed status reply goes to onSuccess without inspection, so the handler must read the
     * status itself; only failures reach onServerError.
     */
    fun checkTransactionStatusResponse(merchantId:String,transactionRef:String,handler:CheckTransactionStatusHandler){
        // The transaction status check shares the paymentApi client and base URL with
        // requestPayment.
        this.paymentApi.checkTransactionStatus(merchantId,transactionRef)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                handler.onSuccess(it)

            },{
                handler.onServerError(it.message ?: it.toString())
            })

    }

}
