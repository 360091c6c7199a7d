package net.mimefen.starter.config.schema.application;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Converter web service settings. Adds a fontPath attribute to those inherited from
 * WebserviceType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ConverterWebserviceType")
public class ConverterWebserviceType
        extends WebserviceType
{

    @XmlAttribute(name = "fontPath")
    protected String fontPath;

    /**
     * Gets the value of the fontPath property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getFontPath() {
        // An absent fontPath reads as an empty string. isSetFontPath tells that apart from an
        // explicit empty value.
        if (fontPath == null) {
            return "";
        } else {
            return fontPath;
        }
    }

    /**
     * Sets the value of the fontPath property.
     *
     * @param value
     *     allowed object is
     *     {@link java.lang.String }
     *
     */
    public void setFontPath(String value) {
        this.fontPath = value;
    }

    /**
     * Returns <tt>true</tt> if the 'fontPath' property is available.
     */
    public boolean isSetFontPath() {
        return fontPath != null;
    }

}
