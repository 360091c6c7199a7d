package net.mimefen.starter.realm;

import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

import org.apache.catalina.realm.GenericPrincipal;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Principal with a unique id, certificates and keystores of the user.
 */
public class UserPrincipal extends GenericPrincipal {

  /**
   * The certificate and keystore lists are copied at construction, and a null argument leaves them
   * empty. The getters return these internal lists, so changes made through a getter show up in
   * the principal.
   */
  @NotNull
  private final List<X509Certificate> x509CertificateList = new ArrayList<>();

  @NotNull
  private final List<byte[]> keyStoreList = new ArrayList<>();

  private final String uniqueId;

  /**
   * Construct a new Principal for the specified username and roles.
   *
   * @param name                The username of the user represented by this Principal
   * @param uniqueId            The unique ID (UID, etc.) of the user represented by this Principal
   * @param roles               List of roles (must be Strings) possessed by this user
   * @param x509CertificateList certificates of the user, may be null
   * @param keyStoreList        keystores of the user, may be null
   */
  public UserPrincipal(@NotNull String name,
                       @NotNull String uniqueId,
                       @NotNull List<String> roles,
                       @Nullable List<X509Certificate> x509CertificateList,
                       @Nullable List<byte[]> keyStoreList) {
    // GenericPrincipal holds the name and roles; this class adds the unique id and the two lists.
    super(name, roles);
    this.uniqueId = uniqueId;
    if (x509CertificateList != null) {
      this.x509CertificateList.addAll(x509CertificateList);
    }
    if (keyStoreList != null) {
      this.keyStoreList.addAll(keyStoreList);
    }
  }

  /**
   * Getter for uniqueID of the user
   *
   * @return user id
   */
  @NotNull
  public String getUniqueId() {
    // Whatever the realm passed in: the configured id for XML users, homeAccountId for Azure AD
    // users.
    return this.uniqueId;
  }

  /**
   * Getter for list of x509 certificates with public key of client
   *
   * @return List of X509Certificate
   */
  @NotNull
  public List<X509Certificate> getX509CertificateList() {
    return x509CertificateList;
  }

  /**
   * Getter for list of keystores for the client logged in
   *
   * @return List of byte arrays
   */
  @NotNull
  public List<byte[]> getKeyStoreList() {
    return keyStoreList;
  }

}
