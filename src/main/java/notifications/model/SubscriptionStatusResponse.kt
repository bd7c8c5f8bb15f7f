package notifications.model

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Property id is written and read under the key "identifier"; all three keys are required.
 */
@Serializable(with = SubscriptionStatusResponse.Serializer::class)
data class SubscriptionStatusResponse(
    @SerialName("identifier")
    val id: String,
    @SerialName("language")
    val language: String,
    @SerialName("enabled")
    val enabled: Boolean,
) {
    companion object {
        public fun serializer(): KSerializer<SubscriptionStatusResponse> = Serializer

        public fun writeSelf(
            self: SubscriptionStatusResponse,
            output: CompositeEncoder,
            serialDesc: SerialDescriptor,
        ) {
            output.encodeStringElement(serialDesc, 0, self.id)
            output.encodeStringElement(serialDesc, 1, self.language)
            // Indices 0 to 2 follow the addElement order in the descriptor; reordering them here
            // alone pairs values with the wrong keys.
            output.encodeBooleanElement(serialDesc, 2, self.enabled)
        }
    }

    @OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
    object Serializer : GeneratedSerializer<SubscriptionStatusResponse> {

        override fun serialize(
            encoder: Encoder,
            value: SubscriptionStatusResponse,
        ) {
            val descriptor: SerialDescriptor = this.descriptor
            val compositeOutput = encoder.beginStructure(descriptor = descriptor)

            SubscriptionStatusResponse.writeSelf(self = value, output = compositeOutput, serialDesc = descriptor)
            compositeOutput.endStructure(descriptor = descriptor)
        }

        override fun deserialize(decoder: Decoder): SubscriptionStatusResponse {
            val descriptor: SerialDescriptor = this.descriptor
            val compositeInput = decoder.beginStructure(descriptor = descriptor)
            var maskOne = 0
            val readAll = compositeInput.decodeSequentially()
            var decodedItem0: String? = null
            var decodedItem1: String? = null
            // Starts as false only to have a non-null initial value. It reaches the constructor
            // only after bit 2 (value 4) confirms "enabled" was read, so a missing key never
            // silently becomes false.
            var decodedItem2 = false

            if (readAll) {
                decodedItem0 = compositeInput.decodeStringElement(descriptor = descriptor, index = 0)
                decodedItem1 = compositeInput.decodeStringElement(descriptor = descriptor, index = 1)
                decodedItem2 = compositeInput.decodeBooleanElement(descriptor = descriptor, index = 2)
                // Sequential input delivers all three elements in index order, so the mask is set
                // to 7 (bits 0, 1 and 2) directly.
                maskOne = 7
            } else {
                loop@ while (true) {
                    // Keys may arrive in any order, a repeated key overwrites the earlier value,
                    // and -1 ends the loop. Indices outside 0..2 throw.
                    when (val index = compositeInput.decodeElementIndex(descriptor = descriptor)) {
                        -1 -> {
                            break@loop
                        }

                        0 -> {
                            decodedItem0 = compositeInput.decodeStringElement(descriptor = descriptor, index = 0)
                            maskOne = maskOne or 1
                        }

                        1 -> {
                            decodedItem1 = compositeInput.decodeStringElement(descriptor = descriptor, index = 1)
                            maskOne = maskOne or 2
                        }

                        2 -> {
                            decodedItem2 = compositeInput.decodeBooleanElement(descriptor = descriptor, index = 2)
                            maskOne = maskOne or 4
                        }

                        else -> throw UnknownFieldException(index = index)
                    }
                }
            }
            compositeInput.endStructure(descriptor = descriptor)
            // All three fields are required.
            if (maskOne and 7 != 7) {
                // For example, identifier and language without enabled gives mask 3; 3 and 7 is 3,
                // not 7, so the exception names "enabled".
                throwMissingFieldException(maskOne, 7, descriptor)
            }
            @Suppress("KotlinConstantConditions") return SubscriptionStatusResponse(
                id = decodedItem0!!,
                language = decodedItem1!!,
                enabled = decodedItem2,
            )
        }

        override fun childSerializers(): Array<KSerializer<*>> {
            val serializer: KSerializer<String> = String.serializer()
            // Order must match the element indices: String for identifier and language, Boolean
            // for enabled.
            return arrayOf<KSerializer<*>>(serializer, serializer, Boolean.serializer())
        }

        override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.syvato.dap.shared.notifications.data.model.SubscriptionStatusResponse", this, 3)
            .apply {
                addElement("identifier", false)
                addElement("language", false)
                addElement("enabled", false)
            }
    }
}
