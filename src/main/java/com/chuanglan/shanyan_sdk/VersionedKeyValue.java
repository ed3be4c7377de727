/*
 * Protobuf-lite message with three fields: a version number (field 1), key bytes (field 2) and
 * KeyParams (field 3), built on the shaded Tink protobuf runtime. The runtime drives the message
 * through dynamicMethod, which supplies new instances, builders, the field layout, the default
 * instance and a shared parser. parseFrom reads a ByteString against the default instance
 * registered in the static block. The Builder setters copy the message on write and then route to
 * the private setters.
 */
package com.chuanglan.shanyan_sdk;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

public final class VersionedKeyValue extends GeneratedMessageLite<VersionedKeyValue, VersionedKeyValue.Builder>
        implements MessageOrBuilder {
    private static final VersionedKeyValue DEFAULT_INSTANCE;
    /**
     * Created lazily on the first GET_PARSER request; it is volatile so the double-checked
     * creation below publishes a fully built parser to other threads.
     */
    private static volatile MessageParser<VersionedKeyValue> PARSER = null;
    /**
     * Wire field numbers must match the serialized data, so changing one breaks the reading of
     * existing bytes.
     */
    public static final int KEY_VALUE_FIELD_NUMBER = 2;
    public static final int PARAMS_FIELD_NUMBER = 3;
    public static final int VERSION_FIELD_NUMBER = 1;
    private int version_;
    private ByteString keyValue_;
    private KeyParams params_;

    private VersionedKeyValue() {
        // Starts as an empty byte string, so getKeyValue never returns null.
        keyValue_ = ByteString.EMPTY;
    }

    public static VersionedKeyValue parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Throws InvalidProtocolBufferException on malformed input.
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
            GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new VersionedKeyValue();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                // Names the Java fields that back the message; the runtime looks them up by name,
                // so renaming a field means updating this list.
                Object[] fields = {
                        "version_",
                        "keyValue_",
                        "params_",
                };
                String info =
                        "";
                return newMessageInfo(
                        DEFAULT_INSTANCE,
                        info,
                        fields);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                MessageParser<VersionedKeyValue> parser = PARSER;
                if (parser == null) {
                    synchronized (VersionedKeyValue.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<VersionedKeyValue>(
                                            DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                // Always reports the message as initialized, since no field is required, which is
                // why the SET case does nothing.
                return Byte.valueOf((byte) 1);
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
        }
        // Any other runtime request is unsupported.
        throw new UnsupportedOperationException();
    }


    static {
        DEFAULT_INSTANCE = new VersionedKeyValue();
        // Runs when the class loads, before any parse, so the runtime can find this class's
        // default instance.
        registerDefaultInstance(
                VersionedKeyValue.class, DEFAULT_INSTANCE);
    }

    private void setVersion(int value) {

        version_ = value;
    }

    private void setKeyValue(ByteString value) {
        // getClass() throws a NullPointerException for null input before the field changes.
        value.getClass();

        keyValue_ = value;
    }

    private void setParams(KeyParams value) {
        value.getClass();
        params_ = value;
    }

    public int getVersion() {
        return version_;
    }

    public ByteString getKeyValue() {
        return keyValue_;
    }

    public KeyParams getParams() {
        // An unset params field reads as the KeyParams default instance, never as null.
        return params_ == null ? KeyParams.getDefaultInstance() : params_;
    }


    public static Builder newBuilder() {
        // createBuilder starts from the default instance.
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }


    public static final class Builder extends
            GeneratedMessageLite.Builder<VersionedKeyValue, Builder> implements
            MessageOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        public Builder setVersion(int value) {
            // copyOnWrite copies the underlying message before the first change, so messages
            // already built from this builder stay unchanged.
            copyOnWrite();
            ((VersionedKeyValue) instance).setVersion(value);
            return this;
        }


        public Builder setKeyValue(ByteString value) {
            copyOnWrite();
            ((VersionedKeyValue) instance).setKeyValue(value);
            return this;
        }


        public Builder setParams(KeyParams value) {
            copyOnWrite();
            ((VersionedKeyValue) instance).setParams(value);
            return this;
        }


    }


}
