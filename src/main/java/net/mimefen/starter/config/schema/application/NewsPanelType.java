package net.mimefen.starter.config.schema.application;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * The configuration for the news panel of the portal and the sources its
 * content is loaded from.
 * <p>
 * Java class for NewsPanelType complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NewsPanelType", propOrder = {
    "entry"
})
@JsonAutoDetect(
    isGetterVisibility = JsonAutoDetect.Visibility.NONE,
    getterVisibility = JsonAutoDetect.Visibility.NONE,
    setterVisibility = JsonAutoDetect.Visibility.NONE
)
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
@Schema(
    description = "Defines whether the portal displays a news page and where the content is loaded from.",
    name = "ApplicationConfig_NewsPanel"
)
public class NewsPanelType {

    // This maps to repeated child elements. getEntry creates the list lazily, and it counts as set
    // only when it holds at least one entry.
    @JsonProperty("entry")
    @Schema(
        name = "entry"
    )
    protected List<NewsPanelEntryType> entry;

    // The value is in seconds, and the default of 3600 is one hour. minimum = 0 appears only in
    // the OpenAPI schema; setContentRefreshInterval accepts any int, including negatives.
    @XmlAttribute(name = "contentRefreshInterval")
    @JsonProperty(
        value = "contentRefreshInterval",
        defaultValue = "3600"
    )
    @Schema(
        name = "contentRefreshInterval",
        description = "Interval in seconds at which the content should be reloaded.",
        minimum = "0",
        defaultValue = "3600"
    )
    protected Integer contentRefreshInterval;

    /**
     * Gets the value of the entry property.
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the entry property.
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getEntry().add(newItem);
     * </pre>
     * <p>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link NewsPanelEntryType }
     */
    public List<NewsPanelEntryType> getEntry() {
        if (entry == null) {
            entry = new ArrayList<>();
        }
        return this.entry;
    }

    /**
     * Returns true if entry is set.
     */
    public boolean isSetEntry() {
        // An empty list counts as unset, the same as null.
        return ((this.entry != null) && (!this.entry.isEmpty()));
    }

    public void unsetEntry() {
        this.entry = null;
    }

    /**
     * Gets the value of the contentRefreshInterval property.
     */
    public int getContentRefreshInterval() {
        // An unset interval reads as 3600. An explicit 3600 differs only in what
        // isSetContentRefreshInterval returns.
        if (contentRefreshInterval == null) {
            return  3600;
        } else {
            return contentRefreshInterval;
        }
    }

    /**
     * Sets the value of the contentRefreshInterval property.
     */
    public void setContentRefreshInterval(int value) {
        this.contentRefreshInterval = value;
    }

    /**
     * Returns true if contentRefreshInterval is set.
     */
    public boolean isSetContentRefreshInterval() {
        return (this.contentRefreshInterval != null);
    }

    // Null restores the unset state, since the int setter cannot store null.
    public void unsetContentRefreshInterval() {
        this.contentRefreshInterval = null;
    }

}
