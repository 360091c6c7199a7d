package net.mimefen.cluster.status;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import net.mimefen.cluster.MessageReceiver;
import net.mimefen.cluster.member.NodeState;
import net.mimefen.cluster.member.NodeStatus;
import net.mimefen.result.Result;

import org.jetbrains.annotations.NotNull;
import org.jgroups.Address;
import org.jgroups.util.UUID;

/**
 * General status information about a cluster node
 */
@Schema(name = "Cluster_NodeStatus",
        accessMode = Schema.AccessMode.READ_ONLY,
        description = "General status information about a cluster node."
)
public class NodeClusterStatus {

  /**
   * Name of the node
   */
  @JsonProperty("name")
  private String name;

  /**
   * Local address of the node
   */
  @JsonProperty("localAddress")
  private String localAddress;

  /**
   * Whether or not the cluster node is the coordinator node within the cluster
   */
  @JsonProperty("isCoordinator")
  private boolean isCoordinator;

  /**
   * Current state of the node
   */
  @JsonProperty("state")
  private NodeState nodeState;

  /**
   * Errors and warnings about current system settings, if any
   */
  @JsonProperty("error")
  private Result result;

  /**
   * Constructor for class {@link NodeClusterStatus}
   */
  @JsonCreator
  public NodeClusterStatus() {
    // Deserialized instances default to SUCCESS, so the result is never null unless the JSON sets
    // it to null.
    this.result = Result.SUCCESS;
  }


  /**
   * The constructor for class {@link NodeClusterStatus}
   *
   * @param address Distributed address of the node
   * @param result  Result of the distributed operation
   */
  public NodeClusterStatus(final @NotNull Address address, final @NotNull Result result) {
    // A node known only by a result gets the UNKNOWN state.
    this(address, new NodeStatus(NodeState.UNKNOWN, result));
  }

  /**
   * Constructor for {@link NodeClusterStatus} from {@link NodeStatus}
   *
   * @param address    Distributed address of the node
   * @param nodeStatus Node Status
   */
  @JsonIgnore
  public NodeClusterStatus(final @NotNull Address address, final @NotNull NodeStatus nodeStatus) {
    this.result = nodeStatus.getResult();
    this.nodeState = nodeStatus.getNodeState();
    this.name = address.toString();
    // Only UUID addresses get the long form as localAddress; any other address type leaves it
    // null, while the name is always set.
    if (address instanceof UUID) {
      this.localAddress = ((UUID) address).toStringLong();
    }
    // The coordinator flag is taken once, at construction, and does not follow later coordinator
    // changes.
    this.isCoordinator = MessageReceiver.isCoordinator(address);
  }

}
