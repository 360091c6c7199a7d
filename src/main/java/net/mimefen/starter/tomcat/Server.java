package net.mimefen.starter.tomcat;

import jakarta.servlet.ServletException;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.Socket;
import java.net.SocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import javax.xml.namespace.QName;

import net.mimefen.cluster.ClusterStarter;
import net.mimefen.directories.Directories;
import net.mimefen.directories.DirectoryName;
import net.mimefen.health.ApiHealthCheck;
import net.mimefen.health.ClusterHealthCheck;
import net.mimefen.health.HealthCheckHolder;
import net.mimefen.health.HealthState;
import net.mimefen.health.LiveHealthCheck;
import net.mimefen.health.RestApiHealthCheck;
import net.mimefen.health.SoapApiHealthCheck;
import net.mimefen.server.status.ServerStatus;
import net.mimefen.starter.config.ConfigFile;
import net.mimefen.starter.config.ServerConfig;
import net.mimefen.starter.config.Settings;
import net.mimefen.starter.config.UserConfig;
import net.mimefen.starter.config.schema.server.AprType;
import net.mimefen.starter.config.schema.server.CompressionModeType;
import net.mimefen.starter.config.schema.server.ConnectorAttributeType;
import net.mimefen.starter.config.schema.server.ConnectorConfigurationType;
import net.mimefen.starter.config.schema.server.ConnectorProtocolType;
import net.mimefen.starter.config.schema.server.ConnectorType;
import net.mimefen.starter.config.schema.server.HostType;
import net.mimefen.starter.config.schema.server.KeystoreType;
import net.mimefen.starter.config.schema.server.ProxyType;
import net.mimefen.starter.config.schema.server.SSLCipherType;
import net.mimefen.starter.config.schema.server.SSLProtocolType;
import net.mimefen.starter.config.schema.server.ServerType;
import net.mimefen.starter.info.StartInfo;
import net.mimefen.starter.log.LogSettingsWatcher;
import net.mimefen.starter.realm.ServerRealm;

import org.apache.catalina.Host;
import org.apache.catalina.LifecycleException;
import org.apache.catalina.Pipeline;
import org.apache.catalina.Valve;
import org.apache.catalina.connector.Connector;
import org.apache.catalina.core.AprLifecycleListener;
import org.apache.catalina.core.JreMemoryLeakPreventionListener;
import org.apache.catalina.core.StandardContext;
import org.apache.catalina.core.StandardService;
import org.apache.catalina.core.ThreadLocalLeakPreventionListener;
import org.apache.catalina.session.StandardManager;
import org.apache.catalina.startup.Tomcat;
import org.apache.coyote.ajp.AjpNioProtocol;
import org.apache.coyote.http11.AbstractHttp11Protocol;
import org.apache.coyote.http2.Http2Protocol;
import org.apache.tomcat.util.IntrospectionUtils;
import org.apache.tomcat.util.net.SSLHostConfig;
import org.apache.tomcat.util.net.SSLHostConfigCertificate;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Embedded server helper class
 */
public class Server {

  /**
   * Tomcat property keys
   */
  private static final String TOMCAT_PROPERTY_KEYSTORE_FILE = "keystoreFile";
  private static final String TOMCAT_PROPERTY_KEYSTORE_PASS = "keystorePass";
  private static final String TOMCAT_PROPERTY_KEYSTORE_TYPE = "keystoreType";
  private static final String TOMCAT_PROPERTY_KEYSTORE_ALIAS = "keyAlias";

  private static final String TOMCAT_PROPERTY_MAX_THREADS = "maxThreads";

  private static final String TOMCAT_PROPERTY_SCHEME = "scheme";

  private static final String TOMCAT_PROPERTY_SSL_ENABLED_PROTOCOL = "sslEnabledProtocols";
  private static final String TOMCAT_PROPERTY_SSL_ENABLED = "SSLEnabled";

  private static final String TOMCAT_PROPERTY_SSL_DEFAULT_HOST_CONFIG_NAME = "defaultSSLHostConfigName";

  private static final String TOMCAT_PROPERTY_COMPRESSION = "compression";
  private static final String TOMCAT_PROPERTY_COMPRESSION_MIN_SIZE = "compressionMinSize";
  private static final String TOMCAT_PROPERTY_COMPRESSION_TYPES = "compressibleMimeType";
  private static final String TOMCAT_PROPERTY_USE_SEND_FILE = "useSendfile";

