// Stand-in for the QuickBlox Android SDK (not served by any registry): written from the app's calls only.
package com.quickblox.auth.session;

/** An authenticated QuickBlox session for one user. */
public class QBSession {
}
