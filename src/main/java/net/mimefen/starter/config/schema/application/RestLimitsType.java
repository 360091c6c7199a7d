/*
 * Holds six integer limits read by JAXB from XML attributes, each in a boxed field that stays null
 * when its attribute is absent. Every limit has the same four accessors. The getter returns 0 when
 * the value is absent, the setter stores an int, isSet reports presence and unset restores
 * absence. A stored 0 and a missing attribute therefore read alike unless isSet is checked.
 */
package net.mimefen.starter.config.schema.application;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RestLimitsType")
public class RestLimitsType {

    /**
     * Boxed Integer rather than int so null can mean the attribute was omitted; the same holds for
     * the five fields below.
     */
    @XmlAttribute(name = "uploadLimit")
    protected Integer uploadLimit;
    @XmlAttribute(name = "uploadLimitUser")
    protected Integer uploadLimitUser;
    @XmlAttribute(name = "maxFiles")
    protected Integer maxFiles;
    @XmlAttribute(name = "maxFilesUser")
    protected Integer maxFilesUser;
    @XmlAttribute(name = "diskSpaceLimit")
    protected Integer diskSpaceLimit;
    @XmlAttribute(name = "diskSpaceLimitUser")
    protected Integer diskSpaceLimitUser;

    /**
     * Returns 0 when null. For example, with uploadLimit absent this gives 0 and isSetUploadLimit
     * gives false, while after setUploadLimit(0) it still gives 0 but isSetUploadLimit gives true.
     */
    public int getUploadLimit() {
        if (uploadLimit == null) {
            return 0;
        } else {
            return uploadLimit;
        }
    }

    /**
     * Takes a primitive, so it can never store null; only unsetUploadLimit returns the field to
     * absent.
     */
    public void setUploadLimit(int value) {
        this.uploadLimit = value;
    }

    public boolean isSetUploadLimit() {
        return (this.uploadLimit != null);
    }

    public void unsetUploadLimit() {
        this.uploadLimit = null;
    }

    public int getUploadLimitUser() {
        if (uploadLimitUser == null) {
            return 0;
        } else {
            return uploadLimitUser;
        }
    }

    public void setUploadLimitUser(int value) {
        this.uploadLimitUser = value;
    }

    public boolean isSetUploadLimitUser() {
        return (this.uploadLimitUser != null);
    }

    public void unsetUploadLimitUser() {
        this.uploadLimitUser = null;
    }

    public int getMaxFiles() {
        if (maxFiles == null) {
            return 0;
        } else {
            return maxFiles;
        }
    }

    public void setMaxFiles(int value) {
        this.maxFiles = value;
    }

    public boolean isSetMaxFiles() {
        return (this.maxFiles != null);
    }

    public void unsetMaxFiles() {
        this.maxFiles = null;
    }

    public int getMaxFilesUser() {
        if (maxFilesUser == null) {
            return 0;
        } else {
            return maxFilesUser;
        }
    }

    public void setMaxFilesUser(int value) {
        this.maxFilesUser = value;
    }

    public boolean isSetMaxFilesUser() {
        return (this.maxFilesUser != null);
    }

    public void unsetMaxFilesUser() {
        this.maxFilesUser = null;
    }

    public int getDiskSpaceLimit() {
        if (diskSpaceLimit == null) {
            return 0;
        } else {
            return diskSpaceLimit;
        }
    }

    public void setDiskSpaceLimit(int value) {
        this.diskSpaceLimit = value;
    }

    public boolean isSetDiskSpaceLimit() {
        return (this.diskSpaceLimit != null);
    }

    public void unsetDiskSpaceLimit() {
        this.diskSpaceLimit = null;
    }

    /**
     * Falls back to 0 like the other five getters; unboxing only happens in the else branch, so a
     * null field never throws here.
     */
    public int getDiskSpaceLimitUser() {
        if (diskSpaceLimitUser == null) {
            return 0;
        } else {
            return diskSpaceLimitUser;
        }
    }

    public void setDiskSpaceLimitUser(int value) {
        this.diskSpaceLimitUser = value;
    }

    public boolean isSetDiskSpaceLimitUser() {
        return (this.diskSpaceLimitUser != null);
    }

    /**
     * After this the attribute counts as omitted again, and getDiskSpaceLimitUser reads 0.
     */
    public void unsetDiskSpaceLimitUser() {
        this.diskSpaceLimitUser = null;
    }
}