  private static final String TOMCAT_PROPERTY_ADDRESS = "address";

  /**
   * Other constants
   */
  private static final String TOMCAT_DEFAULT_ENGINE_NAME = "Catalina";
  private static final String TOMCAT_DEFAULT_START_PAGE = "index.html";
  private static final String TOMCAT_CONTEXT_DELIMITER = "/";
  private static final String THREAD_NAME_SERVER_LISTENER = "Server Listener";

  /**
   * Class logger
   */
  private static final Logger LOGGER = LoggerFactory.getLogger(Server.class);

  /**
   * Property indicating if server stop command was executed (and is allowed to be executed)
   */
  private final AtomicReference<Boolean> stopRequired = new AtomicReference<>(true);

  private final Directories directories;
  private final LogSettingsWatcher logSettingsWatcher;
  private final ClusterStarter clusterStarter;
  private final ServerRealm serverRealm;
  private final Settings settings;

  /**
   * Health state of the server: UP while Tomcat runs
   */
  private final ServerStatus serverStatus = ServerStatus.create(HealthState.DOWN);

  /**
   * Readiness check of the cluster node, only in cluster mode
   */
  @Nullable
  private ClusterHealthCheck clusterHealthCheck = null;

  /**
   * Embedded Tomcat server
   */
  private Tomcat tomcat = null;

  /**
   * Thread listening for server shutdown
   */
  private Thread awaitThread = null;

  /**
   * Server constructor
   *
   * @param startInfo          Start information
   * @param settings           Settings
   * @param directories        Working directories
   * @param logSettingsWatcher Watcher for logging
   * @param clusterStarter     Cluster starter
   */
  public Server(@NotNull StartInfo startInfo, @NotNull Settings settings, @NotNull Directories directories,
                @NotNull LogSettingsWatcher logSettingsWatcher, @NotNull ClusterStarter clusterStarter) {
    this.settings = settings;
    this.directories = directories;
    this.logSettingsWatcher = logSettingsWatcher;
    this.clusterStarter = clusterStarter;

    this.serverRealm = new ServerRealm(
        settings.get(ConfigFile.SERVER, ServerConfig.class),
        settings.get(ConfigFile.USER, UserConfig.class));
  }

  /**
   * Check if a given port is available
   *
   * @param port Port number to test
   * @return True if port is available
   */
  @SuppressWarnings("SameParameterValue")
  private boolean isPortAvailable(int port) {
    // socket for calling itself
    SocketAddress socketAddress = new InetSocketAddress("", port);
    // A successful connect means something already listens on the port, so it counts as taken. Any
    // failure to connect within 2000 ms, a refused connection included, counts as free.
    int timeout = 2000;

    try {
      try (Socket socket = new Socket()) {
        socket.connect(socketAddress, timeout);
        return false;
      }
    } catch (IllegalArgumentException | IOException exception) {
      // an IllegalArgumentException is thrown, if the port number is out of range (0-65535)
      return true;
    }
  }

  /**
   * Get the current Tomcat await thread
   *
   * @return Server terminating thread
   */
  @Nullable
  public Thread getTomcatAwaitThread() {
    return awaitThread;
  }

