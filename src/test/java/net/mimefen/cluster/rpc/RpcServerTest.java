/*
 * Tests the coordinator-side RPC server that hands files to members. It returns a file from a
 * named folder, returns an empty array for a name that leads out of that folder, and throws once
 * the cluster view exceeds the node limit. A second test overrides the dispatcher's send method to
 * record each MethodCall, showing that consecutive callMethod calls don't share one argument
 * array.
 */
package net.mimefen.cluster.rpc;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.mimefen.cluster.MessageReceiver;
import net.mimefen.cluster.member.CoordinatorClusterNode;
import net.mimefen.cluster.settings.ClusterSettings;
import net.mimefen.directories.Directories;
import net.mimefen.directories.DirectoryName;
import net.mimefen.license.License;
import net.mimefen.starter.info.VersionInfo;

import org.apache.commons.io.FileUtils;
import org.jgroups.Address;
import org.jgroups.View;
import org.jgroups.blocks.MethodCall;
import org.jgroups.blocks.RequestOptions;
import org.jgroups.blocks.RpcDispatcher;
import org.jgroups.util.ExtendedUUID;
import org.jgroups.util.RspList;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RpcServerTest {

    private final MessageReceiver messageReceiver = new MessageReceiver("test");

    /**
     * Builds a view of n random addresses with the first as coordinator and hands it to the
     * receiver the RPC server was given. For example, 6 members is one more than the demo limit of
     * 5.
     */
    private void installView(int members) {
        List<Address> addresses = new ArrayList<>();
        for (int i = 0; i < members; i++) {
            addresses.add(ExtendedUUID.randomUUID());
        }
        messageReceiver.viewAccepted(View.create(addresses.get(0), 1, addresses.toArray(new Address[0])));
    }

    @Test
    void servesFilesOfItsFolderOnlyAndWithinTheNodeLimit(@TempDir Path tempDir) throws Exception {
        File data = tempDir.toFile();
        FileUtils.writeStringToFile(new File(data, "conf/secret.key"), "key", StandardCharsets.UTF_8);
        FileUtils.writeStringToFile(new File(data, "outside.txt"), "outside", StandardCharsets.UTF_8);
        Directories directories = new Directories(data, data);
        RpcServer rpcServer = new RpcServer(new CoordinatorClusterNode(new VersionInfo(), directories,
                new ClusterSettings(), License.build("", "", 1)), directories);
        rpcServer.setMessageReceiver(messageReceiver);
        Address caller = ExtendedUUID.randomUUID();

        // demo mode: at most 5 nodes
        assertEquals(5, rpcServer.getMaxNodes());
        installView(5);
        assertArrayEquals("key".getBytes(StandardCharsets.UTF_8),
                rpcServer.fetchFileContent(caller, DirectoryName.CONFIG, "secret.key"));
        // A name climbing out of conf with ".." yields a zero-length array, without an exception
        // and without the content of outside.txt.
        assertEquals(0, rpcServer.fetchFileContent(caller, DirectoryName.CONFIG, "../outside.txt").length);

        // With six members, one over the limit, the same valid request now throws
        // IllegalArgumentException.
        installView(6);
        assertThrows(IllegalArgumentException.class,
                () -> rpcServer.fetchFileContent(caller, DirectoryName.CONFIG, "secret.key"));
    }

    @Test
    void givesEachCallItsOwnArguments() throws Throwable {
        // the dispatcher keeps the calls, as one still being sent while the next is made
        List<MethodCall> calls = new ArrayList<>();
        RpcDispatcher dispatcher = new RpcDispatcher() {
            @Override
            public <T> RspList<T> callRemoteMethods(Collection<Address> targets, MethodCall call, RequestOptions options) {
                calls.add(call);
                // Returning null means nothing goes over the network; the test only inspects the
                // recorded calls.
                return null;
            }
        };
        Address caller = ExtendedUUID.randomUUID();
        for (String fileName : new String[]{"a.txt", "b.txt"}) {
            // Each iteration passes a new array with a different file name, so the recorded calls
            // show whether callMethod keeps them apart.
            RpcServer.callMethod(List.of(caller), dispatcher, RpcMethod.FILE,
                    new Object[]{caller, DirectoryName.CONFIG, fileName}, 1000);
        }
        // If both recorded calls shared one argument array, the first would read b.txt too.
        assertEquals("a.txt", calls.get(0).getArgs()[2]);
        assertEquals("b.txt", calls.get(1).getArgs()[2]);
    }
}
