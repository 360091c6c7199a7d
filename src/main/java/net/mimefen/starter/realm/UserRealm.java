package net.mimefen.starter.realm;

import java.security.Principal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.mimefen.starter.config.UserConfig;
import net.mimefen.starter.config.schema.users.UserType;
import net.mimefen.starter.password.PasswordHashService;

import org.apache.catalina.realm.RealmBase;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Realm for the user database
 */
public class UserRealm extends RealmBase {
    /**
     * configuration
     */
    private final UserConfig userConfig;

    /**
     * Constructor
     *
     * @param userConfig user configuration
     */
    public UserRealm(@NotNull UserConfig userConfig) {
        this.userConfig = userConfig;
    }

    /**
     * Returns the user for the expected username
     *
     * @param username expected username
     * @return bean or <code>null</code>
     */
    @Nullable
    private UserType findUser(@Nullable final String username) {
        // Null or empty names never match, so they produce no password and no principal.
        if (username == null || username.isEmpty()) {
            return null;
        }
        // Linear search with case-sensitive equals. If a username appears twice, the first entry
        // wins.
        for (final UserType userType : userConfig.getData().getUser()) {
            if (userType.getUsername().equals(username)) {
                return userType;
            }
        }
        return null;
    }

    /**
     * Get the password for the specified user.
     *
     * @param username The user name to be looked up
     * @return The password associated with this user if found and <code>null</code> otherwise
     */
    @Nullable
    @Override
    protected String getPassword(@Nullable final String username) {
        final UserType userBean = findUser(username);
        return userBean != null ? userBean.getPassword() : null;
    }

    /**
     * Return the Principal associated with the specified username and credentials, if there is one.
     *
     * @param username    the username
     * @param credentials the credentials
     * @return the principal
     */
    @Nullable
    @Override
    public Principal authenticate(@Nullable final String username, @Nullable final String credentials) {
        // Empty or missing credentials are rejected before any lookup, and users with an empty
        // stored password can never log in.
        if (credentials == null || credentials.isEmpty()) {
            return null;
        }
        final UserType userBean = findUser(username);
        if (userBean == null) {
            return null;
        } else if (userBean.getPassword().isEmpty()) {
            return null;
        }

        // Any exception from hash verification or principal creation counts as a failed login
        // instead of propagating.
        try {
            // The stored password is treated as a hash, and the credentials are checked against it
            // through PasswordHashService.
            if (!PasswordHashService.verifyHashedPassword(credentials, userBean.getPassword())) {
                return null;
            }
            return createPrincipalForUser(userBean);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Creates the user principal
     *
     * @param userType user
     * @return principal or <code>null</code>
     */
    @Nullable
    private Principal createPrincipalForUser(@NotNull final UserType userType) {
        // Roles are split on commas without trimming, so "admin, user" yields "admin" and " user".
        // A null roles value gives no roles.
        if (userType.getUsername() == null) {
            return null;
        }
        final List<String> roles = new ArrayList<>();
        if (userType.getRoles() != null) {
            final String[] split = userType.getRoles().split(",");
            Collections.addAll(roles, split);
        }
        return new UserPrincipal(userType.getUsername(), userType.getUniqueId(),
                roles, null, null);
    }

    /**
     * Return the Principal associated with the specified username. Null will be returned if no principal could be
     * associated with this username.
     *
     * @param username The username
     * @return The Principal if known, otherwise <code>null</code>
     */
    @Nullable
    @Override
    protected Principal getPrincipal(@Nullable final String username) {
        UserType userType = findUser(username);
        if (userType == null) {
            return null;
        }
        return createPrincipalForUser(userType);
    }
}
