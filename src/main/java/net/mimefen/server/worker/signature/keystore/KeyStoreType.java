package net.mimefen.server.worker.signature.keystore;

import java.security.KeyStore;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Key store types, named as the JDK names them.
 */
public enum KeyStoreType {
    /**
     * No or an unknown key store type
     */
    NONE(""),
    /**
     * Java key store
     */
    JKS("JKS"),
    /**
     * Java key store with stronger protection
     */
    JCEKS("JCEKS"),
    /**
     * PKCS#12 key store
     */
    PKCS12("PKCS12"),
    /**
     * Personal certificate store of Windows
     */
    WINDOWS_MY("Windows-MY"),
    /**
     * Trusted root certificate store of Windows
     */
    WINDOWS_ROOT("Windows-ROOT");

    private final String name;

    KeyStoreType(@NotNull String name) {
        this.name = name;
    }

    /**
     * @return JDK name of the type
     */
    @NotNull
    public String getName() {
        return name;
    }

    /**
     * @return True for the certificate stores of Windows, which have no file
     */
    public boolean isWindowsCertStore() {
        return this == WINDOWS_MY || this == WINDOWS_ROOT;
    }

    /**
     * Get the type of a JDK name (ignoring case).
     *
     * @param name JDK name
     * @return Type, {@link #NONE} if unknown
     */
    @NotNull
    public static KeyStoreType fromName(@Nullable String name) {
        for (KeyStoreType keyStoreType : values()) {
            if (keyStoreType != NONE && keyStoreType.name.equalsIgnoreCase(name)) {
                return keyStoreType;
            }
        }
        return NONE;
    }

    /**
     * Get the type of a JDK name, as the javax.net.ssl properties give it.
     *
     * @param jdkName JDK name; null stands for the JDK's default type
     * @return Type, {@link #NONE} if unknown
     */
    @NotNull
    public static KeyStoreType fromJdkName(@Nullable String jdkName) {
        return fromName(jdkName == null ? KeyStore.getDefaultType() : jdkName);
    }
}
