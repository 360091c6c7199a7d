package net.mimefen.starter.config.schema.application;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlType;

/**
 * A switch is written as the XML attributes name, value and mode rather than as child elements. In
 * JSON the same keys are used, and null attributes are left out.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ChromiumBridgeCommandLineSwitchType")
@JsonAutoDetect(isGetterVisibility = JsonAutoDetect.Visibility.NONE,
        getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
@Schema(description = "Defines a single command line switch for the Chromium process. This switch consists of a name for " +
        "the switch and an associated value.",
        name = "ApplicationConfig_ChromiumBridgeCommandLineSwitch")
public class ChromiumBridgeCommandLineSwitchType {

    /**
     * Passed to Chromium exactly as stored, with no leading dashes added or stripped and no change
     * of case, so nothing here catches a misspelt name.
     */
    @XmlAttribute(name = "name")
    @JsonProperty("name")
    @Schema(name = "name", description = "Sets the name of the Chromium command line switch. The name must be spelled correctly " +
            "(without \"--\" and in correct upper/lower case), because it will be used unchanged.")
    protected String name;
    /**
     * Also used unchanged, so any quoting or escaping must already be part of the stored string.
     */
    @XmlAttribute(name = "value")
    @JsonProperty("value")
    @Schema(name = "value", description = "Defines the value of the Chromium command line switch. The value for the switch is used unchanged and " +
            "must be escaped properly.")
    protected String value;
    /**
     * defaultValue only documents the default. Deserializing leaves an absent mode as null, and
     * getMode supplies ADD in that case.
     */
    @XmlAttribute(name = "mode")
    @JsonProperty(value = "mode", defaultValue = "add")
    @Schema(name = "mode", defaultValue = "add", description = "Sets the mode for the command line switch.")
    protected ChromiumBridgeCommandlineSwitchModeType mode;

    /**
     * Gets the name of the Chromium command line switch. The name must be spelled correctly
     * (without "--" and in correct upper/lower case), because it will be used unchanged.
     *
     * @return possible object is {@link String }
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     *
     * @param value allowed object is {@link String }
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Returns whether the name property is set.
     *
     * @return true if not null
     */
    public boolean isSetName() {
        return (this.name != null);
    }

    /**
     * Defines the value of the Chromium command line switch. The value for the switch is used
     * unchanged and must be escaped properly.
     *
     * @return possible object is {@link String }
     */
    public String getValue() {
        return value;
    }

    /**
     * Sets the value of the value property.
     *
     * @param value allowed object is {@link String }
     */
    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Returns whether the value property is set.
     *
     * @return true if not null
     */
    public boolean isSetValue() {
        return (this.value != null);
    }

    /**
     * Gets the value of the mode property.
     *
     * @return possible object is {@link ChromiumBridgeCommandlineSwitchModeType }
     */
    public ChromiumBridgeCommandlineSwitchModeType getMode() {
        // An absent mode falls back to ADD without storing it, so isSetMode stays false and the
        // attribute stays out of output.
        if (mode == null) {
            return ChromiumBridgeCommandlineSwitchModeType.ADD;
        } else {
            return mode;
        }
    }

    /**
     * Sets the value of the mode property.
     *
     * @param value allowed object is {@link ChromiumBridgeCommandlineSwitchModeType }
     */
    public void setMode(ChromiumBridgeCommandlineSwitchModeType value) {
        this.mode = value;
    }

    /**
     * Returns whether the mode property is set.
     *
     * @return true if not null
     */
    public boolean isSetMode() {
        return (this.mode != null);
    }

}
