/*
 * Holds a converter and a class object for one serialization type, and exposes them through two
 * final getters. Because the constructor is private, instances come only from create, which builds
 * an anonymous subclass of this abstract class.
 */
package com.chuanglan.shanyan_sdk;

public abstract class SerializedAdapter<SerializationT extends Serialization> {

    public static <SerializationT extends Serialization> SerializedAdapter<SerializationT> create(
            Factory<SerializationT> factory,
            Converter converter,
            Class<SerializationT> type) {
        return new SerializedAdapter<SerializationT>(converter, type) {
        };
    }

    private final Converter converter;
    private final Class<SerializationT> type;

    private SerializedAdapter(Converter converter, Class<SerializationT> type) {
        this.converter = converter;
        this.type = type;
    }

    public final Converter getConverter() {
        return converter;
    }

    public final Class<SerializationT> getType() {
        return type;
    }

    public static interface Factory<SerializationT extends Serialization> {
    }
}