  /**
   * Set extended options to a connector (like compression)
   *
   * @param connector  Connector for which properties are set
   * @param connectorType Configuration of the connector
   */
  private void setConnectorOptions(@NotNull Connector connector, @NotNull ConnectorType connectorType) {
    // compression
    CompressionModeType modeType = connectorType.getCompression();
    // Mode, minimum size and MIME types are always written, whatever the mode.
    connector.setProperty(TOMCAT_PROPERTY_COMPRESSION, modeType.value());
    connector.setProperty(TOMCAT_PROPERTY_COMPRESSION_MIN_SIZE, String.valueOf(connectorType.getCompressionMinSize()));
    connector.setProperty(TOMCAT_PROPERTY_COMPRESSION_TYPES, connectorType.getCompressibleMimeType());

    // set send file option: off if any type of compression is activated
    if (!modeType.equals(CompressionModeType.OFF)) {
      // Sendfile is switched off only when compression is active, because sendfile hands file
      // content to the OS and bypasses response compression. With OFF the connector keeps its
      // default.
      connector.setProperty(TOMCAT_PROPERTY_USE_SEND_FILE, "false");
    }

    // bind to IP address
    String address = connectorType.getAddress();
    // An empty address leaves the connector on Tomcat's default binding.
    if (!address.isEmpty()) {
      LOGGER.info("Binding '{}' to IP address '{}'", connector, address);

      connector.setProperty(TOMCAT_PROPERTY_ADDRESS, address);
    }

    ProxyType proxyType = connectorType.getProxy();
    if (proxyType != null) {
      String proxyName = proxyType.getHost();
      // Proxy name and port are applied only when given (non-empty, above zero); otherwise they
      // stay unset.
      if (!proxyName.isEmpty()) {
        connector.setProxyName(proxyName);
      }

      int proxyPort = proxyType.getPort();
      if (proxyPort > 0) {
        connector.setProxyPort(proxyPort);
      }

      String proxyScheme = proxyType.getScheme();
      if (!proxyScheme.isEmpty()) {
        connector.setScheme(proxyScheme);
      }
      // Logged only if at least one proxy setting is given.
      if (!proxyName.isEmpty() || proxyPort > 0 || !proxyScheme.isEmpty()) {
        LOGGER.info("Using proxy for '{}' connector: scheme '{}' for name '{}' on port '{}'",
            connector.getScheme(), proxyScheme, proxyName, proxyPort);
      }
    }

    // handle generic connector configuration
    applyConnectorConfiguration(connector, connector.toString(), connectorType.getConfiguration());
  }

