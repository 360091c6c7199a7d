/*
 * Holds the settings for one OAuth2 provider, read and written as XML through JAXB, read and
 * written as JSON through Jackson, and described for OpenAPI through the Schema annotations. Each
 * setting sits in a nullable field, so a missing value stays distinct from a given one: the
 * getters substitute a default for null, and the isSet methods report whether a value was actually
 * supplied. Both binders work on the fields directly, because JAXB is set to field access and
 * Jackson has getter and setter detection turned off, so the defaulting in the getters applies
 * only to Java callers. Every setting except logout is an XML attribute, and logout is a nested
 * element.
 */
package net.mimefen.starter.config.schema.server;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlType;

/**
 * OAuth2 provider configuration.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "OAuthProviderType", propOrder = {})
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, isGetterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
@Schema(name = "ServerConfig_OAuthProvider", description = "Defines an Oauth2 authorization provider.")
public class OAuthProviderType {

    // Nested logout settings. This field has no XML attribute annotation, so JAXB maps it as a
    // child element, and its getter supplies no default, returning null when absent.
    @JsonProperty("logout")
    @Schema(name = "logout", description = "Specifies the settings required to perform an OAuth2 logout.")
    protected OAuthProviderLogoutType logout;

    // Null here means no provider was chosen, and getName then reports GENERIC, the constant
    // matching the "generic" default named in the annotations.
    @XmlAttribute(name = "name")
    @JsonProperty(value = "name", defaultValue = "generic")
    @Schema(name = "name", defaultValue = "generic", description = "Selects the OAuth2 provider or \"generic\", when not available in the list.")
    protected OAuthProviderNameType name;

    // This and the following string settings share one pattern: null means not supplied, the
    // getter turns that into an empty string, and the matching isSet method is the only way to
    // tell a missing value from one explicitly set to empty.
    @XmlAttribute(name = "displayName")
    @JsonProperty(value = "displayName", defaultValue = "")
    @Schema(name = "displayName", defaultValue = "", description = "The displayed name for the provider (e.g. in the portal).")
    protected String displayName;

    // A null flow falls back to CLIENT_CREDENTIALS in getFlow, matching the "clientCredentials"
    // default in the annotations.
    @XmlAttribute(name = "flow")
    @JsonProperty(value = "flow", defaultValue = "clientCredentials")
    @Schema(name = "flow", defaultValue = "clientCredentials", description = "Selects the [OAuth2 flow](https://datatracker.ietf.org/doc/html/rfc6749#section-1.2) used. Depending on the flow, different settings are necessary for the provider.")
    protected OAuthProviderFlowType flow;

    @XmlAttribute(name = "id")
    @JsonProperty(value = "id", defaultValue = "")
    @Schema(name = "id", defaultValue = "", description = "Sets a unique ID that uniquely identifies this provider configuration.")
    protected String id;

    @XmlAttribute(name = "clientId")
    @JsonProperty(value = "clientId", defaultValue = "")
    @Schema(name = "clientId", defaultValue = "", description = "Sets the [OAuth2 client identifier](https://datatracker.ietf.org/doc/html/rfc6749#section-2.2).")
    protected String clientId;

    @XmlAttribute(name = "tenantId")
    @JsonProperty(value = "tenantId", defaultValue = "")
    @Schema(name = "tenantId", defaultValue = "", description = "Sets a tenant identifier for the OAuth2 request. Not all providers require a tenant id.")
    protected String tenantId;

    @XmlAttribute(name = "discoveryUrl")
    @JsonProperty(value = "discoveryUrl", defaultValue = "")
    @Schema(name = "discoveryUrl", defaultValue = "", description = "Sets the [discovery URL](https://datatracker.ietf.org/doc/html/rfc8414) for the OAuth2 process, where the server can find, for example, the required public signature keys for token validation.")
    protected String discoveryUrl;

    @XmlAttribute(name = "applicationId")
    @JsonProperty(value = "applicationId", defaultValue = "")
    @Schema(name = "applicationId", defaultValue = "", description = "Sets the application identifier that uniquely identifies the application (the API of this server). This ID is also defined as the audience for the token to verify that the token was issued for the API dServer.")
    protected String applicationId;

    // Kept as one string. Per its schema description, several scopes are separated by spaces, and
    // this class does no splitting.
    @XmlAttribute(name = "scope")
    @JsonProperty(value = "scope", defaultValue = "")
    @Schema(name = "scope", defaultValue = "", description = "Specifies the [scope](https://datatracker.ietf.org/doc/html/rfc6749#page-23) for the OAuth2 token. Each separated by a space.")
    protected String scope;

    @XmlAttribute(name = "claimRoles")
    @JsonProperty(value = "claimRoles", defaultValue = "")
    @Schema(name = "claimRoles", defaultValue = "", description = "Sets the name of the claim (in most cases \"roles\") that contains the roles in the token.")
    protected String claimRoles;

    @XmlAttribute(name = "claimSessionId")
    @JsonProperty(value = "claimSessionId", defaultValue = "")
    @Schema(name = "claimSessionId", defaultValue = "", description = "Specifies the name of the claim (in most cases \"sub\") that contains the session ID in the token. This must be a unique identifier that uniquely identifies the authenticated client (or user).")
    protected String claimSessionId;

    @XmlAttribute(name = "claimClientId")
    @JsonProperty(value = "claimClientId", defaultValue = "")
    @Schema(name = "claimClientId", defaultValue = "", description = "Sets the name of the claim (in most cases \"azp\") that contains the client ID in the token.")
    protected String claimClientId;

    // The schema description ties this name to the contents of the claim named by claimRoles, but
    // this class only stores the name and checks nothing against it.
    @XmlAttribute(name = "roleNameAdmin")
    @JsonProperty(value = "roleNameAdmin", defaultValue = "")
    @Schema(name = "roleNameAdmin", defaultValue = "", description = "Sets the name of the role that grants administrative rights. This allows changing the default \"admin\" value to a custom role name. This must match the content of the claim defined via \"claimRoles\".")
    protected String roleNameAdmin;

    @XmlAttribute(name = "roleNameUser")
    @JsonProperty(value = "roleNameUser", defaultValue = "")
    @Schema(name = "roleNameUser", defaultValue = "", description = "Sets the name of the role that grants normal user rights. This allows changing the default \"user\" value to a custom role name. This must match the content of the claim defined via \"claimRoles\".")
    protected String roleNameUser;

    // Boxed so that absence can be recorded. The setter takes a primitive int and cannot store
    // null, so unsetMaxTimeSkew is the only way back to the unset state; no unit or range is
    // enforced, and negative values are stored as given.
    @XmlAttribute(name = "maxTimeSkew")
    @JsonProperty(value = "maxTimeSkew", defaultValue = "0")
    @Schema(name = "maxTimeSkew", defaultValue = "0", description = "The maximum time skew that may occur between the local time on the server and the local time of the issuer of the token.")
    protected Integer maxTimeSkew;

    /**
     * OAuth2 provider logout configuration
     */
    public OAuthProviderLogoutType getLogout() {
        // Returns null when no logout element was supplied, since there is no default object, so
        // callers must check isSetLogout or handle null.
        return logout;
    }

    public void setLogout(OAuthProviderLogoutType value) {
        this.logout = value;
    }

    public boolean isSetLogout() {
        // True only for a non-null reference, so passing null to setLogout makes this false again.
        return (this.logout!= null);
    }

    /**
     * The selected OAuth2 provider, "generic" when not set.
     */
    public OAuthProviderNameType getName() {
        // Defaulting happens on read only. The field stays null, so isSetName still reports false,
        // and NON_DEFAULT inclusion still leaves the property out when writing JSON.
        if (name == null) {
            return OAuthProviderNameType.GENERIC;
        } else {
            return name;
        }
    }

    public void setName(OAuthProviderNameType value) {
        this.name = value;
    }

    public boolean isSetName() {
        return (this.name!= null);
    }

    /**
     * The displayed name for the provider.
     */
    public String getDisplayName() {
        // Returns "" for null, so this getter alone cannot tell absent from empty. For example,
        // setDisplayName("") gives "" here with isSetDisplayName true, while setDisplayName(null)
        // gives "" with isSetDisplayName false.
        if (displayName == null) {
            return "";
        } else {
            return displayName;
        }
    }

    public void setDisplayName(String value) {
        this.displayName = value;
    }

    public boolean isSetDisplayName() {
        return (this.displayName!= null);
    }

    /**
     * The OAuth2 flow to use, client credentials when not set.
     */
    public OAuthProviderFlowType getFlow() {
        // Same defaulting as getName: an unset flow reads as CLIENT_CREDENTIALS without changing
        // the field.
        if (flow == null) {
            return OAuthProviderFlowType.CLIENT_CREDENTIALS;
        } else {
            return flow;
        }
    }

    public void setFlow(OAuthProviderFlowType value) {
        this.flow = value;
    }

    public boolean isSetFlow() {
        return (this.flow!= null);
    }

    /**
     * Unique provider id
     */
    public String getId() {
        // An empty result means no id was given, and nothing in this class checks that ids differ
        // between providers.
        if (id == null) {
            return "";
        } else {
            return id;
        }
    }

    public void setId(String value) {
        this.id = value;
    }

    public boolean isSetId() {
        return (this.id!= null);
    }

    /**
     * The OAuth2 client identifier.
     */
    public String getClientId() {
        if (clientId == null) {
            return "";
        } else {
            return clientId;
        }
    }

    public void setClientId(String value) {
        this.clientId = value;
    }

    public boolean isSetClientId() {
        return (this.clientId!= null);
    }

    /**
     * The tenant Id for the OAuth2 request.
     */
    public String getTenantId() {
        if (tenantId == null) {
            return "";
        } else {
            return tenantId;
        }
    }

    public void setTenantId(String value) {
        this.tenantId = value;
    }

    public boolean isSetTenantId() {
        return (this.tenantId!= null);
    }

    /**
     * The discovery url of the OAuth2 provider.
     */
    public String getDiscoveryUrl() {
        if (discoveryUrl == null) {
            return "";
        } else {
            return discoveryUrl;
        }
    }

    public void setDiscoveryUrl(String value) {
        this.discoveryUrl = value;
    }

    public boolean isSetDiscoveryUrl() {
        return (this.discoveryUrl!= null);
    }

    /**
     * The application id of the application (the API of this server)
     */
    public String getApplicationId() {
        if (applicationId == null) {
            return "";
        } else {
            return applicationId;
        }
    }

    public void setApplicationId(String value) {
        this.applicationId = value;
    }

    public boolean isSetApplicationId() {
        return (this.applicationId!= null);
    }

    /**
     * The requested scope, separated by a space.
     */
    public String getScope() {
        if (scope == null) {
            return "";
        } else {
            return scope;
        }
    }

    public void setScope(String value) {
        this.scope = value;
    }

    public boolean isSetScope() {
        return (this.scope!= null);
    }

    /**
     * The roles claim
     */
    public String getClaimRoles() {
        if (claimRoles == null) {
            return "";
        } else {
            return claimRoles;
        }
    }

    public void setClaimRoles(String value) {
        this.claimRoles = value;
    }

    public boolean isSetClaimRoles() {
        return (this.claimRoles!= null);
    }

    /**
     * The claim that identifies the session.
     */
    public String getClaimSessionId() {
        if (claimSessionId == null) {
            return "";
        } else {
            return claimSessionId;
        }
    }

    public void setClaimSessionId(String value) {
        this.claimSessionId = value;
    }

    public boolean isSetClaimSessionId() {
        return (this.claimSessionId!= null);
    }

    /**
     * The claim that identifies the client id.
     */
    public String getClaimClientId() {
        if (claimClientId == null) {
            return "";
        } else {
            return claimClientId;
        }
    }

    public void setClaimClientId(String value) {
        this.claimClientId = value;
    }

    public boolean isSetClaimClientId() {
        return (this.claimClientId!= null);
    }

    /**
     * The role name for admin permissions
     */
    public String getRoleNameAdmin() {
        if (roleNameAdmin == null) {
            return "";
        } else {
            return roleNameAdmin;
        }
    }

    public void setRoleNameAdmin(String value) {
        this.roleNameAdmin = value;
    }

    public boolean isSetRoleNameAdmin() {
        return (this.roleNameAdmin!= null);
    }

    /**
     * The role name for user permissions
     */
    public String getRoleNameUser() {
        if (roleNameUser == null) {
            return "";
        } else {
            return roleNameUser;
        }
    }

    public void setRoleNameUser(String value) {
        this.roleNameUser = value;
    }

    public boolean isSetRoleNameUser() {
        return (this.roleNameUser!= null);
    }

    /**
     * The maximum time skew allowed between the local time and the time reported in the token.
     */
    public int getMaxTimeSkew() {
        // Unboxes the stored Integer. For example, after setMaxTimeSkew(30) this returns 30 and
        // isSetMaxTimeSkew is true, and after unsetMaxTimeSkew it returns 0 and isSetMaxTimeSkew
        // is false.
        if (maxTimeSkew == null) {
            return 0;
        } else {
            return maxTimeSkew;
        }
    }

    // The int is autoboxed into the field, so every call, including one with 0, marks the value as
    // set.
    public void setMaxTimeSkew(int value) {
        this.maxTimeSkew = value;
    }

    public boolean isSetMaxTimeSkew() {
        return (this.maxTimeSkew!= null);
    }

    // This numeric setting is the only one with an unset method; the object-typed settings are
    // cleared by passing null to their setters.
    public void unsetMaxTimeSkew() {
        this.maxTimeSkew = null;
    }

}
