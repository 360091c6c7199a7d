/*
 * Holds the on/off switches for portal functions as nullable Boolean fields that JAXB reads and
 * writes as XML attributes and Jackson reads and writes as JSON properties, both bound directly to
 * the fields. A null field means no value was given, and every isX getter turns that null into
 * true, so a missing switch counts as enabled. Each flag has the same four accessors: isX gives
 * the effective value, setX stores an explicit value, isSetX tells whether a value was given, and
 * unsetX clears it back to null. Because both binders use the fields and not the accessors,
 * whether a field is null decides whether the flag is written out at all.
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
@XmlType(name = "PortalFunctionsType")
@JsonAutoDetect(
        isGetterVisibility = JsonAutoDetect.Visibility.NONE,
        getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
@Schema(description = "Defines which portal functions are enabled or disabled.", name = "ApplicationConfig_PortalFunctions")
public class PortalFunctionsType {

    /**
     * Stays null until a value arrives from XML, from JSON or from setShowHelp. The defaultValue
     * entries in the annotations do not assign the field; the effective true for a missing value
     * comes from isShowHelp. The wrapper type, not a primitive, is what lets the class tell an
     * omitted attribute from an explicit one.
     */
    @XmlAttribute(name = "showHelp")
    @JsonProperty(value = "showHelp", defaultValue = "true")
    @Schema(name = "showHelp", defaultValue = "true", description = "When set to true the portal page shall display help and info messages.")
    protected Boolean showHelp;

    /**
     * Renaming the field does not change the name seen in XML or JSON, because all three
     * annotations spell uploadUrl explicitly; the serialized name changes only by editing the
     * annotations.
     */
    @XmlAttribute(name = "uploadUrl")
    @JsonProperty(value = "uploadUrl", defaultValue = "true")
    @Schema(name = "uploadUrl", defaultValue = "true", description = "If disabled, then the URL to PDF conversion is deactivated.")
    protected Boolean uploadUrl;

    @XmlAttribute(name = "uploadFile")
    @JsonProperty(value = "uploadFile", defaultValue = "true")
    @Schema(name = "uploadFile", defaultValue = "true", description = "If disabled, then the \"upload file\" dialog is deactivated.")
    protected Boolean uploadFile;

    /**
     * Example: with XML that carries convertDocument="false" and no other attributes, this field
     * holds FALSE and every other field stays null, so isConvertDocument returns false while every
     * other is-getter returns true.
     */
    @XmlAttribute(name = "convertDocument")
    @JsonProperty(value = "convertDocument", defaultValue = "true")
    @Schema(name = "convertDocument", defaultValue = "true", description = "If deactivated, then the \"convert document\" dialog is deactivated.")
    protected Boolean convertDocument;

    @XmlAttribute(name = "renameDocument")
    @JsonProperty(value = "renameDocument", defaultValue = "true")
    @Schema(name = "renameDocument", defaultValue = "true", description = "If disabled, then the \"rename document\" dialog is deactivated.")
    protected Boolean renameDocument;

    @XmlAttribute(name = "ocrConversion")
    @JsonProperty(value = "ocrConversion", defaultValue = "true")
    @Schema(name = "ocrConversion", defaultValue = "true", description = "If disabled, then the \"OCR conversion\" dialog is deactivated.")
    protected Boolean ocrConversion;

    /**
     * In XML the attribute is read as an xs:boolean, so "true", "false", "1" and "0" are all
     * accepted forms. Each of them ends up as a non-null field value.
     */
    @XmlAttribute(name = "pdfaConversion")
    @JsonProperty(value = "pdfaConversion", defaultValue = "true")
    @Schema(name = "pdfaConversion", defaultValue = "true", description = "If disabled, then the \"PDF/A conversion\" dialog is deactivated.")
    protected Boolean pdfaConversion;

    @XmlAttribute(name = "rotatePages")
    @JsonProperty(value = "rotatePages", defaultValue = "true")
    @Schema(name = "rotatePages", defaultValue = "true", description = "If disabled, then the \"rotate pages\" dialog is deactivated.")
    protected Boolean rotatePages;

    @XmlAttribute(name = "deletePages")
    @JsonProperty(value = "deletePages", defaultValue = "true")
    @Schema(name = "deletePages", defaultValue = "true", description = "If disabled, then the \"delete pages\" dialog is deactivated.")
    protected Boolean deletePages;

    @XmlAttribute(name = "extractPages")
    @JsonProperty(value = "extractPages", defaultValue = "true")
    @Schema(name = "extractPages", defaultValue = "true", description = "If disabled, then the \"extract pages\" dialog is deactivated.")
    protected Boolean extractPages;

    @XmlAttribute(name = "extractContent")
    @JsonProperty(value = "extractContent", defaultValue = "true")
    @Schema(name = "extractContent", defaultValue = "true", description = "If disabled, then the \"extract content\" dialog is deactivated.")
    protected Boolean extractContent;

    @XmlAttribute(name = "addWatermark")
    @JsonProperty(value = "addWatermark", defaultValue = "true")
    @Schema(name = "addWatermark", defaultValue = "true", description = "If disabled, then the \"add watermark\" dialog is deactivated.")
    protected Boolean addWatermark;

    @XmlAttribute(name = "exportAsImage")
    @JsonProperty(value = "exportAsImage", defaultValue = "true")
    @Schema(name = "exportAsImage", defaultValue = "true", description = "If disabled, then the \"export as image\" dialog is deactivated.")
    protected Boolean exportAsImage;

    @XmlAttribute(name = "changeDocumentSettings")
    @JsonProperty(value = "changeDocumentSettings", defaultValue = "true")
    @Schema(name = "changeDocumentSettings", defaultValue = "true", description = "If disabled, then the \"change document settings\" dialog is deactivated.")
    protected Boolean changeDocumentSettings;

    @XmlAttribute(name = "changeDocumentView")
    @JsonProperty(value = "changeDocumentView", defaultValue = "true")
    @Schema(name = "changeDocumentView", defaultValue = "true", description = "If disabled, the \"change document view\" dialog is deactivated.")
    protected Boolean changeDocumentView;

    @XmlAttribute(name = "encryptDocument")
    @JsonProperty(value = "encryptDocument", defaultValue = "true")
    @Schema(name = "encryptDocument", defaultValue = "true", description = "If disabled, then the \"encrypt document\" dialog is deactivated.")
    protected Boolean encryptDocument;

    @XmlAttribute(name = "printDocument")
    @JsonProperty(value = "printDocument", defaultValue = "true")
    @Schema(name = "printDocument", defaultValue = "true", description = "If disabled, then the \"print document\" dialog is deactivated.")
    protected Boolean printDocument;

    @XmlAttribute(name = "mergeDocument")
    @JsonProperty(value = "mergeDocument", defaultValue = "true")
    @Schema(name = "mergeDocument", defaultValue = "true", description = "If disabled, then the \"merge document\" dialog is deactivated.")
    protected Boolean mergeDocument;

    @XmlAttribute(name = "splitDocument")
    @JsonProperty(value = "splitDocument", defaultValue = "true")
    @Schema(name = "splitDocument", defaultValue = "true", description = "If disabled, then the \"split document\" dialog is deactivated.")
    protected Boolean splitDocument;

    @XmlAttribute(name = "signDocument")
    @JsonProperty(value = "signDocument", defaultValue = "true")
    @Schema(name = "signDocument", defaultValue = "true", description = "If disabled, then the \"sign document\" dialog is deactivated.")
    protected Boolean signDocument;

    @XmlAttribute(name = "createBarcode")
    @JsonProperty(value = "createBarcode", defaultValue = "true")
    @Schema(name = "createBarcode", defaultValue = "true", description = "If disabled, then the \"create Barcode\" dialog is deactivated.")
    protected Boolean createBarcode;

    @XmlAttribute(name = "detectBarcode")
    @JsonProperty(value = "detectBarcode", defaultValue = "true")
    @Schema(name = "detectBarcode", defaultValue = "true", description = "If disabled, then the \"detect Barcode\" dialog is deactivated.")
    protected Boolean detectBarcode;

    @XmlAttribute(name = "editForms")
    @JsonProperty(value = "editForms", defaultValue = "true")
    @Schema(name = "editForms", defaultValue = "true", description = "If disabled, then the \"edit forms\" dialog is deactivated.")
    protected Boolean editForms;

    @XmlAttribute(name = "editAttachment")
    @JsonProperty(value = "editAttachment", defaultValue = "true")
    @Schema(name = "editAttachment", defaultValue = "true", description = "If disabled, then the \"edit attachment\" dialog is deactivated.")
    protected Boolean editAttachment;

    @XmlAttribute(name = "editAnnotation")
    @JsonProperty(value = "editAnnotation", defaultValue = "true")
    @Schema(name = "editAnnotation", defaultValue = "true", description = "If disabled, then the \"edit annotation\" dialog is deactivated.")
    protected Boolean editAnnotation;

    @XmlAttribute(name = "editBackground")
    @JsonProperty(value = "editBackground", defaultValue = "true")
    @Schema(name = "editBackground", defaultValue = "true", description = "If disabled, then the \"edit background\" dialog is deactivated.")
    protected Boolean editBackground;

    @XmlAttribute(name = "editTransitions")
    @JsonProperty(value = "editTransitions", defaultValue = "true")
    @Schema(name = "editTransitions", defaultValue = "true", description = "If disabled, then the \"edit transitions\" dialog is deactivated.")
    protected Boolean editTransitions;

    @XmlAttribute(name = "editBoxes")
    @JsonProperty(value = "editBoxes", defaultValue = "true")
    @Schema(name = "editBoxes", defaultValue = "true", description = "If disabled, then the \"edit boxes\" dialog is deactivated.")
    protected Boolean editBoxes;

    @XmlAttribute(name = "editHeaderFooter")
    @JsonProperty(value = "editHeaderFooter", defaultValue = "true")
    @Schema(name = "editHeaderFooter", defaultValue = "true", description = "If disabled, then the \"edit header/footer\" dialog is deactivated.")
    protected Boolean editHeaderFooter;

    @XmlAttribute(name = "movePages")
    @JsonProperty(value = "movePages", defaultValue = "true")
    @Schema(name = "movePages", defaultValue = "true", description = "If disabled, then the \"move pages\" dialog is deactivated.")
    protected Boolean movePages;

    /**
     * Unlike most flags, the name is a bare noun, but the flag is bound and defaulted the same way
     * as the rest; its getter is isOutline.
     */
    @XmlAttribute(name = "outline")
    @JsonProperty(value = "outline", defaultValue = "true")
    @Schema(name = "outline", defaultValue = "true", description = "If disabled, then the \"edit outline\" dialog is deactivated.")
    protected Boolean outline;

    @XmlAttribute(name = "redact")
    @JsonProperty(value = "redact", defaultValue = "true")
    @Schema(name = "redact", defaultValue = "true", description = "If disabled, then the \"redact\" dialog is deactivated.")
    protected Boolean redact;

    @XmlAttribute(name = "sanitize")
    @JsonProperty(value = "sanitize", defaultValue = "true")
    @Schema(name = "sanitize", defaultValue = "true", description = "If disabled, then the \"sanitize\" dialog is deactivated.")
    protected Boolean sanitize;

    @XmlAttribute(name = "portfolio")
    @JsonProperty(value = "portfolio", defaultValue = "true")
    @Schema(name = "portfolio", defaultValue = "true", description = "If disabled, then the \"portfolio\" dialog is deactivated.")
    protected Boolean portfolio;

    @XmlAttribute(name = "scalePages")
    @JsonProperty(value = "scalePages", defaultValue = "true")
    @Schema(name = "scalePages", defaultValue = "true", description = "If disabled, then the \"scale pages\" dialog is deactivated.")
    protected Boolean scalePages;

    @XmlAttribute(name = "compress")
    @JsonProperty(value = "compress", defaultValue = "true")
    @Schema(name = "compress", defaultValue = "true", description = "If disabled, then the \"compress\" dialog is deactivated.")
    protected Boolean compress;

    /**
     * Last flag. A flag added after it needs the same annotations plus the four accessors in the
     * same shape. Without them it would not get the null-means-true default or the isSet/unset
     * pair.
     */
    @XmlAttribute(name = "transcribeDocument")
    @JsonProperty(value = "transcribeDocument", defaultValue = "true")
    @Schema(name = "transcribeDocument", defaultValue = "true", description = "If disabled, then the \"transcribe document\" dialog is deactivated.")
    protected Boolean transcribeDocument;

    /**
     * Returns the effective switch: an explicit value wins, and a missing one counts as enabled.
     * Example: a null field gives true, FALSE gives false, and TRUE gives true.
     */
    public boolean isShowHelp() {
        // The null test must come first. Returning the field directly would auto-unbox null and
        // throw NullPointerException for any configuration that omits showHelp.
        if (showHelp == null)
            return true;
        // The field is known to be non-null here, so unboxing yields the stored value.
        return showHelp;
    }

    /**
     * Takes a primitive, so null cannot be passed in; the value is boxed into the field.
     * Afterwards isSetShowHelp returns true even when the value equals the default true, and the
     * flag then appears in serialized output.
     */
    public void setShowHelp(boolean value) {
        this.showHelp = value;
    }

    /**
     * Tells an explicit value from the default. After reading XML with showHelp="true" this
     * returns true; for XML without the attribute it returns false. isShowHelp returns true in
     * both cases.
     */
    public boolean isSetShowHelp() {
        return (this.showHelp != null);
    }

    /**
     * The only way back to the unset state, since the setter cannot store null. Afterwards
     * isShowHelp returns true again, and the flag is left out when the object is written.
     */
    public void unsetShowHelp() {
        this.showHelp = null;
    }

    public boolean isUploadUrl() {
        if (uploadUrl == null)
            return true;
        return uploadUrl;
    }

    public void setUploadUrl(boolean value) {
        this.uploadUrl = value;
    }

    public boolean isSetUploadUrl() {
        return (this.uploadUrl != null);
    }

    public void unsetUploadUrl() {
        this.uploadUrl = null;
    }

    public boolean isUploadFile() {
        if (uploadFile == null)
            return true;
        return uploadFile;
    }

    public void setUploadFile(boolean value) {
        this.uploadFile = value;
    }

    public boolean isSetUploadFile() {
        return (this.uploadFile != null);
    }

    public void unsetUploadFile() {
        this.uploadFile = null;
    }

    /**
     * A false result can only come from a stored FALSE, because null maps to true. So false here
     * always means the configuration disabled this function explicitly.
     */
    public boolean isConvertDocument() {
        if (convertDocument == null)
            return true;
        return convertDocument;
    }

    public void setConvertDocument(boolean value) {
        this.convertDocument = value;
    }

    public boolean isSetConvertDocument() {
        return (this.convertDocument != null);
    }

    public void unsetConvertDocument() {
        this.convertDocument = null;
    }

    public boolean isRenameDocument() {
        if (renameDocument == null)
            return true;
        return renameDocument;
    }

    public void setRenameDocument(boolean value) {
        this.renameDocument = value;
    }

    public boolean isSetRenameDocument() {
        return (this.renameDocument != null);
    }

    public void unsetRenameDocument() {
        this.renameDocument = null;
    }

    public boolean isOcrConversion() {
        if (ocrConversion == null)
            return true;
        return ocrConversion;
    }

    public void setOcrConversion(boolean value) {
        this.ocrConversion = value;
    }

    public boolean isSetOcrConversion() {
        return (this.ocrConversion != null);
    }

    public void unsetOcrConversion() {
        this.ocrConversion = null;
    }

    public boolean isPdfaConversion() {
        if (pdfaConversion == null)
            return true;
        return pdfaConversion;
    }

    public void setPdfaConversion(boolean value) {
        this.pdfaConversion = value;
    }

    public boolean isSetPdfaConversion() {
        return (this.pdfaConversion != null);
    }

    public void unsetPdfaConversion() {
        this.pdfaConversion = null;
    }

    public boolean isRotatePages() {
        if (rotatePages == null)
            return true;
        return rotatePages;
    }

    /**
     * Repeated calls overwrite, and the last value wins. No check is made against the other flags,
     * so any mix of enabled and disabled functions can be stored.
     */
    public void setRotatePages(boolean value) {
        this.rotatePages = value;
    }

    public boolean isSetRotatePages() {
        return (this.rotatePages != null);
    }

    public void unsetRotatePages() {
        this.rotatePages = null;
    }

    public boolean isDeletePages() {
        if (deletePages == null)
            return true;
        return deletePages;
    }

    public void setDeletePages(boolean value) {
        this.deletePages = value;
    }

    public boolean isSetDeletePages() {
        return (this.deletePages != null);
    }

    public void unsetDeletePages() {
        this.deletePages = null;
    }

    public boolean isExtractPages() {
        if (extractPages == null)
            return true;
        return extractPages;
    }

    public void setExtractPages(boolean value) {
        this.extractPages = value;
    }

    /**
     * Reports only presence, not value: a stored FALSE and a stored TRUE both make this return
     * true.
     */
    public boolean isSetExtractPages() {
        return (this.extractPages != null);
    }

    public void unsetExtractPages() {
        this.extractPages = null;
    }

    public boolean isExtractContent() {
        if (extractContent == null)
            return true;
        return extractContent;
    }

    public void setExtractContent(boolean value) {
        this.extractContent = value;
    }

    public boolean isSetExtractContent() {
        return (this.extractContent != null);
    }

    /**
     * Calling this on a flag that is already null changes nothing, so it can reset the flag
     * without checking isSetExtractContent first.
     */
    public void unsetExtractContent() {
        this.extractContent = null;
    }

    public boolean isAddWatermark() {
        if (addWatermark == null)
            return true;
        return addWatermark;
    }

    public void setAddWatermark(boolean value) {
        this.addWatermark = value;
    }

    public boolean isSetAddWatermark() {
        return (this.addWatermark != null);
    }

    public void unsetAddWatermark() {
        this.addWatermark = null;
    }

    public boolean isExportAsImage() {
        if (exportAsImage == null)
            return true;
        return exportAsImage;
    }

    public void setExportAsImage(boolean value) {
        this.exportAsImage = value;
    }

    public boolean isSetExportAsImage() {
        return (this.exportAsImage != null);
    }

    public void unsetExportAsImage() {
        this.exportAsImage = null;
    }

    public boolean isChangeDocumentSettings() {
        if (changeDocumentSettings == null)
            return true;
        return changeDocumentSettings;
    }

    public void setChangeDocumentSettings(boolean value) {
        this.changeDocumentSettings = value;
    }

    public boolean isSetChangeDocumentSettings() {
        return (this.changeDocumentSettings != null);
    }

    public void unsetChangeDocumentSettings() {
        this.changeDocumentSettings = null;
    }

    public boolean isChangeDocumentView() {
        if (changeDocumentView == null)
            return true;
        return changeDocumentView;
    }

    public void setChangeDocumentView(boolean value) {
        this.changeDocumentView = value;
    }

    public boolean isSetChangeDocumentView() {
        return (this.changeDocumentView != null);
    }

    public void unsetChangeDocumentView() {
        this.changeDocumentView = null;
    }

    /**
     * Reads the field on every call without caching, so a later setEncryptDocument or
     * unsetEncryptDocument shows up on the next call.
     */
    public boolean isEncryptDocument() {
        if (encryptDocument == null)
            return true;
        return encryptDocument;
    }

    public void setEncryptDocument(boolean value) {
        this.encryptDocument = value;
    }

    public boolean isSetEncryptDocument() {
        return (this.encryptDocument != null);
    }

    public void unsetEncryptDocument() {
        this.encryptDocument = null;
    }

    public boolean isPrintDocument() {
        if (printDocument == null)
            return true;
        return printDocument;
    }

    public void setPrintDocument(boolean value) {
        this.printDocument = value;
    }

    public boolean isSetPrintDocument() {
        return (this.printDocument != null);
    }

    public void unsetPrintDocument() {
        this.printDocument = null;
    }

    public boolean isMergeDocument() {
        if (mergeDocument == null)
            return true;
        return mergeDocument;
    }

    /**
     * Writes only this field. splitDocument and the other flags keep their own state, so enabling
     * merge implies nothing about split.
     */
    public void setMergeDocument(boolean value) {
        this.mergeDocument = value;
    }

    public boolean isSetMergeDocument() {
        return (this.mergeDocument != null);
    }

    public void unsetMergeDocument() {
        this.mergeDocument = null;
    }

    public boolean isSplitDocument() {
        if (splitDocument == null)
            return true;
        return splitDocument;
    }

    public void setSplitDocument(boolean value) {
        this.splitDocument = value;
    }

    public boolean isSetSplitDocument() {
        return (this.splitDocument != null);
    }

    public void unsetSplitDocument() {
        this.splitDocument = null;
    }

    public boolean isSignDocument() {
        if (signDocument == null)
            return true;
        return signDocument;
    }

    public void setSignDocument(boolean value) {
        this.signDocument = value;
    }

    /**
     * For JSON input {"signDocument": false} this returns true and isSignDocument returns false.
     * For {} the field stays null, so this returns false and the getter returns true.
     */
    public boolean isSetSignDocument() {
        return (this.signDocument != null);
    }

    public void unsetSignDocument() {
        this.signDocument = null;
    }

    public boolean isCreateBarcode() {
        if (createBarcode == null)
            return true;
        return createBarcode;
    }

    public void setCreateBarcode(boolean value) {
        this.createBarcode = value;
    }

    public boolean isSetCreateBarcode() {
        return (this.createBarcode != null);
    }

    public void unsetCreateBarcode() {
        this.createBarcode = null;
    }

    public boolean isDetectBarcode() {
        if (detectBarcode == null)
            return true;
        return detectBarcode;
    }

    public void setDetectBarcode(boolean value) {
        this.detectBarcode = value;
    }

    /**
     * A JSON null for detectBarcode leaves the field null, so it reads as not set, the same as an
     * omitted property.
     */
    public boolean isSetDetectBarcode() {
        return (this.detectBarcode != null);
    }

    public void unsetDetectBarcode() {
        this.detectBarcode = null;
    }

    public boolean isEditForms() {
        if (editForms == null)
            return true;
        return editForms;
    }

    public void setEditForms(boolean value) {
        this.editForms = value;
    }

    public boolean isSetEditForms() {
        return (this.editForms != null);
    }

    public void unsetEditForms() {
        this.editForms = null;
    }

    public boolean isEditAttachment() {
        if (editAttachment == null)
            return true;
        return editAttachment;
    }

    public void setEditAttachment(boolean value) {
        this.editAttachment = value;
    }

    public boolean isSetEditAttachment() {
        return (this.editAttachment != null);
    }

    public void unsetEditAttachment() {
        this.editAttachment = null;
    }

    public boolean isEditAnnotation() {
        if (editAnnotation == null)
            return true;
        return editAnnotation;
    }

    public void setEditAnnotation(boolean value) {
        this.editAnnotation = value;
    }

    public boolean isSetEditAnnotation() {
        return (this.editAnnotation != null);
    }

    /**
     * After unsetting, the next write leaves editAnnotation out of the output, so reading that
     * output back gives the unset state again. A round trip therefore keeps unset and explicitly
     * true apart.
     */
    public void unsetEditAnnotation() {
        this.editAnnotation = null;
    }

    public boolean isEditBackground() {
        if (editBackground == null)
            return true;
        return editBackground;
    }

    public void setEditBackground(boolean value) {
        this.editBackground = value;
    }

    public boolean isSetEditBackground() {
        return (this.editBackground != null);
    }

    public void unsetEditBackground() {
        this.editBackground = null;
    }

    public boolean isEditTransitions() {
        if (editTransitions == null)
            return true;
        return editTransitions;
    }

    public void setEditTransitions(boolean value) {
        this.editTransitions = value;
    }

    public boolean isSetEditTransitions() {
        return (this.editTransitions != null);
    }

    public void unsetEditTransitions() {
        this.editTransitions = null;
    }

    public boolean isEditBoxes() {
        if (editBoxes == null)
            return true;
        return editBoxes;
    }

    public void setEditBoxes(boolean value) {
        this.editBoxes = value;
    }

    public boolean isSetEditBoxes() {
        return (this.editBoxes != null);
    }

    public void unsetEditBoxes() {
        this.editBoxes = null;
    }

    public boolean isEditHeaderFooter() {
        if (editHeaderFooter == null)
            return true;
        return editHeaderFooter;
    }

    public void setEditHeaderFooter(boolean value) {
        this.editHeaderFooter = value;
    }

    public boolean isSetEditHeaderFooter() {
        return (this.editHeaderFooter != null);
    }

    public void unsetEditHeaderFooter() {
        this.editHeaderFooter = null;
    }

    public boolean isMovePages() {
        if (movePages == null)
            return true;
        return movePages;
    }

    public void setMovePages(boolean value) {
        this.movePages = value;
    }

    public boolean isSetMovePages() {
        return (this.movePages != null);
    }

    public void unsetMovePages() {
        this.movePages = null;
    }

    public boolean isOutline() {
        if (outline == null)
            return true;
        return outline;
    }

    public void setOutline(boolean value) {
        this.outline = value;
    }

    public boolean isSetOutline() {
        return (this.outline != null);
    }

    public void unsetOutline() {
        this.outline = null;
    }

    /**
     * Like every is-getter here, this cannot return null, so callers get a plain boolean whether
     * or not the configuration mentioned redact.
     */
    public boolean isRedact() {
        if (redact == null)
            return true;
        return redact;
    }

    public void setRedact(boolean value) {
        this.redact = value;
    }

    public boolean isSetRedact() {
        return (this.redact != null);
    }

    public void unsetRedact() {
        this.redact = null;
    }

    public boolean isSanitize() {
        if (sanitize == null)
            return true;
        return sanitize;
    }

    public void setSanitize(boolean value) {
        this.sanitize = value;
    }

    public boolean isSetSanitize() {
        return (this.sanitize != null);
    }

    public void unsetSanitize() {
        this.sanitize = null;
    }

    public boolean isPortfolio() {
        if (portfolio == null)
            return true;
        return portfolio;
    }

    public void setPortfolio(boolean value) {
        this.portfolio = value;
    }

    public boolean isSetPortfolio() {
        return (this.portfolio != null);
    }

    public void unsetPortfolio() {
        this.portfolio = null;
    }

    public boolean isScalePages() {
        if (scalePages == null)
            return true;
        return scalePages;
    }

    public void setScalePages(boolean value) {
        this.scalePages = value;
    }

    public boolean isSetScalePages() {
        return (this.scalePages != null);
    }

    public void unsetScalePages() {
        this.scalePages = null;
    }

    /**
     * Same rule as the others: a null field yields true. Example: a fresh instance returns true
     * here before any XML or JSON is read into it.
     */
    public boolean isCompress() {
        if (compress == null)
            return true;
        return compress;
    }

    public void setCompress(boolean value) {
        this.compress = value;
    }

    public boolean isSetCompress() {
        return (this.compress != null);
    }

    public void unsetCompress() {
        this.compress = null;
    }

    public boolean isTranscribeDocument() {
        if (transcribeDocument == null)
            return true;
        return transcribeDocument;
    }

    public void setTranscribeDocument(boolean value) {
        this.transcribeDocument = value;
    }

    /**
     * Together with isTranscribeDocument this gives three observable states. Unset gives false
     * here and true from the getter; explicit true gives true and true; explicit false gives true
     * and false.
     */
    public boolean isSetTranscribeDocument() {
        return (this.transcribeDocument != null);
    }

    /**
     * Restores only this flag's default; every other field keeps its current value.
     */
    public void unsetTranscribeDocument() {
        this.transcribeDocument = null;
    }
}
