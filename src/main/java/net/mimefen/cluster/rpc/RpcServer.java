package net.mimefen.cluster.rpc;

import jakarta.xml.bind.JAXBContext;
import jakarta.xml.bind.JAXBException;
import jakarta.xml.bind.Marshaller;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.StringWriter;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipOutputStream;

import javax.xml.namespace.QName;

import net.mimefen.cluster.MessageReceiver;
import net.mimefen.cluster.member.ClusterNode;
import net.mimefen.cluster.member.NodeStatus;
import net.mimefen.directories.Directories;
import net.mimefen.directories.DirectoryName;
import net.mimefen.result.Result;
import net.mimefen.result.ResultException;
import net.mimefen.starter.config.ConfigFile;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.filefilter.IOFileFilter;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jgroups.Address;
import org.jgroups.View;
import org.jgroups.blocks.MethodCall;
import org.jgroups.blocks.RequestOptions;
import org.jgroups.blocks.ResponseMode;
import org.jgroups.blocks.RpcDispatcher;
import org.jgroups.util.ExtendedUUID;
import org.jgroups.util.Rsp;
import org.jgroups.util.RspList;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * RPC server with definition of methods that other cluster node can call
 * via remote procedure calls.
 *
 */
public class RpcServer {

    /**
     * Logger for all logging related information.
     */
    protected static final Logger LOGGER = LoggerFactory.getLogger(RpcServer.class);

    /**
     * Directories instance which holds all important information about
     * used directories.
     */
    private final Directories directories;

    /**
     * Available rpc methods used by this rpc server.
     */
    private static final Map<RpcMethod, MethodCall> RPC_METHODS = new HashMap<>();

    /**
     * Maximum number of nodes that can participate in a cluster with the current
     * license.
     */
    private final int maxNodes;

    /**
     * Receiver that handles the current member view and messages of the cluster.
     */
    private MessageReceiver messageReceiver;

    /**
     * Configured cluster node.
     */
    private final ClusterNode clusterNode;

    static {
        // RPC method names must match the public methods of this class!
        try {
            // Each entry binds an RpcMethod to a public method of this class by name and exact
            // parameter types. Renaming or retyping one of the endpoints below fails here, during
            // class initialization, with a RuntimeException rather than at call time.
            RPC_METHODS.put(RpcMethod.CONFIG,
                    new MethodCall(RpcServer.class.getMethod("fetchConfig",
                            Address.class, ConfigFile.class)));
            RPC_METHODS.put(RpcMethod.FILE,
                    new MethodCall(RpcServer.class.getMethod("fetchFileContent",
                            Address.class, DirectoryName.class, String.class)));
            RPC_METHODS.put(RpcMethod.FOLDER,
                    new MethodCall(RpcServer.class.getMethod("fetchFolderContent",
                            Address.class, DirectoryName.class, IOFileFilter.class)));
            RPC_METHODS.put(RpcMethod.STATUS,
                    new MethodCall(RpcServer.class.getMethod("getMemberStatus")));
        } catch (NoSuchMethodException ex) {
            // Something went wrong inside the code. The method names and
            // parameter types must match exactly!
            throw new RuntimeException("RPC server methods cannot be found", ex);
        }
    }

    /**
     * Calls a given RPC method on the given target addresses and returns the
     * response with the return value of the RPC method.
     *
     * @param targetAddresses       Cluster members to call the given method on.
     * @param rpcDispatcher         JGroups dispatcher for RPC calls and forwarding of
     *                              other events.
     * @param method                RPC method that should be called.
     * @param args                  Arguments that should be passed into the method.
     * @param timeoutInMilliSeconds The timeout in milliseconds after which an exception
     *                              is thrown if the method invocation doesn't complete
     *                              (e.g., no response or communication broken down)
     * @return A Response with the result of each node, an exception, or null
     * (if the case of no response).
     */
    @Nullable
    public static <T> RspList<T> callMethod(@NotNull Collection<Address> targetAddresses,
                                            @NotNull RpcDispatcher rpcDispatcher,
                                            @NotNull RpcMethod method, @NotNull Object[] args,
                                            int timeoutInMilliSeconds) throws Throwable {
        // The dispatcher's list is returned unchanged. Per-node exceptions and missing replies
        // stay inside the list and are not rethrown here.
        return callRemoteMethod(
                targetAddresses,
                rpcDispatcher,
                method,
                args,
                timeoutInMilliSeconds);
    }

