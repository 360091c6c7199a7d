/*
 * Builds Tomcat realms through ServerRealm from the user element of server.xml and checks logins
 * for XML users, an in-memory H2 database, an in-memory UnboundID LDAP server and Azure AD, plus
 * the error codes setup returns. setup() loads fresh settings, stops any earlier Tomcat, creates a
 * new one, lets ServerRealm install the realm and starts Tomcat only on success. realm() then
 * reads the realm from the engine. stopTomcat runs after each test and also inside setup, so one
 * test may call setup several times.
 */
package net.mimefen.starter.realm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServerConfig;
import com.unboundid.ldap.listener.InMemoryListenerConfig;
import com.unboundid.ldap.listener.interceptor.InMemoryInterceptedSearchRequest;
import com.unboundid.ldap.listener.interceptor.InMemoryOperationInterceptor;

import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.concurrent.atomic.AtomicInteger;

import net.mimefen.TestInstallation;
import net.mimefen.starter.config.ConfigFile;
import net.mimefen.starter.config.ServerConfig;
import net.mimefen.starter.config.Settings;
import net.mimefen.starter.config.UserConfig;

import org.apache.catalina.Realm;
import org.apache.catalina.realm.DataSourceRealm;
import org.apache.catalina.realm.GenericPrincipal;
import org.apache.catalina.startup.Tomcat;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ServerRealmTest {

    /**
     * DB_CLOSE_DELAY=-1 keeps the in-memory H2 database open after its last connection closes, so
     * the tables from createUserTables are still there for the realm's own connections.
     */
    private static final String DB_URL = "jdbc:h2:mem:users;DB_CLOSE_DELAY=-1";
    /**
     * The db attributes name exactly the tables and columns that createUserTables creates.
     */
    private static final String DB = "<db driverName=\"org.h2.Driver\" connectionURL=\"" + DB_URL + "\" userTable=\"users\""
            + " userNameCol=\"user_name\" userCredCol=\"user_pass\" userRoleTable=\"user_roles\" roleNameCol=\"role_name\"/>";

    @TempDir
    Path tempDir;

    private Settings settings;
    private ServerRealm serverRealm;
    private Tomcat tomcat;

    /**
     * Load the sample configuration with the given content of server.xml's user element, and set
     * the realm up as Server does.
     */
    private int setup(String userStorage) throws Exception {
        TestInstallation installation = new TestInstallation(tempDir);
        installation.editServerXml("<xml/>", userStorage);
        settings = new Settings(installation.directories(), false);
        serverRealm = new ServerRealm(settings.get(ConfigFile.SERVER, ServerConfig.class),
                settings.get(ConfigFile.USER, UserConfig.class));
        // Ends a Tomcat left by an earlier setup in the same test before a new one replaces it.
        stopTomcat();
        tomcat = new Tomcat();
        tomcat.setBaseDir(tempDir.resolve("tomcat").toString());
        int result = serverRealm.setup(tomcat);
        // On a nonzero result Tomcat is not started and the code is returned, so the error tests
        // can compare it with the ServerRealm constants.
        if (result == ServerRealm.ERROR_REALM_NONE) {
            tomcat.start();
        }
        return result;
    }

    @AfterEach
    void stopTomcat() throws Exception {
        // tomcat is still null when a test ends before its first setup.
        if (tomcat != null) {
            tomcat.stop();
            tomcat.destroy();
        }
    }

    private Realm realm() {
        return tomcat.getEngine().getRealm();
    }

    private static void assertRole(Realm realm, String user, String password, String role) {
        // authenticate returns null for a failed login, which assertNotNull reports with the user
        // name.
        GenericPrincipal principal = (GenericPrincipal) realm.authenticate(user, password);
        assertNotNull(principal, user);
        assertTrue(principal.hasRole(role), user + " " + principal);
    }

    private static void createUserTables(String users) throws Exception {
        try (Connection connection = DriverManager.getConnection(DB_URL); Statement statement = connection.createStatement()) {
            // Dropping the tables first lets repeated calls start empty, because the named
            // in-memory database outlives each test.
            statement.execute("DROP TABLE IF EXISTS users; DROP TABLE IF EXISTS user_roles");
            statement.execute("CREATE TABLE users (user_name VARCHAR(64), user_pass VARCHAR(64))");
            statement.execute("CREATE TABLE user_roles (user_name VARCHAR(64), role_name VARCHAR(64))");
            statement.execute(users);
        }
    }

    @Test
    void checksXmlUsers() throws Exception {
        assertEquals(ServerRealm.ERROR_REALM_NONE, setup("<xml/>"));
        assertInstanceOf(UserRealm.class, realm());
        assertRole(realm(), "admin", "admin", "admin");
        assertRole(realm(), "user", "user", "user");
        // A user authenticated as "user" must not also hold the admin role.
        assertFalse(((GenericPrincipal) realm().authenticate("user", "user")).hasRole("admin"));
        assertNull(realm().authenticate("admin", "user"));
        // Empty and null passwords, and unknown or empty user names, must all give null, not an
        // exception.
        assertNull(realm().authenticate("admin", ""));
        assertNull(realm().authenticate("admin", null));
        assertNull(realm().authenticate("nobody", "admin"));
        assertNull(realm().authenticate("", "admin"));
    }

    @Test
    void checksDatabaseUsers() throws Exception {
        createUserTables("INSERT INTO users VALUES ('alice', 'secret'), ('bob', 'bobpw');"
                + "INSERT INTO user_roles VALUES ('alice', 'user'), ('bob', 'admin')");
        assertEquals(ServerRealm.ERROR_REALM_NONE, setup(DB));
        assertInstanceOf(DataSourceRealm.class, realm());
        assertRole(realm(), "alice", "secret", "user");
        assertRole(realm(), "bob", "bobpw", "admin");
        assertNull(realm().authenticate("alice", "wrong"));
        serverRealm.close();
    }

    @Test
    void reportsDatabaseErrors() throws Exception {
        // Each setup below breaks one thing: an empty users table gives NO_USER, an unknown table
        // name INVALID_DATABASE_SETTINGS, an unknown driver class INVALID_DRIVER_NAME and an
        // unreachable TCP URL INVALID_CONNECTION_URL.
        createUserTables("DELETE FROM users");
        assertEquals(ServerRealm.ERROR_REALM_NO_USER, setup(DB));
        assertEquals(ServerRealm.ERROR_REALM_INVALID_DATABASE_SETTINGS, setup(DB.replace("\"users\"", "\"missing\"")));
        assertEquals(ServerRealm.ERROR_REALM_INVALID_DRIVER_NAME, setup(DB.replace("org.h2.Driver", "org.h2.Missing")));
        assertEquals(ServerRealm.ERROR_REALM_INVALID_CONNECTION_URL, setup(DB.replace(DB_URL, "jdbc:h2:tcp://localhost:1/none")));
        serverRealm.close();
    }

    @Test
    void checksLdapUsersAndTheirRoles() throws Exception {
        // The directory holds alice and bob with passwords alicepw and bobpw; alice is a member of
        // group admin, and bob only of group other.
        InMemoryDirectoryServerConfig config = new InMemoryDirectoryServerConfig("dc=example,dc=com");
        config.addAdditionalBindCredentials("cn=Directory Manager", "managerpw");
        // Port 0 lets the listener take a free port, which getListenPort reads back for the
        // connection URL.
        config.setListenerConfigs(InMemoryListenerConfig.createLDAPConfig("ldap", 0));
        // counts the reads of the root DSE, the ping of a realm with keep-alive
        AtomicInteger pings = new AtomicInteger();
        config.addInMemoryOperationInterceptor(new InMemoryOperationInterceptor() {
            @Override
            public void processSearchRequest(InMemoryInterceptedSearchRequest request) {
                // An empty base DN marks a search of the root DSE.
                if (request.getRequest().getBaseDN().isEmpty()) {
                    pings.incrementAndGet();
                }
            }
        });
        InMemoryDirectoryServer server = new InMemoryDirectoryServer(config);
        server.add("dn: dc=example,dc=com", "objectClass: domain", "dc: example");
        server.add("dn: ou=people,dc=example,dc=com", "objectClass: organizationalUnit", "ou: people");
        server.add("dn: ou=groups,dc=example,dc=com", "objectClass: organizationalUnit", "ou: groups");
        for (String user : new String[]{"alice", "bob"}) {
            server.add("dn: uid=" + user + ",ou=people,dc=example,dc=com", "objectClass: inetOrgPerson",
                    "uid: " + user, "cn: " + user, "sn: " + user, "userPassword: " + user + "pw");
        }
        server.add("dn: cn=admin,ou=groups,dc=example,dc=com", "objectClass: groupOfNames", "cn: admin",
                "member: uid=alice,ou=people,dc=example,dc=com");
        server.add("dn: cn=other,ou=groups,dc=example,dc=com", "objectClass: groupOfNames", "cn: other",
                "member: uid=bob,ou=people,dc=example,dc=com");
        server.startListening();
        // userSearch finds the entry by uid under ou=people, and roleSearch finds the groups whose
        // member attribute holds the user, with roleField taking each group's cn, so alice gets
        // "admin".
        String ldap = "<ldap connectionURL=\"ldap://localhost:" + server.getListenPort() + "\""
                + " connectionName=\"cn=Directory Manager\" connectionPassword=\"managerpw\""
                + " userBase=\"ou=people,dc=example,dc=com\" userSearch=\"(uid={0})\""
                + " roleBase=\"ou=groups,dc=example,dc=com\" roleSearch=\"(member={0})\" roleField=\"cn\"/>";
        try {
            // LDAP is picked before the database and the XML users
            assertEquals(ServerRealm.ERROR_REALM_NONE, setup(DB + ldap.replace("/>", "><keepAlive enabled=\"true\" sendInterval=\"1\"/></ldap>") + "<xml/>"));
            assertInstanceOf(LdapRealm.class, realm());
            assertRole(realm(), "alice", "alicepw", "admin");
            GenericPrincipal bob = (GenericPrincipal) realm().authenticate("bob", "bobpw");
            // bob's only group is other, and the test expects it to give him no role.
            assertEquals(0, bob.getRoles().length);
            assertNull(realm().authenticate("alice", "bobpw"));
            assertNull(realm().authenticate("nobody", "x"));
            // a second realm, as on a reload, keeps pinging when the first one is closed
            LdapRealm second = new LdapRealm(settings.get(ConfigFile.SERVER, ServerConfig.class).getData().getUser());
            second.connect();
            ((LdapRealm) realm()).close();
            // The count is taken after the first realm closed, so any rise during the 2.5 seconds
            // comes from the second realm.
            int before = pings.get();
            Thread.sleep(2500);
            second.close();
            assertTrue(pings.get() > before, "no ping after the first realm was closed");
            // Port 1 takes the place of the listener's port in the URL, so connecting fails and
            // setup reports ERROR_REALM_LDAP_EXCEPTION.
            assertEquals(ServerRealm.ERROR_REALM_LDAP_EXCEPTION, setup(ldap.replace(
                    String.valueOf(server.getListenPort()), "1")));
        } finally {
            // true also closes client connections still open, such as one left by a realm.
            server.shutDown(true);
        }
    }

    @Test
    void installsAzureAdAndFailsItsLoginCleanly() throws Exception {
        // the sign-in service is not reachable here: the authority points at a closed local port
        assertEquals(ServerRealm.ERROR_REALM_NONE, setup(
                "<azureAd clientId=\"00000000-0000-0000-0000-000000000000\" authority=\"https://localhost:9/adfs/\" scope=\"user.read\"/>"));
        assertInstanceOf(AzureAdRealm.class, realm());
        // A sign-in that cannot reach the service must give null from authenticate, not an
        // exception.
        assertNull(realm().authenticate("alice@example.com", "secret"));
    }

    @Test
    void picksTheDatabaseBeforeXmlUsersAndNothingWithoutAStorage() throws Exception {
        // alice has no role row; setup still succeeds because the table holds a user.
        createUserTables("INSERT INTO users VALUES ('alice', 'secret')");
        assertEquals(ServerRealm.ERROR_REALM_NONE, setup(DB + "<xml/>"));
        assertInstanceOf(DataSourceRealm.class, realm());
        serverRealm.close();
        // An empty user element gives no storage to choose, and setup answers
        // ERROR_REALM_UNKNOWN_DATA_SOURCE.
        assertEquals(ServerRealm.ERROR_REALM_UNKNOWN_DATA_SOURCE, setup(""));
    }
}
