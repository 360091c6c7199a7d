package net.mimefen.starter.config.schema.server;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAnyAttribute;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

/**
 * XML representation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "HostType", propOrder = {
    "valve"
})
@JsonAutoDetect(isGetterVisibility = JsonAutoDetect.Visibility.NONE, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
@Schema(
    name = "ServerConfig_Host",
    description = "Defines the host name and context path of the server."
)
public class HostType
{

    /**
     * Field representation in XML.
     */
    @JsonProperty("valve")
    @Schema(
        name = "valve",
        description = "A component to insert into the request processing pipeline of "
            + "the underlying tomcat server. (See: https://tomcat.apache.org/tomcat-8.5-doc/config/valve.html for "
            + "further information.)"
    )
    protected List<HostType.Valve> valve;

    /**
     * Returns the valve list, creating it when absent.
     * @see this#valve
     */
    public List<HostType.Valve> getValve()
    {
        // Lazily creates and keeps the list, so the getter never returns null and additions to the
        // returned list are stored.
        if ( valve == null )
        {
            valve = new ArrayList<>();
        }
        return valve;
    }

    /**
     * Tests if valve is set in HostType.
     * @return
     *     returns true if not null and not empty
     */
    public boolean isSetValve()
    {
        // An empty list counts as unset, so calling getValve alone does not make it set.
        return ( ( this.valve != null ) && ( !this.valve.isEmpty() ) );
    }

    /**
     * Unsets valve in HostType.
     */
    public void unsetValve()
    {
        this.valve = null;
    }

    /**
     * Field representation in XML.
     */
    @XmlAttribute(name = "name")
    @JsonProperty(value = "name", defaultValue = "localhost")
    @Schema(
        name = "name",
        defaultValue = "localhost",
        description = "Sets the host name part of the server address (e.g. http://localhost)."
    )
    protected String name;

    /**
     * Returns name of HostType, or "localhost" when not set.
     * @see this#name
     */
    public String getName()
    {
        // Unset reads as "localhost".
        if ( name == null )
        {
            return "localhost";
        }
        return name;
    }

    /**
     * Sets name of HostType.
     * @param value
     *     with constraints
     */
    public void setName( String value )
    {
        this.name = value;
    }

    /**
     * Tests if name is set in HostType.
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
    @XmlAttribute(name = "contextPath")
    @JsonProperty(value = "contextPath", defaultValue = "mimeFen")
    @Schema(
        name = "contextPath",
        defaultValue = "mimeFen",
        description = "Sets the context path of the server address for the portal and the web services "
            + "(e.g. http://localhost/mimeFen)."
    )
    protected String contextPath;

    /**
     * Returns contextPath of HostType, or "mimeFen" when not set.
     * @see this#contextPath
     */
    public String getContextPath()
    {
        // Unset reads as "mimeFen", with no leading slash.
        if ( contextPath == null )
        {
            return "mimeFen";
        }
        return contextPath;
    }

    /**
     * Sets contextPath of HostType.
     * @param value
     *     with constraints
     */
    public void setContextPath( String value )
    {
        this.contextPath = value;
    }

    /**
     * Tests if contextPath is set in HostType.
     * @return
     *     returns true if not null
     */
    public boolean isSetContextPath()
    {
        return ( this.contextPath != null );
    }

    // This is an anonymous XML type, so valve elements are typed only through HostType's valve
    // list. Its schema name is ServerConfig_ValveHost.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    @JsonAutoDetect(isGetterVisibility = JsonAutoDetect.Visibility.NONE, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
    @JsonInclude(JsonInclude.Include.NON_DEFAULT)
    @Schema(
        name = "ServerConfig_ValveHost"
    )
    public static class Valve
    {

        /**
         * Field representation in XML.
         */
        @XmlAttribute(name = "className")
        @XmlSchemaType(name = "anySimpleType")
        @JsonProperty(value = "className", defaultValue = "")
        @Schema(
            name = "className",
            defaultValue = "",
            description = "The Java class name of the valve implementation to use."
        )
        protected String className;

        /**
         * Returns className of HostType.Valve, or an empty string when not set.
         * @see this#className
         */
        public String getClassName()
        {
            // Unset reads as an empty string, which names no class. isSetClassName tells an absent
            // class name from an explicit one.
            if ( className == null )
            {
                return "";
            }
            return className;
        }

        /**
         * Sets className of HostType.Valve.
         * @param value
         *     with constraints
         */
        public void setClassName( String value )
        {
            this.className = value;
        }

        /**
         * Tests if className is set in HostType.Valve.
         * @return
         *     returns true if not null
         */
        public boolean isSetClassName()
        {
            return ( this.className != null );
        }

        /**
         * Collects every XML attribute on a valve element other than className, keyed by qualified
         * name. The map is created up front, so it is never null.
         */
        @XmlAnyAttribute
        private Map<QName, String> otherAttributes = new HashMap<>();

        /**
         * Returns the attributes that are not bound to a field.
         * @see this#otherAttributes
         */
        public Map<QName, String> getOtherAttributes()
        {
            // Returns the live map, so changes made through it are kept and written back out as
            // attributes. It has no JSON property, so only XML binding fills it.
            return otherAttributes;
        }

    }

}
