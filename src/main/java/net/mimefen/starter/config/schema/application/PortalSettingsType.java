/*
 * Binds the portal part of the application configuration for both XML and JSON. JAXB reads and
 * writes the fields directly, and Jackson sees only the fields, because getter and setter
 * detection is turned off. The empty propOrder leaves the element order unfixed, and NON_DEFAULT
 * keeps unset fields out of the JSON output.
 */
package net.mimefen.starter.config.schema.application;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Defines the settings the portal applies to documents.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PortalSettingsType", propOrder = {})
@JsonAutoDetect(isGetterVisibility = JsonAutoDetect.Visibility.NONE,
        getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
@Schema(description = "Defines the settings the portal applies to documents.", name = "ApplicationConfig_PortalSettings")
public class PortalSettingsType {

    // Null when the element is absent; Signature has no fields, so only its presence is carried.
    @JsonProperty("signature")
    @Schema(name = "signature", description = "Defines the settings for signing documents in the portal.")
    protected Signature signature;

    // Like signature, this is an empty type whose only information is whether it is present.
    @JsonProperty("compress")
    @Schema(name = "compress", description = "Defines the settings for compressing documents in the portal.")
    protected Compress compress;

    /**
     * Settings for signing documents in the portal.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    @Schema(description = "Defines the settings for signing documents in the portal.", name = "ApplicationConfig_PortalSettingsSignature")
    public static class Signature {
    }

    /**
     * Settings for compressing documents in the portal.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    @Schema(description = "Defines the settings for compressing documents in the portal.", name = "ApplicationConfig_PortalSettingsCompress")
    public static class Compress {
    }
}
