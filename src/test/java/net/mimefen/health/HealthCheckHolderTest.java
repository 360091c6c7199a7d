/*
 * Tests how health checks combine. A live check is up only while every child's server status is up
 * and it has not been marked down itself. A holder reports the state per check type and overall
 * (type null), and tells whether a request path belongs to an API whose check is down.
 */
package net.mimefen.health;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.mimefen.server.status.ServerStatus;

import org.junit.jupiter.api.Test;

class HealthCheckHolderTest {

    @Test
    void liveIsUpOnlyWhenEveryChildIsUp() {
        ServerStatus first = ServerStatus.create(HealthState.UP);
        ServerStatus second = ServerStatus.create(HealthState.UP);
        LiveHealthCheck live = new LiveHealthCheck();
        live.addChild(new ApiHealthCheck(first));
        live.addChild(new ApiHealthCheck(second));
        assertEquals(HealthState.UP, live.getState());
        // One child going down is enough to make the live check down.
        second.setState(HealthState.DOWN);
        assertEquals(HealthState.DOWN, live.getState());
        second.setState(HealthState.UP);
        // Marking the live check down keeps it down, even though all its children are up again.
        live.down();
        assertEquals(HealthState.DOWN, live.getState());
    }

    @Test
    void reportsPerTypeAndOverallAndHoldsBackUnhealthyApis() {
        ServerStatus status = ServerStatus.create(HealthState.UP);
        ApiHealthCheck live = new ApiHealthCheck(status);
        // Overriding getType makes this a REST check, so the holder reports it apart from the live
        // one.
        ApiHealthCheck rest = new ApiHealthCheck(ServerStatus.create(HealthState.UP)) {
            @Override
            public HealthCheckType getType() {
                return HealthCheckType.REST;
            }
        };
        HealthCheckHolder holder = new HealthCheckHolder();
        holder.add(live);
        holder.add(rest);

        rest.down();
        assertTrue(holder.getState(HealthCheckType.REST).isUnhealthy());
        assertFalse(holder.getState(HealthCheckType.LIVE).isUnhealthy());
        // A null type combines every registered check, so one REST check being down makes the
        // overall state unhealthy.
        assertTrue(holder.getState(null).isUnhealthy());
        // no check of the type registered
        assertFalse(holder.getState(HealthCheckType.READY).isUnhealthy());

        assertTrue(holder.isUnhealthyPath("/rest"));
        assertTrue(holder.isUnhealthyPath("/rest/documents"));
        // Paths match by whole segment: /restless shares the prefix but is not the REST API.
        assertFalse(holder.isUnhealthyPath("/restless"));
        assertFalse(holder.isUnhealthyPath("/soap/documents"));
        rest.up();
        assertFalse(holder.isUnhealthyPath("/rest/documents"));
        assertFalse(holder.getState(null).isUnhealthy());
    }
}
