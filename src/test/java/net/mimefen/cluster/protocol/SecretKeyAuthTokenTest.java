/*
 * Tests the token that nodes exchange when joining a cluster. A coordinator's token accepts
 * another token built from the same secret key, cluster name and main version, and for each
 * refusal it leaves a reason in getMessage. Every token comes from one helper that takes role,
 * name, key and main version. The serialized forms are checked too: JoinData survives a write and
 * read, a token read back from its bytes still authenticates, and the bytes of any other object
 * fail with IOException.
 */
package net.mimefen.cluster.protocol;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import net.mimefen.cluster.settings.ClusterMode;
import net.mimefen.cluster.settings.ClusterRole;
import net.mimefen.cluster.settings.ClusterSettings;
import net.mimefen.license.License;
import net.mimefen.starter.info.VersionInfo;

import org.jgroups.util.Util;
import org.junit.jupiter.api.Test;

class SecretKeyAuthTokenTest {

    private static final String KEY = "00112233445566778899aabbccddeeff00112233445566778899aabbccddeeff";

    /**
     * Every token gets the same license, so only role, name, key and main version differ between
     * the tokens compared.
     */
    private SecretKeyAuthToken token(ClusterRole role, String name, String key, int mainVersion) {
        ClusterSettings settings = new ClusterSettings();
        settings.setMode(ClusterMode.CLUSTER);
        settings.setRole(role);
        settings.setName(name);
        settings.setSecretKey(key);
        VersionInfo versionInfo = new VersionInfo();
        versionInfo.setMainVersion(mainVersion);
        return new SecretKeyAuthToken(versionInfo, settings, License.build("", "", 1));
    }

    @Test
    void acceptsAMemberWithTheSameKeyNameAndVersion() {
        SecretKeyAuthToken coordinator = token(ClusterRole.COORDINATOR, "cluster", KEY, 10);
        // The message is passed to the assertion, so a refusal shows its reason.
        assertTrue(coordinator.authenticate(token(ClusterRole.MEMBER, "cluster", KEY, 10), null), coordinator.getMessage());
    }

    @Test
    void refusesWrongKeyNameSecondCoordinatorAndOtherVersion() {
        SecretKeyAuthToken coordinator = token(ClusterRole.COORDINATOR, "cluster", KEY, 10);
        // Replacing only the first two hex digits keeps the length and form of the key, so the
        // refusal comes from decryption and not from parsing.
        String otherKey = "ff" + KEY.substring(2);
        assertFalse(coordinator.authenticate(token(ClusterRole.MEMBER, "cluster", otherKey, 10), null));
        assertTrue(coordinator.getMessage().contains("cannot be decrypted"), coordinator.getMessage());
        assertFalse(coordinator.authenticate(token(ClusterRole.MEMBER, "other", KEY, 10), null));
        assertTrue(coordinator.getMessage().contains("Wrong cluster name"), coordinator.getMessage());
        // A second COORDINATOR token is refused even though its key and name match.
        assertFalse(coordinator.authenticate(token(ClusterRole.COORDINATOR, "cluster", KEY, 10), null));
        assertTrue(coordinator.getMessage().contains("already has a coordinator"), coordinator.getMessage());
        // Main versions 10 and 11 differ, so the member is refused even with a matching key and
        // name.
        assertFalse(coordinator.authenticate(token(ClusterRole.MEMBER, "cluster", KEY, 11), null));
        assertTrue(coordinator.getMessage().contains("versions are not identical"), coordinator.getMessage());
        // A key that is not hex fails while the token is being built, before any authentication.
        assertThrows(IllegalArgumentException.class, () -> token(ClusterRole.MEMBER, "cluster", "not hex", 10));
    }

    @Test
    void writesAndReadsJoinData() throws Exception {
        // Only the minor version and revision are set; isEqualVersion then compares the version
        // that was read back with the one written.
        JoinData joinData = new JoinData();
        joinData.setClusterRole(ClusterRole.COORDINATOR);
        VersionInfo versionInfo = new VersionInfo();
        versionInfo.setMinorVersion(3);
        versionInfo.setRevisionNumber(7);
        joinData.setVersionInfo(versionInfo);
        joinData.setEncryptedToken(new byte[]{1, 2, 3});
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        joinData.writeTo(new DataOutputStream(bytes));

        JoinData read = new JoinData();
        read.readFrom(new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())));
        assertEquals(ClusterRole.COORDINATOR, read.getClusterRole());
        assertTrue(read.isEqualVersion(versionInfo));
        assertArrayEquals(new byte[]{1, 2, 3}, read.getEncryptedToken());
    }

    @Test
    void readsTheJoinDataOfATokenAndRefusesAnyOtherContent() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // A member token goes through writeTo and readFrom, and the copy that was read must still
        // carry enough for a coordinator to accept it.
        token(ClusterRole.MEMBER, "cluster", KEY, 10).writeTo(new DataOutputStream(bytes));
        SecretKeyAuthToken read = new SecretKeyAuthToken();
        read.readFrom(new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())));
        assertTrue(token(ClusterRole.COORDINATOR, "cluster", KEY, 10).authenticate(read, null));

        ByteArrayOutputStream other = new ByteArrayOutputStream();
        // Util.objectToStream writes a plain String in the JGroups object format, which readFrom
        // must reject with IOException instead of reading it as join data.
        Util.objectToStream("cluster", new DataOutputStream(other));
        assertThrows(IOException.class, () -> new SecretKeyAuthToken()
                .readFrom(new DataInputStream(new ByteArrayInputStream(other.toByteArray()))));
    }
}
