package profiles

import java.util.UUID
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonPrimitive

/**
 * A saved picture: its values by name (TvControlBase's: backlight, brightness, contrast, saturation, sharpness, hue,
 * gamma, cm, dnlp and the white balance's six); none (the default profile before it is saved) leaves the picture as is.
 * Stored as JSON in AppSettings.savedProfiles.
 */
class DisplayProfile @JvmOverloads constructor(
    var name: String,
    values: Map<String, Int>?,
    val id: String = UUID.randomUUID().toString()
) {
    val values: MutableMap<String, Int> = LinkedHashMap(values ?: emptyMap())

    companion object {
        @JvmStatic
        fun serializer(): KSerializer<DisplayProfile> = Serializer
    }

    /** As {"id", "name", "values": {name: value}} (no serialization plugin here). */
    object Serializer : KSerializer<DisplayProfile> {
        override val descriptor: SerialDescriptor = JsonObject.serializer().descriptor

        override fun serialize(encoder: Encoder, value: DisplayProfile) {
            encoder.encodeSerializableValue(JsonObject.serializer(), JsonObject(mapOf(
                "id" to JsonPrimitive(value.id),
                "name" to JsonPrimitive(value.name),
                "values" to JsonObject(value.values.mapValues { JsonPrimitive(it.value) }))))
        }

        override fun deserialize(decoder: Decoder): DisplayProfile {
            val json = decoder.decodeSerializableValue(JsonObject.serializer())
            val values = (json["values"] as? JsonObject)?.mapValues { it.value.jsonPrimitive.int }
            return DisplayProfile(json["name"]!!.jsonPrimitive.content, values, json["id"]!!.jsonPrimitive.content)
        }
    }
}
