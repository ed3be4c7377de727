// Stand-in for Flutter's message codec type (not served): the stand-in messenger passes messages as
// objects, so a codec only names the kind of message a channel carries.
package io.flutter.plugin.common;

public interface MessageCodec<T> {
}
