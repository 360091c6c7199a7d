/*
 * STAND-IN: the maker's license library cannot be had, so this class stands in for it. It checks
 * no key and accepts none: every key is recorded with a key error and the server runs in demo mode.
 * No key, setting or date makes it accept one.
 */
package net.mimefen.license;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Stand-in for the license key of the maker's license library; it accepts no key.
 */
public class License {

    /**
     * Key error when no key is given.
     */
    public static final int KEY_ERROR_MISSING = 1;

    /**
     * Key error for any given key, which cannot be verified without the license library.
     */
    public static final int KEY_ERROR_NOT_VERIFIABLE = 2;

    private int keyError = KEY_ERROR_MISSING;

    /**
     * Create a license holding no key.
     */
    public License() {
        // no key
    }

    /**
     * Create a license from a key.
     *
     * @param key      License key
     * @param licensee Licensee
     * @param product  Product number
     * @return License, with a key error for every key
     */
    @NotNull
    public static License build(@Nullable String key, @Nullable String licensee, int product) {
        License license = new License();
        license.setKey(key, licensee, product);
        return license;
    }

    /**
     * Set the key; it is refused.
     *
     * @param key      License key
     * @param licensee Licensee
     * @param product  Product number
     * @return Key error, never 0
     */
    public int setKey(@Nullable String key, @Nullable String licensee, int product) {
        keyError = (key == null || key.trim().isEmpty()) ? KEY_ERROR_MISSING : KEY_ERROR_NOT_VERIFIABLE;
        return keyError;
    }

    /**
     * @return Key error of the last key set
     */
    public int getKeyError() {
        return keyError;
    }

    /**
     * @param keyError Key error
     * @return Message of the key error
     */
    @NotNull
    public String getKeyErrorMessage(int keyError) {
        switch (keyError) {
            case 0:
                return "";
            case KEY_ERROR_MISSING:
                return "No license key is set.";
            default:
                return "The license key cannot be verified, because the license library is not available.";
        }
    }

    /**
     * @return Always false: no key is accepted
     */
    public boolean isSet() {
        return false;
    }

    /**
     * @return Always false: no key is accepted
     */
    public boolean isValid() {
        return false;
    }

    /**
     * @param mainVersion  Main version the key must be valid for
     * @param minorVersion Minor version the key must be valid for
     * @return Always true: without an accepted key the server runs in demo mode
     */
    public boolean isDemoMode(int mainVersion, int minorVersion) {
        return true;
    }

    /**
     * @param module Module flags
     * @return Always false: no module is licensed
     */
    public boolean useModule(int module) {
        return false;
    }

    /**
     * @return Always 0
     */
    public int getModuleValue() {
        return 0;
    }

    /**
     * @param flag Version flag
     * @return Always false
     */
    public boolean isVersionFlag(int flag) {
        return false;
    }

    /**
     * @return Always false: no expiry date
     */
    public boolean useDays() {
        return false;
    }

    /**
     * @return Always 0
     */
    public int getRemainingDays() {
        return 0;
    }

    /**
     * @param pattern Date pattern
     * @return Always empty: no expiry date
     */
    @NotNull
    public String getDate(@Nullable String pattern) {
        return "";
    }

    /**
     * @param part 1 for the main, 2 for the minor version
     * @return Always 0
     */
    public int getVersion(int part) {
        return 0;
    }

    /**
     * @return Always 0
     */
    public int getSerialNumber() {
        return 0;
    }

    /**
     * @return Always 0
     */
    public int getUser() {
        return 0;
    }
}
