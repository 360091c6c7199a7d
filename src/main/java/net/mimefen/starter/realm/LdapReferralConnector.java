package net.mimefen.starter.realm;

import com.unboundid.ldap.sdk.LDAPConnection;
import com.unboundid.ldap.sdk.LDAPException;
import com.unboundid.ldap.sdk.LDAPURL;
import com.unboundid.ldap.sdk.ReferralConnector;
import com.unboundid.ldap.sdk.SimpleBindRequest;

import org.jetbrains.annotations.NotNull;

/**
 * A referral handler for the LDAP realm.
 */
public class LdapReferralConnector implements ReferralConnector {

  private final LdapRealm ldapRealm;
  private final SimpleBindRequest simpleBindRequest;
  private LDAPURL referralURL = null;

  /**
   * Constructor.
   *
   * @param ldapRealm A link to the instance of the {@link LdapRealm} class.
   * <p>
   * A reference to the {@code ldapRealm} is saved for access to some of its methods
   * and fields when processing LDAP requests.
   */
  public LdapReferralConnector(@NotNull LdapRealm ldapRealm) {
    this.ldapRealm = ldapRealm;
    // Create a bind request to establish a connection to the LDAP server.
    if (!ldapRealm.referralUserName.isEmpty() && !ldapRealm.referralPassword.isEmpty()) {
      // A bind with credentials is used only when both the referral name and password are
      // non-empty; otherwise the bind is anonymous.
      simpleBindRequest = new SimpleBindRequest(ldapRealm.referralUserName, ldapRealm.referralPassword);
    } else {
      // An "empty" (anonymous) authentication
      simpleBindRequest = new SimpleBindRequest();
    }
  }

  /**
   * Establishes a connection to handle a referral.
   *
   * @param referralURL LDAP referral URL.
   * @param connection  The connection that the referral is being followed for.
   * @return New connection to handle the referral.
   * @throws LDAPException if the connection cannot be created or bound.
   */
  public LDAPConnection getReferralConnection(LDAPURL referralURL, LDAPConnection connection) throws LDAPException {
    // Only the first referral URL is recorded. Later referrals are still followed but do not
    // replace it.
    if (null == this.referralURL) {
      this.referralURL = referralURL;
    }
    // The new connection takes the name of the connection the referral came from.
    LDAPConnection ldapConnection = this.ldapRealm.createConnection(referralURL, connection.getConnectionName());
    // Establish a connection to the LDAP server; a connection whose bind fails is closed again
    try {
      ldapConnection.bind(this.simpleBindRequest);
    } catch (LDAPException ex) {
      ldapConnection.close();
      throw ex;
    }
    return ldapConnection;
  }

  /**
   * Returns structured URL for the LDAP connection
   *
   * @return LDAPURL structured URL of the {@code referralURL}
   */
  public LDAPURL getReferralURL() {
    return referralURL;
  }
}
