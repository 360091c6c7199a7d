/*
 * Intercepts each request before the rest of the Tomcat pipeline and strips the application
 * context from its decoded URI. Paths under /health are answered here with a JSON health state.
 * Paths the holder reports unhealthy get 503 with no body. Every other request is passed on to the
 * next valve.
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
import org.apache.commons.lang3.StringUtils;
import org.apache.tomcat.util.buf.MessageBytes;
import org.jetbrains.annotations.NotNull;

public class HealthCheckValve extends ValveBase {

    private static final String HEALTH_PATH = "/health";

    private final String context;
    private final HealthCheckHolder healthCheckHolder;

    public HealthCheckValve(@NotNull String contextPath, @NotNull HealthCheckHolder healthCheckHolder) {
        this.healthCheckHolder = healthCheckHolder;
        // Normalised to one leading and no trailing slash, e.g. "app/" becomes "/app", so
        // removeStart in invoke matches it.
        this.context = StringUtils.prependIfMissing(StringUtils.removeEnd(contextPath, "/"), "/");
    }


    private void processHealthPath(@NotNull String path, @NotNull Response response)
            throws IOException {
        response.setContentType("application/json");
        HealthStateBean healthStateBean = null;
        // Only an exact match of "/health" plus a type's path selects that type's state.
        for (HealthCheckType healthCheckType : HealthCheckType.values()) {
            if (path.equals(HEALTH_PATH + healthCheckType.getPath())) {
                healthStateBean = healthCheckHolder.getState(healthCheckType);
                break;
            }
        }
        // With no type matched (plain "/health" or any other suffix), the overall state is served
        // and the status is always 200, whatever that state holds.
        if (healthStateBean == null) {
            healthStateBean = healthCheckHolder.getState(null);
            response.setStatus(HttpServletResponse.SC_OK);
        } else {
            response.setStatus(
                    healthStateBean.isUnhealthy() ? HttpServletResponse.SC_SERVICE_UNAVAILABLE : HttpServletResponse.SC_OK);
        }
        try {
            response.getOutputStream().print(JsonHelper.toJson(healthStateBean));
        } catch (ResultException ex) {
            // Serialisation failure leaves the status at 500 and writes no body here.
            response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
        }
    }


    @Override
    public void invoke(Request request, Response response) throws IOException, ServletException {

        MessageBytes urlMB = request.getDecodedRequestURIMB();
        // removeEnd returns null only for a null URI, which is handed on untouched.
        String path = StringUtils.removeEnd(urlMB.toStringType(), "/");

        if (path == null) {
            getNext().invoke(request, response);
            return;
        }

        // With context "/app", "/app/health/" becomes "/app/health" here and then "/health".
        path = StringUtils.prependIfMissing(StringUtils.removeStart(path, context), "/");

        // A prefix test, so "/healthz" also ends here and gets the overall state.
        if (path.startsWith(HEALTH_PATH)) {
            processHealthPath(path, response);
            return;
        }

        if (healthCheckHolder.isUnhealthyPath(path)) {
            response.setStatus(HttpServletResponse.SC_SERVICE_UNAVAILABLE);
            return;
        }

        getNext().invoke(request, response);
    }
}
