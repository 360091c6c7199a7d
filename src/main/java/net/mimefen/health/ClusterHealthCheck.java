/*
 * Turns the local cluster node's state into a readiness check. getState reports UP only when a
 * starter and a node both exist and the node's state is UP. up and down write that state straight
 * onto the node.
 */
package net.mimefen.health;

import net.mimefen.cluster.ClusterStarter;
import net.mimefen.cluster.member.NodeState;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ClusterHealthCheck extends AbstractHealthCheck {

    protected static final Logger LOGGER = LoggerFactory.getLogger(ClusterHealthCheck.class);

    @Nullable
    private final ClusterStarter clusterStarter;

    public ClusterHealthCheck(@Nullable ClusterStarter clusterStarter) {
        this.clusterStarter = clusterStarter;
    }

    @Override
    public @NotNull HealthCheckType getType() {
        return HealthCheckType.READY;
    }

    @Override
    public @NotNull HealthState getState() {
        // A missing starter or node counts as not ready, so DOWN is returned instead of failing on
        // null.
        if (clusterStarter == null || clusterStarter.getClusterNode() == null) {
            return HealthState.DOWN;
        } else {
            return clusterStarter.getClusterNode().getNodeState()
                .equals(NodeState.UP) ? HealthState.UP : HealthState.DOWN;
        }
    }

    @Override
    public void down() {
        // Without a node there is no state to change, so the call does nothing and reports no
        // error.
        if (clusterStarter == null || clusterStarter.getClusterNode() == null) {
            return;
        }
        clusterStarter.getClusterNode().setNodeState(NodeState.DOWN);
    }

    @Override
    public void up() {
        if (clusterStarter == null || clusterStarter.getClusterNode() == null) {
            return;
        }
        clusterStarter.getClusterNode().setNodeState(NodeState.UP);
    }

}
