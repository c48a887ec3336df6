// Stand-in for the QuickBlox Android SDK (not served by any registry): written from the app's calls only.
package com.quickblox.chat;

/** The signaling channel used by video calls. */
public class QBWebRTCSignaling extends QBSignaling {
}