    /**
     * Calls a given RPC method on the given target address and returns the
     * response with the return value of the RPC method.
     *
     * @param targetAddress         Single cluster member to call the given method on.
     * @param rpcDispatcher         JGroups dispatcher for RPC calls and forwarding of
     *                              other events.
     * @param method                RPC method that should be called.
     * @param args                  Arguments that should be passed into the method.
     * @param timeoutInMilliSeconds The timeout in milliseconds after which an exception
     *                              is thrown if the method invocation doesn't complete
     *                              (e.g., no response or communication broken down)
     * @return An object with the result of the RPC method.
     */
    @Nullable
    public static <T> T callMethod(@NotNull Address targetAddress,
                                   @NotNull RpcDispatcher rpcDispatcher,
                                   @NotNull RpcMethod method, @NotNull Object[] args,
                                   int timeoutInMilliSeconds) throws Throwable {
        // The single target is wrapped in a collection so both overloads share the same dispatch
        // path.
        RspList<T> rspList = callRemoteMethod(
                Collections.singleton(targetAddress),
                rpcDispatcher,
                method,
                args,
                timeoutInMilliSeconds);
        // A null or empty list ends in null without an exception. A null return can therefore mean
        // either no reply or a remote method that returned null.
        if (rspList == null || rspList.isEmpty()) {
            LOGGER.error("Couldn't get response from coordinator");
            return null;
        }
        // Fetch the rsp of the given target address!
        // JGroups always returns a collection,
        // we only call a single member!
        Rsp<T> rsp = rspList.get(targetAddress);
        // An exception raised on the remote node is rethrown as is, so callers see the endpoint's
        // own exception, e.g. the IllegalArgumentException from validateLicense.
        if (rsp.hasException()) {
            throw rsp.getException();
        }
        return rsp.getValue();
    }

    /**
     * Calls a given RPC method on the given target addresses and returns the
     * response with the return value of the RPC method.
     *
     * @param targetAddresses       Cluster members to call the given method on.
     * @param rpcDispatcher         JGroups dispatcher for RPC calls and forwarding of
     *                              other events.
     * @param method                RPC method that should be called.
     * @param args                  Arguments that should be passed into the method.
     * @param timeoutInMilliSeconds The timeout in milliseconds after which an exception
     *                              is thrown if the method invocation doesn't complete
     *                              (e.g., no response or communication broken down)
     * @return A Response with the result of each node, an exception, or null
     * (if the case of no response).
     */
    @Nullable
    private static <T> RspList<T> callRemoteMethod(@NotNull Collection<Address> targetAddresses,
                                                   @NotNull RpcDispatcher rpcDispatcher,
                                                   @NotNull RpcMethod method, @NotNull Object[] args,
                                                   int timeoutInMilliSeconds) throws Throwable {
        // All four RpcMethod constants are registered in the static block, so the lookup finds an
        // entry for each of them.
        // The arguments must match the reflected parameter list in order and type, e.g. FILE needs
        // {Address, DirectoryName, String}. Each call gets its own MethodCall for the method held
        // in RPC_METHODS, so calls running at the same time keep their own arguments.
        MethodCall methodCall = new MethodCall(RPC_METHODS.get(method).getMethod(), args);
        // explicitly wait for the responses of all targets
        RequestOptions opts = new RequestOptions(
                ResponseMode.GET_ALL,
                timeoutInMilliSeconds);
        // GET_ALL blocks until every target has answered or the timeout has elapsed.
        return rpcDispatcher.callRemoteMethods(targetAddresses, methodCall, opts);
    }

    /**
     * Creates a new RPC server initialized with methods that can be called
     * via RPC.
     *
     * @param clusterNode Configured cluster node.
     * @param directories Directories instance which holds all important
     *                    information about used directories.
     */
    public RpcServer(@NotNull ClusterNode clusterNode, @NotNull Directories directories) {
        this.clusterNode = clusterNode;
        // The limit is copied once at construction; validateLicense always compares against this
        // copy.
        this.maxNodes = clusterNode.getMaximumClusterNode();
        this.directories = directories;
    }

    /**
     * Sets the receiver that handles the current member view and messages of
     * the cluster.
     *
     * @param messageReceiver Receiver that handles the cluster members.
     */
    public void setMessageReceiver(@Nullable MessageReceiver messageReceiver) {
        // Until a receiver with a view is set, every endpoint that calls validateLicense throws
        // IllegalArgumentException.
        this.messageReceiver = messageReceiver;
    }

