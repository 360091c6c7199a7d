package net.mimefen.starter.config.schema.application;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * The application element defines settings for the web services and the portal page. Some of these
 * changes might require a server restart to take effect.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {})
@XmlRootElement(name = "application")
@JsonAutoDetect(isGetterVisibility = JsonAutoDetect.Visibility.NONE,
        getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
@Schema(description = "The application element defines settings for the web services and the portal page. Some of these " +
        "changes might require a server restart to take effect.",
        name = "ApplicationConfig_Application")
public class ApplicationType {

    // Jackson binds only these annotated fields, because getter, setter and is-getter detection is
    // switched off. This keeps the isSetX methods from appearing as extra JSON properties. The
    // empty propOrder lets the child elements appear in XML in any order. required = true marks
    // webservices, portal and bridges as mandatory only in the XML schema. A missing element still
    // unmarshals to null, and so does a missing JSON key, so check isSetX before use.
    @XmlElement(required = true)
    @JsonProperty("webservices")
    @Schema(name = "webservices", description = "The web services element defines settings for the web service endpoints.")
    protected Webservices webservices;
    @XmlElement(required = true)
    @JsonProperty("portal")
    @Schema(name = "portal", description = "The portal element defines settings for the portal page of the server.")
    protected PortalType portal;
    @XmlElement(required = true)
    @JsonProperty("bridges")
    @Schema(name = "bridges", description = "The bridges element defines settings for the bridges (to other applications) used by the server. " +
            "Such bridges are mostly used, to provide the Converter web service with instruments for a native and more accurate " +
            "PDF conversion of specific file formats.\n\n" +
            "**Important:** Be aware, that activating such a bridge requires the application to be installed and correctly configured on the server side. " +
            "(Refer to the user manual for further information.)")
    protected Bridges bridges;
    // The remaining members have no XmlElement, so in XML each maps to an optional element named
    // after its field. A null value is left out of both XML and JSON output.
    @JsonProperty("license")
    @Schema(name = "license", description = "Defines the license to be used for the server.")
    protected LicenseType license;
    @JsonProperty("keystore")
    @Schema(name = "keystore", description = "Defines the global keystore used by the server. " +
            "This keystore is used to store globally available certificates (e.g. for usage in the signature web service).")
    protected KeystoreType keystore;
    @JsonProperty("tsa")
    @Schema(name = "tsa", description = "Defines a TSA (Time Stamp Authority which supports" +
            " [RFC3161](https://www.ietf.org/rfc/rfc3161.txt)) that shall be used by the server (e.g. when signing documents).")
    protected TsaType tsa;
    @JsonProperty("proxies")
    @Schema(name = "proxies", description = "Defines proxy servers that shall be known to and used by the server to access external resources.")
    protected Proxies proxies;

    /**
     * The web services element defines settings for the web service endpoints.
     *
     * @return possible object is {@link Webservices }
     */
    public Webservices getWebservices() {
        // Returns the stored object itself, not a copy, or null when webservices was absent.
        // Changes made through the result alter this configuration directly.
        return webservices;
    }

    /**
     * Sets the value of the webservices property.
     *
     * @param value allowed object is {@link Webservices }
     */
    public void setWebservices(Webservices value) {
        // Null is accepted and makes isSetWebservices false. The object is kept by reference, so
        // later changes the caller makes to it show up here.
        this.webservices = value;
    }

    /**
     * Returns whether the webservices property is set.
     *
     * @return true if not null
     */
    public boolean isSetWebservices() {
        // Only a null check, so a Webservices object with no service configured still counts as
        // set.
        return (this.webservices != null);
    }

    /**
     * The portal element defines settings for the portal page of the server.
     *
     * @return possible object is {@link PortalType }
     */
    public PortalType getPortal() {
        // Null when no portal element was given, because no default PortalType is created.
        return portal;
    }

    /**
     * Sets the value of the portal property.
     *
     * @param value allowed object is {@link PortalType }
     */
    public void setPortal(PortalType value) {
        // The object is kept by reference, and passing null removes the portal settings from
        // output.
        this.portal = value;
    }

    /**
     * Returns whether the portal property is set.
     *
     * @return true if not null
     */
    public boolean isSetPortal() {
        return (this.portal != null);
    }

    /**
     * The bridges element defines settings for the bridges (to other applications) used by the
     * server. Such bridges are mostly used, to provide the Converter web service with instruments
     * for a native and more accurate PDF conversion of specific file formats.
     *
     *
     * <div class="wrapper">
     * <p class="info">
     * Be aware, that activating such a bridge requires the application to be installed and correctly
     * configured on the server side. (Refer to the user manual for further information.)
     * </div>
     *
     * @return possible object is {@link Bridges }
     */
    public Bridges getBridges() {
        return bridges;
    }

    /**
     * Sets the value of the bridges property.
     *
     * @param value allowed object is {@link Bridges }
     */
    public void setBridges(Bridges value) {
        this.bridges = value;
    }

    /**
     * Returns whether the bridges property is set.
     *
     * @return true if not null
     */
    public boolean isSetBridges() {
        // True even when the Bridges object holds no office, sharePoint or chromium settings. Use
        // the isSet methods of Bridges to see which bridge is configured.
        return (this.bridges != null);
    }

    /**
     * Defines the license to be used for the server.
     *
     * @return possible object is {@link LicenseType }
     */
    public LicenseType getLicense() {
        // Null when no license was given, because no default license object is created.
        return license;
    }

    /**
     * Sets the value of the license property.
     *
     * @param value allowed object is {@link LicenseType }
     */
    public void setLicense(LicenseType value) {
        this.license = value;
    }

    /**
     * Returns whether the license property is set.
     *
     * @return true if not null
     */
    public boolean isSetLicense() {
        // False both when license was absent from the input and after setLicense(null), and the
        // two cases cannot be told apart.
        return (this.license != null);
    }

    /**
     * Defines the global keystore used by the server. This keystore is used to store globally
     * available certificates (e.g. for usage in the signature web service).
     *
     * @return possible object is {@link KeystoreType }
     */
    public KeystoreType getKeystore() {
        // Null when no keystore element was given. The returned object is the stored one, not a
        // copy.
        return keystore;
    }

    /**
     * Sets the value of the keystore property.
     *
     * @param value allowed object is {@link KeystoreType }
     */
    public void setKeystore(KeystoreType value) {
        this.keystore = value;
    }

    /**
     * Returns whether the keystore property is set.
     *
     * @return true if not null
     */
    public boolean isSetKeystore() {
        // Only checks the reference, so a present but empty keystore element still counts as set.
        return (this.keystore != null);
    }

    /**
     * Defines a TSA (Time Stamp Authority which supports
     * <a href='https://www.ietf.org/rfc/rfc3161.txt'>RFC3161</a>) that shall be used by the server
     * (e.g. when signing documents).
     *
     * @return possible object is {@link TsaType }
     */
    public TsaType getTsa() {
        // Null when no tsa element was given, so callers must handle a missing time stamp
        // authority.
        return tsa;
    }

    /**
     * Sets the value of the tsa property.
     *
     * @param value allowed object is {@link TsaType }
     */
    public void setTsa(TsaType value) {
        this.tsa = value;
    }

    /**
     * Returns whether the tsa property is set.
     *
     * @return true if not null
     */
    public boolean isSetTsa() {
        // Only a null check, so it says nothing about whether the TSA settings inside are
        // complete.
        return (this.tsa != null);
    }

    /**
     * Defines proxy servers that shall be known to and used by the server to access external
     * resources.
     *
     * @return possible object is {@link Proxies }
     */
    public Proxies getProxies() {
        // Returns the wrapper, not the list. Use getProxy on the result to reach the individual
        // proxy entries.
        return proxies;
    }

    /**
     * Sets the value of the proxies property.
     *
     * @param value allowed object is {@link Proxies }
     */
    public void setProxies(Proxies value) {
        this.proxies = value;
    }

    /**
     * Returns whether the proxies property is set.
     *
     * @return true if not null
     */
    public boolean isSetProxies() {
        // Only checks the wrapper, so a Proxies object with an empty proxy list still makes this
        // true. Use getProxies().isSetProxy() to know whether any proxy is defined.
        return (this.proxies != null);
    }

    /**
     * <p>
     * Java class for anonymous complex type.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {})
    @JsonAutoDetect(isGetterVisibility = JsonAutoDetect.Visibility.NONE,
            getterVisibility = JsonAutoDetect.Visibility.NONE,
            setterVisibility = JsonAutoDetect.Visibility.NONE)
    @JsonInclude(JsonInclude.Include.NON_DEFAULT)
    @Schema(name = "ApplicationConfig_BridgesApplication")
    public static class Bridges {

        // None of the bridge fields has XmlElement, so each maps to an optional element named
        // after its field, including the mixed-case sharePoint. The empty propOrder allows them in
        // any order.
        @JsonProperty("office")
        @Schema(name = "office", description = "Defines the settings for the MS Office Bridge. The Office Bridge can be used as an " +
                "alternative (to the built-in conversion) for converting Office documents. The Office Bridge requires a local installation " +
                "of MS Office on the server and works only on Windows.")
        protected OfficeBridgeType office;
        @JsonProperty("sharePoint")
        @Schema(name = "sharePoint", description = "Defines the settings for the MS SharePoint Bridge. The SharePoint Bridge can be used as an " +
                "alternative (to the built-in conversion) for converting Office documents. The SharePoint Bridge requires an " +
                "external installed and configured SharePoint Server.")
        protected SharePointBridgeType sharePoint;
        @JsonProperty("chromium")
        @Schema(name = "chromium", description = "Defines the settings for the Chromium bridge. " +
                "The Chromium bridge is used for converting emails and HTML documents.")
        protected ChromiumBridgeType chromium;

        /**
         * Defines the settings for the MS Office Bridge. The Office Bridge can be used as an
         * alternative (to the built-in conversion) for converting Office documents. The Office
         * Bridge requires a local installation of MS Office on the server and works only on Windows.
         *
         * @return possible object is {@link OfficeBridgeType }
         */
        public OfficeBridgeType getOffice() {
            // Null when no office element was given. The stored object is returned, not a copy.
            return office;
        }

        /**
         * Sets the value of the office property.
         *
         * @param value allowed object is {@link OfficeBridgeType }
         */
        public void setOffice(OfficeBridgeType value) {
            this.office = value;
        }

        /**
         * Returns whether the office property is set.
         *
         * @return true if not null
         */
        public boolean isSetOffice() {
            return (this.office != null);
        }

        /**
         * <p>
         * Defines the settings for the MS SharePoint Bridge. The SharePoint Bridge can be used as
         * an alternative (to the built-in conversion) for converting Office documents. The
         * SharePoint Bridge requires an external installed and configured SharePoint Server.
         *
         * @return possible object is {@link SharePointBridgeType }
         */
        public SharePointBridgeType getSharePoint() {
            // Null when no sharePoint element was given. The stored object is returned, not a
            // copy.
            return sharePoint;
        }

        /**
         * Sets the value of the sharePoint property.
         *
         * @param value allowed object is {@link SharePointBridgeType }
         */
        public void setSharePoint(SharePointBridgeType value) {
            this.sharePoint = value;
        }

        /**
         * Returns whether the sharePoint property is set.
         *
         * @return true if not null
         */
        public boolean isSetSharePoint() {
            return (this.sharePoint != null);
        }

        // Null when no chromium element was given, because no default bridge object is created.
        public ChromiumBridgeType getChromium() {
            return chromium;
        }

        // Null clears the Chromium settings, so isSetChromium turns false and the element is left
        // out of output.
        public void setChromium(ChromiumBridgeType value) {
            this.chromium = value;
        }

        public boolean isSetChromium() {
            return this.chromium != null;
        }

    }

    /**
     * <p>
     * Java class for anonymous complex type.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
            "proxy"
    })
    @JsonAutoDetect(isGetterVisibility = JsonAutoDetect.Visibility.NONE,
            getterVisibility = JsonAutoDetect.Visibility.NONE,
            setterVisibility = JsonAutoDetect.Visibility.NONE)
    @JsonInclude(JsonInclude.Include.NON_DEFAULT)
    @Schema(name = "ApplicationConfig_ProxiesApplication")
    public static class Proxies {

        // This list is the only entry in propOrder. Each entry becomes one repeated proxy element
        // in XML and one item of the proxy array in JSON.
        @JsonProperty("proxy")
        @Schema(name = "proxy")
        protected List<ProxyType> proxy;

        /**
         * Gets the value of the proxy property.
         * <p>
         * This accessor method returns a reference to the live list, not a snapshot. Therefore any
         * modification you make to the returned list will be present inside the JAXB object. This
         * is why there is not a <CODE>set</CODE> method for the proxy property.
         *
         * <p>
         * For example, to add a new item, do as follows:
         *
         * <pre>
         * getProxy().add(newItem);
         * </pre>
         *
         * <p>
         * Objects of the following type(s) are allowed in the list {@link ProxyType }
         */
        public List<ProxyType> getProxy() {
            // Creates the list on first access so callers can add to it directly. It stays empty,
            // so isSetProxy remains false until an entry is added.
            if (proxy == null) {
                proxy = new ArrayList<>();
            }
            return this.proxy;
        }

        /**
         * Returns whether the proxy property is set.
         *
         * @return true if not null and not empty
         */
        public boolean isSetProxy() {
            // An empty list counts as unset, just like null, so a list created by getProxy and
            // never filled does not make the property set.
            return ((this.proxy != null) && (!this.proxy.isEmpty()));
        }

        /**
         * Unsets the proxy property.
         *
         * @see #isSetProxy()
         */
        public void unsetProxy() {
            // Drops the list. A list obtained earlier from getProxy is no longer attached, so
            // adding to it afterwards has no effect on this object.
            this.proxy = null;
        }

    }

    /**
     * <p>
     * Java class for anonymous complex type.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {})
    @JsonAutoDetect(isGetterVisibility = JsonAutoDetect.Visibility.NONE,
            getterVisibility = JsonAutoDetect.Visibility.NONE,
            setterVisibility = JsonAutoDetect.Visibility.NONE)
    @JsonInclude(JsonInclude.Include.NON_DEFAULT)
    @Schema(name = "ApplicationConfig_WebservicesApplication")
    public static class Webservices {

        // Each service has its own optional element named after its field, in any order. A null
        // field means that service has no settings of its own here.
        @JsonProperty("converter")
        @Schema(name = "converter")
        protected ConverterWebserviceType converter;
        @JsonProperty("ocr")
        @Schema(name = "ocr")
        protected OcrWebserviceType ocr;
        @JsonProperty("pdfa")
        @Schema(name = "pdfa")
        protected PdfaWebserviceType pdfa;
        @JsonProperty("barcode")
        @Schema(name = "barcode")
        protected BarcodeWebserviceType barcode;
        @JsonProperty("urlconverter")
        @Schema(name = "urlconverter")
        protected UrlConverterWebserviceType urlconverter;
        @JsonProperty("toolbox")
        @Schema(name = "toolbox")
        protected ToolboxWebserviceType toolbox;
        @JsonProperty("signature")
        @Schema(name = "signature")
        protected SignatureWebserviceType signature;

        /**
         * Gets the value of the converter property.
         *
         * @return possible object is {@link ConverterWebserviceType }
         */
        public ConverterWebserviceType getConverter() {
            return converter;
        }

        /**
         * Sets the value of the converter property.
         *
         * @param value allowed object is {@link ConverterWebserviceType }
         */
        public void setConverter(ConverterWebserviceType value) {
            this.converter = value;
        }

        /**
         * Returns whether the converter property is set.
         *
         * @return true if not null
         */
        public boolean isSetConverter() {
            // Only null is checked, so a present but empty converter element still counts as set.
            return (this.converter != null);
        }

        /**
         * Gets the value of the ocr property.
         *
         * @return possible object is {@link OcrWebserviceType }
         */
        public OcrWebserviceType getOcr() {
            return ocr;
        }

        /**
         * Sets the value of the ocr property.
         *
         * @param value allowed object is {@link OcrWebserviceType }
         */
        public void setOcr(OcrWebserviceType value) {
            this.ocr = value;
        }

        /**
         * Returns whether the ocr property is set.
         *
         * @return true if not null
         */
        public boolean isSetOcr() {
            return (this.ocr != null);
        }

        /**
         * Gets the value of the pdfa property.
         *
         * @return possible object is {@link PdfaWebserviceType }
         */
        public PdfaWebserviceType getPdfa() {
            return pdfa;
        }

        /**
         * Sets the value of the pdfa property.
         *
         * @param value allowed object is {@link PdfaWebserviceType }
         */
        public void setPdfa(PdfaWebserviceType value) {
            this.pdfa = value;
        }

        /**
         * Returns whether the pdfa property is set.
         *
         * @return true if not null
         */
        public boolean isSetPdfa() {
            return (this.pdfa != null);
        }

        /**
         * Gets the value of the barcode property.
         *
         * @return possible object is {@link BarcodeWebserviceType }
         */
        public BarcodeWebserviceType getBarcode() {
            return barcode;
        }

        /**
         * Sets the value of the barcode property.
         *
         * @param value allowed object is {@link BarcodeWebserviceType }
         */
        public void setBarcode(BarcodeWebserviceType value) {
            this.barcode = value;
        }

        /**
         * Returns whether the barcode property is set.
         *
         * @return true if not null
         */
        public boolean isSetBarcode() {
            return (this.barcode != null);
        }

        /**
         * Gets the value of the urlconverter property.
         *
         * @return possible object is {@link UrlConverterWebserviceType }
         */
        public UrlConverterWebserviceType getUrlconverter() {
            return urlconverter;
        }

        /**
         * Sets the value of the urlconverter property.
         *
         * @param value allowed object is {@link UrlConverterWebserviceType }
         */
        public void setUrlconverter(UrlConverterWebserviceType value) {
            this.urlconverter = value;
        }

        /**
         * Returns whether the urlconverter property is set.
         *
         * @return true if not null
         */
        public boolean isSetUrlconverter() {
            return (this.urlconverter != null);
        }

        /**
         * Gets the value of the toolbox property.
         *
         * @return possible object is {@link ToolboxWebserviceType }
         */
        public ToolboxWebserviceType getToolbox() {
            return toolbox;
        }

        /**
         * Sets the value of the toolbox property.
         *
         * @param value allowed object is {@link ToolboxWebserviceType }
         */
        public void setToolbox(ToolboxWebserviceType value) {
            this.toolbox = value;
        }

        /**
         * Returns whether the toolbox property is set.
         *
         * @return true if not null
         */
        public boolean isSetToolbox() {
            return (this.toolbox != null);
        }

        /**
         * Gets the value of the signature property.
         *
         * @return possible object is {@link SignatureWebserviceType }
         */
        public SignatureWebserviceType getSignature() {
            return signature;
        }

        /**
         * Sets the value of the signature property.
         *
         * @param value allowed object is {@link SignatureWebserviceType }
         */
        public void setSignature(SignatureWebserviceType value) {
            this.signature = value;
        }

        /**
         * Returns whether the signature property is set.
         *
         * @return true if not null
         */
        public boolean isSetSignature() {
            return (this.signature != null);
        }

    }

}
