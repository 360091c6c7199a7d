package net.mimefen.starter.config.schema.application;

import jakarta.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the net.mimefen.starter.config.schema.application package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the
 * Java representation for XML content. The Java representation of XML content
 * can consist of schema derived interfaces and classes representing the binding
 * of schema type definitions, element declarations and model groups. Factory
 * methods for each of these are provided in this class.
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Create a new ObjectFactory that can be used to create new instances of
     * schema derived classes for package: net.mimefen.starter.config.schema.application
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link PortalSettingsType }
     */
    public PortalSettingsType createPortalSettingsType() {
        // JAXB finds the classes of this package through this XmlRegistry. Each method returns a
        // new instance with every field null, so its getters report the schema defaults until
        // values are set. No method fills in values or shares an instance between calls.
        return new PortalSettingsType();
    }

    /**
     * Create an instance of {@link ApplicationType }
     */
    public ApplicationType createApplicationType() {
        return new ApplicationType();
    }

    /**
     * Create an instance of {@link LicenseType }
     */
    public LicenseType createLicenseType() {
        return new LicenseType();
    }

    /**
     * Create an instance of {@link WebserviceType }
     */
    public WebserviceType createWebserviceType() {
        return new WebserviceType();
    }

    /**
     * Create an instance of {@link ConverterWebserviceType }
     */
    public ConverterWebserviceType createConverterWebserviceType() {
        return new ConverterWebserviceType();
    }

    /**
     * Create an instance of {@link OcrWebserviceType }
     */
    public OcrWebserviceType createOcrWebserviceType() {
        // OcrWebserviceType extends WebserviceType and adds no fields, so a new instance holds
        // only the inherited settings.
        return new OcrWebserviceType();
    }

    /**
     * Create an instance of {@link BarcodeWebserviceType }
     */
    public BarcodeWebserviceType createBarcodeWebserviceType() {
        return new BarcodeWebserviceType();
    }

    /**
     * Create an instance of {@link UrlConverterWebserviceType }
     */
    public UrlConverterWebserviceType createUrlConverterWebserviceType() {
        return new UrlConverterWebserviceType();
    }

    /**
     * Create an instance of {@link SignatureWebserviceType }
     */
    public SignatureWebserviceType createSignatureWebserviceType() {
        return new SignatureWebserviceType();
    }

    /**
     * Create an instance of {@link ToolboxWebserviceType }
     */
    public ToolboxWebserviceType createToolboxWebserviceType() {
        return new ToolboxWebserviceType();
    }

    /**
     * Create an instance of {@link PdfaWebserviceType }
     */
    public PdfaWebserviceType createPdfaWebserviceType() {
        return new PdfaWebserviceType();
    }

    /**
     * Create an instance of {@link KeystoreType }
     */
    public KeystoreType createKeystoreType() {
        // A new KeystoreType has a null entry list and reads as type NONE with an empty password.
        // Calling getEntry on it creates an empty list.
        return new KeystoreType();
    }

    /**
     * Create an instance of {@link KeystoreEntryType }
     */
    public KeystoreEntryType createKeystoreEntryType() {
        // A new KeystoreEntryType returns null for both alias and password until they are set.
        return new KeystoreEntryType();
    }

    /**
     * Create an instance of {@link TsaType }
     */
    public TsaType createTsaType() {
        return new TsaType();
    }

    /**
     * Create an instance of {@link SharePointBridgeType }
     */
    public SharePointBridgeType createSharePointBridgeType() {
        return new SharePointBridgeType();
    }

    /**
     * Create an instance of {@link OfficeBridgeType }
     */
    public OfficeBridgeType createOfficeBridgeType() {
        return new OfficeBridgeType();
    }

    /**
     * Create an instance of {@link ChromiumBridgeType }
     */
    public ChromiumBridgeType createChromiumBridgeType() {
        // A new ChromiumBridgeType reads as enabled, port 0, host "localhost", sandbox on and
        // headless mode NEW until its attributes are set.
        return new ChromiumBridgeType();
    }

    /**
     * Create an instance of {@link ChromiumBridgeCommandLineType }
     */
    public ChromiumBridgeCommandLineType createChromiumBridgeCommandLineType() {
        return new ChromiumBridgeCommandLineType();
    }

    /**
     * Create an instance of {@link ChromiumBridgeCommandLineSwitchType }
     */
    public ChromiumBridgeCommandLineSwitchType createChromiumBridgeCommandLineSwitchType() {
        return new ChromiumBridgeCommandLineSwitchType();
    }

    /**
     * Create an instance of {@link PortalUserInterfaceType }
     */
    public PortalUserInterfaceType createPortalUserInterfaceType() {
        return new PortalUserInterfaceType();
    }

    /**
     * Create an instance of {@link PortalUserInterfaceLimitsType }
     */
    public PortalUserInterfaceLimitsType createPortalUserInterfaceLimitsType() {
        return new PortalUserInterfaceLimitsType();
    }

    /**
     * Create an instance of {@link PortalUserInterfaceTooltipsType }
     */
    public PortalUserInterfaceTooltipsType createPortalUserInterfaceTooltipsType() {
        return new PortalUserInterfaceTooltipsType();
    }

    /**
     * Create an instance of {@link PortalFunctionsType }
     */
    public PortalFunctionsType createPortalFunctionsType() {
        return new PortalFunctionsType();
    }

    /**
     * Create an instance of {@link NewsPanelType }
     */
    public NewsPanelType createNewsPanelType() {
        // A new NewsPanelType reads as refreshing every 3600 seconds, with no entries.
        return new NewsPanelType();
    }

    /**
     * Create an instance of {@link NewsPanelEntryType }
     */
    public NewsPanelEntryType createNewsPanelEntryType() {
        return new NewsPanelEntryType();
    }

    /**
     * Create an instance of {@link ProxyType }
     */
    public ProxyType createProxyType() {
        return new ProxyType();
    }

    /**
     * Create an instance of {@link ProxyNonHostType }
     */
    public ProxyNonHostType createProxyNonHostType() {
        return new ProxyNonHostType();
    }

    /**
     * Create an instance of {@link OfficeBridgeAppType }
     */
    public OfficeBridgeAppType createOfficeBridgeAppType() {
        return new OfficeBridgeAppType();
    }

    /**
     * Create an instance of {@link PortalType }
     */
    public PortalType createPortalType() {
        return new PortalType();
    }

    /**
     * Create an instance of {@link PortalAuthType }
     */
    public PortalAuthType createPortalAuthType() {
        return new PortalAuthType();
    }

    /**
     * Create an instance of {@link PortalAuthTimeoutType }
     */
    public PortalAuthTimeoutType createPortalAuthTimeoutType() {
        return new PortalAuthTimeoutType();
    }

    /**
     * Create an instance of {@link PortalSettingsType.Signature }
     */
    public PortalSettingsType.Signature createPortalSettingsTypeSignature() {
        // Nested types are created through their enclosing class name, for example
        // PortalSettingsType.Signature, and need no instance of the enclosing class.
        return new PortalSettingsType.Signature();
    }

    /**
     * Create an instance of {@link PortalSettingsType.Compress }
     */
    public PortalSettingsType.Compress createPortalSettingsTypeCompress() {
        return new PortalSettingsType.Compress();
    }

    /**
     * Create an instance of {@link ApplicationType.Webservices }
     */
    public ApplicationType.Webservices createApplicationTypeWebservices() {
        return new ApplicationType.Webservices();
    }

    /**
     * Create an instance of {@link ApplicationType.Bridges }
     */
    public ApplicationType.Bridges createApplicationTypeBridges() {
        return new ApplicationType.Bridges();
    }

    /**
     * Create an instance of {@link ApplicationType.Proxies }
     */
    public ApplicationType.Proxies createApplicationTypeProxies() {
        return new ApplicationType.Proxies();
    }

}
