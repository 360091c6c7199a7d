/*
 * Lists the three compression choices for portal files. Each constant carries the lowercase string
 * that the XML, JSON and schema annotations also use as its name. fromValue turns such a string
 * back into a constant.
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

/**
 * An enumeration of possible options for compression of files in the portal.
 *
 */
@XmlType(name = "PortalCompressProfileType")
@XmlEnum
@Schema(
        enumAsRef = false,
        name = "ApplicationConfig_PortalCompressProfile",
        extensions = @Extension(
                name = "x-mimefen-codegen", properties = {
                @ExtensionProperty(name = "enumName", value = "ApplicationConfig_PortalCompressProfile")
            }
        )
)
@JsonAutoDetect(
        isGetterVisibility = JsonAutoDetect.Visibility.NONE,
        getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE
)
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
public enum PortalCompressProfileType {
    @XmlEnumValue("always")
    @Schema(name = "always")
    @JsonProperty("always")
    ALWAYS("always"),
    @XmlEnumValue("never")
    @Schema(name = "never")
    @JsonProperty("never")
    NEVER("never"),
    @XmlEnumValue("recompress")
    @Schema(name = "recompress")
    @JsonProperty("recompress")
    RECOMPRESS("recompress");
    // The wire string for the constant. It must stay equal to the XmlEnumValue and JsonProperty
    // names, or fromValue and the serialized form will drift apart.
    private final String value;

    PortalCompressProfileType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    // Scans values() in declaration order and compares the strings exactly and with case. For
    // example, "recompress" gives RECOMPRESS, but "Recompress" matches nothing.
    public static PortalCompressProfileType fromValue(String v) {
        for (PortalCompressProfileType c : PortalCompressProfileType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        // Any unmatched string, including null (equals(null) is false for every constant), ends
        // here. No default constant is chosen.
        throw new IllegalArgumentException(v);
    }

}
