package net.mimefen.system;

import java.util.IllegalFormatException;

import net.mimefen.license.License;
import net.mimefen.server.ServerType;
import net.mimefen.starter.config.schema.application.LicenseType;
import net.mimefen.system.configuration.IConfiguration;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.SystemUtils;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.TestOnly;

public class LicenseControl {

    /**
     * Each flag is a distinct single bit, so flags can be combined with bitwise OR for useModule.
     */
    public static final int KEY_FLAG_SIGNATURE = 0x00004000;
    public static final int KEY_FLAG_PDFA = 0x00002000;
    public static final int KEY_FLAG_TOOLBOX = 0x00001000;
    public static final int KEY_FLAG_CONVERTER = 0x00000800;
    public static final int KEY_FLAG_URL_CONVERTER = 0x00000400;
    public static final int KEY_FLAG_OCR = 0x00000200;
    public static final int KEY_FLAG_BARCODE = 0x00000100;
    public static final int KEY_FLAG_CLUSTER = 0x00000001;

    private static final String SERIAL_NUMBER_PREFIX = "S/N:";
    private static final String SERIAL_NUMBER_FORMAT_TEMPLATE = "%06d";
    private static final String SERIAL_NUMBER_DEMO = "DEMO";

    /**
     * One License for the whole class. checkLicense and setLicense replace its key for every
     * caller.
     */
    private static final License LICENSE = new License();

    private LicenseControl() {

    }

    /**
     * @return The license code for PDF/A, depending on the operating system.
     */
    public static @NotNull String getPdfALicenseCode() {
        return SystemUtils.IS_OS_WINDOWS
                ? "<PDFA_LICENSE_CODE_WINDOWS>"
                : "<PDFA_LICENSE_CODE_OTHER>";
    }

    /**
     * @return The license/serial number formatted to a 6-digit string. When in
     * demo mode, "S/N:DEMO" is returned.
     */
    public static @NotNull String getSerialNumber() {
        // Starts as "S/N:DEMO" so this value stays when demo mode is on or formatting throws.
        // Serial 42 gives "S/N:000042".
        String serialNr = SERIAL_NUMBER_PREFIX + SERIAL_NUMBER_DEMO;

        try {
            if (!demoMode()) {
                // Java Doc: If not, checks if the Formatter has a locale.
                // Java Doc: if it does not have, the locale returned by Locale.getDefault() is used.
                serialNr = String.format(SERIAL_NUMBER_PREFIX + SERIAL_NUMBER_FORMAT_TEMPLATE, LICENSE.getSerialNumber());
            }
        } catch (IllegalFormatException ex) {
            // keep the demo serial number.
        }
        return serialNr;
    }

    /**
     * Check if license is expired.<br>
     *
     * @return true if license has expired, false otherwise.
     */
    private static boolean licenseExpired() {
        // Zero remaining days already counts as expired. Without the 16777216 version flag, expiry
        // is checked even when the key does not use days.
        return (!LICENSE.isVersionFlag(16777216) || LICENSE.useDays()) && LICENSE.getRemainingDays() <= 0;
    }

    /**
     * @return true if the server is running without a valid license.
     */
    public static boolean demoMode() {
        // Any single failure means demo mode: no key, expired, version below 10, or the 16777216
        // flag missing.
        return !LICENSE.isSet()
                || licenseExpired()
                || !versionValid(LICENSE)
                || !LICENSE.isVersionFlag(16777216);
    }

    private static boolean isServerLicense() {
        return LICENSE.isSet() && LICENSE.isVersionFlag(134217728);
    }
    
    public static boolean versionValid(License license) {
        // the license must be at least for version 10.0
        int major = license.getVersion(1);
        // Version 9.x is rejected, 10.0 and every later major pass, and a negative minor is
        // rejected.
        if (major < 10) {
            return false;
        }
        int minor = license.getVersion(2);
        return minor >= 0;
    }

    /**
     * Use this method to check, whether a single module (KEY_FLAG_<NAME_OF_MODULE>) is contained in the license
     *
     * @param module One of the KEY_FLAG_* constants combined with bitwise OR
     * @return true, if the modules are contained in the license, and false otherwise
     */
    public static boolean useModule(int module) {
        return LICENSE.useModule(module);
    }

    public static int getUser() {
        // -1 marks that no key is loaded.
        if (!LICENSE.isSet()) {
            return -1;
        } else {
            return LICENSE.getUser();
        }
    }

    /**
     * Check whether cluster mode is allowed by the license.
     *
     * @return true, if (KEY_FLAG_CLUSTER) is contained and false otherwise.
     */
    public static boolean isClusterAllowed() {
        return LICENSE.useModule(LicenseControl.KEY_FLAG_CLUSTER);
    }

