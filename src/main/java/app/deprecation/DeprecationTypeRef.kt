package app.deprecation

import kotlin.reflect.jvm.internal.impl.descriptors.a_2.a_3

// Shared typed instance for DeprecationBase values.
val typeToken: a_3<DeprecationBase> = object : a_3<DeprecationBase>() {}
