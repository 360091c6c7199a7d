package net.mimefen.starter.config.schema.users;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for UserType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="UserType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="username" type="{http://www.w3.org/2001/XMLSchema}string" default="" />
 *       &lt;attribute name="password" type="{http://www.w3.org/2001/XMLSchema}string" default="" />
 *       &lt;attribute name="roles" type="{http://www.w3.org/2001/XMLSchema}string" default="" />
 *       &lt;attribute name="uniqueId" type="{http://www.w3.org/2001/XMLSchema}string" default="" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UserType")
@JsonAutoDetect(
        getterVisibility = JsonAutoDetect.Visibility.NONE,
        isGetterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE
)
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
@Schema(name = "UserConfig_User", description = "Defines the attributes of a user.")
public class UserType {

    /**
     * Fields stay null when the XML attribute or JSON property is absent; the getters map null to
     * the schema default "", while the isSet methods still tell absent apart from an explicit
     * empty string.
     */
    @XmlAttribute(name = "username")
    @JsonProperty(value = "username", defaultValue = "")
    @Schema(name = "username", defaultValue = "", description = "The name of the user.")
    protected String username;
    @XmlAttribute(name = "password")
    @JsonProperty(value = "password", defaultValue = "")
    @Schema(name = "password", defaultValue = "", description = "The password of the user.")
    protected String password;
    @XmlAttribute(name = "roles")
    @JsonProperty(value = "roles", defaultValue = "")
    @Schema(name = "roles", defaultValue = "", description = "The roles of the user.")
    protected String roles;
    @XmlAttribute(name = "uniqueId")
    @JsonProperty(value = "uniqueId", defaultValue = "")
    @Schema(name = "uniqueId", defaultValue = "", description = "The unique ID associated with the user.")
    protected String uniqueId;

    /**
     * Gets the value of the username property.
     */
    public String getUsername() {
        // Callers never receive null here, even though the field itself may be null.
        if(username == null){
            return "";
        }else {
            return username;
        }
    }

    /**
     * Sets the value of the username property.
     */
    public void setUsername(String value) {
        // Passing null returns the property to the unset state, so isSetUsername becomes false
        // again.
        this.username = value;
    }

    /**
     * True for an explicit "" as well, unlike getUsername, which cannot show the difference.
     */
    public boolean isSetUsername() {
        return (this.username!= null);
    }

    /**
     * Gets the value of the password property.
     */
    public String getPassword() {
        if(password == null){
            return "";
        }else {
            return password;
        }
    }

    /**
     * Sets the value of the password property.
     */
    public void setPassword(String value) {
        this.password = value;
    }

    public boolean isSetPassword() {
        return (this.password!= null);
    }

    /**
     * Gets the value of the roles property.
     */
    public String getRoles() {
        if(roles == null){
            return "";
        }else {
            return roles;
        }
    }

    /**
     * Sets the value of the roles property.
     */
    public void setRoles(String value) {
        this.roles = value;
    }

    public boolean isSetRoles() {
        return (this.roles!= null);
    }

    /**
     * Gets the value of the uniqueId property.
     */
    public String getUniqueId() {
        if(uniqueId == null){
            return "";
        }else {
            return uniqueId;
        }
    }

    /**
     * Sets the value of the uniqueId property.
     */
    public void setUniqueId(String value) {
        this.uniqueId = value;
    }

    public boolean isSetUniqueId() {
        return (this.uniqueId!= null);
    }

}
