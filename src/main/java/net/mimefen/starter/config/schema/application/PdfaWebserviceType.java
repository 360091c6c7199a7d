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
 * Defines a set of options specific for the "PDFA" web service.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PdfaWebserviceType")
@Schema(
    name = "ApplicationConfig_PdfaWebservice",
    description = "Defines a set of options specific for the \"PDFA\" web service."
)
@JsonAutoDetect(
    isGetterVisibility = JsonAutoDetect.Visibility.NONE,
    getterVisibility = JsonAutoDetect.Visibility.NONE,
    setterVisibility = JsonAutoDetect.Visibility.NONE
)
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
public class PdfaWebserviceType extends WebserviceType {

    /**
     * A null field means unset. getFontPath turns null into an empty string, so callers never
     * receive null. isSetFontPath still tells an explicit value apart from none.
     */
    @XmlAttribute(name = "fontPath")
    @JsonProperty(value = "fontPath", defaultValue = "")
    @Schema(
        name = "fontPath",
        defaultValue = "",
        description = "Sets the base path of the server from which to retrieve installed fonts."
    )
    protected String fontPath;

    /**
     * Gets the value of the fontPath property.
     *
     * @return possible object is {@link String }
     */
    public String getFontPath() {
        if (fontPath == null) {
            return "";
        } else {
            return fontPath;
        }
    }

    /**
     * Sets the value of the fontPath property.
     *
     * @param value allowed object is {@link String }
     */
    public void setFontPath(String value) {
        // Null is accepted here and returns the property to unset. There is no separate unset
        // method.
        this.fontPath = value;
    }

    /**
     * Returns true if the fontPath property is set.
     */
    public boolean isSetFontPath() {
        return (this.fontPath != null);
    }

}
