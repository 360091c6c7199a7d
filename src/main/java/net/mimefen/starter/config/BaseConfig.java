package net.mimefen.starter.config;

import jakarta.xml.bind.JAXBContext;
import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.JAXBException;
import jakarta.xml.bind.Marshaller;
import jakarta.xml.bind.Unmarshaller;
import jakarta.xml.bind.ValidationEvent;
import jakarta.xml.bind.util.JAXBSource;
import jakarta.xml.bind.util.ValidationEventCollector;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

import javax.xml.XMLConstants;
import javax.xml.namespace.QName;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;
import javax.xml.validation.Validator;

import net.mimefen.starter.password.PasswordEncryptionService;
import net.mimefen.starter.xml.JAXB2ValidationEventCollector;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.slf4j.helpers.MessageFormatter;
import org.xml.sax.SAXException;

/**
 * Configuration read from and written to an XML file with JAXB. It is optionally validated against
 * an XSD. When a password service is given, string values marked for encryption pass through
 * EncryptedStringXmlAdapter in both directions.
 */
public abstract class BaseConfig<T> extends AbstractConfig<T> {

    @Nullable
    private Schema schema;
    /**
     * One collector is shared by all loads of this instance. It is reset only when errors are
     * tolerated, and load checks it afterwards to decide whether the file must be rewritten.
     */
    private final ValidationEventCollector validationCollector = new JAXB2ValidationEventCollector();
    @Nullable
    protected PasswordEncryptionService passwordEncryptionService;
    /**
     * Set when the last read found a password that is not stored encrypted yet.
     */
    private boolean plainTextRead = false;

    /**
     * Create an Config and initialize the file with its defaults.
     *
     * @param configFile The possible configuration file data.
     * @param type       The type of the {@link #data}.
     */
    BaseConfig(@NotNull ConfigFile configFile,
               @NotNull Class<T> type,
               @Nullable PasswordEncryptionService passwordEncryptionService) {
        super(configFile, type);
        this.passwordEncryptionService = passwordEncryptionService;
    }

    /**
     * Fetch the {@code <T> data} inner of the jaxb instance loaded from the {@code xmlContent}.
     *
     * @param ignoreErrors true if errors during the data fetch should be ignored, false to throw an
     *                     exception.
     * @return the unmarshalled content of the file.
     * @throws JAXBException in case of an error.
     */
    private T fetchContentFromXml(StreamSource xmlContent, boolean ignoreErrors) throws JAXBException {
        JAXBContext jaxbContext = JAXBContext.newInstance(type);
        Unmarshaller unmarshaller = jaxbContext.createUnmarshaller();
        // Problems found while reading are routed to the collector, so load can tell afterwards
        // whether anything was reported.
        if (ignoreErrors) {
            validationCollector.reset();
            unmarshaller.setEventHandler(validationCollector);
        }
        if (schema != null) {
            unmarshaller.setSchema(schema);
        }
        EncryptedStringXmlAdapter adapter = null;
        if (passwordEncryptionService != null) {
            adapter = new EncryptedStringXmlAdapter(passwordEncryptionService);
            unmarshaller.setAdapter(EncryptedStringXmlAdapter.class, adapter);
        }
        // Unmarshalling with the declared type binds the root element to T whatever its element
        // name is.
        JAXBElement<T> jaxbElement = unmarshaller.unmarshal(xmlContent, type);
        this.plainTextRead = adapter != null && adapter.isPlainTextRead();
        return jaxbElement.getValue();
    }

    /**
     * Load the {@code configFileName} into the {@link #data}.
     *
     * @throws IOException in case of an error.
     */
    private T loadFromFile(@NotNull File configFileName, boolean ignoreErrors) throws IOException, JAXBException {
        try (FileInputStream fileInputStream = new FileInputStream(configFileName)) {
            return fetchContentFromXml(new StreamSource(fileInputStream), ignoreErrors);
        }
    }

    /**
     * Load configuration from a file.
     *
     * @param configFile Configuration file to load the settings.
     * @param schemaFile The schema file to validate the configuration file.
     * @return true if the settings were loaded or skipped.
     * @throws IOException in case of an error.
     */
    @Override
    public boolean load(@NotNull File configFile, @Nullable File schemaFile) throws IOException {
        try {
            this.configFileName = configFile;
            // An optional file kind that is absent or not a regular file counts as loaded and
            // keeps the current data, usually the defaults. A required file goes on and fails in
            // reading instead.
            if (!this.configFile.isRequired() && (!this.configFileName.exists() || !this.configFileName.isFile())) {
                return true;
            }
            if (this.configFile.hasSchema()) {
                // The schema is set up before reading so that the unmarshaller checks against it.
                // A missing or unreadable schema aborts the load.
                this.schema = fetchSchema(schemaFile);
            }
            beforeLoad(this.configFileName);
            try {
                this.data = loadFromFile(this.configFileName, this.ignoreErrors);
            } catch (IOException | JAXBException ex) {
                // For an optional file, a read failure is only logged, and the previous data,
                // usually the defaults, is kept.
                if (this.configFile.isRequired()) {
                    throw ex;
                } else {
                    LOGGER.error("Unable to load the configuration file '{}'", this.configFileName, ex);
                }
            }
            // afterLoad runs on either freshly read or retained data, so subclasses can complete
            // missing parts in both cases.
            afterLoad(this.configFileName);
            if (this.ignoreErrors) {
                // Reported events mean the file does not match the expected structure. It is
                // rewritten from the completed data and read again, so data matches what is now on
                // disk.
                if (this.validationCollector.hasEvents()) {
                    for (ValidationEvent event : this.validationCollector.getEvents()) {
                        LOGGER.warn("The configuration file '{}' does not match its schema: {}", configFile,
                            event.getMessage());
                    }
                    LOGGER.info("Writing the configuration file '{}', because a structure change is required",
                        configFile);
                    save();
                    // If marshalling fails, save writes nothing, and this reads the file as it
                    // was.
                    this.data = loadFromFile(this.configFileName, false);
                }
            }
            if (this.plainTextRead) {
                LOGGER.info("Writing the configuration file '{}' to store its passwords encrypted", configFile);
                try {
                    save();
                } catch (IOException ex) {
                    // save() has warned already; the passwords stay as they are in the file
                }
            }
            return true;
        } catch (JAXBException ex) {
            // JAXB failures reach callers as IOException with the original as cause.
            throw new IOException(ex);
        }
    }

