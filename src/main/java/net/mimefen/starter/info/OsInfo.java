package net.mimefen.starter.info;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.sun.management.OperatingSystemMXBean;

import io.swagger.v3.oas.annotations.media.Schema;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.management.ManagementFactory;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.filefilter.WildcardFileFilter;
import org.apache.commons.lang3.SystemUtils;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Only "is"-prefixed getters are hidden from auto-detection. Null fields, such as an absent
 * container, are left out of the JSON.
 */
@JsonAutoDetect(isGetterVisibility = JsonAutoDetect.Visibility.NONE)
@Schema(
        name = "Admin_OsStatus",
        description = "Provides information about the operating system on which the server is running",
        accessMode = Schema.AccessMode.READ_ONLY)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class OsInfo {


    @Schema(description = "The name of the operating system, the server is running on")
    @JsonProperty("osName")
    private String name;

    @Schema(description = "The operating system´s version number")
    @JsonProperty("osVersion")
    private String version;

    @Schema(description = "The operating system´s architecture")
    @JsonProperty("osArchitecture")
    private String architecture;

    @Schema(description = "The number of logical processors available to the application")
    @JsonProperty("cpuLogicalProcessors")
    private int cpuCount;

    /**
     * Null when no container platform was detected, in which case the "container" key is omitted.
     */
    @Schema(description = "Information about the container plattform")
    @JsonProperty("container")
    private ContainerInfo containerInfo;

    /**
     * Representation of the tools providing the JVM for retrieving different system information.
     */
    @JsonIgnore
    @Nullable
    private final OperatingSystemMXBean operatingSystemMXBean;

    /**
     * Read the operating system information from the given file.
     *
     * @param file               The file containing the information.
     * @param isPropertyFilename If this parameter is true, we assume that the file has a property file content.
     * @return true if we found an entry, otherwise false.
     */
    private boolean readFile(@NotNull final File file, final boolean isPropertyFilename) {
        // Returning false lets the constructor fall through to the next release source.
        if (!file.exists() || !file.canRead()) {
            return false;
        }
        if (isPropertyFilename) {
            final Properties prop = new Properties();
            try (FileInputStream stream = new FileInputStream(file)) {
                prop.load(stream);

                // Once the properties load, this counts as found even if NAME or VERSION is
                // absent. Both are then empty strings and the search stops. Quotes are stripped
                // because os-release values are usually quoted.
                name = prop.getProperty("NAME", "").replaceAll("\"", "");
                version = prop.getProperty("VERSION", "").replaceAll("\"", "");

                return true;
            } catch (Exception ignored) {
            }
        } else {
            try {
                final String content = FileUtils.readFileToString(file, StandardCharsets.UTF_8);
                // Only the first line becomes the name, and the version keeps its earlier value. A
                // file holding only line breaks splits into zero elements, because trailing empty
                // strings are dropped, and is treated as not found.
                final String[] result = content.split("\\R");
                if (result.length < 1) {
                    return false;
                }
                name = result[0];
                return true;
            } catch (IOException ignored) {
            }
        }
        return false;
    }

    /**
     * Constructor. Tries to figure our operating system, version and architecture.
     */
    public OsInfo() {
        // The bean's values are preferred. System properties and the runtime processor count serve
        // only when the bean could not be obtained.
        operatingSystemMXBean = readOperatingSystemMXBean();
        if (operatingSystemMXBean == null) {
            name = SystemUtils.OS_NAME;
            version = SystemUtils.OS_VERSION;
            architecture = SystemUtils.OS_ARCH;
            cpuCount = Runtime.getRuntime().availableProcessors();
        } else {
            name = operatingSystemMXBean.getName();
            version = operatingSystemMXBean.getVersion();
            architecture = operatingSystemMXBean.getArch();
            cpuCount = operatingSystemMXBean.getAvailableProcessors();
        }

        // Container detection runs on every platform, before the Windows early return.
        containerInfo = ContainerInfo.createInstance();

        // Try to find the distribution/version name for Linux
        if (SystemUtils.IS_OS_WINDOWS) {
            // Windows keeps the generic name and version read above.
            return;
        }
        try {
            // Sources are tried from most to least specific, and the first that reads stops the
            // search. os-release supplies name and version, the others only a name.
            File file = new File("/etc/os-release");
            if (readFile(file, true)) {
                return;
            }

            file = new File("/etc/system-release");
            if (readFile(file, false)) {
                return;
            }

            final File dir = new File("/etc");
            if (dir.exists()) {
                final FileFilter fileFilter = WildcardFileFilter.builder().setWildcards("*-release").get();
                // Null when the directory cannot be listed. The listing order is not defined, so
                // when several release files exist, which one wins may vary.
                final File[] files = dir.listFiles(fileFilter);
                if (files != null) {
                    for (final File fileEntry : files) {
                        // These two were already tried above.
                        if (fileEntry.getName().equals("os-release") || fileEntry.getName().equals("system-release")) {
                            continue;
                        }
                        if (readFile(fileEntry, false)) {
                            return;
                        }
                    }
                }
            }

            file = new File("/proc/version");
            // Last resort. If it fails, the generic name stays in place.
            readFile(file, false);
        } catch (Exception ignored) {
        }
    }

    /**
     * Returns the operating system managed bean.
     *
     * @return The operating system managed bean or null if not available or supported.
     */
    @Nullable
    private OperatingSystemMXBean readOperatingSystemMXBean() {
        try {
            // The cast needs the com.sun.management variant of the bean. A failing cast is caught
            // and yields null, which switches every memory and load getter to -1.
            return (OperatingSystemMXBean) ManagementFactory.getOperatingSystemMXBean();
        } catch (Exception ignored) {
            return null;
        }
    }

    /**
     * @return the amount of free memory in bytes or -1 if not available
     */
    @Schema(description = "The amount of free memory in bytes")
    @JsonProperty("memoryFree")
    public long getFreeMemory() {
        return operatingSystemMXBean != null ? operatingSystemMXBean.getFreeMemorySize() : -1;
    }

    /**
     * @return the total amount of memory in bytes or -1 if not available
     */
    @Schema(description = "The total amount of memory in bytes")
    @JsonProperty("memoryTotal")
    public long getTotalMemory() {
        return operatingSystemMXBean != null ? operatingSystemMXBean.getTotalMemorySize() : -1;
    }

    /**
     * @return the percent amount of free memory or -1 if not available
     */
    @JsonIgnore
    public double getFreeMemoryPercent() {
        if (operatingSystemMXBean == null) {
            return -1;
        }
        // Rounded to two decimals. For example, 3 GiB free of 8 GiB gives 37.5, and 1 of 3 gives
        // 33.33.
        final double percent = ((double) getFreeMemory() / (double) getTotalMemory()) * 100;
        return Math.round(percent * 100) / 100.0;
    }

    /**
     * Returns the name of the operating system.
     *
     * @return the operating system name (never null)
     */
    @NotNull
    public String getName() {
        return name == null ? "" : name;
    }

    /**
     * Returns the operating system's version number.
     *
     * @return the operating system version number (never null)
     */
    @NotNull
    public String getVersion() {
        return version == null ? "" : version;
    }

    /**
     * Returns the operating system's architecture.
     *
     * @return the operating system architecture (never null)
     */
    @NotNull
    public String getArchitecture() {
        return architecture == null ? "" : architecture;
    }

    /**
     * Returns information about the container plattform.
     *
     * @return The information or null, if no container ist used.
     */
    @Nullable
    public ContainerInfo getContainerInfo() {
        return containerInfo;
    }

    /**
     * Returns the system load average for the last minute or a negative value if not available.
     *
     * @return the System load Average or a negative value if not available.
     */
    @JsonProperty("systemLoadAverage")
    @Schema(description = "The system load average for the last minute (or a negative value if not available)")
    public double getSystemLoadAverage() {
        return operatingSystemMXBean == null ? -1 : operatingSystemMXBean.getSystemLoadAverage();
    }

    /**
     * Returns the "recent cpu usage" of the Java Virtual Machine process.
     *
     * @return the "recent cpu usage" for the Java Virtual Machine process.
     */
    @JsonProperty("processCpuLoad")
    @Schema(description = "The recent CPU usage of the JVM with a value between 0.0 and 1.0 (a value of 1.0 means " +
            "that threads were actively executed on all CPUs)")
    public double getProcessCpuLoad() {
        // Rounded to two decimals, so 0.1234 becomes 0.12. A negative value from the bean stays
        // negative.
        return operatingSystemMXBean == null ? -1 : Math.round(operatingSystemMXBean.getProcessCpuLoad() * 100) / 100.0;
    }

    /**
     * Returns the amount of virtual memory that is guaranteed to be available to the running process.
     *
     * @return the amount of virtual memory that is guaranteed to be available to the running process in bytes, or -1
     * if this operation is not supported.
     */
    @JsonProperty("memoryCommittedVirtualSize")
    @Schema(description = "The amount of virtual memory that is guaranteed to be available to the application in bytes")
    public long getCommittedVirtualMemorySize() {
        return operatingSystemMXBean == null ? -1 : operatingSystemMXBean.getCommittedVirtualMemorySize();
    }

    /**
     * Returns the total amount of swap space in bytes.
     *
     * @return the total amount of swap space in bytes, or -1 if this operation is not supported.
     */
    @JsonProperty("memoryTotalSwapSize")
    @Schema(description = "The total amount of swap space in bytes")
    public long getTotalSwapSpaceSize() {
        return operatingSystemMXBean == null ? -1 : operatingSystemMXBean.getTotalSwapSpaceSize();
    }

    /**
     * Returns the amount of free swap space in bytes.
     *
     * @return the amount of free swap space in bytes, or -1 if this operation is not supported.
     */
    @JsonProperty("memoryFreeSwapSize")
    @Schema(description = "The amount of free swap space in bytes")
    public long getFreeSwapSpaceSize() {
        return operatingSystemMXBean == null ? -1 : operatingSystemMXBean.getFreeSwapSpaceSize();
    }

}
