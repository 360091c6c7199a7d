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
 * A source for the news panel content.
 * <p>
 * Java class for NewsPanelEntryType complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NewsPanelEntryType")
@JsonAutoDetect(
    isGetterVisibility = JsonAutoDetect.Visibility.NONE,
    getterVisibility = JsonAutoDetect.Visibility.NONE,
    setterVisibility = JsonAutoDetect.Visibility.NONE
)
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
@Schema(
    description = "Defines a source for the entries in the \"news panel\" of the portal page\".",
    name = "ApplicationConfig_NewsPanelEntry"
)
public class NewsPanelEntryType {

    /**
     * An unset url reads as the empty string, and isSetUrl tells it apart from an explicit empty
     * one.
     */
    @XmlAttribute(name = "url")
    @JsonProperty(
        value = "url",
        defaultValue = ""
    )
    @Schema(
        name = "url",
        description = "URL from which to load the content for the \"news panel\".",
        defaultValue = ""
    )
    protected String url;

    /**
     * Gets the value of the url property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getUrl() {
        // This never returns null, so callers can test for an empty string without a null check.
        if (url == null) {
            return "";
        } else {
            return url;
        }
    }

    /**
     * Sets the value of the url property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setUrl(String value) {
        this.url = value;
    }

    /**
     * Returns true if url is set.
     */
    public boolean isSetUrl() {
        return (this.url != null);
    }

}
