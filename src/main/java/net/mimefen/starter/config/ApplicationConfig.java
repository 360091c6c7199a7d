/*
 * Holds the application settings read from an XML file and keeps each nested section it knows of
 * non-null. initDefaults builds the full tree with empty sections before anything is loaded, and
 * afterLoad adds any section the loaded file left out. updateData marks the configuration as
 * changed and stores new data through setData, which validates against the schema when the file
 * has one; it can also write the data to disk at once.
 */
package net.mimefen.starter.config;

import java.io.File;
import java.io.IOException;

import net.mimefen.starter.config.schema.application.ApplicationType;
import net.mimefen.starter.config.schema.application.BarcodeWebserviceType;
import net.mimefen.starter.config.schema.application.ChromiumBridgeType;
import net.mimefen.starter.config.schema.application.ConverterWebserviceType;
import net.mimefen.starter.config.schema.application.KeystoreType;
import net.mimefen.starter.config.schema.application.LicenseType;
import net.mimefen.starter.config.schema.application.NewsPanelType;
import net.mimefen.starter.config.schema.application.OcrWebserviceType;
import net.mimefen.starter.config.schema.application.OfficeBridgeType;
import net.mimefen.starter.config.schema.application.PdfaWebserviceType;
import net.mimefen.starter.config.schema.application.PortalAuthType;
import net.mimefen.starter.config.schema.application.PortalFunctionsType;
import net.mimefen.starter.config.schema.application.PortalSettingsType;
import net.mimefen.starter.config.schema.application.PortalType;
import net.mimefen.starter.config.schema.application.PortalUserInterfaceType;
import net.mimefen.starter.config.schema.application.SharePointBridgeType;
import net.mimefen.starter.config.schema.application.SignatureWebserviceType;
import net.mimefen.starter.config.schema.application.ToolboxWebserviceType;
import net.mimefen.starter.config.schema.application.TsaType;
import net.mimefen.starter.config.schema.application.UrlConverterWebserviceType;
import net.mimefen.starter.password.PasswordEncryptionService;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ApplicationConfig extends BaseConfig<ApplicationType> {

    /**
     * The encryption service may be null; the base class then reads and writes the XML without the
     * password adapter.
     */
    ApplicationConfig(@Nullable PasswordEncryptionService passwordEncryptionService) {
        super(ConfigFile.APPLICATION, ApplicationType.class, passwordEncryptionService);
    }

    @Override
    public void updateData(@NotNull ApplicationType data, boolean saveConfig) throws IOException {
        // The changed flag is set before setData, so it stays true even when validation throws and
        // the data are not replaced.
        configChanged.set(true);
        setData(data);
        // With saveConfig false the new data live only in memory until a later save. save throws
        // an IOException when load was never called, because no file name is known then.
        if (saveConfig) {
            save();
        }
    }

    @Override
    @NotNull
    ApplicationType initDefaults() {
        // This creates the same sections afterLoad fills in. Code reading the settings finds no
        // null section even when load returns without reading a file, for example when the file is
        // optional and absent.
        ApplicationType application = new ApplicationType();
        // Parent containers such as Webservices, Bridges and Portal are set before their children,
        // because the children are reached through the parents' getters.
        application.setWebservices(new ApplicationType.Webservices());
        application.getWebservices().setConverter(new ConverterWebserviceType());
        application.getWebservices().setBarcode(new BarcodeWebserviceType());
        application.getWebservices().setOcr(new OcrWebserviceType());
        application.getWebservices().setPdfa(new PdfaWebserviceType());
        application.getWebservices().setSignature(new SignatureWebserviceType());
        application.getWebservices().setToolbox(new ToolboxWebserviceType());
        application.getWebservices().setUrlconverter(new UrlConverterWebserviceType());
        application.setLicense(new LicenseType());
        application.setKeystore(new KeystoreType());
        application.setTsa(new TsaType());
        application.setBridges(new ApplicationType.Bridges());
        application.getBridges().setSharePoint(new SharePointBridgeType());
        application.getBridges().setOffice(new OfficeBridgeType());
        application.getBridges().setChromium(new ChromiumBridgeType());
        application.setPortal(new PortalType());
        application.getPortal().setFunctions(new PortalFunctionsType());
        application.getPortal().setUserInterface(new PortalUserInterfaceType());
        application.getPortal().setNewsPanel(new NewsPanelType());
        application.getPortal().setSettings(new PortalSettingsType());
        application.getPortal().setAuth(new PortalAuthType());
        return application;
    }

    @Override
    void beforeLoad(@NotNull File configFile) {
        // not needed
    }

    @Override
    void afterLoad(@NotNull File configFile) throws IOException {
        // This also runs after a failed read of a file that is not required; data then still hold
        // their earlier value, usually the defaults.
        ApplicationType application = getData();
        // An absent Webservices container is replaced by an empty one before its children are
        // checked. Here this uses a null test rather than an isSet check.
        application.setWebservices(application.getWebservices() == null ? new ApplicationType.Webservices() : application.getWebservices());
        // Each check adds only what is missing and keeps loaded sections with their values. For
        // example, a file with only a converter section keeps it and gains empty barcode, ocr,
        // pdfa, signature, toolbox and urlconverter sections.
        if (!application.getWebservices().isSetConverter()) {
            application.getWebservices().setConverter(new ConverterWebserviceType());
        }
        if (!application.getWebservices().isSetBarcode()) {
            application.getWebservices().setBarcode(new BarcodeWebserviceType());
        }
        if (!application.getWebservices().isSetOcr()) {
            application.getWebservices().setOcr(new OcrWebserviceType());
        }
        if (!application.getWebservices().isSetPdfa()) {
            application.getWebservices().setPdfa(new PdfaWebserviceType());
        }
        if (!application.getWebservices().isSetSignature()) {
            application.getWebservices().setSignature(new SignatureWebserviceType());
        }
        if (!application.getWebservices().isSetToolbox()) {
            application.getWebservices().setToolbox(new ToolboxWebserviceType());
        }
        if (!application.getWebservices().isSetUrlconverter()) {
            application.getWebservices().setUrlconverter(new UrlConverterWebserviceType());
        }
        if (!application.isSetLicense()) {
            application.setLicense(new LicenseType());
        }
        if (!application.isSetKeystore()) {
            application.setKeystore(new KeystoreType());
        }
        if (!application.isSetTsa()) {
            application.setTsa(new TsaType());
        }
        // Bridges and Portal are filled in before their children are checked, so the child checks
        // below always have a parent to read from.
        if (!application.isSetBridges()) {
            application.setBridges(new ApplicationType.Bridges());
        }
        if (!application.getBridges().isSetSharePoint()) {
            application.getBridges().setSharePoint(new SharePointBridgeType());
        }
        if (!application.getBridges().isSetOffice()) {
            application.getBridges().setOffice(new OfficeBridgeType());
        }
        if (!application.getBridges().isSetChromium()) {
            application.getBridges().setChromium(new ChromiumBridgeType());
        }
        if (!application.isSetPortal()) {
            application.setPortal(new PortalType());
        }
        if (!application.getPortal().isSetFunctions()) {
            application.getPortal().setFunctions(new PortalFunctionsType());
        }
        if (!application.getPortal().isSetUserInterface()) {
            application.getPortal().setUserInterface(new PortalUserInterfaceType());
        }
        if (!application.getPortal().isSetNewsPanel()) {
            application.getPortal().setNewsPanel(new NewsPanelType());
        }
        if (!application.getPortal().isSetSettings()) {
            application.getPortal().setSettings(new PortalSettingsType());
        }
        if (!application.getPortal().isSetAuth()) {
            application.getPortal().setAuth(new PortalAuthType());
        }
        // Because application is the same object as data, the added sections are already in place.
        // This call mainly validates the completed tree, and a validation failure leaves load as
        // an IOException.
        setData(application);
    }
}
