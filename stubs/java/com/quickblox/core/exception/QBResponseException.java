// Stand-in for the QuickBlox Android SDK (not served by any registry): written from the app's calls only.
package com.quickblox.core.exception;

/** A failed QuickBlox request. */
public class QBResponseException extends Exception {
    public QBResponseException(String message) {
        super(message);
    }
}
