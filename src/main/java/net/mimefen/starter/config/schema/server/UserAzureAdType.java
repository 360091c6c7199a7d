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
 * Azure AD user source settings. None of the String fields has an unset method. Passing null to a
 * setter clears the value, after which the getter returns its fallback and isSet returns false.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UserAzureAdType")
@JsonAutoDetect(isGetterVisibility = JsonAutoDetect.Visibility.NONE, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
@Schema(name = "ServerConfig_UserAzureAd", description = "Defines an Azure Active Directory as user source.")
public class UserAzureAdType {

    @XmlAttribute(name = "clientId")
    @JsonProperty(value = "clientId", defaultValue = "")
    @Schema(name = "clientId", description = "Defines the client (application) ID that is stored in the Azure AD in the application registration.", defaultValue = "")
    protected String clientId;
    @XmlAttribute(name = "authority")
    @JsonProperty(value = "authority", defaultValue = "https://login.microsoftonline.com/organizations/")
    @Schema(name = "authority", description = "Defines the URL to be used for logging in to Azure AD.", defaultValue = "https://login.microsoftonline.com/organizations/")
    protected String authority;
    @XmlAttribute(name = "scope")
    @JsonProperty(value = "scope", defaultValue = "user.read")
    @Schema(name = "scope", description = "Defines the scope to be used when logging in to Anzure AD.", defaultValue = "user.read")
    protected String scope;

    /**
     * Defines the client (application) ID that is stored in the Azure AD in the
     * application registration.
     *
     */
    public String getClientId() {
        // An unset client ID reads as an empty string. Use isSetClientId to tell an absent
        // attribute from one given in the configuration.
        if (clientId == null) {
            return "";
        } else {
            return clientId;
        }
    }

    /**
     * Defines the client (application) ID that is stored in the Azure AD in the
     * application registration.
     * 
     */
    public void setClientId(String value) {
        this.clientId = value;
    }

    /**
     * Returns true if clientId has been set.
     * 
     */
    public boolean isSetClientId() {
        return (this.clientId!= null);
    }

    /**
     * Defines the URL to be used for logging in to Azure AD.
     *
     */
    public String getAuthority() {
        // An unset authority reads as the fallback URL that is also declared as defaultValue on
        // the field; keep both in step.
        if (authority == null) {
            return "https://login.microsoftonline.com/organizations/";
        } else {
            return authority;
        }
    }

    /**
     * Defines the URL to be used for logging in to Azure AD.
     * 
     */
    public void setAuthority(String value) {
        this.authority = value;
    }

    /**
     * Returns true if authority has been set.
     * 
     */
    public boolean isSetAuthority() {
        return (this.authority!= null);
    }

    /**
     * Defines the scope to be used when logging in to Azure AD.
     *
     */
    public String getScope() {
        // An unset scope reads as "user.read".
        if (scope == null) {
            return "user.read";
        } else {
            return scope;
        }
    }

    /**
     * Defines the scope to be used when logging in to Azure AD.
     * 
     */
    public void setScope(String value) {
        this.scope = value;
    }

    /**
     * Returns true if scope has been set.
     * 
     */
    public boolean isSetScope() {
        return (this.scope!= null);
    }

}
