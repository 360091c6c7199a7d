/*
 * Extends JGroups AUTH so that a message needing authentication is checked against the configured
 * token, and a failed check is logged and answered with a rejection carrying the token's own
 * message text.
 */
package net.mimefen.cluster.protocol;

import org.jgroups.Message;
import org.jgroups.protocols.AUTH;
import org.jgroups.protocols.AuthHeader;
import org.jgroups.protocols.pbcast.GMS;

public class AuthExtended extends AUTH {

    public static final short ID = 2000;

    @Override
    protected boolean handleAuthHeader(GMS.GmsHeader gms_hdr, AuthHeader auth_hdr, final Message msg) {
        if (needsAuthentication(msg, gms_hdr)) {
            if (auth_token.authenticate(auth_hdr.getToken(), msg)) {
                return true;
            } else {
                // auth_token must be a SecretKeyAuthToken here, or this cast throws
                // ClassCastException.
                log.warn("[%s] Failed to validate from %s; dropping message and sending rejection message: %s", local_addr,
                        msg.src(), ((SecretKeyAuthToken)auth_token).getMessage());
                sendRejectionMessage(gms_hdr.getType(), msg.getSrc(), ((SecretKeyAuthToken)auth_token).getMessage());
                return false;
            }
        } else {
            // Messages that need no authentication pass unchecked.
            return true;
        }
    }
}
