package net.mimefen.utils.json;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.ObjectReader;
import com.fasterxml.jackson.databind.SerializationFeature;

import net.mimefen.result.Error;
import net.mimefen.result.Result;
import net.mimefen.result.ResultException;

import org.jetbrains.annotations.NotNull;

/**
 * Helper class converting objects to and from JSON.
 */
public final class JsonHelper {

    private static final ObjectMapper MAPPER = new ObjectMapper()
            .enable(SerializationFeature.INDENT_OUTPUT)
            .disable(SerializationFeature.FAIL_ON_EMPTY_BEANS);

    private JsonHelper() {
    }

    /**
     * Convert an object to JSON.
     *
     * @param object Object to convert
     * @return JSON text
     * @throws ResultException The object cannot be converted
     */
    @NotNull
    public static String toJson(Object object) throws ResultException {
        try {
            return MAPPER.writeValueAsString(object);
        } catch (JsonProcessingException ex) {
            throw new ResultException(Result.build(Error.PARAMETER_VALUE_ERROR, ex).addParameter(ex.getOriginalMessage()));
        }
    }

    /**
     * Convert JSON to an object.
     *
     * @param json                     JSON text
     * @param type                     Type of the object
     * @param failOnUnknownProperties  True to reject properties the type does not know
     * @param <T>                      Type of the object
     * @return Object
     * @throws ResultException The text cannot be converted
     */
    @NotNull
    public static <T> T fromJson(@NotNull String json, @NotNull Class<T> type, boolean failOnUnknownProperties)
            throws ResultException {
        try {
            ObjectReader reader = failOnUnknownProperties
                    ? MAPPER.reader().with(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES)
                    : MAPPER.reader().without(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);
            T object = reader.forType(type).readValue(json);
            if (object == null) {
                throw new ResultException(Result.build(Error.PARAMETER_VALUE_ERROR).addParameter("no JSON content"));
            }
            return object;
        } catch (JsonProcessingException ex) {
            throw new ResultException(Result.build(Error.PARAMETER_VALUE_ERROR, ex).addParameter(ex.getOriginalMessage()));
        }
    }
}
