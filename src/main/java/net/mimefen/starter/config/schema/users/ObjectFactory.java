package net.mimefen.starter.config.schema.users;

import jakarta.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * generated in the net.mimefen.starter.config.schema.users package. 
 * <p>An ObjectFactory allows you to programatically 
 * construct new instances of the Java representation 
 * for XML content. The Java representation of XML 
 * content can consist of schema derived interfaces 
 * and classes representing the binding of schema 
 * type definitions, element declarations and model 
 * groups.  Factory methods for each of these are 
 * provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: net.mimefen.starter.config.schema.users
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link UserListType}
     */
    public UserListType createUserListType() {
        // JAXB uses this registry to create the list and user objects while unmarshalling; each
        // call returns a new instance with every field null.
        return new UserListType();
    }

    /**
     * Create an instance of {@link UserType}
     */
    public UserType createUserType() {
        return new UserType();
    }
}
