/*
 * Enumerates the three OAuth provider kinds a server configuration can select, and binds each
 * constant to the exact string used in XML, JSON and the generated API schema. JAXB, Jackson and
 * Swagger read that string from the annotations on each constant. The private value field repeats
 * it, so value() can return it and fromValue can turn a string back into a constant.
 */
package net.mimefen.starter.config.schema.server;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.extensions.Extension;
import io.swagger.v3.oas.annotations.extensions.ExtensionProperty;
import io.swagger.v3.oas.annotations.media.Schema;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for OAuthProviderNameType.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;simpleType name="OAuthProviderNameType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="generic"/>
 *     &lt;enumeration value="azureAd"/>
 *     &lt;enumeration value="auth0"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 */
@XmlType(name = "OAuthProviderNameType")
@XmlEnum
@JsonAutoDetect(isGetterVisibility = JsonAutoDetect.Visibility.NONE, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
@Schema(name = "ServerConfig_OAuthProviderName", enumAsRef = false, extensions = @Extension(name = "x-mimefen-codegen", properties = @ExtensionProperty(name = "enumName", value = "ServerConfig_OAuthProviderName")))
public enum OAuthProviderNameType {

    // Each constructor argument repeats that constant's annotation names; keep them identical so
    // that hand conversion and serializer output agree.
    @XmlEnumValue("generic")
    @Schema(name = "generic")
    @JsonProperty("generic")
    GENERIC("generic"),

    @XmlEnumValue("azureAd")
    @Schema(name = "azureAd")
    @JsonProperty("azureAd")
    AZURE_AD("azureAd"),

    @XmlEnumValue("auth0")
    @Schema(name = "auth0")
    @JsonProperty("auth0")
    AUTH_0("auth0");
    private final String value;

    OAuthProviderNameType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    // Linear, case-sensitive match over the three constants: "azureAd" returns AZURE_AD, while
    // "azuread" or "auth_0" falls through to the exception.
    public static OAuthProviderNameType fromValue(String v) {
        for (OAuthProviderNameType c : OAuthProviderNameType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        // Thrown for any string outside the three values, and for null, because
        // String.equals(null) is false.
        throw new IllegalArgumentException(v);
    }

}
