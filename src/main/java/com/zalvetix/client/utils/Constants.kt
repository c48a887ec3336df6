package com.zalvetix.client.utils

/**
 * App-wide settings, SharedPref keys and request codes. BASE_URL is a @JvmStatic val, not a const,
 * because Java reads it through Constants.getBASE_URL().
 */
object Constants {

    // Server addresses. Each must end in "/" because Retrofit resolves the Api paths against it.
    // BASE_URL is also the prefix for the relative image paths the server returns.
    @JvmStatic
    val BASE_URL: String = "http://localhost:8089/"
    // Base for signature.php.
    const val SIGNATURE_URL = "http://localhost:8089/"
    // Base for DusuPay's merchant-api and transactions/check_status paths.
    const val PAYMENT_URL = "http://localhost:8089/"

    // Placeholders; real keys are not kept in the code.
    const val PUBLISH_KEY = "pk_test_placeholder"
    const val DUSU_PAY_MERCHANT_ID = "merchant_id_placeholder"

    // SharedPreferences file names; they must differ.
    const val PREF_NAME = "zalvetix_client_pref"
    const val PREF_NAME1 = "zalvetix_client_pref1"

    // SharedPref keys.
    const val USER_ID = "user_id"
    const val QB_NAME = "qb_name"
    const val QB_PASSWORD = "qb_password"
    const val QB_ID = "qb_id"
    const val IS_NOTIFICATION_ON = "is_notification_on"
    const val USER_DETAIL = "user_detail"
    const val REFERRAL_CODE = "referral_code"
    const val WALLET = "wallet"
    const val CURRENCY = "currency"

    // Request codes. They are used from support Fragments, so they must fit in 16 bits, and they
    // must differ from each other and from 111, the location permission code.
    const val REQUEST_PERMISSION_SETTING = 1001
    const val REQUEST_CHECK_LOCATION_STATUS = 1002
    const val REQUEST_PERMISSION = 1003
    const val CAMERA_INTENT = 1004
    const val GALLERY_INTENT = 1005
}
