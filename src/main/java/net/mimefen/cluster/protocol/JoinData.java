package net.mimefen.cluster.protocol;

import java.io.ByteArrayOutputStream;
import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.Arrays;

import net.mimefen.cluster.settings.ClusterRole;
import net.mimefen.starter.info.VersionInfo;

import org.jetbrains.annotations.NotNull;
import org.jgroups.util.Streamable;
import org.jgroups.util.Util;

/**
 * Join data (used by {@link  SecretKeyAuthToken})
 */
public class JoinData implements Streamable {

    private int tokenSize = 0;
    private byte[] encryptedToken = new byte[tokenSize];
    private VersionInfo versionInfo = new VersionInfo();
    private ClusterRole clusterRole = ClusterRole.MEMBER;

    /**
     * Set cluster role
     *
     * @param clusterRole Cluster role
     */
    public void setClusterRole(ClusterRole clusterRole) {
        this.clusterRole = clusterRole;
    }

    /**
     * Set encrypted token
     *
     * @param encryptedToken Encrypted token
     */
    public void setEncryptedToken(byte[] encryptedToken) {
        this.encryptedToken = Arrays.copyOf(encryptedToken, encryptedToken.length);
        this.tokenSize = encryptedToken.length;
    }

    /**
     * Get encrypted token
     *
     * @return Encrypted token
     */
    public byte[] getEncryptedToken() {
        return encryptedToken;
    }

    /**
     * Get cluster role
     *
     * @return Cluster role (coordinator or member)
     */
    @NotNull
    public ClusterRole getClusterRole() {
        return clusterRole;
    }


    /**
     * Get version info
     *
     * @return Version info
     */
    @NotNull
    public VersionInfo getVersionInfo() {
        return this.versionInfo;
    }

    /**
     * Set version info
     *
     * @param versionInfo Version info
     */
    public void setVersionInfo(@NotNull VersionInfo versionInfo) {
        this.versionInfo = versionInfo;
    }

    public int getObjectSize() {
        return Util.size(this.clusterRole.ordinal() + Util.size(this.tokenSize) + this.tokenSize);
    }

    @Override
    public void writeTo(DataOutput out) throws IOException {
        out.writeInt(this.clusterRole.ordinal());
        out.writeInt(this.versionInfo.getMainVersion());
        out.writeInt(this.versionInfo.getMinorVersion());
        out.writeInt(this.versionInfo.getMinorSubVersion());
        out.writeInt(this.versionInfo.getRevisionNumber());
        out.writeInt(this.tokenSize);
        if (this.tokenSize > 0) {
            out.write(this.encryptedToken);
        }
    }

    @Override
    public void readFrom(DataInput in) throws IOException {
        final int roleIndex = in.readInt();
        final ClusterRole[] roles = ClusterRole.values();
        if (roleIndex < 0 || roleIndex >= roles.length) {
            throw new IOException("Invalid cluster role " + roleIndex);
        }
        this.clusterRole = roles[roleIndex];
        this.versionInfo.setMainVersion(in.readInt());
        this.versionInfo.setMinorVersion(in.readInt());
        this.versionInfo.setMinorSubVersion(in.readInt());
        this.versionInfo.setRevisionNumber(in.readInt());
        this.tokenSize = in.readInt();
        if (this.tokenSize > 0) {
            this.encryptedToken = readToken(in, this.tokenSize);
        }
    }

    /**
     * Read the token bytes in chunks, so that memory is only taken for data actually received
     *
     * @param in   Data input
     * @param size Announced token size
     * @return Token bytes
     * @throws IOException if the input ends before the announced size is reached
     */
    private static byte[] readToken(DataInput in, int size) throws IOException {
        final byte[] chunk = new byte[Math.min(size, 8192)];
        final ByteArrayOutputStream buffer = new ByteArrayOutputStream(chunk.length);
        int remaining = size;
        while (remaining > 0) {
            final int length = Math.min(remaining, chunk.length);
            in.readFully(chunk, 0, length);
            buffer.write(chunk, 0, length);
            remaining -= length;
        }
        return buffer.toByteArray();
    }

    /**
     * Check if version is equal
     *
     * @param versionInfo Version info to compare with
     * @return true on equal versions, false otherwise
     */
    public boolean isEqualVersion(@NotNull VersionInfo versionInfo) {
        return (
                this.versionInfo.getMainVersion() == versionInfo.getMainVersion()
                        && this.versionInfo.getMinorVersion() == versionInfo.getMinorVersion()
                        && this.versionInfo.getMinorSubVersion() == versionInfo.getMinorSubVersion()
                        && this.versionInfo.getRevisionNumber() == versionInfo.getRevisionNumber()
        );
    }
}
