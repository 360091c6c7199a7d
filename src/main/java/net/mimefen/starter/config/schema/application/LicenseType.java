package net.mimefen.starter.config.schema.application;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlType;

/**
 * The license to be used for the server, given by a license key and the name
 * of the licensee.
 * <p>
 * Java class for LicenseType complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "LicenseType")
@JsonAutoDetect(
    isGetterVisibility = JsonAutoDetect.Visibility.NONE,
    getterVisibility = JsonAutoDetect.Visibility.NONE,
    setterVisibility = JsonAutoDetect.Visibility.NONE
)
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
@Schema(
    description = "Defines the license to be used for the server.",
    name = "ApplicationConfig_License"
)
public class LicenseType {

    /**
     * Five six-character parts joined by four minus signs give 34 characters, as the schema
     * describes. setKey stores any string without checking that form.
     */
    @XmlAttribute(name = "key")
    @JsonProperty(
        value = "key",
        defaultValue = ""
    )
    @Schema(
        name = "key",
        description = "License key. Divided into five parts, each part delimited by a minus sign. Each part has six characters.",
        defaultValue = ""
    )
    protected String key;

    /**
     * The value is kept exactly as given, and the schema notes that its notation matters together
     * with the key.
     */
    @XmlAttribute(name = "licensee")
    @JsonProperty(
        value = "licensee",
        defaultValue = ""
    )
    @Schema(
        name = "licensee",
        description = "Name of the licensee. Is used in conjunction with the license key. Notation is important.",
        defaultValue = ""
    )
    protected String licensee;

    /**
     * Gets the value of the key property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getKey() {
        // An unset key reads as the empty string, so callers never see null. isSetKey tells an
        // absent key from an explicit empty one.
        if (key == null) {
            return "";
        } else {
            return key;
        }
    }

    /**
     * Sets the value of the key property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setKey(String value) {
        this.key = value;
    }

    /**
     * Returns true if key is set.
     */
    public boolean isSetKey() {
        return (this.key != null);
    }

    /**
     * Gets the value of the licensee property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getLicensee() {
        // The fallback here is the same as for getKey: an unset licensee reads as the empty
        // string.
        if (licensee == null) {
            return "";
        } else {
            return licensee;
        }
    }

    /**
     * Sets the value of the licensee property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setLicensee(String value) {
        this.licensee = value;
    }

    /**
     * Returns true if licensee is set.
     */
    public boolean isSetLicensee() {
        return (this.licensee != null);
    }

}
