/*
 * Holds the settings for using an LDAP directory as the user source: connection address and
 * credentials, search bases and filters for users and roles, referral handling, certificate trust,
 * and three optional nested blocks. JAXB reads and writes the fields directly through field
 * access, and so does Jackson, because getter and setter detection is switched off; what gets
 * serialized is therefore the raw field, which may be null. Java callers use the getters instead,
 * which put the schema default in place of a null field. The isSet methods tell a missing value
 * apart from an explicit one.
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
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import net.mimefen.starter.config.EncryptedStringXmlAdapter;

/**
 * The empty propOrder places no order on the nested elements. NON_DEFAULT inclusion makes Jackson
 * leave out fields that still hold their default-constructed value, here null, so a value that was
 * never set is not written back out.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UserLdapType", propOrder = {

})
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility=JsonAutoDetect.Visibility.NONE,
        isGetterVisibility=JsonAutoDetect.Visibility.NONE)
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
@Schema(name = "ServerConfig_UserLdap", description = "Defines an LDAP dictionary or Active Directory as user source.")
public class UserLdapType {

    // Nested blocks have no default object: their getters return the field as stored, so callers
    // get null when the block is absent.
    @Schema(name = "userCertificates")
    @JsonProperty("userCertificates")
    protected UserCertificateLdapType userCertificates;
    @Schema(name = "userPKCS12")
    @JsonProperty("userPKCS12")
    protected UserPKCS12Type userPKCS12;
    @Schema(name = "keepAlive")
    @JsonProperty("keepAlive")
    protected UserKeepAliveLdapType keepAlive;
    @XmlAttribute(name = "connectionURL")
    @Schema(name = "connectionURL", defaultValue = "", description = "The URL used to connect to the LDAP server. (e.g. \"ldap://server.example.com:389/\".)")
    @JsonProperty(value = "connectionURL", defaultValue = "")
    protected String connectionURL;
    @XmlAttribute(name = "connectionName")
    @Schema(name = "connectionName", defaultValue = "", description = "The name of the user used to access the LDAP server. (e.g. \"cn=ldapuser,cn=Users,dc=example,dc=local\".)")
    @JsonProperty(value = "connectionName", defaultValue = "")
    protected String connectionName;
    // The adapter converts between the XML attribute text and this field during JAXB marshalling
    // and unmarshalling. getConnectionPassword returns the field exactly as stored.
    @XmlAttribute(name = "connectionPassword")
    @Schema(name = "connectionPassword", defaultValue = "", description = "The password used to access the LDAP server.")
    @XmlJavaTypeAdapter(EncryptedStringXmlAdapter.class)
    @JsonProperty(value = "connectionPassword", defaultValue = "")
    protected String connectionPassword;
    @XmlAttribute(name = "userBase")
    @Schema(name = "userBase", defaultValue = "", description = "The Base for the LDAP user search. (e.g. \"CN=Users,DC=example,DC=local\".)")
    @JsonProperty(value = "userBase", defaultValue = "")
    protected String userBase;
    @XmlAttribute(name = "userSearch")
    @Schema(name = "userSearch", defaultValue = "", description = "The LDAP request used to find the user's login name with. (e.g. \"(sAMAccountName={0})\".)")
    @JsonProperty(value = "userSearch", defaultValue = "")
    protected String userSearch;
    @XmlAttribute(name = "roleBase")
    @Schema(name = "roleBase", defaultValue = "", description = "The Base for the LDAP user's role determination. (e.g. \"CN=Users,DC=example,DC=local\".)")
    @JsonProperty(value = "roleBase", defaultValue = "")
    protected String roleBase;
    @XmlAttribute(name = "roleSearch")
    @Schema(name = "roleSearch", defaultValue = "", description = "The LDAP request used to find the user's role with. (e.g. \"(member={0})\".)")
    @JsonProperty(value = "roleSearch", defaultValue = "")
    protected String roleSearch;
    @XmlAttribute(name = "roleField")
    @Schema(name = "roleField", defaultValue = "", description = "The field indicating, that a user is part of a group. (e.g. \"cn\".)")
    @JsonProperty(value = "roleField", defaultValue = "")
    protected String roleField;
    // Boxed so that an absent setting (null) stays distinct from an explicit false.
    // isSetFollowReferral and unsetFollowReferral work on that difference.
    @XmlAttribute(name = "followReferral")
    @Schema(name = "followReferral", defaultValue = "false", description = "When set to true, all LDAP requests that respond with references are followed. The same schema and credentials are used for the referred request.")
    @JsonProperty(value = "followReferral", defaultValue = "false")
    protected Boolean followReferral;
    // Null means no mode was configured, and getCertificatesTrustMode then reports VALIDATE, which
    // matches the declared default.
    @XmlAttribute(name = "certificatesTrustMode")
    @Schema(name = "certificatesTrustMode", defaultValue = "validate")
    @JsonProperty(value = "certificatesTrustMode", defaultValue = "validate")
    protected UserLdapCertificatesTrustModeType certificatesTrustMode;


    public UserCertificateLdapType getUserCertificates() {
        return userCertificates;
    }

    public void setUserCertificates(UserCertificateLdapType value) {
        this.userCertificates = value;
    }

    public boolean isSetUserCertificates() {
        return (this.userCertificates != null);
    }

    public UserPKCS12Type getUserPKCS12() {
        return userPKCS12;
    }

    public void setUserPKCS12(UserPKCS12Type value) {
        this.userPKCS12 = value;
    }

    public boolean isSetUserPKCS12() {
        return (this.userPKCS12 != null);
    }

    public UserKeepAliveLdapType getKeepAlive() {
        return keepAlive;
    }

    public void setKeepAlive(UserKeepAliveLdapType value) {
        this.keepAlive = value;
    }

    public boolean isSetKeepAlive() {
        return (this.keepAlive != null);
    }

    // Returns "" instead of null when unset, so callers need no null check but cannot tell unset
    // from an explicit empty string; isSetConnectionURL makes that distinction. The other String
    // getters in this class follow the same rule.
    public String getConnectionURL() {
        if (connectionURL == null) {
            return "";
        } else {
            return connectionURL;
        }
    }

    public void setConnectionURL(String value) {
        this.connectionURL = value;
    }

    // True for any non-null field, so an explicit "" counts as set.
    public boolean isSetConnectionURL() {
        return (this.connectionURL != null);
    }

    public String getConnectionName() {
        if (connectionName == null) {
            return "";
        } else {
            return connectionName;
        }
    }

    public void setConnectionName(String value) {
        this.connectionName = value;
    }

    public boolean isSetConnectionName() {
        return (this.connectionName != null);
    }

    public String getConnectionPassword() {
        if (connectionPassword == null) {
            return "";
        } else {
            return connectionPassword;
        }
    }

    public void setConnectionPassword(String value) {
        this.connectionPassword = value;
    }

    public boolean isSetConnectionPassword() {
        return (this.connectionPassword != null);
    }

    public String getUserBase() {
        if (userBase == null) {
            return "";
        } else {
            return userBase;
        }
    }

    public void setUserBase(String value) {
        this.userBase = value;
    }

    public boolean isSetUserBase() {
        return (this.userBase != null);
    }

    public String getUserSearch() {
        if (userSearch == null) {
            return "";
        } else {
            return userSearch;
        }
    }

    public void setUserSearch(String value) {
        this.userSearch = value;
    }

    public boolean isSetUserSearch() {
        return (this.userSearch != null);
    }

    public String getRoleBase() {
        if (roleBase == null) {
            return "";
        } else {
            return roleBase;
        }
    }

    public void setRoleBase(String value) {
        this.roleBase = value;
    }

    public boolean isSetRoleBase() {
        return (this.roleBase != null);
    }

    public String getRoleSearch() {
        if (roleSearch == null) {
            return "";
        } else {
            return roleSearch;
        }
    }

    public void setRoleSearch(String value) {
        this.roleSearch = value;
    }

    public boolean isSetRoleSearch() {
        return (this.roleSearch != null);
    }

    public String getRoleField() {
        if (roleField == null) {
            return "";
        } else {
            return roleField;
        }
    }

    public void setRoleField(String value) {
        this.roleField = value;
    }

    public boolean isSetRoleField() {
        return (this.roleField != null);
    }

    // Unboxes with false as the fallback, so null and an explicit false both read as false.
    public boolean isFollowReferral() {
        if (followReferral == null) {
            return false;
        } else {
            return followReferral;
        }
    }

    // Takes a primitive, so it can only store true or false; going back to unset needs
    // unsetFollowReferral.
    public void setFollowReferral(boolean value) {
        this.followReferral = value;
    }

    public boolean isSetFollowReferral() {
        return (this.followReferral != null);
    }

    // Restores the null state; afterwards isSetFollowReferral is false and the attribute is left
    // out of JSON under NON_DEFAULT.
    public void unsetFollowReferral() {
        this.followReferral = null;
    }

    // Falls back to VALIDATE when no mode is stored, so acceptAll applies only when set
    // explicitly. Passing null to setCertificatesTrustMode brings the fallback back.
    public UserLdapCertificatesTrustModeType getCertificatesTrustMode() {
        if (certificatesTrustMode == null) {
            return UserLdapCertificatesTrustModeType.VALIDATE;
        } else {
            return certificatesTrustMode;
        }
    }

    public void setCertificatesTrustMode(UserLdapCertificatesTrustModeType value) {
        this.certificatesTrustMode = value;
    }

    public boolean isSetCertificatesTrustMode() {
        return (this.certificatesTrustMode != null);
    }

}
