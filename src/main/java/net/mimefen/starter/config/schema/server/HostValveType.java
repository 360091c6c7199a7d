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

import java.util.HashMap;
import java.util.Map;

import javax.xml.namespace.QName;

/**
 * Java-Klasse für HostValveType complex type.
 *
 * <p>Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
 *
 * <pre>
 * &lt;complexType name="HostValveType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;anyAttribute processContents='lax' namespace='##other'/>
 *       &lt;attribute name="className" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" default="" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "HostValveType")
@JsonAutoDetect(isGetterVisibility = JsonAutoDetect.Visibility.NONE,
        getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
@Schema(name = "ServerConfig_HostValve")
public class HostValveType {

    @Schema(name = "className",
            defaultValue = "",
            description = "The Java class name of the valve implementation to use.")
    @JsonProperty(value = "className", defaultValue = "")
    @XmlAttribute(name = "className")
    @XmlSchemaType(name = "anySimpleType")
    protected String className;

    /**
     * Collects every XML attribute other than className, keyed by QName. It is created eagerly, so
     * it is never null, unlike the list fields elsewhere in this package.
     */
    @XmlAnyAttribute
    @JsonProperty(value = "otherAttributes")
    @Schema(name = "otherAttributes")
    private Map<QName, String> otherAttributes = new HashMap<QName, String>();

    /**
     * Ruft den Wert der className-Eigenschaft ab.
     *
     * @return possible object is
     * {@link String }
     */
    public String getClassName() {
        // Null reads as an empty string, so callers never get null here.
        if (className == null) {
            return "";
        } else {
            return className;
        }
    }

    /**
     * Legt den Wert der className-Eigenschaft fest.
     *
     * @param value allowed object is
     * {@link String }
     */
    public void setClassName(String value) {
        this.className = value;
    }

    /**
     * Gibt zurück, ob die className-Eigenschaft gesetzt ist.
     *
     */
    public boolean isSetClassName() {
        return (this.className != null);
    }

    /**
     * Ruft eine Eigenschaft vom anderen Wildcard-Attributtyp ab.
     *
     * <p>Schlüssel sind von {@link QName } und Werttyp ist von {@link String }
     *
     * @return always non-null
     */
    public Map<QName, String> getOtherAttributes() {
        // Returns the field itself rather than a copy. Callers add or remove extra attributes
        // directly on this map, since there is no setter.
        return otherAttributes;
    }

}
