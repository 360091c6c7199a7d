/*
 * Receives JGroups cluster traffic for one named node: incoming messages are only logged, while
 * each accepted view is stored and scanned for a member carrying the coordinator flag. The view
 * and the coordinator found in it sit in atomic references, so other threads can read them through
 * the getters. getAsBoolean reports whether the latest view had a flagged member.
 */
package net.mimefen.cluster;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import net.mimefen.cluster.member.AbstractClusterNode;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jgroups.Address;
import org.jgroups.Message;
import org.jgroups.Receiver;
import org.jgroups.View;
import org.jgroups.util.ExtendedUUID;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MessageReceiver implements Receiver, BooleanSupplier {
    // The "base" for cluster communication with all other cluster members

    private final static Logger LOGGER = LoggerFactory.getLogger(MessageReceiver.class);

    private final String name;
    private final AtomicReference<ExtendedUUID> coordinatorAddress = new AtomicReference<>(null);
    private final AtomicReference<View> view = new AtomicReference<>(null);

    public MessageReceiver(@NotNull String name) {
        this.name = name;
    }

    @Override
    public void receive(Message msg) {
        // Messages received
        if (msg == null) {
            return;
        }
        LOGGER.info("Cluster: -- [{}] msg from {}: {}", name, msg.src(), msg.getObject());
    }

    /**
     * Static so the membership policy can apply the same test; any address that is not an
     * ExtendedUUID, or whose flag lookup throws, counts as not a coordinator.
     */
    public static boolean isCoordinator(@NotNull Address member) {
        try {
            if (!(member instanceof final ExtendedUUID extendedUUID)) {
                return false;
            }
            // flag marking the coordinator address
            return extendedUUID.isFlagSet(AbstractClusterNode.FLAG_COORDINATOR);
        } catch (Exception ignored) {
            return false;
        }
    }

    @Override
    public void viewAccepted(View v) {
        // Activate new view
        if (v == null) {
            return;
        }
        this.view.set(v);
        LOGGER.info("{}: New cluster view '{}' with {} member(s) installed", name, v.getViewId(), v.getMembers().size());
        // Cleared first so that a view without a flagged member does not keep the coordinator from
        // an earlier view.
        this.coordinatorAddress.set(null);
        final List<Address> members = v.getMembers();
        for (Address member : members) {
            // If several members carry the flag, the last one in view order is kept.
            if (MessageReceiver.isCoordinator(member)) {
                this.coordinatorAddress.set((ExtendedUUID) member);
            }
            LOGGER.info("{}: Cluster member '{}' with local address '{}'", name, member,
                    ((ExtendedUUID) member).toStringLong());
        }
        if (this.coordinatorAddress.get() != null) {
            String uuid = this.coordinatorAddress.get().toStringLong();
            LOGGER.info("Coordinator with name '{}' and local address '{}' selected", this.coordinatorAddress.get(), uuid);
        } else {
            LOGGER.info("A coordinator address is not available");
        }
    }

    @Override
    public boolean getAsBoolean() {
        // False until a view with a flagged member has been accepted, since the reference starts
        // as null.
        return coordinatorAddress.get() != null;
    }

    public @Nullable ExtendedUUID getCoordinatorAddress() {
        return coordinatorAddress.get();
    }

    public @Nullable View getView() {
        return view.get();
    }
}
