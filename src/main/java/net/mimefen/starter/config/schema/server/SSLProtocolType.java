/*
 * Lists the TLS protocol versions a configuration may select and maps each constant to its
 * protocol string, such as "TLSv1.2", for XML, JSON and the OpenAPI schema; fromValue performs the
 * reverse lookup. Each constant carries an explicit XmlEnumValue and JsonProperty because Java
 * names cannot contain the dots in these strings.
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
 * Specifies the TLS protocol to use. 
 * 
 * <p>Possible values are 
 * 
 * <p><b>TLSv1</b> - TLS version 1.0 
 * 
 * <p><b>TLSv1.1</b> - TLS version 1.1 
 * 
 * <p><b>TLSv1.2</b> - TLS version 1.2 
 * 
 * <p><b>TLSv1.3</b> - TLS version 1.3
 */
@XmlType(name = "SSLProtocolType")
@XmlEnum
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, isGetterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
@Schema(name = "ServerConfig_SSLProtocol", enumAsRef = false, extensions = {
        @Extension(name = "x-mimefen-codegen", properties = {
                @ExtensionProperty(name = "enumName", value = "ServerConfig_SSLProtocol")
        })
},
        description = "Sets the TLS protocol type for SSL connections.")
public enum SSLProtocolType {

    @XmlEnumValue("TLSv1")
    @Schema(name = "TLSv1")
    @JsonProperty("TLSv1")
    TL_SV_1("TLSv1"),
    @XmlEnumValue("TLSv1.1")
    @Schema(name = "TLSv1.1")
    @JsonProperty("TLSv1.1")
    TL_SV_1_1("TLSv1.1"),
    @XmlEnumValue("TLSv1.2")
    @Schema(name = "TLSv1.2")
    @JsonProperty("TLSv1.2")
    TL_SV_1_2("TLSv1.2"),
    @XmlEnumValue("TLSv1.3")
    @Schema(name = "TLSv1.3")
    @JsonProperty("TLSv1.3")
    TL_SV_1_3("TLSv1.3");
    // The exact protocol string; it is what value() returns and what fromValue compares against.
    private final String value;

    SSLProtocolType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    public static SSLProtocolType fromValue(String v) {
        // Scans the constants in declaration order with an exact, case-sensitive match. For
        // example, "TLSv1.3" yields TL_SV_1_3, while "TLSv1.0" or "tlsv1.2" match nothing.
        for (SSLProtocolType c : SSLProtocolType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        // Reached for null or any unlisted string, and the rejected input becomes the exception
        // message.
        throw new IllegalArgumentException(v);
    }

}
