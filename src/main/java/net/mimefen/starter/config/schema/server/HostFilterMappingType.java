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
 * Defines the URL pattern assignment for the filter (e.g. &quot;/\*&quot; for all URLs)
 *
 * <p>Java-Klasse für HostFilterMappingType complex type.
 *
 * <p>Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
 *
 * <pre>
 * &lt;complexType name="HostFilterMappingType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="pattern" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "HostFilterMappingType", propOrder = {
        "pattern"
})
@JsonAutoDetect(isGetterVisibility = JsonAutoDetect.Visibility.NONE,
        getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
@Schema(
        description =
                "Defines the URL pattern assignment for the filter (e.g. \"/\\*\" for all URLs)",
        name = "ServerConfig_HostFilterMapping")
public class HostFilterMappingType {

    // Marked required for XML, but the field has no default. getPattern returns null when the
    // element is absent, and nothing in this class rejects that.
    @Schema(name = "pattern")
    @JsonProperty(value = "pattern")
    @XmlElement(required = true)
    protected String pattern;

    /**
     * Ruft den Wert der pattern-Eigenschaft ab.
     *
     * @return possible object is
     * {@link String }
     */
    public String getPattern() {
        return pattern;
    }

    /**
     * Legt den Wert der pattern-Eigenschaft fest.
     *
     * @param value allowed object is
     * {@link String }
     */
    public void setPattern(String value) {
        this.pattern = value;
    }

    /**
     * Gibt zurück, ob die pattern-Eigenschaft gesetzt ist.
     *
     */
    public boolean isSetPattern() {
        return (this.pattern != null);
    }

}
