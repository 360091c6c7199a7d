package net.mimefen.starter.config.schema.server;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * Java-Klasse für HostFilterType complex type.
 *
 * <p>Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
 *
 * <pre>
 * &lt;complexType name="HostFilterType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="parameter" type="{}HostFilterParameterType" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="mapping" type="{}HostFilterMappingType" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="className" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" default="" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "HostFilterType", propOrder = {
        "parameter",
        "mapping"
})
@JsonAutoDetect(isGetterVisibility = JsonAutoDetect.Visibility.NONE,
        getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
@Schema(name = "ServerConfig_HostFilter")
public class HostFilterType {

    // Both lists stay null until their getter is first called or the input supplies them. Read the
    // fields only through the getters.
    @Schema(name = "parameter")
    @JsonProperty(value = "parameter")
    protected List<HostFilterParameterType> parameter;

    @Schema(name = "mapping")
    @JsonProperty(value = "mapping")
    protected List<HostFilterMappingType> mapping;

    // The empty-string default means no class name was configured. isSetClassName distinguishes
    // that from an explicit empty value.
    @Schema(name = "className",
            defaultValue = "",
            description = "The Java class name of the filter implementation to use.")
    @JsonProperty(value = "className", defaultValue = "")
    @XmlAttribute(name = "className")
    @XmlSchemaType(name = "anySimpleType")
    protected String className;

    /**
     * Gets the value of the parameter property.
     *
     * <p>This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make
     * to the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method
     * for the parameter property.</p><p>For example, to add a new item, do as follows:</p>
     * <pre>
     * getParameter().add(newItem);
     * </pre>
     *
     * <p>Objects of the following type(s) are allowed in the list {@link HostFilterParameterType }
     */
    public List<HostFilterParameterType> getParameter() {
        // Creates the list on first access, so this never returns null. Merely reading it leaves
        // an empty list behind. The returned list is the field itself, so additions change this
        // object.
        if (parameter == null) {
            parameter = new ArrayList<>();
        }
        return this.parameter;
    }

    /**
     * Gets the value of the mapping property.
     *
     * <p>This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make
     * to the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method
     * for the mapping property.</p><p>For example, to add a new item, do as follows:</p>
     * <pre>
     * getMapping().add(newItem);
     * </pre>
     *
     * <p>Objects of the following type(s) are allowed in the list {@link HostFilterMappingType }
     */
    public List<HostFilterMappingType> getMapping() {
        // Same lazy creation and live-list rule as getParameter. This class has no isSet or unset
        // methods for its lists.
        if (mapping == null) {
            mapping = new ArrayList<>();
        }
        return this.mapping;
    }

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

}
