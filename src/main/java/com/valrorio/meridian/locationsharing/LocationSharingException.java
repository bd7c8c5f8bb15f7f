package com.valrorio.meridian.locationsharing;

/**
 * LocationSharingException will assist you in determining the root cause of the exception you are
 * getting.
 * @see LocationSharing
 */
public class LocationSharingException extends Exception {
    private String errorCode;
    private String errorMessage;
    private Throwable throwable;
    /**
     * Wraps a failure that has no HTTP details. Code and message are null.
     */
    public LocationSharingException(Throwable throwable) {
        this(null, null ,throwable);
    }

    /**
     * Error code, such as the HTTP status code of a failed request.
     * @return String
     */
    public String getErrorCode() {
        return errorCode;
    }

    /**
     * Base error message.
     * @return String
     */
    public String getErrorMessage() {
        return errorMessage;
    }

    /**
     * The underlying error, if any.
     * @return error
     */
    public Throwable getThrowable() {
        return throwable;
    }

    /**
     * Used for failed HTTP responses, for example code "404" with the response body. No throwable
     * is attached.
     */
    public LocationSharingException(String errorCode, String errorMessage) {
        this(errorCode, errorMessage, null);
    }

    public LocationSharingException(String errorCode, String errorMessage, Throwable throwable) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.throwable = throwable;
    }
}