    /**
     * Validates whether the maximum number of nodes is exceeded with the given
     * license. It calls the MessageReceiver instance to get the current view
     * of the cluster and checks the number of members.
     */
    private void validateLicense() {
        // A missing receiver or view is treated as unknown membership and rejected, not allowed.
        if (messageReceiver == null || messageReceiver.getView() == null) {
            throw new IllegalArgumentException("coordinator cannot read the "
                    + "current list of nodes in the cluster");
        }
        View view = messageReceiver.getView();
        // The count includes this node. With maxNodes = 3, a view of 3 members passes and a view
        // of 4 is rejected.
        int currentNodes = view.getMembers().size();
        if (currentNodes > maxNodes) {
            // max node number is exceeded, refuse the request
            throw new IllegalArgumentException("the cluster already contains "
                    + "the maximum number of " + maxNodes + " node(s)");
        }
    }

    /**
     * Converts the given object to an XML String.
     *
     * @param object Object that should be converted.
     * @param type   Class of the object.
     * @return XML String or empty String if the object is null.
     * @throws ResultException If an error occurs during marshalling the exception will be thrown.
     */
    @NotNull
    public static <T> String toXML(T object, Class<T> type) throws ResultException {
        // Null yields an empty string, and no JAXB context is created in that case.
        if (object == null) {
            return "";
        }
        try {
            // A new JAXBContext is built on each call.
            JAXBContext jaxbContext = JAXBContext.newInstance(type);
            Marshaller jaxbMarshaller = jaxbContext.createMarshaller();
            jaxbMarshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
            jaxbMarshaller.setProperty(Marshaller.JAXB_ENCODING, "UTF-8");
            try {
                // The schema location is only set for objects that have an element name with a
                // non-empty namespace.
                QName qName = jaxbContext.createJAXBIntrospector().getElementName(object);
                if (qName != null && qName.getNamespaceURI() != null
                        && !qName.getNamespaceURI().isEmpty()) {
                    // Example: namespace "urn:a" gives the pair "urn:a urn:a.xsd", i.e. the
                    // namespace followed by a file name derived from it.
                    String schemaLocation = qName.getNamespaceURI() + " "
                            + qName.getNamespaceURI() + ".xsd";
                    jaxbMarshaller.setProperty(Marshaller.JAXB_SCHEMA_LOCATION, schemaLocation);
                }
            } catch (UnsupportedOperationException ex) {
                // An UnsupportedOperationException from the introspector is reported as a
                // parameter value error, the same as the marshalling failures below.
                throw new ResultException(Result.build(net.mimefen.result.Error.PARAMETER_VALUE_ERROR, ex));
            }
            StringWriter stringWriter = new StringWriter();
            jaxbMarshaller.marshal(object, stringWriter);
            return stringWriter.toString();
        } catch (JAXBException ex) {
            // The JAXB message is added to the result so the cause reaches the caller.
            Result result = Result.build(net.mimefen.result.Error.PARAMETER_VALUE_ERROR, ex);
            result.addMessage(ex.getMessage());
            throw new ResultException(result);
        }
    }

    /**
     * RPC server endpoint that handles file requests of the given file
     * that is located in the config folder.
     *
     * @param targetAddress The address of the target node.
     * @param configFile    Name of the config file.
     * @return Content of the file as a byte array. The array is empty if the
     * file was not found, null if the file cannot be read.
     */
    public byte[] fetchConfig(@NotNull Address targetAddress, @NotNull ConfigFile configFile) {
        // The license check runs first, so a cluster over its node limit gets an exception even
        // for files that do not exist.
        validateLicense();
        File file = new File(
                directories.getDirectoryFile(DirectoryName.CONFIG),
                configFile.getConfig());
        // A missing file yields an empty array, which is distinct from the null returned on a read
        // error.
        if (!file.exists()) {
            return new byte[0];
        }
        try {
            byte[] data = FileUtils.readFileToByteArray(file);
            // targetAddress must be an ExtendedUUID. Any other Address type makes this cast throw
            // ClassCastException after the file has been read.
            LOGGER.info("Sending configuration file '{}' ({} byte(s)) to cluster member '{}' "
                            + "with local address '{}'", configFile.getConfig(), data.length,
                    targetAddress, ((ExtendedUUID) targetAddress).toStringLong());
            return data;
        } catch (IOException ex) {
            // Null signals a read failure, unlike the empty array returned for a missing file.
            return null;
        }
    }

