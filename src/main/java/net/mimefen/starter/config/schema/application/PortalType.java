package net.mimefen.starter.config.schema.application;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

/**
 * The portal element defines settings for the portal page of the server.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PortalType", propOrder = {})
@JsonAutoDetect(isGetterVisibility = JsonAutoDetect.Visibility.NONE,
        getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
@Schema(description = "The portal element defines settings for the portal page of the server.", name = "ApplicationConfig_Portal")
public class PortalType {

    @JsonProperty("auth")
    @Schema(name = "auth", description = "Defines which settings apply for authentication to the portal.")
    protected PortalAuthType auth;

    @JsonProperty("functions")
    @Schema(name = "functions", description = "Defines which portal functions are enabled or disabled.")
    protected PortalFunctionsType functions;

    @JsonProperty("userInterface")
    @Schema(name = "userInterface", description = "Defines the settings of the portal's user interface.")
    protected PortalUserInterfaceType userInterface;

    @JsonProperty("newsPanel")
    @Schema(name = "newsPanel", description = "Defines whether the portal displays a news page and where the content is loaded from.")
    protected NewsPanelType newsPanel;

    @JsonProperty("settings")
    @Schema(name = "settings", description = "Defines the settings the portal applies to documents.")
    protected PortalSettingsType settings;

    /**
     * Sets the value of the auth property.
     *
     * @param value allowed object is {@link PortalAuthType }
     */
    public void setAuth(PortalAuthType value) {
        this.auth = value;
    }

    /**
     * Returns whether the auth property is set.
     *
     * @return true if not null
     */
    public boolean isSetAuth() {
        return (this.auth != null);
    }

    /**
     * Sets the value of the functions property.
     *
     * @param value allowed object is {@link PortalFunctionsType }
     */
    public void setFunctions(PortalFunctionsType value) {
        this.functions = value;
    }

    /**
     * Returns whether the functions property is set.
     *
     * @return true if not null
     */
    public boolean isSetFunctions() {
        return (this.functions != null);
    }

    /**
     * Sets the value of the userInterface property.
     *
     * @param value allowed object is {@link PortalUserInterfaceType }
     */
    public void setUserInterface(PortalUserInterfaceType value) {
        this.userInterface = value;
    }

    /**
     * Returns whether the userInterface property is set.
     *
     * @return true if not null
     */
    public boolean isSetUserInterface() {
        return (this.userInterface != null);
    }

    /**
     * Sets the value of the newsPanel property.
     *
     * @param value allowed object is {@link NewsPanelType }
     */
    public void setNewsPanel(NewsPanelType value) {
        this.newsPanel = value;
    }

    /**
     * Returns whether the newsPanel property is set.
     *
     * @return true if not null
     */
    public boolean isSetNewsPanel() {
        return (this.newsPanel != null);
    }

    /**
     * Sets the value of the settings property.
     *
     * @param value allowed object is {@link PortalSettingsType }
     */
    public void setSettings(PortalSettingsType value) {
        this.settings = value;
    }

    /**
     * Returns whether the settings property is set.
     *
     * @return true if not null
     */
    public boolean isSetSettings() {
        return (this.settings != null);
    }
}
