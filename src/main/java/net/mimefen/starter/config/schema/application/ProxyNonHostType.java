/*
 * Binds one optional host attribute to a JAXB type, keeping it as a nullable field so an absent
 * attribute can be detected.
 */
package net.mimefen.starter.config.schema.application;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ProxyNonHostType")
public class ProxyNonHostType {

    @XmlAttribute(name = "host")
    protected String host;

    public ProxyNonHostType() {
        super();
    }

    /**
     * An absent attribute reads as the empty string, the same as host=""; isSetHost tells the two
     * apart.
     */
    public String getHost() {
        if (host == null) {
            return "";
        } else {
            return host;
        }
    }

    public void setHost(String value) {
        this.host = value;
    }

    public boolean isSetHost() {
        return (this.host != null);
    }

}
