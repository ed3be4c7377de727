// Stand-in for Flutter's embedding (not served): how a Flutter view draws.
package io.flutter.embedding.android;

public enum RenderMode { surface, texture, image }
