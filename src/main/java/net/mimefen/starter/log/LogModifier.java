/*
 * Ensures a Log4j-style XML logging configuration holds Logger entries for a fixed set of library
 * categories. The static entry point reads the file, normalizes its line endings and parses it
 * without loading external entities or DTDs. It then drops whitespace-only text nodes. process
 * adds each missing Logger and sets isModified, and the file is reformatted and written back only
 * when something was added. Calls must run in that order, because addLogger and saveDocument work
 * on the document that loadDocument set.
 */
package net.mimefen.starter.log;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.apache.commons.io.input.BOMInputStream;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class LogModifier {

    private final File logFile;

    /**
     * Null until process loads it; addLogger and saveDocument depend on it being set first.
     */
    private Document document;

    /**
     * Stays false when every logger already exists, so an up-to-date file is never rewritten or
     * reformatted.
     */
    private boolean isModified = false;

    public static void applyChanges(@Nullable File logFile) throws IOException {
        // A null file is a no-op, not an error.
        if (logFile != null) {
            final LogModifier logModifier = new LogModifier(logFile);
            logModifier.process();
        }
    }

    private LogModifier(@NotNull File logFile) {
        this.logFile = logFile;
    }

    @NotNull
    private static Document normalizeXml(@NotNull Document document) throws IOException {
        final XPath xPath = XPathFactory.newInstance().newXPath();

        try {
            // Removing the whitespace-only text nodes lets the indenting transformer in formatXml
            // lay the tree out afresh instead of mixing new indentation with the file's old
            // whitespace.
            NodeList nodeList = (NodeList) xPath.evaluate("//text()[normalize-space()='']",
                    document,
                    XPathConstants.NODESET);

            for (int i = 0; i < nodeList.getLength(); ++i) {
                Node node = nodeList.item(i);
                node.getParentNode().removeChild(node);
            }
            return document;
        } catch (XPathExpressionException ex) {
            throw new IOException("Unable to normalize the content");
        }
    }

    @NotNull
    public static Document parseXml(@NotNull String xmlContent) throws IOException {
        try {
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            dbf.setNamespaceAware(true);
            // do not resolve external entities or DTDs
            dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
            dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            dbf.setXIncludeAware(false);
            DocumentBuilder db = dbf.newDocumentBuilder();

            try (InputStream is = IOUtils.toInputStream(xmlContent, StandardCharsets.UTF_8);
                 BOMInputStream bomInputStream = new BOMInputStream(is, false)) {
                Document doc = db.parse(bomInputStream);
                return normalizeXml(doc);
            }
        } catch (Exception ex) {
            throw new IOException("Unable to parse logging configuration", ex);
        }
    }

    @NotNull
    private static String formatXml(@NotNull Document document) throws IOException {
        try (StringWriter stringWriter = new StringWriter()) {
            TransformerFactory tf = TransformerFactory.newInstance();
            Transformer transformer = tf.newTransformer();
            transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "no");
            transformer.setOutputProperty(OutputKeys.METHOD, "xml");
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
            // Xalan-specific property; without it the JDK transformer indents with zero spaces
            // even when INDENT is yes.
            transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "4");
            transformer.transform(new DOMSource(document), new StreamResult(stringWriter));

            return stringWriter.toString();
        } catch (Exception ex) {
            throw new IOException("Unable to format content", ex);
        }
    }

    @NotNull
    public static String normalizeLineEnding(@NotNull String text) {
        // Order matters: "a\r\nb" becomes "a\nb" here, while replacing lone "\r" first would give
        // "a\n\nb".
        return text.replaceAll("\\r\\n", "\n").replaceAll("\\r", "\n");
    }

    @NotNull
    private Document loadDocument() throws IOException {
        String xmlContent = normalizeLineEnding(FileUtils.readFileToString(logFile, StandardCharsets.UTF_8));
        return parseXml(xmlContent);
    }

    private void saveDocument() throws IOException {
        File parentFolder = logFile.getParentFile();
        // A file with no parent path skips the folder check and relies on the file check alone.
        if (parentFolder != null && !parentFolder.canWrite()) {
            throw new IOException("The log file '" + logFile + "' cannot be saved " +
                    "because the folder '" + parentFolder + "' is not writable");
        }

        if (!logFile.canWrite()) {
            throw new IOException("The log file '" + logFile + "' " +
                    "cannot be saved because the file is not writable");
        }

        try {
            FileUtils.writeStringToFile(logFile, formatXml(document), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            throw new IOException(ex.getMessage(), ex);
        }
    }

    private void addLogger(@NotNull String name, @NotNull String level) {
        NodeList nodeList = document.getElementsByTagName("Logger");
        boolean found = false;
        for (int i = 0; i < nodeList.getLength(); i++) {
            Node node = nodeList.item(i);
            if (node.getNodeType() == Node.ELEMENT_NODE) {
                Element loggerElement = (Element) node;
                // Names match case-insensitively, and an existing logger is left as is whatever
                // its level, so user settings are never overridden.
                if (loggerElement.getAttribute("name").equalsIgnoreCase(name)) {
                    found = true;
                    break;
                }
            }
        }

        if (!found) {
            Element element = document.createElement("Logger");
            element.setAttribute("name", name);
            element.setAttribute("level", level);

            Node loggersNode;
            NodeList loggersNodes = document.getElementsByTagName("Loggers");
            // When there is no Loggers element, one is created at the end of the root element to
            // hold the new entry.
            if (loggersNodes == null || loggersNodes.getLength() == 0) {
                loggersNode = document.createElement("Loggers");
                document.getDocumentElement().appendChild(loggersNode);
            } else {
                loggersNode = loggersNodes.item(0);
            }

            if (loggersNode.hasChildNodes()) {
                // New loggers go to the front of the first Loggers element, so each later call
                // places its logger ahead of the previous one.
                loggersNode.insertBefore(element, loggersNode.getFirstChild());
            } else {
                loggersNode.appendChild(element);
            }

            isModified = true;
        }
    }

    public void process() throws IOException {
        document = loadDocument();

        // Each call is independent; any one adding a logger is enough to trigger the save below.
        addLogger("com.microsoft.aad.msal4j", "off");
        addLogger("org.apache.poi", "error");
        addLogger("org.apache.fontbox", "error");

        if (isModified) {
            saveDocument();
        }
    }
}
