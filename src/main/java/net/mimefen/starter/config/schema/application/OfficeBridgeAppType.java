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
 * Defines settings specific to an application of the office bridge.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "OfficeBridgeAppType")
@Schema(
        name = "ApplicationConfig_OfficeBridgeApp",
        description = "Defines settings specific for the MS Visio application in the office bridge."
)
@JsonAutoDetect(
    isGetterVisibility = JsonAutoDetect.Visibility.NONE,
    getterVisibility = JsonAutoDetect.Visibility.NONE,
    setterVisibility = JsonAutoDetect.Visibility.NONE
)
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
public class OfficeBridgeAppType {

    /**
     * A null field means the attribute was not given, and isUseExecutionTest then reports true.
     * JAXB and Jackson both bind this field directly, so reading a configuration leaves it null
     * rather than applying the default. The class-level NON_DEFAULT rule keeps an unset value out
     * of JSON output.
     */
    @XmlAttribute(name = "useExecutionTest")
    @Schema(
        name = "useExecutionTest",
        defaultValue = "true",
        description = "If this option is enabled, the Office Bridge application is started in test mode " +
            "when the server is initialized, which provides advanced debugging information."
    )
    @JsonProperty(value = "useExecutionTest", defaultValue = "true")
    protected Boolean useExecutionTest;

    /**
     * The minimum of 0 is declared only for the generated schema. setOleStartWaitTime stores any
     * int as given.
     */
    @XmlAttribute(name = "oleStartWaitTime")
    @Schema(
        name = "oleStartWaitTime",
        minimum = "0",
        defaultValue = "0",
        description = "The time in seconds to wait for the OLE server to start during initialization."
    )
    @JsonProperty(value = "oleStartWaitTime", defaultValue = "0")
    protected Integer oleStartWaitTime;

    @XmlAttribute(name = "oleTerminationTimeout")
    @Schema(
        name = "oleTerminationTimeout",
        minimum = "0",
        defaultValue = "0",
        description = "The time in seconds to wait for the OLE server to terminate at shutdown."
    )
    @JsonProperty(value = "oleTerminationTimeout", defaultValue = "0")
    protected Integer oleTerminationTimeout;

    /**
     * Unlike the two OLE timings, this defaults to 5000 rather than 0.
     */
    @XmlAttribute(name = "minExecutionTime")
    @Schema(
        name = "minExecutionTime",
        minimum = "0",
        defaultValue = "5000",
        description = "The minimum time frame provided for the execution of an operation with the Office bridge."
    )
    @JsonProperty(value = "minExecutionTime", defaultValue = "5000")
    protected Integer minExecutionTime;

    /**
     * Gets the value of the useExecutionTest property.
     */
    public boolean isUseExecutionTest() {
        // Null stands for unset, and the fallback must match the declared default of true.
        if (useExecutionTest == null) {
            return true;
        } else {
            return useExecutionTest;
        }
    }

    /**
     * Sets the value of the useExecutionTest property.
     */
    public void setUseExecutionTest(boolean value) {
        // The primitive parameter means a setter can never store null. Only unsetUseExecutionTest
        // returns the property to its default state.
        this.useExecutionTest = value;
    }

    /**
     * Returns true if the useExecutionTest property is set.
     */
    public boolean isSetUseExecutionTest() {
        // This tells an explicit value equal to the default apart from no value, which the getter
        // alone cannot do.
        return (this.useExecutionTest != null);
    }

    /**
     * Unsets the value of the useExecutionTest property.
     */
    public void unsetUseExecutionTest() {
        this.useExecutionTest = null;
    }

    /**
     * Gets the value of the oleStartWaitTime property.
     */
    public int getOleStartWaitTime() {
        if (oleStartWaitTime == null) {
            return 0;
        } else {
            return oleStartWaitTime;
        }
    }

    /**
     * Sets the value of the oleStartWaitTime property.
     */
    public void setOleStartWaitTime(int value) {
        this.oleStartWaitTime = value;
    }

    /**
     * Returns true if the oleStartWaitTime property is set.
     */
    public boolean isSetOleStartWaitTime() {
        return (this.oleStartWaitTime != null);
    }

    /**
     * Unsets the value of the oleStartWaitTime property.
     */
    public void unsetOleStartWaitTime() {
        this.oleStartWaitTime = null;
    }

    /**
     * Gets the value of the oleTerminationTimeout property.
     */
    public int getOleTerminationTimeout() {
        if (oleTerminationTimeout == null) {
            return 0;
        } else {
            return oleTerminationTimeout;
        }
    }

    /**
     * Sets the value of the oleTerminationTimeout property.
     */
    public void setOleTerminationTimeout(int value) {
        this.oleTerminationTimeout = value;
    }

    /**
     * Returns true if the oleTerminationTimeout property is set.
     */
    public boolean isSetOleTerminationTimeout() {
        return (this.oleTerminationTimeout != null);
    }

    /**
     * Unsets the value of the oleTerminationTimeout property.
     */
    public void unsetOleTerminationTimeout() {
        this.oleTerminationTimeout = null;
    }

    /**
     * Gets the value of the minExecutionTime property.
     */
    public int getMinExecutionTime() {
        // This 5000 must stay equal to the defaultValue in the Schema and JsonProperty annotations
        // on the field.
        if (minExecutionTime == null) {
            return 5000;
        } else {
            return minExecutionTime;
        }
    }

    /**
     * Sets the value of the minExecutionTime property.
     */
    public void setMinExecutionTime(int value) {
        this.minExecutionTime = value;
    }

    /**
     * Returns true if the minExecutionTime property is set.
     */
    public boolean isSetMinExecutionTime() {
        return (this.minExecutionTime != null);
    }

    /**
     * Unsets the value of the minExecutionTime property.
     */
    public void unsetMinExecutionTime() {
        this.minExecutionTime = null;
    }

}
