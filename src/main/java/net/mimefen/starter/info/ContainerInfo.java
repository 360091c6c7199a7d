package net.mimefen.starter.info;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.jetbrains.annotations.Nullable;

/**
 * Provides information about the container platform
 */
@Schema(
    name = "Admin_OsStatusContainer",
    description = "Information about the container plattform.",
    accessMode = Schema.AccessMode.READ_ONLY
)
public class ContainerInfo {

    /**
     * Name of the container platform, empty if unknown
     */
    @JsonProperty("name")
    String name;

    /**
     * Returns null when no platform was found, so callers can treat null as "not in a container".
     */
    public static @Nullable ContainerInfo createInstance() {
        ContainerInfo container = new ContainerInfo();
        if (!container.name.isEmpty()) {
            return container;
        }
        return null;
    }

    /**
     * Initialize the information about the container platform
     */
    public ContainerInfo() {
        name = "";
        // cgroup v1 is checked first; mountinfo is read only if it found nothing.
        name = checkV1cGroup();
        if (StringUtils.isEmpty(this.name)) {
            name = checkV2cGroup();
        }
    }

    /**
     * Check for the cgroup version and if it used by a container platform
     *
     * @return empty if not a container, otherwise the platform name if successfully checked
     */
    private String checkV1cGroup() {
        // This reads the cgroup file of PID 1. The first line containing any marker decides, and
        // on each line docker is checked before kubepods and lxc. Any read failure gives ""
        // instead of an exception.
        try {
            File file = new File("/proc/1/cgroup");
            if (file.exists() && file.canRead()) {
                List<String> allLines = Files.readAllLines(file.toPath());
                for (String line : allLines) {
                    if (line.contains("docker")) {
                        return "Docker";
                    } else if (line.contains("kubepods")) {
                        return "Kubernetes";
                    } else if (line.contains("lxc")) {
                        return "Linux Containers";
                    }
                }
            }
            return "";
        } catch (Exception ignored) {
            return "";
        }
    }

    /**
     * Check for the cgroup v2 used by Docker for example
     *
     * @return empty if not a container, otherwise the platform name if successfully checked
     */
    private String checkV2cGroup() {
        // Through mountinfo only Docker can be detected; other platforms stay "".
        File file = new File("/proc/1/mountinfo");
        if (file.exists() && file.canRead()) {
            try {
                List<String> allLines = Files.readAllLines(file.toPath());
                for (String line : allLines) {
                    if (line.contains("/docker/containers/")) {
                        return "Docker";
                    }
                }
                return "";
            } catch (Exception ignored) {
                return "";
            }
        } else {
            return "";
        }
    }
}
