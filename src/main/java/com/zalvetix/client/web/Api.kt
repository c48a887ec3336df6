/*
 * Declares the app's Retrofit HTTP endpoints, each returning an RxJava Observable that emits the
 * parsed response. Through Retrofit's RxJava adapter, the request runs when the Observable is
 * subscribed. Most calls send a request object as the body, which the converter configured on the
 * Retrofit instance serializes. Some calls instead take ids as path segments, a multipart pair or
 * form fields. The payment calls at the end chain together. signature sends form fields and
 * returns a SignatureResponse, and requestPayment takes that same type as its body, so signature
 * must complete first. checkTransactionStatus then looks the transaction up by merchant id and
 * reference.
 */
package com.zalvetix.client.web

import com.zalvetix.client.model.acceptDeclineCustomOffer.AcceptDeclineCustomOfferDetailToServer
import com.zalvetix.client.model.acceptDeclineCustomOffer.AcceptDeclineCustomOfferResponse
import com.zalvetix.client.model.checkTransactionStatusResponse.CheckTransactionStatusResponse
import com.zalvetix.client.model.createJob.CreateJobDetailToServer
import com.zalvetix.client.model.createJob.CreateJobResponse
import com.zalvetix.client.model.deleteJob.DeleteJobDetailToServer
import com.zalvetix.client.model.deleteJob.DeleteJobResponse
import com.zalvetix.client.model.editJob.EditJobDetailtoServer
import com.zalvetix.client.model.editJob.EditJobResponse
import com.zalvetix.client.model.getAllJobs.GetAllJobsResponse
import com.zalvetix.client.model.getAllOffers.GetAllOffersResponse
import com.zalvetix.client.model.getHomeData.GetHomeDataResponse
import com.zalvetix.client.model.getWalletAmountResponse.GetWalletResponse
import com.zalvetix.client.model.getWorkerLatLongResponse.GetWorkerLatLongResponse
import com.zalvetix.client.model.getWorkers.GetWorkersDetailToServer
import com.zalvetix.client.model.getWorkers.GetWorkersResponse
import com.zalvetix.client.model.giveFeedBack.GiveFeedBackDetailToServer
import com.zalvetix.client.model.giveFeedBack.GiveFeedBackResponse
import com.zalvetix.client.model.login.LoginDetailToServer
import com.zalvetix.client.model.login.LoginUserResponse
import com.zalvetix.client.model.paymentWithStripe.PaymentWithStripeResponse
import com.zalvetix.client.model.paymentWithStripe.StripeDetailToServer
import com.zalvetix.client.model.promoCode.PromoCodeDetailToServer
import com.zalvetix.client.model.promoCode.PromoCodeResponse
import com.zalvetix.client.model.register.RegisterUserDetailToServer
import com.zalvetix.client.model.register.RegisterUserResponse
import com.zalvetix.client.model.requestPayment.RequestPaymentResponse
import com.zalvetix.client.model.serviceType.ServiceTypeDetailToServer
import com.zalvetix.client.model.serviceType.ServiceTypeResponse
import com.zalvetix.client.model.signature.SignatureResponse
import com.zalvetix.client.model.updateUser.UpdateUserResponse
import com.zalvetix.client.model.userTransaction.UserTransactionDetailToServer
import com.zalvetix.client.model.userTransaction.UserTransactionResponse
import com.zalvetix.professional.model.contactUs.ContactUsDetailToServer
import com.zalvetix.professional.model.contactUs.ContactUsResponse
import com.zalvetix.professional.model.forgotPassword.ForgotPasswordDetailToServer
import com.zalvetix.professional.model.forgotPassword.ForgotPasswordResponse

import io.reactivex.Observable

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path

/**
 * None of the paths starts with a slash, so Retrofit resolves each one against the base URL's path
 * rather than the host root. Adding a leading slash would drop any path prefix in the base URL.
 */
interface Api {

    /**
     * Registration payload is sent as the POST body and the server's reply is parsed into
     * RegisterUserResponse.
     */
    @POST("user/register")
    fun registerUser(@Body detailToServer: RegisterUserDetailToServer):
            Observable<RegisterUserResponse>

    /**
     * Takes no parameters, so this call adds no path, query or body data to the request.
     */
    @GET("user/homedata")
    fun getHomeData():
            Observable<GetHomeDataResponse>

    /**
     * Multipart request whose "data" part carries the caller's RequestBody with its own content
     * type. pic has no part name, which Retrofit allows only for MultipartBody.Part. A null pic is
     * skipped by Retrofit, so an update without a picture sends just the data part.
     */
    @Multipart
    @PUT("user/update")
    fun updateProfile(
            @Part("data") data: RequestBody,
            @Part pic: MultipartBody.Part?
    ): Observable<UpdateUserResponse>

    @POST("user/contact")
    fun contactUs(@Body detailToServer: ContactUsDetailToServer):
            Observable<ContactUsResponse>

    @GET("user/wallet/{userId}")
    fun getWalletAmount(@Path("userId") userId: String):
            Observable<GetWalletResponse>

