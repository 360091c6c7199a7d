package net.mimefen.starter.config.schema.application;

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
 * Information about one entry of a keystore: its alias and its password.
 * <p>
 * Java class for KeystoreEntryType complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "KeystoreEntryType")
@JsonAutoDetect(
    isGetterVisibility = JsonAutoDetect.Visibility.NONE,
    getterVisibility = JsonAutoDetect.Visibility.NONE,
    setterVisibility = JsonAutoDetect.Visibility.NONE
)
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
@Schema(
    description = "Defines information about one entry of a keystore.",
    name = "ApplicationConfig_KeystoreEntry"
)
public class KeystoreEntryType {

    /**
     * Neither attribute here has a default, so both getters return null when unset.
     * KeystoreType.getPassword differs and returns an empty string instead.
     */
    @XmlAttribute(name = "alias")
    @XmlSchemaType(name = "anySimpleType")
    @JsonProperty(
        value = "alias"
    )
    @Schema(
        name = "alias",
        description = "The alias under which the keystore entry was saved."
    )
    protected String alias;

    /**
     * XML conversion of this attribute goes through EncryptedStringXmlAdapter. getPassword and
     * setPassword see only the field value, not the XML text.
     */
    @XmlAttribute(name = "password")
    @XmlSchemaType(name = "anySimpleType")
    @XmlJavaTypeAdapter(EncryptedStringXmlAdapter.class)
    @JsonProperty(
        value = "password"
    )
    @Schema(
        name = "password",
        description = "The password of the keystore entry."
    )
    protected String password;

    /**
     * Gets the value of the alias property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getAlias() {
        return alias;
    }

    /**
     * Sets the value of the alias property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setAlias(String value) {
        this.alias = value;
    }

    /**
     * Returns true if alias is set.
     */
    public boolean isSetAlias() {
        return (this.alias != null);
    }

    /**
     * Gets the value of the password property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getPassword() {
        // This may return null when no password was given, so callers must handle null.
        return password;
    }

    /**
     * Sets the value of the password property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setPassword(String value) {
        this.password = value;
    }

    /**
     * Returns true if password is set.
     */
    public boolean isSetPassword() {
        return (this.password != null);
    }

}
