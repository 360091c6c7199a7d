package net.mimefen.starter.config.schema.application;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Java class for ChromiumBridgeCommandLineType complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ChromiumBridgeCommandLineType", propOrder = {
        "_switch"
})
@JsonAutoDetect(isGetterVisibility = JsonAutoDetect.Visibility.NONE,
        getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
@Schema(description = "Allows you to define a list of command line switches that will be passed to the Chromium process. " +
        "These values must be valid and fully declared switches that are passed unchanged to the Chromium process. " +
        "Switches passed in this way have priority over all other defined switches.",
        name = "ApplicationConfig_ChromiumBridgeCommandLine")
public class ChromiumBridgeCommandLineType {

    // The field is named _switch because switch is a Java keyword. The annotations map it to the
    // element and JSON key switch, while propOrder must use the field name _switch.
    @XmlElement(name = "switch")
    @JsonProperty("switch")
    @Schema(name = "switch")
    protected List<ChromiumBridgeCommandLineSwitchType> _switch;

    /**
     * Gets the value of the switch property.
     *
     *
     * This accessor method returns a reference to the live list, not a snapshot. Therefore any
     * modification you make to the returned list will be present inside the JAXB object. This is
     * why there is not a <CODE>set</CODE> method for the switch property.
     *
     *
     * For example, to add a new item, do as follows:
     *
     * <pre>
     * getSwitch().add(newItem);
     * </pre>
     *
     *
     *
     * Objects of the following type(s) are allowed in the list
     * {@link ChromiumBridgeCommandLineSwitchType }
     */
    public List<ChromiumBridgeCommandLineSwitchType> getSwitch() {
        // Created on first access so callers can add switches directly to the returned live list.
        if (_switch == null) {
            _switch = new ArrayList<>();
        }
        return this._switch;
    }

    /**
     * Returns whether the switch property is set.
     *
     * @return true if not null and not empty
     */
    public boolean isSetSwitch() {
        // An empty list counts as unset, so calling getSwitch alone does not make the property
        // set.
        return ((this._switch != null) && (!this._switch.isEmpty()));
    }

    /**
     * Unsets the switch property.
     *
     * @see #isSetSwitch()
     */
    public void unsetSwitch() {
        // Lists handed out earlier by getSwitch become detached, so adding to them afterwards no
        // longer changes this object.
        this._switch = null;
    }

}
