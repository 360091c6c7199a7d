/*
 * Groups the server's user-source settings: four optional nested blocks for a relational database,
 * an LDAP directory, a local XML file and Azure Active Directory, plus the names of the groups
 * that grant admin and normal user rights. Each block is independent, and nothing here checks how
 * many are present; each isSet method only reports whether its block is non-null. The group-name
 * getters put "admin" and "user" in place of unset values, while the block getters return null for
 * a missing block.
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
 * propOrder fixes the XML element order as db, ldap, xml, azureAd. A new element field must be
 * added to this list, because JAXB rejects a non-empty propOrder that leaves out a mapped element
 * property.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UserStorageType", propOrder = {
    "db",
    "ldap",
    "xml",
    "azureAd"
})
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility=JsonAutoDetect.Visibility.NONE,
        isGetterVisibility=JsonAutoDetect.Visibility.NONE)
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
@Schema(name = "ServerConfig_UserStorage", description = "Defines settings for the server's user storage.")
public class UserStorageType {

    @Schema(name = "db", description = "Defines a relational user database as user source.")
    @JsonProperty("db")
    protected UserDbType db;
    @Schema(name = "ldap", description = "Defines an LDAP dictionary or Active Directory as user source.")
    @JsonProperty("ldap")
    protected UserLdapType ldap;
    // The XML source has no settings of its own, so whether this block is present is all it
    // expresses.
    @Schema(name = "xml", description = "Defines the local XML file \"conf/users.xml\" as the user source. The users are managed locally via the portal administration area.")
    @JsonProperty("xml")
    protected UserXmlType xml;
    @Schema(name = "azureAd", description = "Defines an Azure Active Directory as user source.")
    @JsonProperty("azureAd")
    protected UserAzureAdType azureAd;
    @XmlAttribute(name = "roleAdminGroup")
    @Schema(name = "roleAdminGroup", defaultValue = "admin", description = "Sets the name of the group that grants administrative rights to users. This allows replacing the default value \"admin\" with a user-defined group name. A user must be a member of the group to be granted administrative rights.")
    @JsonProperty(value = "roleAdminGroup", defaultValue = "admin")
    protected String roleAdminGroup;
    @XmlAttribute(name = "roleUserGroup")
    @Schema(name = "roleUserGroup", defaultValue = "user", description = "Sets the name of the group that grants normal user rights to users. This allows replacing the default \"user\" value with a custom group name. A user must be a member of the group to be granted normal user rights.")
    @JsonProperty(value = "roleUserGroup", defaultValue = "user")
    protected String roleUserGroup;

    public UserDbType getDb() {
        return db;
    }

    public void setDb(UserDbType value) {
        this.db = value;
    }

    public boolean isSetDb() {
        return (this.db != null);
    }

    public UserLdapType getLdap() {
        return ldap;
    }

    public void setLdap(UserLdapType value) {
        this.ldap = value;
    }

    public boolean isSetLdap() {
        return (this.ldap != null);
    }

    public UserXmlType getXml() {
        return xml;
    }

    public void setXml(UserXmlType value) {
        this.xml = value;
    }

    public boolean isSetXml() {
        return (this.xml != null);
    }

    public UserAzureAdType getAzureAd() {
        return azureAd;
    }

    public void setAzureAd(UserAzureAdType value) {
        this.azureAd = value;
    }

    public boolean isSetAzureAd() {
        return (this.azureAd != null);
    }

    // Only null falls back to "admin"; an explicit "" is returned unchanged, and
    // isSetRoleAdminGroup then reports true.
    public String getRoleAdminGroup() {
        if (roleAdminGroup == null) {
            return "admin";
        } else {
            return roleAdminGroup;
        }
    }

    public void setRoleAdminGroup(String value) {
        this.roleAdminGroup = value;
    }

    public boolean isSetRoleAdminGroup() {
        return (this.roleAdminGroup != null);
    }

    // Same rule with "user" as the fallback: null gives "user", any stored string, empty or not,
    // is returned unchanged.
    public String getRoleUserGroup() {
        if (roleUserGroup == null) {
            return "user";
        } else {
            return roleUserGroup;
        }
    }

    public void setRoleUserGroup(String value) {
        this.roleUserGroup = value;
    }

    public boolean isSetRoleUserGroup() {
        return (this.roleUserGroup != null);
    }

}
