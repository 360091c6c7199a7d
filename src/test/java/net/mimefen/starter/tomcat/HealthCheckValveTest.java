/*
 * Checks that HealthCheckValve answers health URIs itself, stops REST URIs while the REST check is
 * down, and lets other requests through to the next valve. Each request goes through invoke, which
 * builds a bare Tomcat request. The valve helper wires in one REST check with a chosen state, plus
 * a next valve that only records that it was reached.
 */
package net.mimefen.starter.tomcat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.concurrent.atomic.AtomicBoolean;

import net.mimefen.health.ApiHealthCheck;
import net.mimefen.health.HealthCheckHolder;
import net.mimefen.health.HealthCheckType;
import net.mimefen.health.HealthState;
import net.mimefen.server.status.ServerStatus;

import org.apache.catalina.connector.Connector;
import org.apache.catalina.connector.Request;
import org.apache.catalina.connector.Response;
import org.apache.catalina.valves.ValveBase;
import org.junit.jupiter.api.Test;

class HealthCheckValveTest {

    /**
     * Set by the next valve when a request reaches it; invoke resets it first, so each check
     * reflects only the latest request.
     */
    private final AtomicBoolean passedOn = new AtomicBoolean();

    private int invoke(HealthCheckValve valve, String uri) throws Exception {
        passedOn.set(false);
        org.apache.coyote.Request coyoteRequest = new org.apache.coyote.Request();
        // Only the decoded URI is set, since the URI is the sole input the tests vary.
        coyoteRequest.decodedURI().setString(uri);
        Request request = new Request(new Connector(), coyoteRequest);
        Response response = new Response(new org.apache.coyote.Response());
        valve.invoke(request, response);
        return response.getStatus();
    }

    private HealthCheckValve valve(String contextPath, HealthState restState) {
        HealthCheckHolder holder = new HealthCheckHolder();
        // The check's type is overridden to REST so that its state, taken from restState, decides
        // the answers for REST URIs.
        holder.add(new ApiHealthCheck(ServerStatus.create(restState)) {
            @Override
            public HealthCheckType getType() {
                return HealthCheckType.REST;
            }
        });
        HealthCheckValve valve = new HealthCheckValve(contextPath, holder);
        valve.setNext(new ValveBase() {
            @Override
            public void invoke(Request request, Response response) {
                passedOn.set(true);
            }
        });
        return valve;
    }

    @Test
    void answersHealthPathsUnderTheContextAndHoldsBackUnhealthyApis() throws Exception {
        // With context "app/" and the REST check DOWN, REST health and REST API URIs get 503 and
        // the general and live health URIs get 200. Only the plain page reaches the next valve.
        HealthCheckValve valve = valve("app/", HealthState.DOWN);
        assertEquals(503, invoke(valve, "/app/health/rest/"));
        assertFalse(passedOn.get());
        // The REST health URI without the context prefix also gets 503 here.
        assertEquals(503, invoke(valve, "/health/rest"));
        assertEquals(200, invoke(valve, "/app/health"));
        assertEquals(200, invoke(valve, "/app/health/live"));
        assertEquals(503, invoke(valve, "/app/rest/documents"));
        assertFalse(passedOn.get());
        invoke(valve, "/app/index.html");
        assertTrue(passedOn.get());
    }

    @Test
    void handlesTheRootContext() throws Exception {
        HealthCheckValve valve = valve("", HealthState.UP);
        assertEquals(200, invoke(valve, "/health/rest"));
        assertFalse(passedOn.get());
        invoke(valve, "/rest/documents");
        assertTrue(passedOn.get());
    }
}
