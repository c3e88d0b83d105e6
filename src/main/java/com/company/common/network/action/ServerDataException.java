/*
 * IOException raised when response data is null or has an empty return code.
 */
package com.company.common.network.action;

import java.io.IOException;

public class ServerDataException extends IOException {

    public ServerDataException() {
        super();
    }

    public ServerDataException(String message) {
        super(message);
    }

}
