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
 * Defines the properties for the Office Bridge
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "OfficeBridgeType", propOrder = {})
@Schema(
        name = "ApplicationConfig_OfficeBridge",
        description = "Defines the settings for the MS Office Bridge. The Office Bridge can be used as an " +
            "alternative (to the built-in conversion) for converting Office documents. The Office Bridge requires " +
            "a local installation of MS Office on the server and works only on Windows."
)
@JsonAutoDetect(
    isGetterVisibility = JsonAutoDetect.Visibility.NONE,
    getterVisibility = JsonAutoDetect.Visibility.NONE,
    setterVisibility = JsonAutoDetect.Visibility.NONE
)
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
public class OfficeBridgeType {

    /**
     * The word app settings of the office bridge.
     */
    @Schema(
        name = "word",
        description = "Defines settings specific for the MS Word application in the office bridge."
    )
    @JsonProperty(value = "word")
    protected OfficeBridgeAppType word;

    /**
     * The excel app settings of the office bridge.
     */
    @Schema(
        name = "excel",
        description = "Defines settings specific for the MS Excel application in the office bridge."
    )
    @JsonProperty(value = "excel")
    protected OfficeBridgeAppType excel;

    /**
     * The powerPoint app settings of the office bridge.
     */
    @Schema(
        name = "powerPoint",
        description = "Defines settings specific for the MS PowerPoint application in the office bridge."
    )
    @JsonProperty(value = "powerPoint")
    protected OfficeBridgeAppType powerPoint;

    /**
     * The visio app settings of the office bridge.
     */
    @Schema(
        name = "visio",
        description = "Defines settings specific for the MS Visio application in the office bridge."
    )
    @JsonProperty(value = "visio")
    protected OfficeBridgeAppType visio;

    // The four application blocks above carry no XML annotation, so field access maps them to
    // child elements. propOrder = {} lets those elements appear in any order. The flags from here
    // on are attributes. Enabled defaults to false, so the bridge is off unless the attribute is
    // given as true.
    @XmlAttribute(name = "enabled")
    @Schema(
        name = "enabled",
        defaultValue = "false",
        description = "If enabled, then the MS Office bridge is activated."
    )
    @JsonProperty(value = "enabled", defaultValue = "false")
    protected Boolean enabled;

    // Word, Excel and PowerPoint default to usable, while Visio defaults to not usable. Each
    // getter fallback below repeats the defaultValue declared here.
    @XmlAttribute(name = "useWord")
    @Schema(
        name = "useWord",
        defaultValue = "true",
        description = "If enabled, then MS Word is usable via the Office bridge."
    )
    @JsonProperty(value = "useWord", defaultValue = "true")
    protected Boolean useWord;

    @XmlAttribute(name = "useExcel")
    @Schema(
        name = "useExcel",
        defaultValue = "true",
        description = "If enabled, then MS Excel is usable via the Office bridge."
    )
    @JsonProperty(value = "useExcel", defaultValue = "true")
    protected Boolean useExcel;

    @XmlAttribute(name = "usePowerPoint")
    @Schema(
        name = "usePowerPoint",
        defaultValue = "true",
        description = "If enabled, then MS PowerPoint is usable via the Office bridge."
    )
    @JsonProperty(value = "usePowerPoint", defaultValue = "true")
    protected Boolean usePowerPoint;

    // Unlike the other three use flags, this defaults to false, so Visio stays off unless it is
    // set explicitly.
    @XmlAttribute(name = "useVisio")
    @Schema(
        name = "useVisio",
        defaultValue = "false",
        description = "If enabled, then MS Visio is usable via the Office bridge."
    )
    @JsonProperty(value = "useVisio", defaultValue = "false")
    protected Boolean useVisio;

    @XmlAttribute(name = "showMessagesOnDebugView")
    @Schema(
        name = "showMessagesOnDebugView",
        defaultValue = "false",
        description = "If enabled, then all debug messages of the Office Bridge will be visible in the Windows " +
            "application [\"SysInternals DebugView\"](https://docs.microsoft.com/en-us/sysinternals/downloads/debugview)"
    )
    @JsonProperty(value = "showMessagesOnDebugView", defaultValue = "false")
    protected Boolean showMessagesOnDebugView;

    /**
     * Gets the value of the word property.
     *
     * @return possible object is {@link OfficeBridgeAppType }
     */
    public OfficeBridgeAppType getWord() {
        // Returns null when no word element was given, because there is no default instance.
        // Callers must check for null, or call isSetWord, before reading settings from it.
        return word;
    }

    /**
     * Sets the value of the word property.
     *
     * @param value allowed object is {@link OfficeBridgeAppType }
     */
    public void setWord(OfficeBridgeAppType value) {
        // Passing null clears the element. This class has no unsetWord, so this is the way to
        // unset it.
        this.word = value;
    }

    /**
     * Returns true if the word property is set.
     */
    public boolean isSetWord() {
        return (this.word != null);
    }

    /**
     * Gets the value of the excel property.
     *
     * @return possible object is {@link OfficeBridgeAppType }
     */
    public OfficeBridgeAppType getExcel() {
        // Null when the element is absent, as with getWord.
        return excel;
    }

