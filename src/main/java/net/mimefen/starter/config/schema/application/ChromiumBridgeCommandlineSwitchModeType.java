/*
 * Lists the two operation modes a command line switch entry can carry, add and remove, and binds
 * each constant to the lowercase string used in XML, JSON and the API schema. That stored string
 * is what both fromValue and value() work from, so the annotations and the constructor argument of
 * a constant must always name the same string.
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

@XmlType(name = "ChromiumBridgeCommandlineSwitchModeType")
@XmlEnum
@JsonAutoDetect(isGetterVisibility = JsonAutoDetect.Visibility.NONE,
        getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
@Schema(description = "Defines the operation mode for the command line switch.\n" +
        "\n" +
        "*   ADD = add the command line switch\n" +
        "*   REMOVE = remove the command line switch",
        name = "ApplicationConfig_ChromiumBridgeCommandlineSwitchMode",
        enumAsRef = false,
        extensions = {
                @Extension(
                        name = "x-mimefen-codegen",
                        properties = @ExtensionProperty(
                                name = "enumName",
                                value = "ApplicationConfig_ChromiumBridgeCommandlineSwitchMode"))
        }
)
public enum ChromiumBridgeCommandlineSwitchModeType {

    // Java code uses the uppercase constant names, while configuration files and requests must
    // spell the modes in lowercase, as add or remove.
    @XmlEnumValue("add")
    @Schema(name = "add")
    @JsonProperty("add")
    ADD("add"),

    @XmlEnumValue("remove")
    @Schema(name = "remove")
    @JsonProperty("remove")
    REMOVE("remove");
    private final String value;

    ChromiumBridgeCommandlineSwitchModeType(String v) {
        value = v;
    }

    // Walks values() and returns the constant whose stored string equals v exactly, so matching is
    // case-sensitive: "remove" gives REMOVE, while "Remove" or null reach the throw, an
    // IllegalArgumentException whose message is v itself.
    public static ChromiumBridgeCommandlineSwitchModeType fromValue(String v) {
        for (ChromiumBridgeCommandlineSwitchModeType c : ChromiumBridgeCommandlineSwitchModeType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

    // Returns the lowercase string, e.g. ADD gives "add", which fromValue maps back to ADD.
    public String value() {
        return value;
    }

}
