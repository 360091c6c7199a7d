package net.mimefen.starter.config.schema.application;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.util.ArrayList;
import java.util.List;

import net.mimefen.starter.config.EncryptedStringXmlAdapter;

/**
 * The settings for the global keystore of the server. This keystore stores
 * globally available certificates.
 * <p>
 * Java class for KeystoreType complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "KeystoreType", propOrder = {
    "entry"
})
@JsonAutoDetect(
    isGetterVisibility = JsonAutoDetect.Visibility.NONE,
    getterVisibility = JsonAutoDetect.Visibility.NONE,
    setterVisibility = JsonAutoDetect.Visibility.NONE
)
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
@Schema(
    description = "Defines settings for the global keystore used by the server. This keystore is used to store globally available certificates (e.g. for usage in the signature web service).",
    name = "ApplicationConfig_Keystore"
)
public class KeystoreType {

    // entry has no XmlAttribute, so it maps to repeated child elements. It stays null until
    // getEntry is first called or entries are read in.
    @JsonProperty("entry")
    @Schema(
        name = "entry"
    )
    protected List<KeystoreEntryType> entry;

    // An unset type reads as NONE through getType, which matches the schema default.
    @XmlAttribute(name = "type")
    @JsonProperty(
        value = "type",
        defaultValue = "NONE"
    )
    @Schema(
        name = "type",
        description = "The format of the keystore file.\n" +
            "\n" +
            "*   NONE = Keystore not defined.\n" +
            "*   JKS = A Java keystore (file based with an extension like \".jks\").\n" +
            "*   PKCS11 = A PKCS11 keystore (Smart cards, USB keys/token and hardware security modules (HSMs)).\n" +
            "*   PKCS12 = A PKCS12 keystore (file based with the extensions like \".p12\" or \".pfx\").",
        defaultValue = "NONE"
    )
    protected GlobalKeystoreFormatType type;

    // XML conversion passes through EncryptedStringXmlAdapter, as it does for
    // KeystoreEntryType.password. An unset value reads as the empty string.
    @XmlAttribute(name = "password")
    @XmlJavaTypeAdapter(EncryptedStringXmlAdapter.class)
    @JsonProperty(
        value = "password",
        defaultValue = ""
    )
    @Schema(
        name = "password",
        description = "The password required to access the keystore.",
        defaultValue = ""
    )
    protected String password;

    /**
     * Gets the value of the entry property.
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the entry property.
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getEntry().add(newItem);
     * </pre>
     * <p>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link KeystoreEntryType }
     */
    public List<KeystoreEntryType> getEntry() {
        // The list is created lazily, so after this call the field is no longer null even if
        // nothing is added. Callers add entries through the returned live list.
        if (entry == null) {
            entry = new ArrayList<>();
        }
        return this.entry;
    }

    /**
     * Returns true if entry is set.
     */
    public boolean isSetEntry() {
        // Both null and an empty list count as unset, so a bare getEntry() call does not make the
        // entry list appear set.
        return ((this.entry != null) && (!this.entry.isEmpty()));
    }

    public void unsetEntry() {
        // This drops the list. A list obtained earlier from getEntry becomes detached, and later
        // additions to it are lost.
        this.entry = null;
    }

    /**
     * Gets the value of the type property.
     *
     * @return possible object is
     * {@link GlobalKeystoreFormatType }
     */
    public GlobalKeystoreFormatType getType() {
        if (type == null) {
            return GlobalKeystoreFormatType.NONE;
        } else {
            return type;
        }
    }

    /**
     * Sets the value of the type property.
     *
     * @param value allowed object is
     *              {@link GlobalKeystoreFormatType }
     */
    public void setType(GlobalKeystoreFormatType value) {
        this.type = value;
    }

    /**
     * Returns true if type is set.
     */
    public boolean isSetType() {
        return (this.type != null);
    }

    /**
     * Gets the value of the password property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getPassword() {
        // This never returns null. Use isSetPassword to tell an explicit empty password from an
        // absent one.
        if (password == null) {
            return "";
        } else {
            return password;
        }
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
