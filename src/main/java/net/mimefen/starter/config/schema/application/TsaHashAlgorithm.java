/*
 * Lists the hash algorithms a time stamp authority setting may name, each tied to the exact text
 * used in XML, JSON and the API schema. value() yields that text and fromValue maps text back to a
 * constant; TsaType falls back to SHA_1 when none is set.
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

import static com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility.NONE;
import static com.fasterxml.jackson.annotation.JsonInclude.Include.NON_DEFAULT;

@XmlType(name = "TsaHashAlgorithm")
@XmlEnum
@JsonAutoDetect(
        getterVisibility = NONE,
        isGetterVisibility = NONE,
        setterVisibility = NONE
)
@JsonInclude(value = NON_DEFAULT)
@Schema(
        name = "ApplicationConfig_TsaHashAlgorithm",
        enumAsRef = false,
        extensions = @Extension(
                name = "x-mimefen-codegen",
                properties = @ExtensionProperty(
                        name = "enumName",
                        value = "ApplicationConfig_TsaHashAlgorithm"
                )
        )
)
public enum TsaHashAlgorithm {

    // Constant names use '_' because Java identifiers can't hold '-'; the quoted text, not the
    // constant name, is what gets read and written.
    @XmlEnumValue(value = "MD5")
    @Schema(name = "MD5")
    @JsonProperty(value = "MD5")
    MD_5("MD5"),

    @XmlEnumValue(value = "SHA-1")
    @Schema(name = "SHA-1")
    @JsonProperty(value = "SHA-1")
    SHA_1("SHA-1"),

    @XmlEnumValue(value = "SHA-224")
    @Schema(name = "SHA-224")
    @JsonProperty(value = "SHA-224")
    SHA_224("SHA-224"),

    @XmlEnumValue(value = "SHA-256")
    @Schema(name = "SHA-256")
    @JsonProperty(value = "SHA-256")
    SHA_256("SHA-256"),

    @XmlEnumValue(value = "SHA-384")
    @Schema(name = "SHA-384")
    @JsonProperty(value = "SHA-384")
    SHA_384("SHA-384"),

    @XmlEnumValue(value = "SHA-512")
    @Schema(name = "SHA-512")
    @JsonProperty(value = "SHA-512")
    SHA_512("SHA-512");

    // The external spelling, e.g. "SHA-256" for SHA_256, fixed per constant.
    private final String value;

    TsaHashAlgorithm(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    // Scans the constants in declaration order with exact, case-sensitive comparison: "SHA-256"
    // yields SHA_256, while "sha-256" or the constant name "SHA_256" matches nothing.
    public static TsaHashAlgorithm fromValue(String v) {
        for (TsaHashAlgorithm c : TsaHashAlgorithm.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        // Unknown text and null both end here, and the exception message is the rejected text
        // itself.
        throw new IllegalArgumentException(v);
    }

}
