package net.mimefen.cluster.member;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

import net.mimefen.result.Result;

import org.jetbrains.annotations.NotNull;
import org.jgroups.util.Streamable;

/**
 * POJO class for collecting the status information for a cluster node.
 *
 */
public class NodeStatus implements Streamable {
    /**
     * Result of the action to be executed.
     */
    private Result result;

    /**
     * The node state, see {@link NodeState}.
     */
    private NodeState nodeState;

    /**
     * Constructor for serialization/deserialization.
     */
    public NodeStatus() {
    }

    /**
     * Constructor for the node state and result information.
     *
     * @param nodeState Node state.
     * @param result    Result instance.
     */
    public NodeStatus(@NotNull NodeState nodeState, @NotNull Result result) {
        this.nodeState = nodeState;
        this.result = result;
    }

    /**
     * Gets the result.
     *
     * @return Result instance.
     */
    @NotNull
    public Result getResult() {
        return result;
    }

    /**
     * Gets the node status.
     *
     * @return Status as {@link NodeState} enumeration value.
     */
    @NotNull
    public NodeState getNodeState() {
        return nodeState;
    }

    @Override
    public void writeTo(DataOutput out) throws IOException {
        // Fields are written in this order: state ordinal, code, exit code, message. readFrom must
        // read them in the same order. Both fields must be set, and writeUTF rejects a message
        // longer than 65535 encoded bytes.
        out.writeInt(this.nodeState.ordinal());
        out.writeInt(this.result.getCode());
        out.writeInt(this.result.getExitCode());
        out.writeUTF(this.result.getMessage());
    }

    @Override
    public void readFrom(DataInput in) throws IOException {
        // An ordinal outside the constant range throws ArrayIndexOutOfBoundsException.
        this.nodeState = NodeState.values()[in.readInt()];
        // Arguments are evaluated left to right, so the first int is the code and the second the
        // exit code, matching writeTo. The streamed message then replaces the default one.
        this.result = Result.build(in.readInt(), in.readInt());
        this.result.replaceDefaultMessage(in.readUTF());
    }
}