    @NotNull
    public String convertToXML(T object, Class<T> type) {
        if (object == null) {
            return "";
        }
        try {
            JAXBContext jaxbContext = JAXBContext.newInstance(type);
            Marshaller jaxbMarshaller = jaxbContext.createMarshaller();
            jaxbMarshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
            jaxbMarshaller.setProperty(Marshaller.JAXB_ENCODING, "UTF-8");
            if (passwordEncryptionService != null) {
                jaxbMarshaller.setAdapter(EncryptedStringXmlAdapter.class,
                    new EncryptedStringXmlAdapter(passwordEncryptionService));
            }
            try {
                QName qName = jaxbContext.createJAXBIntrospector().getElementName(object);
                if (qName != null && qName.getNamespaceURI() != null && !qName.getNamespaceURI().isEmpty()) {
                    // Pairs the namespace with a file named after it. For example, namespace
                    // "urn:a" gives "urn:a urn:a.xsd".
                    String schemaLocation = qName.getNamespaceURI() + " " + qName.getNamespaceURI() + ".xsd";
                    jaxbMarshaller.setProperty(Marshaller.JAXB_SCHEMA_LOCATION, schemaLocation);
                }
            } catch (UnsupportedOperationException ignored) {
                // the schema location is optional
            }
            StringWriter stringWriter = new StringWriter();
            jaxbMarshaller.marshal(object, stringWriter);
            return stringWriter.toString();
        } catch (JAXBException ex) {
            LOGGER.error("Unable to convert the configuration to XML", ex);
            return "";
        }
    }

    /**
     * Write the {@link #data} into the given {@code configFileName}.
     *
     * @return true if settings were written, false if nothing was done.
     * @throws IOException if it was not possible to save the settings.
     */
    @Override
    public boolean save() throws IOException {
        if (this.configFileName == null) {
            LOGGER.warn("The configuration file cannot be saved because no file name is defined");
            throw new IOException("The configuration file cannot be saved because no file name is defined");
        }
        String content = convertToXML(this.data, this.type);
        if (content.isEmpty()) {
            return false;
        }
        // Only an existing read-only file is rejected up front. A file that does not exist yet is
        // created by the stream below.
        if (this.configFileName.exists() && !this.configFileName.canWrite()) {
            String message = MessageFormatter.format(
                "The configuration file '{}' is not writable, maybe the file or folder is write-protected",
                this.configFileName).getMessage();
            LOGGER.warn(message);
            throw new IOException(message);
        }
        // The file is truncated on open and written in one piece as UTF-8, matching the encoding
        // set on the marshaller.
        try (Writer bufferedWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(this.configFileName), StandardCharsets.UTF_8))) {
            bufferedWriter.write(content);
        }
        return true;
    }

    /**
     * Invoked before the source {@code configFile} is loaded into the {@link #data} object.
     *
     * @param configFile The source {@link File} object that will be loaded.
     * @throws IOException in case of an error.
     */
    abstract void beforeLoad(@NotNull File configFile) throws IOException;

    /**
     * Invoked after the source {@code configFile} is loaded into the {@link #data} object.
     *
     * @param configFile The source {@link File} object that is loaded.
     * @throws IOException in case of an error.
     */
    abstract void afterLoad(@NotNull File configFile) throws IOException;

    /**
     * Open the given {@link Schema} file.
     *
     * @return the {@link Schema} object loaded from the given schema file.
     * @throws IOException in case of an error.
     */
    @Nullable
    private Schema fetchSchema(@Nullable File schemaFile) throws IOException {
        // Called only for file kinds that declare a schema, so a missing schema is an error rather
        // than a skip.
        if (schemaFile == null) {
            throw new IOException("No schema file defined for configuration, but it is needed.");
        }
        if (!schemaFile.exists() || !schemaFile.canRead()) {
            throw new IOException("Unable to read schema file '" + schemaFile.getAbsolutePath() + "'");
        }
        try {
            SchemaFactory factory = SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI);
            return factory.newSchema(schemaFile);
        } catch (SAXException ex) {
            throw new IOException("Unable to load schema file '" + schemaFile.getAbsolutePath() + "'", ex);
        }
    }

    @Override
    protected void validate(@NotNull T data) throws IOException {
        // File kinds without a schema accept any data.
        if (!configFile.hasSchema()) {
            return;
        }
        // For file kinds with a schema, setData fails until load has read the schema.
        if (this.schema == null) {
            throw new IOException("Schema not available");
        }
        try {
            Validator validator = this.schema.newValidator();
            JAXBContext jc = JAXBContext.newInstance(type);
            // Validates the XML the object would marshal to, using its own context.
            JAXBSource source = new JAXBSource(jc, data);
            validator.validate(source);
        } catch (SAXException | JAXBException ex) {
            throw new IOException("Unable to validate data against the schema", ex);
        }
    }
}
