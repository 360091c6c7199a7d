package net.mimefen.starter.config;

import net.mimefen.starter.password.PasswordEncryptionService;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.annotations.TestOnly;

/**
 * Simple factory to create the configuration objects
 */
public final class ConfigFactory {
    private ConfigFactory() {
    }

    /**
     * Create configuration object for the given {@link ConfigFile} instance without encryption service.
     *
     * @param configType config file
     * @return config object
     */
    @TestOnly
    public static @NotNull AbstractConfig<?> create(@NotNull ConfigFile configType) {
        // The cast is needed because a bare null would match both create(ConfigFile,
        // PasswordEncryptionService) and create(ConfigFile, Class), which does not compile.
        return create(configType, (PasswordEncryptionService) null);
    }

    /**
     * Create configuration object for the given {@link ConfigFile} instance.
     *
     * @param configType                  config file
     * @param passwordEncryptionService   password encryption service
     * @return config object
     */
    public static @NotNull AbstractConfig<?> create(@NotNull ConfigFile configType, @Nullable PasswordEncryptionService passwordEncryptionService) {
        final AbstractConfig<?> baseConfig;
        // Only the XML configs (SERVER, APPLICATION, USER) receive the encryption service. The
        // JSON configs are built without it, so a null service is passed on only to the XML ones.
        switch (configType) {
            case SERVER:
                baseConfig = new ServerConfig(passwordEncryptionService);
                break;
            case APPLICATION:
                baseConfig = new ApplicationConfig(passwordEncryptionService);
                break;
            case USER:
                baseConfig = new UserConfig(passwordEncryptionService);
                break;
            case INTERNAL:
                baseConfig = new InternalConfig();
                break;
            case CLUSTER:
                baseConfig = new ClusterConfig();
                break;
            case PROVIDER:
                baseConfig = new ProviderConfig();
                break;
            // This is reached only when a ConfigFile constant has no case here. A null configType
            // throws NullPointerException at the switch instead.
            default:
                throw new RuntimeException("Unsupported config type: " + configType);
        }

        return baseConfig;
    }

    /**
     * Create a new, typed configuration object for the given {@link ConfigFile} instance without encryption service.
     *
     * @param configType config file enum instance
     * @param tClass     type of config object
     * @param <T>        type of class based on {@link Config}.
     * @return configuration object
     */
    public static @NotNull <T extends Config<?>> T create(@NotNull ConfigFile configType, @NotNull Class<T> tClass) {
        // Here a null third argument picks the three-argument overload without any ambiguity.
        return create(configType, tClass, null);
    }

    /**
     * Create a new, typed configuration object for the given {@link ConfigFile} instance.
     *
     * @param configType                  config file enum instance
     * @param tClass                      type of config object
     * @param passwordEncryptionService   password encryption service
     * @param <T>                         type of class based on {@link Config}.
     * @return configuration object
     */
    public static @NotNull <T extends Config<?>> T create(@NotNull ConfigFile configType, @NotNull Class<T> tClass, @Nullable PasswordEncryptionService passwordEncryptionService) {
        final T baseConfig;
        // tClass.cast throws ClassCastException when tClass does not fit the class built for
        // configType. For example, asking for ServerConfig with USER fails.
        switch (configType) {
            case SERVER:
                baseConfig = tClass.cast(new ServerConfig(passwordEncryptionService));
                break;
            case APPLICATION:
                baseConfig = tClass.cast(new ApplicationConfig(passwordEncryptionService));
                break;
            case USER:
                baseConfig = tClass.cast(new UserConfig(passwordEncryptionService));
                break;
            case INTERNAL:
                baseConfig = tClass.cast(new InternalConfig());
                break;
            case CLUSTER:
                baseConfig = tClass.cast(new ClusterConfig());
                break;
            case PROVIDER:
                baseConfig = tClass.cast(new ProviderConfig());
                break;
            default:
                throw new RuntimeException("Unsupported config type: " + configType);
        }
        return baseConfig;
    }
}
