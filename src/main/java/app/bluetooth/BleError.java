/*
 * Immutable holder for a readable error message passed to BLE listeners.
 */
package app.bluetooth;

public class BleError{

    private String message;

    public BleError(String message){
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
