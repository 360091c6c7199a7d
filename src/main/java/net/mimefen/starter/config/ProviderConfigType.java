/*
 * Holds the provider.json content: which document, file and session storage provider to use. Each
 * field starts from its factory's default provider, and a setter given null keeps the current
 * value, so a field only changes when a non-null provider is set. Unknown JSON properties are
 * ignored on reading, and null fields are left out on writing.
 */
package net.mimefen.starter.config;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import net.mimefen.provider.DocumentStorageFactory;
import net.mimefen.provider.DocumentStorageProvider;
import net.mimefen.provider.FileStorageFactory;
import net.mimefen.provider.FileStorageProvider;
import net.mimefen.provider.SessionStorageFactory;
import net.mimefen.provider.SessionStorageProvider;

import org.jetbrains.annotations.NotNull;

/**
 * Configuration object of provider.json
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ProviderConfigType {

    /**
     * Maps the JSON property of the same name; the two fields below follow the same pattern.
     */
    @JsonProperty("documentStorage")
    private @NotNull DocumentStorageProvider documentStorage;
    @JsonProperty("fileStorage")
    private @NotNull FileStorageProvider fileStorage;
    @JsonProperty("sessionStorage")
    private @NotNull SessionStorageProvider sessionStorage;

    /**
     * Constructor
     */
    public ProviderConfigType() {
        // Defaults are set here, so a provider.json that omits a property still leaves a provider
        // in that field.
        documentStorage = DocumentStorageFactory.getDefaultProvider();
        fileStorage = FileStorageFactory.getDefaultProvider();
        sessionStorage = SessionStorageFactory.getDefaultProvider();
    }

    public @NotNull DocumentStorageProvider getDocumentStorage() {
        return documentStorage;
    }

    public void setDocumentStorage(DocumentStorageProvider documentStorage) {
        // Null is dropped here, so passing null cannot clear the current provider.
        if (documentStorage != null) {
            this.documentStorage = documentStorage;
        }
    }

    public @NotNull FileStorageProvider getFileStorage() {
        return fileStorage;
    }

    public void setFileStorage(FileStorageProvider fileStorage) {
        if (fileStorage != null) {
            this.fileStorage = fileStorage;
        }
    }

    public @NotNull SessionStorageProvider getSessionStorage() {
        return sessionStorage;
    }

    public void setSessionStorage(SessionStorageProvider sessionStorage) {
        if (sessionStorage != null) {
            this.sessionStorage = sessionStorage;
        }
    }
}
