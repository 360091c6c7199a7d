/*
 * Lists the two queue sizing modes a configuration can name. Each constant maps to the same text
 * in XML binding, JSON and the generated API schema. value and fromValue convert between the
 * constants and that text.
 */
package net.mimefen.starter.config.schema.application;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.extensions.Extension;
import io.swagger.v3.oas.annotations.extensions.ExtensionProperty;
import io.swagger.v3.oas.annotations.media.Schema;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlType;

@XmlEnum
@XmlType(name = "QueueModeType")
@JsonAutoDetect(
    getterVisibility = JsonAutoDetect.Visibility.NONE,
    isGetterVisibility = JsonAutoDetect.Visibility.NONE,
    setterVisibility = JsonAutoDetect.Visibility.NONE
)
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
@Schema(name = "ApplicationConfig_QueueMode",
    description = """
        Defines how the size of the queue is determined.

        With `AUTO`, it is calculated automatically by the server based on the number of configured instances.""",
    enumAsRef = false,
    extensions = {
    @Extension(name = "x-mimefen-codegen", properties = {
    @ExtensionProperty(name = "enumName", value = "ApplicationConfig_QueueMode")
            })
})
public enum QueueModeType {

    @Schema(name = "AUTO")
    @JsonProperty("AUTO")
    AUTO,
    @Schema(name = "MANUAL")
    @JsonProperty("MANUAL")
    MANUAL;

    // Returns the constant's declared name, so AUTO yields "AUTO", which matches both its JSON
    // property and its XML enum value.
    public String value() {
        return name();
    }

    // Parsing is exact and case-sensitive through valueOf: "MANUAL" gives MANUAL, while "manual"
    // or any unknown text throws IllegalArgumentException and null throws NullPointerException.
    public static QueueModeType fromValue(String v) {
        return valueOf(v);
    }

}
