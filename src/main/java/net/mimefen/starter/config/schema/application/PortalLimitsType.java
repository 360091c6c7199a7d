/*
 * Binds three optional boolean XML attributes for portal limits to a JAXB type, each kept as a
 * nullable Boolean so an absent attribute differs from an explicit false. Each attribute has a
 * getter that defaults to false, a setter, a presence check and an unset method that clears it.
 */
package net.mimefen.starter.config.schema.application;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Field access makes JAXB read and write the fields directly, so a missing attribute stays null
 * after unmarshalling and a null field is left out when marshalling.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PortalLimitsType")
public class PortalLimitsType {

    @XmlAttribute(name = "loginRequired")
    protected Boolean loginRequired;
    @XmlAttribute(name = "displayMaxFiles")
    protected Boolean displayMaxFiles;
    @XmlAttribute(name = "displayDiskSpace")
    protected Boolean displayDiskSpace;

    public PortalLimitsType() {
        super();
    }

    /**
     * A missing attribute and loginRequired="false" both give false here; only isSetLoginRequired
     * tells them apart.
     */
    public boolean isLoginRequired() {
        if (loginRequired == null) {
            return false;
        } else {
            return loginRequired;
        }
    }

    public void setLoginRequired(boolean value) {
        this.loginRequired = value;
    }

    public boolean isSetLoginRequired() {
        return (this.loginRequired != null);
    }

    /**
     * Setting the field back to null drops the attribute from marshalled output instead of writing
     * false.
     */
    public void unsetLoginRequired() {
        this.loginRequired = null;
    }

    public boolean isDisplayMaxFiles() {
        if (displayMaxFiles == null) {
            return false;
        } else {
            return displayMaxFiles;
        }
    }

    public void setDisplayMaxFiles(boolean value) {
        this.displayMaxFiles = value;
    }

    public boolean isSetDisplayMaxFiles() {
        return (this.displayMaxFiles != null);
    }

    public void unsetDisplayMaxFiles() {
        this.displayMaxFiles = null;
    }

    public boolean isDisplayDiskSpace() {
        if (displayDiskSpace == null) {
            return false;
        } else {
            return displayDiskSpace;
        }
    }

    public void setDisplayDiskSpace(boolean value) {
        this.displayDiskSpace = value;
    }

    public boolean isSetDisplayDiskSpace() {
        return (this.displayDiskSpace != null);
    }

    public void unsetDisplayDiskSpace() {
        this.displayDiskSpace = null;
    }

}
