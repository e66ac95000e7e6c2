/*
 * Immutable event carrying an int type code; TYPE_CLOSE_PAYLINE is 101.
 */
package com.dw.urgentpoinner2user.bean;

public class MessageEvent {
    public static final int TYPE_CLOSE_PAYLINE = 101;
    private int type;

    public int getType() {
        return type;
    }


    public MessageEvent(int type) {
        this.type = type;
    }
}
