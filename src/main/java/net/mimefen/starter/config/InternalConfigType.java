/*
 * Holds named configuration entries as Jackson trees and binds them to typed objects on request.
 * During deserialization Jackson passes each property to put, which converts it into a tree in the
 * shared map. The typed get reads from that map on demand, and the no-argument get hands out the
 * same map so that serialization writes the entries back as top-level properties.
 */
package net.mimefen.starter.config;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Representation of the internal configuration type
 *
 */
public class InternalConfigType {

  @JsonIgnore
  private static final Logger LOGGER = LoggerFactory.getLogger(InternalConfigType.class);
  @JsonIgnore
  private final ObjectMapper objectMapper = new ObjectMapper();
  @JsonIgnore
  private final Map<String, JsonNode> nodeHashMap = new HashMap<>();

  /**
   * Returns null both for an absent key and for a tree that cannot be read as tClass, and logs a
   * warning only in the second case.
   */
  @Nullable
  public <T> T get(@NotNull String key,
                   @NotNull Class<T> tClass) {
    JsonNode entry = nodeHashMap.get(key);
    if (entry == null) {
      return null;
    }
    try {
      return objectMapper.readValue(entry.traverse(), tClass);
    } catch (Exception ex) {
      LOGGER.warn("Unable to convert internal configuration '{}' into a valid object structure: {}", key, entry.asText(), ex);
      return null;
    }
  }

  @JsonAnySetter
  public void put(@NotNull String key,
                  @NotNull Object object) throws IllegalArgumentException {
    nodeHashMap.put(key, objectMapper.valueToTree(object));
  }

  @JsonAnyGetter
  public Map<String, JsonNode> get() {
    return nodeHashMap;
  }

}
