/*
 * Manages the list of user accounts read from and written to the user configuration file. Before
 * loading, when the file does not yet exist, beforeLoad writes two default accounts with hashed
 * passwords. getCopyOfUserList hands out a deep copy of the held data with every password blanked.
 * updateData takes such a list back, assigns ids and hashes passwords for new entries, and
 * restores stored hashes for existing entries whose password is blank. It then replaces the held
 * data and optionally saves it.
 */
package net.mimefen.starter.config;

import jakarta.xml.bind.JAXBContext;
import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.JAXBException;
import jakarta.xml.bind.Unmarshaller;
import jakarta.xml.bind.util.JAXBSource;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.UUID;

import javax.xml.namespace.QName;

import net.mimefen.starter.config.schema.users.UserListType;
import net.mimefen.starter.config.schema.users.UserType;
import net.mimefen.starter.password.PasswordEncryptionService;
import net.mimefen.starter.password.PasswordHashService;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Main configuration class reading and displaying users.xml
 */
public class UserConfig extends BaseConfig<UserListType> {

    /**
     * Constructor
     *
     * @param passwordEncryptionService used for decrypting passwords
     */
    UserConfig(@Nullable PasswordEncryptionService passwordEncryptionService) {
        super(ConfigFile.USER, UserListType.class, passwordEncryptionService);
    }

    /**
     * Calculation of unique users identifier
     *
     * @return unique users identifier
     */
    @NotNull
    public static String calcUniqueId() {
        // Removing the hyphens leaves the 32 hex digits of a random UUID, so ids have a fixed
        // length and no separators.
        return UUID.randomUUID().toString().replaceAll("-", "");
    }

    @Override
    @NotNull
    UserListType initDefaults() {
        return new UserListType();
    }

    @Override
    void afterLoad(@NotNull File configFile) {
        // Do nothing
    }

    /**
     * Adds default users during first startup
     */
    @Override
    void beforeLoad(@NotNull File configFile) throws IOException {
        // Defaults are written only on first start; an existing file, even an empty list, is never
        // overwritten here.
        if (configFile.exists()) {
            return;
        }

        try {
            UserListType userListType = new UserListType();

            UserType userBean = new UserType();
            userBean.setUniqueId(calcUniqueId());
            userBean.setUsername("admin");
            // The file stores only the hash, so the plain default passwords appear nowhere on
            // disk.
            userBean.setPassword(PasswordHashService.getHashedPassword("admin"));
            userBean.setRoles("admin,user");
            userListType.getUser().add(userBean);

            userBean = new UserType();
            userBean.setUniqueId(calcUniqueId());
            userBean.setUsername("user");
            userBean.setPassword(PasswordHashService.getHashedPassword("user"));
            userBean.setRoles("user");
            userListType.getUser().add(userBean);

            // The file is written as UTF-8 before the base class reads it, so the first load
            // already sees the two defaults.
            String xmlContent = convertToXML(userListType, UserListType.class);
            try (Writer out = new BufferedWriter(new OutputStreamWriter(
                    new FileOutputStream(configFile), StandardCharsets.UTF_8))) {
                out.write(xmlContent);
            }
        } catch (NoSuchAlgorithmException | InvalidKeySpecException ex) {
            // Hashing failures are wrapped so callers deal with IOException alone.
            throw new IOException("Unable to create default users file", ex);
        }
    }

    /**
     * Create a deep copy of object
     *
     * @param object Object to be copied
     * @param clazz  Class of the object
     * @return Copy of the object with all references walked and all data copied
     * @param <T> Type of the class
     */
    private <T> T deepCopy(T object, Class<T> clazz) {
        try {
            // Create our JAXB objects
            JAXBContext jaxbContext = JAXBContext.newInstance(clazz);
            // Wrapping the object gives it a root element named after the class's simple name, for
            // example UserListType.
            JAXBElement<T> contentObject = new JAXBElement<>(
                    new QName(clazz.getSimpleName()), clazz, object);
            JAXBSource source = new JAXBSource(jaxbContext, contentObject);

            Unmarshaller unmarshaller = jaxbContext.createUnmarshaller();
            // With a service present, fields using EncryptedStringXmlAdapter are read back through
            // it; otherwise the unmarshaller's default adapter handling applies.
            if (passwordEncryptionService != null) {
                unmarshaller.setAdapter(EncryptedStringXmlAdapter.class,
                        new EncryptedStringXmlAdapter(passwordEncryptionService));
            }
            // Marshalling and unmarshalling through JAXBSource builds a new object graph, so
            // changes to the copy never reach the held data.
            return unmarshaller.unmarshal(source, clazz).getValue();
        } catch (JAXBException e) {
            throw new RuntimeException(e);
        }
    }

    @NotNull
    public UserListType getCopyOfUserList() {
        UserListType userListType = deepCopy(getData(), UserListType.class);
        for (UserType userType : userListType.getUser()) {
            // A blank password hides the hash from callers and also tells updateData to keep the
            // stored hash when the list comes back.
            userType.setPassword("");
        }
        return userListType;
    }

    /**
     * Find user by unique identifier
     *
     * @param id unique users identifier
     * @return user with data
     */
    @Nullable
    private UserType findUserByUniqueId(String id) {
        // Ids are compared exactly; the first match is returned, and null when none matches.
        for (UserType userType : getData().getUser()) {
            if (userType.getUniqueId().equals(id)) {
                return userType;
            }
        }
        return null;
    }

    /**
     * Finalize user
     *
     * @param userListType list with users
     * @param saveUser     True if user should be save
     */
    @Override
    public void updateData(@NotNull UserListType userListType, boolean saveUser) throws IOException {
        try {
            for (UserType userType : userListType.getUser()) {
                // An empty id marks a new user, who gets a fresh id and has the supplied plain
                // password hashed.
                if (userType.getUniqueId().isEmpty()) {
                    userType.setUniqueId(calcUniqueId());
                    userType.setPassword(PasswordHashService.getHashedPassword(userType.getPassword()));
                } else {
                    if (userType.getPassword().isEmpty()) {
                        // For a known id, the stored hash is copied over; for an unknown id the
                        // password stays empty.
                        UserType foundUserType = findUserByUniqueId(userType.getUniqueId());
                        if (foundUserType != null) {
                            userType.setPassword(foundUserType.getPassword());
                        }
                    } else {
                        // Any non-empty password counts as new plain text, so a hash sent back
                        // unchanged would be hashed a second time.
                        userType.setPassword(PasswordHashService.getHashedPassword(userType.getPassword()));
                    }
                }
            }
            // The data is marked changed even when saveUser is false; the file is written only
            // when saveUser is true.
            configChanged.set(true);
            setData(userListType);
            if (saveUser) {
                save();
            }
        } catch (NoSuchAlgorithmException | InvalidKeySpecException ex) {
            throw new IOException("", ex);
        }
    }
}