    /**
     * RPC server endpoint that handles file requests of the given file
     * name located in the given directory name.
     *
     * @param targetAddress The address of the target node.
     * @param directoryName Enum of a known directory location.
     * @param fileName      Name of the file that should be fetched.
     * @return Content of the file as a byte array. The array is empty if the
     * file was not found or cannot be read.
     */
    public byte[] fetchFileContent(@NotNull Address targetAddress,
                                   @NotNull DirectoryName directoryName, @NotNull String fileName) {
        validateLicense();
        // An empty name would resolve to the base directory itself, so it is answered with an
        // empty array up front.
        if (fileName.isEmpty()) {
            return new byte[0];
        }
        File baseDirectory = directories.getDirectoryFile(directoryName);
        File file = new File(baseDirectory, fileName);
        try {
            // Containment is checked before existence, so a name such as "../x" gets the same
            // empty answer whether or not that target exists.
            if (!isInsideDirectory(baseDirectory, file)) {
                return new byte[0];
            }
        } catch (IOException ex) {
            // A path whose canonical form cannot be determined is treated like a path outside the
            // directory.
            return new byte[0];
        }
        if (!file.exists()) {
            return new byte[0];
        }
        try {
            byte[] data = FileUtils.readFileToByteArray(file);
            LOGGER.info("Sending file '{}' ({} byte(s)) to cluster member '{}' "
                            + "with local address '{}'", file.getName(), data.length,
                    targetAddress, ((ExtendedUUID) targetAddress).toStringLong());
            return data;
        } catch (IOException ex) {
            // Unlike fetchConfig, read errors here also yield an empty array. Callers cannot tell
            // a missing file from an unreadable one.
            return new byte[0];
        }
    }

    /**
     * Checks whether the given file is located inside the given directory.
     *
     * @param baseDirectory Directory the file must be located in.
     * @param file          File to check.
     * @return true if the file is located inside the directory.
     * @throws IOException If a canonical path cannot be determined.
     */
    private static boolean isInsideDirectory(@NotNull File baseDirectory, @NotNull File file)
            throws IOException {
        // Canonical paths resolve ".." segments and symbolic links, so a name like "a/../../b" is
        // compared by where it really points.
        String basePath = baseDirectory.getCanonicalPath();
        // The trailing separator stops sibling prefixes from matching. Base "/srv/conf" becomes
        // "/srv/conf/", so "/srv/conf2/x" fails while "/srv/conf/x" passes. The base directory
        // itself also fails.
        if (!basePath.endsWith(File.separator)) {
            basePath = basePath + File.separator;
        }
        return file.getCanonicalPath().startsWith(basePath);
    }

    /**
     * RPC server endpoint that handles folder requests of the given folder
     * name.
     *
     * @param targetAddress The address of the target node.
     * @param directoryName Enum of a known directory location.
     * @param fileFilter    Filter for files that should be included in the
     *                      file list. All files that don't match the filter
     *                      are excluded from the response.
     * @return Content of the folder as a ZIP byte array. The array is empty if
     * the folder cannot be read.
     */
    public byte[] fetchFolderContent(@NotNull Address targetAddress,
                                     @NotNull DirectoryName directoryName, @NotNull IOFileFilter fileFilter) {
        validateLicense();
        try (ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();) {
            // The ZIP stream is closed before the buffer is measured and copied, so the archive's
            // closing data is already written. Reading the buffer inside this block would give an
            // incomplete archive.
            try (ZipOutputStream zipOutputStream = new ZipOutputStream(byteArrayOutputStream);) {
                directories.getDirectoryAsZip(directoryName, fileFilter, zipOutputStream);
            }
            LOGGER.info("Sending folder '{}' ({} byte(s)) to cluster member '{}' "
                            + "with local address '{}'", directoryName.getFolderName(),
                    byteArrayOutputStream.size(), targetAddress,
                    ((ExtendedUUID) targetAddress).toStringLong());
            return byteArrayOutputStream.toByteArray();
        } catch (IOException ex) {
            // An I/O failure gives a zero-length array, which is not a valid ZIP archive, so
            // callers can detect it by its length.
            return new byte[0];
        }
    }

    /**
     * RPC server endpoint that handles status requests from other cluster
     * members to get the status of this member.
     *
     * @return Status of the current member.
     */
    public NodeStatus getMemberStatus() {
        // There is no license check here, so status can still be read when the cluster exceeds
        // maxNodes.
        return clusterNode.getNodeStatus();
    }

    /**
     * Returns the maximum number of nodes that can participate in a cluster.
     *
     * @return Maximum number of nodes/members in a cluster.
     */
    public int getMaxNodes() {
        return maxNodes;
    }

}
