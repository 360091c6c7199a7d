/*
 * Binds the timeout and expiration attributes of a session element as nullable Integers, so the
 * getters can fall back to defaults while the isSet methods still tell a missing attribute from an
 * explicit value.
 */
package net.mimefen.starter.config.schema.application;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SessionType")
public class SessionType {

    /**
     * The two defaults differ, 1500 and 1800, so leaving both out still gives a timeout below the
     * expiration.
     */
    @XmlAttribute(name = "timeout")
    protected Integer timeout;
    @XmlAttribute(name = "expiration")
    protected Integer expiration;

    /**
     * Returns 1500 when absent, and unsetTimeout restores that.
     */
    public int getTimeout() {
        if (timeout == null) {
            return 1500;
        } else {
            return timeout;
        }
    }

    /**
     * The primitive parameter cannot carry null, so only unsetTimeout clears the value.
     */
    public void setTimeout(int value) {
        this.timeout = value;
    }

    public boolean isSetTimeout() {
        return (this.timeout != null);
    }

    public void unsetTimeout() {
        this.timeout = null;
    }

    /**
     * Reads 1800 when absent. The two values are set independently, so setTimeout(2000) with no
     * expiration reads as 2000 against 1800.
     */
    public int getExpiration() {
        if (expiration == null) {
            return 1800;
        } else {
            return expiration;
        }
    }

    public void setExpiration(int value) {
        this.expiration = value;
    }

    public boolean isSetExpiration() {
        return (this.expiration != null);
    }

    public void unsetExpiration() {
        this.expiration = null;
    }
}
