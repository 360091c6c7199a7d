/*
 * Top-level OAuth2 settings holding a single nested providers element, bound to XML through JAXB
 * field access and to JSON through the annotated field.
 */
package net.mimefen.starter.config.schema.server;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

/**
 * OAuth2 configuration settings.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "OAuthType", propOrder = {})
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, isGetterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
@Schema(name = "ServerConfig_OAuth", description = "Defines settings for external OAuth2 providers that issue authorization tokens to clients required for API access. The settings are necessary to validate the validity of the tokens by the server.")
public class OAuthType {

    // Left null until set, and with NON_DEFAULT inclusion a null value is omitted when writing
    // JSON.
    @JsonProperty("providers")
    @Schema(name = "providers", description = "Defines the external providers that should issue OAuth2 tokens and be verifiable by the server.")
    protected OAuthProvidersType providers;

    /**
     * OAuth2 Providers configuration
     */
    public OAuthProvidersType getProviders() {
        // Unlike OAuthProvidersType.getProvider, this creates nothing and returns null when unset,
        // so callers should check isSetProviders first.
        return providers;
    }

    public void setProviders(OAuthProvidersType value) {
        this.providers = value;
    }

    public boolean isSetProviders() {
        return (this.providers!= null);
    }

}
