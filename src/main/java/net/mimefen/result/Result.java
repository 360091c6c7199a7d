package net.mimefen.result;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.slf4j.helpers.MessageFormatter;

/**
 * Outcome of an action: code 0 for success, a negative {@link Error} code otherwise, with the
 * message that explains it.
 */
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE,
        isGetterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
public class Result {

    /**
     * The successful result. It is shared, so it is only returned, never changed.
     */
    public static final Result SUCCESS = new Result(0, 0, "");

    @JsonProperty("code")
    private final int code;

    @JsonProperty("exitCode")
    private final int exitCode;

    /**
     * Message template; each "{}" is filled with one parameter.
     */
    private String defaultMessage;

    private final List<String> parameters = new ArrayList<>();

    private final List<String> messages = new ArrayList<>();

    @Nullable
    private Throwable exception;

    private Result(int code, int exitCode, @NotNull String defaultMessage) {
        this.code = code;
        this.exitCode = exitCode;
        this.defaultMessage = defaultMessage;
    }

    /**
     * Create the result of an error.
     *
     * @param error Error
     * @return New result
     */
    @NotNull
    public static Result build(@NotNull Error error) {
        return new Result(error.getCode(), 0, error.getMessage());
    }

    /**
     * Create the result of an error caused by an exception.
     *
     * @param error     Error
     * @param exception Cause
     * @return New result
     */
    @NotNull
    public static Result build(@NotNull Error error, @Nullable Throwable exception) {
        Result result = build(error);
        result.exception = exception;
        return result;
    }

    /**
     * Create a result from its codes, for example one received from another node. Its message is
     * that of the error with this code, if any.
     *
     * @param code     Result code
     * @param exitCode Exit code
     * @return New result
     */
    @NotNull
    public static Result build(int code, int exitCode) {
        String message = "";
        for (Error error : Error.values()) {
            if (error.getCode() == code) {
                message = error.getMessage();
            }
        }
        return new Result(code, exitCode, message);
    }

    /**
     * Add a parameter, which fills the next "{}" of the message.
     *
     * @param parameter Parameter
     * @return This result
     */
    @NotNull
    public Result addParameter(@Nullable String parameter) {
        parameters.add(parameter == null ? "" : parameter);
        return this;
    }

    /**
     * Replace the message template.
     *
     * @param message New message
     * @return This result
     */
    @NotNull
    public Result replaceDefaultMessage(@Nullable String message) {
        this.defaultMessage = message == null ? "" : message;
        return this;
    }

    /**
     * Add a further message, appended to the message.
     *
     * @param message Message
     */
    public void addMessage(@Nullable String message) {
        if (message != null && !message.isEmpty()) {
            messages.add(message);
        }
    }

    /**
     * @return Result code, 0 on success
     */
    public int getCode() {
        return code;
    }

    /**
     * @return Exit code
     */
    public int getExitCode() {
        return exitCode;
    }

    /**
     * @return Message with its parameters and the added messages
     */
    @NotNull
    @JsonProperty("message")
    public String getMessage() {
        StringBuilder message = new StringBuilder(
                MessageFormatter.arrayFormat(defaultMessage, parameters.toArray()).getMessage());
        for (String entry : messages) {
            message.append(message.length() == 0 ? "" : " - ").append(entry);
        }
        return message.toString();
    }

    /**
     * @return Exception that caused the error, if any
     */
    @Nullable
    public Throwable getException() {
        return exception;
    }

    /**
     * @return True if the result is an error
     */
    public boolean isError() {
        return code != 0;
    }
}
