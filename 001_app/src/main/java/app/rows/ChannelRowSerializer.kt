package app.rows

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/** The kotlinx serializer of a category (what the compiler plugin would generate): written by ChannelRow.writeSelf,
 *  read into the constructor that takes a mask of the fields present. */
object ChannelRowSerializer : KSerializer<ChannelRow> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("app.rows.ChannelRow") {
        element<Int>("id", isOptional = true)
        element<Int>("type", isOptional = true)
        element<String>("channelUniqueId", isOptional = true)
        element<Float>("scale", isOptional = true)
        element<Boolean>("isVisible", isOptional = true)
        element<Boolean>("isMultiline", isOptional = true)
        element<Int>("maxItemsPerLine", isOptional = true)
        element<Boolean>("hasMovingSelection", isOptional = true)
        element<Boolean>("isAppTitleHidden", isOptional = true)
        element<Int>("orderType", isOptional = true)
        element<String>("title", isOptional = true)
        element("items", ListSerializer(Int.serializer()).descriptor, isOptional = true)
        element("hiddenItems", ListSerializer(Int.serializer()).descriptor, isOptional = true)
        element<String>("customIconUri", isOptional = true)
    }

    override fun serialize(encoder: Encoder, value: ChannelRow) {
        val output = encoder.beginStructure(descriptor)
        ChannelRow.writeSelf(value, output, descriptor)
        output.endStructure(descriptor)
    }

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): ChannelRow {
        val d = descriptor
        val input = decoder.beginStructure(d)
        var mask = 0
        val v = arrayOfNulls<Any>(14)
        while (true) {
            val i = input.decodeElementIndex(d)
            if (i == CompositeDecoder.DECODE_DONE) break
            v[i] = when (i) {
                0, 1, 6, 9 -> input.decodeIntElement(d, i)
                2, 10, 13 -> input.decodeStringElement(d, i)
                3 -> input.decodeFloatElement(d, i)
                4, 5, 7, 8 -> input.decodeBooleanElement(d, i)
                11, 12 -> ArrayList(input.decodeSerializableElement(d, i, ListSerializer(Int.serializer())))
                else -> throw kotlinx.serialization.SerializationException("Unexpected index $i")
            }
            mask = mask or (1 shl i)
        }
        input.endStructure(d)
        return ChannelRow(mask, v[0] as Int? ?: 0, v[1] as Int? ?: 0, v[2] as String?, v[3] as Float? ?: 0f,
            v[4] as Boolean? ?: false, v[5] as Boolean? ?: false, v[6] as Int? ?: 0, v[7] as Boolean? ?: false,
            v[8] as Boolean? ?: false, v[9] as Int? ?: 0, v[10] as String?, v[11] as ArrayList<*>?,
            v[12] as ArrayList<*>?, v[13] as String?)
    }
}
