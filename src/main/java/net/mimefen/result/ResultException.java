package net.mimefen.result;

import org.jetbrains.annotations.NotNull;

/**
 * Exception carrying a {@link Result}.
 */
public class ResultException extends Exception {

    private final transient Result result;

    /**
     * @param result Result describing the failure
     */
    public ResultException(@NotNull Result result) {
        super(result.getMessage(), result.getException());
        this.result = result;
    }

    /**
     * @return Result describing the failure
     */
    @NotNull
    public Result getResult() {
        return result;
    }
}
