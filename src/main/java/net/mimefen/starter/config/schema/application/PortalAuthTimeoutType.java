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
 * Timeout settings related to authentication and session in the portal.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PortalAuthTimeoutType")
@Schema(
        name = "ApplicationConfig_PortalAuthTimeout",
        description = "Defines the timeout settings related to authentication and session."
)
@JsonAutoDetect(
    isGetterVisibility = JsonAutoDetect.Visibility.NONE,
    getterVisibility = JsonAutoDetect.Visibility.NONE,
    setterVisibility = JsonAutoDetect.Visibility.NONE
)
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
public class PortalAuthTimeoutType {

    /**
     * Seconds of no portal activity before the user counts as inactive, where 0 turns detection
     * off. setInactivity does not apply the schema minimum of 0.
     */
    @XmlAttribute(name = "inactivity")
    @JsonProperty(value = "inactivity", defaultValue = "60")
    @Schema(
        name = "inactivity",
        minimum = "0",
        defaultValue = "60",
        description = "Defines the time in seconds after which a user should be considered inactive if no activity is" +
            " detected in the portal. If the value is '0', then the detection is disabled, i.e. the user is never" +
            " inactive."
    )
    protected Integer inactivity;

    /**
     * Lead time in seconds before the access token expires. With the default of 300 and a token
     * lifetime of 3600 seconds, the refresh runs about 3300 seconds after issue. A value of 0
     * disables the refresh.
     */
    @XmlAttribute(name = "autoRefresh")
    @JsonProperty(value = "autoRefresh", defaultValue = "300")
    @Schema(
        name = "autoRefresh",
        minimum = "0",
        defaultValue = "300",
        description = "Defines the time in seconds before the access token expires at which an auto-refresh is" +
            " performed. The auto-refresh prevents the session from" +
            " expiring and the access token from becoming unusable. If the user is considered inactive," +
            " then a dialog is displayed before the auto-refresh is executed. If the value is '0'," +
            " then the auto-refresh is disabled," +
            " i.e. the session ends when the access token expires."
    )
    protected Integer autoRefresh;

    /**
     * Gets the value of the inactivity property.
     */
    public int getInactivity() {
        // Unset reads as 60, the declared default, so both places must change together.
        if (inactivity == null) {
            return 60;
        } else {
            return inactivity;
        }
    }

    /**
     * Sets the value of the inactivity property.
     */
    public void setInactivity(int value) {
        this.inactivity = value;
    }

    /**
     * Returns true if the inactivity property is set.
     */
    public boolean isSetInactivity() {
        return (this.inactivity != null);
    }

    /**
     * Unsets the value of the inactivity property.
     */
    public void unsetInactivity() {
        this.inactivity = null;
    }

    /**
     * Gets the value of the autoRefresh property.
     */
    public int getAutoRefresh() {
        // Unset reads as 300. An explicit 0 is not the same as unset, because 0 disables the
        // refresh.
        if (autoRefresh == null) {
            return 300;
        } else {
            return autoRefresh;
        }
    }

    /**
     * Sets the value of the autoRefresh property.
     */
    public void setAutoRefresh(int value) {
        this.autoRefresh = value;
    }

    /**
     * Returns true if the autoRefresh property is set.
     */
    public boolean isSetAutoRefresh() {
        return (this.autoRefresh != null);
    }

    /**
     * Unsets the value of the autoRefresh property.
     */
    public void unsetAutoRefresh() {
        this.autoRefresh = null;
    }

}
