package net.mimefen.starter.config.schema.server;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Defines a parameter for the filter that consists of a <code>name</code> and a
 * <code>value</code>
 *
 * <p>Java-Klasse für HostFilterParameterType complex type.
 *
 * <p>Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
 *
 * <pre>
 * &lt;complexType name="HostFilterParameterType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="name" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="value" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "HostFilterParameterType", propOrder = {
        "name",
        "value"
})
@JsonAutoDetect(isGetterVisibility = JsonAutoDetect.Visibility.NONE,
        getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
@Schema(
        description =
                "Defines a parameter for the filter that consists of a `name` and a `value`",
        name = "ServerConfig_HostFilterParameter")
public class HostFilterParameterType {

    // Name and value together form one filter parameter. Both are marked required for XML, yet
    // both stay null when absent, and their getters have no fallback.
    @Schema(name = "name")
    @JsonProperty(value = "name")
    @XmlElement(required = true)
    protected String name;

    // propOrder places name before value, so written XML always lists the name element first.
    @Schema(name = "value")
    @JsonProperty(value = "value")
    @XmlElement(required = true)
    protected String value;

    /**
     * Ruft den Wert der name-Eigenschaft ab.
     *
     * @return possible object is
     * {@link String }
     */
    public String getName() {
        return name;
    }

    /**
     * Legt den Wert der name-Eigenschaft fest.
     *
     * @param value allowed object is
     * {@link String }
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Gibt zurück, ob die name-Eigenschaft gesetzt ist.
     *
     */
    public boolean isSetName() {
        return (this.name != null);
    }

    /**
     * Ruft den Wert der value-Eigenschaft ab.
     *
     * @return possible object is
     * {@link String }
     */
    public String getValue() {
        return value;
    }

    /**
     * Legt den Wert der value-Eigenschaft fest.
     *
     * @param value allowed object is
     * {@link String }
     */
    public void setValue(String value) {
        // The parameter shadows the field of the same name, which is why the assignment needs
        // "this.".
        this.value = value;
    }

    /**
     * Gibt zurück, ob die value-Eigenschaft gesetzt ist.
     *
     */
    public boolean isSetValue() {
        return (this.value != null);
    }

}
