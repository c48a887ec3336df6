// Stand-in for the QuickBlox Android SDK (not served by any registry): written from the app's calls only.
package com.quickblox.chat;

/** A signaling channel between call participants. */
public class QBSignaling {
}
