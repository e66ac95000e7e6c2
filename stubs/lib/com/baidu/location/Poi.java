// Plain stand-in of the Baidu location SDK's Poi: a place name taken from Android's Geocoder.
package com.baidu.location;

public class Poi {
    private final String name;

    Poi(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
