// Stand-in of the builder lambda of kotlinx.serialization's internal ObjectSerializer (see
// stubs/lib/builders): the only kind (10) gives the object's descriptor the serializer's
// annotations. Only ActionLambda kind 8, a dead branch, uses it.
package lambdas

import builders.ObjectSchema
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder

class BuilderLambda(private val schema: ObjectSchema, private val kind: Int) :
    (ClassSerialDescriptorBuilder) -> Unit {
    override fun invoke(builder: ClassSerialDescriptorBuilder) {
        builder.annotations = schema.annotations
    }
}
