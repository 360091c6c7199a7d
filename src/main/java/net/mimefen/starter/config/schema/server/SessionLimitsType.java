package net.mimefen.starter.config.schema.server;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Holds the server-wide and per-user session limits. JAXB binds the fields directly, and Jackson
 * does too because getter and setter detection is switched off. Serialized output therefore
 * carries the raw nullable fields, not the defaults the getters return. Fields left null are
 * omitted from JSON output.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SessionLimitsType")
@JsonAutoDetect(isGetterVisibility = JsonAutoDetect.Visibility.NONE, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
@Schema(name = "ServerConfig_SessionLimits", description = "Defines the restrictions and limits that apply when using the REST API and user sessions on the server.")
public class SessionLimitsType {

    /**
     * All six limits are Integer, so an absent attribute stays null and isSet can tell it apart
     * from an explicit 0. As an int, a byte limit tops out at 2147483647 bytes, about 2 GiB. The
     * declared minimum of 0 is schema metadata only; the setters store any int, negatives
     * included.
     */
    @XmlAttribute(name = "uploadLimit")
    @JsonProperty(value = "uploadLimit", defaultValue = "0")
    @Schema(name = "uploadLimit", description = "Sets the maximum size (in bytes) a file uploaded to the server may have (set to 0 to disable this limitation).", defaultValue = "0", minimum = "0")
    protected Integer uploadLimit;
    @XmlAttribute(name = "uploadLimitUser")
    @JsonProperty(value = "uploadLimitUser", defaultValue = "0")
    @Schema(name = "uploadLimitUser", description = "Sets the maximum size (in bytes) a file uploaded by a single user may have (set to 0 to disable this limitation).", defaultValue = "0", minimum = "0")
    protected Integer uploadLimitUser;
    @XmlAttribute(name = "maxFiles")
    @JsonProperty(value = "maxFiles", defaultValue = "0")
    @Schema(name = "maxFiles", description = "Sets the maximum number of files that may be uploaded to the server (set to 0 to disable this limitation).", defaultValue = "0", minimum = "0")
    protected Integer maxFiles;
    @XmlAttribute(name = "maxFilesUser")
    @JsonProperty(value = "maxFilesUser", defaultValue = "0")
    @Schema(name = "maxFilesUser", description = "Sets the maximum number of files a single user may upload to the server (set to 0 to disable this limitation).", defaultValue = "0", minimum = "0")
    protected Integer maxFilesUser;
    /**
     * This is also an int byte count, so the server-wide disk limit cannot exceed 2147483647
     * bytes.
     */
    @XmlAttribute(name = "diskSpaceLimit")
    @JsonProperty(value = "diskSpaceLimit", defaultValue = "0")
    @Schema(name = "diskSpaceLimit", description = "Sets the overall global disk space (in bytes) the server may use (set to 0 to disable this limitation).", defaultValue = "0", minimum = "0")
    protected Integer diskSpaceLimit;
    @XmlAttribute(name = "diskSpaceLimitUser")
    @JsonProperty(value = "diskSpaceLimitUser", defaultValue = "0")
    @Schema(name = "diskSpaceLimitUser", description = "Sets the maximum disk space (in bytes) a single user may use (set to 0 to disable this limitation).", defaultValue = "0", minimum = "0")
    protected Integer diskSpaceLimitUser;

    /**
     * Sets the maximum size (in bytes) a file uploaded to the server may have
     * (set to 0 to disable this limitation).
     *
     */
    public int getUploadLimit() {
        // An unset limit reads as 0, which the schema defines as no limit. A caller of the getter
        // cannot tell an absent attribute from an explicitly disabled one; use isSetUploadLimit
        // for that.
        if (uploadLimit == null) {
            return  0;
        } else {
            return uploadLimit;
        }
    }

    /**
     * Sets the maximum size (in bytes) a file uploaded to the server may have
     * (set to 0 to disable this limitation).
     * 
     */
    public void setUploadLimit(int value) {
        // The primitive parameter can never be null; call unsetUploadLimit to return to the unset
        // state.
        this.uploadLimit = value;
    }

    /**
     * Returns true if uploadLimit has been set.
     * 
     */
    public boolean isSetUploadLimit() {
        return (this.uploadLimit!= null);
    }

    /**
     * Sets the value of uploadLimit to null
     * 
     */
    public void unsetUploadLimit() {
        // After this, the getter reports 0 again and the field is left out of JSON output.
        this.uploadLimit = null;
    }

    /**
     * Sets the maximum size (in bytes) a file uploaded by a single user may
     * have (set to 0 to disable this limitation).
     *
     */
    public int getUploadLimitUser() {
        if (uploadLimitUser == null) {
            return  0;
        } else {
            return uploadLimitUser;
        }
    }

    /**
     * Sets the maximum size (in bytes) a file uploaded by a single user may
     * have (set to 0 to disable this limitation).
     * 
     */
    public void setUploadLimitUser(int value) {
        this.uploadLimitUser = value;
    }

    /**
     * Returns true if uploadLimitUser has been set.
     * 
     */
    public boolean isSetUploadLimitUser() {
        return (this.uploadLimitUser!= null);
    }

    /**
     * Sets the value of uploadLimitUser to null
     * 
     */
    public void unsetUploadLimitUser() {
        this.uploadLimitUser = null;
    }

    /**
     * Sets the maximum number of files that may be uploaded to the server (set
     * to 0 to disable this limitation).
     *
     */
    public int getMaxFiles() {
        if (maxFiles == null) {
            return  0;
        } else {
            return maxFiles;
        }
    }

    /**
     * Sets the maximum number of files that may be uploaded to the server (set
     * to 0 to disable this limitation).
     * 
     */
    public void setMaxFiles(int value) {
        this.maxFiles = value;
    }

    /**
     * Returns true if maxFiles has been set.
     * 
     */
    public boolean isSetMaxFiles() {
        return (this.maxFiles!= null);
    }

    /**
     * Sets the value of maxFiles to null
     * 
     */
    public void unsetMaxFiles() {
        this.maxFiles = null;
    }

    /**
     * Sets the maximum number of files a single user may upload to the server
     * (set to 0 to disable this limitation).
     *
     */
    public int getMaxFilesUser() {
        if (maxFilesUser == null) {
            return  0;
        } else {
            return maxFilesUser;
        }
    }

    /**
     * Sets the maximum number of files a single user may upload to the server
     * (set to 0 to disable this limitation).
     * 
     */
    public void setMaxFilesUser(int value) {
        this.maxFilesUser = value;
    }

    /**
     * Returns true if maxFilesUser has been set.
     * 
     */
    public boolean isSetMaxFilesUser() {
        return (this.maxFilesUser!= null);
    }

    /**
     * Sets the value of maxFilesUser to null
     * 
     */
    public void unsetMaxFilesUser() {
        this.maxFilesUser = null;
    }

    /**
     * Sets the overall global disk space (in bytes) the server may use (set to
     * 0 to disable this limitation).
     *
     */
    public int getDiskSpaceLimit() {
        if (diskSpaceLimit == null) {
            return  0;
        } else {
            return diskSpaceLimit;
        }
    }

    /**
     * Sets the overall global disk space (in bytes) the server may use (set to
     * 0 to disable this limitation).
     * 
     */
    public void setDiskSpaceLimit(int value) {
        this.diskSpaceLimit = value;
    }

    /**
     * Returns true if diskSpaceLimit has been set.
     * 
     */
    public boolean isSetDiskSpaceLimit() {
        return (this.diskSpaceLimit!= null);
    }

    /**
     * Sets the value of diskSpaceLimit to null
     * 
     */
    public void unsetDiskSpaceLimit() {
        this.diskSpaceLimit = null;
    }

    /**
     * Sets the maximum disk space (in bytes) a single user may use (set to 0 to
     * disable this limitation).
     *
     */
    public int getDiskSpaceLimitUser() {
        if (diskSpaceLimitUser == null) {
            return  0;
        } else {
            return diskSpaceLimitUser;
        }
    }

    /**
     * Sets the maximum disk space (in bytes) a single user may use (set to 0 to
     * disable this limitation).
     * 
     */
    public void setDiskSpaceLimitUser(int value) {
        this.diskSpaceLimitUser = value;
    }

    /**
     * Returns true if diskSpaceLimitUser has been set.
     * 
     */
    public boolean isSetDiskSpaceLimitUser() {
        return (this.diskSpaceLimitUser!= null);
    }

    /**
     * Sets the value of diskSpaceLimitUser to null
     * 
     */
    public void unsetDiskSpaceLimitUser() {
        this.diskSpaceLimitUser = null;
    }

}
