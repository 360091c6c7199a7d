/*
 * Orders the members of a new JGroups view so that addresses carrying the coordinator flag come
 * first, since JGroups treats the first member of a view as its coordinator. The remaining current
 * members and joiners follow, and then leavers and suspects are removed.
 */
package net.mimefen.cluster;

import java.util.Collection;
import java.util.List;

import org.jgroups.Address;
import org.jgroups.Membership;
import org.jgroups.stack.MembershipChangePolicy;
import org.jgroups.util.ExtendedUUID;

public class DefaultMembershipChangePolicy implements MembershipChangePolicy {

    @Override
    public List<Address> getNewMembership(Collection<Address> current_members,
                                          Collection<Address> joiners,
                                          Collection<Address> leavers,
                                          Collection<Address> suspects) {
        final Membership membership = new Membership();

        // Flagged current members go in before joiners, so an existing coordinator keeps the front
        // position over a flagged newcomer.
        for (final Address addr : current_members) {
            if (addr instanceof ExtendedUUID && MessageReceiver.isCoordinator(addr)) {
                membership.add(addr);
            }
        }

        for (final Address addr : joiners) {
            if (addr instanceof ExtendedUUID && MessageReceiver.isCoordinator(addr)) {
                membership.add(addr);
            }
        }

        membership.add(current_members);
        membership.add(joiners);
        membership.remove(leavers);
        membership.remove(suspects);

        return membership.getMembers();
    }

    @Override
    public List<Address> getNewMembership(Collection<Collection<Address>> subviews) {
        return List.of();
    }
}
