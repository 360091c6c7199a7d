package net.mimefen.starter.config.schema.server;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import net.mimefen.starter.config.EncryptedStringXmlAdapter;

/**
 * Relational user database settings. Table and column names have non-empty fallbacks. driverName,
 * connectionURL, connectionName and connectionPassword fall back to empty strings. None of the
 * String fields has an unset method; passing null to a setter clears the value.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UserDbType")
@JsonAutoDetect(isGetterVisibility = JsonAutoDetect.Visibility.NONE, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
@Schema(name = "ServerConfig_UserDb", description = "Defines a relational user database as user source.")
public class UserDbType {

    @XmlAttribute(name = "driverName")
    @JsonProperty(value = "driverName", defaultValue = "")
    @Schema(name = "driverName", description = "The name of the driver (path of the java class) to use for database access. (e.g. \"com.mysql.jdbc.Driver\".)", defaultValue = "")
    protected String driverName;
    @XmlAttribute(name = "connectionURL")
    @JsonProperty(value = "connectionURL", defaultValue = "")
    @Schema(name = "connectionURL", description = "The URL of the database. (e.g. \"jdbc:mysql://localhost:3306/mimefen\".)", defaultValue = "")
    protected String connectionURL;
    @XmlAttribute(name = "userTable")
    @JsonProperty(value = "userTable", defaultValue = "users")
    @Schema(name = "userTable", description = "The name of the database table, that lists the server's users.", defaultValue = "users")
    protected String userTable;
    @XmlAttribute(name = "userNameCol")
    @JsonProperty(value = "userNameCol", defaultValue = "user_name")
    @Schema(name = "userNameCol", description = "The name of the column containing the user's name.", defaultValue = "user_name")
    protected String userNameCol;
    @XmlAttribute(name = "userCredCol")
    @JsonProperty(value = "userCredCol", defaultValue = "user_pass")
    @Schema(name = "userCredCol", description = "The name of the column containing the user's credentials.", defaultValue = "user_pass")
    protected String userCredCol;
    @XmlAttribute(name = "userRoleTable")
    @JsonProperty(value = "userRoleTable", defaultValue = "user_roles")
    @Schema(name = "userRoleTable", description = "The name of the table, that defines the available user roles.", defaultValue = "user_roles")
    protected String userRoleTable;
    @XmlAttribute(name = "roleNameCol")
    @JsonProperty(value = "roleNameCol", defaultValue = "role_name")
    @Schema(name = "roleNameCol", description = "The name of the column containing the user's role.", defaultValue = "role_name")
    protected String roleNameCol;
    @XmlAttribute(name = "connectionName")
    @JsonProperty(value = "connectionName", defaultValue = "")
    @Schema(name = "connectionName", description = "The name of the database user to access the database for.", defaultValue = "")
    protected String connectionName;
    /**
     * JAXB applies EncryptedStringXmlAdapter when reading or writing this attribute as XML. The
     * getter and setter here work on the field as held in memory.
     */
    @XmlAttribute(name = "connectionPassword")
    @JsonProperty(value = "connectionPassword", defaultValue = "")
    @Schema(name = "connectionPassword", description = "The password of the database user to access the database with.", defaultValue = "")
    @XmlJavaTypeAdapter(EncryptedStringXmlAdapter.class)
    protected String connectionPassword;
    /**
     * Unlike the other fields, digest declares no defaultValue and has no fallback in its getter.
     * anySimpleType leaves its XML schema type unrestricted.
     */
    @XmlAttribute(name = "digest")
    @XmlSchemaType(name = "anySimpleType")
    @JsonProperty(value = "digest")
    @Schema(name = "digest", description = "This field currently is unused.")
    protected String digest;

    /**
     * The name of the driver (path of the java class) to use for database
     * access. (e.g. "com.mysql.jdbc.Driver".)
     *
     */
    public String getDriverName() {
        // An unset driver name reads as an empty string. Use isSetDriverName to tell an absent
        // attribute from a given one.
        if (driverName == null) {
            return "";
        } else {
            return driverName;
        }
    }

    /**
     * The name of the driver (path of the java class) to use for database
     * access. (e.g. "com.mysql.jdbc.Driver".)
     * 
     */
    public void setDriverName(String value) {
        this.driverName = value;
    }

    /**
     * Returns true if driverName has been set.
     * 
     */
    public boolean isSetDriverName() {
        return (this.driverName!= null);
    }

    /**
     * The URL of the database. (e.g. "jdbc:mysql://localhost:3306/mimefen".)
     *
     */
    public String getConnectionURL() {
        if (connectionURL == null) {
            return "";
        } else {
            return connectionURL;
        }
    }

    /**
     * The URL of the database. (e.g. "jdbc:mysql://localhost:3306/mimefen".)
     * 
     */
    public void setConnectionURL(String value) {
        this.connectionURL = value;
    }

    /**
     * Returns true if connectionURL has been set.
     * 
     */
    public boolean isSetConnectionURL() {
        return (this.connectionURL!= null);
    }

    /**
     * The name of the database table, that lists the server's users.
     *
     */
    public String getUserTable() {
        // An unset table name reads as "users". The column and role table getters below fall back
        // the same way, to "user_name", "user_pass", "user_roles" and "role_name".
        if (userTable == null) {
            return "users";
        } else {
            return userTable;
        }
    }

    /**
     * The name of the database table, that lists the server's users.
     * 
     */
    public void setUserTable(String value) {
        this.userTable = value;
    }

    /**
     * Returns true if userTable has been set.
     * 
     */
    public boolean isSetUserTable() {
        return (this.userTable!= null);
    }

    /**
     * The name of the column containing the user's name.
     *
     */
    public String getUserNameCol() {
        if (userNameCol == null) {
            return "user_name";
        } else {
            return userNameCol;
        }
    }

    /**
     * The name of the column containing the user's name.
     * 
     */
    public void setUserNameCol(String value) {
        this.userNameCol = value;
    }

    /**
     * Returns true if userNameCol has been set.
     * 
     */
    public boolean isSetUserNameCol() {
        return (this.userNameCol!= null);
    }

    /**
     * The name of the column containing the user's credentials.
     *
     */
    public String getUserCredCol() {
        if (userCredCol == null) {
            return "user_pass";
        } else {
            return userCredCol;
        }
    }

    /**
     * The name of the column containing the user's credentials.
     * 
     */
    public void setUserCredCol(String value) {
        this.userCredCol = value;
    }

    /**
     * Returns true if userCredCol has been set.
     * 
     */
    public boolean isSetUserCredCol() {
        return (this.userCredCol!= null);
    }

    /**
     * The name of the table, that defines the available user roles.
     *
     */
    public String getUserRoleTable() {
        if (userRoleTable == null) {
            return "user_roles";
        } else {
            return userRoleTable;
        }
    }

    /**
     * The name of the table, that defines the available user roles.
     * 
     */
    public void setUserRoleTable(String value) {
        this.userRoleTable = value;
    }

    /**
     * Returns true if userRoleTable has been set.
     * 
     */
    public boolean isSetUserRoleTable() {
        return (this.userRoleTable!= null);
    }

    /**
     * The name of the column containing the user's role.
     *
     */
    public String getRoleNameCol() {
        if (roleNameCol == null) {
            return "role_name";
        } else {
            return roleNameCol;
        }
    }

    /**
     * The name of the column containing the user's role.
     * 
     */
    public void setRoleNameCol(String value) {
        this.roleNameCol = value;
    }

    /**
     * Returns true if roleNameCol has been set.
     * 
     */
    public boolean isSetRoleNameCol() {
        return (this.roleNameCol!= null);
    }

    /**
     * The name of the database user to access the database for.
     *
     */
    public String getConnectionName() {
        if (connectionName == null) {
            return "";
        } else {
            return connectionName;
        }
    }

    /**
     * The name of the database user to access the database for.
     * 
     */
    public void setConnectionName(String value) {
        this.connectionName = value;
    }

    /**
     * Returns true if connectionName has been set.
     * 
     */
    public boolean isSetConnectionName() {
        return (this.connectionName!= null);
    }

    /**
     * The password of the database user to access the database with.
     *
     */
    public String getConnectionPassword() {
        // An unset password reads as an empty string, the same as the connection name.
        if (connectionPassword == null) {
            return "";
        } else {
            return connectionPassword;
        }
    }

    /**
     * The password of the database user to access the database with.
     * 
     */
    public void setConnectionPassword(String value) {
        this.connectionPassword = value;
    }

    /**
     * Returns true if connectionPassword has been set.
     * 
     */
    public boolean isSetConnectionPassword() {
        return (this.connectionPassword!= null);
    }

    /**
     * This field currently is unused.
     *
     */
    public String getDigest() {
        // This returns the raw field, so the result is null when the attribute is absent.
        return digest;
    }

    /**
     * This field currently is unused.
     * 
     */
    public void setDigest(String value) {
        this.digest = value;
    }

    /**
     * Returns true if digest has been set.
     * 
     */
    public boolean isSetDigest() {
        return (this.digest!= null);
    }

}
