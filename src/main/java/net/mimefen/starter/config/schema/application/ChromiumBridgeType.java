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
 * Defines the settings for the Chromium bridge. The Chromium bridge is used for
 * converting emails and HTML documents.
 * <p>
 * Java class for ChromiumBridgeType complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ChromiumBridgeType", propOrder = {
})
@JsonAutoDetect(
    isGetterVisibility = JsonAutoDetect.Visibility.NONE,
    getterVisibility = JsonAutoDetect.Visibility.NONE,
    setterVisibility = JsonAutoDetect.Visibility.NONE
)
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
@Schema(
    description = "Defines the settings for the Chromium bridge. The Chromium bridge is used for converting emails and HTML documents.",
    name = "ApplicationConfig_ChromiumBridge"
)
public class ChromiumBridgeType {

    // Fields, not accessors, carry the data for both XML and JSON, because JAXB uses field access
    // and Jackson has getter and setter detection turned off. Every field starts null, which means
    // unset, and NON_DEFAULT keeps such fields out of JSON output. commandLine has no
    // XmlAttribute, so it maps to a child element. The empty propOrder lets child elements appear
    // in any order.
    @JsonProperty("commandLine")
    @Schema(
        name = "commandLine"
    )
    protected ChromiumBridgeCommandLineType commandLine;

    // This is a Boolean rather than a boolean so that null can mark the attribute as absent.
    // isEnabled then reports true.
    @XmlAttribute(name = "enabled")
    @JsonProperty(
        value = "enabled",
        defaultValue = "true"
    )
    @Schema(
        name = "enabled",
        description = "If enabled, then the Chromium bridge is activated.",
        defaultValue = "true"
    )
    protected Boolean enabled;

    // Null means unset, and getPort then reports 0, the schema default.
    @XmlAttribute(name = "port")
    @JsonProperty(
        value = "port",
        defaultValue = "0"
    )
    @Schema(
        name = "port",
        description = "The port on which Chromium should listen for requests.",
        defaultValue = "0"
    )
    protected Integer port;

    @XmlAttribute(name = "path")
    @JsonProperty(
        value = "path",
        defaultValue = ""
    )
    @Schema(
        name = "path",
        description = "Sets a custom base path for the Chromium application.",
        defaultValue = ""
    )
    protected String path;

    @XmlAttribute(name = "hostAddress")
    @JsonProperty(
        value = "hostAddress",
        defaultValue = "localhost"
    )
    @Schema(
        name = "hostAddress",
        description = "The IP address on which Chromium should be reachable.",
        defaultValue = "localhost"
    )
    protected String hostAddress;

    @XmlAttribute(name = "noSandbox")
    @JsonProperty(
        value = "noSandbox",
        defaultValue = "false"
    )
    @Schema(
        name = "noSandbox",
        description = "Sets this option whether the Chromium process should run in a sandbox or not.\n" +
            "\n" +
            "**Important:** Be aware that running Chromium outside a sandbox can be a security risk. Proceed with caution!",
        defaultValue = "false"
    )
    protected Boolean noSandbox;

    // An unset mode falls back to ChromiumBridgeHeadlessModeType.NEW, which matches the schema
    // default "new".
    @XmlAttribute(name = "headlessMode")
    @JsonProperty(
        value = "headlessMode",
        defaultValue = "new"
    )
    @Schema(
        name = "headlessMode",
        description = "Sets the headless mode (for unattended environments) when the Chromium instance starts.",
        defaultValue = "new"
    )
    protected ChromiumBridgeHeadlessModeType headlessMode;

    /**
     * Gets the value of the commandLine property.
     *
     * @return possible object is
     * {@link ChromiumBridgeCommandLineType }
     */
    public ChromiumBridgeCommandLineType getCommandLine() {
        return commandLine;
    }

    /**
     * Sets the value of the commandLine property.
     *
     * @param value allowed object is
     *              {@link ChromiumBridgeCommandLineType }
     */
    public void setCommandLine(ChromiumBridgeCommandLineType value) {
        this.commandLine = value;
    }

