package notifications.model

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * The "subscription_info" key is optional; when it is absent, the list decodes as empty.
 */
@Serializable(with = SubscriptionInfoResponse.Serializer::class)
data class SubscriptionInfoResponse(
    @SerialName("subscription_info")
    val subscriptionInfo: List<SubscriptionStatusResponse> = emptyList(),
) {
    @OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
    object Serializer : GeneratedSerializer<SubscriptionInfoResponse> {

        override fun serialize(
            encoder: Encoder,
            value: SubscriptionInfoResponse,
        ) {
            val descriptor: SerialDescriptor = this.descriptor
            val compositeOutput = encoder.beginStructure(descriptor = descriptor)

            SubscriptionInfoResponse.writeSelf(self = value, output = compositeOutput, serialDesc = descriptor)
            compositeOutput.endStructure(descriptor = descriptor)
        }

        override fun deserialize(decoder: Decoder): SubscriptionInfoResponse {
            val descriptor: SerialDescriptor = this.descriptor
            val compositeInput = decoder.beginStructure(descriptor = descriptor)
            var bitMaskOne = 0
            val readAll = compositeInput.decodeSequentially()
            var decodedItem0: List<*>? = null

            if (readAll) {
                // The cast holds because serializers[0] is a list serializer of
                // SubscriptionStatusResponse.
                decodedItem0 = compositeInput.decodeSerializableElement(descriptor = descriptor, index = 0, deserializer = SubscriptionInfoResponse.serializers[0].value as DeserializationStrategy<List<*>>, previousValue = null)
                bitMaskOne = 1
            } else {
                loop@ while (true) {
                    when (val index = compositeInput.decodeElementIndex(descriptor = descriptor)) {
                        -1 -> {
                            break@loop
                        }

                        0 -> {
                            // When the key repeats, the list already read is passed as
                            // previousValue, so the list serializer can build on it instead of
                            // starting fresh.
                            decodedItem0 = compositeInput.decodeSerializableElement(descriptor = descriptor, index = 0, deserializer = SubscriptionInfoResponse.serializers[0].value as DeserializationStrategy<List<*>>, previousValue = decodedItem0)
                            bitMaskOne = bitMaskOne or 1
                        }

                        else -> throw UnknownFieldException(index = index)
                    }
                }
            }
            compositeInput.endStructure(descriptor = descriptor)
            // An unset bit 0 means the key was never seen, so the declared default is used. The
            // unchecked cast relies on the list serializer producing SubscriptionStatusResponse
            // items.
            @Suppress("KotlinConstantConditions", "UNCHECKED_CAST") return SubscriptionInfoResponse(
                subscriptionInfo = if (bitMaskOne and 1 == 0) {
                    emptyList<SubscriptionStatusResponse>()
                } else {
                    decodedItem0 as List<SubscriptionStatusResponse>
                },
            )
        }

        override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
            SubscriptionInfoResponse.serializers[0].value,
        )

        override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.syvato.dap.shared.notifications.data.model.SubscriptionInfoResponse", this, 1)
            .apply {
                // true marks the element optional, so a missing key is not an error and the
                // default applies.
                addElement("subscription_info", true)
            }
    }

    companion object {
        public fun serializer(): KSerializer<SubscriptionInfoResponse> = Serializer

        /**
         * The element type matches the property type, which keeps the casts in deserialize and
         * writeSelf valid. With PUBLICATION, concurrent first calls may each build a serializer,
         * but only one stored instance is returned to all callers.
         */
        private fun createListSerializer(): KSerializer<*> = ListSerializer<SubscriptionStatusResponse>(SubscriptionStatusResponse.Companion.serializer())

        // Child serializers, created lazily on first use.
        private val serializers: Array<Lazy<KSerializer<*>>> = arrayOf(
            lazy(LazyThreadSafetyMode.PUBLICATION) { createListSerializer() },
        )

        // The list is written only when it differs from the default or defaults are to be encoded.
        @OptIn(ExperimentalSerializationApi::class)
        @Suppress("UNCHECKED_CAST")
        public fun writeSelf(
            self: SubscriptionInfoResponse,
            output: CompositeEncoder,
            serialDesc: SerialDescriptor,
        ) {
            // When the format skips defaults (for Json, encodeDefaults = false), an empty list
            // writes no key. Decoding that output yields an empty list again, so the value
            // survives a round trip.
            if (output.shouldEncodeElementDefault(serialDesc, 0) || self.subscriptionInfo != emptyList<SubscriptionStatusResponse>()) {
                output.encodeSerializableElement(serialDesc, 0, serializers[0].value as SerializationStrategy<List<SubscriptionStatusResponse>>, self.subscriptionInfo)
            }
        }
    }
}
