/*
 * Tomcat valve that answers health probes without passing them on down the pipeline. invoke strips
 * the configured context path from the decoded request URI and hands any path starting with
 * /health to processHealthPath. processHealthPath looks up the matching HealthCheckType in the
 * HealthCheckHolder and writes its state as JSON. Every other request goes on to the next valve
 * unchanged.
 */
package net.mimefen.starter.tomcat;

import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletResponse;

import java.io.IOException;

import net.mimefen.health.HealthCheckHolder;
import net.mimefen.health.HealthCheckType;
import net.mimefen.health.HealthStateBean;
import net.mimefen.result.ResultException;
import net.mimefen.utils.json.JsonHelper;

import org.apache.catalina.connector.Request;
import org.apache.catalina.connector.Response;
import org.apache.catalina.valves.ValveBase;
import org.apache.commons.lang3.Strings;
import org.apache.tomcat.util.buf.MessageBytes;
import org.jetbrains.annotations.NotNull;

public class HealthCheckValve extends ValveBase {

    private static final String HEALTH_PATH = "/health";

    private final String context;
    private final HealthCheckHolder healthCheckHolder;

    public HealthCheckValve(@NotNull String contextPath, @NotNull HealthCheckHolder healthCheckHolder) {
        this.healthCheckHolder = healthCheckHolder;
        // Stores the context in the form "/x" with no trailing slash, so invoke can strip it as a
        // prefix; "/app/" becomes "/app", and an empty context becomes "/".
        this.context = Strings.CS.prependIfMissing(Strings.CS.removeEnd(contextPath, "/"), "/");
    }

    /**
     * Path arrives already stripped of the context and of any trailing slash, for example
     * "/health" or "/health" followed by a type's path.
     */
    private void processHealthPath(@NotNull String path,
                                   @NotNull Response response) throws IOException {

        HealthStateBean healthStateBean = null;
        // The first type whose full path matches exactly wins; an unmatched path leaves
        // healthStateBean null and falls through to the checks below.
        for (HealthCheckType healthCheckType : HealthCheckType.values()) {
            if (path.equals(HEALTH_PATH + healthCheckType.getPath())) {
                healthStateBean = healthCheckHolder.getState(healthCheckType);
                break;
            }
        }

        if (healthStateBean == null) {
            if (path.equals(HEALTH_PATH)) {
                // The bare /health path asks the holder for the state with no type and always
                // answers 200, whatever that state reports.
                healthStateBean = healthCheckHolder.getState(null);
                response.setContentType("application/json");
                response.setStatus(HttpServletResponse.SC_OK);
            } else {
                // Prefix matches such as "/healthx" reach here because invoke only tests
                // startsWith; they get 404 with no body.
                response.setStatus(HttpServletResponse.SC_NOT_FOUND);
                return;
            }
        } else {
            response.setContentType("application/json");
            // Only typed checks map an unhealthy state to 503, so a probe can tell an unhealthy
            // service from a missing route.
            response.setStatus(healthStateBean.isUnhealthy() ?
                    HttpServletResponse.SC_SERVICE_UNAVAILABLE :
                    HttpServletResponse.SC_OK);
        }

        response.setHeader("Cache-Control", "max-age=0, must-revalidate, no-cache, no-store, private");

        try {
            response.getOutputStream().print(JsonHelper.toJson(healthStateBean));
        } catch (ResultException ex) {
            response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
        }
    }

    @Override
    public void invoke(Request request, Response response) throws IOException, ServletException {
        final MessageBytes urlMB = request.getDecodedRequestURIMB();
        // removeEnd returns null only for a null input, which the next check passes through to the
        // next valve.
        String path = Strings.CS.removeEnd(urlMB.toStringType(), "/");
        if (path == null) {
            getNext().invoke(request, response);
            return;
        }

        // With context "/app", "/app/health/" becomes "/app/health" above and "/health" here;
        // prependIfMissing restores the leading slash when the context is "/".
        path = Strings.CS.prependIfMissing(Strings.CS.removeStart(path, context), "/");
        if (path.startsWith(HEALTH_PATH)) {
            processHealthPath(path, response);
            return;
        }
        getNext().invoke(request, response);
    }
}