    /**
     * Returns true if commandLine is set.
     */
    public boolean isSetCommandLine() {
        return (this.commandLine != null);
    }

    /**
     * Gets the value of the enabled property.
     */
    public boolean isEnabled() {
        // Null maps to true, so a bridge without the attribute counts as active. Use isSetEnabled
        // to tell an explicit true from an absent one.
        if (enabled == null) {
            return true;
        } else {
            return enabled;
        }
    }

    /**
     * Sets the value of the enabled property.
     */
    public void setEnabled(boolean value) {
        // The primitive parameter can never store null, so unsetEnabled is the only method here
        // that returns to the unset state.
        this.enabled = value;
    }

    /**
     * Returns true if enabled is set.
     */
    public boolean isSetEnabled() {
        return (this.enabled != null);
    }

    public void unsetEnabled() {
        this.enabled = null;
    }

    /**
     * Gets the value of the port property.
     */
    public int getPort() {
        // This returns 0 when unset, so an explicit 0 and an absent port look the same here.
        // isSetPort tells them apart.
        if (port == null) {
            return  0;
        } else {
            return port;
        }
    }

    /**
     * Sets the value of the port property.
     */
    public void setPort(int value) {
        this.port = value;
    }

    /**
     * Returns true if port is set.
     */
    public boolean isSetPort() {
        return (this.port != null);
    }

    public void unsetPort() {
        this.port = null;
    }

    /**
     * Gets the value of the path property.
     */
    public String getPath() {
        // This never returns null, and an unset path reads as the empty string. setPath(null)
        // restores the unset state, since there is no unsetPath.
        if (path == null) {
            return  "";
        } else {
            return path;
        }
    }

    /**
     * Sets the value of the path property.
     */
    public void setPath(String value) {
        this.path = value;
    }

    /**
     * Returns true if path is set.
     */
    public boolean isSetPath() {
        return (this.path != null);
    }

    /**
     * Gets the value of the hostAddress property.
     */
    public String getHostAddress() {
        // An unset host reads as "localhost". setHostAddress(null) restores that state.
        if (hostAddress == null) {
            return  "localhost";
        } else {
            return hostAddress;
        }
    }

    /**
     * Sets the value of the hostAddress property.
     */
    public void setHostAddress(String value) {
        this.hostAddress = value;
    }

    /**
     * Returns true if hostAddress is set.
     */
    public boolean isSetHostAddress() {
        return (this.hostAddress != null);
    }

    /**
     * Gets the value of the noSandbox property.
     */
    public boolean isNoSandbox() {
        // An unset value reads as false, so noSandbox only takes effect when it is explicitly set
        // to true.
        if (noSandbox == null) {
            return false;
        } else {
            return noSandbox;
        }
    }

    /**
     * Sets the value of the noSandbox property.
     */
    public void setNoSandbox(boolean value) {
        this.noSandbox = value;
    }

    /**
     * Returns true if noSandbox is set.
     */
    public boolean isSetNoSandbox() {
        return (this.noSandbox != null);
    }

    public void unsetNoSandbox() {
        this.noSandbox = null;
    }

    /**
     * Gets the value of the headlessMode property.
     *
     * @return possible object is
     * {@link ChromiumBridgeHeadlessModeType }
     */
    public ChromiumBridgeHeadlessModeType getHeadlessMode() {
        // This never returns null, and an unset mode reads as NEW.
        if (headlessMode == null) {
            return ChromiumBridgeHeadlessModeType.NEW;
        } else {
            return headlessMode;
        }
    }

    /**
     * Sets the value of the headlessMode property.
     *
     * @param value allowed object is
     *              {@link ChromiumBridgeHeadlessModeType }
     */
    public void setHeadlessMode(ChromiumBridgeHeadlessModeType value) {
        this.headlessMode = value;
    }

    /**
     * Returns true if headlessMode is set.
     */
    public boolean isSetHeadlessMode() {
        return (this.headlessMode != null);
    }

}
