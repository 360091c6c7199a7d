package net.mimefen.server;

import org.jetbrains.annotations.NotNull;

/**
 * The modules (web services) of the server, which a license enables.
 */
public enum ServerType {
    /**
     * Converter web service
     */
    CONVERTER("converter"),
    /**
     * Signature web service
     */
    SIGNATURE("signature"),
    /**
     * PDF/A web service
     */
    PDFA("pdfa"),
    /**
     * Toolbox web service
     */
    TOOLBOX("toolbox"),
    /**
     * URL converter web service
     */
    URL_CONVERTER("urlconverter"),
    /**
     * OCR web service
     */
    OCR("ocr"),
    /**
     * Barcode web service
     */
    BARCODE("barcode");

    private final String name;

    ServerType(@NotNull String name) {
        this.name = name;
    }

    /**
     * @return Name of the module
     */
    public @NotNull String getName() {
        return name;
    }
}
