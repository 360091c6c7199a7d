/*
 * Checks the mapping of key store type names. JDK names match in lower or upper case, and null
 * means the JVM's default type. Unknown or empty names give NONE, and WINDOWS_ROOT counts as a
 * Windows certificate store while JKS does not.
 */
package net.mimefen.server.worker.signature.keystore;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.security.KeyStore;

import org.junit.jupiter.api.Test;

class KeyStoreTypeTest {

    @Test
    void mapsTheJdkNames() {
        assertEquals(KeyStoreType.JKS, KeyStoreType.fromJdkName("jks"));
        assertEquals(KeyStoreType.PKCS12, KeyStoreType.fromJdkName("PKCS12"));
        // The expected value comes from KeyStore.getDefaultType(), so it follows the running JVM
        // rather than being fixed.
        assertEquals(KeyStoreType.fromName(KeyStore.getDefaultType()), KeyStoreType.fromJdkName(null));
        assertEquals(KeyStoreType.NONE, KeyStoreType.fromJdkName("unknown"));
        assertEquals(KeyStoreType.NONE, KeyStoreType.fromName(""));
        // fromName accepts the hyphenated name Windows-ROOT.
        assertEquals(KeyStoreType.WINDOWS_ROOT, KeyStoreType.fromName("Windows-ROOT"));
        assertTrue(KeyStoreType.WINDOWS_ROOT.isWindowsCertStore());
        assertFalse(KeyStoreType.JKS.isWindowsCertStore());
        assertEquals("JKS", KeyStoreType.JKS.getName());
    }
}
