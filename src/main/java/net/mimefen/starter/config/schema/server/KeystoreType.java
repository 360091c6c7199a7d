package net.mimefen.starter.config.schema.server;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import net.mimefen.starter.config.EncryptedStringXmlAdapter;

/**
 * <p>Java class for KeystoreType complex type.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;complexType name="KeystoreType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="type" type="SSLKeystoreFormatType" default="JKS" />
 *       &lt;attribute name="password" type="EncryptedStringType" default="mimefen" />
 *       &lt;attribute name="file" type="{http://www.w3.org/2001/XMLSchema}string" default="ssl.jks" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "KeystoreType")
@XmlSeeAlso({SSLType.Keystore.class})
@JsonAutoDetect(isGetterVisibility = JsonAutoDetect.Visibility.NONE, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
@Schema(name = "ServerConfig_Keystore", description = "Defines a certificate keystore.")
public class KeystoreType {

    // Fields stay null until set, so null means "not configured" rather than a value. The getters
    // supply the schema default, and the isSet methods report whether a value was given. Getters
    // and setters are hidden from Jackson, so JSON reads and writes these fields directly and
    // leaves an unset field out instead of writing its default.
    @XmlAttribute(name = "type")
    @JsonProperty(value = "type", defaultValue = "JKS")
    @Schema(name = "type", description = "The format of the keystore file.\n\n*   JKS = A Java keystore (file based with an extension like \".jks\").\n*   PKCS12 = A PKCS12 keystore (file based with the extensions like \".p12\" or \".pfx\").", defaultValue = "JKS")
    protected SSLKeystoreFormatType type;

    @XmlAttribute(name = "password")
    @XmlJavaTypeAdapter(EncryptedStringXmlAdapter.class)
    @JsonProperty(value = "password", defaultValue = "mimefen")
    @Schema(name = "password", description = "The password required to access the keystore.", defaultValue = "mimefen")
    protected String password;

    @XmlAttribute(name = "file")
    @JsonProperty(value = "file", defaultValue = "ssl.jks")
    @Schema(name = "file", description = "The name of the keystore file to use.", defaultValue = "ssl.jks")
    protected String file;

    /**
     * Gets the value of the type property.
     *
     * @return possible object is {@link SSLKeystoreFormatType }
     */
    public SSLKeystoreFormatType getType() {
        // An unset type reads as JKS, and setType(null) returns the property to this state.
        if (type == null) {
            return SSLKeystoreFormatType.JKS;
        } else {
            return type;
        }
    }

    /**
     * Sets the value of the type property.
     *
     * @param value allowed object is {@link SSLKeystoreFormatType }
     */
    public void setType(SSLKeystoreFormatType value) {
        this.type = value;
    }

    public boolean isSetType() {
        return (this.type != null);
    }

    /**
     * Gets the value of the password property.
     *
     * @return possible object is {@link String }
     */
    public String getPassword() {
        // There is no unset method; setPassword(null) clears an explicit value so the schema
        // default is returned again.
        if (password == null) {
            return "mimefen";
        } else {
            return password;
        }
    }

    /**
     * Sets the value of the password property.
     *
     * @param value allowed object is {@link String }
     */
    public void setPassword(String value) {
        this.password = value;
    }

    public boolean isSetPassword() {
        return (this.password != null);
    }

    /**
     * Gets the value of the file property.
     *
     * @return possible object is {@link String }
     */
    public String getFile() {
        // The default file name does not follow the type: with type PKCS12 and no file given, this
        // still returns "ssl.jks".
        if (file == null) {
            return "ssl.jks";
        } else {
            return file;
        }
    }

    /**
     * Sets the value of the file property.
     *
     * @param value allowed object is {@link String }
     */
    public void setFile(String value) {
        this.file = value;
    }

    public boolean isSetFile() {
        return (this.file != null);
    }

}
