/*
 * Gives the signature web service its own XML, JSON and API schema type without adding fields. It
 * therefore carries only the enabled, instances, maxLatency and queueSize settings inherited from
 * WebserviceType, whose XmlSeeAlso list names this class so JAXB can bind it.
 */
package net.mimefen.starter.config.schema.application;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonInclude;

import io.swagger.v3.oas.annotations.media.Schema;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

import static com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility.NONE;
import static com.fasterxml.jackson.annotation.JsonInclude.Include.NON_DEFAULT;

/**
 * Jackson reads and writes fields directly, never accessors, and leaves unset (null) fields out of
 * its output.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SignatureWebserviceType")
@JsonAutoDetect(
        getterVisibility = NONE,
        isGetterVisibility = NONE,
        setterVisibility = NONE
)
@JsonInclude(value = NON_DEFAULT)
@Schema(
        description = "Defines a set of options specific for the \"Signature\" web service.",
        name = "ApplicationConfig_SignatureWebservice"
)
public class SignatureWebserviceType extends WebserviceType {

}
