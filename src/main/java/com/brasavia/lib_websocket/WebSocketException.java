/*
 * Declares a checked exception whose only content is the message string passed to Exception.
 */
package com.brasavia.lib_websocket;

public class WebSocketException extends Exception{
    public WebSocketException(String message) {
        super(message);
    }
}
