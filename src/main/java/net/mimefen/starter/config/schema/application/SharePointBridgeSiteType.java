/*
 * Names the SharePoint Online site used for document conversion through a single siteName
 * attribute, bound for XML and JSON directly on the field. The getter reports an unset name as an
 * empty string, and isSetSiteName shows whether a value was given at all.
 */
package net.mimefen.starter.config.schema.application;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SharePointBridgeSiteType")
@JsonAutoDetect(
    getterVisibility = JsonAutoDetect.Visibility.NONE,
    isGetterVisibility = JsonAutoDetect.Visibility.NONE,
    setterVisibility = JsonAutoDetect.Visibility.NONE
)
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
@Schema(name = "ApplicationConfig_SharePointBridgeSite",
    description = "Defines the name of the Sharepoint Online site that is used for document conversion. Access to the site must be " +
        "configured as a registered application on the Microsoft identity platform")
public class SharePointBridgeSiteType {

    @XmlAttribute(name = "siteName")
    @JsonProperty(value = "siteName", defaultValue = "")
    @Schema(name = "siteName",
        description = "The name of the site to be used for converting the documents",
        defaultValue = "")
    protected String siteName;

    /**
     * A null siteName, as left when the attribute is absent from the XML or JSON input, returns
     * "". Callers need no null check but cannot tell absence from an empty name this way.
     */
    public String getSiteName() {
        if (siteName == null) {
            return "";
        } else {
            return siteName;
        }
    }

    public void setSiteName(String value) {
        this.siteName = value;
    }

    /**
     * True for any non-null value, including "", which is how a supplied empty name is told apart
     * from a missing one.
     */
    public boolean isSetSiteName() {
        return (this.siteName != null);
    }

}
