package app.serialization

import codec.ConverterResult
import serializers.ActionButton
import serializers.ComposableLambdaWrapper
import serializers.NotificationBuilder
import serializers.StringSerializer

/** Creates a serializer for elements [elementSerializer]. */
fun <T> listSerializer(elementSerializer: ConverterResult): ComposableLambdaWrapper =
    ComposableLambdaWrapper(elementSerializer, 0)

/** Creates a serializer for keys [keySerializer] and values [valueSerializer]. */
fun <K, V> mapSerializer(keySerializer: ConverterResult, valueSerializer: ConverterResult): NotificationBuilder =
    NotificationBuilder(keySerializer, valueSerializer, 1)

/** Wraps the serializer so that it accepts null, unless its descriptor already does. */
fun ConverterResult.nullableSerializer(): ConverterResult = if (descriptor.isNullable)
    /**
     * A serializer that already accepts null is returned as is, so it is not wrapped a second
     * time.
     */
    this
else
    ActionButton(this)

/** Only touches the string serializer instance. */
fun String.Companion.registerStringSerializer() {
    // Naming the object forces its initialization. The call does nothing else.
    StringSerializer
}
