/*
 * Lists the three GZIP compression modes a connector accepts, each tied to one lowercase string
 * that JAXB, Jackson and the OpenAPI schema annotations all use. The constructor stores that
 * string, value() hands it back, and fromValue turns a string into a constant by exact comparison.
 * ConnectorType falls back to ON when its own compression field is unset.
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
 * The GZIP compression modes of a connector.
 */
@XmlType(name = "CompressionModeType")
@XmlEnum
@JsonAutoDetect(isGetterVisibility = JsonAutoDetect.Visibility.NONE, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
@Schema(
    name = "ServerConfig_CompressionMode",
    description = "Specifies whether to apply GZIP compression to the message to save bandwidth.\n"
        + "\n"
        + "*   off = disable compression.\n"
        + "*   on = allow compression, which causes text data to be compressed.\n"
        + "*   force = forces compression in all cases.",
    enumAsRef = false,
    extensions = { @Extension(
        name = "x-mimefen-codegen",
        properties = {
            @ExtensionProperty(name = "enumName", value = "ServerConfig_CompressionMode")
        }
    ) }
)
public enum CompressionModeType
{

    // The XmlEnumValue, Schema and JsonProperty names repeat the constructor argument, so XML,
    // JSON and fromValue read the same text; changing one without the others makes them disagree.
    @XmlEnumValue( "on" )
    @Schema( name = "on" )
    @JsonProperty( "on" )
    ON( "on" ),
    @XmlEnumValue( "off" )
    @Schema( name = "off" )
    @JsonProperty( "off" )
    OFF( "off" ),
    @XmlEnumValue( "force" )
    @Schema( name = "force" )
    @JsonProperty( "force" )
    FORCE( "force" );
    private final String value;

    CompressionModeType( String v )
    {
        value = v;
    }

    public String value()
    {
        return value;
    }

    // Scans the constants in declaration order and compares case-sensitively: "force" gives FORCE,
    // while "FORCE" or "gzip" match nothing.
    public static CompressionModeType fromValue( String v )
    {
        for ( CompressionModeType c : CompressionModeType.values() )
        {
            if ( c.value.equals( v ) )
            {
                return c;
            }
        }
        // Reached for any unmatched input, null included, with the rejected text as the message.
        throw new IllegalArgumentException( v );
    }

}