  /**
   * Handle the generic connector configuration
   *
   * @param object       Connector (or assigned properties for an SSL connector)
   * @param name         Connector name (with [SSL] addition in case of an SSL connector)
   * @param configuration Configuration entry
   */
  private void applyConnectorConfiguration(@NotNull Object object,
                                           @NotNull String name,
                                           @Nullable ConnectorConfigurationType configuration) {
    if (configuration == null) {
      return;
    }

    List<ConnectorAttributeType> connectorAttributeTypes = configuration.getAttribute();
    for (ConnectorAttributeType connectorAttributeType : connectorAttributeTypes) {
      // Entries lacking a name or a value are skipped silently.
      if (connectorAttributeType.isSetName() && connectorAttributeType.isSetValue()) {
        boolean successful;
        if (object instanceof Connector) {
          // Connector.setProperty reports false for properties the protocol handler does not
          // accept.
          successful = ((Connector) object).setProperty(connectorAttributeType.getName(), connectorAttributeType.getValue());
        } else if (object instanceof SSLHostConfig) {
          // SSLHostConfig is set through its bean setters by reflection.
          successful = IntrospectionUtils.setProperty(object, connectorAttributeType.getName(), connectorAttributeType.getValue());
        } else {
          // unsupported target object: skip the entry
          continue;
        }

        // An invalid entry is only logged. The remaining entries are still applied and startup
        // goes on.
        if (!successful) {
          LOGGER.error("The configuration entry `{}={}` does not seem to be valid for `{}`",
              connectorAttributeType.getName(), connectorAttributeType.getValue(), name);
        } else {
          if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("Apply the configuration entry for '{}': {}={}", name, connectorAttributeType.getName(),
                connectorAttributeType.getValue());
          }
        }
      }
    }
  }

  /**
   * Get the SSL protocol types (without spaces, separated by comma, starting with "+")
   *
   * @param list SSL protocol entries
   * @return Protocol types
   */
  @NotNull
  private String getJoinedSslProtocols(@NotNull List<SSLProtocolType> list) {
    StringBuilder stringBuilder = new StringBuilder();
    for (SSLProtocolType entry : list) {
      if (stringBuilder.length() > 0) {
        stringBuilder.append(",");
      }

      // Each protocol gets a leading "+", e.g. values "TLSv1.2" and "TLSv1.3" give
      // "+TLSv1.2,+TLSv1.3". An empty list gives an empty string.
      stringBuilder.append("+").append(entry.value());
    }

    return stringBuilder.toString();
  }

  /**
   * Get the SSL ciphers (without spaces, separated by comma)
   *
   * @param list SSL cipher entries
   * @return Cipher Types
   */
  @NotNull
  private String getJoinedCiphers(@NotNull List<SSLCipherType> list) {
    StringBuilder stringBuilder = new StringBuilder();
    for (SSLCipherType entry : list) {
      if (stringBuilder.length() > 0) {
        stringBuilder.append(",");
      }

      // Same joining without a prefix, e.g. values "a" and "b" give "a,b".
      stringBuilder.append(entry.value());
    }

    return stringBuilder.toString();
  }

  /**
   * Create a new connector for the configured protocol
   *
   * @param connectorProtocolType Configured protocol name
   * @return Tomcat connector instance
   */
  private Connector createConnector(ConnectorProtocolType connectorProtocolType) {
    // Only AJP_1_3 gets an AJP connector. Every other value, HTTP_2_0 included, is built on an
    // HTTP/1.1 connector.
    String connectorProtocol = connectorProtocolType.equals(ConnectorProtocolType.AJP_1_3)
        ? ConnectorProtocolType.AJP_1_3.value()
        : ConnectorProtocolType.HTTP_1_1.value();

    Connector connector = new Connector(connectorProtocol);
    // HTTP/2 is offered as an upgrade protocol on top of the HTTP/1.1 handler rather than as a
    // connector of its own.
    if (connectorProtocolType.equals(ConnectorProtocolType.HTTP_2_0)) {
      // configure upgrading to HTTP/2.0
      Http2Protocol http2Protocol = new Http2Protocol();
      if (connector.getProtocolHandler() instanceof AbstractHttp11Protocol) {
        http2Protocol.setHttp11Protocol((AbstractHttp11Protocol) connector.getProtocolHandler());
      }

      connector.addUpgradeProtocol(http2Protocol);
    }

    return connector;
  }

  /**
   * Set up the connectors
   *
   * @param serverConfig Server configuration
   * @param hostName     Host name
   * @return Connector setup successful: true
   */
  private boolean setupHttpConnector(@NotNull ServerConfig serverConfig, @NotNull String hostName) {
    // Remove whatever connector the service already holds, so that only the configured connectors
    // end up listening.
    Connector httpConnector = tomcat.getConnector();
    if (httpConnector != null) {
      // remove default HTTP connector
      tomcat.getService().removeConnector(httpConnector);
    }

    // setup connectors (HTTP, HTTPS, AJP)
    List<ConnectorType> connectors = serverConfig.getData().getConnectors().getConnector();
    // Counts enabled connectors of both kinds. Disabled entries are skipped and do not count.
    int count = 0;
    for (ConnectorType connectorType : connectors) {
      // special handling of SSL configurations
      if (!connectorType.isSetSsl()) {
        // HTTP connector
        if (connectorType.isEnabled()) {
          count++;

          httpConnector = createConnector(connectorType.getProtocol());
          httpConnector.setPort(connectorType.getPort());
          httpConnector.setURIEncoding(StandardCharsets.UTF_8.name());

          setConnectorOptions(httpConnector, connectorType);

          if (connectorType.getProtocol().equals(ConnectorProtocolType.AJP_1_3)
              && httpConnector.getProtocolHandler() instanceof AjpNioProtocol) {
            AjpNioProtocol protocol = (AjpNioProtocol) httpConnector.getProtocolHandler();
            // AJP runs without a shared secret and is not marked secure.
            protocol.setSecretRequired(false);

            httpConnector.setSecure(false);
          }

          LOGGER.info("Starting connector '{}'", httpConnector);
          tomcat.getService().addConnector(httpConnector);
        }

        // Plain connectors are finished here; the rest of the loop handles SSL entries.
        continue;
      }

      // HTTPS connector
      if (connectorType.isEnabled()) {
        // AJP with SSL aborts the whole setup, even if earlier connectors were already added to
        // the service.
        if (connectorType.getProtocol().equals(ConnectorProtocolType.AJP_1_3)) {
          LOGGER.error("The '{}' protocol is not supported for an SSL connector", connectorType.getProtocol().value());
          return false;
        }

        SSLHostConfig sslHostConfig = new SSLHostConfig();
        // The host name ties this SSL host config to the connector's default SSL host config name
        // set below.
        sslHostConfig.setHostName(hostName);

        count++;

        Connector httpsConnector = createConnector(connectorType.getProtocol());

        httpsConnector.setProperty(TOMCAT_PROPERTY_SSL_DEFAULT_HOST_CONFIG_NAME, hostName);
        httpsConnector.setSecure(true);
        httpsConnector.setPort(connectorType.getPort());
        httpsConnector.setScheme("https");
        httpsConnector.setURIEncoding(StandardCharsets.UTF_8.toString());

        httpsConnector.setProperty(TOMCAT_PROPERTY_MAX_THREADS, String.valueOf(connectorType.getSsl().getMaxThreads()));
        httpsConnector.setProperty(TOMCAT_PROPERTY_SCHEME, connectorType.getSsl().getScheme());
        sslHostConfig.setSessionTimeout(connectorType.getSsl().getSessionTimeout());
        sslHostConfig.setSessionCacheSize(connectorType.getSsl().getSessionCacheSize());

        // TLSv1.2 is used unless protocols are configured explicitly.
        String sslProtocols = "TLSv1.2";
        if (connectorType.getSsl().getProtocols().isSetProtocol()) {
          sslProtocols = getJoinedSslProtocols(connectorType.getSsl().getProtocols().getProtocol());
        }
        sslHostConfig.setProtocols(sslProtocols);

        LOGGER.info("Starting SSL connector '{}'", httpsConnector);

        // configure key store
        KeystoreType keystoreType = connectorType.getSsl().getKeystore();
        if (keystoreType != null) {
          SSLHostConfigCertificate sslHostConfigCertificate = new SSLHostConfigCertificate(sslHostConfig, SSLHostConfigCertificate.Type.RSA);
          sslHostConfig.addCertificate(sslHostConfigCertificate);

          sslHostConfigCertificate.setCertificateKeystoreType(keystoreType.getType().value());
          sslHostConfigCertificate.setCertificateKeystoreFile(new File(directories.getDirectoryFile(DirectoryName.KEYSTORE),
              keystoreType.getFile()).getAbsolutePath());
          sslHostConfigCertificate.setCertificateKeystorePassword(keystoreType.getPassword());
          // The key store password also serves as the key password.
          sslHostConfigCertificate.setCertificateKeyPassword(keystoreType.getPassword());

          // An alias is set only when present and non-empty.
          if (connectorType.getSsl().getKeystore().isSetAlias()
              && !connectorType.getSsl().getKeystore().getAlias().isEmpty()) {
            sslHostConfigCertificate.setCertificateKeyAlias(connectorType.getSsl().getKeystore().getAlias());
          }

          LOGGER.info("Using '{}' key store '{}' for '{}'", keystoreType.getType(), keystoreType.getFile(),
              httpsConnector);
        }

        // configure client auth
        sslHostConfig.setCertificateVerification(connectorType.getSsl().isClientAuth() ? "required" : "none");
        // The trust store is configured only when client auth is on and a trust store is given.
        // The certificate verification itself is always written.
        if (connectorType.getSsl().isClientAuth() && connectorType.getSsl().isSetTruststore()) {
          // configure trust store
          KeystoreType trustStore = connectorType.getSsl().getTruststore();
          sslHostConfig.setTruststoreType(trustStore.getType().value());
          sslHostConfig.setTruststoreFile(new File(directories.getDirectoryFile(DirectoryName.KEYSTORE),
              trustStore.getFile()).getAbsolutePath());
          sslHostConfig.setTruststorePassword(trustStore.getPassword());

          LOGGER.info("Using '{}' trust store ('{}') for '{}'", trustStore.getType(), trustStore.getFile(),
              httpsConnector);
        }

        // handle list of allowed ciphers
        if (connectorType.getSsl().isSetCiphers()) {
          List<SSLCipherType> cipherTypeList = connectorType.getSsl().getCiphers().getCipher();
          // A ciphers element with an empty list is a configuration error and stops the setup.
          if (cipherTypeList.size() == 0) {
            LOGGER.error("No cipher suites for the SSL connector defined");
            return false;
          }

          String joinedCiphers = getJoinedCiphers(cipherTypeList);
          sslHostConfig.setCiphers(joinedCiphers);

          // test if cipher order is important
          if (connectorType.getSsl().getCiphers().isForceOrder()) {
            // let the server choose the cipher suite by its own order
            sslHostConfig.setHonorCipherOrder(connectorType.getSsl().getCiphers().isForceOrder());
          }
        }

        // This runs after setProtocols, so a protocols attribute in the generic SSL configuration
        // replaces the value set above. The log line below shows the final value.
        applyConnectorConfiguration(sslHostConfig, httpsConnector + "[SSL]", connectorType.getSsl().getConfiguration());

        LOGGER.info("Using SSL protocols '{}' for '{}'", sslHostConfig.getProtocols(), httpsConnector);

        // After this line setConnectorOptions applies the generic connector configuration, which
        // can override any property set above.
        httpsConnector.setProperty(TOMCAT_PROPERTY_SSL_ENABLED, "true");

        // activate special compression and proxy options
        setConnectorOptions(httpsConnector, connectorType);

        httpsConnector.addSslHostConfig(sslHostConfig);
        tomcat.getService().addConnector(httpsConnector);
      }
    }

    // Fails only when no connector at all was enabled.
    if (count <= 0) {
      LOGGER.error("Unable to start server, because no connectors are available");
    }

    return count > 0;
  }

  /**
   * Add additional host valves to the pipeline
   * @param serverConfig Server configuration
   * @param pipeline Host pipeline
   * @return True: Success
   */
  private boolean processValves(@NotNull ServerConfig serverConfig, @NotNull Pipeline pipeline) {
    // optional: check if valves should be created
    if (!serverConfig.getData().isSetHost() || !serverConfig.getData().getHost().isSetValve()
        || serverConfig.getData().getHost().getValve().size() == 0) {
      // No host element or no valves means nothing to add, which is not an error.
      return true;
    }

    List<HostType.Valve> valves = serverConfig.getData().getHost().getValve();
    for (HostType.Valve hostValve : valves) {
      // build valve class name
      String className = hostValve.getClassName();
      // Any invalid valve aborts the whole server start.
      if (className == null || className.isEmpty()) {
        LOGGER.error("Configuration error: Empty valve class name is not allowed");
        return false;
      }

      // creating new valve instance
      Class<?> clazz;
      Valve valveInstance;
      try {
        clazz = Class.forName(className);
        Constructor<?> ctor = clazz.getConstructor();
        // The class needs a public no-argument constructor and must implement Valve. A failed cast
        // also lands in the generic catch below.
        valveInstance = (Valve) ctor.newInstance();
      } catch (ClassNotFoundException ex) {
        LOGGER.error("Configuration error: Valve class '{}' not found", className, ex);
        return false;
      } catch (Exception ex) {
        LOGGER.error("Configuration error: Valve constructor for class '{}' not found", className, ex);
        return false;
      }

      // process custom attributes
      try {
        // Each extra XML attribute on the valve element names a property, e.g. "pattern" is
        // applied through a setter named setPattern.
        Map<QName, String> qNameStringMap = hostValve.getOtherAttributes();
        for (Map.Entry<QName, String> entry : qNameStringMap.entrySet()) {
          // get setter name
          String name = "set" + IntrospectionUtils.capitalize(entry.getKey().getLocalPart());

          // find valve property
          Method[] methods = clazz.getMethods();
          if (methods.length == 0) {
            LOGGER.error("Configuration error: Valve property '{}' not found in class '{}'",
                entry.getKey().getLocalPart(), className);
            return false;
          }

          // search for setter in properties of the valve
          Method foundMethod = null;
          int count = 0;
          for (Method method : methods) {
            // Matching ignores case, so the setter must be the only public method with that name.
            // Overloaded setters are rejected.
            if (method.getName().equalsIgnoreCase(name)) {
              foundMethod = method;
              count++;
            }
          }

          if (foundMethod == null) {
            // valve property not found
            LOGGER.error("Configuration error: Valve property '{}' not found in class '{}'",
                entry.getKey().getLocalPart(), className);
            return false;
          } else if (count != 1) {
            // setter does not match exactly one property
            LOGGER.error("Configuration error: Valve property '{}' in class '{}' has more than one parameter",
                entry.getKey().getLocalPart(), className);
            return false;
          }

          // Only boolean and int values are converted. parseBoolean yields false for anything but
          // "true" in any case. A non-numeric int value, or a setter without parameters, throws
          // and is caught below. Every other parameter type is passed the string as is.
          Class<?> parameterClass = foundMethod.getParameterTypes()[0];
          if (parameterClass == boolean.class) {
            // boolean property
            foundMethod.invoke(valveInstance, Boolean.parseBoolean(entry.getValue()));
          } else if (parameterClass == int.class) {
            // integer property
            foundMethod.invoke(valveInstance, Integer.parseInt(entry.getValue()));
          } else {
            // string property
            foundMethod.invoke(valveInstance, String.valueOf(entry.getValue()));
          }
        }
      } catch (Exception ex) {
        LOGGER.error("Configuration error: Unknown error", ex);
        return false;
      }

      // Valves are appended in configuration order.
      pipeline.addValve(valveInstance);
    }

    return true;
  }

  /**
   * Create the health checks of the server
   *
   * @param serverConfig Server configuration
   * @return Holder of the health checks
   */
  @NotNull
  private HealthCheckHolder createHealthChecks(@NotNull ServerConfig serverConfig) {
    HealthCheckHolder healthCheckHolder = new HealthCheckHolder();
    LiveHealthCheck liveHealthCheck = new LiveHealthCheck();
    liveHealthCheck.addChild(new ApiHealthCheck(serverStatus));
    healthCheckHolder.add(liveHealthCheck);
    healthCheckHolder.add(new RestApiHealthCheck(serverConfig));
    healthCheckHolder.add(new SoapApiHealthCheck(serverConfig));
    if (clusterStarter.isClusterMode()) {
      clusterHealthCheck = new ClusterHealthCheck(clusterStarter);
      healthCheckHolder.add(clusterHealthCheck);
    }
    return healthCheckHolder;
  }

  /**
   * Setup and start Tomcat
   *
   * @return True: Success, False: Error
   * @throws LifecycleException Tomcat LifecycleException
   */
  public boolean startTomcat()
      throws LifecycleException, MalformedURLException, ServletException {
    ServerConfig serverConfig = settings.get(ConfigFile.SERVER, ServerConfig.class);

    // init tomcat server
    tomcat = new Tomcat();
    // Tomcat's working files go to the TEMP directory.
    tomcat.setBaseDir(directories.getDirectoryFile(DirectoryName.TEMP).getAbsolutePath());

    // handle APR open SSL configuration
    if (serverConfig.getData().isSetApr() && serverConfig.getData().getApr().isEnabled()) {
      AprType aprType = serverConfig.getData().getApr();

      AprLifecycleListener apr = new AprLifecycleListener();
      apr.setSSLEngine(aprType.getSSLEngine());
      apr.setSSLRandomSeed(aprType.getSSLRandomSeed());
      apr.setFIPSMode(aprType.getFIPSMode());
      apr.setUseOpenSSL(aprType.isUseOpenSSL());

      tomcat.getEngine().addLifecycleListener(apr);
    }

    // prevent web app memory leaks
    tomcat.getServer().addLifecycleListener(new JreMemoryLeakPreventionListener());
    tomcat.getServer().addLifecycleListener(new ThreadLocalLeakPreventionListener());

    // assign server realm for user authentication
    int error = serverRealm.setup(tomcat);
    // Any non-zero realm result aborts the start before anything is bound.
    if (error != 0) {
      return false;
    }

    // create the embedded context
    String contextPath = serverConfig.getContextPath();
    // An empty context path stays empty for the root context; otherwise a "/" is prepended, e.g.
    // "app" becomes "/app".
    StandardContext contextMimeFen = (StandardContext)
        tomcat.addWebapp((contextPath.isEmpty() ? "" : TOMCAT_CONTEXT_DELIMITER) + contextPath,
            directories.getDirectoryFile(DirectoryName.WEBSERVICE).getAbsolutePath());

    contextMimeFen.setReloadable(false);
    contextMimeFen.addWelcomeFile(TOMCAT_DEFAULT_START_PAGE);

    // share settings reference
    contextMimeFen.getServletContext().setAttribute(Settings.class.getName(), settings);
    contextMimeFen.setJarScanner(new CustomJarScanner());

    // disable session persistence
    StandardManager manager = new StandardManager();
    // A null path name keeps sessions from being saved on stop and restored on start.
    manager.setPathname(null);
    contextMimeFen.setManager(manager);

    // disable session replication between nodes
    contextMimeFen.setDistributable(false);
    contextMimeFen.setRenewThreadsWhenStoppingContext(true);

    // connect settings monitor with the servlet context
    logSettingsWatcher.setServletContext(contextMimeFen.getServletContext());

    // add virtual host
    String hostName = serverConfig.getData().getHost().getName();

    LOGGER.info("Starting server with host name '{}' and context path '{}'", hostName, contextPath);

    Host localHost = tomcat.getHost();
    localHost.setName(hostName);
    localHost.setAppBase(directories.getDirectoryFile(DirectoryName.SERVER).getAbsolutePath());
    // No directory creation or automatic deployment, so only the web application added above is
    // served.
    localHost.setCreateDirs(false);
    localHost.setAutoDeploy(false);
    localHost.setDeployOnStartup(false);

    // configure all valves in the pipeline
    if (!processValves(serverConfig, localHost.getPipeline())) {
      return false;
    }

    // answer the health requests and hold requests back from unhealthy APIs
    localHost.getPipeline().addValve(new HealthCheckValve(contextPath, createHealthChecks(serverConfig)));

    LOGGER.info("Using web application base folder '{}'", localHost.getAppBase());

    // add virtual host to catalina
    tomcat.getEngine().setName(TOMCAT_DEFAULT_ENGINE_NAME);
    // The engine's default host must match the renamed host, so requests for unknown host names
    // still reach it.
    tomcat.getEngine().setDefaultHost(localHost.getName());

    // setup connectors (HTTP, HTTPS, AJP)
    if (!setupHttpConnector(serverConfig, hostName)) {
      return false;
    }

    // start server on shutdown port
    int shutdownPort = serverConfig.getData().getShutdown().getPort();
    // A port of zero or below sets no shutdown command and starts no listener thread.
    if (shutdownPort > 0) {
      // This is checked before start, so a port already in use fails early instead of after the
      // connectors are bound.
      if (!isPortAvailable(shutdownPort)) {
        LOGGER.error("Unable to start server, because the shutdown port '{}' is in use", shutdownPort);
        return false;
      }

      tomcat.getServer().setPort(shutdownPort);
      tomcat.getServer().setShutdown(serverConfig.getData().getShutdown().getCommand());

      LOGGER.info("Using port '{}' for server control", shutdownPort);
    }

    tomcat.start();

    // start thread for shutdown request
    if (shutdownPort > 0) {
      // The listener waits on the shutdown port configured above, so it is started only when that
      // port is in use.
      startTomcatAwaitThread();
    }

    // check if Tomcat has successfully started
    if (!checkServerStart()) {
      // A connector that failed to start leaves the server half running, so everything is stopped
      // again.
      stopTomcat();

      return false;
    }
    serverStatus.setState(HealthState.UP);
    // a cluster node is UP once its server runs; cluster members wait for the coordinator's UP
    if (clusterHealthCheck != null) {
      clusterHealthCheck.up();
    }
    LOGGER.info("Server is ready to process requests");

    return true;
  }

  /**
   * Test if all connectors are running. The method emits an error message, if one connector has errors.
   *
   * @return True: All connectors running, False: Connector not available
   */
  private boolean checkServerStart() {
    StandardService standardService = (StandardService) tomcat.getService();

    Connector[] connectors = standardService.findConnectors();
    if (connectors == null || connectors.length == 0) {
      LOGGER.error("Unable to start the server, because there are no connectors available");

      return false;
    }

    for (Connector connector : connectors) {
      // Stops at the first connector that is not available, removes it from the service and
      // reports failure. Later connectors are not checked.
      if (!connector.getState().isAvailable()) {
        LOGGER.error("Unable to start the server, because the connector '{}' failed to start", connector);

        tomcat.getService().removeConnector(connector);
        return false;
      }
    }

    return true;
  }

  /**
   * Stop Tomcat
   */
  public synchronized void stopTomcat() {
    // Only the first call does any work. Both the failed-start path and the listener thread end up
    // here, and the flag makes every later call return at once. The realm is closed even when
    // Tomcat was never created.
    if (!stopRequired.getAndSet(false)) {
      return;
    }

    serverStatus.setState(HealthState.DOWN);
    if (clusterHealthCheck != null) {
      clusterHealthCheck.down();
    }

    try {
      serverRealm.close();

      if (tomcat == null) {
        return;
      }

      // Only set when a shutdown port above zero was configured. The listener thread itself, which
      // calls this method after the shutdown command, is not interrupted.
      if (awaitThread != null && awaitThread != Thread.currentThread()) {
        // close the await thread by the current thread
        awaitThread.interrupt();
      }

      tomcat.stop();
      tomcat.destroy();
    } catch (LifecycleException ex) {
      LOGGER.error("Unknown exception", ex);
    }
  }

  /**
   * Start tomcat listener thread
   */
  private void startTomcatAwaitThread() {
    // The thread blocks in await() until the shutdown command arrives on the shutdown port, then
    // stops everything through stopTomcat.
    awaitThread = new Thread(THREAD_NAME_SERVER_LISTENER) {

      /**
       * Running thread
       */
      @Override
      public void run() {
        // wait for shutdown request OR interrupt request from the main thread
        tomcat.getServer().await();
        Server.this.stopTomcat();
      }
    };
    // It is non-daemon, so the JVM stays alive while it waits for the shutdown command.
    awaitThread.setDaemon(false);
    awaitThread.start();
  }
}
