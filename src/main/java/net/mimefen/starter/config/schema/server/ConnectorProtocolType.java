/*
 * Lists the three protocol names a connector may be given, each bound to one string, such as
 * "HTTP/1.1", that JAXB, Jackson and the OpenAPI schema annotations share. The constructor keeps
 * that string for value() and for fromValue, which maps text back to a constant. ConnectorType
 * reads an unset protocol as HTTP_1_1.
 */
package net.mimefen.starter.config.schema.server;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.extensions.Extension;
import io.swagger.v3.oas.annotations.extensions.ExtensionProperty;
import io.swagger.v3.oas.annotations.media.Schema;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

/**
 * The protocols a connector may use.
 */
@XmlType(name = "ConnectorProtocolType")
@XmlEnum
@JsonAutoDetect(isGetterVisibility = JsonAutoDetect.Visibility.NONE, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
@Schema(
    name = "ServerConfig_ConnectorProtocol",
    description = "The protocol to use for a connector.\n"
        + "\n"
        + "*   HTTP/1.1 = Non blocking java NIO connector.\n"
        + "*   HTTP/2.0 = Non blocking java NIO2 connector.\n"
        + "*   AJP/1.3 = The APR/native connector.",
    enumAsRef = false,
    extensions = { @Extension(
        name = "x-mimefen-codegen",
        properties = {
            @ExtensionProperty(name = "enumName", value = "ServerConfig_ConnectorProtocol")
        }
    ) }
)
public enum ConnectorProtocolType
{

    // Constant names swap the slash and dot of the string for underscores, since those characters
    // cannot appear in a Java identifier; the annotations keep the original text.
    @XmlEnumValue( "HTTP/1.1" )
    @Schema( name = "HTTP/1.1" )
    @JsonProperty( "HTTP/1.1" )
    HTTP_1_1( "HTTP/1.1" ),
    @XmlEnumValue( "HTTP/2.0" )
    @Schema( name = "HTTP/2.0" )
    @JsonProperty( "HTTP/2.0" )
    HTTP_2_0( "HTTP/2.0" ),
    @XmlEnumValue( "AJP/1.3" )
    @Schema( name = "AJP/1.3" )
    @JsonProperty( "AJP/1.3" )
    AJP_1_3( "AJP/1.3" );
    private final String value;

    ConnectorProtocolType( String v )
    {
        value = v;
    }

    public String value()
    {
        return value;
    }

    // Compares the full string exactly: "HTTP/2.0" yields HTTP_2_0, but "HTTP/2" or "http/1.1"
    // match nothing.
    public static ConnectorProtocolType fromValue( String v )
    {
        for ( ConnectorProtocolType c : ConnectorProtocolType.values() )
        {
            if ( c.value.equals( v ) )
            {
                return c;
            }
        }
        // Any unmatched input, null included, ends here with the text as the message.
        throw new IllegalArgumentException( v );
    }

}
