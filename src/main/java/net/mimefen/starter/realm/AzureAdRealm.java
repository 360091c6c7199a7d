package net.mimefen.starter.realm;

import com.microsoft.aad.msal4j.IAccount;
import com.microsoft.aad.msal4j.IAuthenticationResult;
import com.microsoft.aad.msal4j.ITenantProfile;
import com.microsoft.aad.msal4j.PublicClientApplication;
import com.microsoft.aad.msal4j.UserNamePasswordParameters;

import java.io.IOException;
import java.net.MalformedURLException;
import java.security.Principal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CompletionException;

import net.mimefen.starter.config.schema.server.UserAzureAdType;
import net.mimefen.starter.config.schema.server.UserStorageType;

import org.apache.catalina.realm.RealmBase;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Authenticator on the basis of the AzureAD realm
 */
public class AzureAdRealm extends RealmBase {

  /**
   * Authenticates users against Azure AD by acquiring a token with their username and password.
   * Principals exist only for accounts found in the client's token cache.
   */
  private static final Logger LOGGER = LoggerFactory.getLogger(AzureAdRealm.class);
  @NotNull
  private final List<String> allowedRoles = new ArrayList<>();
  private final PublicClientApplication publicClientApplication;
  /**
   * Snapshot of the cached accounts. It is refreshed after each token acquisition in validateUser,
   * so getPrincipal only finds users who signed in before the last refresh.
   */
  private Set<IAccount> accountsInCache;
  private final Set<String> scopes;
  private final boolean isActive;
  private final String audience;

  /**
   * Constructor. Set up connection with AzureAD API.
   * Set up activity status of the AzureAD realm
   *
   * @param userStorageType settings for accessing to the AzureAD API
   * @throws IOException if settings are invalid or
   *                     there is connection error
   */
  public AzureAdRealm(@NotNull UserStorageType userStorageType) throws IOException {
    final UserAzureAdType userAzureAdType = userStorageType.getAzureAd();
    //Fill the list of groups with allowed access to the server
    this.allowedRoles.add(userStorageType.getRoleUserGroup());
    this.allowedRoles.add(userStorageType.getRoleAdminGroup());
    //Fill the list of scopes for the authentication request
    this.scopes = new HashSet<>(Arrays.asList(userAzureAdType.getScope().split("\\s+")));
    //Specify audience based on the clientId value
    this.audience = userAzureAdType.getClientId();
    //Creating PublicClientApplication
    try {
      PublicClientApplication.Builder builder = PublicClientApplication.builder(
          userAzureAdType.getClientId()
      ).authority(userAzureAdType.getAuthority());
      //Include personal identifiable information in the library log output
      builder = builder.logPii(true);
      this.publicClientApplication = builder.build();
      // join() blocks until the cache is read. Its failures arrive as the Completion and
      // Cancellation exceptions mapped below.
      this.accountsInCache = publicClientApplication.getAccounts().join();
      // Set only when construction succeeds; otherwise the constructor throws, so a built instance
      // always reports itself available.
      this.isActive = true;
    } catch (MalformedURLException ex) {
      throw new IOException("Invalid settings for AzureAD realm", ex);
    } catch (CompletionException ex) {
      throw new IOException("AzureAD connect throws error", ex);
    } catch (CancellationException ex) {
      throw new IOException("Connect to AzureAD canceled", ex);
    } catch (Exception ex) {
      // Any other failure is also wrapped, so callers handle only IOException.
      throw new IOException("", ex);
    }
  }

  /**
   * Dummy method for compatibility
   * see realm.RealmBase#getPassword
   * {@inheritDoc}
   */
  @Nullable
  @Override
  protected String getPassword(String username) {
    // No password is held locally; Azure AD checks the credentials during token acquisition.
    return null;
  }

  /**
   * Creates a principal for an account from the cache
   * see realm.RealmBase#getPrincipal
   * {@inheritDoc}
   */
  @Nullable
  @Override
  protected Principal getPrincipal(String username) {
    final IAccount account = getAccountByUsername(username);
    if (null == account) {
      return null;
    }
    final List<String> roles = this.fetchRolesFromAccount(account);
    return this.createPrincipalForUser(account, roles);
  }

  /**
   * Checks whether AzureAD authentication can be used
   *
   * @return current status of realm: true - active
   */
  @Override
  public boolean isAvailable() {
    return isActive;
  }

  /**
   * Get an authorized account from the cache by username
   *
   * @param username username
   * @return account or null if no authorized account exists in the cache
   */
  @Nullable
  private IAccount getAccountByUsername(final String username) {
    if (this.accountsInCache.isEmpty()) {
      return null;
    }
    for (IAccount account : this.accountsInCache) {
      // The comparison is case-sensitive, so the name must match the cached account exactly.
      if (account.username().equals(username)) {
        return account;
      }
    }
    return null;
  }

