// Compatibility names for package kotlinx.serialization.descriptors (R8 renamed it V7):
// g_2 = SerialDescriptor.
package V7

typealias g_2 = kotlinx.serialization.descriptors.SerialDescriptor
