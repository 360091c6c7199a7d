/*
 * Wraps the list of configured OAuth2 providers. The list is created on first access and shared
 * with callers, who add or remove providers through the returned reference, since there is no
 * setter.
 */
package net.mimefen.starter.config.schema.server;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * OAuth2 provider configuration
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "OAuthProvidersType", propOrder = {
        "provider"
})
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, isGetterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
@Schema(name = "ServerConfig_OAuthProviders", description = "Defines the settings for an OAuth2 provider that are required to validate the provider's tokens.")
public class OAuthProvidersType {

    @JsonProperty("provider")
    @Schema(name = "provider")
    protected List<OAuthProviderType> provider;

    public List<OAuthProviderType> getProvider() {
        // Creates and stores an empty ArrayList on the first call, so the result is never null and
        // later calls return that same list.
        if (provider == null) {
            provider = new ArrayList<OAuthProviderType>();
        }
        return provider;
    }

    public boolean isSetProvider() {
        // An empty list counts as not set, so calling getProvider alone, which creates an empty
        // list, does not make this true.
        return ((this.provider!= null)&&(!this.provider.isEmpty()));
    }

    public void unsetProvider() {
        this.provider = null;
    }

}
