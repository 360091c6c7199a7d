package net.mimefen.starter.config.schema.application;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.bind.annotation.XmlType;

import static com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility.NONE;
import static com.fasterxml.jackson.annotation.JsonInclude.Include.NON_DEFAULT;

/**
 * XmlSeeAlso makes JAXB load the listed subclasses along with this class, so each web service type
 * it must bind belongs in this list. Fields are bound directly, and nulls are left out of JSON.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "WebserviceType")
@XmlSeeAlso({
        ConverterWebserviceType.class,
        OcrWebserviceType.class,
        BarcodeWebserviceType.class,
        UrlConverterWebserviceType.class,
        SignatureWebserviceType.class,
        ToolboxWebserviceType.class,
        PdfaWebserviceType.class
})
@JsonAutoDetect(
        getterVisibility = NONE,
        isGetterVisibility = NONE,
        setterVisibility = NONE
)
@JsonInclude(value = NON_DEFAULT)
@Schema(
        description = "Defines a set of options for all web services.",
        name = "ApplicationConfig_Webservice"
)
public class WebserviceType {

    // Unlike SharePointBridgeType, an unset enabled means true here, so a web service runs unless
    // it is switched off.
    @XmlAttribute(name = "enabled")
    @JsonProperty(value = "enabled", defaultValue = "true")
    @Schema(
            name = "enabled",
            defaultValue = "true",
            description = "If enabled, then the web service is activated."
    )
    protected Boolean enabled;

    // The minimum of 1 is schema metadata only; setInstances accepts zero or negative values
    // unchecked.
    @XmlAttribute(name = "instances")
    @JsonProperty(value = "instances", defaultValue = "2")
    @Schema(
            name = "instances",
            defaultValue = "2",
            description = "Number of parallel instances (threads) for the web service. Defines the number of " +
                    "requests that can be executed in parallel before requests are queued.",
            minimum = "1"
    )
    protected Integer instances;

    // Measured in seconds. The minimum of 0 is documentation only and is not enforced by the
    // setter.
    @XmlAttribute(name = "maxLatency")
    @JsonProperty(value = "maxLatency", defaultValue = "180")
    @Schema(
            name = "maxLatency",
            defaultValue = "180",
            description = "Maximum time in seconds allowed for the execution of a web service before the request is " +
                    "aborted. When time is expired the execution is aborted.",
            minimum = "0"
    )
    protected Integer maxLatency;

    // No minimum is declared or enforced.
    @XmlAttribute(name = "queueSize")
    @JsonProperty(value = "queueSize", defaultValue = "100")
    @Schema(
            name = "queueSize",
            defaultValue = "100",
            description = "Maximum number of waiting requests, before new requests are rejected. If there are more " +
                    "requests than free instances, they are placed in the queue. If this maximum value is reached, " +
                    "further requests are rejected directly."
    )
    protected Integer queueSize;

    /**
     * Gets the value of the enabled property.
     */
    public boolean isEnabled() {
        // The fallbacks in these getters (true, 2, 180, 100) must stay in step with the
        // defaultValue of each field.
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
        this.enabled = value;
    }

    /**
     * Returns true if enabled is not null
     */
    public boolean isSetEnabled() {
        return (enabled != null);
    }

    /**
     * Sets the value of the enabled property to null
     */
    public void unsetEnabled() {
        enabled = null;
    }

    /**
     * Gets the value of the instances property.
     */
    public int getInstances() {
        if (instances == null) {
            return 2;
        } else {
            return instances;
        }
    }

    /**
     * Sets the value of the instances property.
     */
    public void setInstances(int value) {
        // Setting a value marks the property as set even when it equals the default, so it is then
        // written to JSON. Only unsetInstances restores the unset state.
        this.instances = value;
    }

    /**
     * Returns true if instances is not null
     */
    public boolean isSetInstances() {
        return (instances != null);
    }

    /**
     * Sets the value of the instances property to null
     */
    public void unsetInstances() {
        instances = null;
    }

    /**
     * Gets the value of the maxLatency property.
     */
    public int getMaxLatency() {
        if (maxLatency == null) {
            return 180;
        } else {
            return maxLatency;
        }
    }

    /**
     * Sets the value of the maxLatency property.
     */
    public void setMaxLatency(int value) {
        this.maxLatency = value;
    }

    /**
     * Returns true if maxLatency is not null
     */
    public boolean isSetMaxLatency() {
        return (maxLatency != null);
    }

    /**
     * Sets the value of the maxLatency property to null
     */
    public void unsetMaxLatency() {
        maxLatency = null;
    }

    /**
     * Gets the value of the queueSize property.
     */
    public int getQueueSize() {
        if (queueSize == null) {
            return 100;
        } else {
            return queueSize;
        }
    }

    /**
     * Sets the value of the queueSize property.
     */
    public void setQueueSize(int value) {
        this.queueSize = value;
    }

    /**
     * Returns true if queueSize is not null
     */
    public boolean isSetQueueSize() {
        return (queueSize != null);
    }

    /**
     * Sets the value of the queueSize property to null
     */
    public void unsetQueueSize() {
        queueSize = null;
    }

}
