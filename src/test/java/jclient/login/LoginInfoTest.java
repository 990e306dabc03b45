/*
 * Exercises the login configuration, with each test building its own objects so nothing is shared.
 * It covers when a login counts as complete and how a stored login state takes over a new one. It
 * also covers host, port and SSL settings, settings directories taken from host entries, and
 * relative path resolution against a context. Finally it covers recognition of server-settings
 * users and FX types, and host and port parsed from login parameters, including bad port text.
 */
package jclient.login;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

public class LoginInfoTest {

    @Test
    public void aLoginStartsOnlyWithUserAndPasswordOrToken() {
        LoginConfig config = new LoginConfig();
        // A fresh config holds no credentials, so it is not complete.
        assertFalse(config.isComplete());

        // A blank user name of spaces or an empty password each leave the login incomplete; both a
        // non-blank user and a password are needed.
        config.setLoginState(new Credentials("  ", "secret"));
        assertFalse(config.isComplete());
        config.setLoginState(new Credentials("trader", ""));
        assertFalse(config.isComplete());
        config.setLoginState(new Credentials("trader", "secret"));
        assertTrue(config.isComplete());
        assertEquals("trader", config.getUsername());

        // A token with a null password also completes the login, and such a credential is
        // passwordless, auto-login and read-only; one with a password and no token is not
        // read-only.
        LoginCredentials token = new LoginCredentials("trader", null, "t0k3n");
        config.setLoginState(token);
        assertTrue(config.isComplete());
        assertTrue(token.isPasswordless() && token.isAutoLogin() && token.isReadOnly());
        assertFalse(new LoginCredentials("trader", "secret", null).isReadOnly());
    }

    @Test
    public void theStoredStateTakesOverANewLogin() {
        LoginState stored = new LoginCredentials("old", "pw", null);
        // update takes the new user name and password, and the read-only flag stays false.
        stored.update(new Credentials("new", "pw2"));
        assertEquals("new", stored.getUserName());
        assertEquals("pw2", stored.getPassword());
        assertFalse(stored.isReadOnly());
        // Updating a state from itself leaves its values unchanged.
        stored.update(stored);
        assertEquals("new", stored.getUserName());
    }

    @Test
    public void hostAndPortAreConfiguredTogether() {
        LoginConfig config = new LoginConfig();
        assertFalse(config.isHostConfigured());
        // Port 0 counts as unset, so a host alone does not configure the connection.
        config.setHostAndPort("localhost", 0);
        assertFalse(config.isHostConfigured());
        config.setHostAndPort("localhost", 4001);
        assertTrue(config.isHostConfigured());
        assertEquals("localhost", config.getConnection().getHost());
        // Enabling the SSL setting must show through the connection settings' isUseSsl.
        config.getSslSetting().setEnabled(true);
        assertTrue(config.getConnectionSettings().isUseSsl());
    }

    @Test
    public void settingsDirectoriesComeFromTheHosts() {
        HostEntry a = new HostEntry("a");
        HostEntry b = new HostEntry("b");
        // concat puts the single entry before the array's entries: b, then a.
        HostEntry[] hosts = HostEntry.concat(b, new HostEntry[] {a});
        assertArrayEquals(new HostEntry[] {b, a}, hosts);
        // initialize marks the entry matching the given one as default; the given entry is a
        // separate object named a, so the match is by value, not identity.
        HostEntry.initialize(hosts, new HostEntry("a"));
        assertFalse(hosts[0].isDefault());
        assertTrue(hosts[1].isDefault());

        LoginConfig config = new LoginConfig();
        // A single settings directory is served as a one-element array without counting as a list;
        // once hosts are set, the directories follow host order, b first.
        config.setSettingsDir("dir");
        assertFalse(config.hasSettingsDirList());
        assertEquals("dir", config.getSettingsDirs()[0].getPath());
        config.setHosts(hosts);
        assertTrue(config.hasSettingsDirList());
        assertEquals("b", config.getSettingsDirs()[0].getPath());
    }

    @Test
    public void relativeSettingsPathsResolveInsideTheContext() {
        LoginConfig config = new LoginConfig();
        // Without a context a relative name comes back unchanged. With a context, with or without
        // a trailing separator, the name is joined under it with exactly one separator. An
        // absolute path always passes through as is.
        assertEquals("tws.xml", config.resolvePath("tws.xml"));
        config.setContext("settings" + File.separator);
        assertEquals("settings" + File.separator + "tws.xml", config.resolvePath("tws.xml"));
        config.setContext("settings");
        assertEquals("settings" + File.separator + "tws.xml", config.resolvePath("tws.xml"));
        String absolute = new File("x.xml").getAbsolutePath();
        assertEquals(absolute, config.resolvePath(absolute));
        assertEquals("settings", config.getSettingsDir());
    }

    @Test
    public void serverSettingsUsersAndFxStartup() {
        // A leading @ after surrounding spaces marks a user on server settings; isFx accepts fx
        // and CASH and rejects null and STK.
        assertTrue(Credentials.usesServerSettings(" @team"));
        assertFalse(Credentials.usesServerSettings("team"));
        assertTrue(LoginUtils.isRestrictedUser("@team"));
        assertTrue(LoginTypes.isFx("fx") && LoginTypes.isFx("CASH"));
        assertFalse(LoginTypes.isFx(null) || LoginTypes.isFx("STK"));
        // A null path resolves to null instead of failing.
        assertNull(new ConfigureOnDoubleClick().resolvePath(null));
    }

    @Test
    public void loginParamsGiveHostAndPort() {
        // The parameter text has the form host:port, here gateway and 4001.
        LoginParams params = new LoginParams("gateway:4001");
        assertTrue(params.isEnabled());
        LoginConfig config = new LoginConfig();
        config.setLoginParams(params);
        assertEquals("gateway", config.getConnection().getHost());
        assertEquals(4001, config.getConnection().getRemotePort());

        // Params without a host change nothing.
        config.setLoginParams(new LoginParams(""));
        assertEquals("gateway", config.getConnection().getHost());
        // parsePort gives 0 for non-numeric or null text and trims spaces around a number, so "
        // 7496 " gives 7496.
        assertEquals(0, LoginParams.parsePort("40x1", "rmtport option"));
        assertEquals(0, LoginParams.parsePort(null, "rmtport option"));
        assertEquals(7496, LoginParams.parsePort(" 7496 ", "rmtport option"));
    }
}
