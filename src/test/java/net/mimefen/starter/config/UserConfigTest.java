/*
 * Checks how UserConfig saves an edited user list and how ProviderConfig is loaded on demand, both
 * through Settings built on the sample installation's directories. The first test edits a copy of
 * the list, saves it with updateData and reloads the settings to see how passwords and ids were
 * stored. The second writes a provider.json and shows that its values appear only after an
 * explicit load of that config file.
 */
package net.mimefen.starter.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

import net.mimefen.TestInstallation;
import net.mimefen.directories.Directories;
import net.mimefen.starter.StarterHelper;
import net.mimefen.starter.config.schema.users.UserListType;
import net.mimefen.starter.config.schema.users.UserType;
import net.mimefen.starter.password.PasswordHashService;

import org.apache.commons.io.FileUtils;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class UserConfigTest {

    @Test
    void updatesUsersWithTheirPasswordRules(@TempDir Path tempDir) throws Exception {
        Directories directories = new TestInstallation(tempDir).directories();
        Settings settings = new Settings(directories, false);
        UserConfig userConfig = settings.get(ConfigFile.USER, UserConfig.class);
        // The stored admin password is kept so the test can later check that it did not change.
        String adminHash = userConfig.getData().getUser().get(0).getPassword();

        UserListType users = userConfig.getCopyOfUserList();
        // The copy carries an empty password for admin; saving it unchanged leaves admin's stored
        // hash as it was, as the check after the reload shows.
        assertEquals("", users.getUser().get(0).getPassword());
        // admin keeps its password, user gets a new one, and a new user is added
        users.getUser().get(1).setPassword("changed");
        UserType added = new UserType();
        // The empty id is replaced on save by one of 32 characters, as asserted below.
        added.setUniqueId("");
        added.setUsername("added");
        added.setPassword("first");
        added.setRoles("user");
        users.getUser().add(added);
        // The plain passwords "changed" and "first" must be stored only as hashes that
        // PasswordHashService can verify.
        userConfig.updateData(users, true);

        // The checks below use the user list read after reload.
        settings.reload(directories);
        UserListType saved = settings.get(ConfigFile.USER, UserConfig.class).getData();
        assertEquals(adminHash, saved.getUser().get(0).getPassword());
        assertTrue(PasswordHashService.verifyHashedPassword("changed", saved.getUser().get(1).getPassword()));
        assertEquals(32, saved.getUser().get(2).getUniqueId().length());
        assertTrue(PasswordHashService.verifyHashedPassword("first", saved.getUser().get(2).getPassword()));

        // toXML must include the added user but not its plain password "first", and deepCopy must
        // keep the added user as the third entry.
        String xml = StarterHelper.toXML(saved, UserListType.class);
        assertTrue(xml.contains("username=\"added\"") && !xml.contains("\"first\""), xml);
        assertEquals("added", StarterHelper.deepCopy(saved, UserListType.class).getUser().get(2).getUsername());
    }

    @Test
    void loadsTheProviderConfigurationOnRequest(@TempDir Path tempDir) throws Exception {
        TestInstallation installation = new TestInstallation(tempDir);
        FileUtils.writeStringToFile(installation.file("conf/provider.json"),
                "{\"fileStorage\": {\"name\": \"shared\"}}", StandardCharsets.UTF_8);
        Directories directories = installation.directories();
        Settings settings = new Settings(directories, false);
        // The file already names "shared", yet the value is still "default" here; it changes only
        // after load is called for PROVIDER.
        assertEquals("default", settings.get(ConfigFile.PROVIDER, ProviderConfig.class).getData().getFileStorage().getName());
        settings.load(ConfigFile.PROVIDER, directories);
        ProviderConfigType provider = settings.get(ConfigFile.PROVIDER, ProviderConfig.class).getData();
        assertEquals("shared", provider.getFileStorage().getName());
        // documentStorage is not set in the written JSON, yet its name must not be empty after
        // loading.
        assertFalse(provider.getDocumentStorage().getName().isEmpty());
    }
}
