/*
 * Holds the ordered list of name-value attributes that configure a connector, bound to the
 * "attribute" element in XML through JAXB field access and to the "attribute" property in JSON
 * through its JsonProperty annotation. There is no setter: callers fill the list that getAttribute
 * returns, which is created on first use. isSetAttribute counts an empty list as unset, and
 * unsetAttribute drops the list entirely.
 */
package net.mimefen.starter.config.schema.server;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * Reference to the tomcat documentation: <a
 * href="https://tomcat.apache.org/tomcat-10.1-doc/config/http.html">...</a> XML
 * representation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ConnectorConfigurationType", propOrder = {"attribute"})
@JsonAutoDetect(isGetterVisibility = JsonAutoDetect.Visibility.NONE, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
@Schema(
    name = "ServerConfig_ConnectorConfiguration",
    description = "Allows setting the configuration values for the "
        + "\"HTTP Connector\" as described in the [Tomcat manual]"
        + "(https://tomcat.apache.org/tomcat-10.1-doc/config/http.html).\n"
        + "\n*   [Attributes](https://tomcat.apache.org/tomcat-10.1-doc/config/http.html#Attributes)\n"
        + "*   [SSL Support - SSLHostConfig](https://tomcat.apache.org/tomcat-10.1-doc/config/http.html#SSL_Support"
        + "_-_SSLHostConfig)"
)
public class ConnectorConfigurationType
{

    /**
     * Field representation in XML.
     */
    @JsonProperty("attribute")
    @Schema(
        name = "attribute"
    )
    protected List<ConnectorAttributeType> attribute;

    /**
     * Returns the attribute list, creating it when absent.
     * @see this#attribute
     */
    public List<ConnectorAttributeType> getAttribute()
    {
        // Lazy creation means this getter never returns null.
        if ( attribute == null )
        {
            attribute = new ArrayList<>();
        }
        // The field itself is returned, so items the caller adds land directly in this object.
        return attribute;
    }

    /**
     * Tests if attribute is set in ConnectorConfigurationType.
     * @return
     *     returns true if not null and not empty
     */
    public boolean isSetAttribute()
    {
        // Calling getAttribute alone leaves an empty list here, which still reads as unset.
        return ( ( this.attribute != null ) && ( !this.attribute.isEmpty() ) );
    }

    /**
     * Unsets attribute in ConnectorConfigurationType.
     */
    public void unsetAttribute()
    {
        // A later getAttribute starts a fresh empty list; a list reference taken before this call
        // no longer feeds this object.
        this.attribute = null;
    }

}
