package net.mimefen.starter.config.schema.application;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for keystoreFilterType element declaration.</p>
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.</p>
 * <p>
 * <pre>{@code
 * <element name="keystoreFilterType">
 *   <complexType>
 *     <complexContent>
 *       <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *         <attribute name="pattern" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       </restriction>
 *     </complexContent>
 *   </complexType>
 * </element>
 * }
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "KeystoreFilterType")
@JsonAutoDetect(
        isGetterVisibility = JsonAutoDetect.Visibility.NONE,
        getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
@Schema(
        description = "Defines filters for the certificates used from the keystore.",
        name = "ApplicationConfig_KeystoreFilter")
public class KeystoreFilterType {

    /**
     * Bound as an XML attribute, not an element. Absent means null. An empty attribute gives an
     * empty string, which isSetPattern reports as set.
     */
    @SuppressWarnings("unused")
    @XmlAttribute(name = "pattern")
    @JsonProperty("pattern")
    @Schema(name = "pattern", description = "Defines a filter pattern that allows the use of '\\*' and '?' wildcards.")
    protected String pattern;

    /**
     * Gets the value of the pattern property.
     *
     * @return possible object is
     * {@link String }
     */
    @SuppressWarnings("unused")
    public String getPattern() {
        return pattern;
    }

    /**
     * Sets the value of the pattern property.
     *
     * @param value allowed object is {@link String }
     */
    @SuppressWarnings("unused")
    public void setPattern(String value) {
        this.pattern = value;
    }

    /**
     * Returns true if the pattern property is set
     *
     * @return isSet-state
     */
    @SuppressWarnings("unused")
    public boolean isSetPattern() {
        // Only null counts as unset. The pattern text is not checked here.
        return (this.pattern != null);
    }
}
