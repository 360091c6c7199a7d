/*
 * Enumerates the two OAuth flow choices a server configuration can name, and ties each constant to
 * the exact string used for it in XML, JSON and the generated API schema. JAXB, Jackson and
 * Swagger read that string from the annotations on each constant. The private value field holds
 * the same string for code that converts by hand: value() reads it, and fromValue maps a string
 * back to a constant.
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
 * <p>Java class for OAuthProviderFlowType.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;simpleType name="OAuthProviderFlowType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="clientCredentials"/>
 *     &lt;enumeration value="authorizationCodeWithPkce"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 */
@XmlType(name = "OAuthProviderFlowType")
@XmlEnum
@JsonAutoDetect(isGetterVisibility = JsonAutoDetect.Visibility.NONE, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
@Schema(name = "ServerConfig_OAuthProviderFlow", enumAsRef = false, extensions = @Extension(name = "x-mimefen-codegen", properties = @ExtensionProperty(name = "enumName", value = "ServerConfig_OAuthProviderFlow")))
public enum OAuthProviderFlowType {

    // The string passed to each constructor must match that constant's @XmlEnumValue and
    // @JsonProperty names, or fromValue would disagree with what the serializers read and write.
    @XmlEnumValue("clientCredentials")
    @Schema(name = "clientCredentials")
    @JsonProperty("clientCredentials")
    CLIENT_CREDENTIALS("clientCredentials"),

    @XmlEnumValue("authorizationCodeWithPkce")
    @Schema(name = "authorizationCodeWithPkce")
    @JsonProperty("authorizationCodeWithPkce")
    AUTHORIZATION_CODE_WITH_PKCE("authorizationCodeWithPkce");
    private final String value;

    OAuthProviderFlowType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    // Scans the constants in declaration order and compares strings exactly, so case matters:
    // "clientCredentials" yields CLIENT_CREDENTIALS, but "ClientCredentials" matches nothing.
    public static OAuthProviderFlowType fromValue(String v) {
        for (OAuthProviderFlowType c : OAuthProviderFlowType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        // Reached when no constant matches, including for null, since equals returns false for it;
        // the exception message is the rejected input itself.
        throw new IllegalArgumentException(v);
    }

}
