package net.mimefen.cluster.protocol;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import net.mimefen.cluster.settings.ClusterRole;
import net.mimefen.cluster.settings.ClusterSettings;
import net.mimefen.license.License;
import net.mimefen.starter.info.VersionInfo;

import org.bouncycastle.util.encoders.DecoderException;
import org.bouncycastle.util.encoders.Hex;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jgroups.Message;
import org.jgroups.auth.AuthToken;
import org.jgroups.conf.ClassConfigurator;
import org.jgroups.util.Util;

/**
 * Secret key authorization token class
 */
public class SecretKeyAuthToken extends AuthToken {

    /**
     * Type that Util.objectToStream writes first for a streamable object
     */
    private static final byte TYPE_STREAMABLE = 50;

    private JoinData joinData = new JoinData();
    private Cipher cipher;
    private String clusterName = "";   // The 'assigned' cluster name (presented in the plain text form)
    private boolean valueSet = false;
    private SecretKey secretKey;
    private String message;

    /**
     * Create new instance
     */
    public SecretKeyAuthToken() {
        // Default constructor
    }

    /**
     * Create new instance with version info, cluster role (coordinator or member) and secret key
     *
     * @param versionInfo     Version
     * @param clusterSettings Cluster settings
     * @param license         License (validated for the coordinator)
     * @throws IllegalArgumentException Throw exception when the license is not usable for a coordinator, when no secret key is specified,
     *                                  when it has a wrong format or when encryption is not possible
     */
    public SecretKeyAuthToken(@NotNull VersionInfo versionInfo, @NotNull ClusterSettings clusterSettings, @Nullable License license) throws IllegalArgumentException {
        this.clusterName = clusterSettings.getName();
        if (clusterSettings.getRole().equals(ClusterRole.COORDINATOR)) {
            validateLicense(license);
        }
        String secretKey = clusterSettings.getSecretKey();
        if (secretKey == null || secretKey.isEmpty()) {
            throw new IllegalArgumentException("The secret key in the cluster settings is empty");
        }
        final byte[] data;
        try {
            data = Hex.decode(secretKey);
        } catch (DecoderException ex) {
            throw new IllegalArgumentException("The secret key has wrong format (invalid characters encountered in hex string)");
        }
        try {
            this.secretKey = new SecretKeySpec(data, "AES");
            this.cipher = Cipher.getInstance("AES");
            this.joinData.setVersionInfo(versionInfo);
            this.joinData.setClusterRole(clusterSettings.getRole());
            this.joinData.setEncryptedToken(encrypt(this.clusterName, this.secretKey));
            valueSet = true;
        } catch (Exception ex) {
            throw new IllegalArgumentException("The secret key cannot be used (" + ex.getMessage() + ")", ex);
        }
    }

    /**
     * Validate license key
     *
     * @param license License to use
     * @throws IllegalArgumentException Throw exception when no license is given, or, unless demo mode is active,
     *                                  when the license is invalid or has no cluster module enabled
     */
    private void validateLicense(@Nullable License license) throws IllegalArgumentException {
        if (license == null) {
            throw new IllegalArgumentException("No license key provided for coordinator");
        }
        if (license.isDemoMode(10, 0)) {
            return;
        }
        if (!license.isValid()) {
            throw new IllegalArgumentException("License key is not valid: " + license.getKeyErrorMessage(license.getKeyError()));
        }
        // module 1: cluster module
        if (!license.useModule(1)) {
            throw new IllegalArgumentException("License key is not valid for cluster usage, because cluster module is not enabled");
        }
    }

    /**
     * Encrypt value
     *
     * @param plainText Plain value
     * @param secretKey Secret key
     * @return Encrypted value
     */
    public byte[] encrypt(String plainText, SecretKey secretKey) throws Exception {
        byte[] plainTextByte = plainText.getBytes();
        this.cipher.init(Cipher.ENCRYPT_MODE, secretKey);
        return this.cipher.doFinal(plainTextByte);
    }

    /**
     * Decrypt value
     *
     * @param encryptedText Encrypted value
     * @param secretKey     Secret key
     * @return Decrypted value
     */
    public String decrypt(byte[] encryptedText, SecretKey secretKey) throws Exception {
        this.cipher.init(Cipher.DECRYPT_MODE, secretKey);
        byte[] decryptedByte = this.cipher.doFinal(encryptedText);
        return new String(decryptedByte);
    }

    @Override
    public String getName() {
        return SecretKeyAuthToken.class.getName();
    }

    /**
     * Decrypt the specified token and validates whether the decrypted clusters name is according to the specified one.
     * If this authentication validation succeeds, another verification of the server is conducted.
     */
    @Override
    public boolean authenticate(AuthToken token, Message msg) {
        if (!valueSet) {
            this.message = "No local secret key found";
            return false;
        }
        if (!(token instanceof SecretKeyAuthToken)) {
            return false;
        }
        SecretKeyAuthToken secretKeyAuthToken = (SecretKeyAuthToken) token;
        if (!secretKeyAuthToken.valueSet) {
            this.message = "No secret key in remote token provided";
            return false;
        }
        try {
            String remoteClusterName = decrypt(secretKeyAuthToken.joinData.getEncryptedToken(), this.secretKey);
            if (!remoteClusterName.equalsIgnoreCase(this.clusterName)) {
                this.message = "Wrong cluster name '" + remoteClusterName + "'. This cluster name must be '" + this.clusterName + "'.";
                return false;
            }
            return validateServerInfo(secretKeyAuthToken);
        } catch (Exception ex) {
            this.message = "The specified token cannot be decrypted. The secret key may be invalid or have an incorrect syntax.";
            return false;
        }
    }

    /**
     * Validate server info
     *
     * @return true if server info is valid (will check coordinator role and mimeFen version compatibility), false otherwise
     */
    private boolean validateServerInfo(SecretKeyAuthToken secretKeyAuthToken) {
        if (this.joinData.getClusterRole().equals(ClusterRole.COORDINATOR) && secretKeyAuthToken.joinData.getClusterRole().equals(ClusterRole.COORDINATOR)) {
            this.message = "Joining not possible as this cluster already has a coordinator";
            return false;
        }
        if (!this.joinData.isEqualVersion(secretKeyAuthToken.joinData.getVersionInfo())) {
            this.message = "Joining not possible, as server versions are not identical. Version " + this.joinData.getVersionInfo().getVersion(false) + " is expected, but it was version " + secretKeyAuthToken.joinData.getVersionInfo().getVersion(false) + ".";
            return false;
        }
        return true;
    }

    @Override
    public void writeTo(DataOutput out) throws IOException {
        Util.objectToStream(this.joinData, out);
    }

    @Override
    public void readFrom(DataInput in) throws IOException {
        // Reads what Util.objectToStream writes for the join data (type, presence flag, class
        // number and name) and then the join data itself, so no other type is ever created.
        if (in.readByte() != TYPE_STREAMABLE || in.readByte() != 1
                || in.readShort() != ClassConfigurator.getMagicNumber(JoinData.class)
                || !JoinData.class.getName().equals(in.readUTF())) {
            throw new IOException("Unable to convert join data into an object");
        }
        final JoinData data = new JoinData();
        data.readFrom(in);
        this.joinData = data;
        this.valueSet = true;
    }

    @Override
    public int size() {
        return this.joinData.getObjectSize();
    }

    @NotNull
    public String getMessage() {
        return (this.message == null ? "" : this.message);
    }
}
