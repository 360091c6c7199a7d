package net.mimefen.starter;

import jakarta.xml.bind.JAXBContext;
import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.JAXBException;
import jakarta.xml.bind.Marshaller;
import jakarta.xml.bind.util.JAXBSource;

import java.io.StringWriter;

import javax.xml.namespace.QName;

/**
 * Helper class (not instantiable, thus the private constructor) for miscellaneous functions used across the starter bundle.
 */
public final class StarterHelper {
    private StarterHelper() {
    }

    /**
     * Converts a given object to a string as XML (will get the namespace and uses the matching schema location for that
     * namespace if available). When errors are given, an empty string is returned.
     *
     * @param object Object to marshal
     * @param type   Type to use
     * @param <T>    Type class to use
     * @return Generated XML
     */
    public static <T> String toXML(T object, Class<T> type) {
        // A null object yields an empty string, which callers such as BaseConfig.save() read as
        // "nothing to write".
        if (object == null) {
            return "";
        }

        try {
            JAXBContext jaxbContext = JAXBContext.newInstance(type);
            Marshaller jaxbMarshaller = jaxbContext.createMarshaller();

            jaxbMarshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
            jaxbMarshaller.setProperty(Marshaller.JAXB_ENCODING, "UTF-8");
            // Set the proper namespace
            try {
                // Schema location is only set when the element has a non-empty namespace. For
                // namespace N the value is "N N.xsd", meaning N points to the file N.xsd.
                QName qName = jaxbContext.createJAXBIntrospector().getElementName(object);
                if (qName != null && qName.getNamespaceURI() != null && !qName.getNamespaceURI().isEmpty()) {
                    String schemaLocation = qName.getNamespaceURI() + " " + qName.getNamespaceURI() + ".xsd";
                    jaxbMarshaller.setProperty(Marshaller.JAXB_SCHEMA_LOCATION, schemaLocation);
                }
            } catch (UnsupportedOperationException jaxbException) {
                // Ignored
            }

            StringWriter stringWriter = new StringWriter();
            jaxbMarshaller.marshal(object, stringWriter);
            return stringWriter.toString();
        } catch (JAXBException ignored) {
            return "";
        }
    }

    /**
     * Creates a deep copy of the incoming instance.
     *
     * @param object the incoming instance
     * @param clazz  the runtime class (incl. generics)
     * @param <T>    Specific class used to create deep copy
     * @return a deep copy as a new instance
     * @throws RuntimeException if the creation fails
     */
    public static <T> T deepCopy(T object, Class<T> clazz) {
        // The copy is a JAXB round trip, so only JAXB-mapped properties reach the new instance.
        try {
            JAXBContext jaxbContext = JAXBContext.newInstance(clazz);
            // Wrapping in a JAXBElement named after the simple class name lets classes without a
            // root element annotation be marshalled.
            JAXBElement<T> contentObject = new JAXBElement<>(
                    new QName(clazz.getSimpleName()), clazz, object);
            JAXBSource source = new JAXBSource(jaxbContext, contentObject);
            return jaxbContext.createUnmarshaller().unmarshal(source, clazz).getValue();
        } catch (JAXBException e) {
            // Checked JAXB errors are rethrown unchecked, so callers do not have to declare them.
            throw new RuntimeException(e);
        }
    }
}