  /**
   * Acquire a token with username and password
   *
   * @param publicClientApplication PublicClientApplication object to get token
   * @param scope                   Set of scopes to be requested during token retrieval
   * @param username                username (identifies the Azure AD account)
   * @param password                password
   * @return the authentication result
   */
  private static IAuthenticationResult acquireTokenUsernamePassword(
      PublicClientApplication publicClientApplication,
      Set<String> scope,
      String username,
      String password) {
    UserNamePasswordParameters parameters = UserNamePasswordParameters
        .builder(scope, username, password.toCharArray())
        .build();
    // join() blocks until the token request finishes. A failed request surfaces as a
    // CompletionException.
    return publicClientApplication.acquireToken(parameters).join();
  }

  /**
   * Delegates to the validateUser method
   *
   * @return A Principal for the authenticated user or null
   */
  @Nullable
  @Override
  public Principal authenticate(@Nullable String userName,
                                @Nullable String password) {
    return validateUser(userName, password);
  }

  /**
   * Create a Principal for given user
   *
   * @param account authorized user
   * @param roles   groups, to which an authenticated user belongs
   * @return A Principal for authenticated user or null, if user doesn't exist
   */
  @Nullable
  private Principal createPrincipalForUser(
      @Nullable IAccount account,
      @Nullable List<String> roles) {
    if (null == account) {
      return null;
    }
    // homeAccountId serves as the unique id; null roles become an empty list.
    return new UserPrincipal(
        account.username(),
        account.homeAccountId(),
        null == roles ? new ArrayList<>() : roles,
        null,
        null
    );
  }

  /**
   * Get list of groups, in which authenticated user is a member
   *
   * @param account authenticated user
   * @return List of roles
   */
  private List<String> fetchRolesFromAccount(@NotNull IAccount account) {
    List<String> roles = new ArrayList<>();
    if (account.getTenantProfiles() == null) {
      return roles;
    }
    // Roles are read only from the "organizations" tenant profile. A missing profile, claims map
    // or groups claim gives an empty role list, not a failure.
    ITenantProfile tenantProfile = account.getTenantProfiles().get("organizations");
    if (tenantProfile == null) {
      return roles;
    }
    final Map<String, ?> claims = tenantProfile.getClaims();
    if (null == claims) {
      return roles;
    }
    final Object objectGroups = claims.get("groups");
    // Only an ArrayList value counts as a groups claim; any other type yields no roles.
    // validateAudience accepts any List.
    if (!(objectGroups instanceof ArrayList<?>)) {
      return roles;
    }
    final ArrayList<?> groups = (ArrayList<?>) objectGroups;
    for (Object groupObject : groups) {
      if (!(groupObject instanceof String)) {
        continue;
      }
      final String group = (String) groupObject;
      // Group names match the configured role groups case-insensitively, and the claim's spelling
      // is kept. For example, the claim "Admins" against the configured "admins" adds "Admins".
      final boolean isRequiredRole = this.allowedRoles.stream().anyMatch(group::equalsIgnoreCase);
      if (isRequiredRole) {
        roles.add(group);
      }
    }
    return roles;
  }

  /**
   * Compare client id and audience for the authenticated user
   *
   * @param account authenticated user
   * @return result of comparison
   */
  private boolean validateAudience(@NotNull IAccount account) {
    if (account.getTenantProfiles() == null) {
      return false;
    }
    ITenantProfile tenantProfile = account.getTenantProfiles().get("organizations");
    if (tenantProfile == null) {
      return false;
    }
    final Object objectAudience = tenantProfile.getClaims().get("aud");
    if (!(objectAudience instanceof List<?>)) {
      return false;
    }
    final List<?> aud = (List<?>) objectAudience;
    // The token's audience must contain the configured client id exactly.
    return aud.contains(this.audience);
  }

  /**
   * Validate the user through acquire token
   *
   * @return A Principal for the validated user or null if validation failed
   */
  @Nullable
  public Principal validateUser(@Nullable final String userName,
                                @Nullable final String password) {
    //Validating the input
    if (userName == null || userName.isEmpty()) {
      // Empty input is rejected before any network request.
      return null;
    }
    if (password == null || password.isEmpty()) {
      return null;
    }
    //Authenticate user and validate its claims
    try {
      AzureAdRealm.acquireTokenUsernamePassword(
          this.publicClientApplication,
          this.scopes,
          userName,
          password
      );
      // Refresh the snapshot after acquiring the token so the account that just signed in can be
      // found.
      this.accountsInCache = this.publicClientApplication.getAccounts().join();
      final IAccount account = this.getAccountByUsername(userName);
      if (null == account) {
        return null;
      }
      if (!this.validateAudience(account)) {
        // Thrown only to reach the catch below, so an audience mismatch ends in null like any
        // other failure.
        throw new IOException("Unable to authenticate the user: configured client id with value '" +
            this.audience + "' does not match the token claim");
      }
      return this.createPrincipalForUser(account, this.fetchRolesFromAccount(account));
    } catch (Exception ex) {
      // Every failure, including rejected credentials from the token request, returns null.
      // Details are logged only at debug level.
      if (LOGGER.isDebugEnabled()) {
        LOGGER.debug("", ex);
      }
      return null;
    }
  }

}
