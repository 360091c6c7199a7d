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
 * XML representation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ConnectorAttributeType")
@JsonAutoDetect(isGetterVisibility = JsonAutoDetect.Visibility.NONE, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
@Schema(
    name = "ServerConfig_ConnectorAttribute",
    description = "Defines a single configuration setting via a name-value pair."
)
public class ConnectorAttributeType
{

    /**
     * Field representation in XML.
     */
    @XmlAttribute(name = "name")
    @JsonProperty("name")
    @Schema(
        name = "name",
        description = "Defines the name of the configuration setting"
    )
    protected String name;

    /**
     * Returns name of ConnectorAttributeType.
     * @see this#name
     */
    public String getName()
    {
        // There is no default: this returns null when the name attribute is absent.
        return name;
    }

    /**
     * Sets name of ConnectorAttributeType.
     * @param value
     *     Object is {@link String }
     */
    public void setName( String value )
    {
        // Accepts null, which makes isSetName false again.
        this.name = value;
    }

    /**
     * Tests if name is set in ConnectorAttributeType.
     * @return
     *     returns true if not null
     */
    public boolean isSetName()
    {
        return ( this.name != null );
    }

    /**
     * Field representation in XML.
     */
    @XmlAttribute(name = "value")
    @JsonProperty("value")
    @Schema(
        name = "value",
        description = "Defines the value of the configuration setting"
    )
    protected String value;

    /**
     * Returns value of ConnectorAttributeType.
     * @see this#value
     */
    public String getValue()
    {
        // Returns null when the value is absent. The string is not interpreted here, so any
        // name-value pair is kept as given.
        return value;
    }

    /**
     * Sets value of ConnectorAttributeType.
     * @param value
     *     Object is {@link String }
     */
    public void setValue( String value )
    {
        this.value = value;
    }

    /**
     * Tests if value is set in ConnectorAttributeType.
     * @return
     *     returns true if not null
     */
    public boolean isSetValue()
    {
        // An empty string counts as set; only null counts as absent.
        return ( this.value != null );
    }

}