    /**
     * Credentials go in the POST body rather than the URL.
     */
    @POST("user/login")
    fun loginUser(@Body detailToServer: LoginDetailToServer):
            Observable<LoginUserResponse>

    /**
     * Posts the forgot-password payload and expects a ForgotPasswordResponse.
     */
    @POST("user/forget")
    fun forgotPassword(@Body detailToServer: ForgotPasswordDetailToServer):
            Observable<ForgotPasswordResponse>

    /**
     * Posts transaction query details and expects a UserTransactionResponse.
     */
    @POST("user/transaction")
    fun userTransaction(@Body detailToServer: UserTransactionDetailToServer):
            Observable<UserTransactionResponse>

    /**
     * Posts the chosen service type details and expects a ServiceTypeResponse.
     */
    @POST("user/service")
    fun sendServiceType(@Body detailToServer: ServiceTypeDetailToServer):
            Observable<ServiceTypeResponse>

    /**
     * Worker id is a path segment, encoded the same way as userId above.
     */
    @GET("user/latlong/{workerId}")
    fun getWorkerLatLong(@Path("workerId") workerId: String):
            Observable<GetWorkerLatLongResponse>

    /**
     * Posts feedback details and expects a GiveFeedBackResponse.
     */
    @POST("user/feedback")
    fun giveFeedBack(@Body detailToServer: GiveFeedBackDetailToServer):
            Observable<GiveFeedBackResponse>

    /**
     * The same user/job path serves create, edit and delete; only the HTTP method, POST here,
     * tells the server which action to take.
     */
    @POST("user/job")
    fun createJob(@Body detailToServer: CreateJobDetailToServer):
            Observable<CreateJobResponse>

    /**
     * PUT on user/job edits an existing job described by the body.
     */
    @PUT("user/job")
    fun editJob(@Body detailToServer: EditJobDetailtoServer):
            Observable<EditJobResponse>

    @HTTP(hasBody = true, method = "DELETE", path = "user/job")
    fun deleteJob(@Body detailToServer: DeleteJobDetailToServer): Observable<DeleteJobResponse>

    /**
     * Uses POST so that the worker search criteria travel in a body, even though the call reads
     * data.
     */
    @POST("user/getworkers")
    fun getWorkersList(@Body detailToServer: GetWorkersDetailToServer):
            Observable<GetWorkersResponse>

    /**
     * Offers are fetched per user id in the path.
     */
    @GET("user/offer/{userId}")
    fun getAllOffers(@Path("userId") userId: String):
            Observable<GetAllOffersResponse>

    /**
     * One PUT endpoint serves both accepting and declining; the body contents decide which.
     */
    @PUT("user/offer")
    fun acceptDeclineCustomOffer(@Body detailToServer: AcceptDeclineCustomOfferDetailToServer):
            Observable<AcceptDeclineCustomOfferResponse>

    /**
     * GET on user/job with an id segment lists a user's jobs; without the segment, user/job is the
     * create, edit and delete endpoint.
     */
    @GET("user/job/{userId}")
    fun getUserAllJOb(@Path("userId") userId: String):
            Observable<GetAllJobsResponse>

    /**
     * Posts Stripe payment details and expects a PaymentWithStripeResponse.
     */
    @POST("user/stripepay")
    fun paymentWithStripe(@Body detailToServer: StripeDetailToServer):
            Observable<PaymentWithStripeResponse>

    /**
     * Posts the promo code details and expects a PromoCodeResponse.
     */
    @POST("user/promo")
    fun applyPromoCode(@Body detailToServer: PromoCodeDetailToServer):
            Observable<PromoCodeResponse>


    /*###########################DUSUPAY WORK ###########################*/

    @POST("merchant-api/collections/v2/mobile/requestPayment.json")
    fun requestPayment(@Body detailToServer: SignatureResponse):
            Observable<RequestPaymentResponse>

    /**
     * merchantId and transactionRef are URL-encoded into the path in that order, giving
     * transactions/check_status/merchantId/transactionRef.json.
     */
    @GET("transactions/check_status/{merchantId}/{transactionRef}.json")
    fun checkTransactionStatus(
            @Path("merchantId") merchantId: String, @Path("transactionRef") transactionRef: String
    ): Observable<CheckTransactionStatusResponse>


    @FormUrlEncoded
    @POST("signature.php")
    fun signature(

            @Field("dusupay_merchantId") dusupay_merchantId: String,
            @Field("dusupay_amount") dusupay_amount: String,
            @Field("dusupay_customerPhone") dusupay_customerPhone: String,
            @Field("account_name") account_name: String,
            @Field("dusupay_currency") dusupay_currency: String,
            @Field("dusupay_transactionReference") dusupay_transactionReference: String,
            @Field("dusupay_itemId") dusupay_itemId: String,
            @Field("dusupay_itemName") dusupay_itemName: String,
            @Field("dusupay_transactionTimestamp") dusupay_transactionTimestamp: String
    ):
            Observable<SignatureResponse>


}
