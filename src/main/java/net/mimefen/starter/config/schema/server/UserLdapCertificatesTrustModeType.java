/*
 * Enumerates the two ways certificates from an LDAP server may be treated, and ties each constant
 * to one wire string that JAXB, Jackson and the OpenAPI schema all use. The constructor stores
 * that string, value() returns it, and fromValue maps a string back to its constant by exact,
 * case-sensitive comparison.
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

@XmlType(name = "UserLdapCertificatesTrustModeType")
@XmlEnum @JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility=JsonAutoDetect.Visibility.NONE,
        isGetterVisibility=JsonAutoDetect.Visibility.NONE)
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
@Schema(extensions = @Extension(name = "x-mimefen-codegen", properties = {
    @ExtensionProperty(name = "enumName", value = "ServerConfig_UserLdapCertificatesTrustMode") }),
    name = "ServerConfig_UserLdapCertificatesTrustMode",
    description = "Specifies the mode of handling the certificates presented by the LDAP server during connection establishment.\n\n" +
            "*   validate = Only certificates that can be verified as publicly valid are classified as trusted. It may be necessary to place the certificate or the issuer's certificate in the server's truststore. Self-signed certificates (e.g. from an own certificate authority) are excluded if they cannot be verified via a configured truststore.\n" +
            "*   acceptAll = All certificates are classified as trusted, including expired, unverifiable, invalid or self-signed certificates.",
    enumAsRef = false)
public enum UserLdapCertificatesTrustModeType {


    @XmlEnumValue("validate")
    @Schema(name = "validate")
    @JsonProperty("validate")
    VALIDATE("validate"),

    @XmlEnumValue("acceptAll")
    @Schema(name = "acceptAll")
    @JsonProperty("acceptAll")
    ACCEPT_ALL("acceptAll");
    // Wire spelling of the constant, which differs from the constant name for ACCEPT_ALL
    // (camelCase "acceptAll" versus upper snake case); it must stay equal to the XmlEnumValue and
    // JsonProperty strings on the same constant.
    private final String value;

    UserLdapCertificatesTrustModeType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    // Scans values() in declaration order and returns the first constant whose wire string equals
    // v, so "acceptAll" yields ACCEPT_ALL while "ACCEPTALL" or "accept_all" match nothing; a null
    // argument also matches nothing, since equals(null) is false.
    public static UserLdapCertificatesTrustModeType fromValue(String v) {
        for (UserLdapCertificatesTrustModeType c: UserLdapCertificatesTrustModeType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        // An unknown string ends in an exception rather than a fallback to VALIDATE, and the
        // rejected input itself becomes the exception message.
        throw new IllegalArgumentException(v);
    }

}
