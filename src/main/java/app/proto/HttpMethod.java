/*
 * Gives each method a fixed wire number, with UNRECOGNIZED at -1 for numbers outside the table.
 * getNumber throws for UNRECOGNIZED. forNumber scans the values in order and skips UNRECOGNIZED,
 * so forNumber(3) returns POST while forNumber(-1) and forNumber(9) both return null.
 */
package app.proto;

import com.google.protobuf.Internal;

/**
 * The method of a captured request; the messages store its number.
 */
public enum HttpMethod implements Internal.EnumLite {
    OPTIONS(0),
    GET(1),
    HEAD(2),
    POST(3),
    PUT(4),
    DELETE(5),
    TRACE(6),
    CONNECT(7),
    PATCH(8),
    UNRECOGNIZED(-1);

    private final int value;

    HttpMethod(int value) {
        this.value = value;
    }

    @Override
    public final int getNumber() {
        if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }
        return value;
    }

    // An unknown number gives null; RequestLog.getMethod turns that into UNRECOGNIZED.
    public static HttpMethod forNumber(int value) {
        for (HttpMethod method : values()) {
            if (method != UNRECOGNIZED && method.value == value) {
                return method;
            }
        }
        return null;
    }
}
