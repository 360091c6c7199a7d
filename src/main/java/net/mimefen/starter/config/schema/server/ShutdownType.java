package net.mimefen.starter.config.schema.server;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Shutdown listener settings. Each getter hard-codes the same fallback that the annotations
 * declare as defaultValue, so change both together when changing a default.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ShutdownType")
@JsonAutoDetect(isGetterVisibility = JsonAutoDetect.Visibility.NONE, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
@Schema(name = "ServerConfig_Shutdown", description = "Defines the port and command for the server shutdown.")
public class ShutdownType {

    @XmlAttribute(name = "port")
    @JsonProperty(value = "port", defaultValue = "8005")
    @Schema(name = "port", description = "The port, that shall listen for shutdown commands.", defaultValue = "8005")
    protected Integer port;
    @XmlAttribute(name = "command")
    @JsonProperty(value = "command", defaultValue = "SHUTDOWN")
    @Schema(name = "command", description = "The command, that shall be listened for.", defaultValue = "SHUTDOWN")
    protected String command;
    @XmlAttribute(name = "restart")
    @JsonProperty(value = "restart", defaultValue = "true")
    @Schema(name = "restart", description = "When set to true, the server will restart upon the shutdown's completion. Otherwise, the server will be stopped after the command.", defaultValue = "true")
    protected Boolean restart;

    /**
     * The port, that shall listen for shutdown commands.
     *
     */
    public int getPort() {
        // An absent port reads as 8005. No range check is made, so any int passed to the setter is
        // returned as is.
        if (port == null) {
            return  8005;
        } else {
            return port;
        }
    }

    /**
     * The port, that shall listen for shutdown commands.
     * 
     */
    public void setPort(int value) {
        this.port = value;
    }

    /**
     * Returns true if port has been set.
     * 
     */
    public boolean isSetPort() {
        return (this.port!= null);
    }

    /**
     * Sets the value of port to null
     * 
     */
    public void unsetPort() {
        this.port = null;
    }

    /**
     * The command, that shall be listened for.
     *
     */
    public String getCommand() {
        // An absent command reads as "SHUTDOWN". There is no unset method; because the parameter
        // is a String, setCommand(null) restores the unset state.
        if (command == null) {
            return "SHUTDOWN";
        } else {
            return command;
        }
    }

    /**
     * The command, that shall be listened for.
     * 
     */
    public void setCommand(String value) {
        this.command = value;
    }

    /**
     * Returns true if command has been set.
     * 
     */
    public boolean isSetCommand() {
        return (this.command!= null);
    }

    /**
     * When set to true, the server will restart upon the shutdown's completion.
     * Otherwise, the server will be stopped after the command.
     *
     */
    public boolean isRestart() {
        // Restart defaults to true, so an absent attribute means the server restarts after
        // shutdown. It must be set to false explicitly for the server to stop.
        if (restart == null) {
            return true;
        } else {
            return restart;
        }
    }

    /**
     * When set to true, the server will restart upon the shutdown's completion.
     * Otherwise, the server will be stopped after the command.
     * 
     */
    public void setRestart(boolean value) {
        // The primitive parameter can never be null; call unsetRestart to clear it.
        this.restart = value;
    }

    /**
     * Returns true if restart has been set.
     * 
     */
    public boolean isSetRestart() {
        return (this.restart!= null);
    }

    /**
     * Sets the value of restart to null
     * 
     */
    public void unsetRestart() {
        this.restart = null;
    }

}
