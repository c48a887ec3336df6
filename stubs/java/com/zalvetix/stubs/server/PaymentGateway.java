/*
 * Part of the stand-in for the app's server and the DusuPay gateway (see StubServer): decides
 * whether a payment (method "DUSUPAY" or "STRIPE") is approved. Payment providers are billing, so
 * StubServer's own gateway always declines; only test code installs another through
 * StubServer.setPaymentGateway.
 */
package com.zalvetix.stubs.server;

public interface PaymentGateway {
    boolean approve(String method, double amount, String currency);
}