    /**
     * Sets the value of the excel property.
     *
     * @param value allowed object is {@link OfficeBridgeAppType }
     */
    public void setExcel(OfficeBridgeAppType value) {
        this.excel = value;
    }

    /**
     * Returns true if the excel property is set.
     */
    public boolean isSetExcel() {
        return (this.excel != null);
    }

    /**
     * Gets the value of the powerPoint property.
     *
     * @return possible object is {@link OfficeBridgeAppType }
     */
    public OfficeBridgeAppType getPowerPoint() {
        // Null when the element is absent, as with getWord.
        return powerPoint;
    }

    /**
     * Sets the value of the powerPoint property.
     *
     * @param value allowed object is {@link OfficeBridgeAppType }
     */
    public void setPowerPoint(OfficeBridgeAppType value) {
        this.powerPoint = value;
    }

    /**
     * Returns true if the powerPoint property is set.
     */
    public boolean isSetPowerPoint() {
        return (this.powerPoint != null);
    }

    /**
     * Gets the value of the visio property.
     *
     * @return possible object is {@link OfficeBridgeAppType }
     */
    public OfficeBridgeAppType getVisio() {
        // Null when the element is absent, as with getWord.
        return visio;
    }

    /**
     * Sets the value of the visio property.
     *
     * @param value allowed object is {@link OfficeBridgeAppType }
     */
    public void setVisio(OfficeBridgeAppType value) {
        this.visio = value;
    }

    /**
     * Returns true if the visio property is set.
     */
    public boolean isSetVisio() {
        return (this.visio != null);
    }

    // Returns false when unset, so a configuration without the enabled attribute leaves the bridge
    // inactive.
    public boolean isEnabled() {
        if (enabled == null) {
            return false;
        } else {
            return enabled;
        }
    }

    public void setEnabled(boolean value) {
        this.enabled = value;
    }

    // True for any explicit value, including an explicit false.
    public boolean isSetEnabled() {
        return (this.enabled != null);
    }

    // Returns the field to null. After that, isEnabled falls back to false and the attribute is
    // left out of JSON output.
    public void unsetEnabled() {
        this.enabled = null;
    }

    /**
     * Gets the value of the useWord property.
     */
    public boolean isUseWord() {
        // Null means unset and reads as true, matching the declared default.
        if (useWord == null) {
            return true;
        } else {
            return useWord;
        }
    }

    /**
     * Sets the value of the useWord property.
     */
    public void setUseWord(boolean value) {
        this.useWord = value;
    }

    /**
     * Returns true if the useWord property is set.
     */
    public boolean isSetUseWord() {
        return (this.useWord != null);
    }

    /**
     * Unsets the value of the useWord property.
     */
    public void unsetUseWord() {
        this.useWord = null;
    }

    /**
     * Gets the value of the useExcel property.
     */
    public boolean isUseExcel() {
        if (useExcel == null) {
            return true;
        } else {
            return useExcel;
        }
    }

    /**
     * Sets the value of the useExcel property.
     */
    public void setUseExcel(boolean value) {
        this.useExcel = value;
    }

    /**
     * Returns true if the useExcel property is set.
     */
    public boolean isSetUseExcel() {
        return (this.useExcel != null);
    }

    /**
     * Unsets the value of the useExcel property.
     */
    public void unsetUseExcel() {
        this.useExcel = null;
    }

    /**
     * Gets the value of the usePowerPoint property.
     */
    public boolean isUsePowerPoint() {
        if (usePowerPoint == null) {
            return true;
        } else {
            return usePowerPoint;
        }
    }

    /**
     * Sets the value of the usePowerPoint property.
     */
    public void setUsePowerPoint(boolean value) {
        this.usePowerPoint = value;
    }

    /**
     * Returns true if the usePowerPoint property is set.
     */
    public boolean isSetUsePowerPoint() {
        return (this.usePowerPoint != null);
    }

    /**
     * Unsets the value of the usePowerPoint property.
     */
    public void unsetUsePowerPoint() {
        this.usePowerPoint = null;
    }

    /**
     * Gets the value of the useVisio property.
     */
    public boolean isUseVisio() {
        // Falls back to false, not true like the other use flags. Keep this in step with the
        // useVisio annotations.
        if (useVisio == null) {
            return false;
        } else {
            return useVisio;
        }
    }

    /**
     * Sets the value of the useVisio property.
     */
    public void setUseVisio(boolean value) {
        this.useVisio = value;
    }

    /**
     * Returns true if the useVisio property is set.
     */
    public boolean isSetUseVisio() {
        return (this.useVisio != null);
    }

    /**
     * Unsets the value of the useVisio property.
     */
    public void unsetUseVisio() {
        this.useVisio = null;
    }

    // Unset reads as false, so DebugView output is off by default.
    public boolean isShowMessagesOnDebugView() {
        if (showMessagesOnDebugView == null) {
            return false;
        } else {
            return showMessagesOnDebugView;
        }
    }

    public void setShowMessagesOnDebugView(boolean value) {
        this.showMessagesOnDebugView = value;
    }

    public boolean isSetShowMessagesOnDebugView() {
        return (this.showMessagesOnDebugView != null);
    }

    public void unsetShowMessagesOnDebugView() {
        this.showMessagesOnDebugView = null;
    }

}
