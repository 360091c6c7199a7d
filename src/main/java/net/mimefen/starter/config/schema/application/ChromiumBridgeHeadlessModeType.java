/*
 * Names the two headless modes, old and new, that configuration can select, and binds each
 * constant to the lowercase string written in XML and JSON and shown in the API schema. The stored
 * string is the key both fromValue and value() rely on, so a new mode needs matching XML, schema
 * and JSON annotations, a constructor argument with the same string, and an entry in the schema
 * description text above.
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
 * Java class for ChromiumBridgeHeadlessModeType.
 *
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * <p>
 *
 * <pre>
 * &lt;simpleType name="ChromiumBridgeHeadlessModeType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="old"/>
 *     &lt;enumeration value="new"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 */
@XmlType(name = "ChromiumBridgeHeadlessModeType")
@XmlEnum
@JsonAutoDetect(isGetterVisibility = JsonAutoDetect.Visibility.NONE,
        getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
@Schema(description = "Defines the different headless modes of the Chromium instance.\n" +
        "\n" +
        "*   NEW = Uses the same code base for the Chromium headless instance as the normal non-headless browser.\n" +
        "*   OLD = Uses the old code base for the Chromium headless instance, which is different from the non-headless browser",
        name = "ApplicationConfig_ChromiumBridgeHeadlessMode",
        enumAsRef = false,
        extensions = {
                @Extension(
                        name = "x-mimefen-codegen",
                        properties = @ExtensionProperty(
                                name = "enumName",
                                value = "ApplicationConfig_ChromiumBridgeHeadlessMode"))
        }
)
public enum ChromiumBridgeHeadlessModeType {

    // Declaration order here is OLD then NEW, which is the order values() and so fromValue walk,
    // while the schema description lists NEW first.
    @XmlEnumValue("old")
    @Schema(name = "old")
    @JsonProperty("old")
    OLD("old"),

    @XmlEnumValue("new")
    @Schema(name = "new")
    @JsonProperty("new")
    NEW("new");

    // Set once in the constructor and never changed afterwards; it is the only string fromValue
    // compares against.
    private final String value;

    ChromiumBridgeHeadlessModeType(String v) {
        this.value = v;
    }

    // Returns the constant whose stored string equals v exactly, so "new" gives NEW, but "New", "
    // new" or null match nothing and reach the throw, an IllegalArgumentException whose message is
    // v itself.
    public static ChromiumBridgeHeadlessModeType fromValue(String v) {
        for (ChromiumBridgeHeadlessModeType c : ChromiumBridgeHeadlessModeType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

    // Gives the lowercase string, e.g. OLD returns "old", which is exactly what fromValue accepts
    // back.
    public String value() {
        return value;
    }

}
