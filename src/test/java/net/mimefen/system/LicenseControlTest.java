/*
 * Checks that LicenseControl.checkLicense refuses a given key: its banner names the server and
 * version, says the key cannot be verified and announces demo mode, and demoMode reports true
 * afterwards.
 */
package net.mimefen.system;

import static org.junit.jupiter.api.Assertions.assertTrue;

import net.mimefen.starter.config.schema.application.LicenseType;
import net.mimefen.system.configuration.IConfiguration;

import org.junit.jupiter.api.Test;

class LicenseControlTest {

    @Test
    void refusesTheKeyAndRunsInDemoMode() {
        LicenseType licenseType = new LicenseType();
        licenseType.setKey("ABCD-1234-EFGH-5678");
        licenseType.setLicensee("Someone");
        // The configuration supplies only the server name and namespace; the name is expected back
        // in the banner.
        String banner = LicenseControl.checkLicense(new IConfiguration() {
            @Override
            public String getServerNameAndVersion() {
                return "mimeFen 10.0.0.0";
            }

            @Override
            public String getNamespace() {
                return "test";
            }
        }, licenseType);
        assertTrue(banner.contains("mimeFen 10.0.0.0"), banner);
        assertTrue(banner.contains("cannot be verified"), banner);
        assertTrue(banner.contains("RUNNING IN DEMO-MODE!"), banner);
        assertTrue(LicenseControl.demoMode());
    }
}
