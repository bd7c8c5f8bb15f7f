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
 * Serialized as an object with keys "old_endpoint" and "new_endpoint"; both must be present when
 * decoding.
 */
@Serializable(with = ChangeEndpointRequest.Serializer::class)
data class ChangeEndpointRequest(
    /**
     * The old endpoint that will be replaced.
     */
    @SerialName("old_endpoint")
    public val oldEndpoint: String,

    /**
     * The new endpoint that will replace the old one.
     */
    @SerialName("new_endpoint")
    public val newEndpoint: String,
) {
    companion object {
        public fun serializer(): KSerializer<ChangeEndpointRequest> = Serializer

        public fun writeSelf(
            self: ChangeEndpointRequest,
            output: CompositeEncoder,
            serialDesc: SerialDescriptor,
        ) {
            // Indices 0 and 1 must follow the order of the addElement calls in the descriptor;
            // swapping them here alone writes each value under the other key.
            output.encodeStringElement(serialDesc, 0, self.oldEndpoint)
            output.encodeStringElement(serialDesc, 1, self.newEndpoint)
        }
    }

    @OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
    object Serializer : GeneratedSerializer<ChangeEndpointRequest> {

        override fun serialize(
            encoder: Encoder,
            value: ChangeEndpointRequest,
        ) {
            val descriptor: SerialDescriptor = this.descriptor
            val compositeOutput = encoder.beginStructure(descriptor = descriptor)

            ChangeEndpointRequest.writeSelf(self = value, output = compositeOutput, serialDesc = descriptor)
            compositeOutput.endStructure(descriptor = descriptor)
        }

        override fun deserialize(decoder: Decoder): ChangeEndpointRequest {
            val descriptor: SerialDescriptor = this.descriptor
            val compositeInput = decoder.beginStructure(descriptor = descriptor)
            var maskOne = 0
            // Sequential input delivers every element in index order with none missing, so both
            // are read directly and the mask is set to 3 (bits 0 and 1).
            val readAll = compositeInput.decodeSequentially()
            var decodedItem0: String? = null
            var decodedItem1: String? = null

            if (readAll) {
                decodedItem0 = compositeInput.decodeStringElement(descriptor = descriptor, index = 0)
                decodedItem1 = compositeInput.decodeStringElement(descriptor = descriptor, index = 1)
                maskOne = 3
            } else {
                // Otherwise keys may arrive in any order, a repeated key overwrites the earlier
                // value, and -1 ends the structure. Indices outside 0..1 throw.
                loop@ while (true) {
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

                        else -> throw UnknownFieldException(index = index)
                    }
                }
            }
            compositeInput.endStructure(descriptor = descriptor)
            // Both fields are required.
            if (maskOne and 3 != 3) {
                // For example, input with only new_endpoint gives mask 2, so the exception names
                // old_endpoint as missing.
                throwMissingFieldException(maskOne, 3, descriptor)
            }
            // The mask check guarantees both variables were assigned, so the non-null assertions
            // cannot fail here.
            @Suppress("KotlinConstantConditions") return ChangeEndpointRequest(
                oldEndpoint = decodedItem0!!,
                newEndpoint = decodedItem1!!,
            )
        }

        /**
         * Order must match the element indices: one String serializer for each of the two
         * elements.
         */
        override fun childSerializers(): Array<KSerializer<*>> {
            val serializer: KSerializer<String> = String.serializer()
            return arrayOf<KSerializer<*>>(serializer, serializer)
        }

        override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.syvato.dap.shared.notifications.data.model.ChangeEndpointRequest", this, 2)
            .apply {
                // false marks the element as required, matching the mask check in deserialize.
                addElement("old_endpoint", false)
                addElement("new_endpoint", false)
            }
    }
}
