/*
 * Holds the identity-platform registration used to reach the SharePoint Online site: an
 * application id, a tenant id and a client secret. Each is bound as an XML attribute and a JSON
 * property read straight from the field. Getters turn an unset field into an empty string, while
 * the isSet methods tell an absent value apart from an empty one.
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
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import net.mimefen.starter.config.EncryptedStringXmlAdapter;

/**
 * XML uses field access and JSON getter and setter detection is off, so serializers read the
 * fields, not the getters. A null field is therefore left out rather than written as "", and
 * NON_DEFAULT also omits properties still at their default.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SharePointBridgeAppType")
@JsonAutoDetect(
    getterVisibility = JsonAutoDetect.Visibility.NONE,
    isGetterVisibility = JsonAutoDetect.Visibility.NONE,
    setterVisibility = JsonAutoDetect.Visibility.NONE
)
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
@Schema(name = "ApplicationConfig_SharePointBridgeApp",
    description = "Defines the settings for the registered application on the Microsoft identity platform for access to the SharePoint " +
        "Online site")
public class SharePointBridgeAppType {

    @XmlAttribute(name = "applicationId")
    @JsonProperty(value = "applicationId", defaultValue = "")
    @Schema(name = "applicationId",
        description = "The ID of the application that was assigned during creation",
        defaultValue = "")
    protected String applicationId;
    @XmlAttribute(name = "tenantId")
    @JsonProperty(value = "tenantId", defaultValue = "")
    @Schema(name = "tenantId",
        description = "The id of the tenant to which the application belongs",
        defaultValue = "")
    protected String tenantId;
    /**
     * During XML binding the attribute text passes through EncryptedStringXmlAdapter in both
     * directions; the plain getter and setter below store and return the field as is, without that
     * conversion.
     */
    @XmlJavaTypeAdapter(EncryptedStringXmlAdapter.class)
    @XmlAttribute(name = "clientSecret")
    @JsonProperty(value = "clientSecret", defaultValue = "")
    @Schema(name = "clientSecret",
        description = "The secret that was generated for the application",
        defaultValue = "")
    protected String clientSecret;

    /**
     * Callers never get null: an unset id reads as "", so isSetApplicationId is the way to tell a
     * missing id from an empty one.
     */
    public String getApplicationId() {
        if (applicationId == null) {
            return "";
        } else {
            return applicationId;
        }
    }

    public void setApplicationId(String value) {
        this.applicationId = value;
    }

    /**
     * True for any non-null value, including "", so it reflects whether a value was supplied
     * rather than whether it is usable.
     */
    public boolean isSetApplicationId() {
        return (this.applicationId!= null);
    }

    public String getTenantId() {
        if (tenantId == null) {
            return "";
        } else {
            return tenantId;
        }
    }

    public void setTenantId(String value) {
        this.tenantId = value;
    }

    public boolean isSetTenantId() {
        return (this.tenantId != null);
    }

    /**
     * Same null-to-empty rule as the other getters; the value returned is whatever the field holds
     * after any XML adapter conversion.
     */
    public String getClientSecret() {
        if (clientSecret == null) {
            return "";
        } else {
            return clientSecret;
        }
    }

    public void setClientSecret(String value) {
        this.clientSecret = value;
    }

    public boolean isSetClientSecret() {
        return (this.clientSecret != null);
    }

}
