/*
 * Maps keystore formats to the text used for them in XML, JSON and the API schema. Each constant
 * keeps its text, value() returns it, and fromValue() finds a constant from it. PKCS_11 and
 * PKCS_12 are written as PKCS11 and PKCS12 through XmlEnumValue and JsonProperty, because their
 * Java names hold an underscore.
 */
package net.mimefen.starter.config.schema.application;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.extensions.Extension;
import io.swagger.v3.oas.annotations.extensions.ExtensionProperty;
import io.swagger.v3.oas.annotations.media.Schema;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "GlobalKeystoreFormatType")
@XmlEnum
@JsonAutoDetect(
    isGetterVisibility = JsonAutoDetect.Visibility.NONE,
    getterVisibility = JsonAutoDetect.Visibility.NONE,
    setterVisibility = JsonAutoDetect.Visibility.NONE
)
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
@Schema(
    name = "ApplicationConfig_GlobalKeystoreFormat",
    enumAsRef = false,
    extensions = @Extension(
        name = "x-mimefen-codegen",
        properties = {
            @ExtensionProperty(
                name = "enumName",
                value = "ApplicationConfig_GlobalKeystoreFormat"
            )
        }
    )
)
public enum GlobalKeystoreFormatType {

    @Schema(
        name = "NONE"
    )
    @JsonProperty("NONE")
    NONE("NONE"),
    @Schema(
        name = "JKS"
    )
    @JsonProperty("JKS")
    JKS("JKS"),
    @Schema(
        name = "PKCS11"
    )
    @JsonProperty("PKCS11")
    @XmlEnumValue("PKCS11")
    PKCS_11("PKCS11"),
    @Schema(
        name = "PKCS12"
    )
    @JsonProperty("PKCS12")
    @XmlEnumValue("PKCS12")
    PKCS_12("PKCS12");
    // The text form of each constant, set once by the constructor and never changed.
    private final String value;

    GlobalKeystoreFormatType(String text) {
        this.value = text;
    }

    public String value() {
        return value;
    }

    // Scans every constant in declaration order and compares texts exactly, so "PKCS12" gives
    // PKCS_12, while "pkcs12" or "PKCS_12" match nothing; a null argument also matches nothing.
    public static GlobalKeystoreFormatType fromValue(String v) {
        for (GlobalKeystoreFormatType c: GlobalKeystoreFormatType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        // The exception message is the rejected text itself.
        throw new IllegalArgumentException(v);
    }

}
