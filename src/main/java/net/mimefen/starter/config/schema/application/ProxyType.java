/*
 * Holds proxy settings bound by JAXB from XML: the non-proxy host list maps to child elements,
 * while scheme, host, port, user name and password map to attributes. Each attribute field stays
 * null when absent, and its getter then returns a fixed default. An isSet method is the only way
 * to tell an omitted attribute from one equal to the default.
 */
package net.mimefen.starter.config.schema.application;

import java.util.ArrayList;
import java.util.List;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ProxyType", propOrder = {"nonProxyHost"})
public class ProxyType {

    // Mapped as a child element through field access, since it has no attribute annotation; it
    // stays null until first read through the getter.
    protected List<ProxyNonHostType> nonProxyHost;

    @XmlAttribute(name = "scheme")
    protected String scheme;
    @XmlAttribute(name = "host")
    protected String host;
    @XmlAttribute(name = "port")
    protected Integer port;
    @XmlAttribute(name = "userName")
    protected String userName;
    @XmlAttribute(name = "password")
    protected String password;

    // Creates and stores the list on the first call and returns that live list, so entries are
    // added by changing the returned list.
    public List<ProxyNonHostType> getNonProxyHost() {
        if (nonProxyHost == null) {
            nonProxyHost = new ArrayList<ProxyNonHostType>();
        }
        return nonProxyHost;
    }

    // An empty list counts as unset, so calling the getter alone does not make this true.
    public boolean isSetNonProxyHost() {
        return ((this.nonProxyHost != null) && (!this.nonProxyHost.isEmpty()));
    }

    public void unsetNonProxyHost() {
        this.nonProxyHost = null;
    }

    public String getScheme() {
        if (scheme == null) {
            return "http";
        } else {
            return scheme;
        }
    }

    public void setScheme(String value) {
        this.scheme = value;
    }

    public boolean isSetScheme() {
        return (this.scheme != null);
    }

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

    public int getPort() {
        if (port == null) {
            return  8080;
        } else {
            return port;
        }
    }

    // The int is boxed into the field, so after setPort(8080) isSetPort is true even though
    // getPort returns what it would if the port were absent.
    public void setPort(int value) {
        this.port = value;
    }

    public boolean isSetPort() {
        return (this.port != null);
    }

    public void unsetPort() {
        this.port = null;
    }

    public String getUserName() {
        if (userName == null) {
            return "";
        } else {
            return userName;
        }
    }

    public void setUserName(String value) {
        this.userName = value;
    }

    public boolean isSetUserName() {
        return (this.userName != null);
    }

    public String getPassword() {
        if (password == null) {
            return "";
        } else {
            return password;
        }
    }

    public void setPassword(String value) {
        this.password = value;
    }

    public boolean isSetPassword() {
        return (this.password != null);
    }
}
