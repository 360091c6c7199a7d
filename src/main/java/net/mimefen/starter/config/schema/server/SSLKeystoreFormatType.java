/*
 * Lists the key store formats a configuration may name and maps each constant to the exact string
 * used in XML, JSON and the OpenAPI schema. fromValue turns such a string back into a constant.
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
 * Sets the key store type. Supported key store types are JKS or PKCS12.
 */
@XmlType(name = "SSLKeystoreFormatType")
@XmlEnum
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, isGetterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
@Schema(name = "ServerConfig_SSLKeystoreFormat", enumAsRef = false, extensions = {
        @Extension(name = "x-mimefen-codegen", properties = {
                @ExtensionProperty(name = "enumName", value = "ServerConfig_SSLKeystoreFormat")
        })
})
public enum SSLKeystoreFormatType {

    // JKS needs no XmlEnumValue because JAXB falls back to the constant name, which already equals
    // "JKS"; PKCS_12 needs one because its name differs from "PKCS12".
    @Schema(name = "JKS")
    @JsonProperty("JKS")
    JKS("JKS"),
    @XmlEnumValue("PKCS12")
    @Schema(name = "PKCS12")
    @JsonProperty("PKCS12")
    PKCS_12("PKCS12");
    private final String value;

    SSLKeystoreFormatType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    public static SSLKeystoreFormatType fromValue(String v) {
        for (SSLKeystoreFormatType c : SSLKeystoreFormatType.values()) {
            // Case-sensitive linear scan. For example, fromValue("PKCS12") returns PKCS_12, while
            // "pkcs12", null or any unknown string ends in the exception below with the input as
            // its message.
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
