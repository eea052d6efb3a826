// Stand-in for Fetch2's Error: why a download failed.
package com.tonyodev.fetch2;

/**
 * Failure reasons. HTTP_NOT_FOUND for status 404, REQUEST_NOT_SUCCESSFUL for any other status of
 * 400 or more, NO_NETWORK_CONNECTION when the connection fails, FILE_NOT_CREATED when the target
 * file cannot be opened, UNKNOWN_IO_ERROR when the transfer breaks off or the write fails.
 */
public enum Error {
    HTTP_NOT_FOUND, REQUEST_NOT_SUCCESSFUL, NO_NETWORK_CONNECTION, FILE_NOT_CREATED, UNKNOWN_IO_ERROR
}