    /**
     * If a cluster of 3 nodes is used, this method returns 3.
     *
     * @return number of nodes in the cluster
     */
    public static int getModuleValue() {
        return LICENSE.getModuleValue();
    }

    private static void getLicenseInfo(@NotNull LicenseType licenseType, @NotNull StringBuilder sb, @NotNull String lineSep) {
        sb.append(lineSep).append(String.format("Licensee       : %s", licenseType.getLicensee()));
        // %06d pads to at least six digits, so 42 becomes "000042". Longer serials are printed in
        // full.
        sb.append(lineSep).append(String.format("Serial nr.     : " + SERIAL_NUMBER_FORMAT_TEMPLATE, LICENSE.getSerialNumber()));

        sb.append(lineSep).append(String.format("Version        : %d.%d", LICENSE.getVersion(1), LICENSE.getVersion(2)));
        if (LICENSE.useDays()) {
            String expirationDate = LICENSE.getDate(null);
            sb.append(lineSep).append(String.format(
                    "Expiration date: %s [%d day(s)]",
                    expirationDate,
                    LICENSE.getRemainingDays()));
        }
        if (isServerLicense()) {
            sb.append(lineSep).append(String.format(
                    "Max. instances : %s",
                    LICENSE.getUser() > 0 ? (LICENSE.getUser() > 2 ? String.valueOf(LICENSE.getUser()) : String.valueOf(2)) : "unlimited"));
        }
        // Each module name is followed by a space, and the string stays empty when no module flag
        // is set.
        String modules = "";
        if (LICENSE.useModule(KEY_FLAG_CONVERTER)) {
            modules += ServerType.CONVERTER.getName() + " ";
        }
        if (LICENSE.useModule(KEY_FLAG_SIGNATURE)) {
            modules += ServerType.SIGNATURE.getName() + " ";
        }
        if (LICENSE.useModule(KEY_FLAG_PDFA)) {
            modules += ServerType.PDFA.getName() + " ";
        }
        if (LICENSE.useModule(KEY_FLAG_TOOLBOX)) {
            modules += ServerType.TOOLBOX.getName() + " ";
        }
        if (LICENSE.useModule(KEY_FLAG_URL_CONVERTER)) {
            modules += ServerType.URL_CONVERTER.getName() + " ";
        }
        if (LICENSE.useModule(KEY_FLAG_OCR)) {
            modules += ServerType.OCR.getName() + " ";
        }
        if (LICENSE.useModule(KEY_FLAG_BARCODE)) {
            modules += ServerType.BARCODE.getName() + " ";
        }

        sb.append(lineSep).append(String.format("Modules        : %s", modules));

        sb.append(lineSep).append(String.format(
                "Cluster        : %s",
                LICENSE.useModule(LicenseControl.KEY_FLAG_CLUSTER)
                        ? (
                        "Yes"
                                + (!demoMode() ? (" - " + LICENSE.getModuleValue() + " node(s)") : ""))
                        : "No"));

        // The expiry and version notices are independent, so both may appear.
        if (licenseExpired()) {
            sb.append(lineSep).append(lineSep).append(String.format("License notice : %s", "LICENSE HAS EXPIRED!"));
        }
        if (!versionValid(LICENSE)) {
            sb.append(lineSep).append(lineSep).append(String.format("License notice : %s", "LICENSE NOT VALID FOR CURRENT VERSION!"));
        }
    }

    @TestOnly
    public static void setLicense(@NotNull String licenseKey, @NotNull String licensee) {
        LICENSE.setKey(licenseKey, licensee, 1);
    }

    public static String checkLicense(@NotNull IConfiguration configuration, @NotNull LicenseType licenseType) {
        final String lineSep = Constants.LINE_SEPARATOR;
        final StringBuilder sb = new StringBuilder(lineSep + StringUtils.repeat('-', 79) + lineSep);
        sb.append(configuration.getServerNameAndVersion()).append(" - (C) 2008-2025 Acme Corp").append(lineSep);

        // Loading the key must come before getLicenseInfo and demoMode, because both read the
        // shared LICENSE state it sets. Zero means the key was accepted.
        final int keyError = LICENSE.setKey(licenseType.getKey(), licenseType.getLicensee(), 1);

        if (keyError == 0) {
            getLicenseInfo(licenseType, sb, lineSep);
        } else {
            sb.append(lineSep).append(LICENSE.getKeyErrorMessage(keyError));
        }

        // Checked after both branches, so a rejected key can still add the demo notice. The first
        // sentence lands on the same line as the error message or the last info line.
        if (demoMode()) {
            sb.append(" Demo mode activated.");
            sb.append(lineSep).append(lineSep).append(String.format("License notice : %s", "RUNNING IN DEMO-MODE!"));
        }
        sb.append(lineSep).append(StringUtils.repeat('-', 79)).append(lineSep);

        return sb.toString();
    }
}
